/*
 * Loads and shows one interstitial or full-screen ad after a ZIP extraction, choosing among three
 * sources: the TX unified interstitial, the TT full-screen video and GroMore mediation.
 * InsertSplashAdAll checks the region, the remote config and the version. It then sends large
 * archives to GroMore by percentage, or calls zipInsertAd, which splits traffic between TX and TT.
 * A failed TX or TT request falls back once to the other network through tryInsertSplashAllAd.
 * Each load callback sets a loaded flag and calls listener.onLoadShowAd, and showLoad later
 * displays the first loaded ad it finds, reporting request, load, fail and show events to
 * MobclickAgent tagged by source.
 */
package com.quarerio.zxwknight.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.quarerio.zxwknight.models.EnableBean;
import com.quarerio.zxwknight.models.GromoreBean;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * ZIP解压成功后，结束页广告
 */
public class ZipEndAdManager {
    /**
     * Each flag is cleared as soon as its network is requested, so the fallback in
     * tryInsertSplashAllAd requests each network at most once per round.
     */
    private boolean tryScreenAllTT = true;     //  是否轮询  允许穿山甲
    private boolean tryScreenAllTX = true;     //  是否轮询  允许腾讯
    /**
     * Loaded flags are set only in the render or cache callbacks and are read by showLoad together
     * with the matching ad reference.
     */
    private boolean isLoadTT = false;
    private boolean isLoadTX = false;
    private boolean isLoadGM = false;

    /**
     * The ad references stay public and are replaced on each new load; showLoad displays only an
     * ad whose reference is non-null and whose loaded flag is set.
     */
    public UnifiedInterstitialAD interstitialAD;
    public TTFullScreenVideoAd ttFullScreenVideoAd;
    public GMInterstitialFullAd adZipEnd;
    public GMAdSlotInterstitialFull adSlotZipEnd;
    /**
     * Holds the pending GroMore config listener, or null when none is registered.
     */
    private GMSettingConfigCallback configCallback;

    /**
     * Returns false when no source has a loaded ad, so the caller can carry on without showing
     * anything.
     */
    public boolean showLoad(Context context) {
        // Shows the first ad, in the order TX, TT, GroMore, whose reference is non-null and whose
        // loaded flag is set. The context is cast to Activity, so a non-Activity context throws
        // ClassCastException.
        if (interstitialAD != null && isLoadTX) {
            interstitialAD.show();
            return true;
        }
        if (ttFullScreenVideoAd != null && isLoadTT) {
            ttFullScreenVideoAd.showFullScreenVideoAd((Activity) context);
            return true;
        }
        if (adZipEnd != null && isLoadGM) {
            adZipEnd.showAd((Activity)context);
            return true;
        }
        return false;
    }


    /**
     * 根据文件大小加载插屏
     */
    public void InsertSplashAdAll(Context context, File zipFile, OnAdvertisementClickListener listener) {
        // When CommonUtil.isChinaUser returns false, no state is reset and no request is made.
        if (!CommonUtil.isChinaUser(context)) {
            return;
        }
        // Resets the fallback and loaded state for a new round; it must happen before any request starts.
        tryScreenAllTT = true;
        tryScreenAllTX = true;
        isLoadTT = false;
        isLoadTX = false;


        // If the xmladCUZ entry is missing or fails its version check, nothing is requested this
        // round.
        final EnableBean xmladCUZ = RemoteConfig.getInstance().getXmladCUZ(context);
        if (xmladCUZ == null) {
            return;
        }
        //版本号验证
        if (!xmladCUZ.validateVersion(context)) {
            return;
        }

        // A missing GroMore config or a null zipFile both fall through to the TX/TT split in
        // zipInsertAd.
        GromoreBean gromoreBean = RemoteConfig.getInstance().isZipGroMoreSwitch(context);
        if(gromoreBean == null){
            zipInsertAd(context,xmladCUZ,listener);
            return;
        }

        String groMoreEnable = gromoreBean.getGroMoreEnable();
        if(zipFile == null){
            zipInsertAd(context,xmladCUZ,listener);
            return;
        }

        // 若开关打开
        if(groMoreEnable.equals("1")){
            // 当压缩包小于50M
            if (zipFile.length() < 1024 * 1024 * 50) {
                // The threshold is 1024 * 1024 * 50 = 52,428,800 bytes. A 40 MB archive takes this
                // TX/TT route, while a 60 MB one goes on to the GroMore percentage check.
                zipInsertAd(context,xmladCUZ,listener);
                return;
            }
            // groMoreNumber is parsed as an int for AdvertisementManager.checkByPercentage; when
            // that check passes, GroMore is loaded instead of TX or TT.
            String groMoreNumber = gromoreBean.getGroMoreNumber();

            if(AdvertisementManager.checkByPercentage(Integer.parseInt(groMoreNumber))){
                // Clearing isLoadGM keeps showLoad from treating the previous round's GroMore ad
                // as ready while the new load is in flight.
                this.isLoadGM = false;
                loadAdWithCallback(context, listener);
            }else{
                zipInsertAd(context,xmladCUZ,listener);
            }
        }else{
            zipInsertAd(context,xmladCUZ,listener);
        }

    }

