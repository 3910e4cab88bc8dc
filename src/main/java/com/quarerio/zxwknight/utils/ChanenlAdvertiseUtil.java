/*
 * Serves vivo ads for each placement the app requests through AdvertiseListener, and passes the
 * same request to advertiseUtilManager whenever vivo reports a failure, so the other networks
 * serve as the fallback. Each placement builds AdParams for its position id, attaches a listener,
 * creates the SDK ad and loads it. Page, reader, reward and video-over ads are shown as soon as
 * their ready callback fires, while the unzip and video-back interstitials only load and set a
 * ready flag that showZipLoad or showVideoBackLoad checks later. Interstitials loaded through
 * loadVivoAd pick image or video mode at random, and showVivoAd uses the recorded choice to call
 * the matching show method. initAd sets up the vivo, GDT, BeiZi and TT SDKs, calls the two holder
 * classes' init methods, and passes the stored personalised-ads choice to them.
 */
package com.quarerio.zxwknight.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.beizi.fusion.BeiZis;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quarerio.zxwknight.application.advertiseUtil.AdvertiseListener;
import com.quarerio.zxwknight.application.advertiseUtil.OnReaderAdClickListener;
import com.quarerio.zxwknight.application.advertiseUtil.OnVideoAdvertisementOverAdListener;
import com.quarerio.zxwknight.application.advertiseUtil.OnVideoExcitationAdClickListener;
import com.quarerio.zxwknight.application.advertiseUtil.OnZipAdClickListener;
import com.quarerio.zxwknight.gromore.GMAdManagerHolder;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.umeng.analytics.MobclickAgent;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChanenlAdvertiseUtil implements AdvertiseListener {

    /**
     * Fallback for every placement: each vivo onAdFailed forwards the same activity, space and
     * listener here, and showZipLoad and showVideoBackLoad delegate to it when the vivo ad is gone
     * but their ready flag is still set.
     */
    private static final AdvertiseUtilManager advertiseUtilManager = new AdvertiseUtilManager();
    private static String TAG = ChanenlAdvertiseUtil.class.getSimpleName();
    /**
     * Most recent page or reader interstitial; InsertSplashAd and InsertReaderSplashAd both
     * overwrite it, and their close and fail callbacks clear it.
     */
    private static UnifiedVivoInterstitialAd vivoInterstitialAd;
    /**
     * Preloaded unzip interstitial; zipInsertAd sets it to null at the start of each request and
     * again on close or failure, so a non-null value means the latest request is still loading or
     * is ready.
     */
    private static UnifiedVivoInterstitialAd zipInsertAd;
    /**
     * Shared playback listener that only logs; it is attached to every interstitial loaded through
     * loadVivoAd and to the reward and video-over ads.
     */
    private static MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG, "onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG, "onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError error) {
            Log.d(TAG, "onVideoError: " + error.toString());
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "onVideoCached");
        }
    };
    /**
     * Reward video for the reader page; its onAdReady reads this field to show the ad, so the
     * field holds the ad from the latest readerVideoAd call.
     */
    private UnifiedVivoRewardVideoAd rewardVideoAd;
    /**
     * Banner created by videoExcitationAd; cleared on failure or close.
     */
    private static UnifiedVivoBannerAd videoIntersAd;
    /**
     * Preloaded video-back interstitial, displayed later by showVideoBackLoad rather than on
     * ready.
     */
    private static UnifiedVivoInterstitialAd videoBackIntersAd;
    /**
     * Video-over interstitial; its ready callback shows whatever this field holds, and close or
     * failure clears it.
     */
    private UnifiedVivoInterstitialAd videoOverIntersAd;
    /**
     * Written only by loadVivoAd. showVivoAd reads it only for an ad not recorded in videoModes.
     */
    private static boolean isVideo = false;
    // Load mode recorded per ad by loadVivoAd.
    private static final Map<UnifiedVivoInterstitialAd, Boolean> videoModes = new WeakHashMap<>();

    /**
     * True once the unzip interstitial reports ready; a new zipInsertAd request or a failure
     * clears it, but onAdClose leaves it set.
     */
    private boolean isLoadHW = false;
    /**
     * Plays the same role as isLoadHW for the video-back interstitial, except that close also
     * clears it.
     */
    private boolean isLoadVideo = false;

    /**
     * 页面穿插广告
     */
    @Override
    public void InsertSplashAd(final Activity activity, final String eventName) {
        // Umeng event ids are eventName with a suffix and no separator, e.g. an eventName of
        // "Home" gives "Homerequest", "Homeload", "Homefail" and "Homeshow".
        MobclickAgent.onEvent(activity, eventName+"request", "vivo");
        // A one-element array lets the listener, which must exist before the ad because the
        // constructor takes it, reach the ad assigned below.
        final UnifiedVivoInterstitialAd[] homeAd = new UnifiedVivoInterstitialAd[1];
        AdParams.Builder builder = new AdParams.Builder("YOUR_VIVO_INSERT_POSITION_ID");
        builder.setWxAppid("YOUR_WX_APP_ID");
        builder.setSplashOrientation(1);
        AdParams adParams = builder
                .build();

        UnifiedVivoInterstitialAdListener listener = new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                MobclickAgent.onEvent(activity, eventName+"load", "vivo");
                Log.d(TAG, "onAdReady");
                // Shows the ad created by this request rather than the shared static field.
                showVivoAd(activity, homeAd[0]);
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose");
                vivoInterstitialAd = null;
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                // Clears the shared field and hands the activity and the same eventName to
                // InsertTTorTXAd.
                vivoInterstitialAd = null;
                MobclickAgent.onEvent(activity, eventName+"fail", "vivo");
                Log.d(TAG, "onAdFailed: " + error.toString());
                advertiseUtilManager.InsertTTorTXAd(activity, eventName);
            }

            @Override
            public void onAdShow() {
                MobclickAgent.onEvent(activity, eventName+"show", "vivo");
                Log.d(TAG, "onAdShow");
            }

        };
        homeAd[0] = new UnifiedVivoInterstitialAd(activity, adParams, listener);
        // Also published in the shared field, which the reader interstitial overwrites with its
        // own ad.
        vivoInterstitialAd = homeAd[0];
        loadVivoAd(vivoInterstitialAd);
    }

    /**
     * 阅读页面穿插广告
     */
    @Override
    public void InsertReaderSplashAd(final Activity activity) {
        // Reader-page version of InsertSplashAd without Umeng events; a failure goes to
        // InsertReaderTTorTX instead.
        final UnifiedVivoInterstitialAd[] readerAd = new UnifiedVivoInterstitialAd[1];
        AdParams.Builder builder = new AdParams.Builder("YOUR_VIVO_READER_INSERT_POSITION_ID");
        builder.setWxAppid("YOUR_WX_APP_ID");
        builder.setSplashOrientation(1);
        AdParams adParams = builder
                .build();

        UnifiedVivoInterstitialAdListener listener = new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                Log.d(TAG, "onAdReady");
                // Shows the ad created by this request rather than the shared static field.
                showVivoAd(activity, readerAd[0]);
            }

            @Override
            public void onAdClose() {
                vivoInterstitialAd = null;
                Log.d(TAG, "onAdClose");
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                vivoInterstitialAd = null;
                Log.d(TAG, "onAdFailed: " + error.toString());
                advertiseUtilManager.InsertReaderTTorTX(activity);
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
            }


        };
        readerAd[0] = new UnifiedVivoInterstitialAd(activity, adParams, listener);
        vivoInterstitialAd = readerAd[0];
        loadVivoAd(vivoInterstitialAd);
    }

    /**
     * 开屏广告
     */
    @Override
    public void showSplash(final Activity activity, final RelativeLayout container) {
        // The splash SDK delivers a view on ready; adding it to the caller's container is the only
        // display step, and skip or time-over empties the container again.
        MobclickAgent.onEvent(activity, "SplashAd_load", "vivo_load");
        AdParams.Builder adParamsBuilder = new AdParams.Builder("YOUR_VIVO_SPLASH_POSITION_ID");
        adParamsBuilder.setWxAppid("YOUR_WX_APP_ID");
        adParamsBuilder.setFetchTimeout(3000);
        adParamsBuilder.setSplashOrientation(1);
        AdParams adParams = adParamsBuilder
                .build();
        UnifiedVivoSplashAdListener adListener = new UnifiedVivoSplashAdListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
            }

            /**
             * 广告失败回调
             */
            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.d(TAG, "onAdFailed---" + vivoAdError.getMsg());
                // The same container goes to the fallback, so the other network fills the space
                // the vivo splash would have used.
                advertiseUtilManager.showSplashTTorTXAd(activity,container);
            }

            @Override
            public void onAdReady(View view) {
                Log.d(TAG, "onAdReady");
                // No show method is called for the splash; the delivered view appears once it is
                // added here.
                container.addView(view);
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
            }

            /**
             * 跳过回调
             */
            @Override
            public void onAdSkip() {
                Log.d(TAG, "onAdSkip");
                container.removeAllViews();
            }

            @Override
            public void onAdTimeOver() {
                Log.d(TAG, "onAdTimeOver");
                container.removeAllViews();
            }
        };

        UnifiedVivoSplashAd unifiedVivoSplashAd = new UnifiedVivoSplashAd(activity, adListener, adParams);
        unifiedVivoSplashAd.loadAd();
    }

    /**
     * 用于展示解压广告
     */
    public boolean showZipLoad(Activity activity) {
        // Three outcomes: ad held and ready shows it in its recorded mode and returns true; flag
        // set but ad cleared, as after onAdClose, asks the fallback to show and returns its
        // answer; flag unset returns false, which also holds after a vivo failure even though the
        // fallback was asked to load.
        if(zipInsertAd != null && isLoadHW) {
            showVivoAd(activity,zipInsertAd);
            return true;
        } else if(isLoadHW) {
            return advertiseUtilManager.showZipLoad(activity);
        }
        return false;
    }

    /**
     * 解压广告
     */
    @Override
    public void zipInsertAd(final Activity activity, final OnZipAdClickListener listener) {
        MobclickAgent.onEvent(activity, "UnZipAd_request", "vivo");
        // Reset before loading so showZipLoad reports nothing until the new ad is ready.
        isLoadHW = false;
        zipInsertAd = null;
        AdParams.Builder builder = new AdParams.Builder("YOUR_VIVO_ZIP_POSITION_ID");
        builder.setWxAppid("YOUR_WX_APP_ID");
        builder.setSplashOrientation(1);
        AdParams adParams = builder
                .build();

        UnifiedVivoInterstitialAdListener adListener = new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                // Only marks the ad ready; display waits for a later showZipLoad call.
                isLoadHW = true;
                MobclickAgent.onEvent(activity, "UnZipAd_load", "vivo");
            }

            @Override
            public void onAdClose() {
                zipInsertAd = null;
                // isLoadHW stays true after close, so the next showZipLoad takes the fallback
                // branch.
                listener.onClosedCilck();
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                Log.d(TAG, "VivoAdError: " + error.getMsg());
                isLoadHW = false;
                MobclickAgent.onEvent(activity, "UnZipAd_fail", "vivo");
                zipInsertAd = null;
                // The caller's OnZipAdClickListener goes to the fallback unchanged, so the same
                // object receives the close callback whichever network serves the ad.
                advertiseUtilManager.zipTTorTX(activity,listener);
            }

            @Override
            public void onAdShow() {
                MobclickAgent.onEvent(activity, "UnZipAd_show", "vivo");
            }

        };
        zipInsertAd = new UnifiedVivoInterstitialAd(activity, adParams, adListener);
        loadVivoAd(zipInsertAd);
    }

    /**
     * 阅读页面激励视频
     */
    @Override
    public void readerVideoAd(final Activity activity, final OnReaderAdClickListener listener) {
        AdParams.Builder builder = new AdParams.Builder("YOUR_VIVO_READER_REWARD_POSITION_ID");
        builder.setWxAppid("YOUR_WX_APP_ID");
        AdParams adParams = builder
                .build();

        UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
            // Callback order seen by the caller: loadSuccesss on ready, lastAdHasShown on display,
            // finish on reward verification and close on dismissal; on failure the listener passes
            // to ReaderViewTTorTX instead.
            @Override
            public void onAdShow() {
                listener.lastAdHasShown();
                Log.d(TAG, "onAdShow");
            }

            @Override
            public void onAdClose() {
                rewardVideoAd = null;
                listener.close();
                Log.d(TAG, "onAdClose");
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                rewardVideoAd = null;
                advertiseUtilManager.ReaderViewTTorTX(activity, listener);
                Log.d(TAG, "onAdFailed: " + error.toString());
            }

            @Override
            public void onRewardVerify() {
                Log.d(TAG, "onRewardVerify");
                listener.finish();
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
            }

            @Override
            public void onAdReady() {
                Log.d(TAG, "onAdReady");
                listener.loadSuccesss();
                rewardVideoAd.showAd(activity);
            }
        };
        rewardVideoAd = new UnifiedVivoRewardVideoAd(activity, adParams, rewardVideoAdListener);
        // Reward ads are loaded directly, not through loadVivoAd, so they get no videoModes entry.
        rewardVideoAd.setMediaListener(mediaListener);
        rewardVideoAd.loadAd();
    }

    /**
     * 视频界面激励广告
     */
    @Override
    public void videoExcitationAd(final Activity activity, int space, final OnVideoExcitationAdClickListener listener) {
        AdParams.Builder builder = new AdParams.Builder("YOUR_VIVO_VIDEO_BANNER_POSITION_ID");
        builder.setWxAppid("YOUR_WX_APP_ID");
        // The banner refreshes on the SDK's side at a 30-second interval; its view reaches the
        // caller only through loadSuccesss.
        builder.setRefreshIntervalSeconds(30);
        AdParams adParams = builder
                .build();
        UnifiedVivoBannerAdListener unifiedVivoBannerAdListener = new UnifiedVivoBannerAdListener() {

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
            }

            /**
             * 广告失败回调
             */
            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.d(TAG, "onAdFailed---" + vivoAdError.getMsg());
                // The caller's space value is passed to the fallback unchanged.
                advertiseUtilManager.VideoExcitationTTorTX(activity, space,listener);
                videoIntersAd = null;
            }

            @Override
            public void onAdReady(View view) {
                Log.d(TAG, "onAdReady");
                listener.loadSuccesss(view);
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
            }

            /**
             * 关闭回调
             */
            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose");
                // colse is the caller's close hook; the field is cleared after the caller has been
                // told.
                listener.colse();
                videoIntersAd = null;
            }
        };
        videoIntersAd = new UnifiedVivoBannerAd(activity, adParams, unifiedVivoBannerAdListener);
        videoIntersAd.loadAd();
    }

    /**
     * 用于展示视频返回广告
     */
    public boolean showVideoBackLoad(Activity activity) {
        // Same decision as showZipLoad, but here onAdClose and onAdFailed clear the ad and the
        // flag together.
        if(videoBackIntersAd != null && isLoadVideo) {
            showVivoAd(activity,videoBackIntersAd);
            return true;
        } else if(isLoadVideo) {
            return advertiseUtilManager.showVideoBackLoad(activity);
        }
        return false;
    }

    /**
     * 视频界面返回广告
     */
    @Override
    public void VideoAdvertisementBackAd(final Activity activity) {
        // Cleared first so showVideoBackLoad returns false while the new ad loads.
        isLoadVideo = false;
        AdParams.Builder builder = new AdParams.Builder("YOUR_VIVO_VIDEO_BACK_POSITION_ID");
        builder.setWxAppid("YOUR_WX_APP_ID");
        builder.setSplashOrientation(1);
        AdParams adParams = builder
                .build();

        UnifiedVivoInterstitialAdListener listener = new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                Log.d(TAG, "onAdReady");
                isLoadVideo = true;
            }

            @Override
            public void onAdClose() {
                isLoadVideo = false;
                videoBackIntersAd = null;
                Log.d(TAG, "onAdClose");
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                isLoadVideo = false;
                videoBackIntersAd = null;
                advertiseUtilManager.VideoAdvertisementTTorTX(activity);
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
            }

        };
        videoBackIntersAd = new UnifiedVivoInterstitialAd(activity, adParams, listener);
        loadVivoAd(videoBackIntersAd);
    }

    /**
     * 视频界面穿插广告
     */
    @Override
    public void VideoAdvertisementOverAd(final Activity activity, int space, final OnVideoAdvertisementOverAdListener listener) {
        String pid;
        // space chooses the position id: 2 selects the second id and any other value, such as 0 or
        // 1, the first; the same space is also passed as the splash orientation.
        if(space == 2) {
            pid = "YOUR_VIVO_VIDEO_OVER_POSITION_ID_2";
        } else {
            pid = "YOUR_VIVO_VIDEO_OVER_POSITION_ID_1";
        }
        AdParams.Builder builder = new AdParams.Builder(pid);
        builder.setWxAppid("YOUR_WX_APP_ID");
        builder.setSplashOrientation(space);
        AdParams adParams = builder
                .build();
        UnifiedVivoInterstitialAdListener adListener = new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                Log.d(TAG, "onAdReady");
                listener.loadSuccesss();
                // This ad is always loaded with loadVideoAd, so it is shown with showVideoAd
                // directly rather than through showVivoAd.
                videoOverIntersAd.showVideoAd(activity);
            }

            @Override
            public void onAdClose() {
                videoOverIntersAd = null;
                // loadFinish reaches the caller on close, after the ad has played, not when
                // loading ends.
                listener.loadFinish();
                Log.d(TAG, "onAdClose");
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                videoOverIntersAd = null;
                // The fallback gets the same space, so it picks the matching layout for the
                // caller's screen.
                advertiseUtilManager.VideoOverTTorTX(activity,space,listener);
                Log.d(TAG, "onAdFailed: " + error.toString());
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
            }

        };
        videoOverIntersAd = new UnifiedVivoInterstitialAd(activity, adParams, adListener);
        videoOverIntersAd.setMediaListener(mediaListener);
        videoOverIntersAd.loadVideoAd();
    }

    /**
     * 聚合广告的初始化
     */
    @Override
    public void initAd(final Context context) {
        //vivo
        VAdConfig vAdConfig = new VAdConfig.Builder()
                .setMediaId("YOUR_VIVO_MEDIA_ID")
                .setDebug(false)
                .setCustomController(new VCustomController() {
                    // Privacy answers to vivo: location is refused and no location or IMEI is
                    // supplied, while phone state, Wi-Fi state, external writes, IMSI and the app
                    // list are allowed.
                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Override
                    public VLocation getLocation() {
                        return null;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }

                    @Override
                    public String getImei() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseImsi() {
                        return true;
                    }

                    @Override
                    public boolean isCanPersonalRecommend() {
                        // Read on every query, so a later change to the stored value takes effect;
                        // a missing value defaults to "1", and only "0" turns personal
                        // recommendations off.
                        String personalAds = (String) SharePreferenceUtil.get(context, "Personal_Ads_Type", "1");
                        return !personalAds.equals("0");
                    }

                    @Override
                    public boolean isCanUseApplist() {
                        return true;
                    }
                })
                .build();
        // The context is cast to Application, so initAd needs the application context; passing an
        // Activity throws ClassCastException here.
        VivoAdManager.getInstance().init((Application) context, vAdConfig, new VInitCallback() {
            @Override
            public void suceess() {
                Log.d("SDKInit", "suceess");
            }

            @Override
            public void failed(VivoAdError vivoAdError) {
                Log.e("SDKInit", "failed: " + vivoAdError.toString());
            }
        });
        // The vendor's channel name is passed to BeiZi init below.
        CommonUtil.Vendor vendor = CommonUtil.getVendor();
        //腾讯广点通
        GDTAdSdk.init(context, "YOUR_GDT_APP_ID");
        GlobalSetting.setChannel(AdToolUtil.getChannel());
        //穿山甲
        GMAdManagerHolder.init(context);
        TTAdManagerHolder.init(context);
        //BeiZi
        BeiZis.init(context, "YOUR_BEIZI_APP_ID", null, null, vendor.channelName());
        //个性化广告设置
        String personalAds = (String) SharePreferenceUtil.get(context, "Personal_Ads_Type", "1");
        // Only "0" disables BeiZi personalisation; any other value leaves BeiZi's own setting
        // unchanged.
        if (personalAds.equals("0")) {
            BeiZis.setSupportPersonalized(false);
        }
        // TT receives the same preference as the JSON data string built by getData.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(getData(personalAds))
                .build());
    }

    public static  void setPrivacyAd(Context context) {
    }

    /**
     * Wraps the preference in an array of one object with name personal_ads_type, e.g. "0" gives
     * an array holding the object whose value is "0"; an exception while building it yields an
     * empty string.
     */
    private String getData(String personalAds){
        try {
            JSONArray dataArray = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("name", "personal_ads_type");
            obj.put("value", personalAds);
            dataArray.put(obj);
            return dataArray.toString();
        } catch (Exception e){
            e.printStackTrace();

        }
        return "";
    }

    /**
     * 随机以视频或图片形式加载插屏广告
     */
    private static void loadVivoAd(UnifiedVivoInterstitialAd vivoInterstitialAd) {
        // Attached before loading so playback events from either mode reach the shared logger.
        vivoInterstitialAd.setMediaListener(mediaListener);
        Random random = new Random();
        // nextInt(99) returns 0 to 98, so n runs from 1 to 99: the 50 values 1 to 50 load an image
        // ad and the 49 values 51 to 99 a video ad, e.g. n = 50 calls loadAd and n = 51 calls
        // loadVideoAd.
        int n = random.nextInt(99) + 1;
        if (n <= 50) {
            isVideo = false;
            vivoInterstitialAd.loadAd();
        } else {
            isVideo = true;
            vivoInterstitialAd.loadVideoAd();
        }
        // Recorded per ad because the next load overwrites isVideo; without the map, showVivoAd
        // would use the mode of whichever ad loaded last.
        videoModes.put(vivoInterstitialAd, isVideo);
    }

    /**
     * 用于播放视频和图片
     */
    private static void showVivoAd(Activity activity, UnifiedVivoInterstitialAd ad) {
        // Picks the show call that matches the recorded load call: loadVideoAd pairs with
        // showVideoAd, and loadAd with showAd.
        Boolean video = videoModes.get(ad);
        if (video != null ? video : isVideo) {
            ad.showVideoAd(activity);
        } else {
            ad.showAd();
        }
    }

}
