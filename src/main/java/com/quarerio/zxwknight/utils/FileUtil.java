package com.quarerio.zxwknight.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.music.player.lib.manager.MusicPlayerManager;
import com.eltetec.txtreaderlib.main.TxtReaderContext;
import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.activity.ImagePreviewActivity;
import com.quarerio.zxwknight.activity.MusicPlayActivity;
import com.quarerio.zxwknight.activity.PdfPreviewActivity;
import com.quarerio.zxwknight.activity.TxtPreviewActivity;
import com.quarerio.zxwknight.activity.VideoPlayActivity;
import com.quarerio.zxwknight.activity.WordPreviewActivity;
import com.quarerio.zxwknight.application.MyApplication;
import com.quarerio.zxwknight.greendao.TxtReaderGreenDaoManager;
import com.quarerio.zxwknight.greendao.TxtReaderModel;
import com.quarerio.zxwknight.models.EventBusBean;
import com.quarerio.zxwknight.models.FileBean;
import com.quarerio.zxwknight.models.FileCompareBean;
import com.quarerio.zxwknight.models.FormatEnum;
import com.quarerio.zxwknight.models.Volume;
import com.quarerio.zxwknight.service.CountItemsOrAndSizeTask;
import com.quarerio.zxwknight.utils.easyphotos.GlideEngine;
import com.quarerio.zxwknight.widgets.BToast;
import com.quarerio.zxwknight.widgets.UnZipDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * File operations of the app: listing, sorting, searching, types and icons, sizes, opening by type,
 * rename, delete (to the recycle bin or for good), share, gallery, the FAB actions and text files.
 */
public class FileUtil {
    private static final String AUTHORITY = "com.quarerio.zxwknight.unzip.fileprovider";
    private static long lastClickTime;

    public interface OnOpenFileListener {
        /** Office documents (type "word", "xml" or "ppt") are handed back to the caller. */
        void fileType(String type, File file);
    }

    public interface OnReadClickListener {
        void onErrorClick();

        void onReadClick(String text);
    }

    public interface FileUtilProgressChangeListener {
        void onProgressChange(long current, long max);

        void onProgressEnd(long fileNum, String fileType);
    }

    // ------------------------------------------------------------------ listing, sort, search

    /** Children of dir, hidden ones only when shown, in the stored sort (folders first). */
    public static List<FileBean> getAllChildFiles(File dir) {
        Context context = MyApplication.getContext();
        int sortType = (int) SharePreferenceUtil.get(context, "sort_type", 0);
        boolean isDown = (boolean) SharePreferenceUtil.get(context, "sort_down", true);
        return getAllChildFiles(dir, true, sortType, isDown);
    }

