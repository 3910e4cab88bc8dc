/*
 * Typed holder for the three views of the sideslip_linear layout: the root LinearLayout, an image
 * and a text. Its static factories inflate that layout or wrap an existing view of it. They
 * forward DataBindingUtil's default component when none is given and end in ViewDataBinding's
 * inflateInternal or bind with R.layout.sideslip_linear. The returned subclass fills the final
 * fields.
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

import com.quarerio.zxwknight.R;

/**
 * Holds the views of R.layout.sideslip_linear: the one drawer row; sideslipLinear is the root view
 * itself.
 */
public abstract class SideslipLinearBinding extends ViewDataBinding {
    /**
     * The layout's root row, taken by the subclass from slot 0 of its view array.
     */
    @NonNull
    public final LinearLayout sideslipLinear;
    @NonNull
    public final ImageView sideslipLinearImage;
    @NonNull
    public final TextView sideslipLinearText;

    /**
     * Parameter order is alphabetical by field name and must match the cast order in the subclass.
     */
    protected SideslipLinearBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout sideslipLinear, ImageView sideslipLinearImage, TextView sideslipLinearText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sideslipLinear = sideslipLinear;
        this.sideslipLinearImage = sideslipLinearImage;
        this.sideslipLinearText = sideslipLinearText;
    }

    @NonNull
    public static SideslipLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SideslipLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which concrete binding class is built and returned.
        return ViewDataBinding.<SideslipLinearBinding>inflateInternal(inflater, R.layout.sideslip_linear, root, attachToRoot, component);
    }

    @NonNull
    public static SideslipLinearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SideslipLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller must add getRoot() to a view tree itself.
        return ViewDataBinding.<SideslipLinearBinding>inflateInternal(inflater, R.layout.sideslip_linear, null, false, component);
    }

    /**
     * Binds a view inflated earlier from sideslip_linear without inflating it again.
     */
    public static SideslipLinearBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SideslipLinearBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id decides the binding class the library builds.
        return (SideslipLinearBinding)bind(component, view, R.layout.sideslip_linear);
    }
}
