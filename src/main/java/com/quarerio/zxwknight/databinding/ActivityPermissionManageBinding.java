/*
 * Holds thirteen views of R.layout.activity_permission_manage: one LinearLayout, seven
 * RelativeLayouts and five TextViews. It also offers static factories. The inflate overloads
 * without a component fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads. Those call ViewDataBinding.inflateInternal with this layout id. bind attaches to a
 * view already inflated from the layout. The constructor stores each view unchanged, so the
 * subclass decides which inflated view fills which field.
 */
package com.quarerio.zxwknight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.zxwknight.R;

/**
 * Holds the views of R.layout.activity_permission_manage: the permission management screen.
 */
public abstract class ActivityPermissionManageBinding extends ViewDataBinding {
    /**
     * layoutBack is the only LinearLayout among the fields; the other layout fields are
     * RelativeLayouts. ActivityPermissionManageBindingImpl puts R.id.layout_back at slot 1.
     */
    @NonNull
    public final LinearLayout layoutBack;
    @NonNull
    public final RelativeLayout layoutCamera;
    @NonNull
    public final RelativeLayout layoutNotification;
    @NonNull
    public final RelativeLayout layoutPermissionList;
    @NonNull
    public final RelativeLayout layoutPhoneState;
    @NonNull
    public final RelativeLayout layoutPosition;
    @NonNull
    public final RelativeLayout layoutStore;
    @NonNull
    public final RelativeLayout layoutSystemSetting;
    /**
     * In the subclass's slot table, each text_setting id directly follows a layout id. For
     * example, layout_store is at 2 and text_setting_store at 3, and layout_camera is at 4 and
     * text_setting_camera at 5.
     */
    @NonNull
    public final TextView textSettingCamera;
    @NonNull
    public final TextView textSettingLocation;
    @NonNull
    public final TextView textSettingNotification;
    @NonNull
    public final TextView textSettingPhone;
    @NonNull
    public final TextView textSettingStore;

    /**
     * Parameter order is alphabetical by field name and must match the cast order in the subclass.
     */
    protected ActivityPermissionManageBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutBack, RelativeLayout layoutCamera, RelativeLayout layoutNotification, RelativeLayout layoutPermissionList, RelativeLayout layoutPhoneState, RelativeLayout layoutPosition, RelativeLayout layoutStore, RelativeLayout layoutSystemSetting, TextView textSettingCamera, TextView textSettingLocation, TextView textSettingNotification, TextView textSettingPhone, TextView textSettingStore) {
        // _localFieldCount goes straight to ViewDataBinding, which uses it for observable-field
        // tracking. The subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutBack = layoutBack;
        this.layoutCamera = layoutCamera;
        this.layoutNotification = layoutNotification;
        this.layoutPermissionList = layoutPermissionList;
        this.layoutPhoneState = layoutPhoneState;
        this.layoutPosition = layoutPosition;
        this.layoutStore = layoutStore;
        this.layoutSystemSetting = layoutSystemSetting;
        this.textSettingCamera = textSettingCamera;
        this.textSettingLocation = textSettingLocation;
        this.textSettingNotification = textSettingNotification;
        this.textSettingPhone = textSettingPhone;
        this.textSettingStore = textSettingStore;
    }

    @NonNull
    public static ActivityPermissionManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view. With true, the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPermissionManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPermissionManageBinding>inflateInternal(inflater, R.layout.activity_permission_manage, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPermissionManageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPermissionManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the layout parameters declared on the XML root are not applied at
        // inflation. The caller attaches getRoot() itself.
        return ViewDataBinding.<ActivityPermissionManageBinding>inflateInternal(inflater, R.layout.activity_permission_manage, null, false, component);
    }

    public static ActivityPermissionManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPermissionManageBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflation of R.layout.activity_permission_manage. The
        // layout id resolves the binding class, and the result is cast to this type.
        return (ActivityPermissionManageBinding)bind(component, view, R.layout.activity_permission_manage);
    }
}
