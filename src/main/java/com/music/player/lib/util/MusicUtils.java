/*
 * Formats playback times for display through one shared instance; getInstance uses double-checked
 * locking on a volatile field so every thread gets the same object.
 */
package com.music.player.lib.util;

import java.util.Locale;

public class MusicUtils {
    private static volatile MusicUtils mInstance;

    public static MusicUtils getInstance() {
        if (mInstance == null) {
            synchronized (MusicUtils.class) {
                if (mInstance == null) {
                    mInstance = new MusicUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Milliseconds as "mm:ss", or "hh:mm:ss" from one hour on: 90000 gives "01:30", 3600000
     * gives "01:00:00".
     */
    public String stringForAudioTime(long timeMs) {
        // Negative times clamp to zero, and integer division drops milliseconds, so 1999 gives
        // "00:01".
        long seconds = Math.max(timeMs, 0) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
