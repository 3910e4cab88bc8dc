/*
 * Routes each ad request of the app to one delegate utility, chosen from remote configuration.
 * Each gated entry point first returns unless CommonUtil.isChinaUser holds. It then fetches its
 * slot's bean from RemoteConfig and stops when the slot is switched off or the app's version code
 * is above the bean's effect code. Next, the bean's enable flag and a checkByPercentage result
 * pick either the channel delegate or the TT/TX pair. The *TTorTX helpers re-read the same bean,
 * make the TT-or-TX choice and record it in the static loadAdvertise before calling the delegate.
 * The splash chain runs AdsSplashAd, then SplashAd, then showSplash or InsertSplashAd, and each
 * stage applies its own gates.
 */
package com.quarerio.zxwknight.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.quarerio.zxwknight.application.advertiseUtil.AdvertiseListener;
import com.quarerio.zxwknight.application.advertiseUtil.OnReaderAdClickListener;
import com.quarerio.zxwknight.application.advertiseUtil.OnVideoAdvertisementOverAdListener;
import com.quarerio.zxwknight.application.advertiseUtil.OnVideoExcitationAdClickListener;
import com.quarerio.zxwknight.application.advertiseUtil.OnZipAdClickListener;
import com.quarerio.zxwknight.models.AdBackBean;
import com.quarerio.zxwknight.models.AdBean;
import com.quarerio.zxwknight.models.AdSpAsBean;
import com.quarerio.zxwknight.models.AdSpBean;
import com.quarerio.zxwknight.models.AdVPEBean;

/**
 *  function   广告管理类
 */
public class AdvertiseUtilManager implements AdvertiseListener{
    /**
     * Holds "TT" or "TX" for whichever delegate a *TTorTX helper last called. It starts empty and
     * is static, so every instance and caller sees one shared value. The channel and Ads paths
     * leave it unchanged.
     */
    public static String  loadAdvertise=""; /*当前调用的广告对象*/
    /**
     * The three delegates are static singletons shared by all manager instances, so any state they
     * keep lasts across calls. AdsAdvertiseUtil, by contrast, is created fresh on each use in
     * AdsSplashAd.
     */
    private static final TTAdvertiseUtil ttAdvertiseUtil = new TTAdvertiseUtil();
    private static final TXAdvertiseUtil txAdvertiseUtil = new TXAdvertiseUtil();
    private static final ChanenlAdvertiseUtil chanenlAdvertiseUtil = new ChanenlAdvertiseUtil();

    /**
     * 插屏广告
     * @param mainActivity
     * @param placementId
     */
    @Override
    public void InsertSplashAd(final Activity mainActivity,final String placementId) {
        // Interstitial entry point. The gates run in order: region, bean present, slot switch,
        // effect code present, version ceiling. Any failure returns silently, since there is no
        // listener to notify.
        if (!CommonUtil.isChinaUser(mainActivity)){
            return;
        }
        AdBean adBean = RemoteConfig.getInstance().getXmlAdSpLI(mainActivity);
        int versionCode = CommonUtil.getVersionCode(mainActivity);
        if (adBean ==null){
            return;
        }
        if (adBean.getAdEnable().equals("0")){
            return;
        }
        String adEffectCode = adBean.getAdEffectCode();
        if (adEffectCode==null) return;
        // The effect code is a version ceiling. With effect code "120", version 120 passes and 121
        // returns. A non-numeric code makes Integer.parseInt throw NumberFormatException out of
        // this method.
        int i = Integer.parseInt(adEffectCode);
        if (versionCode >i){
            return;
        }
        // Enable "0" sends every request to the TT/TX split. Any other value lets
        // checkByPercentage on the channel value choose between the channel delegate and that
        // split.
        if (adBean.getEnable().equals("0")){
            InsertTTorTXAd(mainActivity,placementId);
        }else {
            if(AdToolUtil.checkByPercentage(adBean.getChannel())){
                chanenlAdvertiseUtil.InsertSplashAd(mainActivity,placementId);
            }else {
                InsertTTorTXAd(mainActivity,placementId);
            }
        }
    }
    /**
     * 阅读界面 插屏广告
     * @param mainActivity
     */
    @Override
    public void InsertReaderSplashAd(final Activity mainActivity) {
        // Same gate chain as InsertSplashAd, but it reads the reader-screen bean from getXmladRCIP
        // and dispatches to each delegate's reader-specific interstitial.
        if (!CommonUtil.isChinaUser(mainActivity)){
            return;
        }
        AdBean adBean = RemoteConfig.getInstance().getXmladRCIP(mainActivity);
        int versionCode = CommonUtil.getVersionCode(mainActivity);
        if (adBean ==null){
            return;
        }
        if (adBean.getAdEnable().equals("0")){
            return;
        }
        String adEffectCode = adBean.getAdEffectCode();
        if (adEffectCode==null) return;
        int i = Integer.parseInt(adEffectCode);
        if (versionCode >i){
            return;
        }
        if (adBean.getEnable().equals("0")){
            InsertReaderTTorTX(mainActivity);
        }else {
            if(AdToolUtil.checkByPercentage(adBean.getChannel())){
                chanenlAdvertiseUtil.InsertReaderSplashAd(mainActivity);
            }else {
                InsertReaderTTorTX(mainActivity);
            }
        }
    }
    /**
     * 开屏广告
     * @param mainActivity
     * @param layout
     */
    @Override
    public void showSplash(final Activity mainActivity, final RelativeLayout layout) {
        // Splash entry with a shorter gate: only region and bean presence are checked here, with
        // no slot switch and no version ceiling. SplashAd applies those before it calls in.
        if (!CommonUtil.isChinaUser(mainActivity)){
            return;
        }
        AdSpBean adSpBean = RemoteConfig.getInstance().getXmlAdSp(mainActivity);
        if (adSpBean ==null){
            return;
        }

        // Enable "0" bypasses the channel delegate entirely, leaving only the TT/TX split.
        if (adSpBean.getEnable().equals("0")){
            showSplashTTorTXAd(mainActivity, layout);
        }else {
            if(AdToolUtil.checkByPercentage(adSpBean.getChannel())){
                chanenlAdvertiseUtil.showSplash(mainActivity,layout);
            }else {
                showSplashTTorTXAd(mainActivity, layout);
            }
        }
    }

