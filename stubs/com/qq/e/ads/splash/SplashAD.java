// Stand-in for the Tencent GDT (YLH) ad SDK com.qq.e (not served; ad services are not rebuilt): a splash ad. Fetching ends in onNoAD and the container stays empty.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.NoAd;

public class SplashAD {
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        NoAd.post(posId, listener::onNoAD);
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }
}
