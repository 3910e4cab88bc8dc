/*
 * Initializes the GroMore mediation ad SDK once per process, with the app name from string
 * resources; later init calls return at once.
 */
package com.quarerio.zxwknight.gromore;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.quarerio.zxwknight.R;

/**
 * GroMore SDK 初始化
 */
public class GMAdManagerHolder {

    /**
     * Set only after initialize returns.
     */
    private static boolean sInit;

    public static void init(Context context) {
        if (sInit) {
            return;
        }
        GMMediationAdSdk.initialize(context, new GMAdConfig.Builder()
                .setAppId("YOUR_GROMORE_APP_ID")
                .setAppName(context.getString(R.string.app_name))
                .build());
        sInit = true;
    }
}
