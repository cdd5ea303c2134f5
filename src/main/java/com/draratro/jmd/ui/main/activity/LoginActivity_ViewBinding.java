/*
 * Connects LoginActivity's annotated fields to views in its layout and sends their clicks to its
 * handlers. The constructor looks up each id, casts the view to the field's type and stores it on
 * the target. Clickable views get a debouncing listener and are also kept here, so unbind can
 * detach them. unbind may be called only once: it clears the target's fields and every listener,
 * so the released activity and its views are no longer referenced from here.
 */
package com.draratro.jmd.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.draratro.jmd.widget.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * Views with listeners, kept only so unbind can remove those listeners; the last four have no
   * matching field on the target.
   */
  private View tvCodeView;
  private View tvChangeNetView;
  private View tvChangeView;
  private View tvForgetPwdView;
  private View btnLoginView;
  private View tvLoginRegisterView;
  private View changLanguageView;
  private View llReadView;
  private View imgLoginWeixinView;
  private View imgLoginQqView;
  private View imgLoginXinlangView;
  private View llRead1View;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is missing or of another type; the quoted
    // text names the field in that error.
    target.imdUser = Utils.findRequiredViewAsType(source, R.id.imd_user, "field 'imdUser'", ImageView.class);
    // Clickable fields use findRequiredView and then castView, so the same view object can be
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; each listener forwards to
    // onViewClicked(View), which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", ClearEditText.class);
    target.imagePwd = Utils.findRequiredViewAsType(source, R.id.image_pwd, "field 'imagePwd'", ImageView.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_change_net, "field 'tv_change_net' and method 'onViewClicked'");
    target.tv_change_net = Utils.castView(view, R.id.tv_change_net, "field 'tv_change_net'", TextView.class);
    tvChangeNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'onViewClicked'");
    target.tvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
    tvLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chang_language, "field 'textView' and method 'onViewClicked'");
    target.textView = Utils.castView(view, R.id.chang_language, "field 'textView'", TextView.class);
    changLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The language label is the only view sent to the no-argument onViewClicked, which opens
        // the language dialog.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_read, "field 'll_read' and method 'onViewClicked'");
    target.ll_read = Utils.castView(view, R.id.ll_read, "field 'll_read'", TextView.class);
    llReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    // These views only carry a click route; no field on LoginActivity receives them.
    view = Utils.findRequiredView(source, R.id.img_login_weixin, "method 'onViewClicked'");
    imgLoginWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_qq, "method 'onViewClicked'");
    imgLoginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_xinlang, "method 'onViewClicked'");
    imgLoginXinlangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_read1, "method 'onViewClicked'");
    llRead1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields bound above so the activity stops referencing its views.
    target.imdUser = null;
    target.tvCode = null;
    target.etLoginPhone = null;
    target.imagePwd = null;
    target.etLoginPwd = null;
    target.tv_change_net = null;
    target.tvChange = null;
    target.tvForgetPwd = null;
    target.btnLogin = null;
    target.tvLoginRegister = null;
    target.textView = null;
    target.ll_read = null;
    target.checkBox = null;

    // Removing the listeners also drops the anonymous classes, which hold the target.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvChangeNetView.setOnClickListener(null);
    tvChangeNetView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvLoginRegisterView.setOnClickListener(null);
    tvLoginRegisterView = null;
    changLanguageView.setOnClickListener(null);
    changLanguageView = null;
    llReadView.setOnClickListener(null);
    llReadView = null;
    imgLoginWeixinView.setOnClickListener(null);
    imgLoginWeixinView = null;
    imgLoginQqView.setOnClickListener(null);
    imgLoginQqView = null;
    imgLoginXinlangView.setOnClickListener(null);
    imgLoginXinlangView = null;
    llRead1View.setOnClickListener(null);
    llRead1View = null;
  }
}
