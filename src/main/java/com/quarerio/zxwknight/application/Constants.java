package com.quarerio.zxwknight.application;

import android.os.Environment;

/**
 * App-wide constants.
 */
public class Constants {
    /** Root of the shared storage, shown as the root of the breadcrumb. */
    public static final String ROOT_FILE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
    /** The apps' data folder; on Android 11 and later it can only be reached through the system picker. */
    public static final String SYSTEM_DATA_PATH = ROOT_FILE_DIR + "/Android/data";
    /** Package name of the maker's compressor app, promoted in the share menu and the app list. */
    public static final String COMPRESS_NAME = "com.zxwknight.compress";
}
