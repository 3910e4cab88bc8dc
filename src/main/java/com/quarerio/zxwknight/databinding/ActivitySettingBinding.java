/*
 * Static factories inflate R.layout.activity_setting or bind its existing root, and return the
 * concrete binding as this type. A subclass supplies the found views and included-row bindings
 * through the protected constructor, which keeps each one in a final field. The 33 fields are
 * fourteen head ImageViews, fourteen RelativeLayouts and five nested LayoutSettingItemBinding
 * objects. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.quarerio.zxwknight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.zxwknight.R;

/**
 * Holds the views of R.layout.activity_setting: the settings screen; the layout* fields are
 * included setting rows.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout buyLayout;
    @NonNull
    public final RelativeLayout clearCacheLayout;
    @NonNull
    public final RelativeLayout contactUsLayout;
    @NonNull
    public final RelativeLayout fileSetLayout;
    /**
     * Field and parameter order compare names as strings, so head10 to head14 sit between head1
     * and head2; a subclass that passed the heads in numeric order would put head2's view into
     * head10.
     */
    @NonNull
    public final ImageView head1;
    @NonNull
    public final ImageView head10;
    @NonNull
    public final ImageView head11;
    @NonNull
    public final ImageView head12;
    @NonNull
    public final ImageView head13;
    @NonNull
    public final ImageView head14;
    @NonNull
    public final ImageView head2;
    @NonNull
    public final ImageView head3;
    @NonNull
    public final ImageView head4;
    @NonNull
    public final ImageView head5;
    @NonNull
    public final ImageView head6;
    @NonNull
    public final ImageView head7;
    @NonNull
    public final ImageView head8;
    @NonNull
    public final ImageView head9;
    /**
     * A whole binding object rather than a view, so the row's own views are reached through its
     * fields, not through lookups on this layout.
     */
    @NonNull
    public final LayoutSettingItemBinding layoutChild;
    @NonNull
    public final LayoutSettingItemBinding layoutPermissionInfo;
    @NonNull
    public final LayoutSettingItemBinding layoutPermissionManage;
    @NonNull
    public final LayoutSettingItemBinding layoutPersonInfoCollect;
    @NonNull
    public final LayoutSettingItemBinding layoutThirdParty;
    @NonNull
    public final RelativeLayout pingLayout;
    @NonNull
    public final RelativeLayout privacyAgreement;
    @NonNull
    public final RelativeLayout privacyLayout;
    @NonNull
    public final RelativeLayout privacySettingLayout;
    @NonNull
    public final RelativeLayout reBuyLayout;
    @NonNull
    public final RelativeLayout setPwdLayout;
    @NonNull
    public final RelativeLayout shareLayout;
    @NonNull
    public final RelativeLayout themeSetLayout;
    @NonNull
    public final RelativeLayout versionLayout;
    @NonNull
    public final RelativeLayout zipSetLayout;

    /**
     * Parameter order is alphabetical by field name and must match the cast order in the subclass.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout buyLayout, RelativeLayout clearCacheLayout, RelativeLayout contactUsLayout, RelativeLayout fileSetLayout, ImageView head1, ImageView head10, ImageView head11, ImageView head12, ImageView head13, ImageView head14, ImageView head2, ImageView head3, ImageView head4, ImageView head5, ImageView head6, ImageView head7, ImageView head8, ImageView head9, LayoutSettingItemBinding layoutChild, LayoutSettingItemBinding layoutPermissionInfo, LayoutSettingItemBinding layoutPermissionManage, LayoutSettingItemBinding layoutPersonInfoCollect, LayoutSettingItemBinding layoutThirdParty, RelativeLayout pingLayout, RelativeLayout privacyAgreement, RelativeLayout privacyLayout, RelativeLayout privacySettingLayout, RelativeLayout reBuyLayout, RelativeLayout setPwdLayout, RelativeLayout shareLayout, RelativeLayout themeSetLayout, RelativeLayout versionLayout, RelativeLayout zipSetLayout) {
        // The parent receives only the component, root and observed-field count; the 33 views and
        // nested bindings stay here in final fields, set once for the binding's life.
        super(_bindingComponent, _root, _localFieldCount);
        this.buyLayout = buyLayout;
        this.clearCacheLayout = clearCacheLayout;
        this.contactUsLayout = contactUsLayout;
        this.fileSetLayout = fileSetLayout;
        this.head1 = head1;
        this.head10 = head10;
        this.head11 = head11;
        this.head12 = head12;
        this.head13 = head13;
        this.head14 = head14;
        this.head2 = head2;
        this.head3 = head3;
        this.head4 = head4;
        this.head5 = head5;
        this.head6 = head6;
        this.head7 = head7;
        this.head8 = head8;
        this.head9 = head9;
        this.layoutChild = layoutChild;
        this.layoutPermissionInfo = layoutPermissionInfo;
        this.layoutPermissionManage = layoutPermissionManage;
        this.layoutPersonInfoCollect = layoutPersonInfoCollect;
        this.layoutThirdParty = layoutThirdParty;
        this.pingLayout = pingLayout;
        this.privacyAgreement = privacyAgreement;
        this.privacyLayout = privacyLayout;
        this.privacySettingLayout = privacySettingLayout;
        this.reBuyLayout = reBuyLayout;
        this.setPwdLayout = setPwdLayout;
        this.shareLayout = shareLayout;
        this.themeSetLayout = themeSetLayout;
        this.versionLayout = versionLayout;
        this.zipSetLayout = zipSetLayout;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Resolves the default component when called and passes root and attachToRoot through
        // unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root and builds the binding for its root view;
        // with attachToRoot true the view is also added to root.
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent; the component is the default one, looked up on
        // this call.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attaching, the root element's layout_ attributes yield no
        // layout params; the view gets params only when a container adds it.
        return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
    }

    public static ActivitySettingBinding bind(@NonNull View view) {
        // Wraps a view that was inflated elsewhere, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks which binding the library builds for view; the cast to this type
        // holds only when view is the root of activity_setting.
        return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
    }
}
