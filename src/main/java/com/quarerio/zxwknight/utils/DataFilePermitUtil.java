/*
 * Converts local file paths under external storage into Storage Access Framework content URIs and
 * back, and handles the user's grant of access to the Android/data folder. startForRoot opens the
 * system folder picker on the Android/data tree, and isGrant later checks whether a read grant for
 * that exact tree has been persisted. Once access exists, changeToUri, changeToUri2 and
 * changeToUri3 build document or tree URI strings from paths, and getDocumentFilePath walks a
 * granted tree by name. getPathFromUri goes the other way, resolving a picked URI to a file path
 * through the document ID or a MediaStore query.
 */
package com.quarerio.zxwknight.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.List;

public class DataFilePermitUtil {

    /**
     * External storage root with a trailing slash, read once when the class loads.
     */
    public static String root = Environment.getExternalStorageDirectory().getPath()+"/";

    public static String changeToUri(String path) {
        /**
         * 将android10的 /storage/emulated/0/Android/data/com.xxxx.xxx 转换为uri
         * 根目录的uri : content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata
         * 子目录中的uri : content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata%2Fcom.xxxxx.xxxxx%2F【在这个前面拼下面内容】
         * 【/storage/emulated/0/扩展内存根目录】：-》primary%3A
         */
        if(path.endsWith("/")){
            // Drops one trailing slash so the last segment does not end in an encoded separator.
            path = path.substring(0,path.length()-1);
        }

        //去掉根目录，将/替换为%2F
        path = path.replace("/storage/emulated/0/","").replace("/","%2F");

        // Worked example: "/storage/emulated/0/Android/data/abc/" becomes "Android%2Fdata%2Fabc",
        // appended after the Android/data tree prefix as a document ID under the primary volume.
        return "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3A"+path;
    }

