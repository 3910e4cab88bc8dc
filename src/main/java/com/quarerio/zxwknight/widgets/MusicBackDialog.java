/*
 * Dialog offering cancel, keep-playing and settings actions, in one of two layouts chosen by the
 * isMusicPlay constructor argument. onCreate sizes the window to 90% of the display width, finds
 * the views, restores the checkbox and applies the layout. Taps are forwarded to an
 * OnMusicBackListener. The cancel and keep buttons also save the checkbox under
 * Music_dialog_setting.
 */
package com.quarerio.zxwknight.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.activity.SetCompressActivity;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;

public class MusicBackDialog extends Dialog implements View.OnClickListener {
    private ImageView mImgCancel;
    private TextView mTextCancelPlaying;
    private TextView mTextKeepPlaying;
    private TextView mTextCheckPermission;
    private CheckBox mCheckBox;
    private RelativeLayout mRelativeLockMusic;
    private TextView mTextTip;
    private LinearLayout mLinearCheckbox;
    private TextView mTextLockTip;
    private TextView mTextTitle;
    private TextView mTextSubTitle;
    private Context mContext;
    /**
     * true shows the normal layout with the checkbox and buttons; false shows the lock-screen
     * section instead.
     */
    private boolean mIsMusicPlay = true;

    public MusicBackDialog(Context context, boolean isMusicPlay) {
        super(context);
        mContext = context;
        mIsMusicPlay = isMusicPlay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_music_back);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point outSize = new Point();
        d.getSize(outSize);
        // For example, a display 1080 px wide gives a dialog 972 px wide; the cast drops any
        // fraction.
        p.width = (int) (outSize.x * 0.9);
        getWindow().setAttributes(p);
        // An outside tap doesn't cancel the dialog, so the buttons are the way to act on it.
        setCanceledOnTouchOutside(false);
        initView();
        initListener();
    }

    private void initView() {
        mImgCancel = (ImageView) findViewById(R.id.img_cancel);
        mTextCancelPlaying = (TextView) findViewById(R.id.text_cancel_playing);
        mTextKeepPlaying = (TextView) findViewById(R.id.text_keep_playing);
        mTextCheckPermission = (TextView) findViewById(R.id.text_check_permission);
        mCheckBox = (CheckBox) findViewById(R.id.checkbox);
        mRelativeLockMusic = (RelativeLayout) findViewById(R.id.relative_lock_music_show);
        mTextTip = (TextView) findViewById(R.id.textView3);
        mLinearCheckbox = (LinearLayout) findViewById(R.id.linearLayout);
        mTextLockTip = (TextView) findViewById(R.id.text_lock_screen_tips);
        mTextTitle = (TextView) findViewById(R.id.textView1);
        mTextSubTitle = (TextView) findViewById(R.id.textView2);
        // The checkbox starts from the saved setting: 0 or a missing value means unchecked, and
        // any other value means checked.
        int play = (int) SharePreferenceUtil.get(mContext, "Music_dialog_setting", 0);
        if (play == 0) {
            mCheckBox.setChecked(false);
        } else {
            mCheckBox.setChecked(true);
        }
        setViewChange();
    }

    private void initListener() {
        mImgCancel.setOnClickListener(this);
        mTextCancelPlaying.setOnClickListener(this);
        mTextKeepPlaying.setOnClickListener(this);
        mTextCheckPermission.setOnClickListener(this);
        mTextLockTip.setOnClickListener(this);
    }

    /**
     * When mIsMusicPlay is false, this hides the checkbox row, both buttons, the subtitle and the
     * lock tip, and shows the lock-screen section under its own title. When it is true, the
     * reverse holds.
     */
    public void setViewChange() {
        int normalView = View.VISIBLE;
        int lockView = View.GONE;
        String title = null;
        if (!mIsMusicPlay) {
            normalView = View.GONE;
            lockView = View.VISIBLE;
            title = mContext.getString(R.string.lock_screen_music_playing);
        } else {
            normalView = View.VISIBLE;
            lockView = View.GONE;
            title = mContext.getString(R.string.music_fragment_return_dialog_text1);
        }
        mLinearCheckbox.setVisibility(normalView);
        mTextCancelPlaying.setVisibility(normalView);
        mTextKeepPlaying.setVisibility(normalView);
        mTextTitle.setText(title);
        mTextSubTitle.setVisibility(normalView);
        mTextLockTip.setVisibility(normalView);
        mRelativeLockMusic.setVisibility(lockView);
    }

    @Override
    public void onClick(View v) {
        // The listener is called without a null check, so setOnMusicBackListener must run before
        // the dialog is shown.
        switch (v.getId()) {
            case R.id.img_cancel:
                onMusicBackListener.dismissDialog();
                break;
            case R.id.text_cancel_playing:
                // Cancel and keep save the checkbox first; the close icon leaves the saved value
                // unchanged.
                getCheckBoxStatus();
                onMusicBackListener.cancelPlaying();
                break;
            case R.id.text_keep_playing:
                getCheckBoxStatus();
                onMusicBackListener.keepPlaying();
                break;
            case R.id.text_check_permission:
                jumpSetting();
                break;
            case R.id.text_lock_screen_tips:
                mContext.startActivity(new Intent(mContext, SetCompressActivity.class));
                break;
        }
    }

    /**
     * Opens the system app-details settings page for this app's own package.
     */
    private void jumpSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + mContext.getPackageName());
        intent.setData(uri);
        mContext.startActivity(intent);
    }

    /**
     * Writes the checkbox state: 1 when checked, 0 when not.
     */
    private void getCheckBoxStatus() {
        if (mCheckBox.isChecked()) {
            //选中
            SharePreferenceUtil.put(mContext, "Music_dialog_setting", 1);
        } else {
            //取消
            SharePreferenceUtil.put(mContext, "Music_dialog_setting", 0);
        }
    }

    private OnMusicBackListener onMusicBackListener;

    public interface OnMusicBackListener {
        void dismissDialog();

        void cancelPlaying();

        void keepPlaying();
    }

    public void setOnMusicBackListener(OnMusicBackListener listener) {
        onMusicBackListener = listener;
    }
}
