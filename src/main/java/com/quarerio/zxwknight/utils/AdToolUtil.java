package com.quarerio.zxwknight.utils;

import java.util.Random;

/**
 * Helpers shared by the ad slots: the percentage draw and the channel number for the GDT SDK.
 */
public class AdToolUtil {

    /**
     * True for about percentage out of 100 calls: the draw is 1-100, so 100 or more always passes
     * and 0 or less never does.
     */
    public static boolean checkByPercentage(int percentage) {
        int randomValue = new Random().nextInt(100) + 1;
        return randomValue <= percentage;
    }

    /**
     * Channel number of the phone's ROM; 999 when none matches.
     */
    public static int getChannel() {
        if (RomUtil.isMiui()) {
            return 10;//MIUI
        } else if (RomUtil.isEmui()) {
            return 8;//华为
        } else if (RomUtil.isOppo()) {
            return 6;//OPPO
        } else if (RomUtil.isVivo()) {
            return 7;//VIVO
        } else if (RomUtil.is360()) {
            return 999;//360
        } else if (RomUtil.isFlyme()) {
            return 13;//魅族
        }
        return 999;
    }
}
