// Stand-in for the Tencent GDT (YLH) ad SDK com.qq.e (not served; ad services are not rebuilt): ends every load. Each ad here reports "no ad" on the main thread, so
// the app's own fallback runs.
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

public final class NoAd {
    private NoAd() {
    }

    public static void post(String posId, Consumer<AdError> callback) {
        AdError error = new AdError("no ad for position " + posId + " (ad service not reached)");
        Log.i("GDTAdSdk", error.getErrorMsg());
        new Handler(Looper.getMainLooper()).post(() -> callback.accept(error));
    }
}
