/*
 * Wraps TTAdSdk ad requests behind the AdvertiseListener methods. Each method builds an AdSlot,
 * asks a new TTAdNative to load a full-screen video, splash, reward video or native express ad,
 * then acts in the SDK callbacks by showing the ad, logging MobclickAgent events or calling the
 * caller's listener. When a load fails and AdvertiseUtilManager.loadAdvertise equals "TT", the
 * same request goes to a shared TXAdvertiseUtil; otherwise the caller's listener, where there is
 * one, gets its failure callback. zipInsertAd and VideoAdvertisementBackAd only cache a video in
 * static fields with a ready flag, so showZipLoad and showVideoBackLoad must be called after them
 * to play it.
 */
package com.quarerio.zxwknight.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.quarerio.zxwknight.application.advertiseUtil.AdvertiseListener;
import com.quarerio.zxwknight.application.advertiseUtil.OnReaderAdClickListener;
import com.quarerio.zxwknight.application.advertiseUtil.OnVideoAdvertisementOverAdListener;
import com.quarerio.zxwknight.application.advertiseUtil.OnVideoExcitationAdClickListener;
import com.quarerio.zxwknight.application.advertiseUtil.OnZipAdClickListener;
import com.quarerio.zxwknight.models.EventBusBean;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 穿山甲广告封装
 */
public class TTAdvertiseUtil  implements AdvertiseListener {

    /**
     * Fallback target for every failed load whose loadAdvertise check passes. It is static, so all
     * instances of this class hand their failures to the same object.
     */
    private static TXAdvertiseUtil txAdvertiseUtil=new TXAdvertiseUtil();

    /**
     * Set by zipInsertAd() only once the video is cached locally, and read by showZipLoad. It is
     * cleared on a load error and when the shown ad is closed.
     */
    private static TTFullScreenVideoAd zipInsertAd;

    /**
     * Set by VideoAdvertisementBackAd() once its video is cached, and played by showVideoBackLoad.
     * A new request does not null it first, so an old ad can stay here while isLoadVideo is false.
     */
    private static TTFullScreenVideoAd videoBackIntersAd;



    private static String TAG = "TTAdvertiseUtil";

    /**
     * Ready flag for zipInsertAd. It is reset at the start of each request and on error, and set
     * only in the cached callback. Closing the ad clears zipInsertAd but leaves this flag true,
     * and showZipLoad relies on that combination.
     */
    private static boolean isLoadHW = false;
    /**
     * Like isLoadHW, this flag is static, as videoBackIntersAd is, so every instance sees the
     * back ad that any instance cached.
     */
    private static boolean isLoadVideo = false;

    @Override
    public void InsertSplashAd(final Activity activity, final String eventName) {

        // Event ids are built by appending "request", "fail", "load" or "show" to eventName, so an
        // eventName of "Home" logs "Homerequest" here.
        MobclickAgent.onEvent(activity,eventName+"request","TT");

        // A new TTAdNative is created for every request from TTAdSdk.getAdManager(), so no loader
        // state carries over between calls.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("948941517")
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)//设置竖屏
                //预加载
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();

        // The ad plays from onFullScreenVideoCached rather than onFullScreenVideoAdLoad, so it is
        // not shown until its video is stored locally.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);
                MobclickAgent.onEvent(activity,eventName+"fail","TT");
                // Fallback runs only while loadAdvertise is "TT". Otherwise the failure ends here
                // with just the "fail" event, because this method has no listener to tell.
                if (AdvertiseUtilManager.loadAdvertise.equals("TT")){
                    txAdvertiseUtil.InsertSplashAd(activity,eventName);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                MobclickAgent.onEvent(activity,eventName+"load","TT");
            }

            //视频资源缓存到本地的回调
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // This "show" event is logged when playback is requested, not from an SDK onAdShow
                // callback, because no interaction listener is set on this ad.
                MobclickAgent.onEvent(activity,eventName+"show","TT");

