package com.eltetec.txtreaderlib.bean;

import android.graphics.Color;

/**
 * A digit 0-9. DefaultTextColor is the color digits are drawn in.
 */
public class NumChar extends TxtChar {
    public static int DefaultTextColor = Color.BLACK;

    public NumChar(char charValue, int paragraphIndex, int charIndex) {
        super(charValue, paragraphIndex, charIndex);
    }

    public static boolean is(char c) {
        return c >= '0' && c <= '9';
    }
}
