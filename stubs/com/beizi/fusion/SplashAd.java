// Stand-in for the Beizi (AdScope) ad SDK com.beizi.fusion (not served; ad services are not rebuilt): a splash ad. Loading ends, on the main thread, in onAdFailedToLoad
// (no ad), so the app's own fallback runs; show() has nothing to show.
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    /** The SDK's "no ad" error code. */
    public static final int NO_AD = 10160;
    private final String adId;
    private final AdListener listener;

    public SplashAd(Context context, View skipView, String adId, AdListener listener, long timeout) {
        this.adId = adId;
        this.listener = listener;
    }

    public void loadAd(int widthDp, int heightDp) {
        Log.i("BeiZis", "no ad for " + adId + " (ad service not reached)");
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(NO_AD));
    }

    public void show(ViewGroup container) {
    }
}
