/*
 * Binds views of MiniBabyUpdateActivity's layout into its fields by id, and wires the update tip
 * text and the download button to the activity's onViewClicked(View) through debounced click
 * listeners. The constructor does every lookup at once. unbind reverses it: it clears each field
 * and detaches both listeners, so it must run once, after the constructor.
 */
package com.draratro.jmd.ui.minibaby;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.common.commonwidget.MiniFileLoadTip;
import com.draratro.jmd.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class MiniBabyUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MiniBabyUpdateActivity target;

  /**
   * Raw views are kept only so unbind can remove the click listeners set on them.
   */
  private View tipView;
  private View downloadView;

  public MiniBabyUpdateActivity_ViewBinding(MiniBabyUpdateActivity target, View source) {
    this.target = target;

    target.tvVersionCodeNun = Utils.findRequiredViewAsType(source, R.id.tv_version_code_nun, "field 'tvVersionCodeNun'", TextView.class);
    target.tvNewVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_new_version_code, "field 'tvNewVersionCode'", TextView.class);
    // The view is fetched untyped first because it serves both as the tvUpdateTip field and as the
    // click source; the lookup throws, naming the field, if the id is absent from the layout.
    View view = Utils.findRequiredView(source, R.id.tv_update_tip, "field 'tvUpdateTip' and method 'onViewClicked'");
    target.tvUpdateTip = Utils.castView(view, R.id.tv_update_tip, "field 'tvUpdateTip'", TextView.class);
    tipView  = view;
    // The debouncing listener drops clicks that arrive before an earlier one has been handled, and
    // the clicked view is passed on so onViewClicked can tell the tip from the download button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.root_update = Utils.findRequiredViewAsType(source, R.id.root_update, "field 'root_update'", RelativeLayout.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loaded_tip, "field 'loadedTip'", MiniFileLoadTip.class);
    target.textDes = Utils.findRequiredViewAsType(source, R.id.text_des, "field 'textDes'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // The same untyped-then-cast pattern is used because this button is both a field and the
    // second click source.
    view = Utils.findRequiredView(source, R.id.mDownloadProgressButton, "field 'mDownloadProgressButton' and method 'onViewClicked'");
    target.mDownloadProgressButton = Utils.castView(view, R.id.mDownloadProgressButton, "field 'mDownloadProgressButton'", Button.class);
    this.downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.rlUpdate = Utils.findRequiredViewAsType(source, R.id.rl_update, "field 'rlUpdate'", LinearLayout.class);
    target.ll_server_info = Utils.findRequiredViewAsType(source, R.id.ll_server_info, "field 'll_server_info'", RelativeLayout.class);
    target.llNotUpdate = Utils.findRequiredViewAsType(source, R.id.ll_not_update, "field 'llNotUpdate'", LinearLayout.class);
    target.tvNotUpdateTip = Utils.findRequiredViewAsType(source, R.id.tv_not_update_tip, "field 'tvNotUpdateTip'", TextView.class);
    target.im_new = Utils.findRequiredViewAsType(source, R.id.im_new, "field 'im_new'", ImageView.class);
  }

  @Override
  public void unbind() {
    MiniBabyUpdateActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied to a local first, so the fields can still be cleared after the member
    // reference is dropped.
    this.target = null;

    target.tvVersionCodeNun = null;
    target.tvNewVersionCode = null;
    target.tvUpdateTip = null;
    target.root_update = null;
    target.loadedTip = null;
    target.textDes = null;
    target.image = null;
    target.mDownloadProgressButton = null;
    target.rlUpdate = null;
    target.ll_server_info = null;
    target.llNotUpdate = null;
    target.tvNotUpdateTip = null;
    target.im_new = null;

    // Removing the listeners stops the views from holding the anonymous classes, which capture the
    // activity.
    tipView.setOnClickListener(null);
    tipView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