    /**
     * 文件解压缩广告
     * @param mainActivity
     * @return
     */
    public boolean showZipLoad(final Activity mainActivity){
        // Asks TT, then TX, then channel, and stops at the first true. A later delegate is never
        // consulted once an earlier one reports true, so the order sets priority. The result is
        // false only when all three report false.
        if (ttAdvertiseUtil.showZipLoad(mainActivity)){
            return true;
        }
        if (txAdvertiseUtil.showZipLoad(mainActivity)){
            return true;
        }
        if (chanenlAdvertiseUtil.showZipLoad(mainActivity)){
            return true;
        }
        return false;
    }

    /**
     * 文件解压缩插屏广告
     * @param mainActivity
     */
    @Override
    public void zipInsertAd(final Activity mainActivity, final OnZipAdClickListener listener) {
        if (!CommonUtil.isChinaUser(mainActivity)){
            return;
        }
        // Reads the zip-slot bean. Unlike the sibling entry points, a null adEnable here counts as
        // switched on, because the null test comes before equals.
        AdBean adBean = RemoteConfig.getInstance().getXmladCUZ(mainActivity);
        int versionCode = CommonUtil.getVersionCode(mainActivity);
        if (adBean ==null){
            return;
        }
        if (adBean.getAdEnable() !=null && adBean.getAdEnable().equals("0")){
            return;
        }
        String adEffectCode = adBean.getAdEffectCode();
        if (adEffectCode==null) return;
        int i = Integer.parseInt(adEffectCode);
        if (versionCode >i){
            return;
        }
        if (adBean.getEnable().equals("0")){
            zipTTorTX(mainActivity,listener);
        }else {
            if(AdToolUtil.checkByPercentage(adBean.getChannel())){
                chanenlAdvertiseUtil.zipInsertAd(mainActivity,listener);
            }else {
                zipTTorTX(mainActivity,listener);
            }
        }
    }

