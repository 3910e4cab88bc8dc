/*
 * Binds ImagePreviewActivity's ten view fields to the views with matching ids and clears them
 * again on unbind.
 */
package com.quarerio.zxwknight.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarerio.zxwknight.R;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
  private ImagePreviewActivity target;

  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type, so a layout that drops one of these ids breaks at bind time.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTvImageCount = Utils.findRequiredViewAsType(source, R.id.mTvImageCount, "field 'mTvImageCount'", TextView.class);
    target.mTvImageDelete = Utils.findRequiredViewAsType(source, R.id.mTvImageDelete, "field 'mTvImageDelete'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'back'", ImageView.class);
    target.mTvImageFileName = Utils.findRequiredViewAsType(source, R.id.image_filename, "field 'mTvImageFileName'", TextView.class);
    target.horizontal = Utils.findRequiredViewAsType(source, R.id.image_Horizontal, "field 'horizontal'", LinearLayout.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'share'", LinearLayout.class);
    target.bottomLinear = Utils.findRequiredViewAsType(source, R.id.image_bottom, "field 'bottomLinear'", LinearLayout.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.image_info, "field 'info'", LinearLayout.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.image_mark, "field 'mark'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ImagePreviewActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields on the activity finds null.
    target.mViewPager = null;
    target.mTvImageCount = null;
    target.mTvImageDelete = null;
    target.back = null;
    target.mTvImageFileName = null;
    target.horizontal = null;
    target.share = null;
    target.bottomLinear = null;
    target.info = null;
    target.mark = null;
  }
}
