/*
 * Typed holder for the seven views of the recommend_app_layout layout, with static factories that
 * either inflate that layout or wrap a view already inflated from it. Each factory without a
 * component argument forwards to its component overload with DataBindingUtil's default component.
 * Every path ends in ViewDataBinding's inflateInternal or bind with R.layout.recommend_app_layout,
 * which returns the concrete subclass whose constructor fills the final fields. Callers then read
 * those fields directly, as the layout declares no variables to set.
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
 * Holds the views of R.layout.recommend_app_layout: the one recommended app card; recommendLayout
 * is hidden until the card is enabled.
 */
public abstract class RecommendAppLayoutBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and never reassigned. The subclass passes in the LinearLayout
     * with id recommend_layout, which is a child of the root, not the root itself.
     */
    @NonNull
    public final LinearLayout recommendLayout;
    @NonNull
    public final TextView recommendLayoutAppName;
    @NonNull
    public final TextView recommendLayoutButton;
    @NonNull
    public final ImageView recommendLayoutIcon;
    @NonNull
    public final ImageView recommendLayoutImage;
    @NonNull
    public final TextView recommendLayoutText;
    @NonNull
    public final TextView recommendLayoutTips;

    /**
     * Parameter order is alphabetical by field name and must match the cast order in the subclass.
     */
    protected RecommendAppLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout recommendLayout, TextView recommendLayoutAppName, TextView recommendLayoutButton, ImageView recommendLayoutIcon, ImageView recommendLayoutImage, TextView recommendLayoutText, TextView recommendLayoutTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recommendLayout = recommendLayout;
        this.recommendLayoutAppName = recommendLayoutAppName;
        this.recommendLayoutButton = recommendLayoutButton;
        this.recommendLayoutIcon = recommendLayoutIcon;
        this.recommendLayoutImage = recommendLayoutImage;
        this.recommendLayoutText = recommendLayoutText;
        this.recommendLayoutTips = recommendLayoutTips;
    }

    @NonNull
    public static RecommendAppLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecommendAppLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths meet here. The layout id decides which concrete binding class the
        // library builds and returns.
        return ViewDataBinding.<RecommendAppLayoutBinding>inflateInternal(inflater, R.layout.recommend_app_layout, root, attachToRoot, component);
    }

    @NonNull
    public static RecommendAppLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecommendAppLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with no parent and attachToRoot false, so the caller must
        // place getRoot() in a view tree itself.
        return ViewDataBinding.<RecommendAppLayoutBinding>inflateInternal(inflater, R.layout.recommend_app_layout, null, false, component);
    }

    /**
     * Wraps a view already inflated from recommend_app_layout instead of inflating a new one.
     */
    public static RecommendAppLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecommendAppLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here decides the binding class the library builds, which is why the
        // cast to this type holds.
        return (RecommendAppLayoutBinding)bind(component, view, R.layout.recommend_app_layout);
    }
}
