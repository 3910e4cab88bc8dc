/*
 * Shows a bottom settings panel with a text-size label, two step icons, a back icon and three
 * page-switch buttons of which one is highlighted. The constructor binds the supplied view, then
 * highlights the button matching the mode stored by TxtReaderUtil. Each tap goes to one listener
 * as a pair of strings, "textsize", "back" or "switch" plus a value. The panel updates its own
 * label or highlight locally. It spans the screen width at 200 dp high and slides up from below
 * when shown.
 */
package com.quarerio.zxwknight.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.CommonUtil;
import com.quarerio.zxwknight.utils.TxtReaderUtil;

public class TxtReaderSettingPopupWindow extends PopupWindow implements View.OnClickListener {
    private TextView textSize;
    private ImageView sizeup, sizedown, back;
    private Button switch1, switch2, switch3;
    private Context context;
    /**
     * Receives every tap; onClick calls it without a null check, so it must be set before the
     * panel can be tapped.
     */
    private OnTxtReaderSettingClickListener listener;

    public void setOnTxtReaderSettingClickListener(OnTxtReaderSettingClickListener listener) {
        this.listener = listener;
    }

    public TxtReaderSettingPopupWindow(Context context, View view, boolean isPageSwitch) {
        super();
        this.context = context;
        LayoutInflater.from(context);
        setContentView(view);
        initView(view);

        // Stored mode names map to highlight indexes: translation is 1, upAndDown is 2, and any
        // other value falls back to 0. initView must already have run because setButtonCheck uses
        // the buttons.
        String pageSwitch = TxtReaderUtil.getPageSwitch(context);
        switch (pageSwitch) {
            case "translation":
                setButtonCheck(1);
                break;
            case "upAndDown":
                setButtonCheck(2);
                break;
            default:
                setButtonCheck(0);
                break;

        }
        int Widths[] = CommonUtil.getScreenSize(context);
        int Width = Widths[0];
        setWidth(Width);
        // Height is fixed in dp: at density 2.0, 200 dp gives (int) 400.5 = 400 px.
        setHeight(dip2px(context, 200));

        setFocusable(false);
        setOutsideTouchable(false);
    }

    private void initView(View view) {
        textSize = (TextView) view.findViewById(R.id.txt_reader_setting_textSize);
        sizeup = (ImageView) view.findViewById(R.id.txt_reader_setting_textSize_up);
        sizedown = (ImageView) view.findViewById(R.id.txt_reader_setting_textSize_down);
        back = (ImageView) view.findViewById(R.id.txt_reader_setting_textSize_out);
        switch1 = (Button) view.findViewById(R.id.txt_reader_setting_textSize_switch1);
        switch2 = (Button) view.findViewById(R.id.txt_reader_setting_textSize_switch2);
        switch3 = (Button) view.findViewById(R.id.txt_reader_setting_textSize_switch3);

        sizeup.setOnClickListener(this);
        sizedown.setOnClickListener(this);
        back.setOnClickListener(this);
        switch1.setOnClickListener(this);
        switch2.setOnClickListener(this);
        switch3.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The current size is read back from the label, so the label is the only record of it; it
        // must hold a plain integer or parseInt throws before any branch runs.
        int textsize = Integer.parseInt(textSize.getText().toString());
        switch (view.getId()) {
            case R.id.txt_reader_setting_textSize_up:
                // Steps are 2 and bounded by 30 and 100; at a bound only a two-second toast is
                // shown and the listener is not called. A label of 32 becomes 30 here, and the
                // next tap on this icon shows the toast.
                if (textsize > 30) {
                    listener.onClick("textsize", "down");
                    textSize.setText((textsize - 2) + "");
                } else {
                    BToast.showToast(context, context.getString(R.string.typeface_Small), 2000);
                }
                break;
            case R.id.txt_reader_setting_textSize_down:
                if (textsize < 100) {
                    listener.onClick("textsize", "up");
                    textSize.setText((textsize + 2) + "");
                } else {
                    BToast.showToast(context, context.getString(R.string.typeface_large), 2000);
                }

                break;
            case R.id.txt_reader_setting_textSize_out:
                listener.onClick("back", "");
                break;
            case R.id.txt_reader_setting_textSize_switch1:
                // The listener gets the mode name and the highlight moves at once; this class
                // keeps no record of the choice itself.
                listener.onClick("switch", "slidecover");
                setButtonCheck(0);
                break;
            case R.id.txt_reader_setting_textSize_switch2:
                listener.onClick("switch", "translation");
                setButtonCheck(1);
                break;
            case R.id.txt_reader_setting_textSize_switch3:
                listener.onClick("switch", "upAndDown");
                setButtonCheck(2);
                break;
            default:
                break;
        }
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 +
        // 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public interface OnTxtReaderSettingClickListener {
        /**
         * The first argument names the action; the second is its value: "down" or "up" for
         * textsize, empty for back, or a mode name for switch.
         */
        void onClick(String function, String textsize);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Moves from one panel height below its final place up to zero offset over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getContentView(), "translationY", getHeight(), 0);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Gives the selected button the _1 drawable and the other two the plain one; values other than
     * 0, 1 and 2 change nothing.
     */
    public void setButtonCheck(int i) {
        switch (i) {
            case 0:
                switch1.setBackgroundResource(R.drawable.txt_reader_setting_button_1);
                switch2.setBackgroundResource(R.drawable.txt_reader_setting_button);
                switch3.setBackgroundResource(R.drawable.txt_reader_setting_button);
                break;
            case 1:
                switch1.setBackgroundResource(R.drawable.txt_reader_setting_button);
                switch2.setBackgroundResource(R.drawable.txt_reader_setting_button_1);
                switch3.setBackgroundResource(R.drawable.txt_reader_setting_button);
                break;
            case 2:
                switch1.setBackgroundResource(R.drawable.txt_reader_setting_button);
                switch2.setBackgroundResource(R.drawable.txt_reader_setting_button);
                switch3.setBackgroundResource(R.drawable.txt_reader_setting_button_1);
                break;
        }
    }
}
