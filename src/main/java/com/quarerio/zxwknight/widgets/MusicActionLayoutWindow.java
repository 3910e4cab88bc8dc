package com.quarerio.zxwknight.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarerio.zxwknight.R;

/**
 * Small music button on the main screen, shown while music plays (the layout sends its clicks to
 * MainActivity.musicButtonClick). Its disc turns while it is visible.
 */
public class MusicActionLayoutWindow extends LinearLayout {
    private final ImageView disc;

    public MusicActionLayoutWindow(Context context) {
        this(context, null);
    }

    public MusicActionLayoutWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        disc = new ImageView(context);
        disc.setImageResource(R.mipmap.music_player_cover_placeholder);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(disc, new LayoutParams(size, size));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(4000);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            disc.startAnimation(rotate);
        } else {
            disc.clearAnimation();
        }
    }
}