    /**
     * @param dirFirst folders before files
     * @param sortType 0 default, 1 name, 2 date, 3 type, 4 size
     * @param isDown   descending
     */
    public static List<FileBean> getAllChildFiles(File dir, boolean dirFirst, int sortType, boolean isDown) {
        ArrayList<FileBean> list = new ArrayList<>();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (isShown(f)) {
                    list.add(new FileBean(f));
                }
            }
        }
        sortFiles(list, dirFirst, sortType, isDown);
        return list;
    }

    private static boolean isShown(File f) {
        return MyApplication.showHideFile || !f.getName().startsWith(".");
    }

    /** Sorts in place; the default order keeps numbered series (a1, a2, a10) in number order. */
    public static void sortFiles(List<FileBean> list, boolean dirFirst, int sortType, boolean isDown) {
        Comparator<FileBean> c;
        switch (sortType) {
            case 1:
                c = new FileNameComparator(isDown);
                break;
            case 2:
                c = (a, b) -> Long.compare(a.getCreatTime(), b.getCreatTime());
                break;
            case 3:
                c = (a, b) -> {
                    int r = getFormatName(a.getFileName()).compareToIgnoreCase(getFormatName(b.getFileName()));
                    return r != 0 ? r : a.getFileName().compareToIgnoreCase(b.getFileName());
                };
                break;
            case 4:
                c = (a, b) -> Long.compare(a.getFileSize(), b.getFileSize());
                break;
            default:
                c = (a, b) -> a.getFileName().compareToIgnoreCase(b.getFileName());
                break;
        }
        if (isDown && sortType != 1) {
            c = Collections.reverseOrder(c);
        }
        final Comparator<FileBean> order = c;
        Collections.sort(list, dirFirst ? (a, b) -> a.isDir() != b.isDir() ? (a.isDir() ? -1 : 1) : order.compare(a, b) : order);
        if (sortType == 0) {
            HashMap<String, FileCompareBean> map = CompareUtil.setHashMap(list, false);
            CompareUtil.rebuildList(list, map, isDown, false);
        }
    }

    /** Files and folders under base (at any depth) whose name contains key, ignoring case. */
    public static List<FileBean> searchFile(File base, String key) {
        List<FileBean> list = new ArrayList<>();
        String k = key == null ? "" : key.toLowerCase(Locale.ROOT);
        if (k.isEmpty()) {
            return list;
        }
        for (File f : walk(base)) {
            if (f.getName().toLowerCase(Locale.ROOT).contains(k)) {
                list.add(new FileBean(f));
            }
        }
        return list;
    }

    /** Files under root (at any depth) of one type (see FormatEnum.TYPE), sorted. */
    public static List<FileBean> searchTypeFile(File root, String type, int sortType, boolean isDown) {
        List<FileBean> list = new ArrayList<>();
        for (File f : walk(root)) {
            if (f.isFile() && getFileType(f).equals(type)) {
                list.add(new FileBean(f));
            }
        }
        sortFiles(list, false, sortType, isDown);
        return list;
    }

    /** Everything below dir that is shown, walked without recursion; the recycle bin is left to its own screen. */
    private static List<File> walk(File dir) {
        File bin = new File(BookmarkUtil.getRecover(MyApplication.getContext()));
        List<File> out = new ArrayList<>();
        ArrayDeque<File> stack = new ArrayDeque<>();
        stack.push(dir);
        while (!stack.isEmpty()) {
            File[] files = stack.pop().listFiles();
            if (files == null) {
                continue;
            }
            for (File f : files) {
                if (!isShown(f) || f.equals(bin)) {
                    continue;
                }
                out.add(f);
                if (f.isDirectory()) {
                    stack.push(f);
                }
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ types, icons, names

    /** "folder" for a directory, else the FormatEnum type of its extension ("unknown" if none). */
    public static String getFileType(File file) {
        if (file.isDirectory()) {
            return FormatEnum.FOLDER.TYPE;
        }
        return FormatEnum.getFormat(getFormatName(file.getName())).TYPE;
    }

    /** Icon of the type; the folders of a few known apps get that app's folder icon. */
    public static int getFileIcon(File file) {
        if (!file.isDirectory()) {
            return FormatEnum.getFormat(getFormatName(file.getName())).ICON;
        }
        switch (file.getName().toLowerCase(Locale.ROOT)) {
            case "baidunetdisk":
                return FormatEnum.BAIDU.ICON;
            case "weixin":
                return FormatEnum.WEIXIN.ICON;
            case "quark":
                return FormatEnum.KUAKE.ICON;
            case "qqfile_recv":
                return FormatEnum.QQFILE.ICON;
            default:
                return FormatEnum.FOLDER.ICON;
        }
    }

    /** The extension as written, without the dot ("" when there is none). */
    public static String getFormatName(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    /** The name without its extension (a folder keeps its whole name). */
    public static String getFileName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return file.isDirectory() || dot <= 0 ? name : name.substring(0, dot);
    }

    // ------------------------------------------------------------------ sizes, counts

    public static String getFileSize(File file) {
        return getFileSize(file.length());
    }

    /** e.g. 1536 gives "1.5 KB". */
    public static String getFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double s = size;
        int i = 0;
        while (s >= 1024 && i < units.length - 1) {
            s /= 1024;
            i++;
        }
        return new DecimalFormat("#.##").format(s) + " " + units[i];
    }

    /** Number of shown items directly in dir. */
    public static int getFileNumber(File dir) {
        File[] files = dir.listFiles();
        int n = 0;
        if (files != null) {
            for (File f : files) {
                if (isShown(f)) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Total bytes of the files below dir; the running total is reported after each folder. */
    public static long folderSize(File dir, CountItemsOrAndSizeTask.OnProgressUpdate<Long> progress) {
        long total = 0;
        ArrayDeque<File> stack = new ArrayDeque<>();
        stack.push(dir);
        while (!stack.isEmpty()) {
            File[] files = stack.pop().listFiles();
            if (files == null) {
                continue;
            }
            for (File f : files) {
                if (f.isDirectory()) {
                    stack.push(f);
                } else {
                    total += f.length();
                }
            }
            if (progress != null) {
                progress.onUpdate(total);
            }
        }
        return total;
    }

    // ------------------------------------------------------------------ open

    /** Opens the file with the viewer of its type; list gives the neighbours for images and media. */
    public static void openFile(Context context, File file, List<FileBean> list, OnOpenFileListener listener) {
        String type = getFileType(file);
        String path = file.getAbsolutePath();
        Intent intent;
        switch (type) {
            case "txt":
                intent = new Intent(context, TxtPreviewActivity.class);
                intent.putExtra("filePath", path);
                intent.putExtra("txtName", file.getName());
                break;
            case "img":
                ArrayList<String> images = pathsOfType(list, file, type);
                ImagePreviewActivity.paths = images;
                intent = new Intent(context, ImagePreviewActivity.class);
                intent.putExtra("currentPosition", images.indexOf(path));
                break;
            case "video":
                VideoPlayActivity.videoList = pathsOfType(list, file, type);
                intent = new Intent(context, VideoPlayActivity.class);
                intent.putExtra("VideoPath", path);
                // Music playing now is paused for the video and resumed when the player closes.
                boolean musicPlaying = MusicPlayerManager.getInstance().isPlaying();
                if (musicPlaying) {
                    MusicPlayerManager.getInstance().pause();
                }
                intent.putExtra("MusicPlaying", String.valueOf(musicPlaying));
                break;
            case "mp3":
                if (!MusicPlayerManager.getInstance().isPlaying()) {
                    initMusic(context);
                }
                intent = new Intent(context, MusicPlayActivity.class);
                intent.putExtra("MusicPlayPath", path);
                intent.putExtra("MusicPlayName", file.getName());
                intent.putStringArrayListExtra("MusicList", pathsOfType(list, file, type));
                break;
            case "pdf":
                intent = new Intent(context, PdfPreviewActivity.class);
                intent.putExtra("FilePath", path);
                intent.putExtra("fileName", file.getName());
                break;
            case "word":
            case "xml":
            case "ppt":
                if (listener != null) {
                    listener.fileType(type, file);
                    return;
                }
                intent = new Intent(context, WordPreviewActivity.class);
                intent.putExtra("FilePath", path);
                intent.putExtra("fileName", file.getName());
                break;
            case "apk":
                DialogUtil.showAPKDialog(context, file);
                return;
            case "zip":
                new UnZipDialog(context, path).show();
                return;
            default:
                MapTable.getFileIntent(context, file);
                return;
        }
        context.startActivity(intent);
    }

    /** Paths of the entries of list with the given type; the opened file when none is there. */
    private static ArrayList<String> pathsOfType(List<FileBean> list, File file, String type) {
        ArrayList<String> paths = new ArrayList<>();
        if (list != null) {
            for (FileBean bean : list) {
                if (!bean.getFile().isDirectory() && getFileType(bean.getFile()).equals(type)) {
                    paths.add(bean.getFile().getAbsolutePath());
                }
            }
        }
        if (!paths.contains(file.getAbsolutePath())) {
            paths.add(0, file.getAbsolutePath());
        }
        return paths;
    }

    // ------------------------------------------------------------------ rename, checks

    /**
     * The path to write source's content to: target itself while it is free, else target with
     * "(1)", "(2)" … before the extension (after the whole name for a folder). Nothing is renamed.
     */
    public static String renameTo(String source, String target) {
        File t = new File(target);
        if (!t.exists()) {
            return target;
        }
        String name = t.getName();
        int dot = new File(source).isDirectory() ? -1 : name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; ; i++) {
            File f = new File(t.getParentFile(), base + "(" + i + ")" + ext);
            if (!f.exists()) {
                return f.getPath();
            }
        }
    }

    /** true when the name can not be used for a file: empty, "." or "..", or a reserved character. */
    public static boolean inputJudge(String name) {
        return name == null || name.trim().isEmpty() || name.equals(".") || name.equals("..")
                || name.matches(".*[\\\\/:*?\"<>|\\x00-\\x1f].*")
                || name.getBytes(Charset.forName("UTF-8")).length > 255;
    }

    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }

    /** Makes the folder if it is missing; true when it exists afterwards. */
    public static boolean isFolderExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Double-tap guard: true when the click may go on, false within 500 ms of the last one that did. */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    // ------------------------------------------------------------------ delete

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteFile(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteFile(f);
            }
        }
        file.delete();
    }

    /** Moves the file into the recycle bin (BookmarkUtil.getRecover), under a free name. */
    public static void deleteFileToTrash(File file, Context context) {
        File target = new File(renameTo(file.getPath(), BookmarkUtil.getRecover(context) + "/" + file.getName()));
        if (!file.renameTo(target)) {
            try {
                copy(file, target);
                deleteFile(file);
            } catch (IOException e) {
                deleteFile(target);
            }
        }
    }

    /** Deletes the files for good (after the dialogs' confirmation). */
    public static void dialogDelete(Context context, List<File> fileList) {
        EventBus.getDefault().post(new EventBusBean(EventBusBean.EXIT_EDIT_MODE));
        for (File file : fileList) {
            deleteTxt(file, context);
            deleteFile(file);
        }
        BToast.showToast(context, R.string.operation_file_success, 2000);
        EventBus.getDefault().post(new EventBusBean(EventBusBean.LIST_REFRESH));
    }

    /** Drops the text reader's bookmarks of a deleted text file. */
    public static void deleteTxt(File file, Context context) {
        if (!file.isFile() || !getFileType(file).equals("txt")) {
            return;
        }
        TxtReaderGreenDaoManager manager = new TxtReaderGreenDaoManager();
        for (TxtReaderModel model : manager.queryTxtReaderModelAll(file.getAbsolutePath())) {
            manager.deleteTxtReader(model.getId());
        }
    }

    private static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            if (!to.mkdirs()) {
                throw new IOException("mkdirs " + to);
            }
            File[] files = from.listFiles();
            if (files != null) {
                for (File f : files) {
                    copy(f, new File(to, f.getName()));
                }
            }
            return;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            pipe(in, out);
        }
    }

    private static void pipe(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[32768];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    // ------------------------------------------------------------------ share, gallery

    /** A content uri of the app's FileProvider (a file uri before Android 7). */
    static Uri uriOf(Context context, File file) {
        return Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, AUTHORITY, file) : Uri.fromFile(file);
    }

    /** Sends the files (folders are left out) to packageName, or through the chooser when empty. */
    public static void shareFiles(List<File> files, Activity activity, String packageName) {
        ArrayList<Uri> uris = new ArrayList<>();
        File first = null;
        for (File f : files) {
            if (f.isFile()) {
                uris.add(uriOf(activity, f));
                first = first == null ? f : first;
            }
        }
        if (first == null) {
            BToast.showToast(activity, R.string.select_no_file, 2000);
            return;
        }
        Intent intent = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        if (uris.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
            intent.setType(MapTable.getMIMEType(first));
        } else {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            intent.setType("*/*");
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
            activity.startActivity(intent);
        } else {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
        }
    }

    /**
     * Copies the images and videos into the shared Pictures / Movies collections on a worker
     * thread; progress and the end (count added, type of the last file) arrive on the main thread.
     *
     * @throws IOException when a file can not be read (nothing is started then)
     */
    public static void AddPicFilesToGallery(Context context, ArrayList<String> paths, FileUtilProgressChangeListener listener) throws IOException {
        for (String p : paths) {
            if (!new File(p).canRead()) {
                throw new FileNotFoundException(p);
            }
        }
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            long added = 0;
            String type = "";
            for (int i = 0; i < paths.size(); i++) {
                File file = new File(paths.get(i));
                type = getFileType(file);
                if ((type.equals("img") || type.equals("video")) && addToGallery(context, file, type.equals("img"))) {
                    added++;
                }
                final long current = i + 1;
                handler.post(() -> listener.onProgressChange(current, paths.size()));
            }
            final long num = added;
            final String lastType = type;
            handler.post(() -> listener.onProgressEnd(num, lastType));
        }).start();
    }

    private static boolean addToGallery(Context context, File file, boolean image) {
        String mime = MapTable.getMIMEType(file);
        if (mime.contains("*")) {
            mime = image ? "image/jpeg" : "video/mp4";
        }
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
                values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, image ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES);
                Uri uri = resolver.insert(image ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return false;
                }
                boolean done = false;
                try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                    if (out == null) {
                        return false;
                    }
                    pipe(in, out);
                    done = true;
                } finally {
                    if (!done) {
                        resolver.delete(uri, null, null);
                    }
                }
                return true;
            }
            File dir = Environment.getExternalStoragePublicDirectory(image ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return false;
            }
            File target = new File(renameTo(file.getPath(), new File(dir, file.getName()).getPath()));
            copy(file, target);
            MediaScannerConnection.scanFile(context, new String[]{target.getPath()}, new String[]{mime}, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Saves a JPEG under DCIM/Screenshots; its path, or null when it could not be written. */
    public static String saveBitmapToDCIM(Activity activity, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Screenshots");
        if (bitmap == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return null;
        }
        File file = new File(dir, "Screenshot_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
        return file.getAbsolutePath();
    }

    // ------------------------------------------------------------------ FAB actions

    /**
     * The floating menu: 0 new folder, 1 new .txt file, 2 import from the album, 3 paste, 4 camera;
     * dir is the folder shown.
     */
    public static void addFile(int code, Activity activity, File dir) {
        switch (code) {
            case 0:
                DialogUtil.showCreateDirDialog(activity, dir);
                break;
            case 1:
                DialogUtil.showCreateFileDialog(activity, dir);
                break;
            case 2:
                // The picked files are pasted (copied) into dir as an "Album" paste, after which
                // MainActivity offers to delete them from the album.
                EasyPhotos.createAlbum((FragmentActivity) activity, false, false, GlideEngine.getInstance())
                        .setFileProviderAuthority(AUTHORITY)
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                List<File> files = new ArrayList<>();
                                for (Photo photo : photos) {
                                    files.add(new File(photo.path));
                                }
                                if (files.isEmpty()) {
                                    return;
                                }
                                CopyPasteUtil.setmSourceFile(null);
                                CopyPasteUtil.setmSourceFileList(files);
                                CopyPasteUtil.setIsCut(false);
                                CopyPasteUtil.setType("Album");
                                EventBus.getDefault().post(new EventBusBean(EventBusBean.PASTE));
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                break;
            case 3:
                EventBus.getDefault().post(new EventBusBean(EventBusBean.PASTE));
                break;
            case 4:
                takePhoto(activity, dir);
                break;
        }
    }

    /** The camera app writes the photo straight into dir; the list is refreshed on return. */
    private static void takePhoto(Activity activity, File dir) {
        File photo = new File(dir, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(activity, photo));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            BToast.showToast(activity, R.string.can_not_file, 2000);
            return;
        }
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity a) {
                if (a == activity) {
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                    EventBus.getDefault().post(new EventBusBean(EventBusBean.LIST_REFRESH));
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
        activity.startActivity(intent);
    }

    /** The display name of a shared or picked Uri, or null when it is not known. */
    public static String getFileRealNameFromUri(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return new File(uri.getPath()).getName();
        }
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int i = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                return i >= 0 ? cursor.getString(i) : null;
            }
        } catch (Exception e) {
            LogUtil.d("getFileRealNameFromUri: " + e);
        }
        return null;
    }

    // ------------------------------------------------------------------ misc

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** Storage volumes, the primary one first (a second one is the SD card). */
    public static ArrayList<Volume> getVolume(Activity activity) {
        ArrayList<Volume> volumes = new ArrayList<>();
        for (File dir : activity.getExternalFilesDirs(null)) {
            if (dir != null) {
                String path = dir.getAbsolutePath();
                int i = path.indexOf("/Android/data/");
                volumes.add(new Volume(i > 0 ? path.substring(0, i) : path));
            }
        }
        return volumes;
    }

    /** Where a long name is cut: setting "Truncation_Mode_Setting" 0 start, 1 middle, 2 end. */
    public static TextUtils.TruncateAt setTruncationMode(Context context) {
        int mode = (int) SharePreferenceUtil.get(context, "Truncation_Mode_Setting", 1);
        return mode == 0 ? TextUtils.TruncateAt.START : mode == 2 ? TextUtils.TruncateAt.END : TextUtils.TruncateAt.MIDDLE;
    }

    /** Empties the app's internal and external cache folders. */
    public static void clearCache(Activity activity) {
        for (File dir : new File[]{activity.getCacheDir(), activity.getExternalCacheDir()}) {
            File[] files = dir == null ? null : dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFile(f);
                }
            }
        }
    }

    /**
     * Applies the "Music_lock_screen" setting: when on, the player service (which shows the track
     * and its controls on the lock screen) is started at once.
     */
    public static void initLockScreenMusic(Activity activity) {
        if ((boolean) SharePreferenceUtil.get(activity, "Music_lock_screen", false)) {
            initMusic(activity);
        }
    }

    /** Starts the music player's service before a first track is played. */
    public static void initMusic(Context context) {
        MusicPlayerManager.getInstance().initialize(context);
    }

    // ------------------------------------------------------------------ text files

    /** Reads the text file on a worker thread in its encoding, detected as the text reader does. */
    public static void readTxt(String path, OnReadClickListener listener) {
        new Thread(() -> {
            try {
                File file = new File(path);
                listener.onReadClick(new String(readBytes(file), TxtReaderContext.detectCharset(file)));
            } catch (IOException | RuntimeException e) {
                listener.onErrorClick();
            }
        }).start();
    }

    /** Writes text back to the file in the encoding it had. */
    public static void saveFileTxt(Activity activity, String path, String text) {
        File file = new File(path);
        try {
            String charset = file.exists() ? TxtReaderContext.detectCharset(file) : "UTF-8";
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(text.getBytes(charset));
            }
            BToast.showToast(activity, R.string.operation_file_success, 2000);
            EventBus.getDefault().post(new EventBusBean(EventBusBean.LIST_REFRESH));
        } catch (IOException e) {
            BToast.showToast(activity, R.string.text_edit_error, 2000);
        }
    }

    private static byte[] readBytes(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            pipe(in, out);
            return out.toByteArray();
        }
    }
}
