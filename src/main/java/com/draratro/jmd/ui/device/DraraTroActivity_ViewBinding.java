/*
 * Connects a DraraTroActivity to views in its layout and routes their clicks back to it. The
 * constructor looks up each view by ID in the given source view and stores it in the matching
 * activity field. Six of those views also get a click listener. Each listener forwards to the
 * activity's single onViewClicked handler, wrapped between NBSActionInstrumentation enter and exit
 * calls. unbind undoes the field assignments and removes the listeners, and it may run only once
 * per binding.
 */
package com.draratro.jmd.ui.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.draratro.jmd.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class DraraTroActivity_ViewBinding implements Unbinder {
  private DraraTroActivity target;

  /**
   * Each of these fields keeps a view whose click listener was set in the constructor, so unbind
   * can detach that listener later; the field names are used as they stand.
   */
  private View view2131297638;

  private View view2131296627;

  private View view2131297497;

  private View view2131297668;

  private View view2131297500;

  private View view2131296655;

  /**
   * Every lookup here is a required one, so a missing ID or a wrong view type in source fails at
   * once; the quoted text names the field or method that the failure concerns.
   */
  public DraraTroActivity_ViewBinding(final DraraTroActivity target, View source) {
    this.target = target;

    View view;
    target.irvDevice = Utils.findRequiredViewAsType(source, R.id.irv_Device, "field 'irvDevice'", IRecyclerView.class);
    target.irvRemote = Utils.findRequiredViewAsType(source, R.id.irv_Remote, "field 'irvRemote'", IRecyclerView.class);
    // The local variable view is reused for each lookup, and its current value is saved into its
    // own field before the next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.tv_sn, "field 'tvSn' and method 'onViewClicked'");
    target.tvSn = Utils.castView(view, R.id.tv_sn, "field 'tvSn'", TextView.class);
    view2131297638 = view;
    // All six listeners call the same target.onViewClicked, so that method has to tell the clicks
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit calls bracket the activity's handler, so the instrumentation sees the
        // start and end of each click.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_copy, "field 'imCopy' and method 'onViewClicked'");
    target.imCopy = Utils.castView(view, R.id.im_copy, "field 'imCopy'", ImageView.class);
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blue, "field 'tvBlue' and method 'onViewClicked'");
    target.tvBlue = Utils.castView(view, R.id.tv_blue, "field 'tvBlue'", TextView.class);
    view2131297497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version_code, "field 'tvVersionCode' and method 'onViewClicked'");
    target.tvVersionCode = Utils.castView(view, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    view2131297668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blue_status, "field 'tvBlueStatus' and method 'onViewClicked'");
    target.tvBlueStatus = Utils.castView(view, R.id.tv_blue_status, "field 'tvBlueStatus'", TextView.class);
    view2131297500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The menu view has no activity field; only its listener is set, and the view is kept just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.menu, "method 'onViewClicked'");
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is cleared, so the remaining lines can still
    // reach the activity; a second unbind finds null and throws.
    DraraTroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to views from the unbound layout.
    target.irvDevice = null;
    target.irvRemote = null;
    target.tvSn = null;
    target.imCopy = null;
    target.tvBlue = null;
    target.tvVersionCode = null;
    target.tvBlueStatus = null;

    // Setting each listener to null also releases the anonymous listener, which holds the activity
    // through the captured target parameter.
    view2131297638.setOnClickListener(null);
    view2131297638 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131297497.setOnClickListener(null);
    view2131297497 = null;
    view2131297668.setOnClickListener(null);
    view2131297668 = null;
    view2131297500.setOnClickListener(null);
    view2131297500 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
  }
}
