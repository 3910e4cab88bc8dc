/*
 * Horizontal bar with a placeholder disc image and the current track's name, built in code. Each
 * time the bar is set visible, it reads the playing track from MusicPlayerManager, so the name
 * stays current without other updates.
 */
package com.quarerio.zxwknight.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.music.player.lib.bean.BaseAudioInfo;
import com.music.player.lib.manager.MusicPlayerManager;
import com.quarerio.zxwknight.R;

/**
 * Small music bar on the main screen, shown while music plays (the layout sends its clicks to
 * MainActivity.musicButtonClick). It shows the playing track's name.
 */
public class MusicActionLayoutWindow extends LinearLayout {
    private final TextView name;

    public MusicActionLayoutWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Fixed dark background, regardless of the theme.
        setBackgroundColor(Color.parseColor("#2A2A2A"));
        ImageView disc = new ImageView(context);
        disc.setImageResource(R.mipmap.music_player_cover_placeholder);
        // 48 dp in pixels, e.g. 96 px at density 2.0. A quarter of that (24 px) pads the name on
        // each side.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(disc, new LayoutParams(size, size));
        name = new TextView(context);
        name.setTextColor(Color.WHITE);
        name.setSingleLine(true);
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setPadding(size / 4, 0, size / 4, 0);
        // Zero width with weight 1 gives the name all the width the disc leaves, and longer names
        // end in an ellipsis.
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            BaseAudioInfo playing = MusicPlayerManager.getInstance().getCurrentPlayerMusic();
            // With no current track, the text is set to null, which shows as empty.
            name.setText(playing != null ? playing.getAudioName() : null);
        }
    }
}
