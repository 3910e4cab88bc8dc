/*
 * Supplies one shared listener that, before an ad download, shows a dialog with the SDK's info
 * text. It reports OK as confirm, and the cancel button or back as cancel.
 */
package com.quarerio.zxwknight.utils;

import android.app.AlertDialog;

import com.quarerio.zxwknight.R;
import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * Asks the user before a GDT ad starts an app download; the SDK goes on only after OK.
 */
public class DownloadConfirmHelper {

    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = (activity, scenes, infoUrl, callBack) -> {
        // No dialog can be shown for a missing or finishing activity, so neither callback is
        // called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.download_title)
                .setMessage(infoUrl)
                .setPositiveButton(R.string.ok, (d, which) -> {
                    if (callBack != null) callBack.onConfirm();
                })
                .setNeutralButton(R.string.cancel, (d, which) -> {
                    if (callBack != null) callBack.onCancel();
                })
                .setOnCancelListener(d -> {
                    if (callBack != null) callBack.onCancel();
                })
                .create();
        // Taps outside don't dismiss the dialog, so the answer comes from a button or back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    };
}
