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
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.zxwknight.R;

/**
 * Typed view holder for the activity_buy layout. buyInclude is the nested binding of an included
 * layout, not a View.
 */
public abstract class ActivityBuyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buyImageBack;

  @NonNull
  public final RelativeLayout buyImageBackground;

  @NonNull
  public final BuyRelativelayoutBinding buyInclude;

  @NonNull
  public final LinearLayout buyLinearBackground;

  @NonNull
  public final RecyclerView buyRecycler;

  @NonNull
  public final TextView buyTextBuy;

  /**
   * ActivityBuyBindingImpl passes the views to this constructor by position, in this exact order,
   * so changes to the parameters must be mirrored in its super call.
   */
  protected ActivityBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buyImageBack, RelativeLayout buyImageBackground, BuyRelativelayoutBinding buyInclude,
      LinearLayout buyLinearBackground, RecyclerView buyRecycler, TextView buyTextBuy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyImageBack = buyImageBack;
    this.buyImageBackground = buyImageBackground;
    this.buyInclude = buyInclude;
    this.buyLinearBackground = buyLinearBackground;
    this.buyRecycler = buyRecycler;
    this.buyTextBuy = buyTextBuy;
  }

  @NonNull
  public static ActivityBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid db compilation errors on builds which are
   * run with dataBinding.addDatabindingComponent flag. In those cases,
   * compilation of the Application or base module fails because
   * DataBindingComponent is generated after the db code is generated.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout params.
    return (ActivityBuyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_buy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid db compilation errors on builds which are
   * run with dataBinding.addDatabindingComponent flag. In those cases,
   * compilation of the Application or base module fails because
   * DataBindingComponent is generated after the db code is generated.
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach binding.getRoot() and the XML root's
    // layout_ attributes are not resolved against a container.
    return (ActivityBuyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_buy, null, false, component);
  }

  public static ActivityBuyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid db compilation errors on builds which are
   * run with dataBinding.addDatabindingComponent flag. In those cases,
   * compilation of the Application or base module fails because
   * DataBindingComponent is generated after the db code is generated.
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityBuyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_buy hierarchy for the cast to this type to hold.
    return (ActivityBuyBinding)bind(component, view, R.layout.activity_buy);
  }
}
