package com.eltetec.txtreaderlib.bean;

/**
 * Why a load failed.
 */
public class TxtMsg {
    public static final TxtMsg FileNoExist = new TxtMsg(1, "file does not exist");
    public static final TxtMsg FileEmpty = new TxtMsg(2, "file is empty");
    public static final TxtMsg FileReadError = new TxtMsg(3, "file could not be read");

    public final int Code;
    public final String Msg;

    public TxtMsg(int code, String msg) {
        Code = code;
        Msg = msg;
    }

    @Override
    public String toString() {
        return Code + ":" + Msg;
    }
}
