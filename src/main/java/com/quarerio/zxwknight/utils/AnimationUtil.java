/*
 * Builds view animations for a splash logo pulse, a fade-out and an upward slide. Each call
 * returns a new, unstarted animation for the caller to attach and start.
 */
package com.quarerio.zxwknight.utils;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

    /***
     * 启动页LOGO放大缩小效果
     ***/
    public static ScaleAnimation zoomSplashAnimation (){
		// Scales about the view's center between 110% and 90%. Three repeats after the first run
		// give 4 passes of 500 ms, about 2 s in all.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.1f,0.9f,1.1f,0.9f,
                Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
		scaleAnimation.setDuration(500);
		scaleAnimation.setRepeatCount(3);
		// repeatMode 不然只会按照一个方向进行放大
        scaleAnimation.setRepeatMode(Animation.REVERSE);
		return scaleAnimation;
    }

    /***
     * 透明渐渐消失
     ***/
    //透明渐渐消失  1 到 0
    public static AlphaAnimation fadeOutAlpha(){
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(500);
        // setFillAfter keeps the view fully transparent after the 500 ms run instead of snapping
        // back to opaque.
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    /***
     * 平移动画效果
     ***/
    public static TranslateAnimation moveAnimation(Context context){
        // Both the screen width and 75 go through dip2px. The view moves up by their difference
        // over 1 s, with no horizontal movement.
        int dis = CommonUtil.dip2px(context,CommonUtil.getScreenWidth(context));
        int dr = CommonUtil.dip2px(context,75);
        // 造成从底部到头部的效果
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE,0f,
                Animation.ABSOLUTE,0f,Animation.ABSOLUTE,0f, Animation.ABSOLUTE,-(dis-dr));
        translateAnimation.setDuration(1000);
        return  translateAnimation;
    }

}
