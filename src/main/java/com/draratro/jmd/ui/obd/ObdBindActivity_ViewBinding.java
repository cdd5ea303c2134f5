/*
 * Looks up the two text views and two buttons in the activity's layout and stores them in its
 * fields. Clicks on either button are sent to onViewClicked through debouncing listeners. unbind
 * reverses all of this.
 */
package com.draratro.jmd.ui.obd;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class ObdBindActivity_ViewBinding implements Unbinder {
  private ObdBindActivity target;

  private View btConnectView;
  private View btBindView;

  public ObdBindActivity_ViewBinding(ObdBindActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public ObdBindActivity_ViewBinding(final ObdBindActivity target, View source) {
    this.target = target;

    View view;
    // The "required" lookups throw with the quoted field description when an id is missing from
    // the layout.
    target.tvObdCode = Utils.findRequiredViewAsType(source, R.id.tv_obd_code, "field 'tvObdCode'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_connect, "field 'btConnect' and method 'onViewClicked'");
    target.btConnect = Utils.castView(view, R.id.bt_connect, "field 'btConnect'", Button.class);
    btConnectView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not write two
    // packets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bind, "field 'btBind' and method 'onViewClicked'");
    target.btBind = Utils.castView(view, R.id.bt_bind, "field 'btBind'", Button.class);
    btBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ObdBindActivity target = this.target;
    // Binding can be cleared only once, because target is nulled on the first call and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvObdCode = null;
    target.tvStatus = null;
    target.btConnect = null;
    target.btBind = null;

    // Removing the listeners and nulling the views keeps them from holding a reference to the
    // activity after unbind.
    btConnectView.setOnClickListener(null);
    btConnectView = null;
    btBindView.setOnClickListener(null);
    btBindView = null;
  }
}
