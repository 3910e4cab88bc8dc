/*
 * Loads the native library once, when the class initialises, and exposes its command, string and
 * version entry points as static native methods.
 */
package com.talvotia.unzipmasterjar;

import android.content.Context;

public class UnzipZipApi
{
    static
    {
        System.loadLibrary("ZMCoreUnZip");
    }

    public static native int executeConfig(String cmds, ExtractCallback uhCallBack, String configArgs, Context context);
    public static native String executeGBS(String vcssu, Context context);
    public static native String getVersionInfo();
}
