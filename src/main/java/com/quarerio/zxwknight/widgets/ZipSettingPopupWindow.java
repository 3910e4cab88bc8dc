/*
 * A bottom popup over an Activity that sets up and starts compression of a list of selected files.
 * It also offers entries that hand the files to a vault app or a compression app. The constructor
 * inflates the layout and calls initView, which decides which entries are visible and restores the
 * password and split switches from shared preferences. The constructor then dims the host window
 * and sizes the popup. showAtLocation slides the content in, and dismiss slides it out and
 * restores the window. The zip button calls startZip, which reads the two switches and either zips
 * directly or goes through the VIP check.
 */
package com.quarerio.zxwknight.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.activity.BuyActivity;
import com.quarerio.zxwknight.activity.FileCategoryActivity;
import com.quarerio.zxwknight.activity.UnZipSetActivity;
import com.quarerio.zxwknight.application.Constants;
import com.quarerio.zxwknight.utils.BookmarkUtil;
import com.quarerio.zxwknight.utils.CommonUtil;
import com.quarerio.zxwknight.utils.DarkModeUtil;
import com.quarerio.zxwknight.utils.DialogUtil;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.utils.RecommendUtil;
import com.quarerio.zxwknight.utils.RemoteConfig;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.utils.ZipUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZipSettingPopupWindow extends PopupWindow implements View.OnClickListener {
    private RelativeLayout layout;
    private RelativeLayout setting;
    private LinearLayout addVault;
    private ImageView icon;
    private ImageView divideIcon;
    private ImageView passIcon;
    private ImageView settingIcon;
    private ImageView vipIcon;
    private TextView textTV;
    private Switch passSwitch;
    private Switch divideSwitch;

    private Context context;
    private Button button;
    /**
     * Selected files, used for the header, entry visibility, zipping and sharing. Only the share
     * methods handle an empty list; initView indexes element 0 when the size is 1.
     */
    private List<File> list;
    private View view;

    /**
     * Destination handed to ZipUtil and to the password dialog. It is the bookmark path when the
     * host is FileCategoryActivity and empty otherwise, and it stays null if that lookup throws.
     */
    private String desFolder;

    /**
     * Host window attributes, kept so dismiss can put alpha back to 1 on the same object.
     */
    private WindowManager.LayoutParams lp;

    private LinearLayout mPicCompressLayout;
    private CompressRecommendDialog mCompressRecommendDialog;

    /**
     * The context is cast to Activity here and in dismiss, so any other Context fails with
     * ClassCastException. The width is read from the content view at this moment, so a view that
     * has not been laid out yet gives 0.
     */
    public ZipSettingPopupWindow(final Context context,
                                 final List<File> list) {
        super();
        this.context = context;
        this.list = list;
        view = LayoutInflater.from(context).inflate(R.layout.zip_setting_popupwindow, null);
        setContentView(view);

        // Must run before the height choice below, because initView sets the vault entry's
        // visibility, which picks the height.
        initView();

        //设置背景虚化效果
        Activity activity = (Activity) context;
        lp = activity.getWindow().getAttributes();
        // Lowers the host window alpha to 0.4 and sets dim-behind; dismiss clears the flag and
        // sets alpha back through this same lp.
        lp.alpha = 0.4f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        //设置弹窗宽度和高度
        setWidth(((Activity) context).findViewById(android.R.id.content).getWidth());
        // Only the vault entry counts here: hidden gives 355dp and visible gives 450dp, for both
        // the popup and its root layout, whatever the compress entry shows.
        if (addVault.getVisibility() == View.GONE) {
            setHeight(CommonUtil.dip2px(context, 355));
            layout.setLayoutParams(
                    new RelativeLayout.LayoutParams(((Activity) context).findViewById(android.R.id.content).getWidth(),
                            CommonUtil.dip2px(context, 355)));
        } else {
            setHeight(CommonUtil.dip2px(context, 450));
            layout.setLayoutParams(
                    new RelativeLayout.LayoutParams(((Activity) context).findViewById(android.R.id.content).getWidth(),
                            CommonUtil.dip2px(context, 450)));
        }

        //设置可获得焦点
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);

        // A non-null background lets the outside-touch setting dismiss the popup on older platform
        // versions.
        setBackgroundDrawable(new BitmapDrawable());

        try {
            if ((Activity) context instanceof FileCategoryActivity) {
                desFolder = BookmarkUtil.getMyFilePath(context);
            } else {
                desFolder = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initView() {
        layout = view.findViewById(R.id.zip_setting_popupwindow_layout);
        addVault = view.findViewById(R.id.zip_setting_addVault);
        setting = view.findViewById(R.id.zip_setting_setting);
        icon = view.findViewById(R.id.zip_setting_popupwindow_icon);
        passIcon = view.findViewById(R.id.zip_setting_2_icon);
        divideIcon = view.findViewById(R.id.zip_setting_3_icon);
        settingIcon = view.findViewById(R.id.zip_setting_4_icon);
        textTV = view.findViewById(R.id.zip_setting_popupwindow_text);
        passSwitch = view.findViewById(R.id.zip_setting_2_switch);
        divideSwitch = view.findViewById(R.id.zip_setting_3_switch);
        button = view.findViewById(R.id.zip_setting_popupwindow_button);
        vipIcon = view.findViewById(R.id.zip_setting_2_icon2);

        mPicCompressLayout = view.findViewById(R.id.linear_compress);

        // The VIP badge next to the password option shows only for users whose stored is_vip flag
        // is false.
        if ((boolean) SharePreferenceUtil.get(context, "is_vip", false))
            vipIcon.setVisibility(View.GONE);
        else
            vipIcon.setVisibility(View.VISIBLE);
        isNight();

        // Single selection: a folder hides the vault entry and a file shows it. The compress entry
        // then follows the file type; for example "photo.jpg" with type img leaves both entries
        // visible.
        if (list.size() == 1) {
            if (list.get(0).isDirectory()) {
                addVault.setVisibility(View.GONE);
                mPicCompressLayout.setVisibility(View.GONE);
            } else {
                addVault.setVisibility(View.VISIBLE);
                mPicCompressLayout.setVisibility(View.GONE);
            }
            String fileType = FileUtil.getFileType(list.get(0));
            // Logs the detected type at error level on every single-item open.
            Log.e("fileType", fileType);
            if (fileType.equals("img") || fileType.equals("video")) {
                mPicCompressLayout.setVisibility(View.VISIBLE);
            } else {
                mPicCompressLayout.setVisibility(View.GONE);
            }
            icon.setImageResource(FileUtil.getFileIcon(list.get(0)));
            textTV.setText(FileUtil.getFileName(list.get(0)));
        } else {
            // Any directory hides both entries and ends the scan. The compress entry stays visible
            // only while every file seen is an image or video; the first other type hides it, and
            // the vault entry too if any folder is selected, then stops the loop.
            for (File file : list) {
                if (file.isDirectory()) {
                    addVault.setVisibility(View.GONE);
                    mPicCompressLayout.setVisibility(View.GONE);
                    break;
                }
                mPicCompressLayout.setVisibility(View.GONE);
                addVault.setVisibility(View.VISIBLE);
                String fileType = FileUtil.getFileType(file);
                if (fileType.equals("img") || fileType.equals("video")) {
                    mPicCompressLayout.setVisibility(View.VISIBLE);
                } else {
                    mPicCompressLayout.setVisibility(View.GONE);
                    for (File rest : list) {
                        if (rest.isDirectory()) {
                            addVault.setVisibility(View.GONE);
                            break;
                        }
                    }
                    break;
                }
            }
            // Multi-selection header uses the generic icon and the format string filled with the
            // count, e.g. "3" for three files.
            icon.setImageResource(R.drawable.ic_file_unkown);
            String message = String.format(context.getString(R.string.zip_setting_popupwindow_text), list.size() + "");
            textTV.setText(message);
        }

        // Switch states are restored before any listener is attached, so these setChecked calls
        // write nothing back to preferences.
        Boolean isZipSettingPass = (boolean) SharePreferenceUtil.get(context, "Zip_Setting_Password", false);
        Boolean isZipSettingDivide = (boolean) SharePreferenceUtil.get(context, "Zip_Setting_Divide", false);
        passSwitch.setChecked(isZipSettingPass);
        divideSwitch.setChecked(isZipSettingDivide);

        // Turning the switch on is saved only for VIP users. A non-VIP user gets a dialog instead:
        // choice 0 unchecks the switch, which re-enters this listener with false and saves false.
        // Choice 1 opens the purchase page and dismisses the popup, leaving the switch checked but
        // not saved. Turning the switch off always saves false.
        passSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if ((boolean) SharePreferenceUtil.get(context, "is_vip", false))
                        SharePreferenceUtil.put(context, "Zip_Setting_Password", isChecked);
                    else {
                        final UZPopupDialog dialog = new UZPopupDialog(context, R.style.ZipDialog, "passZip");
                        dialog.setOnZipClickListener(new UZPopupDialog.OnClickListener() {
                            @Override
                            public void onClick(int position) {
                                if (position == 0) {
                                    passSwitch.setChecked(false);
                                } else if (position == 1) {
                                    MobclickAgent.onEvent(context, "Enter_VIP_Page", "Zip_popupwindow_PassWord");
                                    Intent intent1 = new Intent(context, BuyActivity.class);
                                    intent1.putExtra("BayActivity_source", "Zip_PopupWindow_PassWord");
                                    context.startActivity(intent1);
                                    dismiss();
                                }
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } else {
                    SharePreferenceUtil.put(context, "Zip_Setting_Password", isChecked);
                }
            }
        });

        // The split-volume choice is saved on every change, with no VIP check.
        divideSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreferenceUtil.put(context, "Zip_Setting_Divide", isChecked);
            }
        });

        setting.setOnClickListener(this);
        button.setOnClickListener(this);
        addVault.setOnClickListener(this);
        mPicCompressLayout.setOnClickListener(this);

        // Final say over the compress entry: a remote value of "0" hides it and any other value
        // shows it, overriding the type-based choice made above.
        if (RemoteConfig.getInstance().getShowCPM(context).equals("0"))
            mPicCompressLayout.setVisibility(View.GONE);
        else
            mPicCompressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The zip, vault and compress entries each act and then dismiss. The settings entry opens
        // UnZipSetActivity and leaves the popup open.
        switch (v.getId()) {
            case R.id.zip_setting_popupwindow_button:
                startZip();
                dismiss();
                break;
            case R.id.zip_setting_setting:
                MobclickAgent.onEvent(context, "Enter_Zip_Advanced_Setting", "Zip_popupWindow_Click");
                Intent intent = new Intent(context, UnZipSetActivity.class);
                context.startActivity(intent);
                break;
            case R.id.zip_setting_addVault:
                shareVault();
                ZipSettingPopupWindow.this.dismiss();
                break;
            case R.id.linear_compress:
                shareCompress();
                ZipSettingPopupWindow.this.dismiss();
                break;
            default:
                break;
        }
    }

    //自定义弹窗显示方式
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Starts the content one popup height below its place and slides it to 0 over 300 ms;
        // dismiss runs the reverse.
        ObjectAnimator.ofFloat(getContentView(), "translationY", getHeight(), 0).setDuration(300).start();
    }

    //自定义关闭弹窗
    public void superDismiss() {
        super.dismiss();
    }

    private void animateOut(final Animator.AnimatorListener listener) {
        // Slides the whole inflated view down by the popup height. When it ends, the listener is
        // called and then removed, so later animations on this view's shared animator don't fire
        // it again.
        view.animate().translationY(getHeight()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(animation);
                view.animate().setListener(null);
            }
        }).setDuration(300).start();
    }

    @Override
    public void dismiss() {
        // Window removal waits for the 300 ms slide-out, but the dim and alpha are restored right
        // away below.
        animateOut(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                superDismiss();
            }
        });
        lp.alpha = 1f;
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
    }

    private void startZip() {
        // Converts the selection to absolute path strings, the form ZipUtil and the password
        // dialog take.
        ArrayList<String> list1 = new ArrayList<>();
        for (File file : list) {
            list1.add(file.getAbsolutePath());
        }

        boolean isDivide = divideSwitch.isChecked();
        if (passSwitch.isChecked()) {
            String type = (String) SharePreferenceUtil.get(context, "compress_type", "zip");
            // With the password switch on and the stored type "tar", only a toast appears and
            // nothing is zipped; the button handler still dismisses the popup.
            if (type.equals("tar")) {
                BToast.showToast(context, R.string.tar_password_error, 2000);
                return;
            }
            // The split switch picks the analytics label and source, e.g. split on gives
            // "Password_compression_Bottom_volume".
            MobclickAgent.onEvent(context, "Click_Password_Zip", isDivide ? "password_volume" : "password");
            showVIPPageOrDoAction(list1,
                    isDivide, isDivide ? "Password_compression_Bottom_volume" : "Password_compression_Bottom");
        } else {
            MobclickAgent.onEvent(context, "Click_Password_Zip", isDivide ? "volume" : "normal");
            // 判断自定义设置
            boolean batchZip = (boolean) SharePreferenceUtil.get(context, "batch_zip_setting", true);
            if (batchZip) {
                ZipUtil.zipFiles(context, list1, "", isDivide, desFolder);
            } else {
                ZipUtil.zipFile(context, list1, "", isDivide, desFolder);
            }
        }

    }

    private void shareVault() {
        // An empty selection only shows a toast. Otherwise the files are shared to the vault
        // package if it is installed, or its recommend dialog is shown.
        if (list.size() == 0) {
            BToast.showToast(context, R.string.select_no_file, 2000);
            return;
        }
        if (!CommonUtil.isAppExist(context, "com.zxwknight.privacyvault")) {
            RecommendUtil.showRecommendVaultDialog(context, "Zip_popupWindow_Click", null);
        } else {
            // share file
            if (list.size() != 0) {
                MobclickAgent.onEvent(context, "Zip_popupWindow_Open_Vault");
                FileUtil.shareFiles(list, (Activity) context, "com.zxwknight.privacyvault");
            }
        }
    }

    private void shareCompress() {
        // Same flow as shareVault but aimed at the package in Constants.COMPRESS_NAME, with its
        // own recommend dialog.
        if (list.size() == 0) {
            BToast.showToast(context, R.string.select_no_file, 2000);
            return;
        }
        if (!CommonUtil.isAppExist(context, Constants.COMPRESS_NAME)) {
            showCompressRecommendDialog();
        } else {
            // share file
            if (list.size() != 0) {
                MobclickAgent.onEvent(context, "Zip_popupWindow_Open_Compress");
                FileUtil.shareFiles(list, (Activity) context, Constants.COMPRESS_NAME);
            }
        }
    }

    private void isNight() {
        // Picks the icon set for the password, split and settings rows from the dark-mode
        // callback: shallow gives the _1 drawables and deep gives the _2 drawables. The system
        // callback leaves the layout's own icons.
        DarkModeUtil.isNight(context, false, new DarkModeUtil.OnDarkClickListener() {
            @Override
            public void onSystemClick() {

            }

            @Override
            public void onShallowClick() {
                passIcon.setImageResource(R.drawable.zip_setting_popupwindow_password_1);
                divideIcon.setImageResource(R.drawable.zip_setting_popupwindow_divide_1);
                settingIcon.setImageResource(R.drawable.zip_setting_popupwindow_setting_1);
            }

            @Override
            public void onDeepClick() {
                passIcon.setImageResource(R.drawable.zip_setting_popupwindow_password_2);
                divideIcon.setImageResource(R.drawable.zip_setting_popupwindow_divide_2);
                settingIcon.setImageResource(R.drawable.zip_setting_popupwindow_setting_2);
            }
        });
    }

    private void showVIPPageOrDoAction(final ArrayList<String> srcArray, final boolean isDivide, String source) {
        // VIP users go straight to the password dialog with the selected paths, split flag and
        // destination. Others are logged and sent to the purchase page, with the source under the
        // "BayActivity_source" extra.
        boolean isVIP = (boolean) SharePreferenceUtil.get(context, "is_vip", false);
        //判断是否是vip
        if (isVIP) {
            DialogUtil.showZipPasswordDialog(context, srcArray, isDivide, desFolder);
        } else {
            MobclickAgent.onEvent(context, "Enter_VIP_Page", source);
            Intent intent = new Intent(context, BuyActivity.class);
            intent.putExtra("BayActivity_source", source);
            context.startActivity(intent);
        }
    }

    private void showCompressRecommendDialog() {
        // Builds a new dialog on each call and replaces the field's previous instance.
        mCompressRecommendDialog = new CompressRecommendDialog(context);
        mCompressRecommendDialog.show();
    }
}
