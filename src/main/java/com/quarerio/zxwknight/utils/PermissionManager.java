/*
 * Checks and requests runtime permissions for three request kinds chosen by an int: 0 for camera
 * with storage, 1 for storage, 2 for camera alone. When something is missing, checkPermission
 * returns false and shows an explanation dialog. That dialog's OK button calls requestPermission,
 * which asks through SoulPermission. On refusal it shows a dialog that opens this app's system
 * settings page.
 */
package com.quarerio.zxwknight.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.quarerio.zxwknight.R;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

/**
 * 权限管理 申请权限
 */
public class PermissionManager {

    /**
     * 检查权限
     */
    public static boolean checkPermission(final Context context, final int permissionType) {

        // Kinds 0 and 2 both test CAMERA first; they differ only in the storage follow-up and in
        // the dialog texts.
        String permission = "";
        switch (permissionType) {
            case 0:
                permission = Manifest.permission.CAMERA;
                break;
            case 1:
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                break;
            case 2:
                permission = Manifest.permission.CAMERA;
                break;
        }

        int hasCamera = ContextCompat.checkSelfPermission(context, permission);
        if (hasCamera != PackageManager.PERMISSION_GRANTED) {
            showPermissionExplainDialog(context, permissionType);
            return false;
        }

        // 相机权限还需要存储权限
        if (permissionType == 0) {
            // When the camera is granted but storage is missing, the dialog is shown as kind 1, so
            // only the storage permissions are requested.
            hasCamera = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasCamera != PackageManager.PERMISSION_GRANTED) {
                showPermissionExplainDialog(context, 1);
                return false;
            }
        }

        return true;
    }


    /**
     * 申请权限
     */
    public static void requestPermission(final Context context, final int permissionType) {
        // Kind 0 also asks for both storage permissions, matching the storage check done for it in
        // checkPermission.
        String[] perms = {};
        switch (permissionType) {
            case 0:
                perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                break;
            case 1:
                perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                break;
            case 2:
                perms = new String[]{Manifest.permission.CAMERA};
                break;
        }

        SoulPermission.skipOldRom(true);
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(perms), new CheckRequestPermissionsListener() {
            // Granting triggers nothing here; the outcome is not reported back to the caller.
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {

            }

            @Override
            public void onPermissionDenied(Permission[] refusedPermissions) {
                // Any refused permission leads to the settings dialog, whose text depends on the
                // kind.
                showJurisdictionSettingDialog(context, permissionType);
            }

        });
    }

    /**
     * 解释权限的使用
     */
    public static void showPermissionExplainDialog(final Context context,
                                                   final int permissionType) {
        // Shown before the system prompt; a kind other than 0, 1 or 2 gets an empty message.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String message = "";
        switch (permissionType) {
            case 0:
                message = context.getString(R.string.permission_info_camera);
                break;
            case 1:
                message = context.getString(R.string.permission_info1);
                break;
            case 2:
                message = context.getString(R.string.permission_info_camera_qrcode);
                break;

        }
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        requestPermission(context, permissionType);
                    }
                });
        builder.setNeutralButton(R.string.cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                    }
                });
        AlertDialog dialog = builder.create();
        // Outside touches cannot dismiss the dialog, so the user must choose OK, which starts the
        // request, or Cancel, which only closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * 点禁止弹出框
     */
    private static void showJurisdictionSettingDialog(final Context context, final int permissionType) {
        String message = "";
        switch (permissionType) {
            case 0:
                message = context.getString(R.string.refuse_camera_text);
                break;
            case 2:
                message = context.getString(R.string.refuse_camera_text2);
                break;
            case 1:
                message = context.getString(R.string.main_app_jurisdiction_text);
                break;
        }

        // The click opens the app details settings page for this package. The cast means context
        // must be an Activity, and that Activity receives request code 1 when the user returns.
        DialogUtil.showJurisdictionDialog(context, message, (dialog, which) -> {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            ((Activity) context).startActivityForResult(intent, 1);
        });
    }
}
