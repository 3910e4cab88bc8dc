package com.eltetec.txtreaderlib.main;

/**
 * Page size and the line grid derived from it and the text size.
 */
public class PageParam {
    public int PageWidth;
    public int PageHeight;
    public int PaddingLeft;
    public int PaddingTop;
    public int PaddingRight;
    public int PaddingBottom;
    public int LineHeight;
    /** Distance from a line's top to its text baseline. */
    public float TextBaseline;
    public int LinesPerPage = 1;

    public int LineWidth() {
        return PageWidth - PaddingLeft - PaddingRight;
    }
}
