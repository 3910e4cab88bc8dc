/*
 * Contract for an ad back end that the caller drives by passing the current Activity. Every method
 * returns void, so results come back only through the listener arguments. Four methods take a
 * listener; the other five report nothing to the caller. Only InsertSplashAd receives an ad id
 * string from the caller.
 */
package com.quarerio.zxwknight.application.advertiseUtil;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

/**
 * showSplash also takes the RelativeLayout to work in; no other method receives a container view.
 */
public interface AdvertiseListener {

    /**
     * 初始化
     */
    void initAd(Context context);

    /**
     * 开屏广告
     */
    void showSplash(Activity activity, RelativeLayout relativeLayout);

    /**
     * 开机插屏广告
     */
    void InsertSplashAd(Activity activity, String adId);

    /**
     * 激励广告
     */
    void videoExcitationAd(Activity activity, int position, OnVideoExcitationAdClickListener onAdClickListener);

    /**
     * 解压广告
     */
    void zipInsertAd(Activity activity, OnZipAdClickListener onAdClickListener);

    /**
     * 阅读器广告-微信压缩包
     */
    void InsertReaderSplashAd(Activity activity);

    /**
     * 阅读器广告-阅读器视频广告
     */
    void readerVideoAd(Activity activity, OnReaderAdClickListener onAdClickListener);

    /**
     * 分屏视频-结束
     */
    void VideoAdvertisementOverAd(Activity activity, int position, OnVideoAdvertisementOverAdListener onAdClickListener);


    /**
     * 分屏视频-back
     */
    void VideoAdvertisementBackAd(Activity activity);

}
