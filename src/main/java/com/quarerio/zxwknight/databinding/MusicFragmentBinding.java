/*
 * Exposes nineteen views of the music_fragment layout as public final fields. Static factories
 * inflate that layout or bind a view already inflated from it. The constructor only stores the
 * views it is given, and MusicFragmentBindingImpl locates them. Every overload lacking a component
 * argument forwards DataBindingUtil's default component to a deprecated overload that does the
 * work.
 */
package com.quarerio.zxwknight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.widgets.ReadioImageView;

public abstract class MusicFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView musicFragmentEnter;
    @NonNull
    public final TextView musicFragmentMusic;
    @NonNull
    public final ImageView musicFragmentMusicList;
    @NonNull
    public final TextView musicFragmentMusicName;
    @NonNull
    public final TextView musicFragmentMusicPeople;
    @NonNull
    public final ImageView musicFragmentOrder;
    @NonNull
    public final ImageView musicFragmentPlayLast;
    @NonNull
    public final ImageView musicFragmentPlayNext;
    @NonNull
    public final ImageView musicFragmentPlayOrstop;
    @NonNull
    public final TextView musicFragmentPlaytime;
    @NonNull
    public final ImageView musicFragmentRetreat;
    @NonNull
    public final SeekBar musicFragmentSeekbar;
    /**
     * A LinearLayout, so it is a container, while musicFragmentSpeedText and
     * musicFragmentSpeedText1 are held as separate fields.
     */
    @NonNull
    public final LinearLayout musicFragmentSpeed;
    @NonNull
    public final TextView musicFragmentSpeedText;
    /**
     * An ImageView, unlike musicFragmentSpeedText, which is a TextView.
     */
    @NonNull
    public final ImageView musicFragmentSpeedText1;
    @NonNull
    public final TextView musicFragmentTimeAll;
    @NonNull
    public final ImageView musicFragmentTiming;
    @NonNull
    public final TextView musicFragmentTimingShow;
    /**
     * Typed as ReadioImageView from this app's widgets package, so callers can use that class's
     * own methods without a cast.
     */
    @NonNull
    public final ReadioImageView musicFragmentWallpaper0;

    /**
     * Parameters are in alphabetical order of field name and each is stored unchanged, so
     * MusicFragmentBindingImpl must pass views in this order. _localFieldCount goes to the
     * superclass.
     */
    protected MusicFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView musicFragmentEnter, TextView musicFragmentMusic, ImageView musicFragmentMusicList, TextView musicFragmentMusicName, TextView musicFragmentMusicPeople, ImageView musicFragmentOrder, ImageView musicFragmentPlayLast, ImageView musicFragmentPlayNext, ImageView musicFragmentPlayOrstop, TextView musicFragmentPlaytime, ImageView musicFragmentRetreat, SeekBar musicFragmentSeekbar, LinearLayout musicFragmentSpeed, TextView musicFragmentSpeedText, ImageView musicFragmentSpeedText1, TextView musicFragmentTimeAll, ImageView musicFragmentTiming, TextView musicFragmentTimingShow, ReadioImageView musicFragmentWallpaper0
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.musicFragmentEnter = musicFragmentEnter;
        this.musicFragmentMusic = musicFragmentMusic;
        this.musicFragmentMusicList = musicFragmentMusicList;
        this.musicFragmentMusicName = musicFragmentMusicName;
        this.musicFragmentMusicPeople = musicFragmentMusicPeople;
        this.musicFragmentOrder = musicFragmentOrder;
        this.musicFragmentPlayLast = musicFragmentPlayLast;
        this.musicFragmentPlayNext = musicFragmentPlayNext;
        this.musicFragmentPlayOrstop = musicFragmentPlayOrstop;
        this.musicFragmentPlaytime = musicFragmentPlaytime;
        this.musicFragmentRetreat = musicFragmentRetreat;
        this.musicFragmentSeekbar = musicFragmentSeekbar;
        this.musicFragmentSpeed = musicFragmentSpeed;
        this.musicFragmentSpeedText = musicFragmentSpeedText;
        this.musicFragmentSpeedText1 = musicFragmentSpeedText1;
        this.musicFragmentTimeAll = musicFragmentTimeAll;
        this.musicFragmentTiming = musicFragmentTiming;
        this.musicFragmentTimingShow = musicFragmentTimingShow;
        this.musicFragmentWallpaper0 = musicFragmentWallpaper0;
    }

    @NonNull
    public static MusicFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MusicFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root; otherwise root, if given,
        // only supplies layout parameters.
        return ViewDataBinding.<MusicFragmentBinding>inflateInternal(inflater, R.layout.music_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static MusicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MusicFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without any parent, so the root view gets no layout parameters from a
        // container.
        return ViewDataBinding.<MusicFragmentBinding>inflateInternal(inflater, R.layout.music_fragment, null, false, component);
    }

    @NonNull
    public static MusicFragmentBinding bind(@NonNull View view) {
        // Binds to a view that already exists instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MusicFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes R.layout.music_fragment so the library builds the binding for this layout, and
        // the result is cast to this type.
        return (MusicFragmentBinding)bind(component, view, R.layout.music_fragment);
    }
}
