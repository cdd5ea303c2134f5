/*
 * Binds and clears the text_process view of RecoveryDNACertificateActivity in the Butter Knife
 * style.
 */
package com.draratro.jmd.ui.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class RecoveryDNACertificateActivity_ViewBinding implements Unbinder {
  private RecoveryDNACertificateActivity target;

  public RecoveryDNACertificateActivity_ViewBinding(RecoveryDNACertificateActivity target) {
    // Looks the view up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RecoveryDNACertificateActivity_ViewBinding(RecoveryDNACertificateActivity target,
      View source) {
    this.target = target;

    // Finds the view by id and casts it to TextView; if the view is missing, the error message
    // uses the field name.
    target.text_process = Utils.findRequiredViewAsType(source, R.id.text_process, "field 'text_process'", TextView.class);
  }

  @Override
  public void unbind() {
    RecoveryDNACertificateActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_process = null;
  }
}
