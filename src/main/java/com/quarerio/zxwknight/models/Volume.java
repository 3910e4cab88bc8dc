package com.quarerio.zxwknight.models;

/**
 * A storage volume by its root path; the first one is the primary (internal) storage.
 */
public class Volume {
    private final String path;

    public Volume(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
