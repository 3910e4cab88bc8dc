// Stand-in for GSYVideoPlayer's GSYVideoManager (not served): the one shared player manager.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager extends GSYVideoBaseManager {
    private static GSYVideoManager videoManager;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** Stops and releases whatever video plays. */
    public static void releaseAllVideos() {
        instance().releaseMediaPlayer();
    }
}
