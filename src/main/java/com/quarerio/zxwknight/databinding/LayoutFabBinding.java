/*
 * Exposes five views of the layout_fab layout, one FABsMenu and four TitleFAB buttons, as public
 * final fields. Static factories either inflate that layout or bind a view that is already
 * inflated. Every overload without a component argument forwards DataBindingUtil's default
 * component to the deprecated overload that does the work.
 */
package com.quarerio.zxwknight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.zxwknight.R;

import jahirfiquitiva.libs.fabsmenu.FABsMenu;
import jahirfiquitiva.libs.fabsmenu.TitleFAB;

public abstract class LayoutFabBinding extends ViewDataBinding {
    @NonNull
    public final FABsMenu fabsMenu;
    @NonNull
    public final TitleFAB menuImportAlbum;
    @NonNull
    public final TitleFAB menuNewFile;
    @NonNull
    public final TitleFAB menuNewFolder;
    @NonNull
    public final TitleFAB menuPaste;

    /**
     * _localFieldCount is the number of observable fields the superclass tracks;
     * LayoutFabBindingImpl passes 0.
     */
    protected LayoutFabBinding(Object _bindingComponent, View _root, int _localFieldCount, FABsMenu fabsMenu, TitleFAB menuImportAlbum, TitleFAB menuNewFile, TitleFAB menuNewFolder, TitleFAB menuPaste
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabsMenu = fabsMenu;
        this.menuImportAlbum = menuImportAlbum;
        this.menuNewFile = menuNewFile;
        this.menuNewFolder = menuNewFolder;
        this.menuPaste = menuPaste;
    }

    @NonNull
    public static LayoutFabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutFabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.layout_fab. With attachToRoot false, root only supplies layout
        // parameters and the new view is not added to it.
        return ViewDataBinding.<LayoutFabBinding>inflateInternal(inflater, R.layout.layout_fab, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutFabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutFabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent, so the inflated root gets no layout parameters from a container.
        return ViewDataBinding.<LayoutFabBinding>inflateInternal(inflater, R.layout.layout_fab, null, false, component);
    }

    @NonNull
    public static LayoutFabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutFabBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated layout_fab, and the result is cast to this type.
        return (LayoutFabBinding)bind(component, view, R.layout.layout_fab);
    }
}
