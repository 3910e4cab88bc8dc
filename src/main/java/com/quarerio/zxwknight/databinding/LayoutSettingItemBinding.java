/*
 * Exposes the icon ImageView and label TextView of the settings row layout. Its static inflate and
 * bind calls all go through the data binding library with the layout_setting_item id, and the
 * concrete binding assigns both fields once in the protected constructor.
 */
package com.quarerio.zxwknight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.zxwknight.R;

/**
 * Holds the views of R.layout.layout_setting_item: the one settings row (icon and label), included
 * by activity_setting.
 */
public abstract class LayoutSettingItemBinding extends ViewDataBinding {
    /**
     * Set from the view with id head10.
     */
    @NonNull
    public final ImageView head10;
    @NonNull
    public final TextView textName;

    /**
     * Parameter order is alphabetical by field name and must match the cast order in the subclass.
     */
    protected LayoutSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView head10, TextView textName) {
        // The base class is initialised before the two views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.head10 = head10;
        this.textName = textName;
    }

    /**
     * The default component is null unless set through DataBindingUtil; with attachToRoot false,
     * the root gets the parent's layout params but is not added to it.
     */
    @NonNull
    public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutSettingItemBinding>inflateInternal(inflater, R.layout.layout_setting_item, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the row comes back detached.
     */
    @NonNull
    public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutSettingItemBinding>inflateInternal(inflater, R.layout.layout_setting_item, null, false, component);
    }

    /**
     * Binds an existing row view rather than inflating a new one.
     */
    public static LayoutSettingItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutSettingItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds as long as the library maps layout_setting_item to a subclass of this
        // type.
        return (LayoutSettingItemBinding)bind(component, view, R.layout.layout_setting_item);
    }
}
