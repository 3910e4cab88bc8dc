/*
 * Base type for the bookmarks layout's binding. It keeps five view references fixed at
 * construction and offers static factories that either inflate the layout or bind an existing
 * view. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_favorites, and the framework picks the concrete subclass that finds the views.
 * The overloads without a component use DataBindingUtil's default one.
 */
package com.quarerio.zxwknight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.zxwknight.R;

/**
 * Holds the views of R.layout.activity_favorites: the bookmarks screen.
 */
public abstract class ActivityFavoritesBinding extends ViewDataBinding {
    @NonNull
    public final ImageView favoritesBackImg;
    @NonNull
    public final TextView favoritesCancel;
    @NonNull
    public final ImageView favoritesEditImg;
    @NonNull
    public final LinearLayout favoritesLayout;
    @NonNull
    public final RecyclerView favoritesRecycler;

    /**
     * Parameter order is alphabetical by field name and must match the cast order in the subclass.
     */
    protected ActivityFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView favoritesBackImg, TextView favoritesCancel, ImageView favoritesEditImg, LinearLayout favoritesLayout, RecyclerView favoritesRecycler) {
        // _localFieldCount is the number of observable objects the binding tracks for change
        // notices; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.favoritesBackImg = favoritesBackImg;
        this.favoritesCancel = favoritesCancel;
        this.favoritesEditImg = favoritesEditImg;
        this.favoritesLayout = favoritesLayout;
        this.favoritesRecycler = favoritesRecycler;
    }

    @NonNull
    public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is added to root; either way, the binding
        // for it is returned.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityFavoritesBinding>inflateInternal(inflater, R.layout.activity_favorites, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root's layout params are not resolved against a
        // container and nothing is attached.
        return ViewDataBinding.<ActivityFavoritesBinding>inflateInternal(inflater, R.layout.activity_favorites, null, false, component);
    }

    /**
     * Expects the root view of a tree inflated from R.layout.activity_favorites, and uses the
     * default component.
     */
    public static ActivityFavoritesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The overloads that take a component are deprecated; the non-deprecated path is the overload
     * above, which supplies the default component.
     */
    @Deprecated
    public static ActivityFavoritesBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityFavoritesBinding)bind(component, view, R.layout.activity_favorites);
    }
}
