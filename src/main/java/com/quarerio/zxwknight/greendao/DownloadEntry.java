/*
 * Plain row object for the DOWNLOAD_ENTRY table, read and written by DownloadEntryDao through the
 * full constructor and the setters. id is null until the row is inserted, after which the DAO
 * stores the new row id in it. The three long fields map to NOT NULL columns and so are 0 on a new
 * object. The String fields may be null and are stored as NULL.
 */
package com.quarerio.zxwknight.greendao;

/**
 * A download record. condition is "Downloading", "DownloadStop", "DownloaError" or "DownloaOut";
 * taskId is the download engine's task (-1 failed, 0 none); sizes are in bytes.
 */
public class DownloadEntry {
    private Long id;
    private String url;
    private String fileName;
    private String filePath;
    private String type;
    private long taskId;
    private long overAllSize;
    private long downloaded;
    private String condition;

    /**
     * Argument order is the table's column order, which is the order readEntity reads the cursor
     * in.
     */
    public DownloadEntry(Long id, String url, String fileName, String filePath, String type,
                         long taskId, long overAllSize, long downloaded, String condition) {
        this.id = id;
        this.url = url;
        this.fileName = fileName;
        this.filePath = filePath;
        this.type = type;
        this.taskId = taskId;
        this.overAllSize = overAllSize;
        this.downloaded = downloaded;
        this.condition = condition;
    }

    /**
     * Empty object for callers that fill fields through setters. id stays null, so an insert
     * assigns one.
     */
    public DownloadEntry() {
    }

    public Long getId() {
        return id;
    }

    /**
     * A non-null id makes hasKey true, and the DAO binds it as the row's key.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getOverAllSize() {
        return overAllSize;
    }

    public void setOverAllSize(long overAllSize) {
        this.overAllSize = overAllSize;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }
}
