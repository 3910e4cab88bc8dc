/*
 * Exposes typed handles on the fifteen views of the buy price layout, among them a custom
 * ScanningLinearLayout, and the static calls that produce them. The inflate overloads all reach
 * inflateInternal with the buy_relativelayout id, while the bind overloads hand an existing view
 * to the library instead. In both paths the library builds the concrete binding, which stores each
 * view here once through the protected constructor.
 */
package com.quarerio.zxwknight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.widgets.ScanningLinearLayout;

/**
 * Holds the views of R.layout.buy_relativelayout: the price block of the buy screen, included by
 * activity_buy.
 */
public abstract class BuyRelativelayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView buyClickText1;
    @NonNull
    public final TextView buyClickText2;
    @NonNull
    public final TextView buyClickText3;
    @NonNull
    public final TextView buyClickText4;
    @NonNull
    public final TextView buyClickText5;
    @NonNull
    public final TextView buyClickText6;
    @NonNull
    public final LinearLayout buyLinear;
    @NonNull
    public final RelativeLayout buyRelative;
    /**
     * Named like the image fields but typed RelativeLayout, so callers get layout methods on it,
     * not ImageView ones.
     */
    @NonNull
    public final RelativeLayout buyRelativeImage1;
    @NonNull
    public final ImageView buyRelativeImage2;
    /**
     * The constructor requires this app widget type, so the view supplied for this field must be a
     * ScanningLinearLayout.
     */
    @NonNull
    public final ScanningLinearLayout buyScanning;
    @NonNull
    public final TextView buyText1;
    @NonNull
    public final TextView buyText2;
    @NonNull
    public final TextView buyVipText;
    @NonNull
    public final TextView promoteShow;

    /**
     * Parameter order is alphabetical by field name and must match the cast order in the subclass.
     */
    protected BuyRelativelayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView buyClickText1, TextView buyClickText2, TextView buyClickText3, TextView buyClickText4, TextView buyClickText5, TextView buyClickText6, LinearLayout buyLinear, RelativeLayout buyRelative, RelativeLayout buyRelativeImage1, ImageView buyRelativeImage2, ScanningLinearLayout buyScanning, TextView buyText1, TextView buyText2, TextView buyVipText, TextView promoteShow) {
        // Base setup runs first; the fields below are final and are never assigned again.
        super(_bindingComponent, _root, _localFieldCount);
        this.buyClickText1 = buyClickText1;
        this.buyClickText2 = buyClickText2;
        this.buyClickText3 = buyClickText3;
        this.buyClickText4 = buyClickText4;
        this.buyClickText5 = buyClickText5;
        this.buyClickText6 = buyClickText6;
        this.buyLinear = buyLinear;
        this.buyRelative = buyRelative;
        this.buyRelativeImage1 = buyRelativeImage1;
        this.buyRelativeImage2 = buyRelativeImage2;
        this.buyScanning = buyScanning;
        this.buyText1 = buyText1;
        this.buyText2 = buyText2;
        this.buyVipText = buyVipText;
        this.promoteShow = promoteShow;
    }

    /**
     * Uses the default component, which stays null unless set through DataBindingUtil; with
     * attachToRoot false, the inflated root is not added to root.
     */
    @NonNull
    public static BuyRelativelayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BuyRelativelayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BuyRelativelayoutBinding>inflateInternal(inflater, R.layout.buy_relativelayout, root, attachToRoot, component);
    }

    /**
     * Passes no parent and does not attach, so the returned root is detached and has no parent
     * layout params.
     */
    @NonNull
    public static BuyRelativelayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BuyRelativelayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BuyRelativelayoutBinding>inflateInternal(inflater, R.layout.buy_relativelayout, null, false, component);
    }

    /**
     * Wraps a view already inflated from buy_relativelayout without inflating it again.
     */
    public static BuyRelativelayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BuyRelativelayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the library maps buy_relativelayout to a subclass of this type.
        return (BuyRelativelayoutBinding)bind(component, view, R.layout.buy_relativelayout);
    }
}
