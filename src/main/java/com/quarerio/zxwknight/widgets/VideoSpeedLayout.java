/*
 * A LinearLayout holding six speed choices labelled 0.5x to 2.0x in ascending order, each inflated
 * from the same item layout. The one-argument and two-argument constructors chain into the
 * three-argument one, which inflates the items, labels them, adds them as children and wires their
 * clicks. Each click passes its fixed speed as a float to the single OnSpeedClickListener. Because
 * the listener is read at click time, it can be set or replaced after construction, and clicks are
 * ignored while it is null.
 */
package com.quarerio.zxwknight.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarerio.zxwknight.R;

/**
 * 视频倍速
 */
public class VideoSpeedLayout extends LinearLayout {
    private Context mContext;
    private LinearLayout speed05;
    private LinearLayout speed075;
    private LinearLayout speed1;
    private LinearLayout speed125;
    private LinearLayout speed15;
    private LinearLayout speed2;
    private LayoutInflater inflater;

    /**
     * Chains with null attributes, so only default styling applies.
     */
    public VideoSpeedLayout(Context context) {
        this(context, null);
    }

    public VideoSpeedLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here: the items are inflated and labelled first, then added as children, then
     * given listeners.
     */
    public VideoSpeedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflater = LayoutInflater.from(context);
        // Inflating with a null root drops the layout_ attributes of the item's root view, so
        // addView gives each item default LinearLayout params.
        speed05 = (LinearLayout) inflater.inflate(R.layout.item_video_speed, null);
        speed075 = (LinearLayout) inflater.inflate(R.layout.item_video_speed, null);
        speed1 = (LinearLayout) inflater.inflate(R.layout.item_video_speed, null);
        speed125 = (LinearLayout) inflater.inflate(R.layout.item_video_speed, null);
        speed15 = (LinearLayout) inflater.inflate(R.layout.item_video_speed, null);
        speed2 = (LinearLayout) inflater.inflate(R.layout.item_video_speed, null);

        // Every item layout must contain a TextView with id tv. Otherwise findViewById returns
        // null and setText throws a NullPointerException.
        TextView textView05 = (TextView) speed05.findViewById(R.id.tv);
        textView05.setText("0.5x");
        TextView textView075 = (TextView) speed075.findViewById(R.id.tv);
        textView075.setText("0.75x");
        TextView textView1 = (TextView) speed1.findViewById(R.id.tv);
        textView1.setText("1.0x");
        TextView textView125 = (TextView) speed125.findViewById(R.id.tv);
        textView125.setText("1.25x");
        TextView textView15 = (TextView) speed15.findViewById(R.id.tv);
        textView15.setText("1.5x");
        TextView textView2 = (TextView) speed2.findViewById(R.id.tv);
        textView2.setText("2.0x");

        // The order of these addView calls sets the on-screen order, from slowest to fastest.
        addView(speed05);
        addView(speed075);
        addView(speed1);
        addView(speed125);
        addView(speed15);
        addView(speed2);

        // Each handler checks for null because the listener may never be set, or may be cleared by
        // passing null.
        speed05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(0.5f);
                }
            }
        });
        speed075.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(0.75f);
                }
            }
        });
        // 1.0f is the normal speed. The other values are multiples of it, so 2.0f is twice as fast
        // and 0.5f half as fast.
        speed1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(1.0f);
                }
            }
        });
        speed125.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(1.25f);
                }
            }
        });
        speed15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(1.5f);
                }
            }
        });
        speed2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(2.0f);
                }
            }
        });
    }

    /**
     * Declared after the constructor, yet the anonymous handlers read this field only when
     * clicked, so a listener set later is still used.
     */
    private OnSpeedClickListener listener;

    public void setOnSpeedClickListener(OnSpeedClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the chosen speed multiplier. Only the six values 0.5, 0.75, 1.0, 1.25, 1.5 and 2.0
     * are ever passed.
     */
    public interface OnSpeedClickListener {
        void onClick(float speed);
    }
}
