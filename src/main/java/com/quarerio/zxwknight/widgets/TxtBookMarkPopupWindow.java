package com.quarerio.zxwknight.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.CommonUtil;

/**
 * Small menu under a bookmark row's icon: delete (0) or rename (1).
 */
public class TxtBookMarkPopupWindow extends PopupWindow {
    private final ImageView anchor;
    private OnBookMarkWindowClickListener listener;

    public TxtBookMarkPopupWindow(Activity activity, ImageView anchor) {
        super(activity);
        this.anchor = anchor;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int[] texts = {R.string.delete, R.string.rename};
        int pad = CommonUtil.dip2px(activity, 12);
        for (int i = 0; i < texts.length; i++) {
            final int position = i;
            TextView item = new TextView(activity);
            item.setText(texts[i]);
            item.setTextColor(Color.BLACK);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            item.setOnClickListener(v -> {
                if (listener != null) listener.onClick(position);
            });
            layout.addView(item);
        }
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnBookMarkWindowClickListener(OnBookMarkWindowClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        showAsDropDown(anchor);
    }

    public void windowDismiss() {
        dismiss();
    }

    public interface OnBookMarkWindowClickListener {
        void onClick(int position);
    }
}
