/*
 * Connects the views of the email-change screen to the fields of a ModifyEmailActivity, and sends
 * taps on the get-code label and the confirm button to its onViewClicked method. Each tap passes
 * through a DebouncingOnClickListener first. The constructor looks up every view by id in a source
 * view and fails if a view is missing or has the wrong type. unbind undoes this by nulling the
 * activity's fields and removing the two click listeners. unbind may run only once per binding; a
 * second call throws IllegalStateException because target is already null.
 */
package com.draratro.jmd.ui.system;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class ModifyEmailActivity_ViewBinding implements Unbinder {
  private ModifyEmailActivity target;

  private View view7f0900f1;

  private View view7f090717;

  /**
   * Binds against the activity's window decor view, so the content view must already be set when
   * this runs.
   */
  public ModifyEmailActivity_ViewBinding(ModifyEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyEmailActivity_ViewBinding(final ModifyEmailActivity target, View source) {
    this.target = target;

    target.oldEmail = Utils.findRequiredViewAsType(source, R.id.old_email, "field 'oldEmail'", TextView.class);
    target.newEmail = Utils.findRequiredViewAsType(source, R.id.new_email, "field 'newEmail'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_register_getcode, "field 'tvRegisterGetcode' and method 'onViewClicked'");
    target.tvRegisterGetcode = Utils.castView(view, R.id.tv_register_getcode, "field 'tvRegisterGetcode'", TextView.class);
    // The clicked view is kept so that unbind can remove its listener later without looking it up
    // again.
    view7f090717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ed_password = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'ed_password'", TextView.class);
    target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etRegisterCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_comfirm, "field 'btnComfirm' and method 'onViewClicked'");
    target.btnComfirm = Utils.castView(view, R.id.btn_comfirm, "field 'btnComfirm'", Button.class);
    view7f0900f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check before it touches
    // the views.
    this.target = null;

    target.oldEmail = null;
    target.newEmail = null;
    target.tvRegisterGetcode = null;
    target.ed_password = null;
    target.etRegisterCode = null;
    target.btnComfirm = null;

    // Removing the listeners drops the click handlers' references back to the activity.
    view7f090717.setOnClickListener(null);
    view7f090717 = null;
    view7f0900f1.setOnClickListener(null);
    view7f0900f1 = null;
  }
}
