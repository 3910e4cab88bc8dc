/*
 * Shows a side panel sized from the host activity's content view that slides in from the right
 * over 500 ms when shown. Touches outside it can close it, and it does not take focus. The static
 * size helpers do not depend on the panel's state.
 */
package com.quarerio.zxwknight.widgets;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public class VideoListPopupWindow extends PopupWindow {
    private static final String TAG = "PopupWindowRight";

    public VideoListPopupWindow(Context context, View view) {
        super();
        LayoutInflater.from(context);
        setContentView(view);
        initView(view);

        // context must be an Activity. The content view's size is read directly, so both values
        // are 0 if that view has not been laid out yet.
        Activity activity= (Activity) context;
        int Width=0,Height=0;
        int jHeight=activity.findViewById(android.R.id.content).getHeight();
        int kWidth=activity.findViewById(android.R.id.content).getWidth();
        // width is derived from the shorter side of the content view
        if (jHeight>kWidth){
            Height=jHeight;
            Width= kWidth;
        }else if (kWidth>jHeight){
            Height=jHeight;
            Width= jHeight;
        }

        // Integer division runs first: a shorter side of 1000 px gives 1000 / 3 * 2 = 666 px,
        // while the height stays the full content height.
        setWidth(Width/3*2);
        setHeight(Height);

        setOutsideTouchable(true);
        setFocusable(false);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Starts one panel width to the right of its final place and slides back to zero offset.
        ObjectAnimator animator=ObjectAnimator.ofFloat(getContentView(),"translationX",getWidth(),0);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * 获取屏幕分辨率
     *
     * @param context
     * @return 分辨率数组，如{width, height}
     */
    private static int[] getScreenSize(Context context) {
        int[] sizes = new int[2];
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        sizes[0]=metrics.widthPixels;
        sizes[1]=metrics.heightPixels;

        return sizes;
    }

    /**
     * Reads the system resources instead of a Context's; 10 dp at density 2.0 gives (int) 20.5 =
     * 20 px.
     */
    public static int dp2px(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int px = (int) (metrics.density * dp + 0.5f);
        return px;
    }
    private void initView(View view){

    }

}
