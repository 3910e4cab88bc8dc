/*
 * Verbose-level debug logging switched by a flag, under a fixed default tag or a given one.
 * writeLog appends a timestamped line to errorFolder/errorBug.txt under the path from
 * BookmarkUtil.getMyFilePath.
 */
package com.quarerio.zxwknight.utils;

import android.content.Context;
import android.util.Log;

import com.quarerio.zxwknight.httpserver.util.TimeUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class LogUtil {
    private static String TAG_ROOT = "wang";// TAG
    /**
     * When false, both d() overloads print nothing; writeLog does not check it.
     */
    private static boolean flag = true;
    
    public static void d(String msg) {
        if (flag) {
            // d logs at verbose level through Log.v, despite its name.
            Log.v(TAG_ROOT, msg);
        }
    }

    public static void d(String tag, String msg) {

        if (flag) {
            Log.v(tag, msg);
        }
    }

    /**
     * 写出异常信息到文件中
     *
     * @param msg
     */
    public static void writeLog(Context context, String msg) {
        BufferedWriter bw = null;
        String path = BookmarkUtil.getMyFilePath(context);//获取相关的文件路径
        try {
            File errorFold = new File(path, "errorFolder");
            if (!errorFold.exists()) {
                // mkdir creates only errorFolder, so the parent path must already exist. Any
                // failure is printed and the message is dropped.
                errorFold.mkdir();
            }
            File file = new File(errorFold, "errorBug.txt");
            if (!file.exists()) {
                file.createNewFile();
            }
            //再追加写出
            FileWriter writer = new FileWriter(file, true);
            bw = new BufferedWriter(writer);
            bw.write(TimeUtils.getTime(context) + "   " + msg + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedWriter also flushes and closes the FileWriter under it.
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