                ttFullScreenVideoAd.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });

    }

    @Override
    public void InsertReaderSplashAd(final Activity activity) {

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        String majorName = CommonUtil.getVendor().majorName;
        // Same flow as InsertSplashAd but with no analytics events, and with a 360 x 540 dp
        // express size requested.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("947039115")
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(360, 540)
                .setOrientation(TTAdConstant.VERTICAL)//设置竖屏
                //预加载
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();

        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);

                // When the fallback is not taken, the caller is never told that the load failed.
                if (AdvertiseUtilManager.loadAdvertise.equals("TT")){
                    txAdvertiseUtil.InsertReaderSplashAd(activity);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            //视频资源缓存到本地的回调
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                ttFullScreenVideoAd.showFullScreenVideoAd(activity);

            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

    @Override
    public void showSplash(final Activity activity, final RelativeLayout container) {
        // Unlike the other methods, the splash loader below comes from TTAdManagerHolder.get() and
        // not from TTAdSdk.getAdManager().
        MobclickAgent.onEvent(activity,"SplashAd_load","TT_load");
        int screenHeight = UIUtils.getScreenHeight(activity);
        // The image size gets raw pixels while the template size gets dp. For example, a
        // 1080 x 2340 px screen at 3x gives an image size of 1080 x 2340 and a template size of
        // 360 x 780.
        float widthDp = UIUtils.getScreenWidthDp(activity);

        float heightDp = UIUtils.px2dip(activity, screenHeight);

        int width = UIUtils.getScreenWidthInPx(activity);
        int heightPx = UIUtils.getScreenHeight(activity);

        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("887486095")
                .setImageAcceptedSize(width,heightPx) //宽高
                .setExpressViewAcceptedSize(widthDp,heightDp)//期望模板广告的大小,单位dp
                .build();
        // The trailing 3000 is the timeout argument of loadSplashAd.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);

                MobclickAgent.onEvent(activity,"SplashAd_fail","TT_fail");

                //上报  开屏加载完成
                EventBus.getDefault().post(new EventBusBean("LAUNCH_APP_SUCCESS_AD"));

                if (AdvertiseUtilManager.loadAdvertise.equals("TT")){
                    txAdvertiseUtil.showSplash(activity,container);
                }
            }

            @Override
            public void onTimeout() {

            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad returns without posting the launch event and without touching the
                // container.
                if (ad == null) {
                    return;
                }
                // The container becomes visible before the view checks. If the splash view is null
                // or the activity is finishing, it stays visible and empty, and no launch event is
                // posted.
                container.setVisibility(View.VISIBLE);
                //获取SplashView
                final View view = ad.getSplashView();
                if(view != null  && !activity.isFinishing()){
                    //上报  开屏加载完成
                    EventBus.getDefault().post(new EventBusBean("LAUNCH_APP_SUCCESS_AD"));
                    container.addView(view);
                    // Skip and time-over both hide the container and detach the splash view. A
                    // click leaves it in place.
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {

                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            MobclickAgent.onEvent(activity,"SplashAd_show","TT_show");
                        }

                        @Override
                        public void onAdSkip() {
                            container.setVisibility(View.GONE);
                            container.removeView(view);
                        }

                        @Override
                        public void onAdTimeOver() {
                            container.setVisibility(View.GONE);
                            container.removeView(view);
                        }
                    });

                }

            }
        }, 3000);

    }

    /**
     * Plays the ad cached by zipInsertAd and returns true. If the flag is true but the ad is null,
     * which happens after this ad was closed, it returns whatever the TX helper's showZipLoad
     * returns. Before any successful cache it returns false.
     */
    public boolean showZipLoad(Activity activity) {

        if (zipInsertAd != null && isLoadHW){

            zipInsertAd.showFullScreenVideoAd(activity);

            return true;

        }else {

            if (isLoadHW){
               return txAdvertiseUtil.showZipLoad(activity);
            }
        }


        return false;
    }

    @Override
    public void zipInsertAd(final Activity activity, final OnZipAdClickListener listener) {

        MobclickAgent.onEvent(activity,"UnZipAd_request","TT");

        // The flag and the cached ad are cleared before loading, so showZipLoad returns false
        // while this request is still in flight rather than replaying an older ad.
        isLoadHW = false;
        zipInsertAd = null;

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("947082402")
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();

        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);

                MobclickAgent.onEvent(activity,"UnZipAd_fail","TT");

                isLoadHW = false;

                // The cached ad is dropped again here so that showZipLoad cannot play an ad from
                // an earlier request after this one fails.
                if (zipInsertAd!=null){
                    zipInsertAd = null;
                }

                // The TX helper gets the same listener, so the caller's onClosedCilck can come
                // from either network.
                if (AdvertiseUtilManager.loadAdvertise.equals("TT")){
                    txAdvertiseUtil.zipInsertAd(activity,listener);
                }

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            //视频资源缓存到本地的回调
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                MobclickAgent.onEvent(activity,"UnZipAd_load","TT");
                // The flag is set before the ad is stored. Both happen in this callback, so
                // showZipLoad sees either neither or both.
                isLoadHW = true;
                zipInsertAd = ttFullScreenVideoAd;
                zipInsertAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        MobclickAgent.onEvent(activity,"UnZipAd_show","TT");
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // The caller is notified before the cached ad is dropped. Only the ad is
                        // nulled and isLoadHW stays true, so a later showZipLoad goes to the TX
                        // helper.
                        listener.onClosedCilck();
                        if (zipInsertAd!=null){
                            zipInsertAd = null;
                        }
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });

    }

    @Override
    public void readerVideoAd(final Activity activity, final OnReaderAdClickListener listener) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        UIUtils.getScreenHeight(activity);

        TTAdNative.RewardVideoAdListener adListener =new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);

                // Failure falls back to the TX helper. The caller's error() is called only when
                // loadAdvertise is not "TT".
                if (AdvertiseUtilManager.loadAdvertise.equals("TT")){
                    txAdvertiseUtil.readerVideoAd(activity,listener);
                }else {
                    listener.error();
                }

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                // The caller hears loadSuccesss before playback starts, and the interaction
                // listener is attached after showRewardVideoAd has been called.
                listener.loadSuccesss();
                ad.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // finish() is called on every reward-verify callback, whatever
                        // rewardVerify, rewardAmount or errorCode hold. Closing, skipping or a
                        // video error do not call the caller.
                        listener.finish();
                    }


                    @Override
                    public void onSkippedVideo() {

                    }

                    @Override
                    public void onRewardArrived(boolean b, int i, Bundle bundle) {

                    }
                });
            }
        };

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946555845")
                .setExpressViewAcceptedSize(360,540)//期望模板广告的宽高
                .setOrientation(TTAdConstant.VERTICAL)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        // One AdSlot with PRELOAD and a 360 x 540 dp express size is used. The ad itself plays as
        // soon as it is cached, from onRewardVideoCached.
        mTTAdNative.loadRewardVideoAd(adSlot, adListener);

    }

    @Override
    public void videoExcitationAd(final Activity activity, int direction, final OnVideoExcitationAdClickListener listener) {

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("947037607")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        // Only the first ad of the returned list is used, matching the count of 1 in the slot. The
        // caller receives the rendered view through loadSuccesss(view) and must place it itself.
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);

                // On failure the request goes to the TX helper with the same direction. Otherwise
                // the caller is told to close through colse().
                if (AdvertiseUtilManager.loadAdvertise.equals("TT")){
                    txAdvertiseUtil.videoExcitationAd(activity,direction,listener);
                }else {
                    listener.colse();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null list returns without any callback to the caller.
                if (ads == null) {
                    return;
                }

                //设置广告互动监听回调
                ads.get(0).render();
                ads.get(0).setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }


                    // Both a dismiss and a dislike-dialog cancel end in colse(). Choosing a
                    // dislike option calls nothing.
                    @Override
                    public void onAdDismiss() {
                        listener.colse();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        listener.loadSuccesss(view);
                    }
                });

                //设置dislike回调
                ads.get(0).setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {

                    }

                    @Override
                    public void onCancel() {
                        listener.colse();
                    }
                });
            }


        });
    }

    /**
     * Plays the ad cached by VideoAdvertisementBackAd and returns true. Because closing the ad
     * clears isLoadVideo, a second call after a close returns false, even though videoBackIntersAd
     * still holds the old ad. A true flag with a null ad defers to the TX helper's
     * showVideoBackLoad.
     */
    public boolean showVideoBackLoad(final Activity activity) {

        if (videoBackIntersAd != null && isLoadVideo){

            videoBackIntersAd.showFullScreenVideoAd(activity);

            return true;

        }else {

             if (isLoadVideo){
               return txAdvertiseUtil.showVideoBackLoad(activity);
             }
        }


        return false;


    }

    @Override
    public void VideoAdvertisementBackAd(final Activity activity) {

        // Only the flag is reset before loading. That alone keeps showVideoBackLoad from replaying
        // the previous ad until this request's video is cached.
        isLoadVideo = false;

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("947092691")
                .setExpressViewAcceptedSize(360,540)//期望模板广告的宽高
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)//设置竖屏
                //预加载
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);

                // Both the ad and the flag are cleared before the TX fallback, so
                // showVideoBackLoad returns false unless a later load succeeds.
                videoBackIntersAd = null;
                isLoadVideo = false;

                if (AdvertiseUtilManager.loadAdvertise.equals("TT")){
                    txAdvertiseUtil.VideoAdvertisementBackAd(activity);
                }

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            //视频资源缓存到本地的回调
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

                isLoadVideo = true;

                videoBackIntersAd = ttFullScreenVideoAd;

                videoBackIntersAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                        // Only the ready flag is cleared on close. Calling
                        // VideoAdvertisementBackAd again is what makes a new ad available.
                        isLoadVideo = false;

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });

            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });

    }

    @Override
    public void VideoAdvertisementOverAd(final Activity activity, int direction, final OnVideoAdvertisementOverAdListener listener) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        String codeId = "";
        // Only a direction of exactly 1 selects the first slot id, and any other value selects the
        // second. The same int is also passed straight to setOrientation, so it must be a value
        // the SDK accepts as an orientation.
        if (direction == 1) {
            codeId = "947084050";

        } else {
            codeId = "947090058";
        }

        //创建全屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(360,540)//期望模板广告的宽高
                .setOrientation(direction)//按传入方向设置横竖屏
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);
                // The fallback receives the same direction and listener. Otherwise the caller is
                // told through loadClose().
                if (AdvertiseUtilManager.loadAdvertise.equals("TT")){
                    txAdvertiseUtil.VideoAdvertisementOverAd(activity,direction,listener);
                }else {
                    listener.loadClose();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            //视频资源缓存到本地的回调
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // The ad is shown here once cached. Callers learn it is cached through loadSuccesss
                // and that it was closed through loadFinish.
                listener.loadSuccesss();

                // The interaction listener is attached before showFullScreenVideoAd, so onAdClose
                // can reach loadFinish for this playback.
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        listener.loadFinish();
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                ad.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });

    }

    /**
     * Same flow as VideoAdvertisementOverAd with other slot ids, and for direction 1 it uses the
     * id that VideoAdvertisementBackAd uses. On failure it falls back to the TX helper's
     * VideoAdvertisementOverAd, not to a second variant.
     */
    public void VideoAdvertisementOverAd2(final Activity activity, int direction, final OnVideoAdvertisementOverAdListener listener) {


        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        String codeId = "";
        if (direction == 1) {
            codeId = "947092691";

        } else {
            codeId = "947092696";
        }

        //创建全屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(360,540)//期望模板广告的宽高
                .setOrientation(direction)//按传入方向设置横竖屏
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);
                // The caller sees the same loadClose() or TX fallback outcome as with
                // VideoAdvertisementOverAd.
                if (AdvertiseUtilManager.loadAdvertise.equals("TT")){
                    txAdvertiseUtil.VideoAdvertisementOverAd(activity,direction,listener);
                }else {
                    listener.loadClose();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            //视频资源缓存到本地的回调
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                listener.loadSuccesss();

                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        listener.loadFinish();
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                ad.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

    /**
     * Nothing is set up here. Each method gets its own TTAdNative when it is called.
     */
    @Override
    public void initAd(Context context) {

    }
}
