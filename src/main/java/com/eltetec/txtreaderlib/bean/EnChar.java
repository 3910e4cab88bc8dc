package com.eltetec.txtreaderlib.bean;

import android.graphics.Color;

/**
 * A Latin letter. DefaultTextColor is the color such letters are drawn in.
 */
public class EnChar extends TxtChar {
    public static int DefaultTextColor = Color.BLACK;

    public EnChar(char charValue, int paragraphIndex, int charIndex) {
        super(charValue, paragraphIndex, charIndex);
    }

    public static boolean is(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }
}
