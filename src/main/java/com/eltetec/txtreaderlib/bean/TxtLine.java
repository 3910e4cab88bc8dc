package com.eltetec.txtreaderlib.bean;

/**
 * One laid-out line: chars Start (inclusive) to End (exclusive) of a paragraph.
 */
public class TxtLine {
    public final int ParagraphIndex;
    public final int Start;
    public final int End;

    public TxtLine(int paragraphIndex, int start, int end) {
        ParagraphIndex = paragraphIndex;
        Start = start;
        End = end;
    }
}
