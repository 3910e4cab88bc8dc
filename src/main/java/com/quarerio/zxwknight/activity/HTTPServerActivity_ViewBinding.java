/*
 * Assigns the five annotated view fields of HTTPServerActivity by resource id, failing if a view
 * is missing or of the wrong type, and clears them again in unbind. The one-argument constructor
 * searches the activity's window decor view.
 */
package com.quarerio.zxwknight.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarerio.zxwknight.R;

public class HTTPServerActivity_ViewBinding implements Unbinder {
  private HTTPServerActivity target;

  public HTTPServerActivity_ViewBinding(HTTPServerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HTTPServerActivity_ViewBinding(HTTPServerActivity target, View source) {
    this.target = target;

    target.mOpenSwitch = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mOpenSwitch'", Switch.class);
    target.mIpTv = Utils.findRequiredViewAsType(source, R.id.ip_tv, "field 'mIpTv'", TextView.class);
    target.mPortTv = Utils.findRequiredViewAsType(source, R.id.port_tv, "field 'mPortTv'", TextView.class);
    target.mMessageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'mMessageTv'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.http_service_button, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    HTTPServerActivity target = this.target;
    // unbind may run only once; a second call throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOpenSwitch = null;
    target.mIpTv = null;
    target.mPortTv = null;
    target.mMessageTv = null;
    target.button = null;
  }
}
