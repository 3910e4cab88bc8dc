/*
 * Starts the TTAdSdk advertising SDK with the app id from AdIDConstants and returns its ad
 * manager. A static flag makes init return early, but only the SDK's success callback sets that
 * flag.
 */
package com.quarerio.zxwknight.utils;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quarerio.zxwknight.application.advertiseUtil.AdIDConstants;

/**
 * 穿山甲 SDK 初始化与管理类
 */
public class TTAdManagerHolder {

    /**
     * Set only in the success callback. Until success is reported, every init call starts a new
     * initialisation, and after a failure a later init call tries again.
     */
    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        if (sInit) {
            return;
        }
        // The callback can fire after init has returned, so sInit stays false while the first
        // initialisation is still running.
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(AdIDConstants.TT_APP_ID).build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                sInit = true;
                Log.d("SDKInit", "TT success");
            }

            @Override
            public void fail(int code, String msg) {
                Log.e("SDKInit", "TT failed: " + code + " " + msg);
            }
        });
    }
}
