package com.quarerio.zxwknight.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.CommonUtil;

/**
 * Bookmark name dialog around the caller's view (title and the name field), with cancel and ok
 * buttons below it. Ok reports (2, the trimmed name); cancel just closes.
 */
public class TxtReaderBookMarkDialog extends Dialog {
    private final Activity activity;
    private final View view;
    private OnTxtReaderBookMarkClickListener listener;

    public TxtReaderBookMarkDialog(Activity activity, int themeResId, View view) {
        super(activity, themeResId);
        this.activity = activity;
        this.view = view;
    }

    public void setOnTxtReaderBookMarkClickListener(OnTxtReaderBookMarkClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText editText = view.findViewById(R.id.txt_reader_bookmark_dialoge_editext);
        setContentView(TxtReaderBookMarkDeleteDiolog.withButtons(activity, view, v -> dismiss(), v -> {
            if (listener != null) listener.onClick(2, editText == null ? "" : editText.getText().toString().trim());
        }));
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = CommonUtil.dip2px(activity, 280);
        getWindow().setAttributes(params);
    }

    public interface OnTxtReaderBookMarkClickListener {
        void onClick(int which, String text);
    }
}
