// Stand-in for the GroMore mediation ad SDK com.bytedance.msdk (not served; ad services are not rebuilt): the SDK entry. Init keeps the config; nothing needs reaching for it.
package com.bytedance.msdk.api.v2;

import android.content.Context;

public final class GMMediationAdSdk {
    private static GMAdConfig config;

    private GMMediationAdSdk() {
    }

    public static void initialize(Context context, GMAdConfig adConfig) {
        config = adConfig;
    }
}
