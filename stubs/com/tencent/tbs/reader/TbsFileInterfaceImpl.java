// Stand-in for the Tencent document reader SDK (not served): a plain stand-in of the rendering
// engine. Loading the engine succeeds; opening reports through the callback whether the file can
// be read and its type is one the reader takes. Nothing is rendered.
package com.tencent.tbs.reader;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class TbsFileInterfaceImpl {
    private static final List<String> TYPES = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "epub");
    private static final TbsFileInterfaceImpl instance = new TbsFileInterfaceImpl();
    private static boolean engineLoaded;

    public static TbsFileInterfaceImpl getInstance() {
        return instance;
    }

    public static boolean isEngineLoaded() {
        return engineLoaded;
    }

    /** Loads the engine and answers 7002 with 0 on the main thread. */
    public static void initEngineAsync(Context context, final ITbsReaderCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                engineLoaded = true;
                callback.onCallBackAction(7002, 0, null);
            }
        });
    }

    /** Opens bundle "filePath" of type "fileExt": 5025 for a type it does not take, else 19 with 0 (opened) or -1. */
    public int openFileReader(Context context, Bundle bundle, ITbsReaderCallback callback, ViewGroup container) {
        String ext = bundle.getString("fileExt", "").toLowerCase();
        if (!TYPES.contains(ext)) {
            callback.onCallBackAction(5025, -1, null);
            return -1;
        }
        int result = engineLoaded && new File(bundle.getString("filePath", "")).canRead() ? 0 : -1;
        callback.onCallBackAction(19, result, null);
        return result;
    }

    public void closeFileReader() {
    }
}
