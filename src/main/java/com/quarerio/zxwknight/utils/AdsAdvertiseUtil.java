/*
 * Requests a splash ad, shows it in the given container when it arrives, and reports request,
 * load, show and fail events to analytics. When the load fails, the same activity and container
 * are passed to AdvertiseUtilManager's TT/TX splash. The splashAd field links the request to its
 * callbacks, which clear it on failure or close.
 */
package com.quarerio.zxwknight.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;
import com.umeng.analytics.MobclickAgent;

/**
 * 倍孜（Ads）开屏广告. When it has no ad the TT/TX splash is asked instead.
 */
public class AdsAdvertiseUtil {

    private SplashAd splashAd;

    public void showSplash(final Activity activity, final RelativeLayout container) {
        Log.d("AdLog:", "splashAScope");
        MobclickAgent.onEvent(activity, "LaunchAd_request", "ADS");
        splashAd = new SplashAd(activity, null, "YOUR_BEIZI_SPLASH_AD_ID", new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown only while the field is still set and the activity isn't
                // finishing.
                if (splashAd != null && !activity.isFinishing()) {
                    container.setVisibility(View.VISIBLE);
                    splashAd.show(container);
                    MobclickAgent.onEvent(activity, "LaunchAd_load", "ADS");
                }
            }

            @Override
            public void onAdShown() {
                MobclickAgent.onEvent(activity, "LaunchAd_show", "ADS");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                MobclickAgent.onEvent(activity, "LaunchAd_fail", "ADS");
                Log.d("AdLog", "[Adscope] onAdFailedToLoad:" + errorCode);
                splashAd = null;
                new AdvertiseUtilManager().showSplashTTorTXAd(activity, container);
            }

            @Override
            public void onAdTick(long millisUntilFinished) {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
                // Hides and empties the container so the screen beneath is visible again.
                container.setVisibility(View.GONE);
                container.removeAllViews();
                splashAd = null;
            }
        }, 5000);
        // Both sizes are passed in dp: the width directly, the height converted from pixels.
        splashAd.loadAd((int) UIUtils.getScreenWidthDp(activity), (int) UIUtils.px2dip(activity, UIUtils.getScreenHeight(activity)));
    }
}
