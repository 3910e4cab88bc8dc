/*
 * Compresses and extracts archives through UHUnzipWrapper on one background thread. The public
 * entry points turn their paths into Task objects; run reads the archive settings, shows a single
 * progress dialog and hands each task to the wrapper in turn. Each Task is also the wrapper's
 * callback and records progress, outcome and any password it was asked for. When a password is
 * needed, askPassword shows a dialog on the main thread and blocks the worker until it is
 * answered. After the last task, showResult runs on the main thread and reports the outcome.
 */
package com.quarerio.zxwknight.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.activity.MainActivity;
import com.quarerio.zxwknight.models.EventBusBean;
import com.quarerio.zxwknight.widgets.BToast;
import com.quarerio.zxwknight.widgets.RoundProgressDialog;
import com.quarerio.zxwknight.widgets.UZPopupDialog;
import com.quarerio.zxwknight.widgets.ZipPasswordDialog;
import com.talvotia.unzipmasterjar.UHUnzipWrapper;
import com.talvotia.unzipmasterjar.UHUnzipWrapperCallBack;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Compresses and extracts through UHUnzipWrapper on a worker thread, with the progress dialog,
 * the password dialog for protected archives and the result dialogs. An empty destination means
 * the folder of the (first) source file.
 */
public class ZipUtil {
    /** Archive types offered for compression (preference "compress_type"). */
    public static final String[] compressTypeArray = {"zip", "7z", "tar", "dzip"};

    /**
     * Main-thread handler used from the worker for progress updates, the password dialog and the
     * final result, because dialogs and toasts must be touched on the UI thread.
     */
    private static final Handler UI = new Handler(Looper.getMainLooper());

