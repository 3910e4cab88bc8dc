package com.quarerio.zxwknight.music;

/**
 * One lyric line and the time in milliseconds at which it starts.
 */
public class LrcEntry implements Comparable<LrcEntry> {
    private final long time;
    private final String text;

    public LrcEntry(long time, String text) {
        this.time = time;
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    public String getText() {
        return text;
    }

    @Override
    public int compareTo(LrcEntry o) {
        return Long.compare(time, o.time);
    }
}
