/*
 * Rating dialog whose content is the view passed in. Its OK and Cancel buttons report true or
 * false to the listener.
 */
package com.quarerio.zxwknight.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.quarerio.zxwknight.R;

/**
 * Asks for a rating. The caller's view (dialog_evaluate) is the content: OK reports true,
 * Cancel false.
 */
public class EvaluateDialog extends Dialog {
    private final View view;
    private OnEvaluateFileClickListener listener;

    public EvaluateDialog(Activity activity, int themeResId, View view) {
        super(activity, themeResId);
        this.view = view;
    }

    public void setOnEvaluateFileClickListener(OnEvaluateFileClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taps outside do not close it, but the back key still can.
        setCanceledOnTouchOutside(false);
        setContentView(view);
        // The view must contain evaluate_cancel and evaluate_ok. The buttons never dismiss the
        // dialog, so the listener has to.
        view.findViewById(R.id.evaluate_cancel).setOnClickListener(v -> answer(false));
        view.findViewById(R.id.evaluate_ok).setOnClickListener(v -> answer(true));
    }

    /**
     * With no listener, a click does nothing and the dialog stays open.
     */
    private void answer(boolean can) {
        if (listener != null) {
            listener.onClick(can);
        }
    }

    public interface OnEvaluateFileClickListener {
        void onClick(boolean can);
    }
}
