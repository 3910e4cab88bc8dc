/*
 * Requests and shows ads from the com.qq.e SDK for several placements: interstitials for general
 * pages, the reader, reader exit and the unzip page, plus splash, reward video and native express
 * ads. Each request method builds an SDK object with an anonymous listener, keeps it in a field,
 * and starts an asynchronous load; the callbacks show the ad, destroy it and clear the field, and
 * report counts through MobclickAgent. When a request fails and AdvertiseUtilManager.loadAdvertise
 * equals "TX", the same arguments are passed to the shared static ttAdvertiseUtil. The unzip and
 * reader-exit placements are loaded in advance and shown later: zipInsertAd or
 * VideoAdvertisementBackAd must run first and set isLoadHW or isLoadVideo, and showZipLoad or
 * showVideoBackLoad then displays the ad.
 */
package com.quarerio.zxwknight.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.quarerio.zxwknight.application.advertiseUtil.AdvertiseListener;
import com.quarerio.zxwknight.application.advertiseUtil.OnReaderAdClickListener;
import com.quarerio.zxwknight.application.advertiseUtil.OnVideoAdvertisementOverAdListener;
import com.quarerio.zxwknight.application.advertiseUtil.OnVideoExcitationAdClickListener;
import com.quarerio.zxwknight.application.advertiseUtil.OnZipAdClickListener;
import com.quarerio.zxwknight.models.EventBusBean;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TXAdvertiseUtil implements AdvertiseListener {
    /**
     * Static, so every instance shares it; zipInsertAd sets it, showZipLoad displays it, and close
     * or failure destroys it and sets it back to null.
     */
    private static UnifiedInterstitialAD zipInsertAd; //压缩页插屏广告
    /**
     * Becomes true only in onRenderSuccess of the unzip ad, once the ad is valid; a new request, a
     * failure and a close each reset it to false.
     */
    private static boolean isLoadHW = false;

    /**
     * InsertSplashAd and InsertReaderSplashAd both use this field, so whichever request starts
     * last replaces the object that the callbacks of both read.
     */
    private UnifiedInterstitialAD interstitialAD;
    /**
     * Static object paired with the instance flag isLoadVideo; showVideoBackLoad shows it only
     * when both are set.
     */
    private static UnifiedInterstitialAD videoBackIntersAd; //退出阅读广告 插屏广告
    /**
     * Set true only in onADReceive when the preloaded reader-exit ad is valid, and false on a new
     * request, on no fill and on close.
     */
    private boolean isLoadVideo = false;
    private RewardVideoAD rewardVideoAD;     //激励视频
    private SplashAD qqSplashAD;   //开屏广告加载类

    /**
     * One fallback provider shared by all instances; each failure path below that checks for "TX"
     * hands it the same arguments.
     */
    private static TTAdvertiseUtil ttAdvertiseUtil = new TTAdvertiseUtil();
    private final static String TAG = "TXAdvertiseUtil";

    //插屏广告
    @Override
    public void InsertSplashAd(final Activity activity, final String eventName) {
        //统计广告请求量
        MobclickAgent.onEvent(activity, eventName + "request", "TX");
        //请求广告
        interstitialAD = new UnifiedInterstitialAD(activity, "TX_INTERSTITIAL_POS_ID", new UnifiedInterstitialADListener() {

            // Event names are built by adding a suffix to eventName: for eventName "ReadAd" the
            // counts go to "ReadAdrequest", "ReadAdload", "ReadAdfail" and "ReadAdshow", each with
            // the label "TX".
            @Override
            public void onADReceive() {
                //统计广告加载量
                MobclickAgent.onEvent(activity, eventName + "load", "TX");
            }

            @Override
            public void onVideoCached() {

            }
            @Override
            public void onADExposure() {
            }
            //失败后回调
            @Override
            public void onNoAD(AdError adError) {
                // With no fill, the object is destroyed and the field cleared before the fail
                // count, so later null checks see that no ad is pending.
                if (interstitialAD != null) {
                    interstitialAD.destroy();
                    interstitialAD = null;
                }
                //统计获取不到广告
                MobclickAgent.onEvent(activity, eventName + "fail", "TX");
                // The fallback runs only while the manager's current provider string is "TX"; this
                // method has no listener, so otherwise the request simply ends.
                if (AdvertiseUtilManager.loadAdvertise.equals("TX")) {
                    ttAdvertiseUtil.InsertSplashAd(activity, eventName);
                }
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADClosed() {
                // Closing releases the ad, and each later call to InsertSplashAd builds a new
                // object.
                if (interstitialAD != null) {
                    interstitialAD.destroy();
                    interstitialAD = null;
                }
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADLeftApplication() {
            }

            // The ad is displayed on render success, not on receipt; the "show" count is sent
            // before the isValid check, so an ad that has become invalid is counted and then
            // destroyed without being shown.
            @Override
            public void onRenderSuccess() {
                //统计广告显示量
                MobclickAgent.onEvent(activity, eventName + "show", "TX");
                if (interstitialAD != null && interstitialAD.isValid()) {
                    interstitialAD.show();
                    interstitialAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                } else {
                    if (interstitialAD != null) {
                        interstitialAD.destroy();
                        interstitialAD = null;
                    }
                }
            }

            @Override
            public void onRenderFail() {
                // A render failure only releases the ad; unlike onNoAD, it does not try the
                // fallback.
                if (interstitialAD != null) {
                    interstitialAD.destroy();
                    interstitialAD = null;
                }
            }
        });
        // loadAD returns at once; receipt, rendering, failure and close all arrive later through
        // the listener above.
        interstitialAD.loadAD();
    }

    //阅读页面广告
    @Override
    public void InsertReaderSplashAd(final Activity activity) {
        // Follows the same receive, render, show and release flow as InsertSplashAd, but with the
        // reader position id and without MobclickAgent counts.
        interstitialAD = new UnifiedInterstitialAD(activity, "TX_READER_INTERSTITIAL_POS_ID", new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(com.qq.e.comm.util.AdError adError) {
                if (interstitialAD != null) {
                    interstitialAD.destroy();
                    interstitialAD = null;
                }
                // If there is no fill and "TX" is the active provider, the fallback gets the same
                // activity.
                if (AdvertiseUtilManager.loadAdvertise.equals("TX")) {
                    ttAdvertiseUtil.InsertReaderSplashAd(activity);
                }
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADClosed() {
                if (interstitialAD != null) {
                    interstitialAD.destroy();
                    interstitialAD = null;
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onRenderSuccess() {
                // An ad is shown only if the field still holds it and isValid is true; otherwise
                // it is released without being shown.
                if (interstitialAD != null && interstitialAD.isValid()) {
                    interstitialAD.show();
                    interstitialAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                } else {
                    if (interstitialAD != null) {
                        interstitialAD.destroy();
                        interstitialAD = null;
                    }
                }
            }

            @Override
            public void onRenderFail() {
                if (interstitialAD != null) {
                    interstitialAD.destroy();
                    interstitialAD = null;
                }
            }
        });
        interstitialAD.loadAD();
    }

    //开屏页面
    @Override
    public void showSplash(final Activity activity, final RelativeLayout layout) {
        //统计广告请求
        MobclickAgent.onEvent(activity, "SplashAd_load", "TX_load");
        // The trailing 3000 goes to the SDK as the fetch delay; the listener hides the container
        // on dismissal or failure and shows it once the ad is loaded.
        qqSplashAD = new SplashAD(activity, "TX_SPLASH_POS_ID", new SplashADListener() {
            @Override
            public void onADDismissed() {
                // On dismissal the container is hidden and emptied, and the reference is dropped
                // so the splash object can be collected.
                layout.setVisibility(View.GONE);
                layout.removeAllViews();
                qqSplashAD = null;
            }

            @Override
            public void onNoAD(AdError adError) {
                // On failure the container is hidden and LAUNCH_APP_SUCCESS_AD is posted on the
                // default EventBus before the fallback gets the same layout, so subscribers learn
                // of it even when the fallback then shows its own splash.
                Log.i("AdLog", "[TX] " + "onAdFailedToLoad:" + adError.getErrorMsg());
                MobclickAgent.onEvent(activity, "SplashAd_fail", "TX_fail");
                layout.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventBusBean("LAUNCH_APP_SUCCESS_AD"));
                if (AdvertiseUtilManager.loadAdvertise.equals("TX")) {
                    ttAdvertiseUtil.showSplash(activity, layout);
                }
            }

            @Override
            public void onADExposure() {
                //广告曝光
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                MobclickAgent.onEvent(activity, "SplashAd_show", "TX_show");
                // The container is made visible only here, after a successful load, so a failed
                // request never shows an empty container.
                qqSplashAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                //在这里开始设置前景广告视图的可见性
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }
        }, 3000);

        // fetchAndShowIn requests the ad and draws it into the layout in one call; the outcome
        // comes through the callbacks above.
        qqSplashAD.fetchAndShowIn(layout);
    }
    //退出阅读页面广告
    public boolean showVideoBackLoad(Activity activity) {
        // Returns true only when an ad was shown. This ad needs isLoadVideo; the fallback is
        // asked whenever this ad is not ready.
        if (videoBackIntersAd != null && isLoadVideo) {
            // The flag is left as it is here; onADClosed clears it and releases the ad after the
            // user closes it.
            videoBackIntersAd.showFullScreenAD(activity);
            return true;
        } else if (ttAdvertiseUtil.showVideoBackLoad(activity)) {
            return true;
        }
        return false;
    }
    //阅读页退出广告
    @Override
    public void VideoAdvertisementBackAd(final Activity activity) {
        // Clearing the flag first makes showVideoBackLoad skip this provider's ad until
        // onADReceive has confirmed the new one.
        isLoadVideo = false;
        videoBackIntersAd = new UnifiedInterstitialAD(activity, "TX_READER_VIDEO_POS_ID", new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // A received ad counts as ready only if isValid is true; otherwise it is released
                // and, when "TX" is active, the fallback preloads instead.
                if (videoBackIntersAd.isValid()) {
                    isLoadVideo = true;
                } else {
                    if (videoBackIntersAd != null) {
                        videoBackIntersAd.destroy();
                        videoBackIntersAd = null;
                    }
                    if (AdvertiseUtilManager.loadAdvertise.equals("TX")) {
                        ttAdvertiseUtil.VideoAdvertisementBackAd(activity);
                    }
                }
            }

            @Override
            public void onVideoCached() {
                //视频缓存完成
            }

            @Override
            public void onNoAD(AdError error) {
                // With no fill, the ad is released, the flag reset and, when "TX" is active, the
                // fallback asked to preload.
                if (videoBackIntersAd != null) {
                    videoBackIntersAd.destroy();
                    videoBackIntersAd = null;
                }
                isLoadVideo = false;
                if (AdvertiseUtilManager.loadAdvertise.equals("TX")) {
                    ttAdvertiseUtil.VideoAdvertisementBackAd(activity);
                }
            }

            @Override
            public void onADClicked() {
                //广告被点击
            }

            @Override
            public void onADClosed() {
                // After a close, VideoAdvertisementBackAd must run again before showVideoBackLoad
                // can show an ad from this provider.
                if (videoBackIntersAd != null) {
                    videoBackIntersAd.destroy();
                    videoBackIntersAd = null;
                }
                isLoadVideo = false;
            }

            @Override
            public void onADExposure() {
                //视频播放页曝光
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpened() {
                //视频播放页展示
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }
        });
        // loadFullScreenAD only preloads; showVideoBackLoad does the displaying.
        videoBackIntersAd.loadFullScreenAD();
    }
    //阅读页退出加载插屏
    @Override
    public void VideoAdvertisementOverAd(final Activity activity, final int times, final OnVideoAdvertisementOverAdListener listener) {
        // Unlike the reader-exit preload, this ad is shown as soon as it arrives: the listener
        // gets loadSuccesss first, and then the full-screen ad opens; times is used only when the
        // request is handed to the fallback.
        videoOverIntersAd = new UnifiedInterstitialAD(activity, "TX_READER_VIDEO_POS_ID", new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                listener.loadSuccesss();
                videoOverIntersAd.showFullScreenAD(activity);
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                    // With no fill, either the fallback takes the same times and listener or the
                    // listener gets loadClose; in both cases this provider's object is then
                    // released.
                    if (AdvertiseUtilManager.loadAdvertise.equals("TX")) {
                        ttAdvertiseUtil.VideoAdvertisementOverAd(activity, times, listener);
                    } else {
                        listener.loadClose();
                    }
                if (videoOverIntersAd != null) {
                    videoOverIntersAd.destroy();
                    videoOverIntersAd = null;
                }
            }

            @Override
            public void onADClicked() {
                //广告被点击
            }
            @Override
            public void onADClosed() {
                // The listener gets loadFinish when the user closes the ad, and the object is
                // released after that.
                listener.loadFinish();
                if (videoOverIntersAd != null) {
                    videoOverIntersAd.destroy();
                    videoOverIntersAd = null;
                }
            }
            @Override
            public void onADExposure() {
                //视频播放页曝光
            }
            @Override
            public void onADLeftApplication() {
            }
            @Override
            public void onADOpened() {
                //视频播放页展示
            }
            @Override
            public void onRenderSuccess() {
                // Render success only attaches the download-confirm listener, since the show was
                // already asked for in onADReceive.
                videoOverIntersAd.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
            }
            @Override
            public void onRenderFail() {
                // A render failure reports loadClose at once and does not try the fallback.
                listener.loadClose();
                if (videoOverIntersAd != null) {
                    videoOverIntersAd.destroy();
                    videoOverIntersAd = null;
                }
            }
        });
        videoOverIntersAd.loadFullScreenAD();
    }
    /**
     * Used only by VideoAdvertisementOverAd, and set back to null on no fill, close or render
     * failure.
     */
    private UnifiedInterstitialAD videoOverIntersAd;       //广告退出时展示的广告
    //展示压缩页插屏
    public boolean showZipLoad(Activity activity) {
        // True only if this ad or the fallback was shown. Both branches need isLoadHW; the
        // fallback is asked only when the flag is set but this ad is gone.
        if (zipInsertAd != null && isLoadHW) {
            // This ad was loaded with loadAD, so it is shown with show() rather than the
            // full-screen call; isLoadHW stays true until onADClosed.
            zipInsertAd.show();
            return true;
        } else if (isLoadHW && ttAdvertiseUtil.showZipLoad(activity)) {
            return true;
        }
        return false;
    }
    //压缩页插屏广告
    @Override
    public void zipInsertAd(final Activity activity, final OnZipAdClickListener listener) {
        //统计广告请求
        MobclickAgent.onEvent(activity, "UnZipAd_request", "TX");
        // Resetting the flag and reference before the new request makes showZipLoad return false
        // while this request is pending.
        isLoadHW = false;
        zipInsertAd = null;
        zipInsertAd = new UnifiedInterstitialAD(activity, "TX_UNZIP_INTERSTITIAL_POS_ID", new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // Receipt is counted as "load"; the ad only becomes showable later, in
                // onRenderSuccess.
                MobclickAgent.onEvent(activity, "UnZipAd_load", "TX");
            }
            @Override
            public void onVideoCached() {
            }
            @Override
            public void onNoAD(com.qq.e.comm.util.AdError adError) {
                // "UnZipAd_fail" is sent both here and on render failure, but only this no-fill
                // path hands the request to the fallback.
                MobclickAgent.onEvent(activity, "UnZipAd_fail", "TX");
                isLoadHW = false;
                if (zipInsertAd != null) {
                    zipInsertAd.destroy();
                    zipInsertAd = null;
                }
                if (AdvertiseUtilManager.loadAdvertise.equals("TX")) {
                    ttAdvertiseUtil.zipInsertAd(activity, listener);
                }
            }
            @Override
            public void onADExposure() {
            }
            @Override
            public void onADClicked() {
            }
            @Override
            public void onADClosed() {
                // The ad is released before onClosedCilck runs, so the caller can start a new
                // zipInsertAd from inside that callback.
                isLoadHW = false;
                if (zipInsertAd != null) {
                    zipInsertAd.destroy();
                    zipInsertAd = null;
                }
                listener.onClosedCilck();
            }
            @Override
            public void onADLeftApplication() {
            }
            @Override
            public void onADOpened() {
            }
            @Override
            public void onRenderSuccess() {
                // "UnZipAd_show" is counted when rendering succeeds, before the validity check and
                // before showZipLoad actually displays the ad.
                MobclickAgent.onEvent(activity, "UnZipAd_show", "TX");
                if (zipInsertAd != null && zipInsertAd.isValid()) {
                    isLoadHW = true;
                    zipInsertAd.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                } else {
                    if (zipInsertAd != null) {
                        zipInsertAd.destroy();
                        zipInsertAd = null;
                    }
                }
            }
            @Override
            public void onRenderFail() {
                // A render failure clears the flag and releases the ad without trying the
                // fallback.
                isLoadHW = false;
                MobclickAgent.onEvent(activity, "UnZipAd_fail", "TX");
                if (zipInsertAd != null) {
                    zipInsertAd.destroy();
                    zipInsertAd = null;
                }
            }
        });
        // loadAD only preloads; the ad stays hidden until showZipLoad is called.
        zipInsertAd.loadAD();
    }
    //阅读页激励视频
    @Override
    public void readerVideoAd(final Activity context, final OnReaderAdClickListener onReaderAdClickListener) {
        // The reward ad is shown as soon as it loads; the listener gets lastAdHasShown when it
        // appears, finish on reward, and close when it is closed.
        rewardVideoAD = new RewardVideoAD(context, "TX_REWARD_VIDEO_POS_ID", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // loadSuccesss fires before the validity check, so an invalid ad gets loadSuccesss
                // and then error().
                onReaderAdClickListener.loadSuccesss();
                if (rewardVideoAD.isValid()) {
                    rewardVideoAD.showAD();
                    rewardVideoAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                } else {
                    onReaderAdClickListener.error();
                    rewardVideoAD = null;
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {
                // Called when the ad appears on screen, which is separate from loadSuccesss, sent
                // earlier when it loaded.
                onReaderAdClickListener.lastAdHasShown();
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // finish depends on onReward, not onVideoComplete, so the reward callback alone
                // signals that the viewing counts.
                onReaderAdClickListener.finish();
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onADClose() {
                // close is sent whether or not onReward fired first, so the listener has to track
                // the reward itself.
                onReaderAdClickListener.close();
            }

            @Override
            public void onError(AdError adError) {
                // On error, either the fallback takes the same listener or the listener gets
                // error(); the reference is cleared in both cases.
                if (AdvertiseUtilManager.loadAdvertise.equals("TX")) {
                    ttAdvertiseUtil.readerVideoAd(context, onReaderAdClickListener);
                } else {
                    onReaderAdClickListener.error();
                }
                rewardVideoAD = null;
            }

        }, false);
        // loadAD is asynchronous; onADLoad does the display.
        rewardVideoAD.loadAD();
    }
    @Override
    public void videoExcitationAd(final Activity context, final int videoStyle, final OnVideoExcitationAdClickListener onVideoExcitationAdClickListener) {
        //原生模板广告

        ADSize size = new ADSize(300, ADSize.AUTO_HEIGHT);
        // Asks for a native express ad 300 wide with automatic height; the first returned view is
        // rendered and handed to the listener on render success, and videoStyle is passed only to
        // the fallback.
        NativeExpressAD mADManager = new NativeExpressAD(context, size, "TX_NATIVE_EXPRESS_POS_ID", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // A null list returns without any listener call, so the caller gets neither
                // loadSuccesss nor colse.
                if (list == null) {
                    return;
                }
                NativeExpressADView view = list.get(0);
                view.render();
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                // The listener gets the rendered view to place in its own layout, and the
                // download-confirm listener is attached to that same view.
                onVideoExcitationAdClickListener.loadSuccesss(adView);
                adView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                // colse is used both when the user closes the ad and when no ad is available
                // without a fallback.
                onVideoExcitationAdClickListener.colse();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onNoAD(AdError adError) {
                // With no fill, the fallback takes the same style and listener when "TX" is
                // active; otherwise the listener gets colse.
                if (AdvertiseUtilManager.loadAdvertise.equals("TX")) {
                    ttAdvertiseUtil.videoExcitationAd(context, videoStyle, onVideoExcitationAdClickListener);
                } else {
                    onVideoExcitationAdClickListener.colse();
                }
            }
        });
        // The argument 1 requests a single ad, matching the use of only list.get(0) above.
        mADManager.loadAD(1);
    }

    /**
     * Does nothing for this provider; each request method builds its SDK objects when it is
     * called.
     */
    @Override
    public void initAd(Context context) {

    }
}
