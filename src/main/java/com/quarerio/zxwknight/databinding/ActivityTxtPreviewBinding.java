/*
 * Declares 24 views of the text preview screen, among them a MyTxtReaderView, a MyTxtRecycleView,
 * a RadioGroup, a SeekBar and an AVLoadingIndicatorView. A concrete subclass maps the inflated
 * layout and passes each view to the protected constructor, which stores it in a public final
 * field. Every static inflate and bind overload ends in ViewDataBinding with
 * R.layout.activity_txt_preview, using the default binding component unless one is passed.
 */
package com.quarerio.zxwknight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.widgets.MyTxtReaderView;
import com.quarerio.zxwknight.widgets.MyTxtRecycleView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Being abstract, it is built only through a subclass such as ActivityTxtPreviewBindingImpl;
 * callers obtain one from inflate or bind.
 */
public abstract class ActivityTxtPreviewBinding extends ViewDataBinding {
  @NonNull
  public final AVLoadingIndicatorView activityTxtReaderAVLoadingIndicatorView;

  /**
   * Typed only as View, so widget-specific calls need a cast.
   */
  @NonNull
  public final View activityTxtReaderCover;

  @NonNull
  public final RadioGroup activityTxtReaderRadiogroup;

  @NonNull
  public final RadioButton activityTxtReaderRadiogroupCatalog;

  @NonNull
  public final RadioButton activityTxtReaderRadiogroupSetting;

  @NonNull
  public final RelativeLayout activityTxtReaderRelativelayout;

  @NonNull
  public final LinearLayout activityTxtReaderSeekbar;

  @NonNull
  public final ImageView activityTxtReaderSeekbarNext;

  @NonNull
  public final SeekBar activityTxtReaderSeekbarSeekbar;

  @NonNull
  public final TextView activityTxtReaderSeekbarTextview;

  @NonNull
  public final ImageView activityTxtReaderSeekbarUpper;

  @NonNull
  public final TextView activityTxtReaderTextview;

  @NonNull
  public final LinearLayout activityTxtReaderTitle;

  @NonNull
  public final ImageView activityTxtReaderTitleBack;

  @NonNull
  public final ImageView activityTxtReaderTitleBookmark;

  /**
   * A TextView despite its name; the subclass fills it from slot 9.
   */
  @NonNull
  public final TextView activityTxtReaderView;

  @NonNull
  public final View activityTxtReaderView1;

  @NonNull
  public final View activityTxtReaderView2;

  @NonNull
  public final View activityTxtReaderView3;

  @NonNull
  public final View activityTxtReaderViewBackGround;

  /**
   * Project view type; the subclass fills it from slot 1.
   */
  @NonNull
  public final MyTxtReaderView activityTxtplayReaderView;

  @NonNull
  public final ImageView activityTxtreaderNight;

  /**
   * A FrameLayout despite its name; the subclass fills it from slot 0, the layout root.
   */
  @NonNull
  public final FrameLayout txtReaderRelativelayout;

  /**
   * Project view type; the subclass fills it from slot 2.
   */
  @NonNull
  public final MyTxtRecycleView txtRecyclerView;

  /**
   * _localFieldCount is the number of observable fields the base class tracks, and the subclass
   * passes 0. Each view argument is stored as given, and this parameter order is the contract the
   * subclass's casts follow.
   */
  protected ActivityTxtPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVLoadingIndicatorView activityTxtReaderAVLoadingIndicatorView, View activityTxtReaderCover,
      RadioGroup activityTxtReaderRadiogroup, RadioButton activityTxtReaderRadiogroupCatalog,
      RadioButton activityTxtReaderRadiogroupSetting,
      RelativeLayout activityTxtReaderRelativelayout, LinearLayout activityTxtReaderSeekbar,
      ImageView activityTxtReaderSeekbarNext, SeekBar activityTxtReaderSeekbarSeekbar,
      TextView activityTxtReaderSeekbarTextview, ImageView activityTxtReaderSeekbarUpper,
      TextView activityTxtReaderTextview, LinearLayout activityTxtReaderTitle,
      ImageView activityTxtReaderTitleBack, ImageView activityTxtReaderTitleBookmark,
      TextView activityTxtReaderView, View activityTxtReaderView1, View activityTxtReaderView2,
      View activityTxtReaderView3, View activityTxtReaderViewBackGround,
      MyTxtReaderView activityTxtplayReaderView, ImageView activityTxtreaderNight,
      FrameLayout txtReaderRelativelayout, MyTxtRecycleView txtRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTxtReaderAVLoadingIndicatorView = activityTxtReaderAVLoadingIndicatorView;
    this.activityTxtReaderCover = activityTxtReaderCover;
    this.activityTxtReaderRadiogroup = activityTxtReaderRadiogroup;
    this.activityTxtReaderRadiogroupCatalog = activityTxtReaderRadiogroupCatalog;
    this.activityTxtReaderRadiogroupSetting = activityTxtReaderRadiogroupSetting;
    this.activityTxtReaderRelativelayout = activityTxtReaderRelativelayout;
    this.activityTxtReaderSeekbar = activityTxtReaderSeekbar;
    this.activityTxtReaderSeekbarNext = activityTxtReaderSeekbarNext;
    this.activityTxtReaderSeekbarSeekbar = activityTxtReaderSeekbarSeekbar;
    this.activityTxtReaderSeekbarTextview = activityTxtReaderSeekbarTextview;
    this.activityTxtReaderSeekbarUpper = activityTxtReaderSeekbarUpper;
    this.activityTxtReaderTextview = activityTxtReaderTextview;
    this.activityTxtReaderTitle = activityTxtReaderTitle;
    this.activityTxtReaderTitleBack = activityTxtReaderTitleBack;
    this.activityTxtReaderTitleBookmark = activityTxtReaderTitleBookmark;
    this.activityTxtReaderView = activityTxtReaderView;
    this.activityTxtReaderView1 = activityTxtReaderView1;
    this.activityTxtReaderView2 = activityTxtReaderView2;
    this.activityTxtReaderView3 = activityTxtReaderView3;
    this.activityTxtReaderViewBackGround = activityTxtReaderViewBackGround;
    this.activityTxtplayReaderView = activityTxtplayReaderView;
    this.activityTxtreaderNight = activityTxtreaderNight;
    this.txtReaderRelativelayout = txtReaderRelativelayout;
    this.txtRecyclerView = txtRecyclerView;
  }

  /**
   * Uses the default binding component; with attachToRoot false the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityTxtPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; this and the two-argument overload are where every inflate call
   * ends, both calling inflateInternal with activity_txt_preview.
   */
  @NonNull
  @Deprecated
  public static ActivityTxtPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTxtPreviewBinding>inflateInternal(inflater, R.layout.activity_txt_preview, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is not attached anywhere.
   */
  @NonNull
  public static ActivityTxtPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTxtPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTxtPreviewBinding>inflateInternal(inflater, R.layout.activity_txt_preview, null, false, component);
  }

  /**
   * For a view already inflated from activity_txt_preview, using the default component.
   */
  public static ActivityTxtPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind result is cast to this type, so the view must come from this layout.
   */
  @Deprecated
  public static ActivityTxtPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTxtPreviewBinding)bind(component, view, R.layout.activity_txt_preview);
  }
}
