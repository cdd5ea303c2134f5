/*
 * Binds ObdOnlineProtocolActivity's description and agree text views to the layout. It routes
 * agree clicks through a debouncing listener to the no-argument onViewClicked, and unbind clears
 * them again.
 */
package com.draratro.jmd.ui.obd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yuyh.library.imgsel.R;

public class ObdOnlineProtocolActivity_ViewBinding implements Unbinder {
  private ObdOnlineProtocolActivity target;

  private View viewTvAgree;

  @UiThread
  public ObdOnlineProtocolActivity_ViewBinding(ObdOnlineProtocolActivity target, View source) {
    this.target = target;

    View view;
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // Throws if tv_agree is missing or is not a TextView, so the layout must define it.
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    viewTvAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ObdOnlineProtocolActivity target = this.target;
    // Calling unbind twice throws because target is already null. The click listener is removed so
    // the view no longer holds this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDes = null;
    target.tvAgree = null;

    viewTvAgree.setOnClickListener(null);
    viewTvAgree = null;
  }
}
