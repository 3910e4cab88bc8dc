package com.talvotia.unzipmasterjar;

import android.content.Context;

/**
 * The library's own .dzip container: add files to it and extract it. Return values are ExitCode
 * values.
 */
public class DZIPUnzipZipApi
{
    static
    {
        System.loadLibrary("ZMCoreUnZip");
    }

    public static native int executeAdd(String[] files, String outFile, String password, int level, int flags, long totalSize, ExtractCallback callBack, Context context);
    public static native int executeExtract(String dzipFile, String outPath, long totalSize, ExtractCallback callBack, Context context);
}
