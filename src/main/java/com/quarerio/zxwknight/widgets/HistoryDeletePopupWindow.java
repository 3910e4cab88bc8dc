/*
 * Shows a bottom panel, 250dp tall and as wide as the activity content, with two delete choices
 * and a cancel. The constructor uses the view it is given as content and dims the activity window
 * right away, before the panel is shown. showAtLocation slides the panel up over 100ms. The
 * overridden dismiss restores the window at once and closes the panel after a 100ms slide down.
 * The delete choices only notify the OnHistoryClickListener; cancel logs an analytics event and
 * closes the panel.
 */
package com.quarerio.zxwknight.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.CommonUtil;
import com.umeng.analytics.MobclickAgent;

// 历史记录删除---父组件PopupWindow
public class HistoryDeletePopupWindow extends PopupWindow implements View.OnClickListener {

    private View view;
    private TextView delete1;
    private TextView delete2;
    private TextView cancel;
    /**
     * The activity window's attributes, changed here and written back both in the constructor and
     * in dismiss.
     */
    private WindowManager.LayoutParams lp;
    private Context context;

    public void setOnHistoryClickListener(OnHistoryClickListener listener) {
        this.listener = listener;
    }

    private OnHistoryClickListener listener;

    /**
     * The context must be an Activity, since it is cast to reach the window and content view.
     */
    public HistoryDeletePopupWindow(Context context, View view) {
        setContentView(view);

        this.view = view;
        this.context = context;

        initView();

        lp=((Activity)context).getWindow().getAttributes();

        // Alpha 0.4 together with FLAG_DIM_BEHIND darkens the activity while the panel is meant to
        // be open.
        lp.alpha = 0.4f;
        ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity)context).getWindow().setAttributes(lp);

        setWidth(((Activity)context).findViewById(android.R.id.content).getWidth());
        setHeight(CommonUtil.dip2px(context,250));
        // A tap outside or the back key closes the panel through the overridden dismiss, so the
        // slide-out and the window reset still happen.
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());


    }

    private void initView() {
        delete1 = (TextView) view.findViewById(R.id.history_popupwindow_delete1);
        delete2 = (TextView) view.findViewById(R.id.history_popupwindow_delete2);
        cancel = (TextView) view.findViewById(R.id.history_popupwindow_cancel);

        delete1.setOnClickListener(this);
        delete2.setOnClickListener(this);
        cancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.history_popupwindow_delete1:
                // Neither delete choice closes the panel, so the listener must call dismiss if it
                // should close.
                listener.onDeleteRecordClick();
                break;
            case R.id.history_popupwindow_delete2:
                listener.onDeleteRecordAndFileClick();
                break;
            case R.id.history_popupwindow_cancel:
                // Sends an analytics event through MobclickAgent before closing.
                MobclickAgent.onEvent(context, "History_Record_Click", "History_Delete_Cancel");
                dismiss();
                break;
            default:break;
        }
    }

    /**
     * Closes the window at once; the overridden dismiss calls it once the slide-out ends.
     */
    public void superDismiss() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        animateOut(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                HistoryDeletePopupWindow.this.superDismiss();
            }
        });

        // The window is restored when the slide-out starts, not when it ends.
        lp.alpha = 1.0f;
        ((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity)context).getWindow().setAttributes(lp);
    }

    /**
     * Slides the content down by the popup height over 100ms, then calls the caller's listener.
     */
    private void animateOut(Animator.AnimatorListener listener) {
        view.animate()
                .translationY(getHeight())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        listener.onAnimationEnd(animation);
                        // The view's animator is shared, so the listener is cleared to stop it
                        // firing on later animations.
                        view.animate().setListener(null);
                    }
                })
                .setDuration(100)
                .start();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        ObjectAnimator.ofFloat(getContentView(),
                "translationY",
                getHeight(),
                0)
                .setDuration(100)
                .start();
    }

    public interface OnHistoryClickListener{
         void onDeleteRecordClick();
         void onDeleteRecordAndFileClick();
    }

}
