// Stand-in for GSYVideoPlayer's GSYVideoType (not served): how the video fits the player.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    /** 0 the video's own ratio, 1 16:9, 2 4:3, 4 fill the player. */
    private static int sShowType = 0;

    public static int getShowType() {
        return sShowType;
    }

    public static void setShowType(int type) {
        sShowType = type;
    }
}
