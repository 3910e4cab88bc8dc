// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk (not served; ad services are not rebuilt): a splash ad (never handed out here, as no ad loads).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTSplashAd {
    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);
}
