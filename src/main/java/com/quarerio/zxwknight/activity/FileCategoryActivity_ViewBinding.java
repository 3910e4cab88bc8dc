/*
 * Looks up the category screen's scrolling tab strip, its inner container, an indicator text and
 * the view pager under a root view, and stores them in FileCategoryActivity fields. unbind drops
 * them again.
 */
package com.quarerio.zxwknight.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarerio.zxwknight.R;

public class FileCategoryActivity_ViewBinding implements Unbinder {
  private FileCategoryActivity target;

  public FileCategoryActivity_ViewBinding(FileCategoryActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FileCategoryActivity_ViewBinding(FileCategoryActivity target, View source) {
    this.target = target;

    // Lookups run in order, so a missing id stops binding with the earlier fields already set.
    target.mColumnHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.column_horizontal_scrollView, "field 'mColumnHorizontalScrollView'", HorizontalScrollView.class);
    target.mColumnContent = Utils.findRequiredViewAsType(source, R.id.radioGroup_content, "field 'mColumnContent'", LinearLayout.class);
    target.mIndicateTV = Utils.findRequiredViewAsType(source, R.id.indicate_tv, "field 'mIndicateTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FileCategoryActivity target = this.target;
    // A null target means this binding was already released, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mColumnHorizontalScrollView = null;
    target.mColumnContent = null;
    target.mIndicateTV = null;
    target.mViewPager = null;
  }
}
