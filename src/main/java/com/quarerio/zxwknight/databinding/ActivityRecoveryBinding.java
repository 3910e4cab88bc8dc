/*
 * Static factories either inflate R.layout.activity_recovery or wrap a view already inflated from
 * it, and return the concrete subclass typed as this class. That subclass fills the five final
 * view fields through the protected constructor. Each overload without a component argument
 * delegates to the matching deprecated one with DataBindingUtil.getDefaultComponent(), and the
 * one-argument inflate creates the view with no parent.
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
 * Holds the views of R.layout.activity_recovery: the recycle bin screen.
 */
public abstract class ActivityRecoveryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView recoveryBackImg;
    @NonNull
    public final TextView recoveryCancel;
    @NonNull
    public final ImageView recoveryEditImg;
    @NonNull
    public final LinearLayout recoveryLayout;
    @NonNull
    public final RecyclerView recoveryRecycler;

    /**
     * Parameter order is alphabetical by field name and must match the cast order in the subclass.
     */
    protected ActivityRecoveryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView recoveryBackImg, TextView recoveryCancel, ImageView recoveryEditImg, LinearLayout recoveryLayout, RecyclerView recoveryRecycler) {
        // The parent stores the component and root view; the local field count sizes its table of
        // observed fields, and ActivityRecoveryBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.recoveryBackImg = recoveryBackImg;
        this.recoveryCancel = recoveryCancel;
        this.recoveryEditImg = recoveryEditImg;
        this.recoveryLayout = recoveryLayout;
        this.recoveryRecycler = recoveryRecycler;
    }

    @NonNull
    public static ActivityRecoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is looked up on every call, so one installed later through
        // DataBindingUtil.setDefaultComponent applies to bindings made afterwards.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRecoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, a non-null root still supplies layout params for the new
        // view, which is returned without being added to root.
        return ViewDataBinding.<ActivityRecoveryBinding>inflateInternal(inflater, R.layout.activity_recovery, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRecoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the layout_ attributes of the layout's root element produce no
        // params; the view gets params only when a container adds it.
        return ViewDataBinding.<ActivityRecoveryBinding>inflateInternal(inflater, R.layout.activity_recovery, null, false, component);
    }

    public static ActivityRecoveryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRecoveryBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for view; the cast holds only
        // when view is the root of activity_recovery.
        return (ActivityRecoveryBinding)bind(component, view, R.layout.activity_recovery);
    }
}
