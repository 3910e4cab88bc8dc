/*
 * Looks up the four views PatternLoginActivity uses and writes them into its package-visible
 * fields; unbind clears them and drops the activity reference. Each lookup is required and
 * type-checked, so a missing or wrongly typed view in the layout fails during binding with the
 * field name in the message.
 */
package com.quarerio.zxwknight.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarerio.zxwknight.R;
import com.github.ihsg.patternlocker.PatternLockerView;

public class PatternLoginActivity_ViewBinding implements Unbinder {
  private PatternLoginActivity target;

  @UiThread
  public PatternLoginActivity_ViewBinding(PatternLoginActivity target) {
    // Binding against the window's decor view lets the lookups reach any view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatternLoginActivity_ViewBinding(PatternLoginActivity target, View source) {
    this.target = target;

    target.mPatternLockerView = Utils.findRequiredViewAsType(source, R.id.patternLockerView, "field 'mPatternLockerView'", PatternLockerView.class);
    target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'mErrorTv'", TextView.class);
    target.mTextMsg = Utils.findRequiredViewAsType(source, R.id.textMsg, "field 'mTextMsg'", TextView.class);
    target.mRetrieve = Utils.findRequiredViewAsType(source, R.id.retrieve_password_email, "field 'mRetrieve'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatternLoginActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPatternLockerView = null;
    target.mErrorTv = null;
    target.mTextMsg = null;
    target.mRetrieve = null;
  }
}
