package com.eltetec.txtreaderlib.bean;

/**
 * The file being read: name, path and its content hash (the key of its saved reading place).
 */
public class TxtFileMsg {
    public String FileName;
    public String FilePath;
    public String FileHashName;
}
