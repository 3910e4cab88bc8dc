package com.quarerio.zxwknight.httpserver.model;

/**
 * A file in a /list answer: name, path under the storage root and size in bytes.
 */
public class FileInfo extends DirInfo {
    private long size;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
