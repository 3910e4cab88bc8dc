package com.eltetec.txtreaderlib.bean;

/**
 * The file being read: name, path, the charset it was decoded with and its content hash (the key
 * of its saved reading place).
 */
public class TxtFileMsg {
    public String FileName;
    public String FilePath;
    public String FileCode;
    public String FileHashName;
}
