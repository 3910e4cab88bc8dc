// Stand-in for GSYVideoPlayer's GSYVideoShotListener (not served): receives a screenshot.
package com.shuyu.gsyvideoplayer.listener;

import android.graphics.Bitmap;

public interface GSYVideoShotListener {
    /** The frame at the playing position, or null when none could be had. */
    void getBitmap(Bitmap bitmap);
}
