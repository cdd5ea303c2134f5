/*
 * Finds the tv_content TextView in the given view and stores it on a LookTxtFileActivity; unbind
 * clears that field and throws IllegalStateException if it is called a second time.
 */
package com.draratro.jmd.ui.rongim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class LookTxtFileActivity_ViewBinding implements Unbinder {
  private LookTxtFileActivity target;

  @UiThread
  public LookTxtFileActivity_ViewBinding(LookTxtFileActivity target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookTxtFileActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
  }
}
