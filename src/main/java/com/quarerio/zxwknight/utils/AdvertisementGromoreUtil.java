/*
 * Loads and shows two full-screen interstitial ads through a mediation SDK, keeping slots, ads and
 * a show flag in static fields shared by every caller. loadAdWithCallback loads at once when the
 * SDK config is ready; otherwise it waits for a one-shot config callback, then dispatches on the
 * type string. The launch ad shows itself once cached and posts an EventBus event on failure or
 * success so the app can go on. The video-end ad is shown only after both its cache callback and
 * showVideoAd have run, in either order.
 */
package com.quarerio.zxwknight.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.quarerio.zxwknight.models.EventBusBean;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class AdvertisementGromoreUtil {
    private static String TAG = "TMediationSDK";

    private static GMAdSlotInterstitialFull adSlotVideoEnd;
    private static GMAdSlotInterstitialFull adSlotLaunch;
    /**
     * Handshake flag between showVideoAd and the video-end cache callback: whichever runs first
     * sets it, and the second shows the ad.
     */
    private static boolean isShowVideo;
    private static GMInterstitialFullAd adVideoEnd;
    private static GMInterstitialFullAd adLaunch;

    // 视频播放完成插屏广告
    private static void initVideoEndSlot() {
        // Slots are built once and reused by later loads; unlike the launch slot, this one is not
        // muted.
        if (adSlotVideoEnd == null) {
            adSlotVideoEnd = new GMAdSlotInterstitialFull.Builder()
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setMuted(false).setUserID("")
                    .setOrientation(1)
                    .setBidNotify(true).build();
        }
    }

    // 插屏广告  开屏
    private static void initLaunchSlot() {
        if (adSlotLaunch == null) {
            adSlotLaunch = new GMAdSlotInterstitialFull.Builder()
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setMuted(true).setUserID("")
                    .setOrientation(1)
                    .setBidNotify(true).build();
        }
    }

    /**
     * Only "Launch" or "Video" loads anything, and a null type throws in LoadGMAd. context must be
     * an Activity because both loaders cast it.
     */
    public static void loadAdWithCallback(final Context context, final String type) {
        Log.e("TMediationSDK--Load--", "loadAdWithCallback--" + type);
        if (GMMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
            //如果配置存在了,直接调
            LoadGMAd(context, type);
        } else {
            Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            if (adVideoEnd != null) {
                adVideoEnd.destroy();
            }
            //如果不存在，请求config配置，并设置config请求监听,监听回调，拿到拉取config配置成功的时机
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    Log.e(TAG, "load ad 在config 回调中加载广告");
                    // Unregistering here means this request loads at most once, even if the
                    // callback fires again.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    LoadGMAd(context, type);
                }
            });
        }
    }

    private static void LoadGMAd(Context context, String type) {
        if(type.equals("Launch")){
            loladLaunchAd(context);
        }else if(type.equals("Video")){
            loladVideoEndAd(context);
        }
    }

    private static void loladLaunchAd(Context context) {
        // 开屏广告
        MobclickAgent.onEvent(context, "LaunchAd_load", "GROM_load");
        initLaunchSlot();
        // Only one launch ad is held, so the previous one is destroyed before the field is
        // replaced.
        if (adLaunch != null) {
            adLaunch.destroy();
        }
        adLaunch = new GMInterstitialFullAd((Activity) context,  "YOUR_LAUNCH_AD_UNIT_ID");
        adLaunch.loadAd(adSlotLaunch, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                MobclickAgent.onEvent(context, "LaunchAd_fail", "GROM_fail");
                // The same event as on success is posted, so whatever waits on it is released
                // either way.
                EventBus.getDefault().post(new EventBusBean("LAUNCH_APP_SUCCESS_AD"));
                Log.d(TAG, "ZIP插屏广告加载失败: " + adLaunch.getAdLoadInfoList()+ "--" + adError.message);
            }

            @Override
            public void onInterstitialFullAdLoad() {

                MobclickAgent.onEvent(context, "LaunchAd_show", "GROM_show");
                Log.e("TMediationSDK--Load--Launch", "onInterstitialFullAdLoad");
            }

            @Override
            public void onInterstitialFullCached() {
                Log.e("TMediationSDK--Load--Launch", "onInterstitialFullCached");
                // The event is posted before showAd. Nothing is shown if the ad isn't ready or the
                // context is null.
                if (adLaunch != null && adLaunch.isReady() && context != null) {
                    EventBus.getDefault().post(new EventBusBean("LAUNCH_APP_SUCCESS_AD"));
                    adLaunch.showAd((Activity) context);
                } else {
                    Log.d("AdvertisementGromoreUtil", "当前广告不满足show的条件");
                }
            }

        });
    }

    public static void showVideoAd(Activity activity) {
        // If the cache callback ran first, the flag is true and this call clears it and shows. If
        // this call runs first, it sets the flag and the cache callback shows later.
        if (adVideoEnd != null && isShowVideo && adVideoEnd.isReady()) {
            isShowVideo = false;
            adVideoEnd.showAd(activity);
        } else {
            // A null ad leaves the flag unchanged, so a call before any video load does nothing.
            if (adVideoEnd != null && !isShowVideo) {
                isShowVideo = true;
            }
        }
    }

    private static void loladVideoEndAd(Context context) {
        // 播放结束 插屏广告
        isShowVideo = false;
        if (adVideoEnd != null) {
            adVideoEnd.destroy();
        }
        adVideoEnd = null;
        initVideoEndSlot();
        final GMInterstitialFullAd ad = new GMInterstitialFullAd((Activity) context, "YOUR_VIDEO_END_AD_UNIT_ID");
        adVideoEnd = ad;
        adVideoEnd.loadAd(adSlotVideoEnd, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                // Compares with the local ad so that a failure of an older load can't clear a
                // newer ad stored by a later load.
                if (adVideoEnd == ad) {
                    adVideoEnd = null;
                }
            }

            @Override
            public void onInterstitialFullAdLoad() {

                Log.e("TMediationSDK--Load--Video", "onInterstitialFullAdLoad");
            }

            @Override
            public void onInterstitialFullCached() {
                Log.e("TMediationSDK--Load--Video", "onInterstitialFullCached");
                if (adVideoEnd != null && adVideoEnd.isReady() && context != null) {
                    if (!isShowVideo) {
                        isShowVideo = true;
                    } else {
                        adVideoEnd.showAd((Activity) context);
                    }
                } else {
                    adVideoEnd = null;
                    Log.d("AdvertisementGromoreUtil", "当前广告不满足show的条件");
                }
            }
        });
    }

}
