/*
 * Holds the ad slot and app id strings for each ad provider group, plus a release marker. The
 * groups are told apart by name prefix: TX_, OPPO_, MI_, TT_ and VIVO_, plus one unprefixed group.
 * Within a group, each entry names one placement. Every field is a static final String set from a
 * literal, so it is a compile-time constant. The compiler copies its value into each class that
 * reads it, so changing a value means recompiling those readers too.
 */
package com.quarerio.zxwknight.application.advertiseUtil;

/**
 * The class has no methods or instance state; it is only a namespace for the constants below.
 */
public class AdIDConstants {
    //是否是最终打包
    public static final String FINAL_PACK = "release";

    //腾讯--广告id
    public static final String TX_APP_ID = "YOUR_TX_APP_ID";
    public static final String TX_FIRING_SPLASH_ID = "YOUR_TX_FIRING_SPLASH_ID";
    public static final String TX_INSERT_START_ID = "YOUR_TX_INSERT_START_ID";
    public static final String TX_REWARD_INSERT_ID = "YOUR_TX_REWARD_INSERT_ID";
    public static final String TX_INSERT_SPLASH_ZIP_AD = "YOUR_TX_INSERT_SPLASH_ZIP_AD_ID";
    public static final String TX_VIDEO_POS_ID = "YOUR_TX_VIDEO_POS_ID"; //广点通-视频激励id
    public static final String TX_INSERT_SPLASH_VIDEO_STOP_H_AD = "YOUR_TX_VIDEO_STOP_H_AD_ID";//广点通-分屏视频-暂停-横
    public static final String TX_INSERT_SPLASH_VIDEO_OVER_AD = "YOUR_TX_VIDEO_OVER_AD_ID"; //广点通-分屏视频-结束
    /**
     * The lowercase "back" in this name, and in its counterparts in the other groups, is part of
     * the identifier, so references must spell it exactly this way.
     */
    public static final String TX_INSERT_SPLASH_VIDEO_back_AD = "YOUR_TX_VIDEO_BACK_AD_ID"; //广点通-分屏视频-back


    //OPPO
    public static final String OPPO_APP_ID = "YOUR_OPPO_APP_ID";
    public static final String OPPO_INSERT_SPLASH_ZIP_AD = "YOUR_OPPO_INSERT_SPLASH_ZIP_AD_ID"; //插屏
    public static final String OPPO_INSERT_SPLASH_VIDEO_back_AD = "YOUR_OPPO_VIDEO_BACK_AD_ID"; //OPPO-视频-back

    //华为--广告id
    public static final String FIRING_SPLASH_ID = "YOUR_FIRING_SPLASH_ID";  //开屏广告
    public static final String INSERT_SPLASH_ZIP_AD = "YOUR_INSERT_SPLASH_ZIP_AD_ID";  //解压后-插屏
    public static final String REWARD_VIDEO_POS_ID = "YOUR_REWARD_VIDEO_POS_ID"; //华为-视频-激励-id
    /**
     * The unprefixed group has a stop id with no orientation suffix here, and further down it also
     * has separate _H and _V stop ids. A caller picks one of the three.
     */
    public static final String INSERT_SPLASH_VIDEO_STOP_AD = "YOUR_VIDEO_STOP_AD_ID";//华为-视频-暂停
    public static final String INSERT_START_ID = "YOUR_INSERT_START_ID";  //华为-广告-开机插屏-id
    /**
     * There are two reader video ids, _1 and _2, rather than one.
     */
    public static final String INSERT_VIDEO_READER_AD_1 = "YOUR_VIDEO_READER_AD_ID_1"; //华为-阅读器-id-1
    public static final String INSERT_VIDEO_READER_AD_2 = "YOUR_VIDEO_READER_AD_ID_2"; //华为-阅读器-id-2
    public static final String INSERT_SPLASH_READER_AD = "YOUR_INSERT_SPLASH_READER_AD_ID";  //阅读器-压缩包-id
    public static final String LAUNCH_SPLASH_AD = "YOUR_LAUNCH_SPLASH_AD_ID";  //应用开机插屏
    public static final String LAUNCH_INSERT_SPLASH_AD = "YOUR_LAUNCH_INSERT_SPLASH_AD_ID";  //应用解压后开机插屏
    public static final String REWARD_INSERT_ID = "YOUR_REWARD_INSERT_ID"; // 华为视频激励插屏广告id
    /**
     * OVER has three variants here: one plain, one _V and one _H.
     */
    public static final String INSERT_SPLASH_VIDEO_OVER_AD = "YOUR_VIDEO_OVER_AD_ID"; //分屏视频结束id
    public static final String INSERT_SPLASH_VIDEO_back_AD = "YOUR_VIDEO_BACK_AD_ID"; //分屏视频back
    public static final String INSERT_SPLASH_VIDEO_OVER_V_AD = "YOUR_VIDEO_OVER_V_AD_ID"; //华为-视频-结束-竖屏
    public static final String INSERT_SPLASH_VIDEO_OVER_H_AD = "YOUR_VIDEO_OVER_H_AD_ID"; //华为-视频-结束-横屏

    public static final String INSERT_SPLASH_VIDEO_STOP_H_AD = "YOUR_VIDEO_STOP_H_AD_ID";//华为-分屏视频-暂停-横
    public static final String INSERT_SPLASH_VIDEO_STOP_V_AD = "YOUR_VIDEO_STOP_V_AD_ID";//华为-分屏视频-暂停-竖



