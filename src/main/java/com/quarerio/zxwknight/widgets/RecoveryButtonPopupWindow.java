/*
 * Provides a bottom action bar with cut, delete and select-all buttons as a popup that slides in
 * over a RecyclerView. The constructor sizes it to the activity's content width and 80 dp high,
 * and clicks go to one listener interface. showAtLocation slides the content up and then pads the
 * bottom of the list so its last rows clear the bar. dismiss(listView) slides the bar down and
 * removes that padding, and only then closes the popup through superDismiss.
 */
package com.quarerio.zxwknight.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.CommonUtil;
import com.quarerio.zxwknight.utils.DarkModeUtil;

public class RecoveryButtonPopupWindow extends PopupWindow implements View.OnClickListener{
    private Context context;
    private View view;
    private LinearLayout checkAll;
    private LinearLayout cut;
    private LinearLayout delete;
    private ImageView deleteImg;
    private ImageView cutImg;
    private ImageView checkAllImg;
    /**
     * Must be set before the bar is shown, because onClick calls it without a null check.
     */
    private OnButtonClickListener listener;

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }
    public interface OnButtonClickListener{
        void onCutClick();
        void onDeleteClick();
        void onCheckAll();
    }
    public RecoveryButtonPopupWindow(Context context){
        super();
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.recovery_popupwindow2,null);
        setContentView(view);
        initView();
        // The context has to be an Activity. The width is read once here, so it is 0 if the
        // content view has not been laid out yet.
        setWidth(((Activity)context).findViewById(android.R.id.content).getWidth());
        setHeight(CommonUtil.dip2px(context, 80));
        // Not focusable, so keys and focus stay with the activity window.
        setFocusable(false);
        setOutsideTouchable(false);
    }
    private void initView(){
        cut = (LinearLayout) view.findViewById(R.id.recovery_button_camcel);
        delete = (LinearLayout) view.findViewById(R.id.recovery_button_rename);
        checkAll = (LinearLayout) view.findViewById(R.id.recovery_button_chickAll);
        deleteImg = (ImageView) view.findViewById(R.id.recovery_button_image1);
        cutImg = (ImageView) view.findViewById(R.id.recovery_button_image3);
        checkAllImg = (ImageView) view.findViewById(R.id.recovery_button_image2);
        cut.setOnClickListener(this);
        delete.setOnClickListener(this);
        checkAll.setOnClickListener(this);

        // Swaps the delete and cut icons for the light or dark theme. The system case leaves the
        // layout's icons, and the select-all icon is not changed here.
        DarkModeUtil.isNight(context, true, new DarkModeUtil.OnDarkClickListener() {
            @Override
            public void onShallowClick() {
                deleteImg.setImageResource(R.mipmap.delete_menu_light);
                cutImg.setImageResource(R.mipmap.cut_menu_light);
            }

            @Override
            public void onDeepClick() {
                deleteImg.setImageResource(R.mipmap.delete_menu_dark);
                cutImg.setImageResource(R.mipmap.cut_menu_dark);
            }

            @Override
            public void onSystemClick() {

            }
        });
    }
    @Override
    public void onClick(View v) {
        // Ids map by code, not by name: the camcel row triggers cut and the rename row triggers
        // delete.
        switch (v.getId()){
            case R.id.recovery_button_camcel:
                listener.onCutClick();
                break;
            case R.id.recovery_button_chickAll:
                listener.onCheckAll();
                break;
            case R.id.recovery_button_rename:
                listener.onDeleteClick();
                break;
        }
    }
    public void showAtLocation(View parent, int gravity, int x, int y, RecyclerView listView) {
        super.showAtLocation(parent, gravity, x, y);
        // 设置动画效果
        ObjectAnimator animator = ObjectAnimator.ofFloat(getContentView(), "translationY",
                new float[]{getHeight(),0} );
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Padding is added only after the slide ends, so the list does not shift before
                // the bar is in place.
                listView.setPadding(0,0,0,CommonUtil.dip2px(context,80));
            }
        });
        animator.start();
    }
    /**
     * Closes the popup immediately, skipping the slide-out.
     */
    public void superDismiss(){
        super.dismiss();
    }
    /**
     * The listener is removed after it fires because ViewPropertyAnimator keeps it for the view's
     * later animations, which would otherwise repeat this cleanup.
     */
    private void animateOut(Animator.AnimatorListener listener,RecyclerView listView){
        view.animate().translationY(getHeight()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(animation);
                view.animate().setListener(null);
                // dip2px of 0 gives 0, which clears the padding added on show.
                listView.setPadding(0,0,0,CommonUtil.dip2px(context,0));
            }
        }).setDuration(300).start();
    }
    /**
     * Use this instead of the plain dismiss to get the slide-out; the popup closes only after the
     * animation ends.
     */
    public void dismiss(RecyclerView listView){
        animateOut(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                superDismiss();
            }
        },listView);
    }
}
