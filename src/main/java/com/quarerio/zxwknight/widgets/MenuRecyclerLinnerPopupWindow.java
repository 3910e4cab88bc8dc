/*
 * Bottom popup that shows a five-column grid of menu actions for a set of selected files, together
 * with the handler that runs each action. A tap in the grid goes from MenuRecyclerAdapter through
 * setItemClick to the host's OnButtonClickListener. onItemClick then runs the action for a label
 * resource id on a list of files. Opening slides the content up and gives the ListView or
 * ViewPager behind it 151 dp of bottom padding so nothing sits under the popup. The dismiss
 * overloads slide it back down, close it, and set that padding to 60 dp. The vault entry depends
 * on a JSON list kept in shared preferences, which isExist reads.
 */
package com.quarerio.zxwknight.widgets;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.activity.QrCodeTransferActivity;
import com.quarerio.zxwknight.adapter.MenuRecyclerAdapter;
import com.quarerio.zxwknight.models.MenuVaultBean;
import com.quarerio.zxwknight.utils.CommonUtil;
import com.quarerio.zxwknight.utils.CopyPasteUtil;
import com.quarerio.zxwknight.utils.DialogUtil;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.utils.RecommendUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.utils.ZipUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MenuRecyclerLinnerPopupWindow extends PopupWindow {
    private Context context;
    /**
     * Receives grid taps; setItemClick calls it without a null check, so it must be set before the
     * first tap.
     */
    private OnButtonClickListener listener;
    private RecyclerView recyclerView;
    private MenuRecyclerAdapter adapter;
    private View view;
    private String desFolder = "";

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * The context must be an Activity, since it is cast to one here and in the handlers below.
     * Width comes from the activity's content view when the popup is built, and height is fixed at
     * 151 dp. The popup neither takes focus nor closes on outside touches, so it stays open until
     * a dismiss method is called.
     */
    public MenuRecyclerLinnerPopupWindow(Context context, View view, String desFolder) {
        setContentView(view);
        this.view = view;
        this.context = context;
        this.desFolder = desFolder;
        initView();
        Activity activity = (Activity) context;
        View parent = activity.findViewById(android.R.id.content);
        this.setWidth(parent.getWidth());
        this.setHeight(CommonUtil.dip2px(context, 151));
        this.setFocusable(false);
        this.setOutsideTouchable(false);
    }

    private void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.activity_recycler);
        adapter = new MenuRecyclerAdapter(context);
        // Five columns per row; with vertical orientation, further items wrap onto new rows.
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        setItemClick();
    }

    /**
     * The adapter reports the id of the tapped item, which is passed on unchanged to the host
     * listener.
     */
    private void setItemClick() {
        if (adapter != null) {
            adapter.setOnMenuClickListener(new MenuRecyclerAdapter.OnMenuClickListener() {
                @Override
                public void onClick(Integer data) {
                    listener.onItemClick(data);
                }
            });
        }
    }

    /**
     * Slides in from below: translationY runs from the popup height in pixels to 0 over 300 ms.
     * Only one of mlistView and pager is used: the ListView when it is non-null, otherwise the
     * ViewPager, so at least one must be non-null. Bottom padding equal to the popup height (151
     * dp) is applied only once the animation ends.
     */
    public void showAtLocation(View parent, int gravity, int x, int y, ListView mlistView, ViewPager pager) {
        super.showAtLocation(parent, gravity, x, y);
        ObjectAnimator animator = ObjectAnimator.ofFloat(getContentView(), "translationY", (float) getHeight(), 0f);
        animator.setDuration(300);
        if (mlistView != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mlistView.setPadding(0, 0, 0, CommonUtil.dip2px(context, 151));
                }
            });
        } else {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    pager.setPadding(0, 0, 0, CommonUtil.dip2px(context, 151));
                }
            });
        }
        animator.start();
    }

    /**
     * Plain dismissal without animation. The dismiss overloads reach this after their slide-out
     * ends, or at once from dismiss(ListView) when the activity is finishing or destroyed.
     */
    public void superDismiss() {
        super.dismiss();
    }

    /**
     * Slides the content down by the popup height over 300 ms. When it ends, it calls the given
     * listener, which closes the popup, then resets the list's bottom padding to 60 dp. The
     * listener is cleared afterwards because a ViewPropertyAnimator keeps its listener for later
     * animations of the same view.
     */
    private void animateOut(final Animator.AnimatorListener listener, final ListView lv) {
        view.animate().translationY(getHeight())
                .setListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        listener.onAnimationEnd(animation);
                        view.animate().setListener(null);
                        lv.setPadding(0, 0, 0, CommonUtil.dip2px(context, 60));

                    }
                })
                .setDuration(300)
                .start();
    }

    /**
     * Same steps as the ListView overload, applied to a ViewPager.
     */
    private void animateOut(final Animator.AnimatorListener listener, final ViewPager lv) {
        view.animate().translationY(getHeight())
                .setListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        listener.onAnimationEnd(animation);
                        view.animate().setListener(null);
                        lv.setPadding(0, 0, 0, CommonUtil.dip2px(context, 60));

                    }
                })
                .setDuration(300)
                .start();
    }

    /**
     * Animated dismissal: the popup closes when the slide-out ends, then the given ListView's
     * padding is reset. Once the activity is finishing or destroyed, it closes at once instead and
     * the padding is left.
     */
    public void dismiss(ListView view) {
        if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            // Clearing the listener before cancelling keeps the end callback from running, so the
            // popup is closed just once, here, and the padding stays as it was.
            this.view.animate().setListener(null).cancel();
            superDismiss();
            return;
        }
        // The closing step is passed in as the listener so it runs only after the slide-out has
        // finished.
        animateOut(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                superDismiss();


            }
        }, view);
    }

    /**
     * Always animates out; there is no check on the activity's state in this overload.
     */
    public void dismiss(ViewPager pager) {
        animateOut(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                superDismiss();


            }
        }, pager);
    }

    /**
     * 底部菜单点击监听
     */
    public void onItemClick(List<File> mMenuFileList, Integer message, String mName) {
        // Runs the action for a menu item, keyed by the string resource id of its label; mName is
        // the analytics event id each action logs under. File actions first check that the
        // selection is non-empty and show select_no_file otherwise. paths is shared by the
        // extract, QR and zip cases, which fill it with absolute paths.
        ArrayList<String> paths = new ArrayList<>();
        switch (message) {
            // Refuses with add_vault_error when the stored vault list already has entries (see
            // isExist). Otherwise, a recommendation dialog is shown if the separate vault package
            // isn't installed, and the files are shared straight to that package if it is.
            case R.string.Safe:
                //***********************************隐私保险柜***************************************
                if (isExist()) {
                    BToast.showToast(context, R.string.add_vault_error, 5000);
                    return;
                }
                if (mMenuFileList.size() != 0) {
                    boolean isExist = CommonUtil.isAppExist(context, "com.zxwknight.privacyvault");
                    if (!isExist) {
                        //打开对话框
                        RecommendUtil.showRecommendVaultDialog(context, "Main_Edit_Click", null);//隐私空间跳转
                    } else {
                        if (mMenuFileList.size() == 0) {
                            return;
                        }
                        MobclickAgent.onEvent(context, mName, "share_vault");
                        FileUtil.shareFiles(mMenuFileList, (Activity) context, "com.zxwknight.privacyvault");
                    }
                } else {
                    BToast.showToast(context, R.string.select_no_file, 2000);
                }
                break;
            // Copy and cut store the selection in CopyPasteUtil's shared state and clear its
            // single source file. The two cases differ only in the cut flag.
            case R.string.copy:
                //*********************************复制****************************************
                MobclickAgent.onEvent(context, mName, "copy");
                if (mMenuFileList.size() != 0) {
                    CopyPasteUtil.setmSourceFileList(mMenuFileList);
                    CopyPasteUtil.setmSourceFile(null);
                    CopyPasteUtil.setIsCut(false);
                    BToast.showToast(context, R.string.copy_success, 3000, 300);
                } else {
                    BToast.showToast(context, R.string.select_no_file, 2000);
                }
                break;
            case R.string.cut:
                //********************************剪切**************************************
                MobclickAgent.onEvent(context, mName, "cut");
                if (mMenuFileList.size() != 0) {
                    CopyPasteUtil.setmSourceFileList(mMenuFileList);
                    CopyPasteUtil.setmSourceFile(null);
                    CopyPasteUtil.setIsCut(true);
                    BToast.showToast(context, R.string.cut_success, 3000, 300);
                } else {
                    BToast.showToast(context, R.string.select_no_file, 2000);
                }
                break;
            // Deletion goes through a confirmation dialog that receives the whole list.
            case R.string.delete:
                //**********************************删除************************************
                MobclickAgent.onEvent(context, mName, "delete");
                if (mMenuFileList.size() != 0) {
                    DialogUtil.showDeleteMoreFileDialog(context, mMenuFileList);
                } else {
                    BToast.showToast(context, R.string.select_no_file, 2000);
                }
                break;
            case R.string.extracts:
                //***************************************解压文件************************************
                if (CommonUtil.checkPermisson((context))) {
                    MobclickAgent.onEvent(context, mName, "zip_compress_batch");
                    if (mMenuFileList.size() != 0) {
                        boolean isZip = false;
                        for (int i = 0; i < mMenuFileList.size(); i++) {
                            String type = FileUtil.getFileType(mMenuFileList.get(i));
                            if (type.equals("zip")) {
                                isZip = true;
                            }
                            paths.add(mMenuFileList.get(i).getAbsolutePath());
                        }
                        if (!isZip) {
                            BToast.showToast(context, R.string.choice_file_not_zip, 2000);
                        } else {
                            // UnZip_FilePath_is defaults to true, which gives ZipUtil an empty
                            // destination. When it is false, the folder stored under
                            // UnZip_FilePath is used, and it is passed to FileUtil.isFolderExists
                            // first.
                            boolean isFilePath = (boolean) SharePreferenceUtil.get(context, "UnZip_FilePath_is", true);
                            if (isFilePath) {
                                ZipUtil.unZipFiles((Activity) context, paths, "");
                            } else {
                                String desFolder = (String) SharePreferenceUtil.get(context, "UnZip_FilePath", "");
                                FileUtil.isFolderExists(desFolder);
                                ZipUtil.unZipFiles((Activity) context, paths, desFolder);
                            }

                        }
                    } else {
                        BToast.showToast(context, R.string.select_no_file, 2000);
                    }
                }
                break;
            case R.string.add_to_gally:
                //*********************************添加到相册**************************************
                MobclickAgent.onEvent(context, mName, "save_album");
                ArrayList<String> mPath = new ArrayList<>();
                if ((mMenuFileList.size()) != 0) {
                    for (int i = 0; i < mMenuFileList.size(); i++) {
                        mPath.add(mMenuFileList.get(i).getPath());
                    }
                    RoundProgressDialog mDialog = new RoundProgressDialog(context, context.getString(R.string.add_to_gally));
                    try {
                        // From API 29 the write permission isn't checked. Below that it must
                        // already be granted; otherwise it is requested with request code 0, and
                        // nothing is added in this call.
                        if (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            mDialog.show();
                            mDialog.setProgress(0);
                            FileUtil.AddPicFilesToGallery(context, mPath, new FileUtil.FileUtilProgressChangeListener() {
                                @Override
                                public void onProgressChange(long current, long total) {
                                    // Percent done is computed in doubles: current 3 of total 4
                                    // gives 75. A total of 0 gives NaN, which the int cast turns
                                    // into 0.
                                    mDialog.setProgress((int) (((double) current / (double) total) * 100));
                                }

                                @Override
                                public void onProgressEnd(long num, String type) {
                                    // The progress dialog is closed only while it is showing and
                                    // the activity isn't finishing. type selects the toast: img
                                    // and video show the count of added files through
                                    // add_to_gally_success, and anything else shows the plain
                                    // add_to_success.
                                    if (mDialog.isShowing() && !((Activity) context).isFinishing() && mDialog.isShowing()) {
                                        mDialog.dismiss();
                                    }
                                    if (type.equals("img")) {
                                        BToast.showToast(context, context.getString(R.string.add_to_gally_success, num), 2000);
                                    } else if (type.equals("video")) {
                                        BToast.showToast(context, context.getString(R.string.add_to_gally_success, num), 2000);
                                    } else {
                                        BToast.showToast(context, R.string.add_to_success, 2000);
                                    }
                                }
                            });
                        } else {
                            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                        }

                    } catch (IOException e) {
                        // An IOException from starting the gallery add closes the progress dialog
                        // if it can and shows an error dialog.
                        e.printStackTrace();
                        if (mDialog.isShowing() && !((Activity) context).isFinishing())
                            mDialog.dismiss();
                        DialogUtil.saveAlbumErrorDialog(context);
                    }
                } else {
                    BToast.showToast(context, R.string.select_no_file, 2000);
                }
                break;
            case R.string.other_app:
                //**************************************分享*******************************************
                if (mMenuFileList.size() != 0) {
                    MobclickAgent.onEvent(context, mName, "share");
                    FileUtil.shareFiles(mMenuFileList, (Activity) context, "");
                } else {
                    BToast.showToast(context, R.string.select_no_file, 2000);
                }
                break;
            case R.string.qr_transfer:
                //**************************************二维码传送*******************************************
                MobclickAgent.onEvent(context, mName, "QRcode_transfer");
                // Absolute paths go to QrCodeTransferActivity under the files extra; the activity
                // is started only when the selection is non-empty.
                Intent intent = new Intent(context, QrCodeTransferActivity.class);
                if (mMenuFileList.size() != 0) {
                    for (int i = 0; i < mMenuFileList.size(); i++) {
                        paths.add(mMenuFileList.get(i).getAbsolutePath());
                    }
                    intent.putStringArrayListExtra("files", paths);
                    context.startActivity(intent);
                } else {
                    BToast.showToast(context, R.string.select_no_file, 2000);
                }
                break;
            case R.string.zip_file:
                //**************************************压缩文件*******************************************
                MobclickAgent.onEvent(context, mName, "zip_compress");
                if (mMenuFileList.size() != 0) {
                    for (int i = 0; i < mMenuFileList.size(); i++) {
                        paths.add(mMenuFileList.get(i).getAbsolutePath());
                    }
                    // The zip settings popup receives the File list itself and is anchored at the
                    // bottom of the window's decor view.
                    ZipSettingPopupWindow mZipSettingPopupWindow = new ZipSettingPopupWindow(context, mMenuFileList);
                    mZipSettingPopupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                } else {
                    BToast.showToast(context, R.string.select_no_file, 2000);
                }
                break;
            case R.string.email:
                //**************************************发送邮箱**************************************
                if (mMenuFileList.size() != 0) {
                    MobclickAgent.onEvent(context, mName, "email");
                    ArrayList<Uri> emailPaths = new ArrayList<>();
                    for (File file : mMenuFileList) {
                        Uri mUri = null;
                        // From API 24 a content URI from the FileProvider authority is used, since
                        // file URIs can't be handed to other apps there. Older versions use a
                        // plain file URI.
                        if (Build.VERSION.SDK_INT >= 24) {
                            mUri = FileProvider.getUriForFile(context, "com.quarerio.zxwknight.unzip.fileprovider", file);
                        } else {
                            mUri = Uri.fromFile(file);
                        }
                        emailPaths.add(mUri);
                    }
                    Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "来自解压专家的文件");
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "分享文件");
                    emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, emailPaths);
                    // message/rfc822 narrows the chooser to apps that handle email messages.
                    // ACTION_SEND_MULTIPLE takes the list of URIs under EXTRA_STREAM.
                    emailIntent.setType("message/rfc822");
                    context.startActivity(Intent.createChooser(emailIntent, "email"));
                } else {
                    BToast.showToast(context, R.string.select_no_file, 2000);
                }
                break;
        }
    }

    /**
     * update vault status
     */
    public void upDateVault() {
        // Pushes the vault state to the adapter: true when the stored vault list has entries.
        if (adapter != null) {
            adapter.upDateList(isExist());
        }
    }

    /**
     * Parses the JSON stored under Menu_vault with Gson and reports whether its list is non-empty.
     * An empty or missing value skips parsing and leaves the empty default list, so the result is
     * false.
     */
    private boolean isExist() {
        String mString = (String) SharePreferenceUtil.get(context, "Menu_vault", "");
        MenuVaultBean mBean = new MenuVaultBean();
        List<String> mList = new ArrayList<>();
        if (!TextUtils.isEmpty(mString)) {
            Gson mGson = new Gson();
            mBean = mGson.fromJson(mString, MenuVaultBean.class);
            mList = mBean.getList();
        }
        if (mList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Callback for grid taps; data is the id the adapter reports.
     */
    public interface OnButtonClickListener {
        void onItemClick(Integer data);
    }

}
