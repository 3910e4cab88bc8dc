/*
 * Shows a bottom bar with three actions (check all, delete and rename) over a RecyclerView. Taps
 * are passed to an OnButtonClickListener only while that action is enabled. isAvailable sets which
 * actions are enabled from a selection count and colors their labels to match. showAtLocation with
 * a RecyclerView slides the bar up and then pads the list's bottom by the bar's 80dp height.
 * dismiss with that same RecyclerView slides the bar down, removes it and drops that padding, so
 * the two are meant to be used as a pair on one list.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.CommonUtil;

public class ImageMarkButtonPopupWindow extends PopupWindow implements View.OnClickListener {


    /**
     * Gates read by onClick and written only by isAvailable; a tap on a gated-off button is
     * ignored.
     */
    private boolean isRenameClick = false;
    private boolean isCheckAllClick = false;
    private boolean isDeleteClick = false;

    private LinearLayout checkAll;
    private LinearLayout delete;
    private LinearLayout rename;
    private ImageView checkAllImg;
    private ImageView deleteImg;
    private ImageView renameImg;
    private TextView textRename;
    private TextView textDelete;
    private TextView textCheckAll;
    private OnButtonClickListener listener;

    private Context context;
    private View view;

    public ImageMarkButtonPopupWindow(Context context){
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.image_mark_bottom_popupwindow,null);
        setContentView(view);
        initView();
        // Casts context to Activity, so it must be one; the width is the content view's current
        // width, which is 0 if that view has not been laid out yet.
        setWidth(((Activity)context).findViewById(android.R.id.content).getWidth());
        setHeight(CommonUtil.dip2px(context,80));
        // Not focusable and not dismissed by outside touches, so touches outside the bar reach the
        // list beneath and the bar stays until dismissed in code.
        setFocusable(false);
        setOutsideTouchable(false);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener){
        this.listener = listener;
    }

    private void initView(){
        checkAll = view.findViewById(R.id.mark_button_checkAll);
        delete = view.findViewById(R.id.mark_button_delete);
        rename = view.findViewById(R.id.mark_button_rename);
        textRename = view.findViewById(R.id.mark_button_rename_text);
        textDelete = view.findViewById(R.id.mark_button_delete_text);
        textCheckAll = view.findViewById(R.id.mark_button_checkall_text);
        checkAllImg = view.findViewById(R.id.mark_button_checkAll_image);
        renameImg = view.findViewById(R.id.mark_button_rename_image1);
        deleteImg = view.findViewById(R.id.mark_button_delete_image);

        rename.setOnClickListener(this);
        delete.setOnClickListener(this);
        checkAll.setOnClickListener(this);
        // Starts with nothing selected; it must run after the three text views are looked up
        // above, since isAvailable recolors them.
        isAvailable(0);
    }

    @Override
    public void onClick(View view) {
        // A tap on an enabled button calls the listener, so setOnButtonClickListener must have
        // been called before the first such tap.
        int id = view.getId();
        if (id == R.id.mark_button_checkAll) {
            if(isCheckAllClick){
                listener.checkAll();
            }
        } else if (id == R.id.mark_button_delete) {
            if(isDeleteClick){
                listener.delete();
            }
        } else if (id == R.id.mark_button_rename) {
            if(isRenameClick){
                listener.rename();
            }
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y, RecyclerView listView) {
        super.showAtLocation(parent, gravity, x, y);
        // Starts the content one full popup height below its resting place and slides it up over
        // 300ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getContentView(), "translationY",
                getHeight(), 0);
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Padding waits until the slide ends; 80dp matches the popup height set in the
                // constructor, so the last list rows can scroll clear of the bar.
                listView.setPadding(0,0,0,CommonUtil.dip2px(context, 80));
            }
        });
        animator.start();
    }

    //隐藏动画结束后调用
    public void superDismiss(){
        super.dismiss();
    }

    /**
     * The end listener runs the caller's callback first, then clears itself from the view's
     * reusable ViewPropertyAnimator so a later animation on this view doesn't fire it again, then
     * removes the list padding.
     */
    private void animateOut(final Animator.AnimatorListener listener,RecyclerView listView) {

        view.animate().translationY(getHeight())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        listener.onAnimationEnd(animator);
                        view.animate().setListener(null);
                        listView.setPadding(0,0,0,CommonUtil.dip2px(context, 0));
                    }
                })
                .setDuration(300)
                .start();
    }

    /**
     * The inherited dismiss() is not overridden here, so calling it removes the bar at once with
     * no slide and leaves the list padding in place.
     */
    public void dismiss(final RecyclerView listView) {

        animateOut(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                superDismiss();
            }
        }, listView);

    }

    public interface OnButtonClickListener{
        void rename();
        void checkAll();
        void delete();
    }

    /**
     * Example: size 0 enables only check all, size 1 enables all three, and size 3 enables check
     * all and delete but not rename. A negative size matches no branch and keeps the previous
     * state. The click1 color goes on disabled labels and click2 on enabled ones.
     */
    public void isAvailable(int size){
        if(size == 0){
            isRenameClick = false;
            isCheckAllClick = true;
            isDeleteClick = false;
            textRename.setTextColor(context.getResources().getColor(R.color.favorites_color_click1));
            textDelete.setTextColor(context.getResources().getColor(R.color.favorites_color_click1));
            textCheckAll.setTextColor(context.getResources().getColor(R.color.favorites_color_click2));
        }else if(size == 1){
            isRenameClick = true;
            isCheckAllClick = true;
            isDeleteClick = true;
            textRename.setTextColor(context.getResources().getColor(R.color.favorites_color_click2));
            textDelete.setTextColor(context.getResources().getColor(R.color.favorites_color_click2));
            textCheckAll.setTextColor(context.getResources().getColor(R.color.favorites_color_click2));
        }else if(size > 1){
            isRenameClick = false;
            isCheckAllClick = true;
            isDeleteClick = true;
            textRename.setTextColor(context.getResources().getColor(R.color.favorites_color_click1));
            textDelete.setTextColor(context.getResources().getColor(R.color.favorites_color_click2));
            textCheckAll.setTextColor(context.getResources().getColor(R.color.favorites_color_click2));
        }
    }

}
