// Stand-in for GSYVideoPlayer's OrientationUtils (not served): turns the page between portrait
// and landscape, on a click or (when enabled) with the device.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView;

public class OrientationUtils {
    private final Activity mActivity;
    private final OrientationEventListener mListener;
    /** 0 landscape, 1 portrait. */
    private int mScreenType = 1;

    public OrientationUtils(Activity activity, GSYVideoControlView videoPlayer) {
        mActivity = activity;
        mListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int rotation) {
                if ((rotation > 60 && rotation < 120) || (rotation > 240 && rotation < 300)) {
                    setScreen(0, rotation < 180 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                            : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (rotation != ORIENTATION_UNKNOWN && (rotation < 30 || rotation > 330)) {
                    setScreen(1, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        };
    }

    private void setScreen(int type, int orientation) {
        if (mScreenType != type) {
            mScreenType = type;
            mActivity.setRequestedOrientation(orientation);
        }
    }

    /** Follow the device's rotation or not. */
    public void setEnable(boolean enable) {
        if (enable) {
            mListener.enable();
        } else {
            mListener.disable();
        }
    }

    public void resolveByClick() {
        if (mScreenType == 0) {
            setScreen(1, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setScreen(0, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public int getScreenType() {
        return mScreenType;
    }

    public void releaseListener() {
        mListener.disable();
    }
}
