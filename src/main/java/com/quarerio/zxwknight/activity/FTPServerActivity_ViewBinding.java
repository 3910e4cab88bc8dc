/*
 * Binds the FTP screen's status, address, port, credential, path and button views into
 * FTPServerActivity fields by resource id, then releases them on unbind. The two constructors
 * differ only in the root view searched. unbind may run once per binding.
 */
package com.quarerio.zxwknight.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarerio.zxwknight.R;

public class FTPServerActivity_ViewBinding implements Unbinder {
  private FTPServerActivity target;

  public FTPServerActivity_ViewBinding(FTPServerActivity target) {
    // Searches the whole window, so call this after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public FTPServerActivity_ViewBinding(FTPServerActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the field by the quoted text, when the id is absent from source or
    // the view is not of the requested class.
    target.statusText = Utils.findRequiredViewAsType(source, R.id.text_view_ftp_status, "field 'statusText'", TextView.class);
    target.url = Utils.findRequiredViewAsType(source, R.id.text_view_ftp_url, "field 'url'", TextView.class);
    target.port = Utils.findRequiredViewAsType(source, R.id.text_view_ftp_port, "field 'port'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.text_view_ftp_username, "field 'username'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.text_view_ftp_password, "field 'password'", TextView.class);
    target.sharedPath = Utils.findRequiredViewAsType(source, R.id.text_view_ftp_path, "field 'sharedPath'", TextView.class);
    target.ftpBtn = Utils.findRequiredViewAsType(source, R.id.startStopButton, "field 'ftpBtn'", Button.class);
    target.ftpPasswordVisibleButton = Utils.findRequiredViewAsType(source, R.id.ftp_password_visible, "field 'ftpPasswordVisibleButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    FTPServerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the guard above.
    this.target = null;

    target.statusText = null;
    target.url = null;
    target.port = null;
    target.username = null;
    target.password = null;
    target.sharedPath = null;
    target.ftpBtn = null;
    target.ftpPasswordVisibleButton = null;
  }
}
