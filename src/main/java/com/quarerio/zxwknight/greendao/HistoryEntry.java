/*
 * Plain entity for one HISTORY_ENTRY row, filled and saved by HistoryEntryDao; HistoryEntryManager
 * finds rows by filePath, lists them by type newest first by latestDate, and overwrites
 * latestDate, bValue and startVideo when a file is opened again.
 */
package com.quarerio.zxwknight.greendao;

/**
 * History row of an opened file. type is "book", "video" (video and music), "image" or "Pdf";
 * bValue is the progress in percent, startVideo the position to resume at (ms, or the PDF page).
 */
public class HistoryEntry {
    /**
     * Null until the row is inserted, when HistoryEntryDao writes the new row id back; a null id
     * lets SQLite assign one.
     */
    private Long id;
    /**
     * Stored as 0 or 1 in the CHECKED column.
     */
    private boolean checked;
    /**
     * Kept as a float, but HistoryEntryManager.getHistoryTimer casts it to long, so 42.7 reads
     * back as 42.
     */
    private float bValue;
    private String filePath;
    /**
     * Sort key for the per-type lists, largest first.
     */
    private long latestDate;
    private String type;
    private long startVideo;

    public HistoryEntry(Long id, boolean checked, float bValue, String filePath, long latestDate,
                        String type, long startVideo) {
        this.id = id;
        this.checked = checked;
        this.bValue = bValue;
        this.filePath = filePath;
        this.latestDate = latestDate;
        this.type = type;
        this.startVideo = startVideo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public float getBValue() {
        return bValue;
    }

    public void setBValue(float bValue) {
        this.bValue = bValue;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getLatestDate() {
        return latestDate;
    }

    public void setLatestDate(long latestDate) {
        this.latestDate = latestDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getStartVideo() {
        return startVideo;
    }

    public void setStartVideo(long startVideo) {
        this.startVideo = startVideo;
    }
}