    /**
     * An enable of exactly "0" stops here, while an empty or null enable lets the request go
     * ahead.
     */
    private void zipInsertAd(Context context,EnableBean xmladCUZ,OnAdvertisementClickListener listener){
        // 1.开关
        if(!TextUtils.isEmpty(xmladCUZ.enable) && xmladCUZ.enable.equals("0")){
            return;
        }

        // 2.比例
        int percent = 0;
        // With an empty value, percent stays 0, so every request in this round goes to TT first.
        if(!TextUtils.isEmpty(xmladCUZ.value)){
            percent = Integer.parseInt(xmladCUZ.value);
        }
        // rand falls in 1..100 (Math.random() * 100 is in [0, 100), plus 1, truncated). With value
        // "30", rolls 1..30 go to TX, about 30 in 100. A percent of 0 always picks TT, and 100 or
        // more always picks TX.
        int rand = (int) (Math.random() * 100 + 1);
        if (rand <= percent) {
            InsertScreenAllTX(context, listener);
        } else {
            InsertScreenAllTT(context, listener);
        }
    }

    /**
     * Called from the TX and TT failure callbacks. A round that starts with TT and fails moves to
     * TX, and if TX then fails, both flags are false and nothing more is requested. A round
     * starting with TX moves to TT in the same way.
     */
    private void tryInsertSplashAllAd(Context context, OnAdvertisementClickListener listener) {
        if (tryScreenAllTX) {
            InsertScreenAllTX(context, listener);
        } else if (tryScreenAllTT) {
            InsertScreenAllTT(context, listener);
        }
    }

    private void InsertScreenAllTX(Context context, OnAdvertisementClickListener listener) {
        // The flag is cleared before the request, so a later failure cannot loop back to TX.
        tryScreenAllTX = false;
        // The previous TX ad is destroyed before its reference is replaced, because showLoad reads
        // only the current reference.
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
        interstitialAD = new UnifiedInterstitialAD((Activity) context, "YOUR_TX_POS_ID", new UnifiedInterstitialADListener() {

            public void onADReceive() {
                MobclickAgent.onEvent(context, "UnZipAd_load", "TX");
            }

            @Override
            public void onVideoCached() {

            }

            // Clears isLoadTX so showLoad skips this ad, passes the SDK message on, then tries TT
            // if it has not yet been requested this round.
            public void onNoAD(AdError adError) {
                isLoadTX = false;
                listener.onFailLoadAd(adError.getErrorMsg());
                MobclickAgent.onEvent(context, "UnZipAd_fail", "TX");
                tryInsertSplashAllAd(context, listener);
            }

            public void onADOpened() {

            }

            public void onADExposure() {
                MobclickAgent.onEvent(context, "UnZipAd_show", "TX");
            }

            public void onADClicked() {
                listener.onClickAd();
            }

            public void onADLeftApplication() {

            }

            public void onADClosed() {
                listener.onClosedCilck();
            }

            @Override
            public void onRenderSuccess() {
                // isLoadTX becomes true only after rendering succeeds and the ad is still valid,
                // so showLoad never shows an unrendered TX ad.
                if (interstitialAD != null && interstitialAD.isValid()) {
                    isLoadTX = true;
                    interstitialAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                    listener.onLoadShowAd();
                }
            }

            @Override
            public void onRenderFail() {
                listener.onFailLoadAd("Render failure");
                MobclickAgent.onEvent(context, "UnZipAd_fail", "TX");
            }
        });
        interstitialAD.loadAD();
        MobclickAgent.onEvent(context, "UnZipAd_request", "TX");
    }

