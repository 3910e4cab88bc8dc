/*
 * Exposes typed handles on the views of the word preview layout and the static calls that produce
 * them. Every inflate and bind overload funnels into the library's inflateInternal or bind with
 * the activity_word_preview id. The library builds the concrete binding, and that binding stores
 * the views here through the protected constructor. Each field is final and set once, so it keeps
 * pointing at the same view for the binding's life.
 */
package com.quarerio.zxwknight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.zxwknight.R;

/**
 * Holds the views of R.layout.activity_word_preview: the office document viewer screen.
 */
public abstract class ActivityWordPreviewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout activityWordPreview;
    @NonNull
    public final TextView wordActivityTitle;
    @NonNull
    public final ImageView wordBackImg;
    @NonNull
    public final ImageView wordEditImg;
    @NonNull
    public final LinearLayout wordLayout;
    @NonNull
    public final ImageView wordWpsRoundImage;
    @NonNull
    public final ImageView wpsClose;
    @NonNull
    public final TextView wpsDownload;
    @NonNull
    public final RelativeLayout wpsLayout;

    /**
     * Parameter order is alphabetical by field name and must match the cast order in the subclass.
     */
    protected ActivityWordPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout activityWordPreview, TextView wordActivityTitle, ImageView wordBackImg, ImageView wordEditImg, LinearLayout wordLayout, ImageView wordWpsRoundImage, ImageView wpsClose, TextView wpsDownload, RelativeLayout wpsLayout) {
        // ViewDataBinding has to be set up with the component, the root and the count of observed
        // fields before any view is stored; the concrete binding passes a count of 0 here.
        super(_bindingComponent, _root, _localFieldCount);
        this.activityWordPreview = activityWordPreview;
        this.wordActivityTitle = wordActivityTitle;
        this.wordBackImg = wordBackImg;
        this.wordEditImg = wordEditImg;
        this.wordLayout = wordLayout;
        this.wordWpsRoundImage = wordWpsRoundImage;
        this.wpsClose = wpsClose;
        this.wpsDownload = wpsDownload;
        this.wpsLayout = wpsLayout;
    }

    /**
     * Uses the default component, which is null until one has been set through DataBindingUtil;
     * when attachToRoot is false, the parent only supplies layout params to the inflated root.
     */
    @NonNull
    public static ActivityWordPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component overloads are deprecated, yet they are what the shorter overloads call, so all
     * inflation ends here or in the one below.
     */
    @Deprecated
    @NonNull
    public static ActivityWordPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWordPreviewBinding>inflateInternal(inflater, R.layout.activity_word_preview, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and does not attach, so the root comes back detached.
     */
    @NonNull
    public static ActivityWordPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWordPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityWordPreviewBinding>inflateInternal(inflater, R.layout.activity_word_preview, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout instead of inflating it again.
     */
    public static ActivityWordPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWordPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWordPreviewBinding)bind(component, view, R.layout.activity_word_preview);
    }
}
