/*
 * Binds ObdInfomationActivity's views: the constructor finds each view by ID in a root view,
 * stores it in the activity's field, and connects the refresh and copy views to onViewClicked and
 * setTv_copy. unbind reverses this by clearing the fields and detaching the two click listeners,
 * and it can run only once per binding.
 */
package com.draratro.jmd.ui.obd;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class ObdInfomationActivity_ViewBinding implements Unbinder {
  private ObdInfomationActivity target;

  private View btRefreshView;

  private View tvCopyView;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity layout.
   */
  public ObdInfomationActivity_ViewBinding(ObdInfomationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ObdInfomationActivity_ViewBinding(final ObdInfomationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is absent or the view is of another type, and the
    // description string goes into that error message.
    target.imgControl = Utils.findRequiredViewAsType(source, R.id.img_control, "field 'imgControl'", ImageView.class);
    target.tvObdId = Utils.findRequiredViewAsType(source, R.id.tv_obd_id, "", TextView.class);
    target.tvBlueName = Utils.findRequiredViewAsType(source, R.id.tv_blue_name, "field 'tvBlueName'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvHardinfo = Utils.findRequiredViewAsType(source, R.id.tv_hardinfo, "field 'tvHardinfo'", TextView.class);
    target.rcScroll = Utils.findRequiredViewAsType(source, R.id.rc_scroll, "field 'rcScroll'", ScrollView.class);
    // The refresh view is found once, cast to Button for the field, and kept in btRefreshView so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.bt_refresh, "field 'bt_refresh' and method 'onViewClicked'");
    target.bt_refresh = Utils.castView(view, R.id.bt_refresh, "field 'bt_refresh'", Button.class);
    btRefreshView = view;
    // DebouncingOnClickListener drops further clicks that come in quick succession, so a double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tv_copy' and method 'setTv_copy'");
    target.tv_copy = Utils.castView(view, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTv_copy();
      }
    });
    target.tv_authorize_info = Utils.findRequiredViewAsType(source, R.id.tv_authorize_info, "field 'tv_authorize_info'", TextView.class);
  }

  @Override
  public void unbind() {
    ObdInfomationActivity target = this.target;
    // target is cleared first, so a second call to unbind fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgControl = null;
    target.tvObdId = null;
    target.tvBlueName = null;
    target.tvVersion = null;
    target.tvStatus = null;
    target.tvHardinfo = null;
    target.rcScroll = null;
    target.bt_refresh = null;
    target.tv_copy = null;
    target.tv_authorize_info = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listener classes.
    btRefreshView.setOnClickListener(null);
    btRefreshView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
