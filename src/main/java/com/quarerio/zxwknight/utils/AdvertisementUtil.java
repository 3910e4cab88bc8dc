/*
 * Picks one ad source at random for each ad moment and falls back to the others when it fails. The
 * moments are app-launch splash, interstitial at launch, return or reader page, a native ad in a
 * paused video, and a full-screen ad when a video ends. An entry point draws 1..100 and compares
 * it with a percentage from RemoteConfig, an AdBackBean or its caller. The chosen loader clears
 * its static "may try" flag before requesting, and its failure callback asks a retry method for
 * the next source whose flag is still set. Launch flows post "LAUNCH_APP_SUCCESS_AD" on EventBus
 * when an ad is about to show or all sources have failed, so the caller can move on. Because flags
 * and ad references are static and shared, each entry point resets the flags of its own chain
 * first.
 */
package com.quarerio.zxwknight.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.quarerio.zxwknight.models.AdBackBean;
import com.quarerio.zxwknight.models.AdSpAsBean;
import com.quarerio.zxwknight.models.EventBusBean;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class AdvertisementUtil {

    /**
     * Log tag used by the TT splash callbacks; the other paths log under "AdLog" or not at all.
     */
    public static String TAG = "AdvertisementUtil";
    /**
     * Latest cached TT end-video ad from VideoAdvertisementTT or VideoAdvertisementTT2. It is
     * cleared when a new end-video round starts and on TT load errors, and loadEndVideoAd(Context)
     * reads it to decide whether to show now or only arm a flag.
     */
    private static TTFullScreenVideoAd ttFullScreenVideoAd;
    /**
     * TX end-video interstitial created by VideoAdvertisementTX. It is nulled on no-ad and on
     * close, so loadEndVideoAd(Context) skips it once it is gone.
     */
    private static UnifiedInterstitialAD interstitialAD1;
    /**
     * Shared by the launch/back interstitial and the reader interstitial. Each request replaces
     * it, and the render callback shows whichever object the field holds at that moment.
     */
    private static UnifiedInterstitialAD interstitialAD;
    /**
     * Static so the onAdLoaded callback can reach the SplashAd that splashAScope created.
     */
    private static SplashAd beiziSplashAd;
    /**
     * Static so onADLoaded can set the download listener on the SplashAD being fetched;
     * onADDismissed clears it.
     */
    private static SplashAD qqSplashAD;

    //各广告源是否还可依次尝试加载
    private static boolean readerScreenTT = true;
    /**
     * Each pair of flags guards one fallback chain: reader interstitial, launch/back interstitial,
     * and video-pause native ad. A loader sets its own flag to false when it starts, so a retry
     * within one chain never repeats a source. Only the public entry points set a pair back to
     * true.
     */
    private static boolean readerScreenTX = true;
    private static boolean tryScreenTT = true;
    private static boolean tryScreenTX = true;
    private static boolean videoOriginallyTX = true;
    private static boolean videoOriginallyTT = true;

    //全屏视频的加载
    private static boolean isLoadTX;
    /**
     * Handshake flags for the end-video ad. Whichever happens first, the ad finishing loading or
     * the caller invoking loadEndVideoAd(Context), sets the flag. The second one finds it set and
     * shows the ad. isLoadTT is shared by both TT loaders.
     */
    private static boolean isLoadTT;
    /**
     * End-video chain flags; outVideoShowAd tries them in the order TX, TT1, TT2.
     */
    private static boolean outVideoTT1 = true;
    private static boolean outVideoTT2 = true;
    private static boolean outVideoTX = true;

    //Insert Splash Ad
    public static void InsertSplashAd(Context context, RelativeLayout mSplashContainer) {
        // The "default" label only changes the value sent with the analytics event.
        InsertSplashAd(context, mSplashContainer, "default");
    }

    /**
     * Two draws of 1..100. The first, against getXmladShowLI, chooses the interstitial path over
     * showOldSplash. The second, against getXmladShowLITxP, chooses TX over TT. Example: LI "30",
     * TxP "60": a first rand of 25 takes the interstitial path, then a second rand of 70 is above
     * 60, so TT loads first with TX as its fallback.
     */
    public static void InsertSplashAd(Context context, RelativeLayout mSplashContainer, String adType) {
        MobclickAgent.onEvent(context, "AD_InsertSplashAd", adType);
        int showADPer = Integer.parseInt(RemoteConfig.getInstance().getXmladShowLI(context));
        Random random = new Random();
        // nextInt(100) + 1 gives 1..100. With rand <= showADPer, a value of 0 never shows the new
        // ad, 100 or more always does, and 50 gives odds of 50/100. A config string that is not an
        // integer makes parseInt throw.
        int rand = random.nextInt(100) + 1;
        if (rand <= showADPer) {
            // For users outside this check the interstitial path starts nothing, and nothing is
            // posted on EventBus from here.
            if (CommonUtil.isChinaUser(context)) {
                // Both flags go back to true so this launch can try each interstitial source once,
                // whichever is drawn first.
                tryScreenTT = true;
                tryScreenTX = true;
                int adPerTX = Integer.parseInt(RemoteConfig.getInstance().getXmladShowLITxP(context));  //取整
                rand = random.nextInt(100) + 1;
                if (rand <= adPerTX) {
                    InsertScreenTX(context, "LaunchAd_");
                } else {
                    InsertScreenTT(context, "LaunchAd_");
                }
            } else {
                return;
            }
        } else {
            showOldSplash(context, mSplashContainer);
        }
    }

    /**
     * Same TX/TT split as the launch path, but the percentage is adBackBean.ratio and the
     * analytics events carry the "BackAd_" prefix. A ratio of 0 always starts with TT, and 100
     * always starts with TX. Outside the China check nothing loads.
     */
    public static void InsertSplashAd(Context context, AdBackBean adBackBean) {
        if (CommonUtil.isChinaUser(context)) {
            tryScreenTT = true;
            tryScreenTX = true;
            Random random = new Random();
            int rand = random.nextInt(100) + 1;
            if (rand <= adBackBean.ratio) {
                InsertScreenTX(context, "BackAd_");
            } else {
                InsertScreenTT(context, "BackAd_");
            }
        } else {
            return;
        }
    }

    /**
     * Reader-page interstitial. It resets the reader flags, then draws against getXmladRCIP to
     * pick TX or TT first. This chain sends no analytics and posts nothing on EventBus, even when
     * both sources fail.
     */
    public static void InsertReaderSplashAd(Context context) {
        if (CommonUtil.isChinaUser(context)) {
            readerScreenTT = true;
            readerScreenTX = true;
            int adPerTX = Integer.parseInt(RemoteConfig.getInstance().getXmladRCIP(context));  //取整
            Random random = new Random();
            int rand = random.nextInt(100) + 1;
            if (rand <= adPerTX) {
                readerBookInsertScreenTX(context);
            } else {
                readerBookInsertScreenTT(context);
            }
        } else {
            return;
        }
    }

    /**
     * Video-pause native ad. adView receives the rendered ad view and adLayout is the wrapper
     * shown or hidden around it. The draw against getXmladVPDraw picks TX or TT first, and the
     * other one is the fallback.
     */
    public static void videoExcitationAd(Context context, FrameLayout adView, RelativeLayout adLayout) {
        if (CommonUtil.isChinaUser(context)) {
            videoOriginallyTT = true;
            videoOriginallyTX = true;
            int adPerTX = Integer.parseInt(RemoteConfig.getInstance().getXmladVPDraw(context));  //取整
            Random random = new Random();
            int rand = random.nextInt(100) + 1;
            if (rand <= adPerTX) {
                videoPlayPauseTX(context, adView, adLayout);
            } else {
                videoPlayPauseTT(context, adView, adLayout);
            }
        } else {
            return;
        }
    }

    //开屏广告: 穿山甲
    public static void screenAadvertisementTT(Context context, RelativeLayout mSplashContainer) {
        MobclickAgent.onEvent(context, "SplashAd_load", "TT_load");
        // The express size is in dp (width from getScreenWidthDp, height converted with px2dip),
        // while the image size below uses raw pixels.
        int height = UIUtils.getScreenHeight(context);
        float expressViewWidth = UIUtils.getScreenWidthDp(context);
        float exviewHeight = UIUtils.px2dip(context, height);

        // Gets the native loader through TTAdManagerHolder, whereas the other TT loaders here call
        // TTAdSdk.getAdManager() directly.
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        int widthPx = UIUtils.getScreenWidthInPx(context);
        int heightPx = UIUtils.getScreenHeight(context);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_SPLASH_CODE_ID")
                .setImageAcceptedSize(widthPx, heightPx)
                .setExpressViewAcceptedSize(expressViewWidth, exviewHeight)
                .build();

        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @Override
            public void onError(int i, String s) {
                MobclickAgent.onEvent(context, "SplashAd_fail", "TT_fail");
                Log.d(TAG, "onError");
                Log.d("AdLog", "[TT] onAdFailedToLoad:");
                // Posting the launch event on error lets the launch flow continue without a
                // splash. There is no fallback to TX from here.
                EventBus.getDefault().post(new EventBusBean("LAUNCH_APP_SUCCESS_AD"));
            }

            @Override
            public void onTimeout() {
                Log.d(TAG, "onTimeout");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                // A null ad ends the callback without posting the launch event.
                if (ttSplashAd == null) {
                    return;
                }
                mSplashContainer.setVisibility(View.VISIBLE);
                final View view = ttSplashAd.getSplashView();

                // The context must be an Activity for this cast. The event is posted and the view
                // added only while that Activity is not finishing. Otherwise the method returns
                // before the interaction listener is set.
                if (view != null && mSplashContainer != null && !((Activity) context).isFinishing()) {
                    EventBus.getDefault().post(new EventBusBean("LAUNCH_APP_SUCCESS_AD"));
                    mSplashContainer.addView(view);
                } else {
                    return;
                }
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int i) {
                        Log.d(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        MobclickAgent.onEvent(context, "SplashAd_show", "TT_show");
                        Log.d(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        // Skip and time-over both hide the container and detach the splash view,
                        // ending the splash the same way.
                        mSplashContainer.setVisibility(View.GONE);
                        mSplashContainer.removeView(view);
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        mSplashContainer.setVisibility(View.GONE);
                        mSplashContainer.removeView(view);
                    }
                });
            }
        }, 3000);
    }

    /**
     * TX launch splash. The SplashAD is stored in qqSplashAD before fetchAndShowIn runs, so its
     * callbacks can reach it. Both no-ad and loaded post the launch event; no-ad also hides the
     * container, while loaded makes it visible.
     */
    public static void screenAadvertisementTX(Context context, RelativeLayout mSplashContainer) {
        MobclickAgent.onEvent(context, "SplashAd_load", "TX_load");
        qqSplashAD = new SplashAD((Activity) context, "YOUR_TX_SPLASH_POS_ID", new SplashADListener() {
            @Override
            public void onADDismissed() {
                mSplashContainer.setVisibility(View.GONE);
                mSplashContainer.removeAllViews();
                qqSplashAD = null;
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.i("AdLog", "[TX] onAdFailedToLoad:");
                MobclickAgent.onEvent(context, "SplashAd_fail", "TX_fail");
                mSplashContainer.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventBusBean("LAUNCH_APP_SUCCESS_AD"));
            }

            @Override
            public void onADLoaded(long l) {
                MobclickAgent.onEvent(context, "SplashAd_show", "TX_show");
                EventBus.getDefault().post(new EventBusBean("LAUNCH_APP_SUCCESS_AD"));
                qqSplashAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                mSplashContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADExposure() {

            }
        }, 3000);
        // The fetch starts only after qqSplashAD is assigned, which onADLoaded depends on.
        qqSplashAD.fetchAndShowIn(mSplashContainer);
    }

    //Insert Splash Ad start

    //是否尝试请求全屏视频广告
    private static void tryInsertSplashAd(Context context, String requestPos) {
        // Retry order is TX then TT. When both flags are already false, the launch event is posted
        // and a recommend dialog is shown instead. Example: the draw starts TT; TT fails, TX's
        // flag is still true, so TX loads; TX fails, both are false, so the event and dialog
        // follow.
        if (tryScreenTX) {
            InsertScreenTX(context, requestPos);
        } else if (tryScreenTT) {
            InsertScreenTT(context, requestPos);
        } else {
            EventBus.getDefault().post(new EventBusBean("LAUNCH_APP_SUCCESS_AD"));
            RecommendUtil.showRecommendVaultDialog(context, "Insert_Advertisement_Error", null);
        }
    }

    //插屏广告: 腾讯广告
    private static void InsertScreenTX(Context context, String requestPos) {
        // Event names join requestPos and the stage, such as "LaunchAd_request" or "BackAd_fail",
        // with the source name as value.
        MobclickAgent.onEvent(context, requestPos + "request", "TX");
        // Cleared before loading so that the onNoAD retry moves on to TT instead of repeating TX.
        tryScreenTX = false;
        interstitialAD = new UnifiedInterstitialAD((Activity) context,
                "YOUR_TX_INSERT_SCREEN_POS_ID", new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                MobclickAgent.onEvent(context, requestPos + "load", "TX");
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                MobclickAgent.onEvent(context, requestPos + "fail", "TX");
                tryInsertSplashAd(context, requestPos);
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
            }

            @Override
            public void onRenderSuccess() {
                MobclickAgent.onEvent(context, requestPos + "show", "TX");
                // The launch event is posted before show(), and only when the held ad reports
                // valid; otherwise nothing is posted from here.
                if (interstitialAD != null && interstitialAD.isValid()) {
                    EventBus.getDefault().post(new EventBusBean("LAUNCH_APP_SUCCESS_AD"));
                    interstitialAD.show();
                    interstitialAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                }
            }

            @Override
            public void onRenderFail() {
            }
        });
        // Loading begins after the field is set, so onRenderSuccess reads this same object unless
        // another request has replaced it.
        interstitialAD.loadAD();
    }

    //插屏广告: 穿山甲广告
    //按厂商加载不同广告ID
    private static void InsertScreenTT(Context context, String requestPos) {
        MobclickAgent.onEvent(context, requestPos + "request", "TT");
        // Cleared before loading, so the onError retry moves on to TX or ends the chain.
        tryScreenTT = false;
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        String vendorCode;
        // A vendor majorName of "hw" selects a separate code id; any other value, or null, uses
        // the default one.
        vendorCode = CommonUtil.getVendor().majorName;
        if (vendorCode != null && vendorCode.equals("hw")) {
            vendorCode = "YOUR_TT_INSERT_SCREEN_CODE_ID_HW";
        } else {
            vendorCode = "YOUR_TT_INSERT_SCREEN_CODE_ID";
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(vendorCode)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        // Only the cached callback that receives the ad shows it. onFullScreenVideoAdLoad just
        // records a load event.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                MobclickAgent.onEvent(context, requestPos + "fail", "TT");
                tryInsertSplashAd(context, requestPos);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                MobclickAgent.onEvent(context, requestPos + "load", "TT");
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                MobclickAgent.onEvent(context, requestPos + "show", "TT");
                EventBus.getDefault().post(new EventBusBean("LAUNCH_APP_SUCCESS_AD"));
                // The context is cast to an Activity here, so this path needs to be started from
                // one.
                ad.showFullScreenVideoAd((Activity) context);
            }
        });
    }

    //是否尝试请求视频播放间隙广告
    private static void videoOriginallyAd(Context context, FrameLayout adView, RelativeLayout adLayout) {
        // Once both flags are false, the chain simply stops. adLayout keeps whatever visibility it
        // had and no event is sent.
        if (videoOriginallyTX) {
            videoPlayPauseTX(context, adView, adLayout);
        } else if (videoOriginallyTT) {
            videoPlayPauseTT(context, adView, adLayout);
        }
    }

    //私人视频间隙广告:穿山甲
    private static void videoPlayPauseTT(Context context, FrameLayout adView, RelativeLayout adLayout) {
        // Cleared before loading so that the onError retry goes to TX or stops.
        videoOriginallyTT = false;
        TTAdSdk.getAdManager().createAdNative(context)
                .loadNativeExpressAd(new AdSlot.Builder()
                        .setCodeId("YOUR_TT_VIDEO_PAUSE_CODE_ID")
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setAdLoadType(TTAdLoadType.PRELOAD)
                        .build(), new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        videoOriginallyAd(context, adView, adLayout);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                        // Only a null list ends early. The first element is rendered, and its
                        // render success adds the view and shows adLayout.
                        if (list == null) {
                            return;
                        }
                        list.get(0).render();
                        list.get(0).setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int i) {
                            }

                            @Override
                            public void onAdShow(View view, int i) {
                            }

                            @Override
                            public void onAdDismiss() {
                                // Dismiss clears only adView, while a dislike cancel below clears
                                // adView and also hides adLayout.
                                adView.removeAllViews();
                            }

                            @Override
                            public void onRenderSuccess(View view, float expressViewWidth, float expressViewHeight) {
                                adView.addView(view);
                                adLayout.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                            }
                        });
                        list.get(0).setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onSelected(int position, String value, boolean enforce) {

                            }

                            @Override
                            public void onCancel() {
                                adView.removeAllViews();
                                adLayout.setVisibility(View.GONE);
                            }
                        });
                    }
                });
    }

    //私人视频间隙广告:腾讯
    private static void videoPlayPauseTX(Context context, FrameLayout adView, RelativeLayout adLayout) {
        videoOriginallyTX = false;
        // Asks for a 300-wide ad with automatic height; loadAD(1) requests a single ad.
        NativeExpressAD mAdManager = new NativeExpressAD(context, new ADSize(300, ADSize.AUTO_HEIGHT), "YOUR_TX_VIDEO_PAUSE_POS_ID", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError error) {
                videoOriginallyAd(context, adView, adLayout);
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> nativeExpressADViews) {
                if (nativeExpressADViews == null) {
                    return;
                }
                // Rendering is started here. The view is added to adView only in onRenderSuccess.
                nativeExpressADViews.get(0).render();
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                adView.addView(nativeExpressADView);
                adLayout.setVisibility(View.VISIBLE);
                nativeExpressADView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                // Closing the ad empties adView and hides adLayout, reversing onRenderSuccess.
                adView.removeAllViews();
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
            }
        });
        mAdManager.loadAD(1);
    }

    //Insert Splash Ad end

    //Reader Insert Splash Ad start
    private static void readerInsertSplashAd(Context context) {
        // Reader retry order is TX then TT. With both tried, nothing else happens.
        if (readerScreenTX) {
            readerBookInsertScreenTX(context);
        } else if (readerScreenTT) {
            readerBookInsertScreenTT(context);
        }
    }

    //请求阅读器插屏
    private static void readerBookInsertScreenTT(Context context) {
        // Cleared before loading so that the onError retry goes to TX or stops.
        readerScreenTT = false;
        TTAdNative mTTAdNative =
                TTAdSdk.getAdManager().createAdNative(context);
        String vendorCode = CommonUtil.getVendor().majorName;
        if (vendorCode != null && vendorCode.equals("hw")) {
            vendorCode = "YOUR_TT_READER_INSERT_CODE_ID_HW";
        } else {
            vendorCode = "YOUR_TT_READER_INSERT_CODE_ID";
        }
        // Same vendor-based code id choice as the launch TT interstitial, plus a fixed express
        // size of 360 by 540.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(vendorCode)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(360f, 540f)
                .setOrientation(1)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                readerInsertSplashAd(context);
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // Shown as soon as it is cached; no handshake with a later caller is needed.
                ad.showFullScreenVideoAd((Activity) context);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    private static void readerBookInsertScreenTX(Context context) {
        // Cleared first so that the onNoAD retry moves to TT. The ad is stored in the
        // interstitialAD field shared with the launch path.
        readerScreenTX = false;
        interstitialAD = new UnifiedInterstitialAD((Activity) context,
                "YOUR_TX_READER_INSERT_POS_ID", new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                readerInsertSplashAd(context);
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
            }

            @Override
            public void onRenderSuccess() {
                // The ad is shown only when the held object is still valid. Unlike the launch
                // version, nothing is posted on EventBus.
                if (interstitialAD != null && interstitialAD.isValid()) {
                    interstitialAD.show();
                    interstitialAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                }
            }

            @Override
            public void onRenderFail() {
            }
        });
        interstitialAD.loadAD();
    }

    //Reader Insert Splash Ad end

    //Old One Splash start
    public static void showOldSplash(Context mContext, RelativeLayout mSplashContainer) {
        Log.i("AdLog:", "splashAScope");
        // Mode "1" uses TX, "2" uses TT, and "3" splits by the configured percent. "4" or any
        // other value starts no splash.
        String adType = RemoteConfig.getInstance().getXmlAdShowMode(mContext);
        MobclickAgent.onEvent(mContext, "AD_showOldSplash", adType);
        if (adType.equals("1")) {
            screenAadvertisementTX(mContext, mSplashContainer);
        } else if (adType.equals("2")) {
            screenAadvertisementTT(mContext, mSplashContainer);
        } else if (adType.equals("3")) {
            Random random = new Random();
            // Example for mode "3" with percent "40": a rand of 41 is above 40, so the TT splash
            // loads.
            int rand = random.nextInt(100) + 1;
            // rand is in 1..100. A percent of 0 or less never picks TX, 100 or more always does,
            // and 50 picks it with odds of 50/100.
            if (rand <= Integer.parseInt(RemoteConfig.getInstance().getXmlAdShowPercent(mContext))) {
                screenAadvertisementTX(mContext, mSplashContainer);
            } else {
                screenAadvertisementTT(mContext, mSplashContainer);
            }
        } else if (adType.equals("4")) {

        }
    }
    //Old One Splash End

    //AdScope Splash Ad start
    public static Boolean showAdScopeSplash(Context mContext, RelativeLayout mSplashContainer) {
        // The number is drawn before the config is read, and an absent bean returns false without
        // any request. A caller can use false to fall back to another splash.
        Random random = new Random();
        int rand = random.nextInt(100) + 1;
        AdSpAsBean adSpAsBean = RemoteConfig.getInstance().getXmlAdSpAs(mContext);
        // Same comparison: the Beizi splash runs only when enabled with "1" and rand is at most
        // the number, so "50" gives odds of 50/100. Returns true only when the Beizi request
        // was started.
        if (adSpAsBean != null && adSpAsBean.getAdSpAsEnable().equals("1") && rand <= Integer.parseInt(adSpAsBean.getAdSpAsNumber())) {
            splashAScope(mContext, mSplashContainer);
            return true;
        }
        return false;
    }

    //倍孜开屏广告
    public static void splashAScope(Context mContext, RelativeLayout container) {
        Log.d("AdLog:", "splashAScope");
        MobclickAgent.onEvent(mContext, "LaunchAd_request", "ADS");
        // The trailing 5000 is passed to the SplashAd constructor and loadAd asks for a 360 by 640
        // ad. onAdLoaded shows it in the container.
        beiziSplashAd = new SplashAd(mContext, null, "YOUR_BEIZI_SPLASH_AD_ID", new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("BeiZisDemo", "onAdLoaded");
                // The field is checked because the callback reads the static copy, which a later
                // splashAScope call would replace.
                if (beiziSplashAd != null) {
                    beiziSplashAd.show(container);
                    MobclickAgent.onEvent(mContext, "LaunchAd_load", "ADS");
                }
            }

            @Override
            public void onAdShown() {
                MobclickAgent.onEvent(mContext, "LaunchAd_show", "ADS");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                MobclickAgent.onEvent(mContext, "LaunchAd_fail", "ADS");
                Log.d("AdLog", "[Adscope] onAdFailedToLoad:" + errorCode);
                // On failure the request is handed to AdvertisementManager.launchAd, labeled
                // "ADS", which picks the next splash source.
                AdvertisementManager.launchAd(mContext, container, "ADS");
            }

            @Override
            public void onAdTick(long millisUntilFinished) {
                //当Splash在倒计时时会常调用此处
            }

            @Override
            public void onAdClicked() {
                //当Splash被点击时会被调用
            }

            @Override
            public void onAdClosed() {
                // Closing the ad hides the container and removes the splash views.
                container.setVisibility(View.GONE);
                container.removeAllViews();
            }
        }, 5000);
        beiziSplashAd.loadAd(360, 640);
    }

    //User End Video Stop Ad
    public static void loadEndVideoAd(Context context, int currentPer, int percent) {
        // Resets the end-video chain and drops any held TT ad. The first draw against currentPer
        // starts TT1. Otherwise a second draw against percent picks TX or TT2. Example: currentPer
        // 30 and percent 50: a rand of 45 misses TT1, then a rand of 20 is at most 50, so TX
        // loads.
        outVideoTT1 = true;
        outVideoTT2 = true;
        outVideoTX = true;
        ttFullScreenVideoAd = null;
        Random random = new Random();
        int rand = random.nextInt(100) + 1;
        if (rand <= currentPer) {
            VideoAdvertisementTT(context);
        } else {
            // TX is struck from the chain before the second draw, so if TT2 is picked and fails,
            // the retry goes to TT1 and then stops without trying TX.
            outVideoTX = false;
            rand = random.nextInt(100) + 1;
            if (rand <= percent) {
                VideoAdvertisementTX(context);
            } else {
                VideoAdvertisementTT2(context);
            }
        }
    }

    private static void outVideoShowAd(Context context) {
        // Each loader clears its own flag, so this order runs through the sources still untried
        // and does nothing once all three are spent.
        if (outVideoTX) {
            VideoAdvertisementTX(context);
        } else if (outVideoTT1) {
            VideoAdvertisementTT(context);
        } else if (outVideoTT2) {
            VideoAdvertisementTT2(context);
        }
    }

    private static void VideoAdvertisementTT(Context context) {
        // Clearing isLoadTT restarts the handshake for this load. A caller that has not yet
        // invoked loadEndVideoAd(Context) will then see the ad stored rather than shown.
        isLoadTT = false;
        outVideoTT1 = false;

        TTAdNative mTTAdNative;
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        String vendorCode;
        vendorCode = CommonUtil.getVendor().majorName;
        if (vendorCode != null && vendorCode.equals("hw")) {
            vendorCode = "YOUR_TT_END_VIDEO_CODE_ID_HW";
        } else {
            vendorCode = "YOUR_TT_END_VIDEO_CODE_ID";
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(vendorCode)
                .setExpressViewAcceptedSize(360f, 540f)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Clearing the held ad keeps loadEndVideoAd(Context) from showing a stale one
                // while the retry loads.
                ttFullScreenVideoAd = null;
                outVideoShowAd(context);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // Handshake: if the caller has not armed isLoadTT yet, the ad is stored and the
                // flag set. If it has, the ad shows immediately.
                if (!isLoadTT) {
                    isLoadTT = true;
                    ttFullScreenVideoAd = ad;
                } else {
                    ttFullScreenVideoAd = ad;
                    ttFullScreenVideoAd.showFullScreenVideoAd((Activity) context);
                }
                // The interaction listener is attached in both branches, but its callbacks do
                // nothing.
                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }
        });
    }

    private static void VideoAdvertisementTX(Context context) {
        // Starts a fresh TX handshake and removes TX from the remaining chain.
        isLoadTX = false;
        outVideoTX = false;
        interstitialAD1 = new UnifiedInterstitialAD((Activity) context,
                "YOUR_TX_END_VIDEO_POS_ID", new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {

            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                // Clearing the reference means loadEndVideoAd(Context) will not try to show the
                // failed ad.
                interstitialAD1 = null;
                outVideoShowAd(context);
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                if (interstitialAD1 != null) {
                    interstitialAD1 = null;
                }
            }

            @Override
            public void onRenderSuccess() {
                // Same handshake as the TT loaders: the first of render or caller arms isLoadTX,
                // and the second shows the ad.
                if (!isLoadTX) {
                    isLoadTX = true;
                } else {
                    interstitialAD1.showFullScreenAD((Activity) context);
                }
                interstitialAD1.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
            }

            @Override
            public void onRenderFail() {
            }
        });
        // Uses the full-screen load, which matches the showFullScreenAD calls here and in
        // loadEndVideoAd(Context).
        interstitialAD1.loadFullScreenAD();
    }

    private static void VideoAdvertisementTT2(Context context) {
        // Shares isLoadTT and ttFullScreenVideoAd with VideoAdvertisementTT, so only one TT
        // end-video ad is tracked at a time. On "hw" it uses the same code id as TT1.
        isLoadTT = false;
        outVideoTT2 = false;
        TTAdNative mTTAdNative;
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        String vendorCode;
        vendorCode = CommonUtil.getVendor().majorName;
        if (vendorCode != null && vendorCode.equals("hw")) {
            vendorCode = "YOUR_TT_END_VIDEO_CODE_ID_HW";
        } else {
            vendorCode = "YOUR_TT_END_VIDEO_CODE_ID_2";
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(vendorCode)
                .setExpressViewAcceptedSize(360f, 540f)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                ttFullScreenVideoAd = null;
                outVideoShowAd(context);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // Same store-or-show step as VideoAdvertisementTT.
                if (!isLoadTT) {
                    isLoadTT = true;
                    ttFullScreenVideoAd = ad;
                } else {
                    ttFullScreenVideoAd = ad;
                    ttFullScreenVideoAd.showFullScreenVideoAd((Activity) context);
                }
                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }
        });
    }

    /**
     * Second half of a show handshake with the end-video loaders. The load callback and this call
     * each either arm a flag or show the ad, so it appears once both have happened, in either
     * order. A held TT ad is checked before the TX one, so TT wins when both are present. With no
     * TT ad held and no TX ad, the call arms the TT flag so that the TT cache callback shows it.
     */
    public static void loadEndVideoAd(Context context) {
        // Example: TT1 caches first, so the ad is stored and isLoadTT set; this call then meets
        // the first branch and shows it. If this call comes first with nothing held, the last
        // branch sets isLoadTT and the later cache callback shows the ad.
        if (ttFullScreenVideoAd != null && isLoadTT) {
            //在获取到广告后展示
            ttFullScreenVideoAd.showFullScreenVideoAd((Activity) context);
        } else if (ttFullScreenVideoAd != null && !isLoadTT) {
            isLoadTT = true;
        } else if (interstitialAD1 != null && isLoadTX) {
            interstitialAD1.showFullScreenAD((Activity) context);
        } else if (interstitialAD1 != null && !isLoadTX) {
            isLoadTX = true;
        } else {
            isLoadTT = true;
        }
    }
}
