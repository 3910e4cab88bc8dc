package com.eltetec.txtreaderlib.bean;

/**
 * One character of the text as laid out on a page: its paragraph, its index in that paragraph and
 * the top-left corner where it is drawn.
 */
public class TxtChar {
    public char CharValue;
    public int ParagraphIndex;
    public int CharIndex;
    public int Left;
    public int Top;

    public TxtChar(char charValue, int paragraphIndex, int charIndex) {
        CharValue = charValue;
        ParagraphIndex = paragraphIndex;
        CharIndex = charIndex;
    }
}
