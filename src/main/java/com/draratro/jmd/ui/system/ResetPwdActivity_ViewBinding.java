/*
 * Binds nine views of ResetPwdActivity by id and routes clicks on four of them into its
 * onViewClicked, which switches on the view id. The four clickable views are also kept here so
 * unbind can remove their listeners. unbind nulls every bound field on the activity and may be
 * called only once.
 */
package com.draratro.jmd.ui.system;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  /**
   * Held only so unbind can take the click listeners off these views.
   */
  private View tvRegisterGetcodeView;
  private View btnRegisterNextView;
  private View tvCodeView;
  private View tvChangeView;

  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // With no source view given, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    // Each lookup fails when the id is missing from the layout, naming the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_register_getcode, "field 'tvRegisterGetcode' and method 'onViewClicked'");
    target.tvRegisterGetcode = Utils.castView(view, R.id.tv_register_getcode, "field 'tvRegisterGetcode'", TextView.class);
    tvRegisterGetcodeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before passing the clicked view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etRegisterCode'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    target.etContinuePassword = Utils.findRequiredViewAsType(source, R.id.et_continue_password, "field 'etContinuePassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_next, "field 'btnRegisterNext' and method 'onViewClicked'");
    target.btnRegisterNext = Utils.castView(view, R.id.btn_register_next, "field 'btnRegisterNext'", Button.class);
    btnRegisterNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tv_change' and method 'onViewClicked'");
    target.tv_change = Utils.castView(view, R.id.tv_change, "field 'tv_change'", TextView.class);
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRegisterPhone = null;
    target.tvRegisterGetcode = null;
    target.etRegisterCode = null;
    target.edPassword = null;
    target.etContinuePassword = null;
    target.btnRegisterNext = null;
    target.tvCode = null;
    target.tv_change = null;
    target.ll_code = null;

    // Removing the listeners drops the anonymous classes, which hold target, so the views no
    // longer keep the activity reachable.
    tvRegisterGetcodeView.setOnClickListener(null);
    tvRegisterGetcodeView = null;
    btnRegisterNextView.setOnClickListener(null);
    btnRegisterNextView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
  }
}
