/*
 * Binding for the zip_setting_popupwindow layout that holds final references to twenty-one of its
 * views. A subclass fills these references once through the protected constructor. The static
 * inflate overloads either inflate the layout through ViewDataBinding.inflateInternal, using
 * DataBindingUtil's default component or one the caller passes in. The bind overloads wrap a view
 * that has already been inflated, again with the default component or a given one, and cast the
 * result of the base bind to this type.
 */
package com.quarerio.zxwknight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.zxwknight.R;

/**
 * Abstract, so instances come from the inflate or bind factories or from a subclass that maps the
 * views and passes them up.
 */
public abstract class ZipSettingPopupwindowBinding extends ViewDataBinding {
    /**
     * The three leading arguments go to ViewDataBinding, and each view argument is stored in the
     * field of the same name. Arguments are positional and several share a type, so a subclass
     * that swaps two RelativeLayouts or two ImageViews still compiles but leaves each field
     * pointing at the other view.
     */
    protected ZipSettingPopupwindowBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearCompress,
            RelativeLayout zipSetting1, LinearLayout zipSetting2, ImageView zipSetting2Icon, ImageView zipSetting2Icon2, Switch zipSetting2Switch,
            TextView zipSetting2Text, ImageView zipSetting3Icon, Switch zipSetting3Switch, TextView zipSetting3Text, ImageView zipSetting4Icon,
            TextView zipSetting4Text, ImageView zipSetting4image, LinearLayout zipSettingAddVault, RelativeLayout zipSettingDivide,
            RelativeLayout zipSettingPassword, Button zipSettingPopupwindowButton, ImageView zipSettingPopupwindowIcon,
            RelativeLayout zipSettingPopupwindowLayout, TextView zipSettingPopupwindowText, RelativeLayout zipSettingSetting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearCompress = linearCompress;
        this.zipSetting1 = zipSetting1;
        this.zipSetting2 = zipSetting2;
        this.zipSetting2Icon = zipSetting2Icon;
        this.zipSetting2Icon2 = zipSetting2Icon2;
        this.zipSetting2Switch = zipSetting2Switch;
        this.zipSetting2Text = zipSetting2Text;
        this.zipSetting3Icon = zipSetting3Icon;
        this.zipSetting3Switch = zipSetting3Switch;
        this.zipSetting3Text = zipSetting3Text;
        this.zipSetting4Icon = zipSetting4Icon;
        this.zipSetting4Text = zipSetting4Text;
        this.zipSetting4image = zipSetting4image;
        this.zipSettingAddVault = zipSettingAddVault;
        this.zipSettingDivide = zipSettingDivide;
        this.zipSettingPassword = zipSettingPassword;
        this.zipSettingPopupwindowButton = zipSettingPopupwindowButton;
        this.zipSettingPopupwindowIcon = zipSettingPopupwindowIcon;
        this.zipSettingPopupwindowLayout = zipSettingPopupwindowLayout;
        this.zipSettingPopupwindowText = zipSettingPopupwindowText;
        this.zipSettingSetting = zipSettingSetting;
    }

    /**
     * Each view field is final and assigned exactly once, in the constructor.
     */
    public final LinearLayout linearCompress;

    public final RelativeLayout zipSetting1;

    public final LinearLayout zipSetting2;

    public final ImageView zipSetting2Icon;

    public final ImageView zipSetting2Icon2;

    public final Switch zipSetting2Switch;

    public final TextView zipSetting2Text;

    public final ImageView zipSetting3Icon;

    public final Switch zipSetting3Switch;

    public final TextView zipSetting3Text;

    public final ImageView zipSetting4Icon;

    public final TextView zipSetting4Text;

    public final ImageView zipSetting4image;

    public final LinearLayout zipSettingAddVault;

    public final RelativeLayout zipSettingDivide;

    public final RelativeLayout zipSettingPassword;

    public final Button zipSettingPopupwindowButton;

    public final ImageView zipSettingPopupwindowIcon;

    public final RelativeLayout zipSettingPopupwindowLayout;

    public final TextView zipSettingPopupwindowText;

    public final RelativeLayout zipSettingSetting;

    /**
     * Uses DataBindingUtil's default component; root supplies layout parameters, and attachToRoot
     * decides whether the inflated view is also added to root.
     */
    @NonNull
    public static ZipSettingPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ZipSettingPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument lets inflateInternal return this binding type for
        // R.layout.zip_setting_popupwindow without a cast.
        return ViewDataBinding.<ZipSettingPopupwindowBinding>inflateInternal(inflater, R.layout.zip_setting_popupwindow, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, using the default component.
     */
    @NonNull
    public static ZipSettingPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ZipSettingPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing a null root with attachToRoot false leaves the view unattached and without
        // parent layout parameters.
        return ViewDataBinding.<ZipSettingPopupwindowBinding>inflateInternal(inflater, R.layout.zip_setting_popupwindow, null, false, component);
    }

    public static ZipSettingPopupwindowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ZipSettingPopupwindowBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base bind returns ViewDataBinding, so the cast narrows it to this binding for the
        // given layout id.
        return (ZipSettingPopupwindowBinding)bind(component, view, R.layout.zip_setting_popupwindow);
    }
}
