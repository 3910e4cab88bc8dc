/*
 * Detects the device maker's ROM family by matching lowercase name fragments against the
 * manufacturer and brand joined by a space; the Flyme check also looks at the build's display id.
 */
package com.quarerio.zxwknight.utils;

import android.os.Build;

import java.util.Locale;

/**
 * Tells the phone maker's ROM from the build's manufacturer, brand and display id.
 */
public class RomUtil {

    /**
     * Matching is by substring, so a fragment also hits inside a longer name, and the method
     * returns false when no names are given.
     */
    private static boolean is(String... names) {
        String maker = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.ROOT);
        for (String name : names) {
            if (maker.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMiui() {
        return is("xiaomi", "redmi");
    }

    public static boolean isEmui() {
        return is("huawei", "honor");
    }

    public static boolean isOppo() {
        return is("oppo", "realme", "oneplus");
    }

    public static boolean isVivo() {
        return is("vivo", "iqoo");
    }

    public static boolean is360() {
        return is("360", "qiku");
    }

    public static boolean isFlyme() {
        // True from the meizu maker test alone, or from a display id containing flyme on a device
        // of any maker.
        return is("meizu") || (Build.DISPLAY != null && Build.DISPLAY.toLowerCase(Locale.ROOT).contains("flyme"));
    }
}
