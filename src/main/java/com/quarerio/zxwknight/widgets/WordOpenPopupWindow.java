/*
 * Shows a bottom sheet with four choices for a document: preview, open in the app, open with
 * another app, or cancel. The chosen action goes to OnButtonClickListener, and the sheet then
 * dismisses. The constructor dims the host activity's window right away, and dismiss undoes that
 * dimming. Showing slides the sheet up from its own height over 300 ms. Dismissing slides it down
 * over 100 ms and then calls the PopupWindow dismiss through superDismiss.
 */
package com.quarerio.zxwknight.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.CommonUtil;

public class WordOpenPopupWindow extends PopupWindow implements View.OnClickListener {
    private LinearLayout wordPreview;
    private LinearLayout wordActivity;
    private LinearLayout wordOther;
    private TextView wordCancel;
    private View view;
    private Context context;
    private OnButtonClickListener listener;
    private WindowManager.LayoutParams lp;

    public WordOpenPopupWindow(Context context, OnButtonClickListener listener) {
        this.context = context;
        this.listener = listener;
        view = LayoutInflater.from(context).inflate(R.layout.txt_open_popupwindow, null);
        setContentView(view);
        initView();
        final Activity activity = (Activity) context;

        // The dimming happens at construction, not when the sheet is shown. lp is kept so dismiss
        // can set alpha back to 1 on the same attributes object.
        lp = activity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        // Uses the full content width with a fixed 270 dp height; context must be an Activity.
        setWidth(activity.findViewById(android.R.id.content).getWidth());
        setHeight(CommonUtil.dip2px(context, 270));
        // Focusable so the sheet receives key events such as back, which goes through the
        // overridden dismiss.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public interface OnButtonClickListener {
        void textPreview();
        void textActivity();
        void textOther();
    }

    private void initView() {
        wordPreview = view.findViewById(R.id.word_open_textPreview);
        wordActivity = view.findViewById(R.id.word_open_textActivity);
        wordOther = view.findViewById(R.id.word_open_other);
        wordCancel = view.findViewById(R.id.word_open_cancel);
        wordPreview.setOnClickListener(this);
        wordActivity.setOnClickListener(this);
        wordOther.setOnClickListener(this);
        wordCancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each choice notifies the listener and then dismisses, while cancel only dismisses.
            case R.id.word_open_textPreview:
                listener.textPreview();
                dismiss();
                break;
            case R.id.word_open_textActivity:
                listener.textActivity();
                dismiss();
                break;
            case R.id.word_open_other:
                listener.textOther();
                dismiss();
                break;
            case R.id.word_open_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        ObjectAnimator popupAnim = ObjectAnimator.ofFloat(getContentView(), "translationY",
                getHeight(), 0);
        popupAnim.setDuration(300);
        popupAnim.start();
    }


    @Override
    public void dismiss() {
        // When the activity is finishing or destroyed, the slide-out is skipped and any pending
        // animation listener is cleared, so the window is removed at once. This branch returns
        // before the dimming is undone.
        if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            view.animate().setListener(null).cancel();
            superDismiss();
            return;
        }
        // The PopupWindow dismiss waits for the slide-out to end, while the dimming below is
        // undone right away.
        animateOut(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                superDismiss();
            }
        });
        lp.alpha = 1f;
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * 动画完毕后调用原始的dismiss()
     */
    public void superDismiss() {
        super.dismiss();
    }

    private void animateOut(final Animator.AnimatorListener listener) {

        view.animate().translationY(getHeight())
                .setListener(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animation) {
                        listener.onAnimationEnd(animation);
                        // Clears the listener because the view's animator object is reused, so a
                        // later animate() call would otherwise run this callback again.
                        view.animate().setListener(null);
                    }
                }).setDuration(100).start();

    }
}
