// Stand-in for the Beizi (AdScope) ad SDK com.beizi.fusion (not served; ad services are not rebuilt): the SDK entry. Init keeps its settings; nothing needs reaching for it.
package com.beizi.fusion;

import android.content.Context;

public final class BeiZis {
    private static String appId;
    private static String channel;
    private static boolean supportPersonalized = true;

    private BeiZis() {
    }

    /** customController and oaidVersion may be null. */
    public static void init(Context context, String id, Object customController, String oaidVersion, String channelName) {
        appId = id;
        channel = channelName;
    }

    public static void setSupportPersonalized(boolean support) {
        supportPersonalized = support;
    }
}
