package com.eltetec.txtreaderlib.main;

import android.graphics.Bitmap;

/**
 * The background bitmap and the drawn bitmaps of the previous, current and next page.
 */
public class BitmapData {
    private Bitmap bgBitmap;
    private final Bitmap[] pageBitmaps = new Bitmap[3];

    public Bitmap getBgBitmap() {
        return bgBitmap;
    }

    public void setBgBitmap(Bitmap bitmap) {
        bgBitmap = bitmap;
    }

    public Bitmap getPageBitmap(int index) {
        return pageBitmaps[index];
    }

    public void setPageBitmap(int index, Bitmap bitmap) {
        pageBitmaps[index] = bitmap;
    }

    /** Moves the bitmaps one page on (forward true) or back; the freed one is reused. */
    void rotate(boolean forward) {
        Bitmap b;
        if (forward) {
            b = pageBitmaps[0];
            pageBitmaps[0] = pageBitmaps[1];
            pageBitmaps[1] = pageBitmaps[2];
            pageBitmaps[2] = b;
        } else {
            b = pageBitmaps[2];
            pageBitmaps[2] = pageBitmaps[1];
            pageBitmaps[1] = pageBitmaps[0];
            pageBitmaps[0] = b;
        }
    }

    void clear() {
        if (bgBitmap != null) bgBitmap.recycle();
        bgBitmap = null;
        for (int i = 0; i < 3; i++) {
            if (pageBitmaps[i] != null) pageBitmaps[i].recycle();
            pageBitmaps[i] = null;
        }
    }
}
