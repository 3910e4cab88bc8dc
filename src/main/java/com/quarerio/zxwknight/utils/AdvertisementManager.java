/*
 * Picks which splash or post-video ad path to run. Every decision depends on a China-user check
 * and on values read from RemoteConfig. launchAppAd chooses between the old splash, the AdScope
 * splash and launchAd by comparing the installed version with a remote version code or, when that
 * code is null, with a remote version name. launchAd and videoPlayFinishAd then use
 * checkByPercentage to split traffic between the GroMore loader and the AdvertisementUtil path,
 * based on a remote enable flag and a percentage. Analytics events are recorded before the splash
 * decisions.
 */
package com.quarerio.zxwknight.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.quarerio.zxwknight.models.EnableBean;
import com.quarerio.zxwknight.models.GromoreBean;
import com.quarerio.zxwknight.models.VPEBean;
import com.umeng.analytics.MobclickAgent;

import java.util.Random;

public class AdvertisementManager {

    /**
     * Checks RomUtil in a fixed order and returns the code of the first match, so the order
     * decides the result if more than one check could pass. A ROM that matches none of the checks
     * gets 999, the same code as the 360 branch.
     */
    public static int getChannel(){
        if(RomUtil.isMiui()) {
            return 10;//MIUI
        } else if(RomUtil.isEmui()) {
            return 8;//华为
        } else if(RomUtil.isOppo()) {
            return 6;//OPPO
        }else if(RomUtil.isVivo()){
            return 7;//VIVO
        }else if(RomUtil.is360()){
            return 999;//360
        }else if(RomUtil.isFlyme()){
            return 13;//魅族
        }else {
            return 999;
        }
    }

    /**
     * randomValue is always in 1..100, so a percentage of 100 or more always passes and 0 or less
     * never does. For example, 30 passes for 30 of the 100 outcomes.
     */
    public static boolean checkByPercentage(int percentage) { //percentage 假设percentage是1-100的数字
        // A new Random is made on each call, so no state carries over between draws.
        Random random = new Random();
        int randomValue = random.nextInt(100) + 1; // 生成1-100的随机数
        return randomValue <= percentage;
    }

    public static void launchAppAd(Context context, RelativeLayout layout){
        // 批准中国用户看广告
        if (!CommonUtil.isChinaUser(context)) { return; }

        MobclickAgent.onEvent(context, "AD_launchAppAd");

        // A non-null remote version code takes priority over the version-name scheme in the else
        // branch. Integer.parseInt throws NumberFormatException on a non-numeric value, and
        // nothing here catches it.
        String versionCode = RemoteConfig.getInstance().getXmladShowVersionCodeLI(context);
        if (versionCode != null) {
            int xmVersionCode = Integer.parseInt(versionCode);
            int versionCodeInt = CommonUtil.getVersionCode(context);

            // Only an installed code strictly above the remote one gets the old splash. With
            // remote 120, installed 121 goes to showOldSplash, while installed 120 or lower tries
            // showAdScopeSplash first.
            if (versionCodeInt > xmVersionCode) {
                AdvertisementUtil.showOldSplash(context, layout);
            } else {
                // 显示新版本广告
                if (AdvertisementUtil.showAdScopeSplash(context, layout)){
                    // 已展示开屏广告
                } else {
                    // showAdScopeSplash returned false, so this falls back to launchAd with the
                    // default key.
                    Log.i("AdLog:", "launchAd");
                    launchAd(context, layout);
                }

            }
        } else {
            // 为null使用老方案
            String xmladShowEffectStr = RemoteConfig.getInstance().getXmladShowEffectLI(context);
            String versionNameStr = CommonUtil.getVersionName(context);

            // An empty remote value shows the old splash without comparing. Otherwise the old
            // splash shows only when the remote name is lower than the installed one: remote 1.9
            // against installed 1.10 gives the old splash, and an equal or higher remote name goes
            // to launchAd.
            if(!TextUtils.isEmpty(xmladShowEffectStr)){
                // This comparison is numeric, part by part. For example,
                // "1.10" counts as higher than "1.9".
                if(compareVersionNames(xmladShowEffectStr, versionNameStr)<0){
                    // 老方案
                    AdvertisementUtil.showOldSplash(context, layout);
                } else {
                    launchAd(context, layout);
                }
            }else {
                // 老方案
                AdvertisementUtil.showOldSplash(context, layout);
            }
        }
    }