    /**
     * 阅读界面视频广告
     * @param mainActivity
     * @param listener
     */
    @Override
    public void readerVideoAd(final Activity mainActivity, final OnReaderAdClickListener listener) {
        // A failed region check returns without touching the listener. Every later skip calls
        // loadSuccesss and then finish, in that order, before returning.
        if (!CommonUtil.isChinaUser(mainActivity)){
            return;
        }
        AdBean adBean = RemoteConfig.getInstance().getXmladRRV(mainActivity);
        int versionCode = CommonUtil.getVersionCode(mainActivity);
        if (adBean ==null){
            listener.loadSuccesss();
            listener.finish();
            return;
        }
        if (adBean.getAdEnable().equals("0")){
            listener.loadSuccesss();
            listener.finish();
            return;
        }
        String adEffectCode = adBean.getAdEffectCode();
        if (adEffectCode==null) {
            listener.loadSuccesss();
            listener.finish();
            return;
        }
        int i = Integer.parseInt(adEffectCode);
        if (versionCode >i){
            listener.loadSuccesss();
            listener.finish();
            return;
        }
        if (adBean.getEnable().equals("0")){
            ReaderViewTTorTX(mainActivity,listener);
        }else {
            if(AdToolUtil.checkByPercentage(adBean.getChannel())){
                chanenlAdvertiseUtil.readerVideoAd(mainActivity,listener);
            }else {
                ReaderViewTTorTX(mainActivity,listener);
            }
        }
    }

    /**
     * 激励视频广告
     * @param mainActivity
     * @param type
     * @param listener
     */
    @Override
    public void videoExcitationAd(final Activity mainActivity, final int type, final OnVideoExcitationAdClickListener listener) {
        // Rewarded-video entry point using the getXmladVPDraw bean. Config-based skips call
        // listener.colse, but a failed region check returns with no callback. The type argument
        // passes unchanged to whichever delegate runs.
        if (!CommonUtil.isChinaUser(mainActivity)){
            return;
        }
        AdBean adBean = RemoteConfig.getInstance().getXmladVPDraw(mainActivity);
        int versionCode = CommonUtil.getVersionCode(mainActivity);
        if (adBean ==null){
            listener.colse();
            return;
        }
        if (adBean.getAdEnable().equals("0")){
            listener.colse();
            return;
        }
        String adEffectCode = adBean.getAdEffectCode();
        if (adEffectCode==null){
            listener.colse();
            return;
        }

        int i = Integer.parseInt(adEffectCode);
        if (versionCode >i){
            listener.colse();
            return;
        }
        if (adBean.getEnable().equals("0")){
            VideoExcitationTTorTX(mainActivity,type,listener);
        }else {
            if(AdToolUtil.checkByPercentage(adBean.getChannel())){
                chanenlAdvertiseUtil.videoExcitationAd(mainActivity,type,listener);
            }else {
                VideoExcitationTTorTX(mainActivity,type,listener);
            }
        }
    }

    /**
     * 视频返回键 广告
     * @param mainActivity
     */
    public boolean showVideoBackLoad(final Activity mainActivity){
        // Uses the same fixed TT, TX, channel order as showZipLoad and returns on the first true.
        if (ttAdvertiseUtil.showVideoBackLoad(mainActivity)){
            return true;
        }
        if (txAdvertiseUtil.showVideoBackLoad(mainActivity)){
            return true;
        }
        if (chanenlAdvertiseUtil.showVideoBackLoad(mainActivity)){
            return true;
        }
        return false;
    }

    /**
     * 视频返回键 广告
     * @param mainActivity
     */
    @Override
    public void VideoAdvertisementBackAd(final Activity mainActivity) {
        // Back-key video ad, gated like InsertSplashAd but on the getXmladVBK bean. It takes no
        // listener, so every skip is silent.
        if (!CommonUtil.isChinaUser(mainActivity)){
            return;
        }
        AdBean adBean = RemoteConfig.getInstance().getXmladVBK(mainActivity);
        int versionCode = CommonUtil.getVersionCode(mainActivity);
        if (adBean ==null){
            return;
        }
        if (adBean.getAdEnable().equals("0")){
            return;
        }
        String adEffectCode = adBean.getAdEffectCode();
        if (adEffectCode==null) return;
        int i = Integer.parseInt(adEffectCode);
        if (versionCode >i){
            return;
        }
        if (adBean.getEnable().equals("0")){
            VideoAdvertisementTTorTX(mainActivity);
        }else {
            if(AdToolUtil.checkByPercentage(adBean.getChannel())){
                chanenlAdvertiseUtil.VideoAdvertisementBackAd(mainActivity);
            }else {
                VideoAdvertisementTTorTX(mainActivity);
            }
        }
    }