    private void InsertScreenAllTT(Context context, OnAdvertisementClickListener listener) {
        MobclickAgent.onEvent(context, "UnZipAd_request", "TT");
        // Cleared before the request for the same reason as in the TX path, so a fallback from TX
        // does not come back here.
        this.tryScreenAllTT = false;
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_CODE_ID")
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(360, 540)///Sets the width and height of the Poster advertisement  Expected dp
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();

        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                MobclickAgent.onEvent(context, "UnZipAd_fail", "TT");
                isLoadTT = false;
                listener.onFailLoadAd(message);
                tryInsertSplashAllAd(context, listener);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Only logs the load; the ad passed here is not stored, because the cached
                // callback below keeps it.
                MobclickAgent.onEvent(context, "UnZipAd_load", "TT");
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(final TTFullScreenVideoAd ttFullScreenVideoAd) {
                // isLoadTT is set only once the video is cached, so showLoad cannot display a
                // half-loaded ad.
                // The outer field is named explicitly because the parameter shadows it. showLoad
                // reads this field.
                ZipEndAdManager.this.ttFullScreenVideoAd = ttFullScreenVideoAd;
                ZipEndAdManager.this.ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        MobclickAgent.onEvent(context, "UnZipAd_show", "TT");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        listener.onClickAd();
                    }

                    @Override
                    public void onAdClose() {
                        listener.onClosedCilck();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                isLoadTT = true;
                listener.onLoadShowAd();
            }
        });
    }


    /**
     * The slot is built on the first GroMore load and reused for every later one.
     */
    private void initZipEndSlot() {
        if (adSlotZipEnd == null) {
            adSlotZipEnd = new GMAdSlotInterstitialFull.Builder()
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setMuted(true)//S2S下无效，客户端必须设置
                    .setUserID("")//用户id,必传参数
                    .setOrientation(1)//必填参数，期望视频的播放方向
                    .setBidNotify(true)//如果使用了聚合平台的版本进行承接，必须添加，用来上报价格
                    .build();
        }
    }

    /**
     * Loads GroMore at once when the mediation config has loaded, otherwise defers the load until
     * the config callback fires.
     */
    public void loadAdWithCallback(Context context, OnAdvertisementClickListener listener) {
        Log.e("TMediationSDK--Load--ZIP", "loadAdWithCallback");
        // The old GroMore ad is destroyed before a new load, since loadZipEndAd
        // replaces adZipEnd.
        if (adZipEnd != null) {
            adZipEnd.destroy();
        }
        if (GMMediationAdSdk.configLoadSuccess()) {
            //如果配置拉取成功，就直接拉取广告
            loadZipEndAd(context, listener);
        } else {
            // An earlier pending callback is unregistered first, so repeated calls before the
            // config arrives leave only one callback, and so one load, waiting.
            if (configCallback != null) {
                GMMediationAdSdk.unregisterConfigCallback(configCallback);
            }
            //配置拉取失败，可能是没网络，设置请求配置成功的监听，等待配置拉取成功后，再去拉取广告
            configCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    //配置更新成功的回调
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    // Clearing the field stops a later call from unregistering a callback that has
                    // already removed itself.
                    configCallback = null;
                    loadZipEndAd(context, listener);
                }
            };
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * A new GMInterstitialFullAd is created for each load, and its display listener is attached
     * only after caching succeeds.
     */
    private void loadZipEndAd(Context context, OnAdvertisementClickListener listener) {
        //初始化广告位参数
        initZipEndSlot();
        //初始化广告实例
        adZipEnd = new GMInterstitialFullAd((Activity) context, "YOUR_GM_AD_UNIT_ID");


        //设置广告的具体回调
        GMInterstitialFullAdListener mGMInterstitialFullAdListener = new GMInterstitialFullAdListener() {
            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onInterstitialFullShow() {
                MobclickAgent.onEvent(context, "UnZipAd_show", "GROM");
            }

            @Override
            public void onInterstitialFullShowFail(com.bytedance.msdk.api.AdError adError) {
                MobclickAgent.onEvent(context, "UnZipAd_failed", "GROM");
            }

            @Override
            public void onInterstitialFullClick() {

            }

            @Override
            public void onInterstitialFullClosed() {
                // After the ad closes, it is destroyed and dropped and isLoadGM is cleared, so
                // showLoad cannot show the same GroMore ad twice.
                isLoadGM = false;
                adZipEnd.destroy();
                adZipEnd = null;
                listener.onClosedCilck();
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {

            }
        };

        MobclickAgent.onEvent(context, "UnZipAd_request", "GROM");
        adZipEnd.loadAd(adSlotZipEnd, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(com.bytedance.msdk.api.AdError adError) {
                //广告拉取失败回调
                MobclickAgent.onEvent(context, "UnZipAd_fail", "GROM");
                // Dropping the reference makes showLoad skip GroMore for this round.
                adZipEnd = null;
            }

            @Override
            public void onInterstitialFullAdLoad() {
                //广告拉取成功回调
                MobclickAgent.onEvent(context, "UnZipAd_load", "GROM");
                Log.e("TMediationSDK--Load--ZIP", "onInterstitialFullAdLoad");

            }

            @Override
            public void onInterstitialFullCached() {
                //广告数据等初始化缓存成功回调
                Log.e("TMediationSDK--Load--ZIP", "onInterstitialFullCached");
                // isLoadGM is set only when the cached ad reports isReady. Attaching the listener
                // here ties the show, fail and close events to this ad.
                if (adZipEnd != null && adZipEnd.isReady() && context != null) {
                    isLoadGM = true;
                    adZipEnd.setAdInterstitialFullListener(mGMInterstitialFullAdListener);
                    listener.onLoadShowAd();
                } else {
                    Log.d("AdvertisementGromoreUtil", "当前广告不满足show的条件");
                }
            }
        });
    }

    /**
     * Every method has an empty default, so callers implement only the events they need.
     * onLoadShowAd fires once an ad is ready for showLoad, and onFailLoadAd receives the SDK
     * message or "Render failure".
     */
    public interface OnAdvertisementClickListener {
        default void onClickAd() {}

        default void onClosedCilck() {}

        default void onFailLoadAd(String message) {}

        default void onLoadShowAd() {}
    }
}
