/*
 * Popup whose content slides up into view when shown, and slides back down before the window
 * actually closes on dismiss.
 */
package com.quarerio.zxwknight.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.quarerio.zxwknight.utils.CommonUtil;

public class MusicListPopupWindow extends PopupWindow{

    private View view;

    public MusicListPopupWindow(Context context, View v){
        setContentView(v);
        view=v;
        initView();
        int[] result = CommonUtil.getScreenSize(context);
        setWidth(result[0]);
        // Full screen width; height is half of the second screen value plus 200 pixels, so 1920
        // gives 1160.
        setHeight(result[1]/2 + 200);
        setFocusable(false);
        setOutsideTouchable(false);
    }

    private void initView(){

    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Starts the content shifted down by the popup height and moves it to its resting place
        // over 500 ms.
        ObjectAnimator.ofFloat(getContentView(), "translationY", getHeight(), 0f).setDuration(500).start();
    }

    /**
     * Closes the window without animating; the exit animation calls it once it has finished.
     */
    public void superDismiss(){
        super.dismiss();
    }

    @Override
    public void dismiss() {
        animateOut(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                superDismiss();
            }
        });
    }

    private void animateOut(Animator.AnimatorListener listener){
        view.animate().translationY(getHeight()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(animation);
                // The view's animator is reused, so clearing the listener keeps later animations
                // on this view from closing the popup again.
                view.animate().setListener(null);
            }
        }).setDuration(500).start();
    }

}