    /**
     * 视频播放结束 广告
     * @param mainActivity
     * @param type
     * @param listener
     */
    @Override
    public void VideoAdvertisementOverAd(final Activity mainActivity, final int type, final OnVideoAdvertisementOverAdListener listener) {
        // Play-end ad using an AdVPEBean. Its slot switch and effect code come from getAdVPEEnable
        // and getAdVPEEffectCode, while the channel choice still uses getEnable and getChannel.
        // Config-based skips call listener.loadClose.
        if (!CommonUtil.isChinaUser(mainActivity)){
            return;
        }
        AdVPEBean adBean = RemoteConfig.getInstance().getXmladVPE(mainActivity);
        int versionCode = CommonUtil.getVersionCode(mainActivity);
        if (adBean ==null){
            listener.loadClose();
            return;
        }
        if (adBean.getAdVPEEnable().equals("0")){
            listener.loadClose();
            return;
        }
        String adEffectCode = adBean.getAdVPEEffectCode();
        if (adEffectCode==null){
            listener.loadClose();
            return;
        }
        int i = Integer.parseInt(adEffectCode);
        if (versionCode >i){
            listener.loadClose();
            return;
        }
        if (adBean.getEnable().equals("0")){
            VideoOverTTorTX(mainActivity,type,listener);
        }else {
            if(AdToolUtil.checkByPercentage(adBean.getChannel())){
                chanenlAdvertiseUtil.VideoAdvertisementOverAd(mainActivity,type,listener);
            }else {
                VideoOverTTorTX(mainActivity,type,listener);
            }
        }
    }

    /**
     * 开屏广告（按比例选择 Ads 开屏或普通开屏）
     * @param mainActivity
     * @param placementId
     * @param mSplashContainer
     */
    public void AdsSplashAd(final Activity mainActivity, final String placementId, RelativeLayout mSplashContainer){
        // Top of the splash chain. Once the region check and a present bean allow it, the config
        // picks between the Ads delegate and SplashAd.
        if (!CommonUtil.isChinaUser(mainActivity)){
            return;
        }
        AdSpAsBean adSpAs = RemoteConfig.getInstance().getXmlAdSpAs(mainActivity);
        int versionCode = CommonUtil.getVersionCode(mainActivity);

        if (adSpAs == null) {
            return;
        }
        // Slot switch "0" does not stop the splash here; it hands off to SplashAd. A version above
        // the effect code does the same. A null effect code, in contrast, returns with no splash
        // at all.
        if (adSpAs.getAdSpAsEnable().equals("0")) {
            SplashAd(mainActivity,placementId,mSplashContainer);
            return;
        }
        String adEffectCode = adSpAs.getAdSpAseffectCode();
        if (adEffectCode==null) return;
        int i = Integer.parseInt(adEffectCode);
        if (versionCode >i){
            SplashAd(mainActivity,placementId,mSplashContainer);
            return;
        }
        // getAdSpAsNumber is parsed with Integer.parseInt before it reaches checkByPercentage. A
        // non-numeric value throws NumberFormatException. A true result sends the splash to a new
        // AdsAdvertiseUtil instead of SplashAd.
        if(AdToolUtil.checkByPercentage(Integer.parseInt(adSpAs.getAdSpAsNumber()))){
            new AdsAdvertiseUtil().showSplash(mainActivity,mSplashContainer);
        }else {
            SplashAd(mainActivity,placementId,mSplashContainer);
        }
    }

    /**
     * 开屏广告
     * @param mainActivity
     * @param placementId
     * @param mSplashContainer
     */
    public void SplashAd(final Activity mainActivity, final String placementId,RelativeLayout mSplashContainer){
        // Second splash stage. After its own gates on the getXmlAdSp bean, the getSppx value picks
        // a full-screen splash in the container via showSplash or an interstitial via
        // InsertSplashAd. Each of those re-runs its own gates and re-reads its own bean.
        if (!CommonUtil.isChinaUser(mainActivity)){
            return;
        }
        AdSpBean adSp = RemoteConfig.getInstance().getXmlAdSp(mainActivity);
        int versionCode = CommonUtil.getVersionCode(mainActivity);
        if (adSp ==null){
            return;
        }
        if (adSp.getAdSpEnable().equals("0")){
            return;
        }

        String adSpEffectCode = adSp.getAdSpEffectCode();
        if (adSpEffectCode==null) return;
        int i = Integer.parseInt(adSpEffectCode);
        if (versionCode >i){
            return;
        }
        if (AdToolUtil.checkByPercentage(adSp.getSppx())){
            showSplash(mainActivity, mSplashContainer);
        }else {
            InsertSplashAd(mainActivity,placementId);
        }
    }


