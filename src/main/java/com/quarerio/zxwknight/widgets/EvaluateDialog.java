package com.quarerio.zxwknight.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quarerio.zxwknight.R;

/**
 * Asks for a rating. The caller's view (dialog_evaluate) is the message; the dialog adds the
 * two answers below it: OK reports true, Cancel false.
 */
public class EvaluateDialog extends Dialog {
    private final Activity activity;
    private final View view;
    private OnEvaluateFileClickListener listener;

    public EvaluateDialog(Activity activity, int themeResId, View view) {
        super(activity, themeResId);
        this.activity = activity;
        this.view = view;
    }

    public void setOnEvaluateFileClickListener(OnEvaluateFileClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(view);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.addView(button(R.string.cancel, false), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(R.string.ok, true), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    private Button button(int text, final boolean can) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(can);
            }
        });
        return button;
    }

    public interface OnEvaluateFileClickListener {
        void onClick(boolean can);
    }
}
