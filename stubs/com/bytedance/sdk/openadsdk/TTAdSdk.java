// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk (not served; ad services are not rebuilt): the SDK entry. Init succeeds (nothing to reach for it); every ad load
// ends, on the main thread, in the listener's onError with "no ad", so the app's own fallback runs.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class TTAdSdk {
    /** The SDK's "no ad" error code. */
    public static final int NO_AD = 20001;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdNative NATIVE = new TTAdNative() {
        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            noAd(adSlot, listener);
        }

        @Override
        public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
            noAd(adSlot, listener);
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            noAd(adSlot, listener);
        }

        @Override
        public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            noAd(adSlot, listener);
        }
    };

    private static final TTAdManager MANAGER = context -> NATIVE;

    private TTAdSdk() {
    }

    private static void noAd(AdSlot adSlot, TTAdNative.CommonListener listener) {
        String msg = "no ad for code id " + adSlot.getCodeId() + " (ad service not reached)";
        Log.i("TTAdSdk", msg);
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD, msg));
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        if (callback != null) {
            callback.success();
        }
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
