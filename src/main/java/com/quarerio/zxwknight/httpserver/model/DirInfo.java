package com.quarerio.zxwknight.httpserver.model;

/**
 * A folder in a /list answer: its name and its path under the storage root (ending in "/").
 */
public class DirInfo {
    private String name;
    private String path;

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
}
