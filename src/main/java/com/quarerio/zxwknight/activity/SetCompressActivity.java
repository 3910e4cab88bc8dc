/*
 * Shows and edits a set of stored preferences through SharePreferenceUtil: feature switches, a
 * transfer password, recovery days, truncation mode, line-number display and music keep-playing
 * behaviour. onCreate binds the views and calls initView, which fills every widget from stored
 * values through setViewData before it attaches any listener. Each switch listener writes its key
 * at once. Each choice dialog stores the picked value and calls setViewData again to redraw the
 * screen. Some changes post a "LIST_REFRESH" EventBusBean so that list screens can reload, and a
 * non-empty "FOCUS_DOWN" extra makes the first onResume scroll to the bottom and flash the
 * fast-scroll-bar row.
 */
package com.quarerio.zxwknight.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.application.MyApplication;
import com.quarerio.zxwknight.models.EventBusBean;
import com.quarerio.zxwknight.utils.CommonUtil;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.widgets.MusicBackDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * All clickable rows share the onClick method below, which dispatches on the view id; the switches
 * use their own checked-change lambdas instead.
 */
public class SetCompressActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.compress_password_layout)
    RelativeLayout mPasswordLayout;
    @BindView(R.id.more_tv)
    TextView mMoreTv;
    @BindView(R.id.compress_password_tv)
    TextView mCompressPasswordTv;
    @BindView(R.id.compress_share_zippass_switch)
    Switch switchShare;
    @BindView(R.id.compress_delete_switch)
    Switch deleteSwitch;
    @BindView(R.id.compress_delete_photo_switch)
    Switch photoDelete;
    @BindView(R.id.compress_video_switch)
    Switch videoSwitch;
    @BindView(R.id.compress_music_switch)
    Switch musicSwitch;
    @BindView(R.id.compress_image_switch)
    Switch imageHistorySwitch;
    @BindView(R.id.compress_recovery_day)
    TextView recoveryText;
    @BindView(R.id.compress_recovery_layout)
    RelativeLayout recoveryDay;
    @BindView(R.id.compress_truncation_title)
    TextView truncationModeTitle;
    @BindView(R.id.compress_truncation_line_number)
    RelativeLayout lineNumberLayout;
    @BindView(R.id.compress_truncation_layout)
    RelativeLayout truncationModeLayout;
    @BindView(R.id.compress_truncation_mode)
    TextView truncationModeText;
    @BindView(R.id.compress_truncation_line)
    TextView lineTextView;
    @BindView(R.id.show_hide_file_switch)
    Switch mShowHideFileSwitch;
    @BindView(R.id.text_keep_playing_status)
    TextView mTextKeepPlayingStatus;
    @BindView(R.id.relative_keep_playing)
    RelativeLayout mRelativeKeepPlaying;
    @BindView(R.id.scrollview)
    ScrollView scrollView;
    @BindView(R.id.fast_scroll_bar_switch)
    Switch mFastScrollBarSwitch;
    @BindView(R.id.fast_scroll_bar_layout)
    RelativeLayout scrollBarOption;
    //是否需要下滑
    private String down;
    @BindView(R.id.lock_screen_music_switch)
    Switch mLockScreenMusicSwitch;
    /**
     * Held in a field so the dialog's own dismissDialog callback can close it; each call to
     * showMusicDialog replaces it with a new dialog.
     */
    private MusicBackDialog mMusicLockSettingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_compress);
        ButterKnife.bind(this);
        setTitleTv(R.string.archive_preferences);
        setSampleTitleBar();
        // The "more" text in the title bar is the entry to the reset-all dialog (onClick routes
        // more_tv to showRecoverDialog).
        mMoreTv.setVisibility(View.VISIBLE);
        // Must come after ButterKnife.bind, because initView and setViewData use the bound fields.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // down is set only in initView, which runs from onCreate, and is cleared here. The scroll
        // and highlight therefore run on the first resume only, and not again after returning from
        // another screen.
        if (!TextUtils.isEmpty(down)) {
            down = "";
            // The 600 ms delay runs the scroll after onResume has returned, rather than before the
            // screen is drawn.
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    // A zero-delay post runs the highlight in a later message, after fullScroll
                    // has been queued on the main thread.
                    new Handler().postDelayed(() -> {
                        scrollBarOption.clearAnimation();
                        // Fades from full opacity to 0.3 over 500 ms. Three repeats in REVERSE
                        // mode give four passes (out, in, out, in), about 2000 ms in total, ending
                        // fully opaque.
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.3f);
                        alphaAnimation.setFillAfter(false);
                        alphaAnimation.setDuration(500);
                        alphaAnimation.setRepeatCount(3);
                        alphaAnimation.setRepeatMode(Animation.REVERSE);
                        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // During the flash the row gets the highlight colour, and
                                // onAnimationEnd restores the normal item selector.
                                scrollBarOption.setBackgroundResource(R.color.system_bar_bg);
                            }
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                scrollBarOption.setBackgroundResource(R.drawable.selector_setting_item);
                            }
                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        scrollBarOption.setAnimation(alphaAnimation);
                    }, 0);
                }
            }, 600);
        }

    }

    private void initView() {
        // Widgets are filled before the listeners are attached. Otherwise setChecked would fire
        // them, writing values back, and a stored lock-screen setting of true would open the music
        // dialog on every launch.
        setViewData();
        // Any non-empty value of this extra triggers the scroll-and-highlight in onResume.
        down = getIntent().getStringExtra("FOCUS_DOWN");
        mPasswordLayout.setOnClickListener(this::onClick);
        mMoreTv.setOnClickListener(this::onClick);
        recoveryDay.setOnClickListener(this::onClick);
        truncationModeLayout.setOnClickListener(this::onClick);
        lineNumberLayout.setOnClickListener(this::onClick);
        mRelativeKeepPlaying.setOnClickListener(this);
        mShowHideFileSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The in-memory flag on MyApplication is updated along with the stored value, then
            // lists are told to refresh so that hidden files appear or disappear.
            MyApplication.showHideFile = isChecked;
            SharePreferenceUtil.put(this, "show_hide_file", isChecked);
            EventBus.getDefault().post(new EventBusBean("LIST_REFRESH"));
        });
        musicSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharePreferenceUtil.put(SetCompressActivity.this, "Music_Auto_Save", isChecked);
        });
        videoSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharePreferenceUtil.put(SetCompressActivity.this, "Video_Auto_Save", isChecked);
        });
        imageHistorySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharePreferenceUtil.put(SetCompressActivity.this, "Image_Auto_Save", isChecked);
        });
        switchShare.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharePreferenceUtil.put(SetCompressActivity.this, "IS_SHARE_ZIPPASS", isChecked);
        });
        deleteSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharePreferenceUtil.put(SetCompressActivity.this, "IS_DELETE_DIALOG", isChecked);
        });
        photoDelete.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharePreferenceUtil.put(SetCompressActivity.this, "IS_DELETE_ALBUM_DIALOG", isChecked);
        });
        mLockScreenMusicSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The new value is stored before FileUtil.initLockScreenMusic is called, and the
            // explanatory dialog opens only when the switch is turned on.
            SharePreferenceUtil.put(SetCompressActivity.this, "Music_lock_screen", isChecked);
            FileUtil.initLockScreenMusic(SetCompressActivity.this);
            if (isChecked) {
                showMusicDialog();
            }
        });
        mFastScrollBarSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharePreferenceUtil.put(this, "fast_scroll_bar", isChecked);
        });
    }

    private void setViewData() {
        // The placeholder default is only for display. onClick reads the same key with an empty
        // default to decide whether a password exists.
        String password = (String) SharePreferenceUtil.get(this, "qr_transfer_password", getString(R.string.default_placeholder));
        boolean isShowHideFile = (boolean) SharePreferenceUtil.get(this, "show_hide_file", false);
        Boolean videoAutoSave = (Boolean) SharePreferenceUtil.get(this, "Video_Auto_Save", true);
        boolean music = (boolean) SharePreferenceUtil.get(this, "Music_Auto_Save", true);
        boolean image = (boolean) SharePreferenceUtil.get(SetCompressActivity.this, "Image_Auto_Save", true);
        // Each cast assumes the key was stored with the same type as its default. Otherwise the
        // cast throws ClassCastException.
        int recoveryDays = (int) SharePreferenceUtil.get(this, "recovery_day", 30);
        boolean shareZipPass = (boolean) SharePreferenceUtil.get(this, "IS_SHARE_ZIPPASS", true);
        int item = (int) SharePreferenceUtil.get(SetCompressActivity.this, "Truncation_Mode_Setting", 1);
        int numberItem = (int) SharePreferenceUtil.get(SetCompressActivity.this, "Line_Number_show", 0);
        boolean deleteFileFolder = (boolean) SharePreferenceUtil.get(SetCompressActivity.this, "IS_DELETE_DIALOG", true);
        boolean deleteFile = (boolean) SharePreferenceUtil.get(SetCompressActivity.this, "IS_DELETE_ALBUM_DIALOG", true);
        // Days go into the recovery_text format as a string; for example, the default 30 is
        // inserted as "30".
        String recovery = String.format(getString(R.string.recovery_text), recoveryDays + "");
        int mKeepPlayingSetting = (int) SharePreferenceUtil.get(this, "Music_keep_playing_setting", 0);
        int musicDialogSetting = (int) SharePreferenceUtil.get(this, "Music_dialog_setting", 0);
        boolean mLockScreenMusicSetting = (boolean) SharePreferenceUtil.get(this, "Music_lock_screen", false);
        boolean fastScrollBarStatus = (boolean) SharePreferenceUtil.get(this, "fast_scroll_bar", true);
        mShowHideFileSwitch.setChecked(isShowHideFile);
        mCompressPasswordTv.setText(password);
        videoSwitch.setChecked(videoAutoSave);
        musicSwitch.setChecked(music);
        recoveryText.setText(recovery);
        switchShare.setChecked(shareZipPass);
        deleteSwitch.setChecked(deleteFileFolder);
        photoDelete.setChecked(deleteFile);
        imageHistorySwitch.setChecked(image);
        mLockScreenMusicSwitch.setChecked(mLockScreenMusicSetting);
        mFastScrollBarSwitch.setChecked(fastScrollBarStatus);
        // Stored values 0, 1 and 2 map to the three mode labels, with a default of 1 showing
        // mode2. Any other value leaves the previous text in place.
        if (item == 0) {
            truncationModeText.setText(R.string.compress_truncation_mode1);
        } else if (item == 1) {
            truncationModeText.setText(R.string.compress_truncation_mode2);
        } else if (item == 2) {
            truncationModeText.setText(R.string.compress_truncation_mode3);
        }
        // Only value 0 shows the truncation-mode row and its title; any other value hides both.
        // lineNumberDialog applies the same rule.
        if (numberItem == 0) {
            lineTextView.setText(R.string.compress_lineNumber_mode1);
            truncationModeLayout.setVisibility(View.VISIBLE);
            truncationModeTitle.setVisibility(View.VISIBLE);
        } else {
            lineTextView.setText(R.string.compress_lineNumber_mode2);
            truncationModeLayout.setVisibility(View.GONE);
            truncationModeTitle.setVisibility(View.GONE);
        }
        // Two keys decide one label. Music_dialog_setting 0 shows text3 whatever the keep setting
        // is; otherwise keep setting 0 or 1 shows text1 or text2. With both defaults at 0 the
        // label is text3.
        if (musicDialogSetting == 0) {
            mTextKeepPlayingStatus.setText(R.string.keep_playing_text3);
        } else if (mKeepPlayingSetting == 0) {
            mTextKeepPlayingStatus.setText(R.string.keep_playing_text1);
        } else if (mKeepPlayingSetting == 1) {
            mTextKeepPlayingStatus.setText(R.string.keep_playing_text2);
        }
    }

    @Override
    public void onClick(View v) {
        // Both values are read on every click, though only the password row uses them.
        boolean isVip = (boolean) SharePreferenceUtil.get(this, "is_vip", false);
        String password = (String) SharePreferenceUtil.get(this, "qr_transfer_password", "");
        switch (v.getId()) {
            // VIP users, and non-VIP users who already have a stored password, get the edit
            // dialog. A non-VIP user without one is logged as an analytics event and sent to
            // BuyActivity with the source extra.
            case R.id.compress_password_layout:
                if (!isVip) {
                    if (!TextUtils.isEmpty(password)) {
                        showSetPasswordDialog();
                    } else {
                        MobclickAgent.onEvent(this, "Enter_Setting_compress", "Setting_qrcode_password");
                        Intent intent = new Intent(SetCompressActivity.this, BuyActivity.class);
                        intent.putExtra("BayActivity_source", "Setting_qrcode_password");
                        startActivity(intent);
                    }
                } else {
                    showSetPasswordDialog();
                }
                break;
            case R.id.more_tv:
                showRecoverDialog();
                break;
            case R.id.compress_recovery_layout:
                setRecoveryDayDialog();
                break;
            case R.id.compress_truncation_layout:
                truncationModeDialog();
                break;
            case R.id.compress_truncation_line_number:
                lineNumberDialog();
                break;
            case R.id.relative_keep_playing:
                showMusicKeepPlayingDialog();
                break;
        }
    }

    private void setRecoveryDayDialog() {
        // The preselected item is found by comparing the formatted recovery_text string with each
        // dialog label. If no label matches, index 0 stays selected.
        int recoveryDays = (int) SharePreferenceUtil.get(this, "recovery_day", 30);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.setting_remove_day2);
        String[] strings = {getString(R.string.recovery_dialog_text1), getString(R.string.recovery_dialog_text2), getString(R.string.recovery_dialog_text3), getString(R.string.recovery_dialog_text4)};
        String recovery = String.format(getString(R.string.recovery_text), recoveryDays + "");
        int state = 0;
        for (int i = 0; i < strings.length; i++) {
            if (strings[i].equals(recovery)) {
                state = i;
                break;
            }
        }
        // Index to days: 0 is 7, 1 is 14, 2 is 30 and anything else is 60. Choosing stores the
        // days, closes the dialog and redraws so that recoveryText shows the new value.
        alertDialog.setSingleChoiceItems(strings, state, (dialog, which) -> {
            int day;
            if (which == 0) {
                day = 7;
            } else if (which == 1) {
                day = 14;
            } else if (which == 2) {
                day = 30;
            } else {
                day = 60;
            }
            SharePreferenceUtil.put(SetCompressActivity.this, "recovery_day", day);
            dialog.dismiss();
            setViewData();
        });
        // The cancel button has an empty listener, so it only closes the dialog and leaves the
        // stored value unchanged.
        alertDialog.setNeutralButton(R.string.cancel, (dialog, which) -> {
        });
        AlertDialog dialog = alertDialog.create();
        // With outside touches disabled, the dialog closes only through a choice, a button or
        // back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showSetPasswordDialog() {
        // Read with an empty default, so the field starts blank when no password is stored, not
        // with the placeholder.
        String password = (String) SharePreferenceUtil.get(this, "qr_transfer_password", "");
        EditText editText = new EditText(this);
        editText.setHint(R.string.enterzipname_password_plachhold);
        editText.setText(password);
        // Places the cursor after the prefilled text.
        editText.setSelection(editText.getText().length());
        // The 20 dp padding is converted to pixels for this screen's density before it is applied
        // on all four sides.
        int padding = CommonUtil.dip2px(this, 20.0f);
        editText.setPadding(padding, padding, padding, padding);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.set_psw);
        alertDialog.setView(editText);
        alertDialog.setPositiveButton(R.string.ok, (dialog, which) -> {
            String newPassword = editText.getText().toString();
            // Empty input is ignored and the old password stays, so this dialog cannot clear it.
            // Only the reset dialog removes it.
            if (TextUtils.isEmpty(newPassword)) {
                return;
            }
            SharePreferenceUtil.put(SetCompressActivity.this, "qr_transfer_password", newPassword);
            setViewData();
        });
        alertDialog.setNeutralButton(R.string.cancel, (dialog, which) -> {
        });
        AlertDialog dialog = alertDialog.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showRecoverDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.dialog_recovery_title);
        alertDialog.setMessage(R.string.dialog_recovery_disclaimer);
        alertDialog.setPositiveButton(R.string.ok, (dialog, which) -> {
            // Removing a key makes every later read fall back to its default. The removed keys are
            // exactly the 15 that setViewData reads.
            SharePreferenceUtil.remove(this, "qr_transfer_password");
            SharePreferenceUtil.remove(this, "show_hide_file");
            SharePreferenceUtil.remove(this, "Video_Auto_Save");
            SharePreferenceUtil.remove(this, "Music_Auto_Save");
            SharePreferenceUtil.remove(this, "recovery_day");
            SharePreferenceUtil.remove(this, "Image_Auto_Save");
            SharePreferenceUtil.remove(this, "IS_SHARE_ZIPPASS");
            SharePreferenceUtil.remove(this, "Truncation_Mode_Setting");
            SharePreferenceUtil.remove(this, "Line_Number_show");
            SharePreferenceUtil.remove(this, "IS_DELETE_DIALOG");
            SharePreferenceUtil.remove(this, "IS_DELETE_ALBUM_DIALOG");
            SharePreferenceUtil.remove(this, "Music_keep_playing_setting");
            SharePreferenceUtil.remove(this, "Music_dialog_setting");
            SharePreferenceUtil.remove(this, "Music_lock_screen");
            SharePreferenceUtil.remove(this, "fast_scroll_bar");
            // Redrawing after removal changes any switch whose stored value differed from its
            // default, and that change fires the switch's listener. It writes the default back
            // and, for the hidden-files switch, also updates MyApplication.showHideFile.
            setViewData();
            EventBus.getDefault().post(new EventBusBean("LIST_REFRESH"));
        });
        alertDialog.setNeutralButton(R.string.cancel, (dialog, which) -> {
        });
        AlertDialog dialog = alertDialog.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void truncationModeDialog() {
        // The default of 1 matches the one setViewData uses, so an unset key preselects the same
        // mode that the screen shows.
        int select = (int) SharePreferenceUtil.get(SetCompressActivity.this, "Truncation_Mode_Setting", 1);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.compress_truncation_text);
        String[] item = {getString(R.string.compress_truncation_mode1), getString(R.string.compress_truncation_mode2), getString(R.string.compress_truncation_mode3)};
        // The chosen index (0 to 2) is stored as is; setViewData maps it back to a label. The
        // refresh event lets lists apply the new mode.
        alertDialog.setSingleChoiceItems(item, select, (dialog, which) -> {
            SharePreferenceUtil.put(SetCompressActivity.this, "Truncation_Mode_Setting", which);
            EventBus.getDefault().post(new EventBusBean("LIST_REFRESH"));
            dialog.dismiss();
            setViewData();
        });
        alertDialog.setNeutralButton(R.string.cancel, (dialog, which) -> {
        });
        AlertDialog dialog = alertDialog.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void lineNumberDialog() {
        int select = (int) SharePreferenceUtil.get(SetCompressActivity.this, "Line_Number_show", 0);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.compress_truncation_text1);
        String[] item = {getString(R.string.compress_lineNumber_mode1), getString(R.string.compress_lineNumber_mode2)};
        alertDialog.setSingleChoiceItems(item, select, (dialog, which) -> {
            // Index 1 hides the truncation-mode row and title and index 0 shows them, before the
            // value is stored and the screen redrawn.
            if (which == 1) {
                truncationModeLayout.setVisibility(View.GONE);
                truncationModeTitle.setVisibility(View.GONE);
            } else {
                truncationModeLayout.setVisibility(View.VISIBLE);
                truncationModeTitle.setVisibility(View.VISIBLE);
            }
            SharePreferenceUtil.put(SetCompressActivity.this, "Line_Number_show", which);
            EventBus.getDefault().post(new EventBusBean("LIST_REFRESH"));
            dialog.dismiss();
            setViewData();
        });
        alertDialog.setNeutralButton(R.string.cancel, (dialog, which) -> {
        });
        AlertDialog dialog = alertDialog.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    private void showMusicKeepPlayingDialog() {
        int mKeepPlayingSetting = (int) SharePreferenceUtil.get(this, "Music_keep_playing_setting", 0);
        int MusicDialogSetting = (int) SharePreferenceUtil.get(this, "Music_dialog_setting", 0);
        int checked;
        // The two stored keys fold into one checked index. Dialog setting 0 selects the third
        // item; otherwise the keep setting (0 or 1) is used.
        if (MusicDialogSetting == 0) {
            checked = 2;
        } else {
            checked = mKeepPlayingSetting;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.keep_playing_when_exit);
        String[] mKeepPlayingText = {getString(R.string.keep_playing_text1), getString(R.string.keep_playing_text2), getString(R.string.keep_playing_text3)};
        alertDialog.setSingleChoiceItems(mKeepPlayingText, checked, (dialog, which) -> {
            // Items 0 and 1 store the keep setting and set the dialog setting to 1. Item 2 only
            // sets the dialog setting to 0 and leaves the last keep setting stored.
            if (which == 0 || which == 1) {
                SharePreferenceUtil.put(this, "Music_keep_playing_setting", which);
                SharePreferenceUtil.put(this, "Music_dialog_setting", 1);
            } else if (which == 2) {
                SharePreferenceUtil.put(this, "Music_dialog_setting", 0);
            }
            dialog.dismiss();
            setViewData();
        });
        alertDialog.setNeutralButton(R.string.cancel, (dialog, which) -> {
        });
        AlertDialog dialog = alertDialog.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showMusicDialog() {
        mMusicLockSettingDialog = new MusicBackDialog(this, false);
        // Only dismissDialog has a body here; it closes the dialog held in
        // mMusicLockSettingDialog.
        mMusicLockSettingDialog.setOnMusicBackListener(new MusicBackDialog.OnMusicBackListener() {
            @Override
            public void cancelPlaying() {

            }

            @Override
            public void keepPlaying() {

            }

            @Override
            public void dismissDialog() {
                mMusicLockSettingDialog.dismiss();
            }
        });
        mMusicLockSettingDialog.show();
    }
}
