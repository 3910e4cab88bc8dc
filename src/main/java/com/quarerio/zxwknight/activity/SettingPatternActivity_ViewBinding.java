/*
 * Fills SettingPatternActivity's switch and pattern layout fields from a root view by resource id.
 * unbind clears them once.
 */
package com.quarerio.zxwknight.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarerio.zxwknight.R;

public class SettingPatternActivity_ViewBinding implements Unbinder {
  private SettingPatternActivity target;

  public SettingPatternActivity_ViewBinding(SettingPatternActivity target) {
    // Falls back to the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public SettingPatternActivity_ViewBinding(SettingPatternActivity target, View source) {
    this.target = target;

    // The checkbox id must resolve to a Switch, not a CheckBox, or the lookup fails.
    target.mCbx = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCbx'", Switch.class);
    target.mSettingPatternLayout = Utils.findRequiredViewAsType(source, R.id.pattern_layout, "field 'mSettingPatternLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingPatternActivity target = this.target;
    // A repeated unbind throws here, since target was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbx = null;
    target.mSettingPatternLayout = null;
  }
}
