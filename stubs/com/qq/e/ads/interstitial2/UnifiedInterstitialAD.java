// Stand-in for the Tencent GDT (YLH) ad SDK com.qq.e (not served; ad services are not rebuilt): an interstitial ad. Each load ends in onNoAD.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.NoAd;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        NoAd.post(posId, listener::onNoAD);
    }

    public void loadFullScreenAD() {
        NoAd.post(posId, listener::onNoAD);
    }

    /** No ad is ever loaded, so none is valid. */
    public boolean isValid() {
        return false;
    }

    public void show() {
    }

    public void showFullScreenAD(Activity activity) {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void destroy() {
    }
}
