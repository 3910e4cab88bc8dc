package com.quarerio.zxwknight.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.quarerio.zxwknight.utils.CommonUtil;

/**
 * Toast helper. A new toast replaces the one still showing. The duration is handed to the
 * system as it is, which shows Toast.LENGTH_LONG (1) long and every other value short.
 */
public class BToast {
    private static Toast sToast;

    public static void showToast(Context context, int resId, int duration) {
        showToast(context, context.getString(resId), duration);
    }

    public static void showToast(Context context, String text, int duration) {
        show(Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT), duration);
    }

    /** Shows the toast at the bottom, yOffset pixels above the edge. */
    public static void showToast(Context context, int resId, int duration, int yOffset) {
        Toast toast = Toast.makeText(context.getApplicationContext(), context.getString(resId), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        show(toast, duration);
    }

    /** Dark text on a white rounded card, for screens with a dark background (players). */
    public static void showToastWhite(Context context, String text, int duration) {
        TextView tv = new TextView(context);
        int pad = CommonUtil.dip2px(context, 12);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        tv.setTextColor(Color.BLACK);
        tv.setText(text);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(pad);
        tv.setBackground(bg);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(tv);
        show(toast, duration);
    }

    private static void show(Toast toast, int duration) {
        if (sToast != null) {
            sToast.cancel();
        }
        toast.setDuration(duration);
        sToast = toast;
        toast.show();
    }
}
