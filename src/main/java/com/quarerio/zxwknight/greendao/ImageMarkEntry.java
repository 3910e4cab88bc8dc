/*
 * Plain entity for one IMAGE_MARK_ENTRY row, loaded and saved by ImageMarkEntryDao;
 * ImageMarkEntryManager lists marks by descending id, so the order follows insertion, not
 * latestDate.
 */
package com.quarerio.zxwknight.greendao;

/**
 * An image mark: a saved image path with its title and the time it was saved or renamed.
 */
public class ImageMarkEntry {
    /**
     * Null until insert, when ImageMarkEntryDao writes the assigned row id back.
     */
    private Long id;
    private String title;
    private String filePath;
    private long latestDate;

    public ImageMarkEntry(Long id, String title, String filePath, long latestDate) {
        this.id = id;
        this.title = title;
        this.filePath = filePath;
        this.latestDate = latestDate;
    }

    /**
     * Lets callers fill fields through setters before insert; id stays null until then.
     */
    public ImageMarkEntry() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
}