    /**
     * 插屏广告调用方法
     * @param context
     * @param placementId
     */
    public void InsertTTorTXAd(final Activity context, final String placementId){
        // Re-reads the getXmlAdSpLI bean instead of taking one from the caller. AdBack, which
        // gated on a different bean, therefore still splits TT/TX by the interstitial bean's tt
        // value.
        AdBean adBean = RemoteConfig.getInstance().getXmlAdSpLI(context);
        if (adBean ==null){
            return;
        }
        boolean useTT = AdToolUtil.checkByPercentage(adBean.getTt());
        if (useTT){// 头条
            // loadAdvertise is written before the delegate call, so it names the chosen delegate
            // regardless of what that call then does.
            loadAdvertise = "TT";
            ttAdvertiseUtil.InsertSplashAd(context,placementId);
        }else { // 腾讯
            loadAdvertise = "TX";
            txAdvertiseUtil.InsertSplashAd(context,placementId);
        }
    }

    /**
     * 开屏广告
     * @param mainActivity
     */
    public void showSplashTTorTXAd(final Activity mainActivity, final RelativeLayout layout) {
        // Splits the splash between TT and TX by the splash bean's tt value. It has no region or
        // version gates of its own and relies on its callers for them.
        AdSpBean adSpBean = RemoteConfig.getInstance().getXmlAdSp(mainActivity);
        if (adSpBean ==null){
            return;
        }
        boolean useTT = AdToolUtil.checkByPercentage(adSpBean.getTt());
        if (useTT){
            loadAdvertise = "TT";
            ttAdvertiseUtil.showSplash(mainActivity,layout);
        }else {
            loadAdvertise = "TX";
            txAdvertiseUtil.showSplash(mainActivity,layout);
        }
    }
    /**
     * 返回广告
     * @param activity
     * @param placementId
     */
    public void AdBack(final Activity activity,final String placementId){
        // Back ad: it gates on the AdBackBean but always shows an interstitial. The channel branch
        // uses the channel delegate's InsertSplashAd; the other branch uses InsertTTorTXAd.
        if (!CommonUtil.isChinaUser(activity)){
            return;
        }
        AdBackBean adBack = RemoteConfig.getInstance().getAdBack(activity);
        int versionCode = CommonUtil.getVersionCode(activity);
        if (adBack==null){
            return;
        }
        if (adBack.getAdBackEnable().equals("0")){
            return;
        }

        String adBackEffectCode = adBack.getAdBackEffectCode();
        if (adBackEffectCode==null) return;
        int i = Integer.parseInt(adBackEffectCode);
        if (versionCode >i){
            return;
        }
        if (adBack.getEnable().equals("0")){
            InsertTTorTXAd(activity,placementId);
        }else {
            if(AdToolUtil.checkByPercentage(adBack.getChannel())){
                chanenlAdvertiseUtil.InsertSplashAd(activity,placementId);
            }else {
                InsertTTorTXAd(activity,placementId);
            }
        }
    }
    /**
     * 文件解压缩广告调用方法
     * @param context
     */
    public void zipTTorTX(final Activity context, final OnZipAdClickListener listener){
        // Dereferences the getXmladCUZ result without a null check. It must therefore be reached
        // only after zipInsertAd has seen that bean non-null. The same precondition holds for each
        // helper below and its entry point.
        boolean useTT = AdToolUtil.checkByPercentage(RemoteConfig.getInstance().getXmladCUZ(context).getTt());
        if (useTT){
            loadAdvertise = "TT";
            ttAdvertiseUtil.zipInsertAd(context,listener);
        }else {
            loadAdvertise = "TX";
            txAdvertiseUtil.zipInsertAd(context,listener);
        }
    }
    /**
     * 阅读界面插屏广告调用方法
     * @param context
     */
    public void InsertReaderTTorTX(final Activity context){
        // Splits the reader interstitial by the getXmladRCIP bean's tt value; it is reached from
        // InsertReaderSplashAd after that method's gates.
        boolean useTT = AdToolUtil.checkByPercentage(RemoteConfig.getInstance().getXmladRCIP(context).getTt());
        if (useTT){// 头条
            loadAdvertise = "TT";
            ttAdvertiseUtil.InsertReaderSplashAd(context);
        }else { // 腾讯
            loadAdvertise = "TX";
            txAdvertiseUtil.InsertReaderSplashAd(context);
        }
    }
    /**
     * 阅读界面视频广告调用方法
     * @param context
     */
    public void ReaderViewTTorTX(final Activity context,final OnReaderAdClickListener listener){
        // Splits the reader video ad by the getXmladRRV bean's tt value and passes the listener
        // straight to the chosen delegate.
        boolean useTT = AdToolUtil.checkByPercentage(RemoteConfig.getInstance().getXmladRRV(context).getTt());
        if (useTT){// 头条
            loadAdvertise = "TT";
            ttAdvertiseUtil.readerVideoAd(context,listener);
        }else { // 腾讯
            loadAdvertise = "TX";
            txAdvertiseUtil.readerVideoAd(context,listener);
        }
    }

