/*
 * Shows a copy, cut and delete menu in a popup directly below the given image view as soon as it
 * is constructed, and dims the hosting activity's window while the menu is open. Each tap on an
 * item calls the registered listener, then closes the popup and restores full window brightness.
 * Any other dismissal restores the brightness through the dismiss listener.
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

public class RecoveryPopupWindow implements View.OnClickListener {

    private Context context;
    private PopupWindow popupWindow;
    private View view;
    private TextView copy;
    private TextView cut;
    private TextView delete;
    /**
     * Receives item taps; it must be set before the user taps an item, because onClick calls it
     * without a null check.
     */
    private OnRecoveryClickListener listener;

    public void setOnRecoveryClickListener(OnRecoveryClickListener listener) {
        this.listener = listener;
    }

    /**
     * The context must be an Activity, since it is cast and its window is dimmed; the popup is
     * shown here, so callers make no separate show call.
     */
    public RecoveryPopupWindow(Context context, ImageView imageView) {
        Activity activity = (Activity) context;
        view = LayoutInflater.from(context).inflate(R.layout.recovery_popupwindow1, null);
        this.context = context;
        popupWindow = new PopupWindow(view,
                CommonUtil.dip2px(context, 140), CommonUtil.dip2px(context, 150));
        view.measure(0, 0);
        view.getMeasuredWidth();
        view.getMeasuredHeight();

        int[] location = new int[2];
        // A non-null background, together with the outside-touchable and focusable settings, lets
        // an outside tap or the back key close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        imageView.getLocationOnScreen(location);
        popupWindow.showAsDropDown(imageView);
        setBackgroundAlpha(activity, 0.7f);
        // Handles dismissals that onClick does not make, such as an outside tap, so the window
        // does not stay dimmed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                setBackgroundAlpha(activity, 1f);
            }
        });
        initView();
    }

    private void initView() {
        copy = view.findViewById(R.id.recovery_menu_copy);
        cut = view.findViewById(R.id.recovery_menu_cut);
        delete = view.findViewById(R.id.recovery_menu_delete);
        copy.setOnClickListener(this);
        cut.setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All three items share this handler: the view id picks the callback, and the callback
        // runs before the popup closes.
        switch (v.getId()) {
            case R.id.recovery_menu_copy:
                listener.onCopyClick();
                popupWindow.dismiss();
                setBackgroundAlpha((Activity) context, 1f);
                break;
            case R.id.recovery_menu_cut:
                listener.onCutClick();
                popupWindow.dismiss();
                setBackgroundAlpha((Activity) context, 1f);
                break;
            case R.id.recovery_menu_delete:
                listener.onDeleteClick();
                popupWindow.dismiss();
                setBackgroundAlpha((Activity) context, 1f);
                break;
        }
    }

    /**
     * Sets the alpha of the whole activity window: 0.7 dims it while the menu is open, and 1
     * restores it.
     */
    private void setBackgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }


    public interface OnRecoveryClickListener {
        void onCopyClick();

        void onCutClick();

        void onDeleteClick();
    }
}
