package com.eltetec.txtreaderlib.bean;

/**
 * A character of the text as laid out on a page: its paragraph and the top-left corner where it
 * is drawn.
 */
public class TxtChar {
    public int ParagraphIndex;
    public int Left;
    public int Top;

    public TxtChar(int paragraphIndex) {
        ParagraphIndex = paragraphIndex;
    }
}
