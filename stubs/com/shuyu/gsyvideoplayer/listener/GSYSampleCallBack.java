// Stand-in for GSYVideoPlayer's GSYSampleCallBack (not served): player events, empty by default.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    /** Playback resumed by the play button. */
    public void onClickResume(String url, Object... objects) {
    }

    /** Playback paused by the play button. */
    public void onClickStop(String url, Object... objects) {
    }

    /** The video played to its end. */
    public void onAutoComplete(String url, Object... objects) {
    }
}
