/*
 * Shows a side panel of seven playback-speed labels, highlights the one matching the current
 * speed, and reports each tap through OnSpeedClickListener. The constructor takes a view that is
 * already inflated and wires the labels through initView. It then highlights the match by
 * comparing label text and sizes itself from the activity's content area. A tap goes from onClick
 * to textColor, which recolors all seven labels and then calls the listener. showAtLocation slides
 * the content in from the right edge.
 */
package com.quarerio.zxwknight.widgets;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarerio.zxwknight.R;

public class VideoSpeedPopupWindow extends PopupWindow implements View.OnClickListener {
    private static final String TAG = "PopupWindowRight";
    private TextView text1;
    private TextView text2;
    private TextView text3;
    private TextView text4;
    private TextView text5;
    private TextView text6;
    private TextView text7;
    /**
     * Index i is paired with the i-th label in textColor, so this order must match text1 to text7
     * or the wrong label is highlighted.
     */
    private float[] speedArray = {0.75f, 1, 1.25f, 1.5f, 2, 2.5f, 3};
    private OnSpeedClickListener listener;

    public interface OnSpeedClickListener {
        void onClick(float speed);
    }

    public void setOnSpeedClickListener(OnSpeedClickListener listener) {
        this.listener = listener;
    }

    public VideoSpeedPopupWindow(Context context, View view, String speed) {
        LayoutInflater.from(context);
        setContentView(view);
        initView(view);
        // speed must be non-null and must equal a label's displayed text exactly; if no label
        // matches, none is highlighted.
        if (speed.equals(text1.getText().toString())) {
            text1.setTextColor(Color.GREEN);
        } else if (speed.equals(text2.getText().toString())) {
            text2.setTextColor(Color.GREEN);
        } else if (speed.equals(text3.getText().toString())) {
            text3.setTextColor(Color.GREEN);
        } else if (speed.equals(text4.getText().toString())) {
            text4.setTextColor(Color.GREEN);
        } else if (speed.equals(text5.getText().toString())) {
            text5.setTextColor(Color.GREEN);
        } else if (speed.equals(text6.getText().toString())) {
            text6.setTextColor(Color.GREEN);
        } else if (speed.equals(text7.getText().toString())) {
            text7.setTextColor(Color.GREEN);
        }
        // context must be an Activity or the cast throws; the size comes from the content area's
        // current width and height.
        Activity activity = (Activity) context;
        int widthPixels = activity.findViewById(android.R.id.content).getWidth();
        int heightPixels = activity.findViewById(android.R.id.content).getHeight();
        int width = 0;
        int height = 0;
        // Portrait keeps the full width and height, while landscape uses the shorter side for
        // both. For example, 2400x1080 content gives 1080 for each, so the panel is 540 wide. A
        // square area leaves both at 0.
        if (heightPixels > widthPixels) {
            width = widthPixels;
            height = heightPixels;
        } else if (widthPixels > heightPixels) {
            width = heightPixels;
            height = heightPixels;
        }
        setWidth(width / 2);
        setHeight(height);
        // Not focusable, so touches keep reaching the activity, and a touch outside the panel
        // dismisses it.
        setFocusable(false);
        setOutsideTouchable(true);
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Starts the content one panel width to the right and moves it to 0 over 500 ms, so it
        // appears to enter from the right edge.
        ObjectAnimator popupAnim = ObjectAnimator.ofFloat(getContentView(), "translationX",
                getWidth(), 0);
        popupAnim.setDuration(500);
        popupAnim.start();
    }

    private void initView(View view) {
        text1 = view.findViewById(R.id.speed_layout_text_0_75X);
        text2 = view.findViewById(R.id.speed_layout_text_1_0X);
        text3 = view.findViewById(R.id.speed_layout_text_1_25X);
        text4 = view.findViewById(R.id.speed_layout_text_1_5X);
        text5 = view.findViewById(R.id.speed_layout_text_2_0X);
        text6 = view.findViewById(R.id.speed_layout_text_2_5X);
        text7 = view.findViewById(R.id.speed_layout_text_3_0X);
        text1.setOnClickListener(this);
        text2.setOnClickListener(this);
        text3.setOnClickListener(this);
        text4.setOnClickListener(this);
        text5.setOnClickListener(this);
        text6.setOnClickListener(this);
        text7.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.speed_layout_text_0_75X:
                textColor(0.75f);
                break;
            case R.id.speed_layout_text_1_0X:
                textColor(1.0f);
                break;
            case R.id.speed_layout_text_1_25X:
                textColor(1.25f);
                break;
            case R.id.speed_layout_text_1_5X:
                textColor(1.5f);
                break;
            case R.id.speed_layout_text_2_0X:
                textColor(2.0f);
                break;
            case R.id.speed_layout_text_2_5X:
                textColor(2.5f);
                break;
            case R.id.speed_layout_text_3_0X:
                textColor(3.0f);
                break;
            default:
                break;
        }
    }

    private void textColor(float speed) {
        // Exactly the tapped label turns green and all others turn white, which also clears the
        // highlight set by the constructor.
        TextView textView[] = new TextView[]{text1, text2, text3, text4, text5, text6, text7};
        for (int i = 0; i < 7; i++) {
            if (speed == speedArray[i]) {
                textView[i].setTextColor(Color.GREEN);
            } else {
                textView[i].setTextColor(Color.WHITE);
            }
        }
        // The listener must be set before the first tap, since it is called without a null check.
        listener.onClick(speed);
    }

}
