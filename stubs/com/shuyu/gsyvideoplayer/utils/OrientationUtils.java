// Stand-in for GSYVideoPlayer's OrientationUtils (not served): turns the page between portrait
// and landscape on a click. The app never lets it follow the device's rotation.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView;

public class OrientationUtils {
    private final Activity mActivity;
    /** 0 landscape, 1 portrait. */
    private int mScreenType = 1;

    public OrientationUtils(Activity activity, GSYVideoControlView videoPlayer) {
        mActivity = activity;
    }

    /** Follow the device's rotation or not; the app passes false only, so nothing follows it. */
    public void setEnable(boolean enable) {
    }

    public void resolveByClick() {
        mScreenType = mScreenType == 0 ? 1 : 0;
        mActivity.setRequestedOrientation(mScreenType == 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public int getScreenType() {
        return mScreenType;
    }

    /** Nothing listens to the device (see setEnable). */
    public void releaseListener() {
    }
}
