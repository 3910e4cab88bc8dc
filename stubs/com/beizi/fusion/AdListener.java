// Stand-in for the Beizi (AdScope) ad SDK com.beizi.fusion (not served; ad services are not rebuilt): the splash ad listener.
package com.beizi.fusion;

public interface AdListener {
    void onAdLoaded();

    void onAdShown();

    void onAdFailedToLoad(int errorCode);

    void onAdTick(long millisUntilFinished);

    void onAdClicked();

    void onAdClosed();
}
