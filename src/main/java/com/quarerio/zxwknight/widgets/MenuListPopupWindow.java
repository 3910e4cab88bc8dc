/*
 * Builds a popup list of actions for one file, anchored to a view, and runs whichever action the
 * user picks. The constructor picks the folder that zip output goes to, then inflates the list and
 * fills mListDatas with entries chosen by the file's type, size and whether it is a directory, and
 * wraps the list in a focusable PopupWindow. show() opens or closes the popup and dims the host
 * window; dismissing restores full opacity. A click dismisses the popup, dispatches on the entry's
 * string resource id to utilities, dialogs or activities, and then broadcasts an EventBus message.
 * The context is cast to Activity in many paths, so it has to be an Activity.
 */
package com.quarerio.zxwknight.widgets;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.activity.BuyActivity;
import com.quarerio.zxwknight.activity.FileCategoryActivity;
import com.quarerio.zxwknight.activity.QrCodeTransferActivity;
import com.quarerio.zxwknight.activity.TxtEditActivity;
import com.quarerio.zxwknight.activity.WordPreviewActivity;
import com.quarerio.zxwknight.application.MenuPopAdapter;
import com.quarerio.zxwknight.models.EventBusBean;
import com.quarerio.zxwknight.models.MenuPopupWindowBean;
import com.quarerio.zxwknight.utils.BookmarkUtil;
import com.quarerio.zxwknight.utils.CommonUtil;
import com.quarerio.zxwknight.utils.CopyPasteUtil;
import com.quarerio.zxwknight.utils.DialogUtil;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.utils.MapTable;
import com.quarerio.zxwknight.utils.RecommendUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.utils.ZipUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MenuListPopupWindow {
    private final Context context;
    private final View view;
    /**
     * The single file every menu action works on; it is fixed for the life of this popup.
     */
    private final File file;
    /**
     * Menu entries in display order; MenuPopAdapter renders them and the click handler maps a
     * position back to an entry's name resource id.
     */
    private final List<MenuPopupWindowBean> mListDatas = new ArrayList<>();
    private MenuPopAdapter mAdapter;
    private ListView mListView;
    private PopupWindow popupWindow;
    /**
     * Destination folder passed to the zip calls. It is assigned only in the constructor: a path
     * from BookmarkUtil when the host is FileCategoryActivity, otherwise an empty string.
     */
    private String desFolder;

    public MenuListPopupWindow(Context context, View view, File file) {
        this.context = context;
        this.view = view;
        this.file = file;

        // Any exception from the cast or from the bookmark lookup is only printed, and
        // construction continues to build the popup.
        try {
            if ((Activity)context instanceof FileCategoryActivity){
                desFolder = BookmarkUtil.getMyFilePath(context);
            }else {
                desFolder = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This must run last, because the list and the popup need context, view and file already
        // set.
        initPopupWindow();
    }

    public void show() {
        if (popupWindow == null) {
            return;
        }
        // Calling show() while the popup is visible closes it instead, so the same method acts as
        // a toggle.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Measuring with 0,0 (unspecified) gives the wrap-content size of the list before it
            // has been laid out, which the placement above the anchor needs.
            popupWindow.getContentView().measure(0,0);
            int Width = popupWindow.getContentView().getMeasuredWidth();
            int Height = popupWindow.getContentView().getMeasuredHeight();

            int [] location = new int[2];
            view.getLocationOnScreen(location);
            //判断需要安放的位置
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            // If the anchor sits in the lower half of the screen, the popup goes above it, centred
            // on it. For example, with a screen 2000 px high and the anchor at y=1200, 1200 >
            // 1000, so y becomes 1200 minus the popup height and x becomes the anchor's left edge
            // plus half its width minus half the popup width.
            if (location[1] > screenHeight / 2){
                //放下方显示不全，所以放上面
                popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                        location[0] + view.getWidth()/2 - Width/2, location[1] - Height);
            }else {
                //放下方
                popupWindow.showAsDropDown(view,0, 0);
            }
            popupWindow.showAsDropDown(view,0, 0);
            // Dims the activity to 70% opacity; the dismiss listener set in initPopupWindow sets
            // it back to 1.
            backgroundAlpha(0.7f);
        }
    }

    /**
     * Inflates the layout, fills and wires the list, then creates the popup around it. The list
     * entries are appended without clearing mListDatas, so calling this a second time would
     * duplicate every entry.
     */
    public void initPopupWindow() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_list_pop, null);
        mListView = contentView.findViewById(R.id.pop_list);

        // The click listener uses popupWindow only when an item is clicked, so it is fine to
        // register it before the popup exists.
        initListView();

        // The final true makes the popup focusable, so it takes key input and a back press closes
        // it.
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable, together with outside touch, lets a tap outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        // Every way of closing the popup, whether a tap outside, back, or the click handler, ends
        // here and restores the window's full opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    private void initListView() {
        setListDatas();
        setListViewListener();
    }

    /**
     * Entries are added in a fixed order. First comes extract or zip, depending on whether the
     * type is zip. Then come the type-specific open and edit entries, the four entries every file
     * gets, gallery and text entries by type, bookmark or vault depending on whether it is a
     * directory, and finally QR transfer, share and delete.
     */
    private void setListDatas() {
        if (FileUtil.getFileType(file).equals("zip")) {  // 判断类型Item
            MenuPopupWindowBean menuPopupWindowBean = new MenuPopupWindowBean();
            menuPopupWindowBean.name = R.string.extract;
            menuPopupWindowBean.icon = R.mipmap.extract_icon;
            mListDatas.add(menuPopupWindowBean);
        }else {
            MenuPopupWindowBean menuPopupWindowBean = new MenuPopupWindowBean();
            menuPopupWindowBean.name = R.string.zip_file;
            menuPopupWindowBean.icon = R.mipmap.zip_file_icon;
            mListDatas.add(menuPopupWindowBean);
        }

        // 1600 * 1024 = 1,638,400 bytes. A txt file of that size or larger gets no edit entry; the
        // edit action itself applies a tighter limit.
        if (FileUtil.getFileType(file).equals("txt") && file.length() < (1600 * 1024)) {  // 判断类型Item
            MenuPopupWindowBean menuPopupWindowBean = new MenuPopupWindowBean();
            menuPopupWindowBean.name = R.string.edit;
            menuPopupWindowBean.icon = R.mipmap.edit_icon;
            mListDatas.add(menuPopupWindowBean);
        }

        if (FileUtil.getFileType(file).equals("word") || FileUtil.getFileType(file).equals("xml") || FileUtil.getFileType(file).equals("ppt")) {  // 判断类型Item
            MenuPopupWindowBean menuPopupWindowBean = new MenuPopupWindowBean();
            menuPopupWindowBean.name = R.string.word_text_open;
            menuPopupWindowBean.icon = R.mipmap.edit_icon;
            mListDatas.add(menuPopupWindowBean);
        }

        // Rename, copy, cut and properties are added for every file, whatever its type.
        MenuPopupWindowBean menuPopupWindowBean = new MenuPopupWindowBean();
        menuPopupWindowBean.name = R.string.rename;
        menuPopupWindowBean.icon = R.mipmap.rename_icon;
        mListDatas.add(menuPopupWindowBean);

        menuPopupWindowBean = new MenuPopupWindowBean();
        menuPopupWindowBean.name = R.string.copy;
        menuPopupWindowBean.icon = R.mipmap.copy_icon;
        mListDatas.add(menuPopupWindowBean);

        menuPopupWindowBean = new MenuPopupWindowBean();
        menuPopupWindowBean.name = R.string.cut;
        menuPopupWindowBean.icon = R.mipmap.cut_icon;
        mListDatas.add(menuPopupWindowBean);

        menuPopupWindowBean = new MenuPopupWindowBean();
        menuPopupWindowBean.name = R.string.properties;
        menuPopupWindowBean.icon = R.mipmap.properties_icon;
        mListDatas.add(menuPopupWindowBean);

        if (FileUtil.getFileType(file).equals("img") || FileUtil.getFileType(file).equals("video")) {  // 判断类型Item
            menuPopupWindowBean = new MenuPopupWindowBean();
            menuPopupWindowBean.name = R.string.add_to_gally;
            menuPopupWindowBean.icon = R.mipmap.add_to_gally_icon;
            mListDatas.add(menuPopupWindowBean);
        }

        if (FileUtil.getFileType(file).equals("txt")) {  // 判断类型Item
            menuPopupWindowBean = new MenuPopupWindowBean();
            menuPopupWindowBean.name = R.string.txt_popupwind_text;
            menuPopupWindowBean.icon = R.mipmap.txt_popupwind_text_icon;
            mListDatas.add(menuPopupWindowBean);

            menuPopupWindowBean = new MenuPopupWindowBean();
            menuPopupWindowBean.name = R.string.other_app;
            menuPopupWindowBean.icon = R.mipmap.other_app_icon;
            mListDatas.add(menuPopupWindowBean);
        }

        if (FileUtil.getFileType(file).equals("word") || FileUtil.getFileType(file).equals("xml") || FileUtil.getFileType(file).equals("ppt")) {  // 判断类型Item
            menuPopupWindowBean = new MenuPopupWindowBean();
            menuPopupWindowBean.name = R.string.word_text_other;
            menuPopupWindowBean.icon = R.mipmap.other_app_icon;
            mListDatas.add(menuPopupWindowBean);
        }

        // A directory gets a bookmark entry; any other file gets the vault entry instead, so only
        // one of the two ever appears.
        if (file.isDirectory()) {
            menuPopupWindowBean = new MenuPopupWindowBean();
            menuPopupWindowBean.name = R.string.add_to_bookmarks;
            menuPopupWindowBean.icon = R.mipmap.add_to_bookmarks_icon;
            mListDatas.add(menuPopupWindowBean);
        }else {
            menuPopupWindowBean = new MenuPopupWindowBean();
            menuPopupWindowBean.name = R.string.add_vault;
            menuPopupWindowBean.icon = R.mipmap.add_vault_icon;
            mListDatas.add(menuPopupWindowBean);
        }

        menuPopupWindowBean = new MenuPopupWindowBean();
        menuPopupWindowBean.name = R.string.qr_transfer;
        menuPopupWindowBean.icon = R.mipmap.qr_transfer_icon;
        mListDatas.add(menuPopupWindowBean);

        menuPopupWindowBean = new MenuPopupWindowBean();
        menuPopupWindowBean.name = R.string.share;
        menuPopupWindowBean.icon = R.mipmap.share_icon;
        mListDatas.add(menuPopupWindowBean);

        menuPopupWindowBean = new MenuPopupWindowBean();
        menuPopupWindowBean.name = R.string.delete;
        menuPopupWindowBean.icon = R.mipmap.delete_icon;
        mListDatas.add(menuPopupWindowBean);

        // The adapter is created only after every entry has been added.
        setMyAdapter();
    }

    private void setListViewListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before any action runs, so dialogs and activities started below
                // are not shown underneath it.
                popupWindow.dismiss();

                ArrayList<String> strings;

                // The switch keys on the entry's string resource id, so each case label has to
                // match a name assigned in setListDatas.
                switch (mListDatas.get(position).name) {
                    case R.string.rename: // 重命名
                        showRenameDialog();
                        break;

                    // Copy and cut only record the source in CopyPasteUtil's shared state; the
                    // paste happens elsewhere. Setting the list to null makes this single file the
                    // source.
                    case R.string.copy: // 复制
                        CopyPasteUtil.setmSourceFile(file);
                        CopyPasteUtil.setmSourceFileList(null);
                        CopyPasteUtil.setIsCut(false);
                        break;

                    // Same as copy with the cut flag set. It also posts LIST_REFRESH so the list
                    // can show the file as cut.
                    case R.string.cut: // 剪切
                        CopyPasteUtil.setmSourceFile(file);
                        CopyPasteUtil.setmSourceFileList(null);
                        CopyPasteUtil.setIsCut(true);
                        EventBus.getDefault().post(new EventBusBean("LIST_REFRESH"));
                        break;

                    case R.string.properties: // 属性
                        DialogUtil.showPropertiesDialogWithoutPermissions(file, (Activity) context);
                        break;

                    // An analytics event is logged first. When the vault package is not installed,
                    // a recommendation dialog is shown; otherwise the file is shared straight to
                    // that package.
                    case R.string.add_vault:  //添加到保险箱
                        MobclickAgent.onEvent(context, "Share_Vault_Right_Click");
                        if (!CommonUtil.isAppExist(context, "com.zxwknight.privacyvault")) {
                            RecommendUtil.showRecommendVaultDialog(context, "Main_Edit_Click", null);
                        } else {
                            List<File> sourceFile = new ArrayList<>();
                            sourceFile.add(file);
                            FileUtil.shareFiles(sourceFile, (Activity) context, "com.zxwknight.privacyvault");
                        }
                        break;

                    case R.string.delete: // 删除
                        List<File> sourceFileList = new ArrayList<>();
                        sourceFileList.add(file);
                        DialogUtil.showDeleteMoreFileDialog(context, sourceFileList);
                        break;

                    // An empty package name is passed to shareFiles, unlike the vault case, which
                    // targets one package.
                    case R.string.share: // 分享
                        List<File> sourceFile = new ArrayList<>();
                        sourceFile.add(file);
                        FileUtil.shareFiles(sourceFile, (Activity) context, "");
                        break;

                    case R.string.add_to_bookmarks: // 添加到书签
                        BookmarkUtil.addBookmark(context, file.getAbsolutePath());
                        break;

                    case R.string.other_app: // 用其他应用打开
                        MapTable.getTextFileIntent(context, file);
                        break;

                    case R.string.txt_popupwind_text: // 打开文本文件
                        MapTable.openTextFileHtml(context, file);
                        break;

                    case R.string.word_text_other: // 用其他应用打开
                        MapTable.getFileIntent(context, file);
                        break;

                    case R.string.add_to_gally: // 添加到图库
                        ArrayList<String> list = new ArrayList<>();
                        list.add(file.getPath());
                        RoundProgressDialog mDialog = new RoundProgressDialog(context, context.getString(R.string.add_to_gally));
                        try {
                            // 动态申请读写权限
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                mDialog.show();
                                mDialog.setProgress(0);
                                FileUtil.AddPicFilesToGallery(context, list, new FileUtil.FileUtilProgressChangeListener() {
                                    @Override
                                    public void onProgressChange(long current, long max) {
                                        // Converts a count to a percentage through doubles:
                                        // current 3 of max 4 gives 0.75 * 100 = 75.
                                        mDialog.setProgress((int) ((((double) current) / ((double) max)) * 100));
                                    }

                                    @Override
                                    public void onProgressEnd(long fileNum, String fileType) {
                                        // The dialog is dismissed only while it is showing and the
                                        // activity is not finishing, so a dialog attached to a
                                        // closing window is left alone.
                                        if (mDialog.isShowing() && !((Activity) context).isFinishing())
                                            if (mDialog.isShowing())
                                                mDialog.dismiss();
                                        if (fileType.equals("img")) {
                                            BToast.showToast(context, context.getString(R.string.add_to_gally_success, fileNum), 2000);
                                        } else {
                                            BToast.showToast(context, context.getString(R.string.add_to_gally_success, fileNum), 2000);
                                        }
                                    }
                                });
                            } else ActivityCompat.requestPermissions(((Activity) context), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                        } catch (IOException e) {
                            // When the gallery add fails with an IOException, the progress dialog
                            // is closed under the same guard and an error dialog is shown.
                            e.printStackTrace();
                            if (mDialog.isShowing() && !((Activity) context).isFinishing())
                                mDialog.dismiss();
                            DialogUtil.saveAlbumErrorDialog(context);
                        }
                        break;

                    case R.string.qr_transfer: // 二维码传输
                        Intent intent_QR = new Intent(context, QrCodeTransferActivity.class);
                        strings = new ArrayList<>();
                        strings.add(file.getAbsolutePath());
                        intent_QR.putStringArrayListExtra("files", strings);
                        context.startActivity(intent_QR);
                        break;

                    case R.string.select_all: // 全选
                        EventBus.getDefault().post(new EventBusBean("SELECT_ALL"));
                        break;

                    case R.string.word_text_open:  // 用WPS打开或用内置预览打开
                        // If the package is installed, the file is wrapped in a content URI from
                        // the app's FileProvider authority and handed to WpsUtil. Otherwise it
                        // opens in WordPreviewActivity, with its path, name and an "OpenEdit" flag
                        // as extras.
                        if (CommonUtil.isAppExist(context, "cn.wps.moffice_eng")) {
                            MobclickAgent.onEvent(context, "openWPS", "direct");
                            Uri contentUri = FileProvider.getUriForFile(context, "com.quarerio.zxwknight.unzip.fileprovider", file);
                            WpsUtil.openWithWPS(context, file, contentUri);
                        }else {
                            Intent intent = new Intent(context, WordPreviewActivity.class);
                            intent.putExtra("FilePath", file.getAbsolutePath());
                            intent.putExtra("fileName", file.getName());
                            intent.putExtra("OpenEdit", "edit");
                            context.startActivity(intent);
                        }
                        break;

                    case R.string.zip_divide:  // zip分组压缩
                        MobclickAgent.onEvent(context, "Click_Zip", "zip_division");
                        if ((boolean) SharePreferenceUtil.get(context, "is_vip", false)) {
                            strings = new ArrayList<>();
                            strings.add(file.getAbsolutePath());
                            if ((boolean) SharePreferenceUtil.get(context, "batch_zip_setting", true)) {
                                ZipUtil.zipFiles(context, strings, "", true ,desFolder);
                            } else {
                                ZipUtil.zipFile(context, strings, "", true, desFolder);
                            }
                        } else {
                            MobclickAgent.onEvent(context, "Enter_VIP_Page", "Password_compression_Right");
                            Intent intent = new Intent(context, BuyActivity.class);
                            intent.putExtra("BayActivity_source", "Password_compression_Right");
                            context.startActivity(intent);
                        }
                        // 无 break，继续执行下方的编辑逻辑
                    case R.string.edit:  //用文本编辑器编辑TXT文件
                        // 300 * 1024 = 307,200 bytes. Larger files only get an error toast shown
                        // for 5000 ms, even though the menu offers edit for txt files up to
                        // 1,638,400 bytes.
                        if (file.length() < (300 * 1024)) {
                            Intent intentTxtEdit = new Intent(context, TxtEditActivity.class);
                            intentTxtEdit.putExtra("TxtEditFilePath", file.getAbsolutePath());
                            context.startActivity(intentTxtEdit);
                        } else {
                            BToast.showToast(context, R.string.text_edit_error, 5000);
                        }
                        break;
                    case R.string.extract:  // 解压
                        // Extraction goes ahead only if CommonUtil.checkPermisson passes. When it
                        // fails, this case does nothing.
                        if (CommonUtil.checkPermisson(context)) {
                            // The preference defaults to true, and then an empty destination is
                            // passed to unZipFiles. Otherwise the stored UnZip_FilePath is used,
                            // after being passed to FileUtil.isFolderExists.
                            if ((boolean) SharePreferenceUtil.get(context, "UnZip_FilePath_is", true)) {  //默认解压路径
                                ZipUtil.unZipFiles((Activity) context, file.getAbsolutePath(), "");
                            } else {
                                String FilePath = (String) SharePreferenceUtil.get(context, "UnZip_FilePath", "");
                                FileUtil.isFolderExists(FilePath);
                                ZipUtil.unZipFiles((Activity) context, file.getAbsolutePath(), FilePath);
                            }
                        }
                        break;
                    case R.string.zip_file:  // zip压缩
                        sourceFile = new ArrayList<>();
                        sourceFile.add(file);
                        // Zipping runs through ZipSettingPopupWindow, which takes the one-file
                        // list and is shown at the bottom of the activity's decor view.
                        new ZipSettingPopupWindow(context, sourceFile).showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

                        break;
                }

                // Every click except one whose name is select_all ends by posting EXIT_EDIT_MODE,
                // even when the action only opened a dialog.
                if (mListDatas.get(position).name != R.string.select_all)
                    EventBus.getDefault().post(new EventBusBean("EXIT_EDIT_MODE"));
            }
        });
    }

    // 显示重命名的Dialog
    private void showRenameDialog() {
        // The EditText starts with the current file name and asks for focus, so the keyboard can
        // open on it at once.
        EditText editText = new EditText(context);
        editText.setText(file.getName());
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        int pad = CommonUtil.dip2px(context, 20);
        editText.setPadding(pad, pad, pad, pad);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.rename);
        builder.setView(editText);
        builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A true result from inputJudge counts as an invalid name: a toast is shown and
                // nothing is renamed. The dialog still closes, because AlertDialog dismisses
                // itself after a button listener runs.
                if (FileUtil.inputJudge(editText.getText().toString())) { // 判断新名字是否合法
                    BToast.showToast(context, R.string.string_new_name_input_error, 2000);
                    return;
                }
                // The new path is built from the parent folder plus the typed name, and
                // FileUtil.renameTo supplies the path that is then compared with the current one.
                String newPath = FileUtil.renameTo(file.getAbsolutePath(), file.getParentFile().getAbsolutePath() + "/" + editText.getText().toString());
                // The rename and the LIST_REFRESH broadcast happen only when the returned path
                // differs from the current one and the typed name is not empty.
                if (!newPath.equals(file.getAbsolutePath()) && !TextUtils.isEmpty(editText.getText().toString())) {
                    file.renameTo(new File(newPath));
                    EventBus.getDefault().post(new EventBusBean("LIST_REFRESH"));
                }
            }
        });
        builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        final AlertDialog mDialog = builder.create();
        // Asking for an always-visible soft input here, and calling showSoftInput once the dialog
        // is shown, makes the keyboard appear without an extra tap.
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                //选中文件名，但不包括扩展名
                int dotPos = editText.getText().toString().lastIndexOf('.');
                // Selects the name up to its last dot, so typing replaces the base name and keeps
                // the extension. "report.final.txt" has its last dot at 12, so "report.final" is
                // selected. A name with no dot gives -1 and the whole name is selected; a leading
                // dot, as in ".nomedia", gives 0, which selects nothing.
                if (0 <= dotPos && dotPos < editText.getText().toString().length()) {
                    Selection.setSelection(editText.getText(), 0, dotPos);
                } else {
                    Selection.setSelection(editText.getText(), 0, editText.getText().toString().length());
                }
            }
        });
        mDialog.show();
    }

    /**
     * The first call creates the adapter and attaches it to the list; later calls pass the same
     * list to refreshData.
     */
    public void setMyAdapter() {
        if (mAdapter == null) {
            mAdapter = new MenuPopAdapter(context, mListDatas);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.refreshData(mListDatas);
        }
    }

    /**
     * Sets the window's own alpha and switches FLAG_DIM_BEHIND on when alpha is below 1 and off at
     * exactly 1. The mask argument makes setFlags change only that one bit: 0.7 turns it on and 1f
     * clears it.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = alpha;  //0.0-1.0
        ((Activity) context).getWindow().setFlags(alpha < 1f ? WindowManager.LayoutParams.FLAG_DIM_BEHIND : 0, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(params);
    }
}
