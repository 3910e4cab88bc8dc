/*
 * Attaches the reader view from the layout to TxtPreviewActivity's single field by resource id,
 * and detaches it on unbind.
 */
package com.quarerio.zxwknight.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltetec.txtreaderlib.main.TxtReaderView;
import com.quarerio.zxwknight.R;

public class TxtPreviewActivity_ViewBinding implements Unbinder {
  private TxtPreviewActivity target;

  public TxtPreviewActivity_ViewBinding(TxtPreviewActivity target) {
    // Searches the decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TxtPreviewActivity_ViewBinding(TxtPreviewActivity target, View source) {
    this.target = target;

    target.mTxtReaderView = Utils.findRequiredViewAsType(source, R.id.txt_view, "field 'mTxtReaderView'", TxtReaderView.class);
  }

  @Override
  public void unbind() {
    TxtPreviewActivity target = this.target;
    // Only the first unbind succeeds, and later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtReaderView = null;
  }
}
