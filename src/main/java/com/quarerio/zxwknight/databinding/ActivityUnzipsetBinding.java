/*
 * Declares the binding for the activity_unzipset layout, exposing eighteen of its views as public
 * final fields. Each static inflate and bind factory resolves to that layout through
 * ViewDataBinding, and the overloads without a component use DataBindingUtil's default component.
 * The class is abstract with a protected constructor, so a concrete subclass supplies the views
 * when the layout is inflated or bound.
 */
package com.quarerio.zxwknight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Fields are set once in the constructor and never reassigned, so callers can hold references for
 * as long as they hold the binding.
 */
public abstract class ActivityUnzipsetBinding extends ViewDataBinding {
  @NonNull
  public final Switch autoSwitch;

  @NonNull
  public final RelativeLayout compress7zLayout;

  @NonNull
  public final TextView compress7zTv;

  @NonNull
  public final RelativeLayout compressAutoLayout;

  @NonNull
  public final RelativeLayout compressLayout;

  @NonNull
  public final RelativeLayout compressRatioLayout;

  @NonNull
  public final TextView compressRatioTv;

  @NonNull
  public final TextView compressTv;

  @NonNull
  public final RelativeLayout compressTypeLayout;

  @NonNull
  public final TextView compressTypeTv;

  @NonNull
  public final RelativeLayout compressZipLayout;

  @NonNull
  public final TextView compressZipTv;

  @NonNull
  public final TextView filePathZipTitle;

  @NonNull
  public final TextView filePathZipTv;

  @NonNull
  public final RelativeLayout filepathZipLayout;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final LinearLayout zipSetBack;

  @NonNull
  public final TextView zipSetDefault;

  /**
   * Takes the eighteen views in case-sensitive alphabetical field order after component, root and
   * observed-field count; only those three reach the superclass.
   */
  protected ActivityUnzipsetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch autoSwitch, RelativeLayout compress7zLayout, TextView compress7zTv,
      RelativeLayout compressAutoLayout, RelativeLayout compressLayout,
      RelativeLayout compressRatioLayout, TextView compressRatioTv, TextView compressTv,
      RelativeLayout compressTypeLayout, TextView compressTypeTv, RelativeLayout compressZipLayout,
      TextView compressZipTv, TextView filePathZipTitle, TextView filePathZipTv,
      RelativeLayout filepathZipLayout, RelativeLayout layoutTop, LinearLayout zipSetBack,
      TextView zipSetDefault) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoSwitch = autoSwitch;
    this.compress7zLayout = compress7zLayout;
    this.compress7zTv = compress7zTv;
    this.compressAutoLayout = compressAutoLayout;
    this.compressLayout = compressLayout;
    this.compressRatioLayout = compressRatioLayout;
    this.compressRatioTv = compressRatioTv;
    this.compressTv = compressTv;
    this.compressTypeLayout = compressTypeLayout;
    this.compressTypeTv = compressTypeTv;
    this.compressZipLayout = compressZipLayout;
    this.compressZipTv = compressZipTv;
    this.filePathZipTitle = filePathZipTitle;
    this.filePathZipTv = filePathZipTv;
    this.filepathZipLayout = filepathZipLayout;
    this.layoutTop = layoutTop;
    this.zipSetBack = zipSetBack;
    this.zipSetDefault = zipSetDefault;
  }

  /**
   * Inflates into root, attaching only when attachToRoot is true, with the default component.
   */
  @NonNull
  public static ActivityUnzipsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates activity_unzipset and returns the binding created for it, typed by
   * the explicit type argument.
   */
  @NonNull
  @Deprecated
  public static ActivityUnzipsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUnzipsetBinding>inflateInternal(inflater, R.layout.activity_unzipset, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, using the default component.
   */
  @NonNull
  public static ActivityUnzipsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnzipsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument inflate with root null and attachToRoot false.
    return ViewDataBinding.<ActivityUnzipsetBinding>inflateInternal(inflater, R.layout.activity_unzipset, null, false, component);
  }

  /**
   * Wraps an existing view, which is expected to be the root of an inflated activity_unzipset
   * layout.
   */
  @NonNull
  public static ActivityUnzipsetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnzipsetBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves through the static ViewDataBinding.bind with this layout id, and the cast relies on
    // that id yielding an instance of this class.
    return (ActivityUnzipsetBinding)bind(component, view, R.layout.activity_unzipset);
  }
}
