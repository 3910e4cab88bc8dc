package com.eltetec.txtreaderlib.bean;

import android.graphics.Color;

/**
 * Digits 0-9. DefaultTextColor is the color digits are drawn in.
 */
public class NumChar {
    public static int DefaultTextColor = Color.BLACK;

    public static boolean is(char c) {
        return c >= '0' && c <= '9';
    }
}
