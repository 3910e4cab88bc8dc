package com.quarerio.zxwknight.widgets;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Small preview of a screenshot just saved, a quarter of the player's size. It hides itself
 * after a few seconds and then tells the listener that the preview is over.
 */
public class ScreenshotNotifyView extends FrameLayout {
    private static final long SHOW_TIME = 3000;
    private final ImageView imageView;
    private OnOverClickListener listener;
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
            if (listener != null) {
                listener.getOver(true);
            }
        }
    };

    public ScreenshotNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int border = (int) (2 * context.getResources().getDisplayMetrics().density);
        setPadding(border, border, border, border);
        setBackgroundColor(Color.WHITE);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView);
    }

    public void setOnOverClickListener(OnOverClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the image at path, sized to a quarter of width x height.
     *
     * @param autoHide hide after a few seconds and report the end to the listener
     */
    public void setPath(String path, int width, int height, boolean autoHide) {
        int w = Math.max(width / 4, 1);
        int h = Math.max(height / 4, 1);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(1, Math.min(options.outWidth / w, options.outHeight / h));
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
        imageView.setLayoutParams(new LayoutParams(w, h));
        removeCallbacks(hide);
        if (autoHide) {
            postDelayed(hide, SHOW_TIME);
        }
    }

    public interface OnOverClickListener {
        void getOver(boolean over);
    }
}
