/*
 * Binds the views of an inflated layout to fields of a MiniBabyActivity and routes clicks on six
 * of them to the activity's single onViewClicked method. The constructor looks each view up by id
 * under the given root, casts it to the expected type and stores each clickable view in a field of
 * its own. unbind later clears the activity's fields and detaches those listeners, and it may run
 * only once per binding.
 */
package com.draratro.jmd.ui.minibaby;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.draratro.jmd.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class MiniBabyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which also marks the bindings as cleared.
   */
  private MiniBabyActivity target;

  /**
   * This field and the five like it keep the clickable views only so unbind can remove their
   * listeners.
   */
  private View view2131297638;

  private View view2131296627;

  private View view2131297497;

  private View view2131297668;

  private View view2131297500;

  /**
   * The view with id action has no field on the activity, so this is its only reference here.
   */
  private View view2131296655;

  /**
   * Any id missing under source, or any view of the wrong type, makes these lookups throw, so the
   * layout must contain every id used below.
   */
  public MiniBabyActivity_ViewBinding(final MiniBabyActivity target, View source) {
    this.target = target;

    View view;
    target.irvMini = Utils.findRequiredViewAsType(source, R.id.irv_mini, "field 'irvMini'", IRecyclerView.class);
    target.irvRemote = Utils.findRequiredViewAsType(source, R.id.irv_remote, "field 'irvRemote'", IRecyclerView.class);
    // One lookup serves both the field and the click handler, so the error message names both.
    view = Utils.findRequiredView(source, R.id.tv_sn, "field 'tvSn' and method 'onViewClicked'");
    target.tvSn = Utils.castView(view, R.id.tv_sn, "field 'tvSn'", TextView.class);
    view2131297638 = view;
    // Every listener forwards to the same onViewClicked with the clicked view, so the activity
    // must tell the views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The instrumentation enter and exit calls bracket the forwarded click.
        NBSActionInstrumentation.onClickEventEnter(p0,this);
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
        NBSActionInstrumentation.onClickEventEnter(p0,this);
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
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
    NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The battery text is bound without a click handler.
    target.tv_Battery = Utils.findRequiredViewAsType(source, R.id.tv_Battery, "field 'tv_Battery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_blueStatus, "field 'tvBlueStatus' and method 'onViewClicked'");
    target.tvBlueStatus = Utils.castView(view, R.id.tv_blueStatus, "field 'tvBlueStatus'", TextView.class);
    view2131297500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
    NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_VersionCode, "field 'tvVersionCode' and method 'onViewClicked'");
    target.tvVersionCode = Utils.castView(view, R.id.tv_VersionCode, "field 'tvVersionCode'", TextView.class);
    view2131297668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked(p0);
    NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tv_language = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", TextView.class);
    target.iv_language = Utils.findRequiredViewAsType(source, R.id.iv_language, "field 'iv_language'", ImageView.class);
    target.language = Utils.findRequiredViewAsType(source, R.id.language, "field 'language'", TextView.class);
    // This view is only given a click handler and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.action, "method 'onViewClicked'");
    view2131296655 = view;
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
    MiniBabyActivity target = this.target;
    // A second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled.
    this.target = null;

    // Nulling these fields stops the activity from holding references to its views after
    // unbinding.
    target.irvMini = null;
    target.irvRemote = null;
    target.tvSn = null;
    target.imCopy = null;
    target.tvBlue = null;
    target.tv_Battery = null;
    target.tvBlueStatus = null;
    target.tvVersionCode = null;
    target.tv_language = null;
    target.iv_language = null;
    target.language = null;

    // Removing each listener drops the anonymous class, which still captures the activity as
    // target.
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
