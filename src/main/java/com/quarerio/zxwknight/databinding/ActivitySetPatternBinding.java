/*
 * Static factories inflate R.layout.activity_set_pattern or bind an existing root view from it,
 * and return the concrete binding as this type. A subclass builds that binding by passing the six
 * looked-up views to the protected constructor. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(), and overloads without a parent argument inflate with a
 * null parent and no attaching.
 */
package com.quarerio.zxwknight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.zxwknight.R;

/**
 * Holds the views of R.layout.activity_set_pattern: the pattern lock settings screen.
 */
public abstract class ActivitySetPatternBinding extends ViewDataBinding {
    @NonNull
    public final Switch checkbox;
    @NonNull
    public final ImageView emailImage;
    @NonNull
    public final RelativeLayout emailLayout;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView emailTitle;
    @NonNull
    public final RelativeLayout patternLayout;

    /**
     * Parameter order is alphabetical by field name and must match the cast order in the subclass.
     */
    protected ActivitySetPatternBinding(Object _bindingComponent, View _root, int _localFieldCount, Switch checkbox, ImageView emailImage, RelativeLayout emailLayout, TextView emailText, TextView emailTitle, RelativeLayout patternLayout) {
        // Only the component, root and observed-field count go to the parent; each view is kept in
        // a final field here and is never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.emailImage = emailImage;
        this.emailLayout = emailLayout;
        this.emailText = emailText;
        this.emailTitle = emailTitle;
        this.patternLayout = patternLayout;
    }

    @NonNull
    public static ActivitySetPatternBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged; only the component is filled in here,
        // looked up at call time.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySetPatternBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Hands the layout id, parent and component to inflateInternal, which inflates the layout
        // and builds the binding for its root view.
        return ViewDataBinding.<ActivitySetPatternBinding>inflateInternal(inflater, R.layout.activity_set_pattern, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySetPatternBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySetPatternBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller decides where the
        // returned root view goes.
        return ViewDataBinding.<ActivitySetPatternBinding>inflateInternal(inflater, R.layout.activity_set_pattern, null, false, component);
    }

    public static ActivitySetPatternBinding bind(@NonNull View view) {
        // Binds with the default component, looked up at call time.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySetPatternBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding the library builds for view; the cast to this type
        // holds only for a root inflated from activity_set_pattern.
        return (ActivitySetPatternBinding)bind(component, view, R.layout.activity_set_pattern);
    }
}
