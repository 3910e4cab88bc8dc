// Stand-in for the Beizi (AdScope) ad SDK com.beizi.fusion (not served; ad services are not rebuilt): the SDK entry. Init and its settings have nothing to reach.
package com.beizi.fusion;

import android.content.Context;

public final class BeiZis {
    private BeiZis() {
    }

    /** customController and oaidVersion may be null. */
    public static void init(Context context, String id, Object customController, String oaidVersion, String channelName) {
    }

    public static void setSupportPersonalized(boolean support) {
    }
}
