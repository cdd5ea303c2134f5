/*
 * Links GiveIntegralActivity's fields to views found under a given root view, and sends taps on
 * ll_name, tv_integral_num and bt_give to its onViewClicked. The constructor does every lookup and
 * sets every listener at once, and unbind undoes this. An instance serves one bind and unbind
 * cycle: after unbind the target is null, so a second unbind throws.
 */
package com.draratro.jmd.ui.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.draratro.jmd.widget.ClearEditText;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class GiveIntegralActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value marks the bindings as cleared.
   */
  private GiveIntegralActivity target;

  /**
   * The clickable views are held in their own fields so unbind can detach their listeners after
   * the target's fields are nulled.
   */
  private View viewLlName;
  private View viewTvIntegralNum;
  private View viewBtGive;

  public GiveIntegralActivity_ViewBinding(final GiveIntegralActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.imdUser = Utils.findRequiredViewAsType(source, R.id.imd_user, "field 'imdUser'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearEditText.class);
    // The view is found first and cast afterward, so a single lookup serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    viewLlName = view;
    // Debouncing drops a repeat tap that arrives before the previous one is handled, and the NBS
    // enter and exit calls wrap the forwarded click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.imdIntegral = Utils.findRequiredViewAsType(source, R.id.imd_integral, "field 'imdIntegral'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_integral_num, "field 'tvIntegralNum' and method 'onViewClicked'");
    target.tvIntegralNum = Utils.castView(view, R.id.tv_integral_num, "field 'tvIntegralNum'", ClearEditText.class);
    viewTvIntegralNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.llIntegral = Utils.findRequiredViewAsType(source, R.id.llIntegral, "field 'llIntegral'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_give, "field 'btGive' and method 'onViewClicked'");
    target.btGive = Utils.castView(view, R.id.bt_give, "field 'btGive'", TextView.class);
    viewBtGive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target before any other work makes a second unbind fail at the null check.
    GiveIntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imdUser = null;
    target.tvCode = null;
    target.phone = null;
    target.llName = null;
    target.imdIntegral = null;
    target.tvIntegralNum = null;
    target.llIntegral = null;
    target.btGive = null;

    // Removing the listeners stops their anonymous classes, which capture target, from keeping the
    // activity reachable through the views.
    viewLlName.setOnClickListener(null);
    viewLlName = null;
    viewTvIntegralNum.setOnClickListener(null);
    viewTvIntegralNum = null;
    viewBtGive.setOnClickListener(null);
    viewBtGive = null;
  }
}
