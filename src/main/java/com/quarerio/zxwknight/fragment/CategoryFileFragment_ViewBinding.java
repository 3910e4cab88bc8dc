/*
 * Binds the fragment's list, spinner and sort-button row from the inflated root view, and clears
 * them again on unbind.
 */
package com.quarerio.zxwknight.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarerio.zxwknight.R;

public class CategoryFileFragment_ViewBinding implements Unbinder {
  private CategoryFileFragment target;

  /**
   * Each lookup throws if its id is missing, or if the first two have the wrong type, so the
   * layout must contain all three views.
   */
  public CategoryFileFragment_ViewBinding(CategoryFileFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.vertical_list_view, "field 'mListView'", ListView.class);
    target.mLoadingProgress = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoadingProgress'", ProgressBar.class);
    target.mLinearRadio = Utils.findRequiredView(source, R.id.linear_radio, "field 'mLinearRadio'");
  }

  @Override
  public void unbind() {
    CategoryFileFragment target = this.target;
    // A second unbind throws; the fragment calls it once, from onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment sees null views, which its tasks check before touching the
    // spinner.
    target.mListView = null;
    target.mLoadingProgress = null;
    target.mLinearRadio = null;
  }
}
