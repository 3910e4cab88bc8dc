/*
 * Opens documents in an external office app by explicit intent and falls back to that app's store
 * page when it is missing. It can also download the app's APK with a progress dialog and install
 * it. openWithWPS calls jumpToWPS and turns ActivityNotFoundException into jumpStore. downloadWps
 * works on its own: it fetches the APK into the app's file directory, shows progress, and starts
 * the installer on success.
 */
package com.quarerio.zxwknight.widgets;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.BookmarkUtil;
import com.quarerio.zxwknight.utils.CommonUtil;
import com.quarerio.zxwknight.utils.FileUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class WpsUtil {

    /**
     * The package and activity that jumpToWPS targets explicitly and that receive the URI
     * permission grant.
     */
    private final static String WPS_PACKAGE = "cn.wps.moffice_eng";

    private static final String WPS_CLASSNAME = "cn.wps.moffice.documentmanager.PreStartActivity2";

    /**
     * Used both as the download address and as the request tag that the cancel button uses to stop
     * the download.
     */
    private final static String download_url = "https://hoplink.wps.cn/s/daKlbD5tq";

    public static void downloadWps(final Context context, final String event) {
        // Uses the same directory and name that FileCallBack writes to, so cancel and error
        // handling can delete the partial download.
        final File file = new File(BookmarkUtil.getMyFilePath(context) + "/WPS.apk");
        final ProgressDialog downloadDialog = new ProgressDialog(context);
        downloadDialog.setTitle(R.string.wps_download);
        // Back cannot close the dialog, so only the cancel button stops the download.
        downloadDialog.setCancelable(false);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancelling by tag stops the request. Because the dialog is now dismissed, any
                // later callback skips its toast or install, since each checks isShowing.
                OkHttpUtils.getInstance().cancelTag(download_url);
                FileUtil.deleteFile(file);
            }
        });
        downloadDialog.show();
        OkHttpUtils
                .get()
                .tag(download_url)
                .url(download_url)
                .build()
                .execute(new FileCallBack(BookmarkUtil.getMyFilePath(context), "WPS.apk") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An already dismissed dialog means the user cancelled, so no error toast
                        // is shown; the partial file is deleted in either case.
                        if (downloadDialog.isShowing()) {
                            downloadDialog.dismiss();
                            BToast.showToast(context, R.string.download_management_Condition1, 2000);
                        }
                        FileUtil.deleteFile(file);
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        if (downloadDialog.isShowing()) {
                            downloadDialog.dismiss();
                            // Records an analytics event tagged with the caller's event label
                            // before starting the installer.
                            MobclickAgent.onEvent(context, "WPSDownloadCount", event);
                            CommonUtil.installApk(context, file);
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // progress arrives as a fraction of the total, so 0.42 becomes 42 on the
                        // dialog's default 0 to 100 scale.
                        downloadDialog.setProgress((int) (progress * 100));
                    }

                });
    }

    public static void openWithWPS(Context context, File file, Uri uri) {
        try {
            jumpToWPS(context, file, uri);
        } catch (ActivityNotFoundException e) {
            // Only a missing target activity falls back to the store page; other exceptions
            // propagate to the caller.
            jumpStore(context);
        }
    }

    /**
     * <p>
     * 打开文件
     *
     * @param context  Context对象
     * @param file     文件
     */
    private static void jumpToWPS(Context context, File file, Uri uri) {
        // A null or missing file returns silently, without starting anything and without falling
        // back to the store.
        if (file == null || !file.exists() || file.length() < 0) {
            return;
        }

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setClassName(WPS_PACKAGE, WPS_CLASSNAME);

        Bundle bundle = new Bundle();
        // The target app receives the absolute path and the caller's package name as extras.
        bundle.putString("FILEPATH", file.getAbsolutePath());//文件路径
        bundle.putString("WPS_THIRD_OPEN_TAG", context.getPackageName());
        intent.putExtras(bundle);

        // On API 30 and later, or the R preview, a URI that is not null is also granted read and
        // write to the target package and set as intent data. Otherwise only the path extra is
        // sent.
        if(isAndroidR() && uri != null) {//版本兼容
            context.grantUriPermission(WPS_PACKAGE, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setData(uri);
        }

        context.startActivity(intent);
    }

    private static boolean isAndroidR(){
        // True for any SDK above Q, or for a preview build whose codename is R.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q || "R".equals(Build.VERSION.CODENAME);
    }

    /**
     * <p>
     * 跳转应用商店，引导下载或更新WPS
     *
     * @param context Context对象
     */
    private static void jumpStore(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Opens the market details page for the package, and any failure, such as having no
            // store app, is ignored.
            intent.setData(Uri.parse("market://details?id=" + WPS_PACKAGE));
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
