/*
 * Connects RegisterActivity to its layout. The constructor finds each view by id, checks its type
 * and stores it in the activity's field. It also gives eight of these views a debouncing click
 * listener that forwards to onViewClicked. unbind reverses this, clearing those fields and
 * listeners, and can succeed only once. The two-argument constructor binds against any root view,
 * and the one-argument one uses the activity's window decor view.
 */
package com.draratro.jmd.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.common.commonwidget.NormalTitleBar;
import com.draratro.jmd.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind is detected.
   */
  private RegisterActivity target;

  /**
   * The eight view fields hold the clickable views so unbind can remove their listeners; for
   * example, this one holds tv_register_getcode.
   */
  private View view2131298071;

  private View view2131296510;

  private View view2131298070;

  private View view2131296839;

  private View view2131296838;

  private View view2131296840;

  private View view2131297932;

  private View view2131297946;

  /**
   * Searches from the decor view, so every bound id must be somewhere in the activity's window.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description if the id is not found or the view
    // is of another type. A layout that drops or retypes one of these views therefore fails at
    // bind time rather than later.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    target.etContinuePassword = Utils.findRequiredViewAsType(source, R.id.et_continue_password, "field 'etContinuePassword'", EditText.class);
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    // Clickable views are first looked up as a plain View, then cast for the field, and the same
    // View is kept for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tv_register_getcode, "field 'tvRegisterGetcode' and method 'onViewClicked'");
    target.tvRegisterGetcode = Utils.castView(view, R.id.tv_register_getcode, "field 'tvRegisterGetcode'", TextView.class);
    view2131298071 = view;
    // DebouncingOnClickListener drops clicks that come too close together and passes the rest to
    // onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etRegisterCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_next, "field 'btnRegisterNext' and method 'onViewClicked'");
    target.btnRegisterNext = Utils.castView(view, R.id.btn_register_next, "field 'btnRegisterNext'", Button.class);
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "field 'tvRegisterAgreement' and method 'onViewClicked'");
    target.tvRegisterAgreement = Utils.castView(view, R.id.tv_register_agreement, "field 'tvRegisterAgreement'", TextView.class);
    view2131298070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are only found and stored.
    target.llRegisterAgreement = Utils.findRequiredViewAsType(source, R.id.ll_register_agreement, "field 'llRegisterAgreement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_register_weixin, "field 'imgRegisterWeixin' and method 'onViewClicked'");
    target.imgRegisterWeixin = Utils.castView(view, R.id.img_register_weixin, "field 'imgRegisterWeixin'", ImageView.class);
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_register_qq, "field 'imgRegisterQq' and method 'onViewClicked'");
    target.imgRegisterQq = Utils.castView(view, R.id.img_register_qq, "field 'imgRegisterQq'", ImageView.class);
    view2131296838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_register_xinlang, "field 'imgRegisterXinlang' and method 'onViewClicked'");
    target.imgRegisterXinlang = Utils.castView(view, R.id.img_register_xinlang, "field 'imgRegisterXinlang'", ImageView.class);
    view2131296840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The options row is stored, but this binding gives it no click handling.
    target.llRegisterOther = Utils.findRequiredViewAsType(source, R.id.ll_register_other, "field 'llRegisterOther'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view2131297932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is named tv_change, so the description string uses that name as it stands.
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tv_change' and method 'onViewClicked'");
    target.tv_change = Utils.castView(view, R.id.tv_change, "field 'tv_change'", TextView.class);
    view2131297946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    // The title bar's id is ntb, while the field is named ntbTitle.
    target.ntbTitle = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntbTitle'", NormalTitleBar.class);
    target.et_skype = Utils.findRequiredViewAsType(source, R.id.et_skype, "field 'et_skype'", EditText.class);
  }

  @Override
  public void unbind() {
    // Can run at most once, since a second call finds target null and throws.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds its views after unbinding. Code in
    // RegisterActivity that reads them afterwards gets null.
    target.etName = null;
    target.edPassword = null;
    target.etContinuePassword = null;
    target.etRegisterPhone = null;
    target.tvRegisterGetcode = null;
    target.etRegisterCode = null;
    target.btnRegisterNext = null;
    target.tvRegisterAgreement = null;
    target.llRegisterAgreement = null;
    target.imgRegisterWeixin = null;
    target.imgRegisterQq = null;
    target.imgRegisterXinlang = null;
    target.llRegisterOther = null;
    target.tvCode = null;
    target.tv_change = null;
    target.ll_code = null;
    target.ntbTitle = null;
    target.et_skype = null;

    // Removes each kept view's listener so it no longer forwards clicks to the activity, then
    // drops the reference.
    view2131298071.setOnClickListener(null);
    view2131298071 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131298070.setOnClickListener(null);
    view2131298070 = null;
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131297932.setOnClickListener(null);
    view2131297932 = null;
    view2131297946.setOnClickListener(null);
    view2131297946 = null;
  }
}
