/*
 * Renders the previous, middle and next page into their own bitmaps for the reader view to show.
 * Only slots whose refreshTag is 1 are drawn, and the tag is then reset to 0, so unchanged pages
 * keep their bitmaps. Each page gets the background, then its lines from PaddingTop downwards,
 * drawn one char at a time so each char can have its own color.
 */
package com.eltetec.txtreaderlib.tasks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextPaint;

import com.eltetec.txtreaderlib.bean.EnChar;
import com.eltetec.txtreaderlib.bean.NumChar;
import com.eltetec.txtreaderlib.bean.TxtLine;
import com.eltetec.txtreaderlib.bean.TxtPage;
import com.eltetec.txtreaderlib.interfaces.ILoadListener;
import com.eltetec.txtreaderlib.main.BitmapData;
import com.eltetec.txtreaderlib.main.PageData;
import com.eltetec.txtreaderlib.main.PageParam;
import com.eltetec.txtreaderlib.main.TxtReaderContext;

/**
 * Draws each page whose refreshTag is 1 onto its bitmap (background, then the text line by line)
 * and clears the tag. Latin letters take EnChar.DefaultTextColor, digits NumChar.DefaultTextColor,
 * the rest the configured text color.
 */
public class DrawPrepareTask {
    public void Run(ILoadListener listener, TxtReaderContext readerContext) {
        PageParam param = readerContext.getPageParam();
        // With no page size there is nothing to draw, and the listener is not called.
        if (param.PageWidth <= 0 || param.PageHeight <= 0) return;
        PageData pageData = readerContext.getPageData();
        BitmapData bitmapData = readerContext.getBitmapData();
        // This order matches refreshTag and the page bitmap slots: 0 previous, 1 middle, 2 next.
        TxtPage[] pages = {pageData.PrePage(), pageData.MidPage(), pageData.NextPage()};
        for (int i = 0; i < 3; i++) {
            if (pageData.refreshTag[i] != 1) continue;
            Bitmap bitmap = bitmapData.getPageBitmap(i);
            // A slot's bitmap is reused only when it is alive and matches the page size; after a
            // resize a new ARGB_8888 bitmap replaces it.
            if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() != param.PageWidth || bitmap.getHeight() != param.PageHeight) {
                bitmap = Bitmap.createBitmap(param.PageWidth, param.PageHeight, Bitmap.Config.ARGB_8888);
                bitmapData.setPageBitmap(i, bitmap);
            }
            drawPage(readerContext, pages[i], bitmap);
            pageData.refreshTag[i] = 0;
        }
        // Called even when no slot was tagged, so callers repaint and report progress either way.
        if (listener != null) listener.onSuccess();
    }

    private void drawPage(TxtReaderContext readerContext, TxtPage page, Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        Bitmap bg = readerContext.getBitmapData().getBgBitmap();
        // The prepared background is copied when present; otherwise the page is filled with the
        // configured color.
        if (bg != null && !bg.isRecycled()) {
            canvas.drawBitmap(bg, 0, 0, null);
        } else {
            canvas.drawColor(readerContext.getTxtConfig().backgroundColor);
        }
        PageParam param = readerContext.getPageParam();
        TextPaint paint = readerContext.paint;
        int textColor = readerContext.getTxtConfig().textColor;
        float top = param.PaddingTop;
        for (TxtLine line : page.Lines) {
            String text = readerContext.getParagraphData().getParagraphStr(line.ParagraphIndex);
            float x = param.PaddingLeft;
            for (int i = line.Start; i < line.End; i++) {
                char c = text.charAt(i);
                paint.setColor(EnChar.is(c) ? EnChar.DefaultTextColor : NumChar.is(c) ? NumChar.DefaultTextColor : textColor);
                // Each char is drawn at the line's baseline (top plus TextBaseline) and x moves on
                // by the char's width. For example, with a PaddingLeft of 32 and widths of 20, the
                // third char starts at 72.
                canvas.drawText(text, i, i + 1, x, top + param.TextBaseline, paint);
                x += readerContext.charWidth(c);
            }
            // Lines are stacked one LineHeight apart, whatever their content.
            top += param.LineHeight;
        }
    }
}
