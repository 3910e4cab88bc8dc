package com.quarerio.zxwknight.utils;

import android.content.Context;

public class PxUtils {
    /** Converts pixels to dp for the current screen density. */
    public static float pxToDp(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
