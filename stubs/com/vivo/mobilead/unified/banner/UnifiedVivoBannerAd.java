// Stand-in for the vivo ad SDK com.vivo.mobilead (not served; ad services are not rebuilt): a banner ad. Each load ends in onAdFailed.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.NoAd;

public class UnifiedVivoBannerAd {
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        NoAd.post(params, listener::onAdFailed);
    }
}
