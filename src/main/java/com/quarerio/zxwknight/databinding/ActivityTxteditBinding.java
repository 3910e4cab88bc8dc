/*
 * Holds seven views of the text edit screen and gives static factories for
 * R.layout.activity_txtedit. A subclass maps the layout and hands the views to the protected
 * constructor, which stores each in a public final field. The inflate and bind overloads fall back
 * to the default binding component when none is passed.
 */
package com.quarerio.zxwknight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.zxwknight.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Abstract, so instances are reached only through the static factories or a subclass.
 */
public abstract class ActivityTxteditBinding extends ViewDataBinding {
  @NonNull
  public final EditText textEditEdittext;

  @NonNull
  public final AVLoadingIndicatorView textEditEdittextAVLoadingIndicatorView;

  @NonNull
  public final View textEditEdittextViewBackGround;

  @NonNull
  public final LinearLayout txtEditBack;

  @NonNull
  public final RelativeLayout txtEditLayout1;

  @NonNull
  public final TextView txtEditSave;

  @NonNull
  public final TextView txtEditTitle;

  /**
   * Stores each view as given, in this parameter order; _localFieldCount goes to the base class as
   * the number of observable fields it tracks.
   */
  protected ActivityTxteditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText textEditEdittext,
      AVLoadingIndicatorView textEditEdittextAVLoadingIndicatorView,
      View textEditEdittextViewBackGround, LinearLayout txtEditBack,
      RelativeLayout txtEditLayout1, TextView txtEditSave,
      TextView txtEditTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textEditEdittext = textEditEdittext;
    this.textEditEdittextAVLoadingIndicatorView = textEditEdittextAVLoadingIndicatorView;
    this.textEditEdittextViewBackGround = textEditEdittextViewBackGround;
    this.txtEditBack = txtEditBack;
    this.txtEditLayout1 = txtEditLayout1;
    this.txtEditSave = txtEditSave;
    this.txtEditTitle = txtEditTitle;
  }

  /**
   * Uses the default component; with attachToRoot false the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityTxteditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form; it and the two-argument overload call inflateInternal with
   * activity_txtedit.
   */
  @NonNull
  @Deprecated
  public static ActivityTxteditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTxteditBinding>inflateInternal(inflater, R.layout.activity_txtedit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root is not attached.
   */
  @NonNull
  public static ActivityTxteditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTxteditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTxteditBinding>inflateInternal(inflater, R.layout.activity_txtedit, null, false, component);
  }

  /**
   * For a view already inflated from activity_txtedit; the result is cast to this type, so a view
   * from another layout does not fit.
   */
  public static ActivityTxteditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTxteditBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTxteditBinding)bind(component, view, R.layout.activity_txtedit);
  }
}
