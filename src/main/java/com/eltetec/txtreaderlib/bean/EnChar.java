package com.eltetec.txtreaderlib.bean;

import android.graphics.Color;

/**
 * Latin letters. DefaultTextColor is the color such letters are drawn in.
 */
public class EnChar {
    public static int DefaultTextColor = Color.BLACK;

    public static boolean is(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }
}
