package com.quarerio.zxwknight.greendao;

/**
 * A text-reader bookmark: the user's note (text), the book's name and path, the chapter title
 * shown with it (bookMark), the time it was made and the paragraph it points at.
 */
public class TxtReaderModel {
    private Long id;
    private String text;
    private String name;
    private String filePath;
    private String bookMark;
    private String time;
    private int paragraphIndex;

    public TxtReaderModel(Long id, String text, String name, String filePath, String bookMark,
                          String time, int paragraphIndex) {
        this.id = id;
        this.text = text;
        this.name = name;
        this.filePath = filePath;
        this.bookMark = bookMark;
        this.time = time;
        this.paragraphIndex = paragraphIndex;
    }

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

    public String getBookMark() {
        return bookMark;
    }

    public void setBookMark(String bookMark) {
        this.bookMark = bookMark;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getParagraphIndex() {
        return paragraphIndex;
    }

    public void setParagraphIndex(int paragraphIndex) {
        this.paragraphIndex = paragraphIndex;
    }
}
