/*
 * Exposes typed handles on the lyric layout's scroll container and its two TextViews,
 * musicLyricText and musicLyricNull, plus static inflate and bind calls that reach the data
 * binding library with the music_lyric_fragment id. The library builds the concrete binding, which
 * sets the three final fields once through the protected constructor.
 */
package com.quarerio.zxwknight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.zxwknight.R;

/**
 * Holds the views of R.layout.music_lyric_fragment: the lyric page of the music player.
 */
public abstract class MusicLyricFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView musicLyricNull;
    /**
     * Typed ScrollView, so callers can scroll it directly without casting.
     */
    @NonNull
    public final ScrollView musicLyricScroll;
    @NonNull
    public final TextView musicLyricText;

    /**
     * Parameter order is alphabetical by field name and must match the cast order in the subclass.
     */
    protected MusicLyricFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView musicLyricNull, ScrollView musicLyricScroll, TextView musicLyricText) {
        // Base setup comes before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.musicLyricNull = musicLyricNull;
        this.musicLyricScroll = musicLyricScroll;
        this.musicLyricText = musicLyricText;
    }

    /**
     * The default component is null unless set through DataBindingUtil; with attachToRoot false, a
     * given parent still supplies layout params.
     */
    @NonNull
    public static MusicLyricFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MusicLyricFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MusicLyricFragmentBinding>inflateInternal(inflater, R.layout.music_lyric_fragment, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the inflated root stays detached.
     */
    @NonNull
    public static MusicLyricFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MusicLyricFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MusicLyricFragmentBinding>inflateInternal(inflater, R.layout.music_lyric_fragment, null, false, component);
    }

    /**
     * Use this on a view already inflated from music_lyric_fragment, so the layout is not inflated
     * twice.
     */
    public static MusicLyricFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MusicLyricFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the library mapping this layout to a subclass of this type.
        return (MusicLyricFragmentBinding)bind(component, view, R.layout.music_lyric_fragment);
    }
}
