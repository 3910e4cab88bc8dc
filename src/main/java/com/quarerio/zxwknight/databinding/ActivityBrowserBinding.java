package com.quarerio.zxwknight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.zxwknight.R;

public abstract class ActivityBrowserBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout browserBack;

  @NonNull
  public final LinearLayout browserBottomImage1;

  @NonNull
  public final LinearLayout browserBottomImage2;

  @NonNull
  public final LinearLayout browserBottomImage3;

  @NonNull
  public final LinearLayout browserBottomImage4;

  @NonNull
  public final LinearLayout browserBottomImage5;

  @NonNull
  public final ImageView browserDownload;

  @NonNull
  public final EditText browserEdittext;

  @NonNull
  public final ImageView browserEdittextIamge;

  @NonNull
  public final RelativeLayout browserLayout1;

  @NonNull
  public final RelativeLayout browserLayout2;

  @NonNull
  public final LinearLayout browserLayout3;

  @NonNull
  public final ProgressBar browserProgressbar;

  @NonNull
  public final WebView browserWebView;

  /**
   * ActivityBrowserBindingImpl passes the views to this constructor by position, in this exact
   * order. Reordering or adding parameters must be mirrored in its super call. _localFieldCount
   * counts observed fields, and the Impl passes 0.
   */
  protected ActivityBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout browserBack, LinearLayout browserBottomImage1, LinearLayout browserBottomImage2,
      LinearLayout browserBottomImage3, LinearLayout browserBottomImage4,
      LinearLayout browserBottomImage5, ImageView browserDownload, EditText browserEdittext,
      ImageView browserEdittextIamge, RelativeLayout browserLayout1,
      RelativeLayout browserLayout2, LinearLayout browserLayout3, ProgressBar browserProgressbar,
      WebView browserWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.browserBack = browserBack;
    this.browserBottomImage1 = browserBottomImage1;
    this.browserBottomImage2 = browserBottomImage2;
    this.browserBottomImage3 = browserBottomImage3;
    this.browserBottomImage4 = browserBottomImage4;
    this.browserBottomImage5 = browserBottomImage5;
    this.browserDownload = browserDownload;
    this.browserEdittext = browserEdittext;
    this.browserEdittextIamge = browserEdittextIamge;
    this.browserLayout1 = browserLayout1;
    this.browserLayout2 = browserLayout2;
    this.browserLayout3 = browserLayout3;
    this.browserProgressbar = browserProgressbar;
    this.browserWebView = browserWebView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout params. The cast relies on inflateInternal building this layout's binding class.
    return (ActivityBrowserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_browser, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout_ attributes are not resolved against any
    // container.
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
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the caller must add binding.getRoot() to a parent
    // itself.
    return (ActivityBrowserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_browser, null, false, component);
  }

  public static ActivityBrowserBinding bind(@NonNull View view) {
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
  public static ActivityBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_browser hierarchy for the cast to this type to
    // hold.
    return (ActivityBrowserBinding)bind(component, view, R.layout.activity_browser);
  }
}
