/*
 * Builds and at once shows a 140 by 150dp dropdown menu under the given ImageView, with rename,
 * topping and camcel items. It wraps a PopupWindow rather than extending one. While the menu is
 * open it dims the activity window to 0.7 alpha. Tapping an item calls the
 * OnFavoritesClickListener, closes the menu and restores full alpha. The menu is already visible
 * when the constructor returns, so the listener must be set before the user taps an item.
 */
package com.quarerio.zxwknight.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.CommonUtil;

// 弹出菜单
public class FavoritesPopupWindow implements View.OnClickListener {

    private OnFavoritesClickListener listener;

    private View view;
    private TextView rename;
    private TextView topping;
    private TextView camcel;
    private Context context;
    private PopupWindow popupWindow;

    public void setOnFavoritesClickListener(OnFavoritesClickListener listener){

        this.listener = listener;
    }

    /**
     * The context must be an Activity, since its window alpha is changed.
     */
    public FavoritesPopupWindow(Context context, ImageView ding) {
        // 提供画面
        final Activity activity = (Activity) context;
        view = LayoutInflater.from(context).inflate(R.layout.favorites_popupwindow1,null);
        this.context = context;
        popupWindow = new PopupWindow(view, CommonUtil.dip2px(context,140), CommonUtil.dip2px(context,150));
        // Measuring with UNSPECIFIED gives the layout its natural size, apart from the fixed 140
        // by 150dp window size above.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = view.getMeasuredWidth(); // PopupWindow 的宽
        int popupHeight = view.getMeasuredHeight(); // PopupWindow 的高

        final int[] location = new int[2];

        // With a background drawable, outside-touchable and focusable set, a tap outside the menu
        // or the back key closes it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        ding.getLocationOnScreen(location);

        // 显示 PopupWindow
        popupWindow.showAsDropDown(ding);
        // Dims the whole activity window while the menu is showing.
        setBackgroundAlpha(activity, 0.7f);

        // Runs on every close, including a tap outside, so the alpha always returns to 1.0.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                setBackgroundAlpha(activity, 1.0f);
            }
        });

        // 初始化控件
        initView();



    }

    private void initView() {
        rename = (TextView) view.findViewById(R.id.favorites_menu_rename);
        topping = (TextView) view.findViewById(R.id.favorites_menu_topping);
        camcel = (TextView) view.findViewById(R.id.favorites_menu_camcel);

        rename.setOnClickListener(this);
        topping.setOnClickListener(this);
        camcel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each item calls the listener first, then closes the menu and restores the alpha.
        switch(v.getId()){
            case R.id.favorites_menu_rename:
                listener.onRenameClick();
                popupWindow.dismiss();
                setBackgroundAlpha(((Activity)context),1.0f);
                break;
            case R.id.favorites_menu_topping:
                listener.onToppingClick();
                popupWindow.dismiss();
                setBackgroundAlpha(((Activity)context),1.0f);
                break;
            case R.id.favorites_menu_camcel:
                listener.onCamcelClick();
                popupWindow.dismiss();
                setBackgroundAlpha(((Activity)context),1.0f);
                break;
            default:break;
        }
    }

    /**
     * Reads the window's attributes, changes only alpha, and writes them back; 1.0 is fully
     * opaque.
     */
    private void setBackgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public interface OnFavoritesClickListener{
        void onRenameClick();
        void onToppingClick();
        void onCamcelClick();

    }
}
