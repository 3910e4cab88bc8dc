// Stand-in for the vivo ad SDK com.vivo.mobilead (not served; ad services are not rebuilt): a splash ad. Each load ends in onAdFailed.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.NoAd;

public class UnifiedVivoSplashAd {
    private final AdParams params;
    private final UnifiedVivoSplashAdListener listener;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        NoAd.post(params, listener::onAdFailed);
    }
}
