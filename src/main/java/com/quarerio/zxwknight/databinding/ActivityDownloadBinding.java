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

public abstract class ActivityDownloadBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout downloadManagementBack;

  @NonNull
  public final TextView downloadManagementEditCancel;

  @NonNull
  public final ImageView downloadManagementEditImg;

  @NonNull
  public final ImageView downloadManagementFileImg;

  @NonNull
  public final RelativeLayout downloadManagementLayout1;

  @NonNull
  public final RecyclerView downloadManagementRecycler;

  @NonNull
  public final TextView downloadManagementTextName;

  @NonNull
  public final LinearLayout recoveryLayout;

  /**
   * Views are passed by position, in this order. Any generated subclass calling this constructor
   * must keep the same order. _localFieldCount counts observed fields.
   */
  protected ActivityDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout downloadManagementBack, TextView downloadManagementEditCancel,
      ImageView downloadManagementEditImg, ImageView downloadManagementFileImg,
      RelativeLayout downloadManagementLayout1, RecyclerView downloadManagementRecycler,
      TextView downloadManagementTextName, LinearLayout recoveryLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadManagementBack = downloadManagementBack;
    this.downloadManagementEditCancel = downloadManagementEditCancel;
    this.downloadManagementEditImg = downloadManagementEditImg;
    this.downloadManagementFileImg = downloadManagementFileImg;
    this.downloadManagementLayout1 = downloadManagementLayout1;
    this.downloadManagementRecycler = downloadManagementRecycler;
    this.downloadManagementTextName = downloadManagementTextName;
    this.recoveryLayout = recoveryLayout;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout params. The cast relies on inflateInternal building this layout's binding class.
    return (ActivityDownloadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_download, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach binding.getRoot() and the XML root's
    // layout_ attributes are not resolved against a container.
    return (ActivityDownloadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_download, null, false, component);
  }

  public static ActivityDownloadBinding bind(@NonNull View view) {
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
  public static ActivityDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_download hierarchy for the cast to this type to
    // hold.
    return (ActivityDownloadBinding)bind(component, view, R.layout.activity_download);
  }
}
