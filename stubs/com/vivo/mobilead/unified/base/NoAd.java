// Stand-in for the vivo ad SDK com.vivo.mobilead (not served; ad services are not rebuilt): ends every load. Each ad here reports "no ad" (code 40218) through
// onAdFailed on the main thread, so the app's own fallback runs.
package com.vivo.mobilead.unified.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

public final class NoAd {
    public static final int NO_AD = 40218;

    private NoAd() {
    }

    public static void post(AdParams params, Consumer<VivoAdError> callback) {
        VivoAdError error = new VivoAdError(NO_AD, "no ad for position " + params.getPositionId() + " (ad service not reached)");
        Log.i("VivoAdManager", error.getMsg());
        new Handler(Looper.getMainLooper()).post(() -> callback.accept(error));
    }
}
