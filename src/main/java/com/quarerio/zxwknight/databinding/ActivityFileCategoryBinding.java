/*
 * Base type for the file category layout's binding. It holds four view references and one nested
 * binding for the included title bar, all fixed at construction. Static factories either inflate
 * R.layout.activity_file_category or bind an existing view. The factories reach
 * ViewDataBinding.inflateInternal or bind, and the framework creates the concrete subclass; calls
 * without a component pass DataBindingUtil's default one.
 */
package com.quarerio.zxwknight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.quarerio.zxwknight.R;

/**
 * Holds the views of R.layout.activity_file_category: the file category screen; fileCategoryLayout
 * is the included title bar.
 */
public abstract class ActivityFileCategoryBinding extends ViewDataBinding {
    @NonNull
    public final HorizontalScrollView columnHorizontalScrollView;
    /**
     * This is a child binding, not a view. The subclass registers it with setContainedBinding and
     * forwards invalidation, pending checks, the lifecycle owner and rebinds to it.
     */
    @NonNull
    public final LayoutTitleBarBinding fileCategoryLayout;
    @NonNull
    public final TextView indicateTv;
    @NonNull
    public final LinearLayout radioGroupContent;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameter order is alphabetical by field name and must match the cast order in the subclass.
     */
    protected ActivityFileCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, HorizontalScrollView columnHorizontalScrollView, LayoutTitleBarBinding fileCategoryLayout, TextView indicateTv, LinearLayout radioGroupContent, ViewPager viewPager) {
        // The subclass passes a local field count of 1, because the included title bar binding is
        // the one tracked object.
        super(_bindingComponent, _root, _localFieldCount);
        this.columnHorizontalScrollView = columnHorizontalScrollView;
        this.fileCategoryLayout = fileCategoryLayout;
        this.indicateTv = indicateTv;
        this.radioGroupContent = radioGroupContent;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityFileCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the new view is added to root; the binding is returned in both
        // cases.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFileCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityFileCategoryBinding>inflateInternal(inflater, R.layout.activity_file_category, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFileCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFileCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root's layout params are left unresolved and nothing is
        // attached.
        return ViewDataBinding.<ActivityFileCategoryBinding>inflateInternal(inflater, R.layout.activity_file_category, null, false, component);
    }

    public static ActivityFileCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFileCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // Needs a view inflated from R.layout.activity_file_category; the layout id tells the
        // framework which binding class to build.
        return (ActivityFileCategoryBinding)bind(component, view, R.layout.activity_file_category);
    }
}
