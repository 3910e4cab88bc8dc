/*
 * Shows an import-failure dialog whose message is chosen by the ImportResult error code, with the
 * exception message added where there is one, then logs an analytics event. On Android 11 and
 * later, when the URI points inside Android/data/, the positive button opens the system document
 * picker at that folder so access can be granted. Otherwise a plain OK button only closes the
 * dialog. The context is cast to Activity, so it must be one.
 */
package com.quarerio.zxwknight.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.quarerio.zxwknight.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 文件导入功能辅助工具类
 *
 */
public class ImportFileUtil {
    /**
     * 处理导入文件失败的逻辑，提示原因，并展示系统文件管理器
     *
     * @param uri
     * @param context
     */
    public static void handleImportUriFileFailue(final Uri uri, ImportResult result, final Context context) {
        // This suffix is added to most messages as " (error:<message>)", but not to the no-space
        // message.
        String format = " (error:" + CommonUtil.safeParseMessageForException(result.e) + ")";

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.import_file_fail);

        switch (result.errorCode) {
            case "Not_Permission_ForFile":
                // Android 11 (API 30) and later get a different permission message than older
                // versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    builder.setMessage(context.getString(R.string.importFile_error_not_permission) + format);
                } else {
                    builder.setMessage(context.getString(R.string.importFile_error_not_permission_api_29) + format);
                }
                break;

            case "Can_Not_Read_ForFile":
                builder.setMessage(context.getString(R.string.importFile_error_can_not_read_forfile) + format);
                break;

            case "Not_Space_ForFile":
                builder.setMessage(context.getString(R.string.importFile_error_not_space));
                break;

            case "Other_Error_ForFile":
                builder.setMessage(context.getString(R.string.importFile_error_Exception) + format);
                break;

            default:
                // Unknown codes show the URI path with the primary storage prefix replaced by the
                // app's root-folder label, so "/storage/emulated/0/Download/a.txt" becomes that
                // label followed by "/Download/a.txt".
                builder.setMessage(uri.getPath().replace("/storage/emulated/0", context.getString(R.string.root_dir_name)));
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && uri.toString().contains("Android/data/")) {
            builder.setPositiveButton(R.string.out_visit, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Builds a primary-volume document URI from the path starting at
                    // "Android/data/", with slashes encoded, so ".../Android/data/pkg/f" becomes
                    // "primary%3AAndroid%2Fdata%2Fpkg%2Ff".
                    Uri uri1 = Uri.parse("content://com.android.externalstorage.documents/document/primary%3A" + uri.getPath().substring(uri.getPath().indexOf("Android/data/")).replace("/", "%2F"));
                    Intent chooseFile = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    chooseFile.addCategory(Intent.CATEGORY_OPENABLE);
                    // The flags ask for read, persistable and prefix grants. The chosen document
                    // comes back to the Activity's onActivityResult with request code 11.
                    chooseFile.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                    chooseFile.setType("*/*");
                    // This is the key of DocumentsContract.EXTRA_INITIAL_URI, which asks the
                    // picker to open at uri1.
                    chooseFile.putExtra("android.provider.extra.INITIAL_URI", uri1);
                    ((Activity) context).startActivityForResult(chooseFile, 11);
                }
            });
            builder.setNeutralButton(R.string.download_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }else{
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }

        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        // The dialog is not attached to an Activity that is finishing, but the analytics event
        // below is logged either way.
        if(context != null && !((Activity) context).isFinishing()) {
            alert.show();
        }
        // 文件导入失败的友盟统计
        MobclickAgent.onEvent(context, "Import_File_Failed");
    }
}
