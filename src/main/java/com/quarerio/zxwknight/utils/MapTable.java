package com.quarerio.zxwknight.utils;

import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * Opens files in other apps: a VIEW intent with the file's MIME type, through the app's
 * FileProvider, shown in the system chooser.
 */
public class MapTable {
    /** Extension to MIME type for the types the system table may not know. */
    private static final String[][] MIME_MAP_TABLE = {
            {"doc", "application/msword"}, {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {"xls", "application/vnd.ms-excel"}, {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {"ppt", "application/vnd.ms-powerpoint"}, {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {"wps", "application/vnd.ms-works"}, {"pdf", "application/pdf"}, {"epub", "application/epub+zip"},
            {"apk", "application/vnd.android.package-archive"}, {"zip", "application/zip"}, {"rar", "application/x-rar-compressed"},
            {"7z", "application/x-7z-compressed"}, {"txt", "text/plain"}, {"html", "text/html"}, {"htm", "text/html"},
            {"mht", "message/rfc822"}, {"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"}, {"png", "image/png"}, {"gif", "image/gif"},
            {"mp3", "audio/mpeg"}, {"wav", "audio/x-wav"}, {"m4a", "audio/mp4"}, {"mp4", "video/mp4"}, {"3gp", "video/3gpp"},
            {"mkv", "video/x-matroska"}, {"avi", "video/x-msvideo"}};

    /** Opens the file in another app chosen by its MIME type (any type when unknown). */
    public static void getFileIntent(Context context, File file) {
        openWith(context, file, getMIMEType(file));
    }

    /** Opens the file as plain text in another app. */
    public static void getTextFileIntent(Context context, File file) {
        openWith(context, file, "text/plain");
    }

    /** Opens the text file in an app that shows HTML (a browser). */
    public static void openTextFileHtml(Context context, File file) {
        openWith(context, file, "text/html");
    }

    /** MIME type by extension; any type when unknown. */
    static String getMIMEType(File file) {
        String end = FileUtil.getFormatName(file.getName()).toLowerCase(Locale.ROOT);
        for (String[] pair : MIME_MAP_TABLE) {
            if (pair[0].equals(end)) {
                return pair[1];
            }
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);
        return type != null ? type : "*/*";
    }

    private static void openWith(Context context, File file, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileUtil.uriOf(context, file), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, file.getName());
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(chooser);
    }
}
