// Stand-in for GSYVideoPlayer's PlayerFactory (not served): which player manager new videos use.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<? extends IjkPlayerManager> sPlayManager = IjkPlayerManager.class;

    public static void setPlayManager(Class<? extends IjkPlayerManager> playManager) {
        sPlayManager = playManager;
    }

    public static IjkPlayerManager getPlayManager() {
        try {
            return sPlayManager.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
