// Stand-in for material-dialogs 0.9.x (com.afollestad.materialdialogs, not served): a Dialog built
// from plain views (title, custom view, button bar) through the library's Builder calls.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.afollestad.materialdialogs.internal.MDButton;

/** A dialog with a title, a custom view and positive / negative buttons. */
public class MaterialDialog extends Dialog {
    private final MDButton positive;
    private final MDButton negative;

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        int pad = dp(context, 24);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, dp(context, 8));
        if (builder.title != null) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(0, 0, 0, dp(context, 16));
            root.addView(title);
        }
        if (builder.customView != null) {
            View content = builder.customView;
            if (builder.wrapInScrollView) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(content);
                content = scroll;
            }
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // This stub never gives the negative button any text, so it is always hidden;
        // material-dialogs shows it when negative text is set on the Builder.
        negative = button(context, bar, null, DialogAction.NEGATIVE, builder);
        positive = button(context, bar, builder.positiveText, DialogAction.POSITIVE, builder);
        if (builder.positiveColor != 0) {
            positive.setTextColor(builder.positiveColor);
        }
        root.addView(bar);
        setContentView(root);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        if (builder.dismissListener != null) {
            setOnDismissListener(builder.dismissListener);
        }
    }

    private MDButton button(Context context, LinearLayout bar, CharSequence text, DialogAction action, Builder builder) {
        MDButton b = new MDButton(context);
        b.setText(text);
        b.setVisibility(text == null ? View.GONE : View.VISIBLE);
        b.setOnClickListener(v -> {
            // Only the positive button runs a callback here; both buttons then dismiss the dialog.
            if (action == DialogAction.POSITIVE && builder.onPositive != null) {
                builder.onPositive.onClick(this, action);
            }
            dismiss();
        });
        bar.addView(b);
        return b;
    }

    private static int dp(Context context, float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    public MDButton getActionButton(DialogAction which) {
        return which == DialogAction.NEGATIVE ? negative : positive;
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private View customView;
        private boolean wrapInScrollView;
        private CharSequence positiveText;
        private int positiveColor;
        private DialogInterface.OnDismissListener dismissListener;
        private SingleButtonCallback onPositive;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder positiveText(int textRes) {
            return positiveText(context.getText(textRes));
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder dismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
