// Stand-in for the Tencent GDT (YLH) ad SDK com.qq.e (not served; ad services are not rebuilt): a reward video ad. Each load ends in onError (no ad).
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.NoAd;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        NoAd.post(posId, listener::onError);
    }

    public boolean isValid() {
        return false;
    }

    public void showAD() {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }
}
