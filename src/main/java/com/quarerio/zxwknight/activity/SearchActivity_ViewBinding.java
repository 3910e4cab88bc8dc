/*
 * Binds SearchActivity's four annotated view fields by id from a root view, and clears them again
 * on unbind. The one-argument constructor uses the activity window's decor view as the root.
 * findRequiredViewAsType fails if an id is absent or its view has the wrong type. unbind nulls the
 * target before clearing the fields, so a second call throws IllegalStateException.
 */
package com.quarerio.zxwknight.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarerio.zxwknight.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as already cleared.
   */
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.mMenuTv = Utils.findRequiredViewAsType(source, R.id.menu_tv, "field 'mMenuTv'", TextView.class);
    target.mLoadingProgress = Utils.findRequiredViewAsType(source, R.id.mLoading, "field 'mLoadingProgress'", ProgressBar.class);
    target.mSearchEdt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'mSearchEdt'", EditText.class);
    target.mVerticalFileList = Utils.findRequiredViewAsType(source, R.id.vertical_list_view, "field 'mVerticalFileList'", ListView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuTv = null;
    target.mLoadingProgress = null;
    target.mSearchEdt = null;
    target.mVerticalFileList = null;
  }
}
