/*
 * Holds five views of R.layout.activity_imagemark and offers static factories for the binding. The
 * inflate overloads without a component fetch DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated overloads. Those inflate through ViewDataBinding.inflateInternal with this layout
 * id. bind follows the same path for a view that was inflated earlier. The constructor only stores
 * the views it receives, so the subclass decides which inflated view lands in each field.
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
 * Holds the views of R.layout.activity_imagemark: the image marks screen.
 */
public abstract class ActivityImagemarkBinding extends ViewDataBinding {
    /**
     * Each field takes the view whose id matches its name, for example markBackImg from
     * R.id.mark_back_img. ActivityImagemarkBindingImpl assigns these ids to slots 1 through 5.
     */
    @NonNull
    public final ImageView markBackImg;
    @NonNull
    public final TextView markCancel;
    @NonNull
    public final ImageView markEditImg;
    @NonNull
    public final LinearLayout markLayout;
    @NonNull
    public final RecyclerView markRecycler;

    /**
     * Parameter order is alphabetical by field name and must match the cast order in the subclass.
     */
    protected ActivityImagemarkBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView markBackImg, TextView markCancel, ImageView markEditImg, LinearLayout markLayout, RecyclerView markRecycler) {
        // _localFieldCount is the number of observable fields the base class tracks.
        // ActivityImagemarkBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.markBackImg = markBackImg;
        this.markCancel = markCancel;
        this.markEditImg = markEditImg;
        this.markLayout = markLayout;
        this.markRecycler = markRecycler;
    }

    @NonNull
    public static ActivityImagemarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters. With true, the inflated
        // view is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityImagemarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityImagemarkBinding>inflateInternal(inflater, R.layout.activity_imagemark, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityImagemarkBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the caller must add getRoot() to
        // a parent itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityImagemarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityImagemarkBinding>inflateInternal(inflater, R.layout.activity_imagemark, null, false, component);
    }

    public static ActivityImagemarkBinding bind(@NonNull View view) {
        // The view must be the root of an inflation of R.layout.activity_imagemark. The layout id
        // resolves the binding class, and the result is cast to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityImagemarkBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityImagemarkBinding)bind(component, view, R.layout.activity_imagemark);
    }
}
