/*
 * Bottom popup for picking a music timer: an off option, four fixed options labelled 15, 30, 60
 * and 90, and a custom option that opens a second dialog for a typed value. The constructor binds
 * the six option views and highlights the one that matches the player manager's current alarm
 * model, then sizes the window from the screen size. Each tap on an option highlights it and
 * reports a numeric code to the registered OnMusicTimingClickListener, so the listener must be set
 * before the user can tap. Showing slides the content up from below, and dismissing slides it back
 * down, with the real dismissal run only when that animation ends.
 */
package com.quarerio.zxwknight.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.CommonUtil;
import com.music.player.lib.manager.MusicPlayerManager;

import java.util.ArrayList;
import java.util.List;

public class MusicTimingPopuoWindow extends PopupWindow implements View.OnClickListener{
    private Context context;
    private View view;
    private ImageView imageView;
    private ImageView imageView1;
    /**
     * Layout params of the marker image. initView reads them once, and setTextColor changes them
     * to re-anchor the image, so initView must run before any highlight.
     */
    private RelativeLayout.LayoutParams music_params;
    private OnMusicTimingClickListener listener;
    /**
     * Option views in display order: index 0 is the off option and index 5 is the custom one. The
     * constructor's alarm-model mapping depends on this order.
     */
    private List<TextView> list;
    private TextView textDisable;
    private TextView textTiming90;
    private TextView textTiming60;
    private TextView textTiming30;
    private TextView textTiming15;
    private TextView textTimingCustom;

    public void setOnMusicTimingClickListener(OnMusicTimingClickListener listener) {
        this.listener = listener;
    }

    /**
     * onClick gets the code of a fixed option (0, 2, 3, 4 or 6). onTimingClick gets code 7
     * together with the custom value the user entered.
     */
    public interface OnMusicTimingClickListener {
        void onClick(int Type);
        void onTimingClick(int Type, long time_custom);
    }

