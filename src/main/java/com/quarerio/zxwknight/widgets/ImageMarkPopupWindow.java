/*
 * Shows a 500dp-high sliding panel with a close button and a list built by an ImageMarkAdapter.
 * Picking an entry hands the list and position to the caller's ImageMarkListener and then closes
 * the panel. Both that path and the close button go through the overridden dismiss, which slides
 * the panel down before removing it.
 */
package com.quarerio.zxwknight.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.adapter.ImageMarkAdapter;
import com.quarerio.zxwknight.utils.CommonUtil;

import java.util.List;

public class ImageMarkPopupWindow extends PopupWindow implements View.OnClickListener{

    private ImageView close;
    private RecyclerView recyclerView;

    private Context context;
    private View view;
    private ImageMarkAdapter adapter;
    private ImageMarkAdapter.ImageMarkListener listener;

    public ImageMarkPopupWindow(Context context, ImageMarkAdapter.ImageMarkListener listener){
        this.context = context;
        this.listener = listener;
        view = LayoutInflater.from(context).inflate(R.layout.image_popupwindow_mark,null);
        setContentView(view);
        initView();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(CommonUtil.dip2px(context,500));
        setFocusable(false);
        setOutsideTouchable(false);
    }

    private void initView(){
        close = view.findViewById(R.id.image_mark_popupwindow_close);
        recyclerView = view.findViewById(R.id.image_mark_popupwindow_recycler);
        close.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
        // The wrapper reads the listener field only when an entry is picked. It forwards first and
        // dismisses afterwards, so the caller's handler runs while the panel is still showing.
        adapter = new ImageMarkAdapter(context, new ImageMarkAdapter.ImageMarkListener() {
            @Override
            public void intoMark(List<String> list, int pos) {
                listener.intoMark(list,pos);
                dismiss();
            }
        });

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.image_mark_popupwindow_close){
            dismiss();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Slides up from one popup height below over 300ms; the slide-out in animateOut takes
        // 500ms instead.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getContentView(), "translationY",
                getHeight(), 0);
        animator.setDuration(300).start();
    }

    //隐藏动画结束后调用
    public void superDismiss(){
        super.dismiss();
    }

    /**
     * Overridden so every close path slides out first: the close button, a picked mark and outside
     * callers. superDismiss removes the popup at the end. Once the activity is finishing or
     * destroyed, it is removed at once instead.
     */
    @Override
    public void dismiss() {
        if (context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            // Clears the listener before cancelling, so a slide-out already under way runs no end
            // callback and cannot call superDismiss a second time.
            view.animate().setListener(null).cancel();
            superDismiss();
            return;
        }
        animateOut(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                superDismiss();
            }
        });

    }

    private void animateOut(final Animator.AnimatorListener listener) {
        // Moves the content down to one popup height from its resting place, so it ends fully
        // below the visible area before removal.
        view.animate().translationY(getHeight())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        listener.onAnimationEnd(animator);
                        // Clears the listener on the view's reusable ViewPropertyAnimator so a
                        // later animate() on this view doesn't call superDismiss again.
                        view.animate().setListener(null);
                    }
                })
                .setDuration(500)
                .start();
    }
}
