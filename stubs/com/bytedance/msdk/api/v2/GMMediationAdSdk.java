// Stand-in for the GroMore mediation ad SDK com.bytedance.msdk (not served; ad services are not rebuilt): the SDK entry. Init has nothing to reach.
package com.bytedance.msdk.api.v2;

import android.content.Context;

public final class GMMediationAdSdk {
    private GMMediationAdSdk() {
    }

    public static void initialize(Context context, GMAdConfig adConfig) {
    }
}
