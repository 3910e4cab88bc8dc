// Stand-in for the vivo ad SDK com.vivo.mobilead (not served; ad services are not rebuilt): an interstitial ad (picture or video). Each load ends in onAdFailed.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.NoAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
    }

    public void loadAd() {
        NoAd.post(params, listener::onAdFailed);
    }

    public void loadVideoAd() {
        NoAd.post(params, listener::onAdFailed);
    }

    public void showAd() {
    }

    public void showVideoAd(Activity activity) {
    }
}
