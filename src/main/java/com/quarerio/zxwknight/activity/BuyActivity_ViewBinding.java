/*
 * Copies three views from a layout into fields of BuyActivity by resource id. unbind later clears
 * those fields so the activity no longer holds the views.
 */
package com.quarerio.zxwknight.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarerio.zxwknight.R;

public class BuyActivity_ViewBinding implements Unbinder {
  private BuyActivity target;

  public BuyActivity_ViewBinding(BuyActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public BuyActivity_ViewBinding(BuyActivity target, View source) {
    this.target = target;

    target.mBuyBtn = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'mBuyBtn'", Button.class);
    target.restore_tv = Utils.findRequiredViewAsType(source, R.id.more_restore, "field 'restore_tv'", TextView.class);
    target.vip_flag = Utils.findRequiredViewAsType(source, R.id.vip_flag, "field 'vip_flag'", ImageView.class);
  }

  @Override
  public void unbind() {
    BuyActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBuyBtn = null;
    target.restore_tv = null;
    target.vip_flag = null;
  }
}
