/*
 * Plain entity for one TXT_READER_MODEL row, loaded and saved by TxtReaderModelDao.
 * TxtReaderGreenDaoManager finds a book's bookmarks by exact filePath match and renames one by
 * replacing text and updating the row through its id.
 */
package com.quarerio.zxwknight.greendao;

/**
 * A text-reader bookmark: the user's note (text), the book's file name and path, the chapter title
 * shown with it (name), the time it was made and the paragraph it points at (bookMark).
 */
public class TxtReaderModel {
    /**
     * Null until insert; the DAO then fills in the row id, which update and delete by key rely on.
     */
    private Long id;
    private String text;
    private String fileName;
    private String filePath;
    private String name;
    /**
     * Stored in a TEXT column, not as a number.
     */
    private String time;
    /**
     * An int kept in a NOT NULL column, so every row has a paragraph index; it is 0 when built
     * with the no-argument constructor and never set.
     */
    private int bookMark;

    public TxtReaderModel(Long id, String text, String fileName, String filePath, String name,
                          String time, int bookMark) {
        this.id = id;
        this.text = text;
        this.fileName = fileName;
        this.filePath = filePath;
        this.name = name;
        this.time = time;
        this.bookMark = bookMark;
    }

    /**
     * Leaves every String null and bookMark 0 until the setters run.
     */
    public TxtReaderModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getBookMark() {
        return bookMark;
    }

    public void setBookMark(int bookMark) {
        this.bookMark = bookMark;
    }
}
