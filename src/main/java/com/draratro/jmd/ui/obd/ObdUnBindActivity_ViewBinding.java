/*
 * Binds ObdUnBindActivity's two buttons and code label to views looked up by id under a root view,
 * and routes both buttons' clicks to onViewClicked. The ButterKnife Utils helpers throw if an id
 * is missing or has the wrong type. The clickable views are kept in private fields so unbind can
 * detach their listeners. unbind may run only once; a second call throws.
 */
package com.draratro.jmd.ui.obd;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class ObdUnBindActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind; a null value means the bindings were already cleared.
   */
  private ObdUnBindActivity target;

  /**
   * These two fields hold the bt_connect and bt_unbind views so unbind can remove their listeners
   * after the target's fields are nulled.
   */
  private View view7f0900cd;

  private View view7f0900e8;

  public ObdUnBindActivity_ViewBinding(ObdUnBindActivity target) {
    // Searches the whole window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ObdUnBindActivity_ViewBinding(final ObdUnBindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_connect, "field 'btConnect' and method 'onViewClicked'");
    target.btConnect = Utils.castView(view, R.id.bt_connect, "field 'btConnect'", Button.class);
    view7f0900cd = view;
    // Debouncing means a rapid double tap on connect or unbind reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_unbind, "field 'btUnbind' and method 'onViewClicked'");
    target.btUnbind = Utils.castView(view, R.id.bt_unbind, "field 'btUnbind'", Button.class);
    view7f0900e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_obd_code = Utils.findRequiredViewAsType(source, R.id.tv_obd_code, "field 'tv_obd_code'", TextView.class);
  }

  @Override
  public void unbind() {
    ObdUnBindActivity target = this.target;
    // This check stops a second unbind before it dereferences the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btConnect = null;
    target.btUnbind = null;
    target.tv_obd_code = null;

    // Detaching the listeners releases the anonymous objects that capture the activity.
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
  }
}
