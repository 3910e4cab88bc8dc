/*
 * Two static helpers: one reports whether external storage is mounted and its root directory is
 * writable, the other turns a byte count into a short readable size string.
 */
package com.quarerio.zxwknight.httpserver.util;

import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {

    //查看SD是否存在并且可以写人
    public static boolean storageAvailable() {
        boolean flag = false;
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            File sdcardDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            // Only this check can set the result to true; an unmounted state or a read-only root
            // leaves it false.
            if (sdcardDir.canWrite()) {
                flag = true;
            }
        } else {
            flag = false;
        }

        return flag;
    }

    /**
     * 换算文件大小
     *
     * @param fileSize
     */
    public static String formatFileSize(long fileSize) {
        // Zero and negative sizes return "0" with no unit, which also keeps Math.log10 away from
        // non-positive input.
        if (fileSize <= 0) return "0";
        final String[] units = new String[]{"b", "kb", "M", "G", "T"};
        // The power of 1024 comes from the base-1024 logarithm, truncated: 1536 gives about 1.06,
        // so group 1 and "kb", and the value printed is 1536 / 1024, giving "1.5 kb".
        int digitGroups = (int) (Math.log10(fileSize) / Math.log10(1024));
        return (new DecimalFormat("#,##0.##").format(fileSize / Math.pow(1024, digitGroups)) + " " + units[digitGroups]);
    }
}