    /**
     * 判断是否有android/data目录的操作权限
     * @param context
     * @return
     */
    public static boolean isGrant(Context context) {

        // Only grants that were persisted show up here; a grant used once without being persisted
        // is not listed.
        List<UriPermission> list = context.getContentResolver().getPersistedUriPermissions();

        for (UriPermission uriPermission : list) {
            if (uriPermission.isReadPermission()) {
                // The URI must match the Android/data tree string exactly, so a grant on a
                // subfolder or on the storage root does not count.
                if (uriPermission.getUri().toString().equals("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     *通过path路径查找uri文件夹下的Document文件。
     * @param context
     * @param path
     * @return
     */
    public static DocumentFile getDocumentFilePath(Context context, String path,String uri) {
        //拿到UriPermission 后，调用DocumentFile
        DocumentFile documentTree = DocumentFile.fromTreeUri(context, Uri.parse(uri));
        //逐级查找 findfile(文件名称)
        String[] dirs = path.split("/");
        //sdcard后
        DocumentFile search = documentTree;
        // Skips the first three elements of the split, which are the empty string before the
        // leading slash and two more segments. It then looks up one child per remaining segment,
        // so "/a/b/c/d" searches "c" and then "d" inside "c". It stops early when a lookup returns
        // null.
        for (int i = 3; i < dirs.length && search != null; i++) {
            search = search.findFile(dirs[i]);
        }
        // Null means some segment was not found, or the tree itself could not be opened.
        return search;
    }

    /**
     * 获得一个doucment文件
     * @param context
     * @param path 本地路径
     * @return
     */
    public static DocumentFile getDoucmentFile(Context context,String path){
        // Builds a single-document handle from the changeToUri string. Existence is not checked,
        // so callers must test exists() before reading.
        return DocumentFile.fromSingleUri(context,Uri.parse(changeToUri(path)));
    }
    /**
     * 通过之前存在uri的前缀，追加路径。
     * @param path
     * @return
     */
    public static String changeToUri2(String path) {
        // The argument is a regex, but it has no special characters, so it removes the literal
        // Android/data prefix wherever it appears.
        path = path.replaceAll("/storage/emulated/0/Android/data","");
        // Splitting "/abc/files" gives an empty first element, which the loop skips.
        String[] segments = path.split("/");
        StringBuilder stringBuilder = new StringBuilder("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata");

        for(String segment : segments){
            if(segment.length()==0){
                continue;
            }
            // Only separators are encoded; each segment is appended as it is. Worked example:
            // "/storage/emulated/0/Android/data/abc/files" yields the prefix followed by
            // "%2Fabc%2Ffiles".
            stringBuilder.append("%2F").append(segment);
        }
        // Unlike changeToUri, this always keeps Android/data in the document ID and ignores
        // trailing or doubled slashes.
        return String.valueOf(stringBuilder);
    }
    // /storage/emulated/0/
    public static String changeToUri3(String path) {
        // Returns a tree URI rather than a document URI. Worked example:
        // "/storage/emulated/0/Download/x" becomes "...tree/primary%3ADownload%2Fx".
        path = path.replace("/storage/emulated/0/","").replace("/","%2F");
        return "content://com.android.externalstorage.documents/tree/primary%3A"+path;
    }

    /**
     * Returns null for schemes other than content and file, and for document URIs that none of the
     * branches below can map.
     */
    public static String getPathFromUri(final Context context, final Uri uri) {
        String ret = null;

        if (DocumentsContract.isDocumentUri(context, uri)) {
            final String docId = DocumentsContract.getDocumentId(uri);
            // Document IDs look like "type:id". If the ID does not split into exactly two parts,
            // type and id both stay null.
            final String[] split = docId.split(":");
            String type = null;
            String id = null;
            if (split.length == 2) {
                type = split[0];
                id = split[1];
            }
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    if ("primary".equals(type)) {
                        // Only the primary volume is mapped to a path. IDs on other volumes leave
                        // ret null.
                        ret = Environment.getExternalStorageDirectory() + File.separator + id;
                    }
                    break;

                case "com.android.providers.downloads.documents":
                    // A "raw" ID is already a file path. Any other prefixed ID is looked up by _id
                    // in the external Files table. An unprefixed ID is parsed as a number for the
                    // public downloads table, and Long.valueOf throws if it is not numeric.
                    ret = "raw".equals(type) ? id : (type != null
                            ? getMediaPathFromUri(context, MediaStore.Files.getContentUri("external"), "_id=?", new String[]{id})
                            : getMediaPathFromUri(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId)), null, null));
                    break;

                case "com.android.providers.media.documents":
                    Uri mediaUri = null;
                    switch (type) {
                        case "video":
                            mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            break;
                        case "document":
                            mediaUri = MediaStore.Files.getContentUri("external");
                            break;
                        case "image":
                            mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            break;
                        case "audio":
                            mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            break;
                        default:
                    }
                    // Media types other than the four listed leave mediaUri null and the result
                    // null.
                    if (mediaUri != null) {
                        ret = getMediaPathFromUri(context, mediaUri, "_id=?", new String[]{id});
                    }
                    break;
                default:
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Content URIs that are not document URIs go straight to the provider query without a
            // selection.
            ret = getMediaPathFromUri(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            ret = uri.getPath();
        }

        return ret;
    }

    /**
     * Tries to derive a path from the URI's own path first, and queries the provider's DATA column
     * only when that guess does not name an existing file.
     */
    private static String getMediaPathFromUri(final Context context, final Uri uri, final String selection, final String[] selectionArgs) {
        String authority = uri.getAuthority();
        String path = uri.getPath();
        if (path.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            ;
        } else {
            // Replaces the first path segment with the storage root. Worked example:
            // "/external/images/media/12" has its second slash at index 9, so it becomes root +
            // "/images/media/12".
            int mIndex = path.indexOf(File.separator, 1);
            if (mIndex == -1) {
                path = null;
            } else {
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + path.substring(mIndex);
            }
        }
        // Content URI paths rarely exist as real files, so in practice the query below runs for
        // most of them.
        if (path == null || !new File(path).exists()) {
            // 以上方法获取4.4以上得到内存卡路径有问题，在此利用contentProvider获取真实路径
            String[] projection = {MediaStore.Images.Media.DATA};

            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                String result = null;
                try {
                    // getColumnIndexOrThrow throws when the column is absent. That exception is
                    // caught, so result stays null and null is returned.
                    int column_index = cursor.getColumnIndexOrThrow(projection[0]);
                    result = column_index != -1 ? cursor.getString(column_index) : path;
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                } finally {
                    cursor.close();
                }
                // A returned row always wins, even when its value is null. With no row, the method
                // falls through and returns the derived path, which may not exist.
                return result;
            }
            // Closes a cursor that came back with no rows; the branch above closes it in finally.
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    public static void startForRoot(Activity activity,int requestcode ){
        //android 10分区规则：若数据在Android目录下，则需要启动uri的方式授予权限，用uri来保存文件。
        //android 10 外存限制
        //1、uri：content:///external/audio/abumart 为一般音频文件夹。

        //Android/data存在读写困难，在授权的时候，所有uri的都只能选择根目录下的 #####Android/data文件夹
        //content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3ACos1
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");
        // This value is not passed to the intent.
        Uri downloadpath = Uri.parse(changeToUri(Environment.getExternalStorageDirectory().getPath()) + "/document/primary%3A"+ Environment.getExternalStorageDirectory().getPath().replace("/storage/emulated/0/","").replace("/", "%2F"));
        // Converts the tree URI into the document URI of the tree root, which is the form the
        // picker accepts as its starting folder.
        DocumentFile documentFile = DocumentFile.fromTreeUri(activity,uri);
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // The persistable flag lets the granted URI survive restarts once it is persisted. The
        // prefix flag extends the grant to every document beneath it.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        intent.putExtra("android.provider.extra.INITIAL_URI",documentFile.getUri());
        // The picked tree arrives in the activity's onActivityResult under requestcode. isGrant
        // only reports true after that grant has been persisted.
        activity.startActivityForResult(intent, requestcode);
    }


}
