/*
 * Recomputes the page layout from the saved settings and the current page size, then redraws. The
 * text size is applied to the shared paint first, because the char widths, line height and
 * baseline all come from its metrics. The line grid is fixed before PageData.reload, and
 * DrawPrepareTask then renders the pages and calls the listener.
 */
package com.eltetec.txtreaderlib.tasks;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.eltetec.txtreaderlib.interfaces.ILoadListener;
import com.eltetec.txtreaderlib.main.PageParam;
import com.eltetec.txtreaderlib.main.TxtConfig;
import com.eltetec.txtreaderlib.main.TxtReaderContext;
import com.eltetec.txtreaderlib.utils.TxtBitmapUtil;

/**
 * Applies the saved settings: text size and colors, the line grid for the page size, the
 * background bitmap; then lays the pages out again from the current place and draws them.
 */
public class TxtConfigInitTask {
    public void Run(ILoadListener listener, TxtReaderContext readerContext) {
        PageParam param = readerContext.getPageParam();
        // Without a page size nothing is applied or drawn, and the listener is not called.
        if (param.PageWidth <= 0 || param.PageHeight <= 0) return;
        TxtConfig config = readerContext.getTxtConfig();
        config.read(readerContext.getContext());
        readerContext.paint.setTextSize(config.textSize);
        // Char widths depend on the paint's text size, so they are reset after each size change.
        readerContext.resetCharWidths();

        float density = readerContext.getContext().getResources().getDisplayMetrics().density;
        // Padding scales with screen density: at a density of 2, that gives 32 px at the sides and
        // 40 px at top and bottom.
        param.PaddingLeft = param.PaddingRight = (int) (16 * density);
        param.PaddingTop = param.PaddingBottom = (int) (20 * density);
        Paint.FontMetrics metrics = readerContext.paint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        // Line height is the font height plus half the text size, at least 1. For example, a text
        // size of 40 with descent minus ascent of 47 gives 47 + 20 = 67.
        param.LineHeight = Math.max(1, (int) (textHeight + config.textSize * 0.5f));
        // This places the glyphs in the middle of the line. With an ascent of -37 in that example,
        // the baseline is (67 - 47) / 2 + 37 = 47 below the line top.
        param.TextBaseline = (param.LineHeight - textHeight) / 2 - metrics.ascent;
        // For example, a height of 1920 with 40 px paddings leaves 1840, which at 67 per line
        // gives 27 lines; there is at least 1 even on a tiny view.
        param.LinesPerPage = Math.max(1, (param.PageHeight - param.PaddingTop - param.PaddingBottom) / param.LineHeight);

        Bitmap bg = readerContext.getBitmapData().getBgBitmap();
        if (bg != null && !bg.isRecycled()) bg.recycle();
        // The background is rebuilt at the new page size after the old one is recycled.
        readerContext.getBitmapData().setBgBitmap(TxtBitmapUtil.createBitmap(config.backgroundColor, param.PageWidth, param.PageHeight));
        readerContext.getPageData().reload();
        new DrawPrepareTask().Run(listener, readerContext);
    }
}
