/*
 * Keeps the user's folder bookmarks as a JSON list of BookMarkBean under the book_marks_json
 * preference, and supplies the app's own storage folders. makeCommonBookmarks only returns a
 * default list as JSON and does not store it. addBookmark, deleteBookmark and renameBookmark do
 * nothing while that preference is empty. Each edit reads the whole list, changes it and writes it
 * back, matching entries by path.
 */
package com.quarerio.zxwknight.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.models.BookMarkBean;
import com.quarerio.zxwknight.widgets.BToast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BookmarkUtil {

    /**
     * Paths are plain strings built from the external storage root. None of these folders is
     * checked or created here, apart from the app folder, which getMyFilePath creates.
     */
    public static String makeCommonBookmarks(Context context) {
        String rootPath = Environment.getExternalStorageDirectory() + "/";
        String unzipPath = getMyFilePath(context);
        String photoPath = rootPath + Environment.DIRECTORY_DCIM;
        String downloadPath = rootPath + Environment.DIRECTORY_DOWNLOADS;
        String qqPath = rootPath + "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv";
        String weixinPath = rootPath + "tencent/MicroMsg/WeiXin";
        String cloudPath = rootPath + "BaiduNetdisk";
        String pan115Path = rootPath + "115yun/download";//115网盘
        // Builds a path under another package's external files folder by replacing this app's
        // package name in its own path.
        String xunleiPath = (context.getExternalFilesDir("").getAbsolutePath() + "/ThunderDownload")
                .replace("com.quarerio.zxwknight", "com.xunlei.downloadprovider");

        BookMarkBean unzip = new BookMarkBean();
        unzip.setName(context.getString(R.string.myfolder));
        unzip.setPath(unzipPath);
        unzip.setTime(System.currentTimeMillis());

        BookMarkBean photo = new BookMarkBean();
        photo.setName(context.getString(R.string.systemalbum));
        photo.setPath(photoPath);
        photo.setTime(System.currentTimeMillis());

        BookMarkBean download = new BookMarkBean();
        download.setName(context.getString(R.string.systemdownload));
        download.setPath(downloadPath);
        download.setTime(System.currentTimeMillis());

        BookMarkBean qq = new BookMarkBean();
        qq.setName(context.getString(R.string.qq));
        qq.setPath(qqPath);
        qq.setTime(System.currentTimeMillis());

        BookMarkBean weixin = new BookMarkBean();
        weixin.setName(context.getString(R.string.weixin));
        weixin.setPath(weixinPath);
        weixin.setTime(System.currentTimeMillis());

        BookMarkBean cloud = new BookMarkBean();
        cloud.setName(context.getString(R.string.baidunetcloud));
        cloud.setPath(cloudPath);
        cloud.setTime(System.currentTimeMillis());

        BookMarkBean pan115 = new BookMarkBean();
        pan115.setName(context.getString(R.string.disk115));
        pan115.setPath(pan115Path);
        pan115.setTime(System.currentTimeMillis());

        BookMarkBean xunlei = new BookMarkBean();
        xunlei.setName(context.getString(R.string.xunlei));
        xunlei.setPath(xunleiPath);
        xunlei.setTime(System.currentTimeMillis());

        List<BookMarkBean> list = new ArrayList<>();
        list.add(unzip);
        list.add(photo);
        list.add(download);
        // From API level R onward the qq, weixin and xunlei entries are left out, giving 5 entries
        // instead of 8.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            list.add(qq);
            list.add(weixin);
        }
        list.add(cloud);
        list.add(pan115);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            list.add(xunlei);
        }
        Gson gson = new Gson();
        // The TypeToken keeps the generic list type, so the JSON has the same shape that
        // getBookMark and the edit methods parse back.
        return gson.toJson(list, new TypeToken<List<BookMarkBean>>() {

        }.getType());
    }

    /**
     * Uses the app-specific UnzipHelper folder when external storage is mounted and the context is
     * non-null. If that lookup throws, for example because getExternalFilesDir returned null, it
     * falls back to UnzipHelper at the storage root. The folder is created with any parents if
     * missing.
     */
    public static String getMyFilePath(Context context) {
        String filePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && context != null) {
            try {
                filePath = context.getExternalFilesDir("UnzipHelper").getAbsolutePath();
            }catch (Exception e){
                filePath = Environment.getExternalStorageDirectory() + File.separator + "UnzipHelper";
            }
        } else {
            filePath = Environment.getExternalStorageDirectory() + File.separator + "UnzipHelper";
        }
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return filePath;
    }

    public static String getMyDownloadPath(Context context) {
        // mkdir is enough here because getMyFilePath has just created the parent folder.
        String Path = BookmarkUtil.getMyFilePath(context) + "/Download";
        File file = new File(Path);
        if (!file.exists()) {
            // 创建文件夹
            file.mkdir();
        }
        return Path;
    }

    /**
     * Makes the same choice as getMyFilePath for a Recovery folder, but checks getExternalFilesDir
     * for null beforehand instead of catching the failure.
     */
    public static String getRecover(Context context) {
        String filePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && context != null
                && context.getExternalFilesDir("Recovery") != null) {
            filePath = context.getExternalFilesDir("Recovery").getAbsolutePath();
        } else {
            filePath = Environment.getExternalStorageDirectory() + File.separator + "Recovery";
        }
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return filePath;
    }

    /**
     * Adds only when a stored list already exists; an empty preference adds nothing and shows no
     * toast. A path already in the list shows the exists toast and leaves the list untouched. The
     * new bookmark is named after the last path segment, so /sdcard/Movies becomes Movies.
     */
    public static void addBookmark(Context context, String path) {
        String json = (String) SharePreferenceUtil.get(context,"book_marks_json", "");

        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            List<BookMarkBean> list = gson.fromJson(json, new TypeToken<List<BookMarkBean>>() {
            }.getType());
            // 先判断是否存在，避免重复
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPath().equals(path)) {
                    BToast.showToast(context,R.string.bookmark_exists, Toast.LENGTH_SHORT);
                    return;
                }
            }
            BookMarkBean bean = new BookMarkBean();
            bean.setName(new File(path).getName());
            bean.setPath(path);
            bean.setTime(System.currentTimeMillis());
            list.add(bean);
            String newJson = gson.toJson(list, new TypeToken<List<BookMarkBean>>() {
            }.getType());
            SharePreferenceUtil.put(context, "book_marks_json", newJson);
            BToast.showToast(context,R.string.bookmarks_added, Toast.LENGTH_SHORT);
        }
    }

    /**
     * An empty preference returns a new empty list; otherwise the stored JSON is parsed and
     * returned.
     */
    public static List<BookMarkBean> getBookMark(Context context){
        String json =(String) SharePreferenceUtil.get(context,"book_marks_json", "");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            return gson.fromJson(json, new TypeToken<List<BookMarkBean>>() {
            }.getType());
        }
        return new ArrayList<>();
    }

    public static void deleteBookmark(Context context,BookMarkBean bean){

        String json =(String) SharePreferenceUtil.get(context,"book_marks_json", "");

        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            List<BookMarkBean> list = gson.fromJson(json, new TypeToken<List<BookMarkBean>>() {
            }.getType());

            // Removes only the first entry with a matching path. The list is written back even
            // when nothing matched.
            for(int i=0;i<list.size();i++){
                if(list.get(i).getPath().equals(bean.getPath())){
                    list.remove(i);
                    break;
                }
            }
            String newJson = gson.toJson(list, new TypeToken<List<BookMarkBean>>() {
            }.getType());
            SharePreferenceUtil.put(context,"book_marks_json",newJson);
        }
    }
    public static void renameBookmark(Context context,BookMarkBean bean,String rename){

        String json =(String) SharePreferenceUtil.get(context,"book_marks_json", "");

        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            List<BookMarkBean> list = gson.fromJson(json, new TypeToken<List<BookMarkBean>>() {
            }.getType());

            // Renames the first entry whose path matches; the path itself stays unchanged, since
            // it is what identifies the entry.
            for(int i=0;i<list.size();i++){
                if(list.get(i).getPath().equals(bean.getPath())){
                    list.get(i).setName(rename);
                    break;
                }
            }
            String newJson = gson.toJson(list, new TypeToken<List<BookMarkBean>>() {
            }.getType());
            SharePreferenceUtil.put(context,"book_marks_json",newJson);
        }
    }

}
