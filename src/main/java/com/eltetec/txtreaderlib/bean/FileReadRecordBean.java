package com.eltetec.txtreaderlib.bean;

/**
 * Saved reading place of a file, keyed by the file's content hash.
 */
public class FileReadRecordBean {
    public String fileName;
    public String filePath;
    public String fileHashName;
    public int paragraphIndex;
    public int chartIndex;
}
