package com.eltetec.txtreaderlib.interfaces;

public interface IPageChangeListener {
    /** progress is the place of the shown page in the text, 0..1. */
    void onCurrentPage(float progress);
}
