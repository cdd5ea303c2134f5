/*
 * Connects RemoteDoorModelActivity's loadedTip field to the view with id loadedTip, searching the
 * window's decor view unless another root is given. unbind clears the field and the target, and
 * throws if called a second time.
 */
package com.draratro.jmd.ui.remote;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;

public class RemoteDoorModelActivity_ViewBinding implements Unbinder {
  private RemoteDoorModelActivity target;

  public RemoteDoorModelActivity_ViewBinding(RemoteDoorModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemoteDoorModelActivity_ViewBinding(RemoteDoorModelActivity target, View source) {
    this.target = target;

    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    RemoteDoorModelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadedTip = null;
  }
}
