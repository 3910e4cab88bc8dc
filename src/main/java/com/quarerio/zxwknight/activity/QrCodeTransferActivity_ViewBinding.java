/*
 * Binds five views of a QrCodeTransferActivity to its fields by resource id and clears them again
 * on unbind. Each lookup is required and fails if the id is missing or the view has another type,
 * so the activity's content view must be set first. unbind may run only once.
 */
package com.quarerio.zxwknight.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarerio.zxwknight.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class QrCodeTransferActivity_ViewBinding implements Unbinder {
  private QrCodeTransferActivity target;

  public QrCodeTransferActivity_ViewBinding(QrCodeTransferActivity target) {
    // With no source given, views are searched in the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public QrCodeTransferActivity_ViewBinding(QrCodeTransferActivity target, View source) {
    this.target = target;

    target.qrImageView = Utils.findRequiredViewAsType(source, R.id.qrImageView, "field 'qrImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.tipsTextView = Utils.findRequiredViewAsType(source, R.id.tipsTextView, "field 'tipsTextView'", TextView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.transfer_button, "field 'mButton'", FancyButton.class);
    target.textFileName = Utils.findRequiredViewAsType(source, R.id.textFileName, "field 'textFileName'", TextView.class);
  }

  @Override
  public void unbind() {
    QrCodeTransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a second unbind call throws instead
    // of running again.
    this.target = null;

    target.qrImageView = null;
    target.titleTextView = null;
    target.tipsTextView = null;
    target.mButton = null;
    target.textFileName = null;
  }
}
