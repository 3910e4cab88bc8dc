/*
 * Debounces a task so that it runs once, delay milliseconds after the last timerRun call. Each
 * call cancels the pending timer and schedules a fresh one on a new Timer thread. cancel is
 * permanent and blocks all later scheduling. The shared timer field is guarded by the instance
 * lock.
 */
package com.quarerio.zxwknight.utils;

import java.util.Timer;
import java.util.TimerTask;

public class DebounceTaskUtil {

    private Timer timer;
    private Runnable runnable;
    private Boolean isCancel = false;
    private Long delay;
    public DebounceTaskUtil(Runnable task,Long delay){
        this.runnable = task;
        this.delay = delay;
    }
    public static DebounceTaskUtil build(Runnable task,Long delay){
        return new DebounceTaskUtil(task,delay);
    }

    public synchronized void timerRun() {
        if (timer != null){
            timer.cancel();
        }
        if(!isCancel){
            // A new Timer per call is needed because a cancelled Timer cannot schedule again. The
            // task runs on that timer's own thread, not the caller's.
            final Timer current = new Timer();
            timer = current;
            current.schedule(new TimerTask(){
                @Override
                public void run() {
                    synchronized (DebounceTaskUtil.this) {
                        // Clears the field only if no newer timer replaced this one, so a later
                        // pending run is not lost.
                        if (timer == current) {
                            timer = null;
                        }
                    }
                    // Ends this Timer's background thread after its single run.
                    current.cancel();
                    runnable.run();
                }
            }, delay);
        }
    }

    public synchronized void cancel(){
        this.isCancel = true;
        if(timer != null){
            timer.cancel();
        }
    }

}
