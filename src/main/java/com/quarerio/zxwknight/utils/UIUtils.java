/*
 * Reads the display metrics from the context's resources to give the screen height and width in
 * pixels, and the width in dp.
 */
package com.quarerio.zxwknight.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes for the ad requests.
 */
public class UIUtils {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getScreenWidthInPx(Context context) {
        return metrics(context).widthPixels;
    }

    public static float getScreenWidthDp(Context context) {
        return px2dip(context, getScreenWidthInPx(context));
    }

    /**
     * Divides pixels by the density factor without rounding. For example, 1080 px at density 3.0
     * gives 360.0 dp.
     */
    public static float px2dip(Context context, int pxValue) {
        return pxValue / metrics(context).density;
    }
}
