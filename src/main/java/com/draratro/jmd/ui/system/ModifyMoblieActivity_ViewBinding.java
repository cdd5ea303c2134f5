/*
 * Connects the views of the phone-change screen to a ModifyMoblieActivity. Each field is looked up
 * by id in a source view and cast to its declared type, and the lookup fails if the view is
 * missing. The country label, the get-code label and the confirm button each get a
 * DebouncingOnClickListener that forwards to onViewClicked, where the view id picks the action.
 * unbind nulls every bound field, removes those three listeners, and throws IllegalStateException
 * if called a second time.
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

public class ModifyMoblieActivity_ViewBinding implements Unbinder {
  private ModifyMoblieActivity target;

  private View view7f09069a;

  private View view7f090717;

  private View view7f0900f1;

  /**
   * Uses the window decor view as the source, so the layout must already be set.
   */
  public ModifyMoblieActivity_ViewBinding(ModifyMoblieActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyMoblieActivity_ViewBinding(final ModifyMoblieActivity target, View source) {
    this.target = target;

    target.oldPhone = Utils.findRequiredViewAsType(source, R.id.old_phone, "field 'oldPhone'", TextView.class);
    // Calling findRequiredView and then castView, instead of findRequiredViewAsType, keeps the
    // plain View for the listener and for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view7f09069a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llCode is bound but gets no click listener.
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.newPhone = Utils.findRequiredViewAsType(source, R.id.new_phone, "field 'newPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_getcode, "field 'tvRegisterGetcode' and method 'onViewClicked'");
    target.tvRegisterGetcode = Utils.castView(view, R.id.tv_register_getcode, "field 'tvRegisterGetcode'", TextView.class);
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
    ModifyMoblieActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw before it touches the views.
    this.target = null;

    target.oldPhone = null;
    target.tvCode = null;
    target.llCode = null;
    target.newPhone = null;
    target.tvRegisterGetcode = null;
    target.ed_password = null;
    target.etRegisterCode = null;
    target.btnComfirm = null;

    // Removing the listeners drops the click handlers' references to the activity.
    view7f09069a.setOnClickListener(null);
    view7f09069a = null;
    view7f090717.setOnClickListener(null);
    view7f090717 = null;
    view7f0900f1.setOnClickListener(null);
    view7f0900f1 = null;
  }
}