    /**
     * 定时
     */
    public MusicTimingPopuoWindow(Context context, View inflate,boolean isOrientation_Landscape) {
        setContentView(inflate);
        this.view = inflate;
        this.context = context;
        // Must come before any setTextColor call, because it fills list and music_params.
        initView();
        // Maps the player's alarm model onto the option list: 0 is off, 2 is the 15 option, 3 is
        // 30, 4 is 60, 6 is 90 and 7 is custom. These are the same codes onClick sends. Any other
        // model leaves the options as inflated, with nothing highlighted.
        int i = MusicPlayerManager.getInstance().getPlayerAlarmModel();
        if (i == 2){
            setTextColor(list.get(1));
        }else if (i == 3){
            setTextColor(list.get(2));
        } else if (i == 4){
            setTextColor(list.get(3));
        }else if (i == 6){
            setTextColor(list.get(4));
        }else if (i == 7){
            setTextColor(list.get(5));
        }else if (i == 0){
            setTextColor(list.get(0));
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is half of one screen-size entry plus 200 pixels, using index 0 in landscape and
        // index 1 otherwise. For example, with intA[1] = 1920 in portrait the window is 960 + 200
        // = 1160 pixels tall.
        int[] intA = CommonUtil.getScreenSize(context);
        if (isOrientation_Landscape) {
            setHeight(intA[0] / 2 + 200);
        } else {
            setHeight(intA[1] / 2 + 200);
        }
        // The window is neither focusable nor closed by outside touches, so it stays open until
        // the close image or code dismisses it.
        setFocusable(false);
        setOutsideTouchable(false);
    }

    private void initView() {
        list = new ArrayList<>();
        textDisable = (TextView) view.findViewById(R.id.music_popupwindow_timing_text1);
        textTiming15 = (TextView) view.findViewById(R.id.music_popupwindow_timing_text2);
        textTiming30 = (TextView) view.findViewById(R.id.music_popupwindow_timing_text3);
        textTiming60 = (TextView) view.findViewById(R.id.music_popupwindow_timing_text4);
        textTiming90 = (TextView) view.findViewById(R.id.music_popupwindow_timing_text5);
        textTimingCustom = (TextView) view.findViewById(R.id.music_popupwindow_timing_text6);
        imageView = (ImageView) view.findViewById(R.id.music_popupwindow_timing_image1);
        imageView1 = (ImageView) view.findViewById(R.id.music_popupwindow_timing_image);
        String text = context.getString(R.string.music_fragment_timing_time);
        textTiming15.setText("15 " + text);
        textTiming30.setText("30 " + text);
        textTiming60.setText("60 " + text);
        textTiming90.setText("90 " + text);

        textTimingCustom.setText(context.getString(R.string.music_fragment_timing_dialog));
        list.add(textDisable);
        list.add(textTiming15);
        list.add(textTiming30);
        list.add(textTiming60);
        list.add(textTiming90);
        list.add(textTimingCustom);
        // Captured once so that setTextColor can move the marker's ALIGN_BOTTOM anchor without
        // fetching the params again.
        music_params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();

        textDisable.setOnClickListener(this);
        textTiming15.setOnClickListener(this);
        textTiming30.setOnClickListener(this);
        textTiming60.setOnClickListener(this);
        textTiming90.setOnClickListener(this);
        textTimingCustom.setOnClickListener(this);
        // imageView1 works as the close control; its click runs the animated dismiss.
        imageView1.setOnClickListener(this);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Starts the content one window height below its resting place and slides it to 0 in 100
        // ms. This also clears the offset left on the view by the previous slide-out.
        ObjectAnimator.ofFloat(getContentView(), "translationY", getHeight(), 0).setDuration(100).start();
    }

    /**
     * Removes the window at once and skips the exit animation. dismiss calls it only after the
     * slide-out finishes.
     */
    public void superDismiss() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        // Defers the real dismissal until the content has slid down out of view.
        animateOut(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                superDismiss();
            }
        });
    }

    private void animateOut(Animator.AnimatorListener listener) {
        // Slides the content down by the window height in 100 ms, then hands the end event to the
        // caller's listener.
        view.animate().translationY(getHeight()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(animation);
                // The view's ViewPropertyAnimator keeps its listener for later animations on this
                // view. Clearing it stops a later animate() call from dismissing the window again.
                view.animate().setListener(null);
            }
        }).setDuration(100).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.music_popupwindow_timing_text1:
                setTextColor(textDisable);
                // Code 0 switches the timer off.
                listener.onClick(0);
                break;
            case R.id.music_popupwindow_timing_text2:
                setTextColor(textTiming15);
                listener.onClick(2);
                break;
            case R.id.music_popupwindow_timing_text3:
                setTextColor(textTiming30);
                listener.onClick(3);
                break;
            case R.id.music_popupwindow_timing_text4:
                setTextColor(textTiming60);
                listener.onClick(4);
                break;
            case R.id.music_popupwindow_timing_text5:
                setTextColor(textTiming90);
                // The 90 option sends 6, not 5, matching alarm model 6 in the constructor.
                listener.onClick(6);
                break;
            case R.id.music_popupwindow_timing_text6:
                // The custom option does not change the highlight on its own; the highlight moves
                // only after the dialog returns a non-empty value with Type 2.
                View vs = LayoutInflater.from(context).inflate(R.layout.music_fragment_timing_dialog, null);
                final MusicFragmentTimingDialog dialog = new MusicFragmentTimingDialog(context, R.style.ZipDialog, vs);
                dialog.show();
                dialog.setOnMusicTimingClickListener(new MusicFragmentTimingDialog.OnMusicTimingClickListener() {
                    @Override
                    public void onClick(int Type, String time) {
                        // An empty entry shows the hint toast and leaves the current selection and
                        // listener untouched.
                        if (time.equals("")){
                            BToast.showToast(context,R.string.music_fragment_timing_dialog_edittext,2000);
                        }else {
                            if (Type == 1){

                            } else if (Type == 2){
                                setTextColor(textTimingCustom);
                                // The string is parsed as a decimal int and widened to long for
                                // onTimingClick. For example, "45" is sent as onTimingClick(7,
                                // 45).
                                int times = Integer.parseInt(time);
                                listener.onTimingClick(7,times);
                            }
                        }
                        // Runs on every branch, so the input dialog closes whether or not a value
                        // was accepted.
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.music_popupwindow_timing_image:
                dismiss();
                break;
        }
    }

    private void setTextColor(TextView textView){
        // Matches by view id: the chosen option turns #28FFAC and every other option turns white.
        // The marker image is then re-aligned to the bottom of the chosen option. The old
        // ALIGN_BOTTOM rule is removed first, so only one anchor is ever kept.
        for (TextView textView1 : list){
            if (textView1.getId() == textView.getId()){
                textView1.setTextColor(Color.parseColor("#28FFAC"));
                music_params.removeRule(RelativeLayout.ALIGN_BOTTOM);
                music_params.addRule(RelativeLayout.ALIGN_BOTTOM,textView.getId());
                imageView.setLayoutParams(music_params);
            }else {
                textView1.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
    }
}
