package com.eltetec.txtreaderlib.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.Scroller;

import com.eltetec.txtreaderlib.interfaces.IReaderViewDrawer;

/**
 * Draws the current page and, while it moves, the page it reveals: side by side when the config
 * says SwitchByTranslate, else the moving page covers the other one.
 */
public class NormalPageDrawer implements IReaderViewDrawer {
    private final TxtReaderView view;
    private final TxtReaderContext readerContext;
    private final Scroller scroller;
    private final Paint shadowPaint = new Paint();
    private static final int SHADOW = 30;

    public NormalPageDrawer(TxtReaderView view, TxtReaderContext readerContext, Scroller scroller) {
        this.view = view;
        this.readerContext = readerContext;
        this.scroller = scroller;
    }

    @Override
    public void drawPage(Canvas canvas) {
        BitmapData bitmaps = readerContext.getBitmapData();
        Bitmap mid = bitmaps.getPageBitmap(1);
        if (mid == null || mid.isRecycled()) return;
        int direction = view.moveDirection;
        float d = view.getMoveDistance();
        d = direction == TxtReaderBaseView.NEXT ? Math.min(d, 0) : Math.max(d, 0);
        Bitmap other = bitmaps.getPageBitmap(direction == TxtReaderBaseView.NEXT ? 2 : 0);
        if (direction == TxtReaderBaseView.NONE || d == 0 || other == null || other.isRecycled()) {
            canvas.drawBitmap(mid, 0, 0, null);
            return;
        }
        int width = view.getWidth();
        if (readerContext.getTxtConfig().SwitchByTranslate) {
            canvas.drawBitmap(mid, d, 0, null);
            canvas.drawBitmap(other, direction == TxtReaderBaseView.NEXT ? d + width : d - width, 0, null);
        } else if (direction == TxtReaderBaseView.NEXT) {
            // The current page slides off to the left and uncovers the next one.
            canvas.drawBitmap(other, 0, 0, null);
            canvas.drawBitmap(mid, d, 0, null);
            drawShadow(canvas, d + width);
        } else {
            // The previous page slides in from the left over the current one.
            canvas.drawBitmap(mid, 0, 0, null);
            canvas.drawBitmap(other, d - width, 0, null);
            drawShadow(canvas, d);
        }
    }

    /** A soft shadow right of the covering page's edge. */
    private void drawShadow(Canvas canvas, float edge) {
        shadowPaint.setShader(new LinearGradient(edge, 0, edge + SHADOW, 0, 0x55000000, 0, Shader.TileMode.CLAMP));
        canvas.drawRect(edge, 0, edge + SHADOW, view.getHeight(), shadowPaint);
    }

    @Override
    public void startPageNextAnimation() {
        scroller.forceFinished(true);
        view.animateTo(TxtReaderBaseView.NEXT);
    }

    @Override
    public void startPagePreAnimation() {
        scroller.forceFinished(true);
        view.animateTo(TxtReaderBaseView.PRE);
    }
}
