/*
 * Copies files picked through content URIs into a target folder on a background thread, while a
 * horizontal progress dialog shows the megabytes copied. copyFileToMyFile first estimates the
 * total size of the import. It resolves each URI to a file path through getPathFromUri and
 * queryAbsolutePath, or falls back to the file descriptor's stat size. It then calls
 * copyFileToInternalStorage once per URI. That method reads the display name, cuts it to its last
 * segment with lastNameSegment, takes a new path from FileUtil.renameTo when the name is taken,
 * and streams the bytes while reporting through OnProgressListener. The progress1 field is
 * instance state shared across the files of one multi-file import.
 */
package com.quarerio.zxwknight.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.httpserver.util.TimeUtils;
import com.quarerio.zxwknight.models.EventBusBean;
import com.quarerio.zxwknight.widgets.BToast;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FileImportUtil {
    /**
     * Megabytes finished by earlier files in a multi-file import: each non-final file's onOver
     * adds its total here, and onProgress adds it to the current file's count.
     */
    private int progress1 = 0;

    /**
     * 获取路径path
     * @param context
     * @param fileUri
     */
    private String getPathFromUri(Context context, Uri fileUri){
        // A null URI gives null, the same "no path" result that makes the callers read the size
        // from a file descriptor instead.
        if (fileUri == null) {
            return null;
        }

        String path = null;
        // Android 4.4 Build.VERSION_CODES.KITKAT
        boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        // Document URIs from the storage access framework need their provider's document ID
        // decoded; any other URI is resolved by its scheme in the else branch.
        if (isKitKat && DocumentsContract.isDocumentUri(context, fileUri)) {
            String authority = fileUri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {//判断是否是外置存储卡
                //例：content://com.android.externalstorage.documents/tree/primary%3ADownload
                String[] split = DocumentsContract.getDocumentId(fileUri).split(":");

                String type = split [0];//SD卡的标志 例：primary = SD卡1 10F0-1011 SD卡2
                if ("primary".equals(type)) {
                    // For example, document ID "primary:Download/a.pdf" splits into "primary" and
                    // "Download/a.pdf", giving the external storage root followed by
                    // "/Download/a.pdf".
                    path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + split [1];
                } else {
                    // Other volumes map to /storage/<volume>/<rest>, so "10F0-1011:Music/x.mp3"
                    // gives "/storage/10F0-1011/Music/x.mp3".
                    path = "/storage/" + type + "/" + split [1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                String id = DocumentsContract.getDocumentId(fileUri);
                // IDs of the form "raw:/path" already hold the path after the prefix. Any other ID
                // is read as a numeric row ID; a non-numeric one gives no path.
                if(id.startsWith("raw:")){
                    path = id.replaceFirst("raw:", "");
                }else {
                    try {
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
                        path = queryAbsolutePath(context, contentUri);
                    } catch (NumberFormatException e) {
                        path = null;
                    }
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // Media document IDs have the form "type:rowId", so "image:15" picks the external
                // images table and row 15.
                String[] split = DocumentsContract.getDocumentId(fileUri).split(":");
                String type = split [0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    // Media types other than image, video and audio give no path.
                    return null;
                }
                contentUri = ContentUris.withAppendedId(contentUri, Long.parseLong(split [1]));
                path = queryAbsolutePath(context, contentUri);
            }
        } else {
            // A content URI is queried for its DATA column and a file URI carries the path itself;
            // any other scheme leaves path null.
            if ("content".equals(fileUri.getScheme())) {
                path = queryAbsolutePath(context, fileUri);
            } else if ("file".equals(fileUri.getScheme())) {
                path = fileUri.getPath();
            }
        }
        return path;
    }

    /**
     * 根据uri获取绝对路径
     *
     * @param context
     * @param uri
     */
    private String queryAbsolutePath(Context context, Uri uri) {
        // Reads the DATA column of the first row. An empty cursor, a missing column
        // (getColumnIndexOrThrow throws) or any query failure ends in null, and the cursor is
        // closed on every exit.
        String [] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if(cursor != null && cursor.moveToFirst()){
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Null is ignored and an IOException is only printed, so cleanup code can call this without a
     * try block of its own.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 只保留显示名称中的最后一段作为文件名
     */
    private String lastNameSegment(String name, Context context) {
        if (name == null) {
            return null;
        }
        // lastIndexOf gives -1 when there is no slash, and +1 then keeps the whole name;
        // "a/b/c.txt" becomes "c.txt".
        String base = name.substring(name.lastIndexOf('/') + 1);
        // An empty name, "." or ".." would point at the folder itself or its parent, so a
        // timestamp from TimeUtils is used as the name instead.
        if (base.isEmpty() || ".".equals(base) || "..".equals(base)) {
            return TimeUtils.getTime(context) + "";
        }
        return base;
    }

    /**
     * 导入文件需要长时间读取
     * 使用接口反馈出主线程更新UI
     */
    private interface OnProgressListener {
        /**
         * Gets the whole megabytes copied so far of the current file; integer division reports 0
         * until the first full megabyte.
         */
        void onProgress(int progress);
        /**
         * End signal: gets the final megabyte count after a full copy, and 0 when no name could be
         * read or the copy failed.
         */
        void onOver(int progress);
    }

    /**
     * @see OnProgressListener 使用的方法
     * @param myUri   文件的路径
     * @param filePath  转移到的路径
     * @param context
     * @param onProgressListener    监听器
     */
    private String copyFileToInternalStorage(Uri myUri, String filePath, Context context, OnProgressListener onProgressListener) {
        // Returns the saved file's path on success and "" on each handled failure, always after
        // calling onOver.
        ContentResolver resolver = context.getContentResolver();
        String fileName = null, filePathStr = "";
        String[] projection = {MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.SIZE};
        Cursor cursor = null;
        try {
            cursor = resolver.query(myUri, projection, null, null, null);
            // A null cursor, or one with no columns, means the provider gave no metadata. The
            // toast is posted to the UI thread because this runs on the worker thread, and the
            // cast requires the context to be an Activity.
            if (cursor != null && cursor.getColumnCount() > 0) {
                int nameIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
                //定位到第一条
                if(cursor.moveToFirst()){
                    try {
                        // If DISPLAY_NAME is absent, nameIndex is -1 and getString throws, so a
                        // timestamp becomes the name.
                        fileName = cursor.getString(nameIndex);
                    } catch (Exception e) {
                        fileName = TimeUtils.getTime(context) + "";
                    }
                    fileName = lastNameSegment(fileName, context);
                }else{
                    // An empty cursor gives no name, so the copy is dropped with an empty path.
                    onProgressListener.onOver(0);
                    return filePathStr;
                }
            }else{
                onProgressListener.onOver(0);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BToast.showToast(context,R.string.can_not_file, 2000);
                    }
                });
                return filePathStr;
            }

            File target;
            // A non-empty filePath names a folder that is created if missing; mkdir makes only the
            // last level of that path.
            if(!filePath.equals("")){
                //设置保存的文件夹
                target = new File(filePath);
                if(!target.exists()){
                    target.mkdir();
                }
                // If a file of that name already exists in the folder, the target becomes the path
                // returned by FileUtil.renameTo.
                target = new File(filePath + "/" + fileName);
                if (target.exists()) {
                    //存在相同命名的重命名文件名
                    filePath = FileUtil.renameTo(target.getAbsolutePath(), target.getAbsolutePath());
                    target = new File(filePath);
                }
            }else{
                // With an empty filePath, the target is just "/" followed by the name.
                target = new File(filePath + "/" + fileName);
                if (target.exists()) {
                    //存在相同命名的重命名文件名
                    filePath = FileUtil.renameTo(target.getAbsolutePath(), target.getAbsolutePath());
                    target = new File(filePath);
                }
            }
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                inputStream = context.getContentResolver().openInputStream(myUri);
                outputStream = new FileOutputStream(target);
                // The copy uses a 1 KB buffer, and total is an int byte count. After every chunk
                // it reports whole megabytes, so after 3,500,000 bytes onProgress gets 3.
                byte[] buffer = new byte[1024];
                int length = 0, total = 0;
                while((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer,0,length);
                    total += length;
                    onProgressListener.onProgress(total / (1024*1024));
                }
                //结束反馈信息
                onProgressListener.onOver(total / (1024*1024));
                inputStream.close();
                outputStream.close();
            } catch (Exception e) {
                // On failure, both streams are closed, and the partial target is deleted if the
                // output stream had been opened, so no truncated copy remains.
                e.printStackTrace();
                closeQuietly(inputStream);
                if (outputStream != null) {
                    closeQuietly(outputStream);
                    target.delete();
                }
                onProgressListener.onOver(0);
                return filePathStr;
            }
            //返回保存地址
            filePathStr = target.getPath();

        } finally {
            // The cursor is closed on every exit, including the early returns above.
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePathStr;
    }

    /**
     * 导入文件的方法
     * @param uriList 文件路径集合
     * @param toFile    对于app的二级路径
     * @param mContext  上下文
     */
    public void copyFileToMyFile(List<Uri> uriList, String toFile, Context mContext) {
        // One URI and several URIs take separate branches, and an empty list does nothing. The
        // dialog is created and shown on the calling thread before the worker starts, and it
        // cannot be cancelled.
        if (uriList.size() == 1) {
            ProgressDialog copysDialog = new ProgressDialog(mContext);
            copysDialog.setCancelable(false);
            copysDialog.setCanceledOnTouchOutside(false);
            copysDialog.setTitle(R.string.importing_file);
            //设置为水平进度条
            copysDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Both the current and the maximum values in this format are megabytes.
            copysDialog.setProgressNumberFormat("%1d MB/%2d MB");
            copysDialog.setIndeterminate(false);
            copysDialog.show();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    int maxProgress;
                    // Size comes from the resolved file when a path exists, otherwise from the
                    // descriptor's stat size; a file of 5,242,880 bytes gives a maximum of 5. If
                    // the descriptor cannot be opened, the maximum is 0.
                    if (getPathFromUri(mContext, uriList.get(0)) != null) {
                        File file = new File(getPathFromUri(mContext, uriList.get(0)));
                        //byte --> mb
                        maxProgress = (int) (file.length() / (1024*1024));
                    } else {
                        try {
                            ParcelFileDescriptor pfdOriPic = mContext.getContentResolver().openFileDescriptor(uriList.get(0), "r");
                            //byte --> mb
                            maxProgress = (int) (pfdOriPic.getStatSize() / (1024*1024));
                            closeQuietly(pfdOriPic);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            maxProgress = 0;
                        }
                    }
                    // The maximum is in whole megabytes, the same unit onProgress reports.
                    copysDialog.setMax(maxProgress);
                    copyFileToInternalStorage(uriList.get(0), toFile, mContext, new OnProgressListener() {
                        @Override
                        public void onProgress(int progress) {
                            copysDialog.setProgress(progress);
                        }

                        @Override
                        public void onOver(int progress) {
                            // The dialog closes and a LIST_REFRESH event is posted on EventBus
                            // whether the copy succeeded or not.
                            copysDialog.dismiss();
                            EventBus.getDefault().post(new EventBusBean("LIST_REFRESH"));
                        }
                    });
                }
            }).start();
        }else if (uriList.size() > 0) {
            ProgressDialog copysDialog = new ProgressDialog(mContext);
            copysDialog.setCancelable(false);
            copysDialog.setCanceledOnTouchOutside(false);
            copysDialog.setTitle(R.string.importing_file);
            //设置为水平进度条
            copysDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            copysDialog.setProgressNumberFormat("%1d MB/%2d MB");
            copysDialog.setIndeterminate(false);
            copysDialog.show();

            new  Thread(new Runnable() {
                @Override
                public void run() {
                    // The total is the sum of per-file megabytes, each truncated on its own: files
                    // of 2.5 MB and 1.5 MB give 2 + 1 = 3. A URI whose descriptor cannot be opened
                    // adds 0.
                    int maxProgress = 0;
                    for(int i = 0; i < uriList.size(); i ++) {
                        if (getPathFromUri(mContext, uriList.get(i)) != null) {
                            File file = new File(getPathFromUri(mContext, uriList.get(i)));
                            maxProgress += (int) (file.length() / (1024*1024));
                        }else{
                            try {
                                ParcelFileDescriptor pfdOriPic = mContext.getContentResolver().openFileDescriptor(uriList.get(i), "r");
                                maxProgress += (int) (pfdOriPic.getStatSize() / (1024*1024));
                                closeQuietly(pfdOriPic);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    copysDialog.setMax(maxProgress);
                    // copyFileToInternalStorage blocks, so the files are copied one after another
                    // on this worker thread.
                    for (int i = 0; i < uriList.size(); i ++) {
                        // fileIndex is a final copy of i that the anonymous listener can capture.
                        int fileIndex = i;
                        copyFileToInternalStorage(uriList.get(i), toFile, mContext, new OnProgressListener() {
                            @Override
                            public void onProgress(int progress) {
                                // The bar shows earlier files plus the current one: after a 3 MB
                                // file, 2 MB into the next it shows 5.
                                copysDialog.setProgress(progress1 + progress);
                            }

                            @Override
                            public void onOver(int progress) {
                                // Only the last file's onOver closes the dialog and posts the
                                // refresh; each earlier file adds its total to progress1.
                                if(fileIndex == uriList.size()-1){
                                    copysDialog.dismiss();
                                    EventBus.getDefault().post(new EventBusBean("LIST_REFRESH"));
                                }else{
                                    progress1 += (progress);
                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }
}
