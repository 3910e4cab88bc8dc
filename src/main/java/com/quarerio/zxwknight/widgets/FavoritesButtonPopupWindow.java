/*
 * Shows a bottom action bar with rename, topping and camcel buttons, sized to the activity
 * content's width and 80dp tall. isAvailable turns each button on or off and recolours its label.
 * onClick forwards a tap to the OnButtonClickListener only when that button is on. showAtLocation
 * slides the bar up into view and then adds 80dp of bottom padding to a RecyclerView so the bar
 * does not cover it. dismiss(RecyclerView) slides the bar back down, clears that padding and only
 * then closes the window. Every button starts off, so isAvailable must run before any tap has an
 * effect.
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
import com.quarerio.zxwknight.utils.DarkModeUtil;

public class FavoritesButtonPopupWindow extends PopupWindow implements View.OnClickListener {
    private OnButtonClickListener listener;
    private View view;
    private LinearLayout rename;
    private LinearLayout topping;
    private LinearLayout camcel;
    private TextView textRename;
    private TextView textTopping;
    private TextView textCamcel;
    /**
     * All three flags start false, so taps are ignored until isAvailable is called with 1 or a
     * value above 1.
     */
    private boolean isRenameClick = false;
    private boolean isToppingClick = false;
    private boolean isCamcelClick = false;
    /**
     * Must be an Activity, because the constructor casts it to read the content view's width.
     */
    private Context context;
    private ImageView renameImg;
    private ImageView toppingImg;
    private ImageView camcelImg;

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public FavoritesButtonPopupWindow(Context context) {
        this.context = context;
        // 提供画面
        view = LayoutInflater.from(context).inflate(R.layout.favorites_popupwindow2, null);
        setContentView(view);

        // 初始化控件
        initView();

        // Uses the content view's width at the moment of construction, so the activity's layout
        // should already be measured.
        setWidth(((Activity) context).findViewById(android.R.id.content).getWidth());
        setHeight(CommonUtil.dip2px(context, 80));
        // Neither focusable nor outside-touchable, so touches outside the bar go on to the
        // activity underneath and the bar stays open until dismiss(RecyclerView) is called.
        setFocusable(false);
        setOutsideTouchable(false);

    }

    private void initView() {

        rename = (LinearLayout) view.findViewById(R.id.favorites_button_rename);
        topping = (LinearLayout) view.findViewById(R.id.favorites_button_topping);
        camcel = (LinearLayout) view.findViewById(R.id.favorites_button_camcel);

        textRename = (TextView) view.findViewById(R.id.favorites_button_rename_text);
        textTopping = (TextView) view.findViewById(R.id.favorites_button_topping_text);
        textCamcel = (TextView) view.findViewById(R.id.favorites_button_camcel_text);

        renameImg = (ImageView) view.findViewById(R.id.favorites_button_rename_image1);
        toppingImg = (ImageView) view.findViewById(R.id.favorites_button_rename_image2);
        camcelImg = (ImageView) view.findViewById(R.id.favorites_button_rename_image3);

        rename.setOnClickListener(this);
        topping.setOnClickListener(this);
        camcel.setOnClickListener(this);

        // onShallowClick sets the light icons and onDeepClick the dark ones; onSystemClick changes
        // nothing, so the icons set by the layout stay.
        DarkModeUtil.isNight(context, true, new DarkModeUtil.OnDarkClickListener() {
            @Override
            public void onShallowClick() {
                renameImg.setImageResource(R.mipmap.favorites_rename_light);
                toppingImg.setImageResource(R.mipmap.favorites_topping_light);
                camcelImg.setImageResource(R.mipmap.favorites_camcel_light);
            }

            @Override
            public void onDeepClick() {
                renameImg.setImageResource(R.mipmap.favorites_rename_dark);
                toppingImg.setImageResource(R.mipmap.favorites_topping_dark);
                camcelImg.setImageResource(R.mipmap.favorites_camcel_dark);
            }

            @Override
            public void onSystemClick() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each button calls the listener only when its flag is on; a tap on a disabled button does
        // nothing.
        switch (v.getId()) {
            case R.id.favorites_button_rename:
                if (isRenameClick) {
                    listener.onRenameClick();
                }
                break;
            case R.id.favorites_button_topping:
                if (isToppingClick) {
                    listener.onToppingClick();
                }
                break;
            case R.id.favorites_button_camcel:
                if (isCamcelClick) {
                    listener.onCamcelClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The content starts one popup height below its final place and slides to 0 over 300ms. For
     * example, at density 3 the height of 80dp is 240px, so translationY runs from 240 to 0.
     */
    public void showAtLocation(View parent, int gravity, int x, int y, final RecyclerView listView) {
        super.showAtLocation(parent, gravity, x, y);
        ObjectAnimator animator = ObjectAnimator.ofFloat(getContentView(),
                "translationY",
                getHeight(),
                0);
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The padding matches the bar's 80dp height so the list's last items can scroll
                // above the bar; it is applied only once the slide-in has finished.
                listView.setPadding(0, 0, 0, CommonUtil.dip2px(context, 80));
            }
        });
        animator.start();
    }

    /**
     * Closes the window at once with no animation; dismiss(RecyclerView) calls it after the
     * slide-out.
     */
    public void superDismiss() {
        super.dismiss();
    }

    /**
     * Slides the content down by the popup height over 300ms, then runs the caller's listener and
     * resets the list's bottom padding to 0.
     */
    private void animateOut(Animator.AnimatorListener listener, final RecyclerView listView) {
        view.animate()
                .translationY(getHeight())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        listener.onAnimationEnd(animation);
                        // view.animate() gives back the same animator for this view each time, so
                        // the listener is cleared to keep it from firing on later animations.
                        view.animate().setListener(null);
                        listView.setPadding(0, 0, 0, CommonUtil.dip2px(context, 0));
                    }
                })
                .setDuration(300)
                .start();
    }

    /**
     * The plain dismiss() inherited from PopupWindow is not overridden here, so calling it closes
     * the bar without the slide or the padding reset.
     */
    public void dismiss(RecyclerView listView) {
        animateOut(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                FavoritesButtonPopupWindow.this.superDismiss();
            }
        }, listView);
    }

    /**
     * A time of 0 turns all three off; 1 turns all on; any value above 1 turns rename off and
     * leaves topping and camcel on. For example, 3 disables rename only. A negative value matches
     * no branch and leaves the flags and colours as they were.
     */
    public void isAvailable(int time) {
        if (time == 0) {
            //禁用重命名、置顶、移除
            isRenameClick = false;
            isToppingClick = false;
            isCamcelClick = false;
            // The favorites_color_click1 colour marks a disabled label and favorites_color_click2
            // an enabled one.
            textRename.setTextColor(context.getResources().getColor(R.color.favorites_color_click1));
            textCamcel.setTextColor(context.getResources().getColor(R.color.favorites_color_click1));
            textTopping.setTextColor(context.getResources().getColor(R.color.favorites_color_click1));
        } else if (time == 1) {
            //启用全部
            isRenameClick = true;
            isToppingClick = true;
            isCamcelClick = true;
            textRename.setTextColor(context.getResources().getColor(R.color.favorites_color_click2));
            textCamcel.setTextColor(context.getResources().getColor(R.color.favorites_color_click2));
            textTopping.setTextColor(context.getResources().getColor(R.color.favorites_color_click2));
        } else if (time > 1) {
            //禁用重命名，置顶和移除可用
            isRenameClick = false;
            isToppingClick = true;
            isCamcelClick = true;
            textRename.setTextColor(context.getResources().getColor(R.color.favorites_color_click1));
            textCamcel.setTextColor(context.getResources().getColor(R.color.favorites_color_click2));
            textTopping.setTextColor(context.getResources().getColor(R.color.favorites_color_click2));
        }
    }

    public interface OnButtonClickListener {
        void onRenameClick();

        void onToppingClick();

        void onCamcelClick();
    }
}
