/*
 * Confirmation dialog built entirely in code: a bold title, a scrollable message whose highlighted
 * phrases are tappable links, and a negative and positive button, or only the positive one. The
 * chained setters only store values that onCreate reads when the dialog is first shown, so they
 * must be called before show. The buttons only call the listener and never close the dialog.
 */
package com.quarerio.zxwknight.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.CommonUtil;

/**
 * Confirmation dialog with a title, a message whose highlighted parts are links, and one or two
 * buttons. It can only be closed through its buttons.
 */
public class PrivacyConfirmDialog extends Dialog {
    /**
     * Used as the context for every view and for the colors.
     */
    private final Activity activity;
    private String title;
    private String message;
    private String[] highlightMessages;
    private String positive;
    private String negtive;
    private boolean single;
    private OnClickBottomListener bottomListener;
    private OnClickStringLinkListener linkListener;

    /**
     * Uses the ZipDialog style.
     */
    public PrivacyConfirmDialog(Activity activity) {
        super(activity, R.style.ZipDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Neither the back key nor an outside tap closes it, so only the buttons' listener can end
        // the dialog.
        setCancelable(false);
        // 20 dp as pixels, e.g. 60 px at density 3.0. The bottom padding and corner radius use
        // half of it.
        int pad = CommonUtil.dip2px(activity, 20);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(pad / 2f);
        root.setBackground(bg);

        TextView titleTv = new TextView(activity);
        // A title that was never set leaves the title view empty.
        titleTv.setText(title);
        titleTv.setTextSize(18);
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        titleTv.setTextColor(ContextCompat.getColor(activity, R.color.text_black));
        titleTv.setGravity(Gravity.CENTER);
        root.addView(titleTv);

        TextView messageTv = new TextView(activity);
        messageTv.setTextColor(ContextCompat.getColor(activity, R.color.text_black_gray));
        messageTv.setPadding(0, pad / 2, 0, pad / 2);
        messageTv.setText(linkedMessage());
        // Without a link movement method, the ClickableSpans would not receive taps.
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(messageTv);
        // Height 0 with weight 1 lets the message area take the space left beside the title and
        // buttons, scrolling when the text is longer.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout buttons = new LinearLayout(activity);
        // setSingle(true) leaves out the negative button, so the positive one fills the row.
        if (!single) {
            // Equal weights split the row in half when both buttons are shown.
            buttons.addView(button(negtive, v -> {
                // The click only reaches the listener; closing is up to the caller.
                if (bottomListener != null) {
                    bottomListener.onNegtiveClick();
                }
            }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        buttons.addView(button(positive, v -> {
            if (bottomListener != null) {
                bottomListener.onPositiveClick();
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        // Set after setContentView. The width is 85% of the first value CommonUtil.getScreenSize
        // returns, truncated, e.g. 1080 gives 918.
        getWindow().setLayout((int) (CommonUtil.getScreenSize(activity)[0] * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /** The message with every occurrence of each highlighted text made a link. */
    private CharSequence linkedMessage() {
        // A null message becomes empty text, which no highlight can match.
        SpannableString spannable = new SpannableString(message == null ? "" : message);
        // Without highlights, the message is shown as plain text.
        if (highlightMessages == null) {
            return spannable;
        }
        // The link color is read once and shared by all spans.
        final int color = ContextCompat.getColor(activity, R.color.colorPrimary);
        for (final String highlight : highlightMessages) {
            // An empty phrase is skipped; it would match at every position, and the search below
            // would never move forward.
            if (highlight == null || highlight.isEmpty()) {
                continue;
            }
            // Each search resumes after the end of the last match, so matches of one phrase never
            // overlap: "aa" in "aaa" is linked only at 0. Different phrases may still overlap.
            for (int i = spannable.toString().indexOf(highlight); i >= 0; i = spannable.toString().indexOf(highlight, i + highlight.length())) {
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Each span passes its own phrase to the listener, not a position, so
                        // repeated phrases report the same text.
                        if (linkListener != null) {
                            linkListener.clickStringLink(highlight);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Links take the primary color and lose the default underline.
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                }, i, i + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * Overloads Dialog.setTitle for String arguments. It only stores the text for the title view
     * and returns this for chaining.
     */
    public PrivacyConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public PrivacyConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public PrivacyConfirmDialog setHighlightMessages(String[] highlightMessages) {
        this.highlightMessages = highlightMessages;
        return this;
    }

    public PrivacyConfirmDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public PrivacyConfirmDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    /** true shows only the positive button. */
    public PrivacyConfirmDialog setSingle(boolean single) {
        // Defaults to false, which shows both buttons.
        this.single = single;
        return this;
    }

    /**
     * Receives taps from both buttons. Without it, the dialog cannot be closed, since cancelling
     * is disabled.
     */
    public PrivacyConfirmDialog setOnClickBottomListener(OnClickBottomListener listener) {
        this.bottomListener = listener;
        return this;
    }

    /**
     * Receives the text of the tapped highlighted phrase.
     */
    public PrivacyConfirmDialog setClickLinks(OnClickStringLinkListener listener) {
        this.linkListener = listener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    public interface OnClickStringLinkListener {
        void clickStringLink(String linkMessage);
    }
}
