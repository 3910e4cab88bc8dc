/*
 * Base type for the history layout's binding. It holds ten view references set once at
 * construction, and static factories that inflate R.layout.activity_history or bind a view already
 * inflated from it. Every factory reaches ViewDataBinding.inflateInternal or bind with that layout
 * id, and the framework creates the concrete subclass. The overloads without a component use
 * DataBindingUtil's default one.
 */
package com.quarerio.zxwknight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.zxwknight.R;

/**
 * Holds the views of R.layout.activity_history: the history screen (book, video and image tabs).
 */
public abstract class ActivityHistoryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView historyBackImg;
    /**
     * historyBookBtn, historyVideoBtn and historyPhoto are all TextViews, as are the check-all and
     * delete entries; only the back and edit controls are ImageViews.
     */
    @NonNull
    public final TextView historyBookBtn;
    @NonNull
    public final TextView historyCancel;
    @NonNull
    public final ImageView historyEditImg;
    @NonNull
    public final TextView historyPhoto;
    @NonNull
    public final TextView historyPopupwindowCheckAll;
    @NonNull
    public final TextView historyPopupwindowDelete;
    @NonNull
    public final RecyclerView historyRecycler;
    @NonNull
    public final RelativeLayout historyRelative;
    @NonNull
    public final TextView historyVideoBtn;

    /**
     * Parameter order is alphabetical by field name and must match the cast order in the subclass.
     */
    protected ActivityHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView historyBackImg, TextView historyBookBtn, TextView historyCancel, ImageView historyEditImg, TextView historyPhoto, TextView historyPopupwindowCheckAll, TextView historyPopupwindowDelete, RecyclerView historyRecycler, RelativeLayout historyRelative, TextView historyVideoBtn) {
        // _localFieldCount is the number of observable objects the subclass tracks for change
        // notices.
        super(_bindingComponent, _root, _localFieldCount);
        this.historyBackImg = historyBackImg;
        this.historyBookBtn = historyBookBtn;
        this.historyCancel = historyCancel;
        this.historyEditImg = historyEditImg;
        this.historyPhoto = historyPhoto;
        this.historyPopupwindowCheckAll = historyPopupwindowCheckAll;
        this.historyPopupwindowDelete = historyPopupwindowDelete;
        this.historyRecycler = historyRecycler;
        this.historyRelative = historyRelative;
        this.historyVideoBtn = historyVideoBtn;
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root; the binding is returned
        // either way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHistoryBinding>inflateInternal(inflater, R.layout.activity_history, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates using the default component; the result has no parent and is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With root null and attachToRoot false, the tree is created detached and its layout
        // params are left unresolved.
        return ViewDataBinding.<ActivityHistoryBinding>inflateInternal(inflater, R.layout.activity_history, null, false, component);
    }

    public static ActivityHistoryBinding bind(@NonNull View view) {
        // Returns the binding for a view inflated from R.layout.activity_history, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The overloads that take a component are deprecated. The layout id passed here lets the
     * framework choose the binding class.
     */
    @Deprecated
    public static ActivityHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityHistoryBinding)bind(component, view, R.layout.activity_history);
    }
}
