/*
 * Small fixed-size dialog built around a caller-supplied view, reporting its no and ok buttons
 * through OnMusicTimingClickListener. Only the three-argument constructor stores that view.
 * onCreate passes it to setContentView and looks up the buttons in it, so that constructor is the
 * one that supplies the layout.
 */
package com.quarerio.zxwknight.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarerio.zxwknight.R;

public class MusicFragmentTimingDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private View view;
    private TextView edittext;
    private TextView notext;
    private TextView oktext;
    private OnMusicTimingClickListener listener;

    public void setOnMusicTimingClickListener(OnMusicTimingClickListener listener) {
        this.listener = listener;
    }

    public MusicFragmentTimingDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public MusicFragmentTimingDialog(@NonNull Context context, int themeResId,View view) {
        super(context, themeResId);
        this.context = context;
        this.view=view;
    }

    protected MusicFragmentTimingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // dip2px converts to pixels: 150 by 250 dp at density 2.0 becomes 300 by 500 px.
        lp.height = dip2px(context,150);
        lp.width = dip2px(context,250);
        dialogWindow.setAttributes(lp);
        initView();
    }

    private void initView() {
        edittext=(TextView) view.findViewById(R.id.music_fragment_timing_dialoge_editext);
        notext=(TextView)view.findViewById(R.id.music_fragment_timing_dialoge_no);
        oktext=(TextView)view.findViewById(R.id.music_fragment_timing_dialoge_ok);
        notext.setOnClickListener(this);
        oktext.setOnClickListener(this);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 150 dp at density 0.75 is 112.5,
     * and adding 0.5 gives 113.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // No reports code 1 with the literal text null. Ok reports code 2 with the entered text,
        // which may be empty. The listener must be set first, since it is called without a null
        // check.
        switch (v.getId()){
            case R.id.music_fragment_timing_dialoge_no:
                listener.onClick(1,"null");
                break;
            case R.id.music_fragment_timing_dialoge_ok:
                listener.onClick(2,""+edittext.getText());
                break;
        }
    }

    public interface OnMusicTimingClickListener {
        void onClick(int getId,String timing);
    }
}
