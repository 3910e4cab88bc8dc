/*
 * Plain data holder for a name, a folder path and a long time value; the time has a setter but no
 * getter in this class.
 */
package com.quarerio.zxwknight.models;

/**
 * A favourite folder, stored as JSON under "book_marks_json".
 */
public class BookMarkBean {
    private String name;
    private String path;
    private long time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