    //小米
    public static final String MI_APP_ID = "YOUR_MI_APP_ID";
    public static final String MI_FIRING_SPLASH_ID = "YOUR_MI_FIRING_SPLASH_ID";
    public static final String MI_INSERT_START_ID = "YOUR_MI_INSERT_START_ID";// 开机插屏id
    public static final String MI_INSERT_SPLASH_ZIP_AD = "YOUR_MI_INSERT_SPLASH_ZIP_AD_ID"; // 解压包广告id
    public static final String MI_VIDEO_POS_ID = "YOUR_MI_VIDEO_POS_ID"; // 激励广告id
    public static final String MI_REWARD_INSERT_ID = "YOUR_MI_REWARD_INSERT_ID"; // 视频激励广告id
    /**
     * In the MI_ group, over and stop slots each come as a _V and _H pair.
     */
    public static final String MI_INSERT_SPLASH_VIDEO_OVER_V_AD = "YOUR_MI_VIDEO_OVER_V_AD_ID"; //小米-视频-结束-竖屏的id
    public static final String MI_INSERT_SPLASH_VIDEO_OVER_H_AD = "YOUR_MI_VIDEO_OVER_H_AD_ID"; //小米-视频-结束-横屏的id
    public static final String MI_INSERT_SPLASH_VIDEO_back_AD = "YOUR_MI_VIDEO_BACK_AD_ID"; //小米-视频-back的id

    public static final String MI_INSERT_SPLASH_VIDEO_STOP_V_AD = "YOUR_MI_VIDEO_STOP_V_AD_ID";//小米-分屏视频-暂停-竖
    public static final String MI_INSERT_SPLASH_VIDEO_STOP_H_AD = "YOUR_MI_VIDEO_STOP_H_AD_ID";//小米-分屏视频-暂停-横

    //字节跳动
    public static final String TT_APP_ID = "YOUR_TT_APP_ID";
    public static final String TT_FIRING_SPLASH_ID = "YOUR_TT_FIRING_SPLASH_ID";  //开屏广告
    public static final String TT_INSERT_START_ID = "YOUR_TT_INSERT_START_ID";
    public static final String TT_REWARD_INSERT_ID = "YOUR_TT_REWARD_INSERT_ID";  //视频激励插屏
    public static final String TT_INSERT_SPLASH_ZIP_AD = "YOUR_TT_INSERT_SPLASH_ZIP_AD_ID"; //解压后插屏广告
    public static final String TT_VIDEO_POS_ID = "YOUR_TT_VIDEO_POS_ID"; //视频激励广告
    public static final String TT_INSERT_SPLASH_VIDEO_OVER_V_AD = "YOUR_TT_VIDEO_OVER_V_AD_ID";//字节跳动-视频-结束-竖屏的id
    public static final String TT_INSERT_SPLASH_VIDEO_OVER_H_AD = "YOUR_TT_VIDEO_OVER_H_AD_ID";  //字节跳动-视频-结束-横屏的id
    /**
     * The TT_ group keeps a second id for each over orientation (H_AD2 and V_AD2) alongside the
     * first. Its stop slot exists only in the _H form (see below).
     */
    public static final String TT_INSERT_SPLASH_VIDEO_OVER_H_AD2 = "YOUR_TT_VIDEO_OVER_H_AD_ID_2"; //字节跳动-视频-结束-横屏的id2
    public static final String TT_INSERT_SPLASH_VIDEO_back_AD = "YOUR_TT_VIDEO_BACK_AD_ID"; //字节跳动-视频-back
    public static final String TT_INSERT_SPLASH_VIDEO_OVER_V_AD2 = "YOUR_TT_VIDEO_OVER_V_AD_ID_2";//字节跳动-视频-结束-竖屏的id2

    public static final String TT_INSERT_SPLASH_VIDEO_STOP_H_AD = "YOUR_TT_VIDEO_STOP_H_AD_ID";//字节跳动-分屏视频-暂停-横版


    //vivo
    public static final String VIVO_APP_ID = "YOUR_VIVO_APP_ID";
    public static final String VIVO_FIRING_SPLASH_ID = "YOUR_VIVO_FIRING_SPLASH_ID";
    public static final String VIVO_INSERT_START_ID = "YOUR_VIVO_INSERT_START_ID"; // 弹窗广告id
    public static final String VIVO_INSERT_SPLASH_ZIP_AD = "YOUR_VIVO_INSERT_SPLASH_ZIP_AD_ID"; // 解压包广告id
    public static final String VIVO_VIDEO_POS_ID = "YOUR_VIVO_VIDEO_POS_ID"; // 平台激励广告id
    public static final String VIVO_REWARD_INSERT_ID = "YOUR_VIVO_REWARD_INSERT_ID"; // 插屏广告id

    public static final String VIVO_INSERT_SPLASH_VIDEO_back_AD = "YOUR_VIVO_VIDEO_BACK_AD_ID";//vivo-视频-back的id

    public static final String VIVO_INSERT_SPLASH_VIDEO_OVER_V_AD = "YOUR_VIVO_VIDEO_OVER_V_AD_ID";//vivo-视频-结束-竖屏的id
    public static final String VIVO_INSERT_SPLASH_VIDEO_OVER_H_AD = "YOUR_VIVO_VIDEO_OVER_H_AD_ID";//vivo-视频-结束-横屏的id
    /**
     * The VIVO_ group has a single stop id with no orientation suffix, unlike the _V/_H pairs in
     * the MI_ group.
     */
    public static final String VIVO_INSERT_SPLASH_VIDEO_STOP_AD = "YOUR_VIVO_VIDEO_STOP_AD_ID";//vivo-视频-暂停的id

}
