/*
 * Returns a new ARGB bitmap with the base image on top and a white strip below it holding the text
 * in black, centred horizontally. The strip is the text size tall plus equal padding above and
 * below, both converted from dp through CommonUtil.dip2px. The fields hold the values of the
 * latest call.
 */
package com.quarerio.zxwknight.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class ImageTextUtils {
    private Paint mBitmapPaint;
    private Paint mTextPaint;
    private int mTextSize;
    private int mPadding;
    private int mBitmapWidth;
    private int mBitmapHeight;
    private String mText;
    private Bitmap mNewBitmap;

    public ImageTextUtils() {
        mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public Bitmap drawTextToBitmap(Context context, Bitmap baseBitmap, String text) {
        mPadding = CommonUtil.dip2px(context, 10);
        // With padding p and text size t in pixels, the new bitmap is the base height plus 2p + t
        // tall; for example, 800 + 20 + 12 + 20 = 852.
        mTextSize = CommonUtil.dip2px(context, 6);

        mBitmapWidth = baseBitmap.getWidth();
        mBitmapHeight = baseBitmap.getHeight();

        //***关键步骤 新建一个bitmap  宽：为baseBitmap.getWidth()  高：baseBitmap.getHeight()+文字大小（文字大小需要设置paint的textSize） + 适当的间隔
        mNewBitmap = Bitmap.createBitmap(mBitmapWidth, mBitmapHeight + mPadding + mTextSize + mPadding, Bitmap.Config.ARGB_8888);

        //画布 --> 将以上创建出来的bitmap加载到画布中 这样就可以在新的Bitmap上作画
        Canvas canvas = new Canvas(mNewBitmap);

        //在画布上面画原始图片 --> 从（0，0）起点开始 画原来的图片占据上部分
        //由于画布本身是透明的 所以在00点开始画图没什么问题 如果是其他颜色的话，就会出现其他问题，所以这里需要注意
        canvas.drawBitmap(baseBitmap, 0, 0, mBitmapPaint);

        //给图片设置背景色，由于bitmap创建的时候图片的底部还有空白部分	(剩下是textSize+2*padding)，我们需要把它设置成白色
        mTextPaint.setColor(Color.WHITE);

        // Only the strip below the original image is filled white.
        canvas.drawRect(0, mBitmapHeight, mBitmapWidth, mBitmapHeight + mPadding + mTextSize + mPadding, mTextPaint);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(mTextSize);

        Rect bounds = new Rect();
        text.substring(text.length());
        mTextPaint.getTextBounds(text, 0, text.length(), bounds);
        // x is half the bitmap width minus half the text width, which centres the text. The
        // baseline sits one padding plus half the text height below the image.
        canvas.drawText(text, mBitmapWidth / 2 - bounds.width() / 2, mBitmapHeight + mPadding + bounds.height() / 2, mTextPaint);
        //保存画布
        canvas.save();
        //画布重置
        canvas.restore();
        return mNewBitmap;
    }
}