    public static void unZipFiles(Activity activity, String path, String desFolder) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        unZipFiles(activity, paths, desFolder);
    }

    /** Extracts each archive into "<name>", "<name>(1)" … in desFolder. */
    public static void unZipFiles(final Activity activity, ArrayList<String> paths, final String desFolder) {
        // Extraction tasks get no file list, since only the archive path (source) is handed to the
        // wrapper.
        final List<Task> tasks = new ArrayList<>();
        for (String path : paths) {
            tasks.add(new Task(activity, path, null));
        }
        // Extraction never passes a password up front (null) and never splits, so the password
        // comes only from the callback.
        run(activity, tasks, desFolder, true, null, false);
    }

    /** Compresses all files into one archive: "<name>.<ext>" for one item, else "yyyyMMdd-HHmmss.<ext>". */
    public static void zipFiles(Context context, ArrayList<String> files, String password, boolean isVolume, String desFolder) {
        List<Task> tasks = new ArrayList<>();
        // A single task holds every file. Its source is the first file, which also supplies the
        // default destination folder. An empty list adds no task, so run shows the "no file" toast
        // instead.
        if (!files.isEmpty()) tasks.add(new Task(context, files.get(0), files));
        run(context, tasks, desFolder, false, password, isVolume);
    }

    /** Compresses each file into an archive of its own. */
    public static void zipFile(Context context, ArrayList<String> files, String password, boolean isVolume, String desFolder) {
        List<Task> tasks = new ArrayList<>();
        for (String file : files) {
            // Each file gets a one-element list, so the wrapper builds one archive per file.
            ArrayList<String> one = new ArrayList<>();
            one.add(file);
            tasks.add(new Task(context, file, one));
        }
        run(context, tasks, desFolder, false, password, isVolume);
    }

    private static void run(final Context context, final List<Task> tasks, final String desFolder, final boolean extract,
                            final String password, final boolean isVolume) {
        // With nothing to do, no dialog is shown and no thread is started.
        if (tasks.isEmpty()) {
            BToast.showToast(context, R.string.select_no_file, 2000);
            return;
        }
        // Split archives use the division type, others the compress type.
        final String type = (String) (isVolume ? SharePreferenceUtil.get(context, "Compress_Division", "7z")
                : SharePreferenceUtil.get(context, "compress_type", "zip"));
        // The casts require these preferences to be stored as Integers. The defaults are ratio 5
        // and volume size 100.
        final int ratio = (int) SharePreferenceUtil.get(context, "compress_ratio", 5);
        final int volumeSize = (int) SharePreferenceUtil.get(context, "compress_7z_size", 100);
        // One dialog serves every task. It is shown on the caller's thread before the worker
        // starts.
        final RoundProgressDialog dialog = new RoundProgressDialog(context, context.getString(extract ? R.string.extract : R.string.zip_file));
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Tasks run one after another on this thread. showResult reads each task's success
                // and result fields only after the loop has finished.
                for (Task task : tasks) {
                    // Gives the task the shared dialog so its progress callback can update it.
                    task.dialog = dialog;
                    // A null or empty desFolder falls back to the source's parent folder. For
                    // example, /sdcard/a/b.zip goes to /sdcard/a.
                    String dest = TextUtils.isEmpty(desFolder) ? new File(task.source).getParent() : desFolder;
                    if (extract) {
                        new UHUnzipWrapper().unzipFile(context, task.source, dest, task);
                    } else {
                        new UHUnzipWrapper().zipFiles(context, type, task.files, dest, password, ratio, isVolume, volumeSize, task);
                    }
                }
                // Posted to the main thread so the result dialogs are built there.
                UI.post(new Runnable() {
                    @Override
                    public void run() {
                        showResult(context, dialog, tasks, extract);
                    }
                });
            }
        }).start();
    }

    private static void showResult(final Context context, RoundProgressDialog dialog, List<Task> tasks, boolean extract) {
        // If dismissing fails, the error is printed and the results are still reported.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One line per failed task: the file name, then a password hint if a password was asked
        // for, e.g. "b.zip: <password_error text>".
        StringBuilder failed = new StringBuilder();
        String last = null;
        for (Task task : tasks) {
            if (task.success) {
                // Only the last successful result is kept; it is the path MainActivity is asked to
                // open.
                last = task.result;
            } else {
                failed.append(new File(task.source).getName());
                // A null password (dialog closed) or an empty one picks password_null; any other
                // entered password picks password_error.
                if (task.asked) {
                    failed.append(": ").append(context.getString(TextUtils.isEmpty(task.password) ? R.string.password_null : R.string.password_error));
                }
                failed.append('\n');
            }
        }
        // The file list is refreshed whatever the outcome, since partial output may exist.
        EventBus.getDefault().post(new EventBusBean(EventBusBean.LIST_REFRESH));
        // Any failure shows only the alert and returns, so there is no navigation or success
        // message even when other tasks succeeded.
        if (failed.length() > 0) {
            new AlertDialog.Builder(context).setTitle(extract ? R.string.extract_failed : R.string.compress_failed)
                    .setMessage(failed.toString().trim()).setPositiveButton(R.string.ok, null).show();
            return;
        }
        // MainActivity opens the result's folder and highlights it.
        if (context instanceof MainActivity && last != null) {
            context.startActivity(new Intent(context, MainActivity.class).putExtra("path", last)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        if (extract) {
            final UZPopupDialog done = new UZPopupDialog(context, R.style.ZipDialog, "zip");
            done.setOnZipClickListener(i -> done.dismiss());
            done.show();
        } else {
            BToast.showToast(context, R.string.compress_success, 2000);
        }
    }

    /** Asks for the archive's password on the main thread and waits; null when closed. */
    private static String askPassword(final Context context, final String archive) {
        // The one-element array lets the listener write the answer. The latch holds the worker
        // until the dialog is submitted or closed, so this must never run on the main thread, or
        // the await would block the thread that has to show the dialog.
        final String[] password = {null};
        final CountDownLatch latch = new CountDownLatch(1);
        UI.post(new Runnable() {
            @Override
            public void run() {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_zip_password, null);
                final ZipPasswordDialog dialog = new ZipPasswordDialog(context, R.style.ZipDialog, false, view, archive);
                dialog.setOnZipPasswordClickListener(new ZipPasswordDialog.OnZipPasswordClickListener() {
                    @Override
                    public void onCloseClick() {
                        // Closing releases the worker with the password still null.
                        latch.countDown();
                    }

                    @Override
                    public void onQueryClick(EditText editText) {
                        submit(editText);
                    }

                    @Override
                    public void onCheckBox(boolean isCheck) {
                    }

                    @Override
                    public void onCreateClick(EditText editText, CheckBox isSharePassword) {
                        submit(editText);
                    }

                    // Empty input keeps the dialog open and the worker waiting. Both the query and
                    // create buttons come through here.
                    private void submit(EditText editText) {
                        if (TextUtils.isEmpty(editText.getText())) {
                            BToast.showToast(context, R.string.password_can_not_empty, 2000);
                            return;
                        }
                        password[0] = editText.getText().toString();
                        dialog.dismiss();
                        latch.countDown();
                    }
                });
                dialog.show();
            }
        });
        // If the wait is interrupted, the interrupt flag is restored and whatever password is set
        // (normally null) is returned.
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return password[0];
    }

    /** One archive to extract or make, and what the wrapper reported for it. */
    private static class Task implements UHUnzipWrapperCallBack {
        /**
         * The context is used to show the password dialog on the main thread.
         */
        final Context context;
        final String source;
        /**
         * The paths to compress; null for extraction.
         */
        final ArrayList<String> files;
        RoundProgressDialog dialog;
        boolean success, asked;
        String result, password;
        /**
         * Starts at -1 so the first progress report, even 0%, is always posted.
         */
        int percent = -1;

        Task(Context context, String source, ArrayList<String> files) {
            this.context = context;
            this.source = source;
            this.files = files;
        }

        @Override
        public void callBackForExtractProgress(long processedSize, long totalSize) {
            // Integer percentage of the processed size, e.g. 512 of 2048 bytes gives 25. A total
            // of 0 reports 0.
            final int p = totalSize > 0 ? (int) (processedSize * 100 / totalSize) : 0;
            // A callback with the same percentage as the previous one posts nothing, which limits
            // main-thread work.
            if (p != percent) {
                percent = p;
                UI.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.setProgress(p);
                    }
                });
            }
        }

        @Override
        public void callBackForExtractResult(boolean isSuccess, String unzipPath, UHUnzipWrapper unzipWrapper) {
            // The reported path becomes the candidate for navigation in showResult.
            success = isSuccess;
            result = unzipPath;
        }

        @Override
        public String callBackForGetPassword() {
            // Marks the task so a later failure is explained with the password message.
            asked = true;
            // Blocks the wrapper's thread until the user answers; the answer is also kept for the
            // failure text.
            password = askPassword(context, source);
            return password;
        }

        @Override
        public String callBackForGetEncoding() {
            // The same encoding is returned for every archive.
            return "utf-8";
        }
    }
}
