// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): a pie (donut) chart View
// that draws its slices, value labels, centre text and legend on the Canvas.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/** Pie chart with a hole; values are written inside or outside their slice. */
public class PieChart extends View {
    /**
     * The hole is always half the radius here. MPAndroidChart lets the hole size be set, and by
     * default it also draws a half-transparent ring around the hole, which this stub does not
     * draw.
     */
    private static final float HOLE_RADIUS = 0.5f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private PieData data;
    private boolean touchEnabled = true;
    private boolean drawEntryLabels = true;
    private String noDataText = "No chart data available.";
    private float rotationAngle = 270f;
    private int holeColor = Color.WHITE;
    private int centerTextColor = Color.BLACK;
    private CharSequence centerText = "";
    private float phaseY = 1f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * A touch does nothing more than plain View handling here. MPAndroidChart's pie chart rotates
     * when the user drags it and highlights a slice when it is tapped.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled && super.onTouchEvent(event);
    }

    /** Draw each slice's label beside its value. */
    public void setDrawEntryLabels(boolean draw) {
        drawEntryLabels = draw;
    }

    /** A description is not drawn (the app sets none). */
    public void setDescription(Description description) {
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** Angle in degrees (clockwise from 3 o'clock) where the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    /** Grows the slices from nothing to their full size in durationMillis. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        paint.setTextSize(dp(12));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(legend.getTypeface());
        if (data == null || data.getYValueSum() <= 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(247, 189, 51));
            canvas.drawText(noDataText, w / 2, h / 2, paint);
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float legendHeight = legend.isEnabled() ? dp(24) : 0;
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float cx = w / 2, cy = (h - legendHeight) / 2;
        float radius = Math.min(w, h - legendHeight) / 2 * (outside ? 0.65f : 0.9f);
        if (radius <= 0) {
            return;
        }
        RectF outer = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float inner = radius * HOLE_RADIUS;
        RectF innerRect = new RectF(cx - inner, cy - inner, cx + inner, cy + inner);
        float sum = data.getYValueSum();
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            float sweep = 360f * Math.max(0, e.getValue()) / sum * phaseY;
            // The gap, as an angle on the outer edge; dropped on slices too thin for it.
            float gap = (float) Math.toDegrees(set.getSliceSpace() / radius);
            // The slice space is taken as pixels here. MPAndroidChart treats the value passed to
            // setSliceSpace as dp.
            if (set.isAutomaticallyDisableSliceSpacingEnabled() && sweep <= gap * 2) {
                gap = 0;
            }
            if (sweep > 0) {
                Path path = new Path();
                path.arcTo(outer, angle + gap / 2, Math.max(0, sweep - gap));
                path.arcTo(innerRect, angle + sweep - gap / 2, -Math.max(0, sweep - gap));
                path.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawPath(path, paint);
                drawValue(canvas, set, e, cx, cy, radius, angle + sweep / 2, outside);
            }
            angle += sweep;
        }
        if (Color.alpha(holeColor) > 0) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, inner, paint);
        }
        paint.setColor(centerTextColor);
        String[] lines = centerText.toString().split("\n");
        float lineHeight = paint.getFontSpacing();
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], cx, cy - lineHeight * (lines.length - 1) / 2 + lineHeight * i - paint.ascent() / 2, paint);
        }
        if (legend.isEnabled()) {
            drawLegend(canvas, set, h - legendHeight / 2);
        }
    }

    private void drawValue(Canvas canvas, PieDataSet set, PieEntry e, float cx, float cy, float radius, float mid, boolean outside) {
        // The formatter always gets a null ViewPortHandler here, where MPAndroidChart passes the
        // chart's own handler.
        String text = data.getValueFormatter() != null
                ? data.getValueFormatter().getFormattedValue(e.getValue(), e, 0, null) : String.valueOf(e.getValue());
        // The label is put before the value on one line here. When both are drawn inside the
        // slice, MPAndroidChart writes the label on a second line below the value.
        if (drawEntryLabels && e.getLabel() != null) {
            text = e.getLabel() + " " + text;
        }
        double rad = Math.toRadians(mid);
        float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
        paint.setColor(data.getValueTextColor());
        if (!outside) {
            float r = radius * (1 + HOLE_RADIUS) / 2;
            canvas.drawText(text, cx + r * cos, cy + r * sin, paint);
            return;
        }
        // A line leaves the slice edge, then runs sideways; the label sits at its end.
        float r1 = radius * 1.1f;
        float x1 = cx + r1 * cos, y1 = cy + r1 * sin;
        float x2 = x1 + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length() * 0.3f;
        paint.setStrokeWidth(dp(1));
        canvas.drawLine(cx + radius * cos, cy + radius * sin, x1, y1, paint);
        canvas.drawLine(x1, y1, x2, y1, paint);
        paint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
        canvas.drawText(text, x2 + (cos >= 0 ? dp(2) : -dp(2)), y1 - paint.ascent() / 2, paint);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private void drawLegend(Canvas canvas, PieDataSet set, float y) {
        List<PieEntry> entries = set.getEntries();
        float mark = dp(8), space = dp(6), total = 0;
        paint.setTextAlign(Paint.Align.LEFT);
        for (PieEntry e : entries) {
            total += mark + space + paint.measureText(String.valueOf(e.getLabel())) + space * 2;
        }
        float x;
        switch (legend.getHorizontalAlignment()) {
            case CENTER:
                x = (getWidth() - total) / 2;
                break;
            case RIGHT:
                x = getWidth() - total;
                break;
            default:
                x = 0;
                break;
        }
        for (int i = 0; i < entries.size(); i++) {
            paint.setColor(set.getColor(i));
            if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + mark / 2, y, mark / 2, paint);
            } else {
                canvas.drawRect(x, y - mark / 2, x + mark, y + mark / 2, paint);
            }
            x += mark + space;
            String label = String.valueOf(entries.get(i).getLabel());
            paint.setColor(legend.getTextColor());
            canvas.drawText(label, x, y - paint.ascent() / 2, paint);
            x += paint.measureText(label) + space * 2;
        }
        paint.setTextAlign(Paint.Align.CENTER);
    }
}
