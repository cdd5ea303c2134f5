/*
 * Butter Knife binding for GiveIntegralConfirmActivity. The constructor looks up five views in the
 * source view and stores them in the activity's fields. It attaches debounced click listeners to
 * the get-code and give views, and each listener forwards to onViewClicked inside NBS click
 * enter/exit calls. The two clickable views are kept here so that unbind can detach their
 * listeners. unbind nulls every bound field and works only once.
 */
package com.draratro.jmd.ui.integral;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class GiveIntegralConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private GiveIntegralConfirmActivity target;

  private View registerGetcodeView;

  private View giveView;

  public GiveIntegralConfirmActivity_ViewBinding(final GiveIntegralConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.newPhone = Utils.findRequiredViewAsType(source, R.id.newPhone, "field 'newPhone'", EditText.class);
    // Clickable views are looked up first and cast separately, because the same view is needed
    // both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_register_getcode, "field 'tvRegisterGetcode' and method 'onViewClicked'");
    target.tvRegisterGetcode = Utils.castView(view, R.id.tv_register_getcode, "field 'tvRegisterGetcode'", TextView.class);
    registerGetcodeView = view;
    // DebouncingOnClickListener filters rapid repeated taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter and exit calls bracket onViewClicked so the NBS agent can time the click
        // handling.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_give, "field 'btGive' and method 'onViewClicked'");
    target.btGive = Utils.castView(view, R.id.bt_give, "field 'btGive'", TextView.class);
    giveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    GiveIntegralConfirmActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_account = null;
    target.tv_number = null;
    target.newPhone = null;
    target.tvRegisterGetcode = null;
    target.btGive = null;

    // Removing the listeners drops their reference to the activity.
    registerGetcodeView.setOnClickListener(null);
    registerGetcodeView = null;
    giveView.setOnClickListener(null);
    giveView = null;
  }
}
