/*
 * Holds five views of R.layout.activity_music_layout: a TabLayout, a ViewPager and three
 * ImageViews. It also offers static factories. The inflate overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal with this layout id. bind does the same for a view inflated
 * earlier. The constructor only stores what the subclass passes in.
 */
package com.quarerio.zxwknight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quarerio.zxwknight.R;

/**
 * Holds the views of R.layout.activity_music_layout: the music player screen.
 */
public abstract class ActivityMusicLayoutBinding extends ViewDataBinding {
    /**
     * Field names follow the view ids, for example activityMusicTablayout from
     * R.id.activity_music_tablayout. ActivityMusicLayoutBindingImpl places that view at slot 2.
     */
    @NonNull
    public final TabLayout activityMusicTablayout;
    @NonNull
    public final ViewPager activityMusicViewpager;
    @NonNull
    public final ImageView musicActivityDelete;
    @NonNull
    public final ImageView musicActivityImage;
    @NonNull
    public final ImageView musicActivityShare;

    /**
     * Parameter order is alphabetical by field name and must match the cast order in the subclass.
     */
    protected ActivityMusicLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout activityMusicTablayout, ViewPager activityMusicViewpager, ImageView musicActivityDelete, ImageView musicActivityImage, ImageView musicActivityShare) {
        // _localFieldCount sizes the base class's tracking of observable fields.
        // ActivityMusicLayoutBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.activityMusicTablayout = activityMusicTablayout;
        this.activityMusicViewpager = activityMusicViewpager;
        this.musicActivityDelete = musicActivityDelete;
        this.musicActivityImage = musicActivityImage;
        this.musicActivityShare = musicActivityShare;
    }

    @NonNull
    public static ActivityMusicLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view. With true, the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMusicLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMusicLayoutBinding>inflateInternal(inflater, R.layout.activity_music_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMusicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and attachToRoot false: the caller must attach getRoot()
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMusicLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMusicLayoutBinding>inflateInternal(inflater, R.layout.activity_music_layout, null, false, component);
    }

    public static ActivityMusicLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMusicLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library choose the binding class for the view. The cast assumes
        // that class is this type.
        return (ActivityMusicLayoutBinding)bind(component, view, R.layout.activity_music_layout);
    }
}