    /**
     * Same as the three-argument launchAd, with the analytics event and splash call tagged with
     * the key default.
     */
    static void launchAd(Context context, RelativeLayout layout) {
        launchAd(context, layout, "default");
    }

    /**
     * Splits both names on dots and strips non-digits and leading zeros from each part. Parts are
     * ordered by digit count first and, for equal counts, lexically, which matches numeric order
     * without parsing, so long parts cannot overflow. Missing parts count as empty, so 1.2 equals
     * 1.2.0 and 1.2 is lower than 1.2.1. Only the sign of the result matters: for 1.10 against 1.9
     * the second parts are 10 and 9, lengths 2 and 1, giving 1.
     */
    private static int compareVersionNames(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i].replaceAll("\\D", "").replaceFirst("^0+", "") : "";
            String sb = i < pb.length ? pb[i].replaceAll("\\D", "").replaceFirst("^0+", "") : "";
            int c = sa.length() != sb.length() ? sa.length() - sb.length() : sa.compareTo(sb);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    static void launchAd(Context context, RelativeLayout layout, String key) {

        MobclickAgent.onEvent(context, "AD_launchAd", key);

        // A null config sends every launch to the old splash. Otherwise GroMore is used only when
        // the enable flag is "1" and the percentage draw passes, with InsertSplashAd as the
        // fallback. With flag 1 and number 30, about 30 of every 100 launches go to GroMore.
        GromoreBean launchSwitch = RemoteConfig.getInstance().isLaunchGroMoreSwitch(context);
        if(launchSwitch == null){
            AdvertisementUtil.showOldSplash(context, layout);
        } else {
            if (launchSwitch.getGroMoreEnable().equals("1")){
                if (checkByPercentage(Integer.parseInt(launchSwitch.getGroMoreNumber()))){
                    AdvertisementGromoreUtil.loadAdWithCallback(context, "Launch");
                } else {
                    AdvertisementUtil.InsertSplashAd(context, layout, key);
                }
            } else {
                AdvertisementUtil.InsertSplashAd(context, layout, key);
            }
        }

    }

    public static void videoPlayFinishAd(Context context){
        // 批准中国用户看广告
        if (!CommonUtil.isChinaUser(context)) { return; }

        // These defaults (count 0, minimum version 0, interval 2) apply only when no VPEBean is
        // configured.
        int advertising_number = 0;
        int advertising_minVersionCode = 0;
        int advertising_space = 2;
        
        VPEBean vpeBean = RemoteConfig.getInstance().getXmladVPEBean(context);
        if (vpeBean != null){
            advertising_number = Integer.parseInt(vpeBean.getAdShowVPE());
            advertising_minVersionCode = Integer.parseInt(vpeBean.getAdShowVPExP());
            advertising_space = Integer.parseInt(vpeBean.getAdShowInterval());
        }

        EnableBean enableBean = RemoteConfig.getInstance().getXmladVPE(context);
        // With no EnableBean nothing is shown. Otherwise the switch must not be "0" and must pass
        // validateVersion before the play count is checked.
        if (enableBean != null ) {
            // 关闭广告开关
            if (enableBean.enable.equals("0")) {
                return;
            }
            if (!enableBean.validateVersion(context)) {
                return;
            }

            // 已播放视频次数
            int adNumber = (int)SharePreferenceUtil.get(context, "Paly_Video_Number", 0);

            // 判断是否播放广告
            if(advertising_space != 0 && adNumber%advertising_space != 0){
                // An ad shows only when the stored play count is a multiple of the interval. With
                // an interval of 2, counts 0, 2 and 4 show and 1 and 3 return here. An interval of
                // 0 shows every time.
                return;
            }

            // Same GroMore split as launchAd, with Video as the loader tag and loadEndVideoAd as
            // the fallback.
            GromoreBean launchSwitch = RemoteConfig.getInstance().isVideoGroMoreSwitch(context);
            if(launchSwitch == null){
                AdvertisementUtil.loadEndVideoAd(context, advertising_number, advertising_minVersionCode);
            } else {
                if (launchSwitch.getGroMoreEnable().equals("1")){
                    if (checkByPercentage(Integer.parseInt(launchSwitch.getGroMoreNumber()))){
                        AdvertisementGromoreUtil.loadAdWithCallback(context, "Video");
                    } else {
                        AdvertisementUtil.loadEndVideoAd(context, advertising_number, advertising_minVersionCode);
                    }
                } else {
                    AdvertisementUtil.loadEndVideoAd(context, advertising_number, advertising_minVersionCode);
                }
            }
        }
    }
}
