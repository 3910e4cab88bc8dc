/*
 * Keeps one app-wide countdown whose expiry closes the floating video window and stops all video
 * playback. The timer and the last tick live in static fields shared by all callers.
 * createDownTimer must come before startDownTime, and a new create cancels the running timer.
 */
package com.quarerio.zxwknight.utils;

import android.os.CountDownTimer;

import com.quarerio.zxwknight.widgets.videowindow.FloatWindow;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class CountDownTimerUtil {
    private static  CountDownTimerUtil countDownTimerUtil;
    private static  CountDownTimer countDownTimer;
    private static long currentTime;


    public static CountDownTimerUtil getCountDownTimer() {
        synchronized(CountDownTimerUtil.class){
            if(countDownTimerUtil==null){
                countDownTimerUtil = new CountDownTimerUtil();
            }
        }
        return countDownTimerUtil;
    }

    public void createDownTimer(long time, final OnDownTimeListener listener){
        cancelDownTime();
        // Ticks every 1000 ms; the timer is only built here and does not run until startDownTime.
        countDownTimer = new CountDownTimer(time, 1000) {
            /**
             * 回调剩余时间
             * @param l
             */
            @Override
            public void onTick(long l) {
                if(listener!=null){
                    listener.onTick(l);
                }
                // Remaining milliseconds at the latest tick; cancelling does not reset it.
                currentTime = l;
            }
            /**
             * 计时完成回调
             */
            @Override
            public void onFinish() {
                // With a floating window open, the window is closed, players are released, the
                // timer is dropped and listener.onFinish is not called. Otherwise the listener is
                // told, and the finished timer stays set, so isNew keeps returning true.
                if(FloatWindow.get()!=null){
                    FloatWindow.destroy();
                    GSYVideoManager.releaseAllVideos();
                    cancelDownTime();
                }else if(listener!=null){
                    listener.onFinish();
                }
            }
        };
    }

    public void startDownTime(){
        if(countDownTimer!=null){
            countDownTimer.start();
        }
    }

    public void cancelDownTime(){
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public static long getCurrentTime() {
        return currentTime;
    }

    /**
     * True from createDownTimer until cancelDownTime, or until a finish with the floating window
     * open.
     */
    public static boolean isNew(){
        if(countDownTimer==null){
            return false;
        }else {
            return true;
        }
    }

    public interface OnDownTimeListener{
        void onTick(long l);
        void onFinish();
    }

}
