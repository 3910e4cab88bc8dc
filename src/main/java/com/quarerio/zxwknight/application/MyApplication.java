package com.quarerio.zxwknight.application;

import android.app.Application;
import android.content.Context;

import com.arialyy.aria.core.Aria;
import com.quarerio.zxwknight.utils.ChanenlAdvertiseUtil;
import com.quarerio.zxwknight.utils.CommonUtil;
import com.quarerio.zxwknight.utils.RemoteConfig;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.umeng.commonsdk.UMConfigure;

/**
 * The application. Nothing that collects data starts before the privacy policy is agreed to
 * (preference agree_privacypolicy): initLaunchConfig runs then, from the consent dialog or, on
 * later starts, from onCreate.
 */
public class MyApplication extends Application {
    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";

    public static Application instance;
    /** Whether hidden files (name starting with ".") are listed; preference show_hide_file. */
    public static boolean showHideFile;

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        showHideFile = (boolean) SharePreferenceUtil.get(this, "show_hide_file", false);
        Aria.init(this);
        // Pre-initialisation only records the key and channel; it sends nothing.
        UMConfigure.preInit(this, UMENG_APP_KEY, CommonUtil.getVendor().channelName());
        if ((boolean) SharePreferenceUtil.get(this, "agree_privacypolicy", false)) {
            initLaunchConfig();
        }
    }

    /** Starts what needs the user's consent: analytics, the remote config fetch, and the ad SDKs for users who get ads. */
    public void initLaunchConfig() {
        UMConfigure.init(this, UMENG_APP_KEY, CommonUtil.getVendor().channelName(), UMConfigure.DEVICE_TYPE_PHONE, "");
        RemoteConfig.getInstance().getCemoteConfig(this);
        if (CommonUtil.isChinaUser(this)) {
            new ChanenlAdvertiseUtil().initAd(this);
        }
    }
}
