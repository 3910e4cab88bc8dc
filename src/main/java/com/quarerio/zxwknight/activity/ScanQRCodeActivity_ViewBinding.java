/*
 * Looks up the scanner view and the more-icon image by id, assigns them to the activity's fields,
 * and sets them to null again on unbind. The one-argument constructor searches the window's decor
 * view, so it must run after the content view is set. A second unbind throws.
 */
package com.quarerio.zxwknight.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.quarerio.zxwknight.R;

public class ScanQRCodeActivity_ViewBinding implements Unbinder {
  private ScanQRCodeActivity target;

  public ScanQRCodeActivity_ViewBinding(ScanQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanQRCodeActivity_ViewBinding(ScanQRCodeActivity target, View source) {
    this.target = target;

    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);
    target.mMoreImg = Utils.findRequiredViewAsType(source, R.id.more_img, "field 'mMoreImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScanQRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mZXingView = null;
	target.mMoreImg = null;
  }
}
