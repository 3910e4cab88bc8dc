/*
 * Holds four views of R.layout.activity_privacy_setting: a RelativeLayout, an ImageView and two
 * android.widget.Switch controls. It also offers static factories. The inflate overloads without a
 * component fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads.
 * Those call ViewDataBinding.inflateInternal with this layout id. bind attaches to a view inflated
 * earlier from the same layout. The constructor only stores the views it is handed.
 */
package com.quarerio.zxwknight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.zxwknight.R;

/**
 * Holds the views of R.layout.activity_privacy_setting: the privacy settings screen.
 */
public abstract class ActivityPrivacySettingBinding extends ViewDataBinding {
    /**
     * Field names follow the view ids, so layoutRevokeAuthorization is the view with id
     * layout_revoke_authorization in the layout.
     */
    @NonNull
    public final RelativeLayout layoutRevokeAuthorization;
    @NonNull
    public final ImageView privacySetBack;
    /**
     * Both switches are framework Switch views. This class only holds the references, so reading
     * or changing their checked state goes through the views themselves.
     */
    @NonNull
    public final Switch privacySettingSwitch;
    @NonNull
    public final Switch switchRevokeAuthorization;

    /**
     * Parameter order is alphabetical by field name and must match the cast order in the subclass.
     */
    protected ActivityPrivacySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout layoutRevokeAuthorization, ImageView privacySetBack, Switch privacySettingSwitch, Switch switchRevokeAuthorization) {
        // _localFieldCount is passed straight to ViewDataBinding and not kept here.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRevokeAuthorization = layoutRevokeAuthorization;
        this.privacySetBack = privacySetBack;
        this.privacySettingSwitch = privacySettingSwitch;
        this.switchRevokeAuthorization = switchRevokeAuthorization;
    }

    @NonNull
    public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters. With true, the inflated
        // view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPrivacySettingBinding>inflateInternal(inflater, R.layout.activity_privacy_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, a null parent and attachToRoot false, so the
        // caller must attach getRoot().
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPrivacySettingBinding>inflateInternal(inflater, R.layout.activity_privacy_setting, null, false, component);
    }

    public static ActivityPrivacySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPrivacySettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library pick the binding class for the view. The cast assumes
        // that class is this type.
        return (ActivityPrivacySettingBinding)bind(component, view, R.layout.activity_privacy_setting);
    }
}
