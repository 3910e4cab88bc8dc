package com.eltetec.txtreaderlib.interfaces;

import android.graphics.Canvas;

/**
 * Draws the page bitmaps while a page is dragged or turning, and starts the turn animations.
 */
public interface IReaderViewDrawer {
    void drawPage(Canvas canvas);

    void startPageNextAnimation();

    void startPagePreAnimation();
}
