/*
 * Exposes thirteen views of the layout_title_bar layout as public final fields, including the
 * RelativeLayout layoutTop. Static factories inflate that layout or attach to an existing view.
 * Overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated ones. Those call inflateInternal or bind with R.layout.layout_title_bar.
 */
package com.quarerio.zxwknight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.zxwknight.R;

public abstract class LayoutTitleBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImg;
    @NonNull
    public final ImageView contactUs;
    /**
     * LayoutTitleBarBindingImpl fills this with the layout's root view itself rather than with a
     * child found by id.
     */
    @NonNull
    public final RelativeLayout layoutTop;
    @NonNull
    public final ImageView menuImg;
    @NonNull
    public final TextView menuImgText;
    @NonNull
    public final TextView moreCancel;
    @NonNull
    public final ImageView moreEditImg;
    @NonNull
    public final ImageView moreImg;
    @NonNull
    public final TextView moreRestore;
    @NonNull
    public final TextView moreTv;
    @NonNull
    public final ImageView searchImg;
    @NonNull
    public final CheckBox selectCbx;
    @NonNull
    public final TextView tvActivityTitle;

    /**
     * Parameters run in alphabetical order of field name, matching the fields, and a subclass must
     * pass views in this order. _localFieldCount is forwarded so the superclass knows how many
     * observable fields to track.
     */
    protected LayoutTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImg, ImageView contactUs, RelativeLayout layoutTop, ImageView menuImg, TextView menuImgText, TextView moreCancel, ImageView moreEditImg, ImageView moreImg, TextView moreRestore, TextView moreTv, ImageView searchImg, CheckBox selectCbx, TextView tvActivityTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImg = backImg;
        this.contactUs = contactUs;
        this.layoutTop = layoutTop;
        this.menuImg = menuImg;
        this.menuImgText = menuImgText;
        this.moreCancel = moreCancel;
        this.moreEditImg = moreEditImg;
        this.moreImg = moreImg;
        this.moreRestore = moreRestore;
        this.moreTv = moreTv;
        this.searchImg = searchImg;
        this.selectCbx = selectCbx;
        this.tvActivityTitle = tvActivityTitle;
    }

    @NonNull
    public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root, or whether root only
        // supplies its layout parameters.
        return ViewDataBinding.<LayoutTitleBarBinding>inflateInternal(inflater, R.layout.layout_title_bar, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so no container's layout parameters apply.
        return ViewDataBinding.<LayoutTitleBarBinding>inflateInternal(inflater, R.layout.layout_title_bar, null, false, component);
    }

    @NonNull
    public static LayoutTitleBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of an inflated layout_title_bar, and the result is cast to
        // this type.
        return (LayoutTitleBarBinding)bind(component, view, R.layout.layout_title_bar);
    }
}
