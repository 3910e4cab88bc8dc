// Stand-in for GSYVideoPlayer's GSYRenderView (not served). Frames are not drawn (a renderer is
// not rebuilt): the render view is a black area that keeps the video's ratio for the show type.
package com.shuyu.gsyvideoplayer.render;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView;

public class GSYRenderView {
    private View mShowView;

    /**
     * Puts a new render view in the container in place of the old one. The GL effect, matrix,
     * renderer and mode only concern drawing frames.
     */
    public void addView(Context context, ViewGroup container, int rotate, GSYVideoControlView surfaceListener,
                        final GSYVideoControlView videoParamsListener, Object effectFilter, float[] matrixGL,
                        Object renderer, int mode) {
        mShowView = new View(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int w = getDefaultSize(videoParamsListener.getCurrentVideoWidth(), widthMeasureSpec);
                int h = getDefaultSize(videoParamsListener.getCurrentVideoHeight(), heightMeasureSpec);
                int type = GSYVideoType.getShowType();
                int vh = videoParamsListener.getCurrentVideoHeight();
                float ratio = type == 1 ? 16f / 9 : type == 2 ? 4f / 3
                        : vh > 0 ? videoParamsListener.getCurrentVideoWidth() / (float) vh : 0;
                if (type != 4 && ratio > 0 && h > 0) {
                    if (w > h * ratio) {
                        w = (int) (h * ratio);
                    } else {
                        h = (int) (w / ratio);
                    }
                }
                setMeasuredDimension(w, h);
            }
        };
        mShowView.setBackgroundColor(Color.BLACK);
        mShowView.setRotation(rotate);
        container.removeAllViews();
        container.addView(mShowView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return mShowView.getLayoutParams();
    }

    public void setLayoutParams(ViewGroup.LayoutParams params) {
        mShowView.setLayoutParams(params);
    }

    public void requestLayout() {
        mShowView.requestLayout();
    }
}
