/*
 * Connects RegisterEnActivity to its layout. The constructor looks up every annotated view by id,
 * stores it in the activity's field, and installs click listeners that forward the next button and
 * the agreement text to onViewClicked. unbind undoes this by clearing the fields and the
 * listeners. It can run only once per binding; a second call throws.
 */
package com.draratro.jmd.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.common.commonwidget.NormalTitleBar;
import com.draratro.jmd.R;
import com.draratro.jmd.widget.ClearEditText;

public class RegisterEnActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RegisterEnActivity target;

  /**
   * The two clickable views are kept here so unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View btnRegisterNextView;
  private View tvRegisterAgreementView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set when this
   * runs.
   */
  public RegisterEnActivity_ViewBinding(RegisterEnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterEnActivity_ViewBinding(final RegisterEnActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message. A layout change therefore fails at bind time rather than showing up
    // later as a null field.
    target.ntbTitle = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntbTitle'", NormalTitleBar.class);
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", ClearEditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", ClearEditText.class);
    target.etContinuePassword = Utils.findRequiredViewAsType(source, R.id.et_continue_password, "field 'etContinuePassword'", ClearEditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.etSkype = Utils.findRequiredViewAsType(source, R.id.et_skype, "field 'etSkype'", ClearEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", ClearEditText.class);
    // The button and the agreement text are looked up as plain views, so one reference can be cast
    // for the field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_register_next, "field 'btnRegisterNext' and method 'onViewClicked'");
    target.btnRegisterNext = Utils.castView(view, R.id.btn_register_next, "field 'btnRegisterNext'", Button.class);
    btnRegisterNextView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable step has run on
    // the main thread. A fast double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "field 'tvRegisterAgreement' and method 'onViewClicked'");
    target.tvRegisterAgreement = Utils.castView(view, R.id.tv_register_agreement, "field 'tvRegisterAgreement'", TextView.class);
    tvRegisterAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llRegisterAgreement = Utils.findRequiredViewAsType(source, R.id.ll_register_agreement, "field 'llRegisterAgreement'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterEnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntbTitle = null;
    target.etRegisterPhone = null;
    target.edPassword = null;
    target.etContinuePassword = null;
    target.etName = null;
    target.etSkype = null;
    target.etEmail = null;
    target.btnRegisterNext = null;
    target.tvRegisterAgreement = null;
    target.llRegisterAgreement = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable through them.
    btnRegisterNextView.setOnClickListener(null);
    btnRegisterNextView = null;
    tvRegisterAgreementView.setOnClickListener(null);
    tvRegisterAgreementView = null;
  }
}
