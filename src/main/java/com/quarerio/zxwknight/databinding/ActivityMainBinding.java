/*
 * Exposes the views of the activity_main layout as typed public fields, holding both plain views
 * and nested binding objects for sections such as mainFab, titleBar and the sideslip entries. The
 * static inflate methods build that layout from scratch, while the bind methods attach to a view
 * tree that already exists. Both routes end in ViewDataBinding, which creates a concrete subclass
 * and passes the views it finds to the protected constructor. Callers that give no component get
 * DataBindingUtil's default one. The overloads that take the component as a plain Object are
 * deprecated.
 */
package com.quarerio.zxwknight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.widgets.FastScrollBar;
import com.quarerio.zxwknight.widgets.MusicActionLayoutWindow;
import com.google.android.material.navigation.NavigationView;

/**
 * Abstract, so instances come only through a subclass returned by inflateInternal or bind. Callers
 * hold this type and reach views through its fields.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * Fields are public and final: callers read views directly, and no reference can be swapped
   * after construction.
   */
  @NonNull
  public final LinearLayout activityMainCustomDialogBackground;

  @NonNull
  public final TextView activityMainCustomDialogCancel;

  @NonNull
  public final TextView activityMainCustomDialogOk;

  @NonNull
  public final TextView activityMainCustomDialogText;

  @NonNull
  public final TextView activityMainCustomDialogTitle;

  @NonNull
  public final RelativeLayout activityMainRelative;

  @NonNull
  public final RelativeLayout activityMainSplash;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View fabBg;

  @NonNull
  public final FastScrollBar fastScrollBar;

  @NonNull
  public final ImageView fastScrollBarIcon;

  @NonNull
  public final RecyclerView horizontalListView;

  @NonNull
  public final View linearRadio;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final RelativeLayout mainContainer1;

  /**
   * A binding rather than a view: the included section's own views are reached through this
   * object's fields, and its outer view through getRoot().
   */
  @NonNull
  public final LayoutFabBinding mainFab;

  @NonNull
  public final LinearLayout mainLayoutFilelistNull;

  @NonNull
  public final ImageView mainSplashIcon;

  @NonNull
  public final ImageView mainSplashWhite;

  @NonNull
  public final ImageView mainSplashYellow;

  @NonNull
  public final MusicActionLayoutWindow musicActionWindow;

  @NonNull
  public final NavigationView navView;

  /**
   * Some drawer entries use SideslipLinearBinding and others SideslipLinear2Binding, so each entry
   * exposes only the fields its own binding class declares.
   */
  @NonNull
  public final SideslipLinearBinding sideslipAlbum;

  @NonNull
  public final SideslipLinearBinding sideslipBaidu;

  @NonNull
  public final SideslipLinearBinding sideslipCollect;

  @NonNull
  public final SideslipLinearBinding sideslipDownload;

  @NonNull
  public final SideslipLinear2Binding sideslipDownloadManagement;

  @NonNull
  public final TextView sideslipEdition;

  @NonNull
  public final LinearLayout sideslipFolder1;

  @NonNull
  public final LinearLayout sideslipFolder2;

  @NonNull
  public final LinearLayout sideslipFolder3;

  @NonNull
  public final LinearLayout sideslipFolder4;

  @NonNull
  public final LinearLayout sideslipFolder5;

  @NonNull
  public final LinearLayout sideslipHead;

  @NonNull
  public final ImageView sideslipHeadUserImage;

  @NonNull
  public final TextView sideslipHeadUserName;

  @NonNull
  public final SideslipLinearBinding sideslipHistory;

  @NonNull
  public final SideslipLinearBinding sideslipHttp;

  @NonNull
  public final TextView sideslipLogOut;

  @NonNull
  public final SideslipLinear2Binding sideslipMark;

  @NonNull
  public final SideslipLinearBinding sideslipMyfolder;

  @NonNull
  public final SideslipLinearBinding sideslipMyphone;

  @NonNull
  public final SideslipLinear2Binding sideslipOtherApp;

  @NonNull
  public final SideslipLinear2Binding sideslipProblem;

  @NonNull
  public final SideslipLinearBinding sideslipQRcode;

  @NonNull
  public final SideslipLinear2Binding sideslipRecovery;

  @NonNull
  public final SideslipLinearBinding sideslipSdcard;

  @NonNull
  public final View sideslipSdcardView;

  @NonNull
  public final SideslipLinearBinding sideslipSetting;

  @NonNull
  public final SideslipLinearBinding sideslipShare;

  @NonNull
  public final SideslipLinearBinding sideslipTypefile;

  @NonNull
  public final SideslipLinearBinding sideslipUnzip;

  @NonNull
  public final View sideslipUnzipLine;

  @NonNull
  public final Button sideslipVipButton;

  @NonNull
  public final RelativeLayout sideslipVipImage;

  @NonNull
  public final RelativeLayout sideslipVipRecycler;

  @NonNull
  public final SideslipLinearBinding sideslipWiFi;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final ListView verticalListView;

  /**
   * Protected, so only a subclass can call it. After the base-class arguments it takes one
   * argument per field, in the same order as the field declarations. Many parameters share a type,
   * for example the five sideslipFolder LinearLayouts, so two arguments passed in swapped order
   * still compile but bind the wrong views.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityMainCustomDialogBackground, TextView activityMainCustomDialogCancel,
      TextView activityMainCustomDialogOk, TextView activityMainCustomDialogText,
      TextView activityMainCustomDialogTitle, RelativeLayout activityMainRelative,
      RelativeLayout activityMainSplash, DrawerLayout drawerLayout, View fabBg,
      FastScrollBar fastScrollBar, ImageView fastScrollBarIcon, RecyclerView horizontalListView,
      View linearRadio, RelativeLayout mainContainer, RelativeLayout mainContainer1,
      LayoutFabBinding mainFab, LinearLayout mainLayoutFilelistNull, ImageView mainSplashIcon,
      ImageView mainSplashWhite, ImageView mainSplashYellow, MusicActionLayoutWindow musicActionWindow,
      NavigationView navView, SideslipLinearBinding sideslipAlbum,
      SideslipLinearBinding sideslipBaidu, SideslipLinearBinding sideslipCollect,
      SideslipLinearBinding sideslipDownload, SideslipLinear2Binding sideslipDownloadManagement,
      TextView sideslipEdition, LinearLayout sideslipFolder1, LinearLayout sideslipFolder2,
      LinearLayout sideslipFolder3, LinearLayout sideslipFolder4, LinearLayout sideslipFolder5,
      LinearLayout sideslipHead, ImageView sideslipHeadUserImage, TextView sideslipHeadUserName,
      SideslipLinearBinding sideslipHistory, SideslipLinearBinding sideslipHttp,
      TextView sideslipLogOut, SideslipLinear2Binding sideslipMark,
      SideslipLinearBinding sideslipMyfolder, SideslipLinearBinding sideslipMyphone,
      SideslipLinear2Binding sideslipOtherApp, SideslipLinear2Binding sideslipProblem,
      SideslipLinearBinding sideslipQRcode, SideslipLinear2Binding sideslipRecovery,
      SideslipLinearBinding sideslipSdcard, View sideslipSdcardView,
      SideslipLinearBinding sideslipSetting, SideslipLinearBinding sideslipShare,
      SideslipLinearBinding sideslipTypefile, SideslipLinearBinding sideslipUnzip,
      View sideslipUnzipLine, Button sideslipVipButton, RelativeLayout sideslipVipImage,
      RelativeLayout sideslipVipRecycler, SideslipLinearBinding sideslipWiFi,
      SwipeRefreshLayout swipeRefreshLayout, LayoutTitleBarBinding titleBar,
      ListView verticalListView) {
    // Hands the base class the binding component, the root view and the local field count it uses
    // to track observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment stores the reference as given. A null argument leaves a null field, because
    // @NonNull is not checked here.
    this.activityMainCustomDialogBackground = activityMainCustomDialogBackground;
    this.activityMainCustomDialogCancel = activityMainCustomDialogCancel;
    this.activityMainCustomDialogOk = activityMainCustomDialogOk;
    this.activityMainCustomDialogText = activityMainCustomDialogText;
    this.activityMainCustomDialogTitle = activityMainCustomDialogTitle;
    this.activityMainRelative = activityMainRelative;
    this.activityMainSplash = activityMainSplash;
    this.drawerLayout = drawerLayout;
    this.fabBg = fabBg;
    this.fastScrollBar = fastScrollBar;
    this.fastScrollBarIcon = fastScrollBarIcon;
    this.horizontalListView = horizontalListView;
    this.linearRadio = linearRadio;
    this.mainContainer = mainContainer;
    this.mainContainer1 = mainContainer1;
    this.mainFab = mainFab;
    this.mainLayoutFilelistNull = mainLayoutFilelistNull;
    this.mainSplashIcon = mainSplashIcon;
    this.mainSplashWhite = mainSplashWhite;
    this.mainSplashYellow = mainSplashYellow;
    this.musicActionWindow = musicActionWindow;
    this.navView = navView;
    this.sideslipAlbum = sideslipAlbum;
    this.sideslipBaidu = sideslipBaidu;
    this.sideslipCollect = sideslipCollect;
    this.sideslipDownload = sideslipDownload;
    this.sideslipDownloadManagement = sideslipDownloadManagement;
    this.sideslipEdition = sideslipEdition;
    this.sideslipFolder1 = sideslipFolder1;
    this.sideslipFolder2 = sideslipFolder2;
    this.sideslipFolder3 = sideslipFolder3;
    this.sideslipFolder4 = sideslipFolder4;
    this.sideslipFolder5 = sideslipFolder5;
    this.sideslipHead = sideslipHead;
    this.sideslipHeadUserImage = sideslipHeadUserImage;
    this.sideslipHeadUserName = sideslipHeadUserName;
    this.sideslipHistory = sideslipHistory;
    this.sideslipHttp = sideslipHttp;
    this.sideslipLogOut = sideslipLogOut;
    this.sideslipMark = sideslipMark;
    this.sideslipMyfolder = sideslipMyfolder;
    this.sideslipMyphone = sideslipMyphone;
    this.sideslipOtherApp = sideslipOtherApp;
    this.sideslipProblem = sideslipProblem;
    this.sideslipQRcode = sideslipQRcode;
    this.sideslipRecovery = sideslipRecovery;
    this.sideslipSdcard = sideslipSdcard;
    this.sideslipSdcardView = sideslipSdcardView;
    this.sideslipSetting = sideslipSetting;
    this.sideslipShare = sideslipShare;
    this.sideslipTypefile = sideslipTypefile;
    this.sideslipUnzip = sideslipUnzip;
    this.sideslipUnzipLine = sideslipUnzipLine;
    this.sideslipVipButton = sideslipVipButton;
    this.sideslipVipImage = sideslipVipImage;
    this.sideslipVipRecycler = sideslipVipRecycler;
    this.sideslipWiFi = sideslipWiFi;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
    this.verticalListView = verticalListView;
  }

  /**
   * Convenience form: supplies DataBindingUtil's default component and forwards to the
   * four-argument overload.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_main. With attachToRoot false the result is not added to root,
    // but root can still supply layout parameters, as with LayoutInflater. With true it is added
    // to root at once.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, for callers that place the root themselves, for example with
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false builds the view tree detached, and no parent supplies
    // layout parameters to its outer view.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the base class's static bind with the activity_main layout id, then narrows the
    // ViewDataBinding it returns to this type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