    /**
     * 激励视频广告调用方法
     * @param context
     * @param type
     * @param listener
     */
    public void VideoExcitationTTorTX(final Activity context,final int type,final OnVideoExcitationAdClickListener listener){
        // Splits the rewarded video by the getXmladVPDraw bean's tt value and forwards both type
        // and listener unchanged.
        boolean useTT = AdToolUtil.checkByPercentage(RemoteConfig.getInstance().getXmladVPDraw(context).getTt());
        if (useTT){// 头条
            loadAdvertise = "TT";
            ttAdvertiseUtil.videoExcitationAd(context,type,listener);
        }else { // 腾讯
            loadAdvertise = "TX";
            txAdvertiseUtil.videoExcitationAd(context,type,listener);
        }
    }
    /**
     * 视频返回键 广告调用方法
     * @param context
     */
    public void VideoAdvertisementTTorTX(final Activity context){
        // Splits the back-key video ad by the getXmladVBK bean's tt value.
        boolean useTT = AdToolUtil.checkByPercentage(RemoteConfig.getInstance().getXmladVBK(context).getTt());
        if (useTT){// 头条
            loadAdvertise = "TT";
            ttAdvertiseUtil.VideoAdvertisementBackAd(context);
        }else { // 腾讯
            loadAdvertise = "TX";
            txAdvertiseUtil.VideoAdvertisementBackAd(context);
        }
    }

    /**
     * 播放结束广告
     * @param context
     * @param type
     * @param listener
     */
    public void VideoOverTTorTX(final Activity context,final int type,final OnVideoAdvertisementOverAdListener listener){
        // Splits the play-end ad by the VPE bean's tt value and forwards type and listener to the
        // chosen delegate's VideoAdvertisementOverAd.
        boolean useTT = AdToolUtil.checkByPercentage(RemoteConfig.getInstance().getXmladVPE(context).getTt());
        if (useTT){// 头条
            loadAdvertise = "TT";
            ttAdvertiseUtil.VideoAdvertisementOverAd(context,type,listener);
        }else { // 腾讯
            loadAdvertise = "TX";
            txAdvertiseUtil.VideoAdvertisementOverAd(context,type,listener);
        }
    }

    /**
     * 播放结束广告
     * @param mainActivity
     */
    public void VideoOverAd(final Activity mainActivity, final int type,final OnVideoAdvertisementOverAdListener listener) {
        // Alternative play-end entry with the same gates and loadClose skips as
        // VideoAdvertisementOverAd. A true getAdShowVPE result goes straight to TT's
        // VideoAdvertisementOverAd2 and leaves loadAdvertise untouched. Otherwise it calls
        // VideoAdvertisementOverAd, which re-checks every gate and re-reads the bean before
        // dispatching.
        if (!CommonUtil.isChinaUser(mainActivity)){
            return;
        }
        AdVPEBean adVPE = RemoteConfig.getInstance().getXmladVPE(mainActivity);
        int versionCode = CommonUtil.getVersionCode(mainActivity);
        if (adVPE==null){
            listener.loadClose();
            return;
        }
        if (adVPE.getAdVPEEnable().equals("0")){
            listener.loadClose();
            return;
        }
        String adVPEEffectCode = adVPE.getAdVPEEffectCode();
        if (adVPEEffectCode==null){
            listener.loadClose();
            return;
        }
        int i = Integer.parseInt(adVPEEffectCode);
        if (versionCode >i){
            listener.loadClose();
            return;
        }
        if(AdToolUtil.checkByPercentage(adVPE.getAdShowVPE())){
            ttAdvertiseUtil.VideoAdvertisementOverAd2(mainActivity,type,listener);
        }else {
            VideoAdvertisementOverAd(mainActivity,type,listener);
        }
    }

    @Override
    public void initAd(Context mainActivity) {

    }



}
