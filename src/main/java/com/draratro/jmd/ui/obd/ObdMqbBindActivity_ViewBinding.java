/*
 * Wires ObdMqbBindActivity's fields and click handling to its inflated layout. The constructor
 * looks up the two text views and two buttons, and gives each button its own
 * DebouncingOnClickListener that forwards the clicked view to onViewClicked, which then switches
 * on its id. unbind reverses this by clearing the target fields and both listeners.
 */
package com.draratro.jmd.ui.obd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yuyh.library.imgsel.R;

public class ObdMqbBindActivity_ViewBinding implements Unbinder {
  private ObdMqbBindActivity target;

  private View viewBtConnect;

  private View viewBtBind;

  @UiThread
  public ObdMqbBindActivity_ViewBinding(ObdMqbBindActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from source or the view has the wrong
    // type, so the layout must contain all four ids.
    target.tvObdCode = Utils.findRequiredViewAsType(source, R.id.tv_obd_code, "field 'tvObdCode'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_connect, "field 'btConnect' and method 'onViewClicked'");
    target.btConnect = Utils.castView(view, R.id.bt_connect, "field 'btConnect'", Button.class);
    viewBtConnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bind, "field 'btBind' and method 'onViewClicked'");
    target.btBind = Utils.castView(view, R.id.bt_bind, "field 'btBind'", Button.class);
    viewBtBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ObdMqbBindActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvObdCode = null;
    target.tvStatus = null;
    target.btConnect = null;
    target.btBind = null;

    viewBtConnect.setOnClickListener(null);
    viewBtConnect = null;
    viewBtBind.setOnClickListener(null);
    viewBtBind = null;
  }
}
