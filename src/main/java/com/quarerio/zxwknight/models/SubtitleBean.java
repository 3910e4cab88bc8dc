package com.quarerio.zxwknight.models;

/**
 * One cue of a subtitle file: its text and the time span in milliseconds it is shown.
 */
public class SubtitleBean {
    private final long beginTime;
    private final long endTime;
    private final String contextCn;

    public SubtitleBean(long beginTime, long endTime, String contextCn) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.contextCn = contextCn;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getContextCn() {
        return contextCn;
    }
}
