/*
 * Connects the password screen's three input fields and its next button to a ModifypwdActivity.
 * Each view is looked up by id in a source view, and the lookup fails on a missing view or a wrong
 * type. Taps on the button pass through a DebouncingOnClickListener to onViewClicked. unbind nulls
 * the fields, removes the listener, and throws IllegalStateException if called twice.
 */
package com.draratro.jmd.ui.system;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class ModifypwdActivity_ViewBinding implements Unbinder {
  private ModifypwdActivity target;

  private View view7f0900fe;

  /**
   * Binds against the decor view, so the layout must already be set.
   */
  public ModifypwdActivity_ViewBinding(ModifypwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifypwdActivity_ViewBinding(final ModifypwdActivity target, View source) {
    this.target = target;

    target.tv_old_password = Utils.findRequiredViewAsType(source, R.id.tv_old_password, "field 'tv_old_password'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    target.etContinuePassword = Utils.findRequiredViewAsType(source, R.id.et_continue_password, "field 'etContinuePassword'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_register_next, "field 'btnRegisterNext' and method 'onViewClicked'");
    target.btnRegisterNext = Utils.castView(view, R.id.btn_register_next, "field 'btnRegisterNext'", Button.class);
    // The button is kept so that unbind can remove its listener.
    view7f0900fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifypwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw at the null check.
    this.target = null;

    target.tv_old_password = null;
    target.edPassword = null;
    target.etContinuePassword = null;
    target.btnRegisterNext = null;

    view7f0900fe.setOnClickListener(null);
    view7f0900fe = null;
  }
}
