/*
 * Shows a screen-sized popup that, when displayed, slides its content in from the left over 500
 * ms. It takes no focus and ignores outside touches, so it stays open until the caller dismisses
 * it.
 */
package com.quarerio.zxwknight.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.quarerio.zxwknight.utils.CommonUtil;

public class TxtReaderCatalogPopupWindow extends PopupWindow {

    public TxtReaderCatalogPopupWindow(Context context,View view) {
        super();
        setContentView(view);
        initView();
        int Widths[] = CommonUtil.getScreenSize(context);
        int Width = Widths[0];
        int Height = Widths[1];
        setWidth(Width);
        setHeight(Height);

        setFocusable(false);
        setOutsideTouchable(false);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Starts one popup width to the left, which is the full screen width set in the
        // constructor, so the content enters from off screen.
        ObjectAnimator animator=ObjectAnimator.ofFloat(getContentView(),"translationX",-getWidth(),0);
        animator.setDuration(500);
        animator.start();
    }

    private void initView(){

    }

}
