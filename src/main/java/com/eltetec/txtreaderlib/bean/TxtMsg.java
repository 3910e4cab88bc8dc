/*
 * Load failure reasons; the private constructor keeps these three the only instances, so they can
 * be compared by identity.
 */
package com.eltetec.txtreaderlib.bean;

/**
 * Why a load failed.
 */
public class TxtMsg {
    public static final TxtMsg FileNoExist = new TxtMsg("file does not exist");
    public static final TxtMsg FileEmpty = new TxtMsg("file is empty");
    public static final TxtMsg FileReadError = new TxtMsg("file could not be read");

    public final String Msg;

    private TxtMsg(String msg) {
        Msg = msg;
    }
}
