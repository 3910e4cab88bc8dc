package com.music.player.lib.util;

import android.os.SystemClock;

/**
 * Guards against fast repeated taps: at most a given number of triggers within a time span.
 */
public class MusicClickControler {
    private int maxCount = 1;
    private long interval;
    private int count;
    private long startTime;

    /**
     * @param count    triggers allowed per span
     * @param interval span in milliseconds
     */
    public void init(int count, long interval) {
        this.maxCount = count;
        this.interval = interval;
        this.count = 0;
        this.startTime = 0;
    }

    public boolean canTrigger() {
        long now = SystemClock.elapsedRealtime();
        if (count == 0 || now - startTime >= interval) {
            startTime = now;
            count = 1;
            return true;
        }
        if (count < maxCount) {
            count++;
            return true;
        }
        return false;
    }
}
