/*
 * Shows a subtitle settings panel with entries to switch subtitles or audio track, two seek bars
 * for subtitle size and time offset, and a reset button. Each action is reported through
 * OnSubitleClickListener. initView restores both bars from shared preferences before attaching
 * their change listeners. Those listeners then update the labels during a drag and report the
 * final value when the touch ends. The displayed size is progress + 10 and the displayed time is
 * progress - 6 seconds, and showAtLocation slides the panel in from the right.
 */
package com.quarerio.zxwknight.widgets;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;

public class VideoSubitleWindow extends PopupWindow implements View.OnClickListener {
    private LinearLayout subitle;
    private LinearLayout track;
    private TextView textSize;
    private TextView textTime;
    private SeekBar seekBarSize;
    private SeekBar seekBarTime;
    private Button button;
    private Context context;
    private View view;
    private OnSubitleClickListener listener;

    public void setOnSubileClickListener(OnSubitleClickListener listener) {
        this.listener = listener;
    }

    /**
     * The size and time callbacks carry the raw seek bar progress, not the displayed value. For
     * example, a displayed size of 28 arrives as 18, and a displayed -2s arrives as 4.
     */
    public interface OnSubitleClickListener {
        //切换字幕
        void onSubitleClick();

        //切换音轨
        void onTrackClick();

        //调整字幕大小
        void onSizeClick(int sizeProgress);

        //调整字幕时间
        void onTimeClick(int TimeProgress);

        //重置
        void onResetClick();
    }

    public VideoSubitleWindow(Context context) {
        this.context = context;

        view = LayoutInflater.from(context).inflate(R.layout.video_subitle_popupwindow, null);
        setContentView(view);
        initView();
        // context must be an Activity. Landscape uses the shorter side for both dimensions, and
        // the width becomes two thirds of it, e.g. 1080 / 3 * 2 = 720.
        Activity activity = (Activity) context;
        int widthPixels = activity.findViewById(android.R.id.content).getWidth();
        int heightPixels = activity.findViewById(android.R.id.content).getHeight();
        int width = 0;
        int height = 0;
        if (heightPixels > widthPixels){
            width = widthPixels;
            height = heightPixels;
        }else if (widthPixels > heightPixels){
            width = heightPixels;
            height = heightPixels;
        }
        setWidth(width / 3 * 2);
        setHeight(height);
        setFocusable(false);
        setOutsideTouchable(true);
    }

    private void initView() {
        subitle = view.findViewById(R.id.video_subitle_Subitle);
        track = view.findViewById(R.id.video_subitle_Track);
        button = view.findViewById(R.id.video_subitle_button);
        textSize = view.findViewById(R.id.video_subitle_textSize);
        textTime = view.findViewById(R.id.video_subitle_textTime);
        seekBarSize = view.findViewById(R.id.video_subitle_seekBarSize);
        seekBarTime = view.findViewById(R.id.video_subitle_seekBarTime);
        subitle.setOnClickListener(this);
        track.setOnClickListener(this);
        button.setOnClickListener(this);
        // Stored values are raw progress with defaults 18 and 6, which display as 28 and 0s.
        int size = (Integer) SharePreferenceUtil.get(context, "video_subitle_Size", 18);
        int time = (Integer) SharePreferenceUtil.get(context, "video_subitle_Time", 6);
        // The labels are set directly because the change listeners are attached only afterwards,
        // so the setProgress calls below do not update them.
        textSize.setText("" + (size + 10));
        textTime.setText((time - 6) + "s");
        seekBarSize.setProgress(size);
        seekBarTime.setProgress(time);
        // Attaching the listeners last keeps the restored progress from being reported or written
        // back.
        seekBarSize();
        seekBarTime();
    }

    @Override
    public void onClick(View v) {
        // listener must be set before any tap, since none of these calls checks it for null.
        switch (v.getId()) {
            case R.id.video_subitle_Subitle:
                listener.onSubitleClick();
                break;
            case R.id.video_subitle_Track:
                listener.onTrackClick();
                break;
            case R.id.video_subitle_button:
                // setProgress fires onProgressChanged when the value changes, which refreshes the
                // labels to 28 and 0s. It does not fire onStopTrackingTouch, so onSizeClick,
                // onTimeClick and the preference write are skipped, and onResetClick is the only
                // report.
                seekBarSize.setProgress(18);
                seekBarTime.setProgress(6);
                listener.onResetClick();
                break;
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        ObjectAnimator popupAnim = ObjectAnimator.ofFloat(getContentView(), "translationX",
                getWidth(), 0);
        popupAnim.setDuration(500);
        popupAnim.start();
    }

    //进度改变
     private void seekBarSize() {
        seekBarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags and for programmatic changes alike; e.g. progress 8 shows
                // 18.
                textSize.setText("" + (progress + 10));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                textSize.setText("" + (seekBar.getProgress() + 10));
                // Saved only when the drag ends, so initView restores the last released size the
                // next time the panel is built.
                SharePreferenceUtil.put(context, "video_subitle_Size", seekBar.getProgress());
                listener.onSizeClick(seekBar.getProgress());
            }
        });
    }

    //进度改变
     private void seekBarTime() {
        seekBarTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 6 means zero offset, so 0 shows -6s and 12 shows 6s.
                textTime.setText(progress - 6 + "s");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                textTime.setText(seekBar.getProgress() - 6 + "s");
                // The listener receives the raw progress and must subtract 6 itself to get the
                // offset in seconds.
                listener.onTimeClick(seekBar.getProgress());

            }
        });
    }

}
