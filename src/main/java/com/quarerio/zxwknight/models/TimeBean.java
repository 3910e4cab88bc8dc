package com.quarerio.zxwknight.models;

/**
 * A start and end time from the remote config (e.g. the period of the holiday background on the
 * purchase page).
 */
public class TimeBean {
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
