/*
 * Binds DeviceUpdateActivity's views from a root view into its fields and reverses this in unbind.
 * Clicks on the update tip and on the download button both go to the activity's single
 * onViewClicked(View) method. Each handler passes the clicked view, so the activity tells the two
 * apart by that argument. The two views with listeners are stored so unbind can detach them.
 * unbind throws if called twice.
 */
package com.draratro.jmd.ui.device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.common.commonwidget.LoadingFileTip;
import com.draratro.jmd.R;

public class DeviceUpdateActivity_ViewBinding implements Unbinder {
  private DeviceUpdateActivity target;

  /**
   * The update-tip view, stored so unbind can remove its click listener.
   */
  private View view2131296624;

  /**
   * The download-button view, stored so unbind can remove its click listener.
   */
  private View view2131296447;

  public DeviceUpdateActivity_ViewBinding(DeviceUpdateActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceUpdateActivity_ViewBinding(final DeviceUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersionCodeNun = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCodeNun'", TextView.class);
    target.tvNewVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_new_version_code, "field 'tvNewVersionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_update_tip, "field 'tvUpdateTip' and method 'onViewClicked'");
    target.tvUpdateTip = Utils.castView(view, R.id.tv_update_tip, "field 'tvUpdateTip'", TextView.class);
    view2131296624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes p0, the clicked view, because both listeners share one handler that must branch
        // on its argument.
        target.onViewClicked(p0);
      }
    });
    target.root_update = Utils.findRequiredViewAsType(source, R.id.root_update, "field 'root_update'", RelativeLayout.class);
    // loadedTip is cast to LoadingFileTip, so the view with this id must be that class or a
    // subclass, or binding throws.
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingFileTip.class);
    // The field textDes maps to id tv_tes. Renaming either the field or the id must keep this
    // pairing intact.
    target.textDes = Utils.findRequiredViewAsType(source, R.id.tv_tes, "field 'textDes'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.download_btn, "field 'mDownloadProgressButton' and method 'onViewClicked'");
    // The download view is cast to a plain Button, so any widget used there must extend Button.
    target.mDownloadProgressButton = Utils.castView(view, R.id.download_btn, "field 'mDownloadProgressButton'", Button.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlUpdate is cast to LinearLayout while ll_server_info is cast to RelativeLayout. The
    // declared classes must match the layout or the cast fails.
    target.rlUpdate = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'rlUpdate'", LinearLayout.class);
    target.ll_server_info = Utils.findRequiredViewAsType(source, R.id.ll_server_info, "field 'll_server_info'", RelativeLayout.class);
    target.llNotUpdate = Utils.findRequiredViewAsType(source, R.id.ll_not_update, "field 'llNotUpdate'", LinearLayout.class);
    target.tvNotUpdateTip = Utils.findRequiredViewAsType(source, R.id.tv_not_update_tip, "field 'tvNotUpdateTip'", TextView.class);
    target.im_new = Utils.findRequiredViewAsType(source, R.id.im_new, "field 'im_new'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeviceUpdateActivity target = this.target;
    // A null target means bindings were already cleared, so a second unbind is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing both listeners releases the activity captured in them before the stored views are
    // dropped.
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
  }
}
