/*
 * Shows a fixed-size dialog with three text options taken from a caller-supplied view and forwards
 * each tap to one listener as 1, 2 or 3. The size and the click wiring are set in onCreate, so the
 * views are looked up only when the dialog is first shown.
 */
package com.quarerio.zxwknight.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quarerio.zxwknight.R;

public class TxtVideoPlayDiolog extends Dialog implements View.OnClickListener {
private TextView playVideo,textVIP,cancel;
private Context context;
private View view;
/**
 * Called without a null check, so it must be set before the dialog is shown.
 */
private OnTxtVideoClickListener listener;

public void setOnTxtVideoClickListener(OnTxtVideoClickListener listener){
        this.listener=listener;
    }
public TxtVideoPlayDiolog(Context context, int themeResId,View view) {
        super(context, themeResId);
        this.context=context;
        this.view=view;
        }

@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        // Outside touches do not cancel it, and no tap dismisses it, so closing is left to the
        // listener.
        setCanceledOnTouchOutside(false);
        Window window=this.getWindow();
        WindowManager.LayoutParams params=window.getAttributes();
        // Size is fixed in dp: at density 3.0 the window becomes 750 x 690 px.
        params.height=dip2px(context,230);
        params.width=dip2px(context,250);
        window.setAttributes(params);
        initView();
        }

private void initView(){
        playVideo= (TextView) view.findViewById(R.id.txt_reader_video_diolog_text1);
        textVIP= (TextView) view.findViewById(R.id.txt_reader_video_diolog_text2);
        cancel= (TextView) view.findViewById(R.id.txt_reader_video_diolog_text3);

        playVideo.setOnClickListener(this);
        textVIP.setOnClickListener(this);
        cancel.setOnClickListener(this);
        }

public static int dip2px(Context context, float dpValue) {
final float scale = context.getResources().getDisplayMetrics().density;
return (int) (dpValue * scale + 0.5f);
}

@Override
public void onClick(View v) {
switch (v.getId()){
    // Codes follow the three text views in order: text1 gives 1, text2 gives 2, text3 gives 3.
    case R.id.txt_reader_video_diolog_text1:
        listener.onClick(1);
        break;
    case R.id.txt_reader_video_diolog_text2:
        listener.onClick(2);
        break;
    case R.id.txt_reader_video_diolog_text3:
        listener.onClick(3);
        break;
    default:
        break;
}
}

public interface OnTxtVideoClickListener{
        void onClick(int i);
    }
}
