/*
 * Resolves Android data-binding requests for this app's layouts: given a layout resource id and an
 * inflated root view, it picks and constructs the matching binding class. A resource id is first
 * translated through a static sparse table into a small local constant from 1 to 31. That constant
 * drives a switch, which checks the root view's tag before building the binding. The reverse
 * direction, from a tag string back to a resource id, uses a separate string-keyed table held in a
 * nested class. Both tables are filled once in static initialisers and only read afterwards, and
 * the mapper reports the base adapters mapper as its single dependency.
 */
package com.quarerio.zxwknight;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarerio.zxwknight.databinding.ActivityBrowserBindingImpl;
import com.quarerio.zxwknight.databinding.ActivityBuyBindingImpl;
import com.quarerio.zxwknight.databinding.ActivityDownloadBindingImpl;
import com.quarerio.zxwknight.databinding.ActivityFavoritesBindingImpl;
import com.quarerio.zxwknight.databinding.ActivityFileCategoryBindingImpl;
import com.quarerio.zxwknight.databinding.ActivityHistoryBindingImpl;
import com.quarerio.zxwknight.databinding.ActivityImagemarkBindingImpl;
import com.quarerio.zxwknight.databinding.ActivityMainBindingImpl;
import com.quarerio.zxwknight.databinding.ActivityMusicLayoutBindingImpl;
import com.quarerio.zxwknight.databinding.ActivityPdfPreviewBindingImpl;
import com.quarerio.zxwknight.databinding.ActivityPermissionManageBindingImpl;
import com.quarerio.zxwknight.databinding.ActivityPrivacySettingBindingImpl;
import com.quarerio.zxwknight.databinding.ActivityRecoveryBindingImpl;
import com.quarerio.zxwknight.databinding.ActivitySetPatternBindingImpl;
import com.quarerio.zxwknight.databinding.ActivitySettingBindingImpl;
import com.quarerio.zxwknight.databinding.ActivityTxtPreviewBindingImpl;
import com.quarerio.zxwknight.databinding.ActivityTxteditBindingImpl;
import com.quarerio.zxwknight.databinding.ActivityUnzipsetBindingImpl;
import com.quarerio.zxwknight.databinding.ActivityVideoPlayBindingImpl;
import com.quarerio.zxwknight.databinding.ActivityWordPreviewBindingImpl;
import com.quarerio.zxwknight.databinding.BuyRelativelayoutBindingImpl;
import com.quarerio.zxwknight.databinding.LayoutFabBindingImpl;
import com.quarerio.zxwknight.databinding.LayoutSettingItemBindingImpl;
import com.quarerio.zxwknight.databinding.LayoutTitleBarBindingImpl;
import com.quarerio.zxwknight.databinding.MusicFragmentBindingImpl;
import com.quarerio.zxwknight.databinding.MusicLyricFragmentBindingImpl;
import com.quarerio.zxwknight.databinding.RecommendAppDialogBindingImpl;
import com.quarerio.zxwknight.databinding.RecommendAppLayoutBindingImpl;
import com.quarerio.zxwknight.databinding.SideslipLinear2BindingImpl;
import com.quarerio.zxwknight.databinding.SideslipLinearBindingImpl;
import com.quarerio.zxwknight.databinding.ZipSettingPopupwindowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The three layout lists here must stay in step: the local constants with their sparse table, the
 * switch cases, and the tag table. A layout present in one but missing from another gets null from
 * getDataBinder or 0 from getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants are numbered 1 through 31 and must stay positive and distinct, because
   * getDataBinder treats 0 as an unknown layout, and 0 is what SparseIntArray.get returns for an
   * absent key.
   */
  private static final int LAYOUT_ACTIVITYBROWSER = 1;

  private static final int LAYOUT_ACTIVITYBUY = 2;

  private static final int LAYOUT_ACTIVITYDOWNLOAD = 3;

  private static final int LAYOUT_ACTIVITYFAVORITES = 4;

  private static final int LAYOUT_ACTIVITYFILECATEGORY = 5;

  private static final int LAYOUT_ACTIVITYHISTORY = 6;

  private static final int LAYOUT_ACTIVITYIMAGEMARK = 7;

  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYMUSICLAYOUT = 9;

  private static final int LAYOUT_ACTIVITYPDFPREVIEW = 10;

  private static final int LAYOUT_ACTIVITYPERMISSIONMANAGE = 11;

  private static final int LAYOUT_ACTIVITYPRIVACYSETTING = 12;

  private static final int LAYOUT_ACTIVITYRECOVERY = 13;

  private static final int LAYOUT_ACTIVITYSETPATTERN = 14;

  private static final int LAYOUT_ACTIVITYSETTING = 15;

  private static final int LAYOUT_ACTIVITYTXTPREVIEW = 16;

  private static final int LAYOUT_ACTIVITYTXTEDIT = 17;

  private static final int LAYOUT_ACTIVITYUNZIPSET = 18;

  private static final int LAYOUT_ACTIVITYVIDEOPLAY = 19;

  private static final int LAYOUT_ACTIVITYWORDPREVIEW = 20;

  private static final int LAYOUT_BUYRELATIVELAYOUT = 21;

  private static final int LAYOUT_LAYOUTFAB = 22;

  private static final int LAYOUT_LAYOUTSETTINGITEM = 23;

  private static final int LAYOUT_LAYOUTTITLEBAR = 24;

  private static final int LAYOUT_MUSICFRAGMENT = 25;

  private static final int LAYOUT_MUSICLYRICFRAGMENT = 26;

  private static final int LAYOUT_RECOMMENDAPPDIALOG = 27;

  private static final int LAYOUT_RECOMMENDAPPLAYOUT = 28;

  private static final int LAYOUT_SIDESLIPLINEAR = 29;

  private static final int LAYOUT_SIDESLIPLINEAR2 = 30;

  /**
   * This is the highest local constant, and its value 31 matches the capacity hints given to both
   * lookup tables.
   */
  private static final int LAYOUT_ZIPSETTINGPOPUPWINDOW = 31;

  /**
   * Maps each R.layout resource id to its local constant. The capacity of 31 is only an initial
   * size hint, so adding entries beyond it still works.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // The table is filled once during class initialisation, which the JVM completes before any
    // method here can read it, so the later read-only lookups need no locking.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_browser, LAYOUT_ACTIVITYBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy, LAYOUT_ACTIVITYBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download, LAYOUT_ACTIVITYDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorites, LAYOUT_ACTIVITYFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_category, LAYOUT_ACTIVITYFILECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_imagemark, LAYOUT_ACTIVITYIMAGEMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_music_layout, LAYOUT_ACTIVITYMUSICLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_preview, LAYOUT_ACTIVITYPDFPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_manage, LAYOUT_ACTIVITYPERMISSIONMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_setting, LAYOUT_ACTIVITYPRIVACYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recovery, LAYOUT_ACTIVITYRECOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_pattern, LAYOUT_ACTIVITYSETPATTERN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_txt_preview, LAYOUT_ACTIVITYTXTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_txtedit, LAYOUT_ACTIVITYTXTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unzipset, LAYOUT_ACTIVITYUNZIPSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_play, LAYOUT_ACTIVITYVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_word_preview, LAYOUT_ACTIVITYWORDPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buy_relativelayout, LAYOUT_BUYRELATIVELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fab, LAYOUT_LAYOUTFAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_setting_item, LAYOUT_LAYOUTSETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_bar, LAYOUT_LAYOUTTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_fragment, LAYOUT_MUSICFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_lyric_fragment, LAYOUT_MUSICLYRICFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recommend_app_dialog, LAYOUT_RECOMMENDAPPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recommend_app_layout, LAYOUT_RECOMMENDAPPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sideslip_linear, LAYOUT_SIDESLIPLINEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sideslip_linear2, LAYOUT_SIDESLIPLINEAR2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zip_setting_popupwindow, LAYOUT_ZIPSETTINGPOPUPWINDOW);
  }

  /**
   * Builds the binding for a single-root layout. The resource id is translated to a local
   * constant, and ids not in the table give 0 and fall straight through to return null. For a
   * known layout the root view must carry that layout's tag, and any mismatch throws rather than
   * building a different binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_main yields 8 (LAYOUT_ACTIVITYMAIN), while an id absent from
    // the table yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this mapper, so views of unrelated
      // layouts are never required to have one.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding class, so this fails
      // with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case below follows the same pattern: compare the tag with the layout's expected
      // string and construct the binding on a match. Otherwise it throws an
      // IllegalArgumentException that names the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBROWSER: {
          // The string literal is the receiver of equals, so a tag of any type, not only String,
          // is compared without a cast and simply fails to match.
          if ("layout/activity_browser_0".equals(tag)) {
            return new ActivityBrowserBindingImpl(component, view);
          }
          // Example: passing R.layout.activity_browser with a root tagged "layout/activity_buy_0"
          // lands here, with a message ending in that tag.
          throw new IllegalArgumentException("The tag for activity_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUY: {
          if ("layout/activity_buy_0".equals(tag)) {
            return new ActivityBuyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_buy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOAD: {
          if ("layout/activity_download_0".equals(tag)) {
            return new ActivityDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVORITES: {
          if ("layout/activity_favorites_0".equals(tag)) {
            return new ActivityFavoritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorites is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILECATEGORY: {
          if ("layout/activity_file_category_0".equals(tag)) {
            return new ActivityFileCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORY: {
          if ("layout/activity_history_0".equals(tag)) {
            return new ActivityHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEMARK: {
          if ("layout/activity_imagemark_0".equals(tag)) {
            return new ActivityImagemarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_imagemark is invalid. Received: " + tag);
        }
        // Trace: getLayoutId("layout/activity_main_0") returns R.layout.activity_main, which the
        // sparse table maps to 8. The same tag then passes this check and an
        // ActivityMainBindingImpl is built.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMUSICLAYOUT: {
          if ("layout/activity_music_layout_0".equals(tag)) {
            return new ActivityMusicLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_music_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFPREVIEW: {
          if ("layout/activity_pdf_preview_0".equals(tag)) {
            return new ActivityPdfPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONMANAGE: {
          if ("layout/activity_permission_manage_0".equals(tag)) {
            return new ActivityPermissionManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYSETTING: {
          if ("layout/activity_privacy_setting_0".equals(tag)) {
            return new ActivityPrivacySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECOVERY: {
          if ("layout/activity_recovery_0".equals(tag)) {
            return new ActivityRecoveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recovery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETPATTERN: {
          if ("layout/activity_set_pattern_0".equals(tag)) {
            return new ActivitySetPatternBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_pattern is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTXTPREVIEW: {
          if ("layout/activity_txt_preview_0".equals(tag)) {
            return new ActivityTxtPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_txt_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTXTEDIT: {
          if ("layout/activity_txtedit_0".equals(tag)) {
            return new ActivityTxteditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_txtedit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNZIPSET: {
          if ("layout/activity_unzipset_0".equals(tag)) {
            return new ActivityUnzipsetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unzipset is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAY: {
          if ("layout/activity_video_play_0".equals(tag)) {
            return new ActivityVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORDPREVIEW: {
          if ("layout/activity_word_preview_0".equals(tag)) {
            return new ActivityWordPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_word_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYRELATIVELAYOUT: {
          if ("layout/buy_relativelayout_0".equals(tag)) {
            return new BuyRelativelayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buy_relativelayout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFAB: {
          if ("layout/layout_fab_0".equals(tag)) {
            return new LayoutFabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fab is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSETTINGITEM: {
          if ("layout/layout_setting_item_0".equals(tag)) {
            return new LayoutSettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_setting_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLEBAR: {
          if ("layout/layout_title_bar_0".equals(tag)) {
            return new LayoutTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_MUSICFRAGMENT: {
          if ("layout/music_fragment_0".equals(tag)) {
            return new MusicFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for music_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MUSICLYRICFRAGMENT: {
          if ("layout/music_lyric_fragment_0".equals(tag)) {
            return new MusicLyricFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for music_lyric_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RECOMMENDAPPDIALOG: {
          if ("layout/recommend_app_dialog_0".equals(tag)) {
            return new RecommendAppDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_app_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_RECOMMENDAPPLAYOUT: {
          if ("layout/recommend_app_layout_0".equals(tag)) {
            return new RecommendAppLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_app_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SIDESLIPLINEAR: {
          if ("layout/sideslip_linear_0".equals(tag)) {
            return new SideslipLinearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sideslip_linear is invalid. Received: " + tag);
        }
        // This layout has its own constant and tag, and because equals compares whole strings,
        // "layout/sideslip_linear_0" never matches here, nor this tag in the sideslip_linear case.
        case  LAYOUT_SIDESLIPLINEAR2: {
          if ("layout/sideslip_linear2_0".equals(tag)) {
            return new SideslipLinear2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sideslip_linear2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ZIPSETTINGPOPUPWINDOW: {
          if ("layout/zip_setting_popupwindow_0".equals(tag)) {
            return new ZipSettingPopupwindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zip_setting_popupwindow is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not in INTERNAL_LAYOUT_ID_LOOKUP, or maps to a constant with no
    // case. The null tells the caller this mapper does not handle the layout.
    return null;
  }

  /**
   * This is the multi-root variant, taking an array of root views. Null or empty input returns
   * null at once. For a known layout, the first view's tag is only checked for presence and no
   * switch follows, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      // With no view there is no tag to read, so this returns before touching either table.
      return null;
    }
    // Same translation as in the single-view method, where 0 means the layout is not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected, and a null tag there throws for any layout in the table; the
      // other elements are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both known and unknown layouts end here whenever no exception was thrown above.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to the layout resource id. For example,
   * "layout/layout_fab_0" returns R.layout.layout_fab, while a null or unregistered tag returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning 0 here gives a null tag the same answer as an unknown tag, without consulting the
    // map at all.
    if (tag == null) {
      return 0;
    }
    // The first call here triggers initialisation of the nested holder class, so its map is built
    // lazily and exactly once.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key, and unboxing that null would throw a
    // NullPointerException, so the ternary substitutes 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a BR field id to its name. Only id 0 is registered, mapping to "_all", and
   * SparseArray.get returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No default is substituted, so an unregistered id comes back to the caller as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers to be consulted besides this one, which here is a single base adapters
   * mapper from the androidx data-binding library. A fresh list and a fresh mapper instance are
   * created on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // This mapper is a different class that shares the simple name DataBinderMapperImpl with this
    // one, hence the fully qualified reference.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the BR id-to-name table. As a static nested class, its table is built only when
   * convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 1 fits the single entry put in the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the entry for "_all", the only name registered here.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps each layout's expected root tag back to its resource id, with keys in the form
   * "layout/<layout name>_0". These keys are the same literals the switch in getDataBinder
   * compares against, so the two lists must change together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Entries mirror INTERNAL_LAYOUT_ID_LOOKUP in the same order. A repeated key here would
      // replace the earlier resource id, since HashMap.put keeps only the last value.
      sKeys.put("layout/activity_browser_0", com.quarerio.zxwknight.R.layout.activity_browser);
      sKeys.put("layout/activity_buy_0", com.quarerio.zxwknight.R.layout.activity_buy);
      sKeys.put("layout/activity_download_0", com.quarerio.zxwknight.R.layout.activity_download);
      sKeys.put("layout/activity_favorites_0", com.quarerio.zxwknight.R.layout.activity_favorites);
      sKeys.put("layout/activity_file_category_0", com.quarerio.zxwknight.R.layout.activity_file_category);
      sKeys.put("layout/activity_history_0", com.quarerio.zxwknight.R.layout.activity_history);
      sKeys.put("layout/activity_imagemark_0", com.quarerio.zxwknight.R.layout.activity_imagemark);
      sKeys.put("layout/activity_main_0", com.quarerio.zxwknight.R.layout.activity_main);
      sKeys.put("layout/activity_music_layout_0", com.quarerio.zxwknight.R.layout.activity_music_layout);
      sKeys.put("layout/activity_pdf_preview_0", com.quarerio.zxwknight.R.layout.activity_pdf_preview);
      sKeys.put("layout/activity_permission_manage_0", com.quarerio.zxwknight.R.layout.activity_permission_manage);
      sKeys.put("layout/activity_privacy_setting_0", com.quarerio.zxwknight.R.layout.activity_privacy_setting);
      sKeys.put("layout/activity_recovery_0", com.quarerio.zxwknight.R.layout.activity_recovery);
      sKeys.put("layout/activity_set_pattern_0", com.quarerio.zxwknight.R.layout.activity_set_pattern);
      sKeys.put("layout/activity_setting_0", com.quarerio.zxwknight.R.layout.activity_setting);
      sKeys.put("layout/activity_txt_preview_0", com.quarerio.zxwknight.R.layout.activity_txt_preview);
      sKeys.put("layout/activity_txtedit_0", com.quarerio.zxwknight.R.layout.activity_txtedit);
      sKeys.put("layout/activity_unzipset_0", com.quarerio.zxwknight.R.layout.activity_unzipset);
      sKeys.put("layout/activity_video_play_0", com.quarerio.zxwknight.R.layout.activity_video_play);
      sKeys.put("layout/activity_word_preview_0", com.quarerio.zxwknight.R.layout.activity_word_preview);
      sKeys.put("layout/buy_relativelayout_0", com.quarerio.zxwknight.R.layout.buy_relativelayout);
      sKeys.put("layout/layout_fab_0", com.quarerio.zxwknight.R.layout.layout_fab);
      sKeys.put("layout/layout_setting_item_0", com.quarerio.zxwknight.R.layout.layout_setting_item);
      sKeys.put("layout/layout_title_bar_0", com.quarerio.zxwknight.R.layout.layout_title_bar);
      sKeys.put("layout/music_fragment_0", com.quarerio.zxwknight.R.layout.music_fragment);
      sKeys.put("layout/music_lyric_fragment_0", com.quarerio.zxwknight.R.layout.music_lyric_fragment);
      sKeys.put("layout/recommend_app_dialog_0", com.quarerio.zxwknight.R.layout.recommend_app_dialog);
      sKeys.put("layout/recommend_app_layout_0", com.quarerio.zxwknight.R.layout.recommend_app_layout);
      sKeys.put("layout/sideslip_linear_0", com.quarerio.zxwknight.R.layout.sideslip_linear);
      sKeys.put("layout/sideslip_linear2_0", com.quarerio.zxwknight.R.layout.sideslip_linear2);
      sKeys.put("layout/zip_setting_popupwindow_0", com.quarerio.zxwknight.R.layout.zip_setting_popupwindow);
    }
  }
}
