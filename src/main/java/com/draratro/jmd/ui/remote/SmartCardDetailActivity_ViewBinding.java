/*
 * Binds the views of a SmartCardDetailActivity layout to its fields by resource id and routes
 * clicks on four of them to one onViewClicked method. The constructor looks everything up in a
 * single pass from a root view. unbind then nulls the activity's fields and detaches the four
 * listeners kept in this object. That leaves one valid order of calls: construct, then unbind
 * exactly once.
 */
package com.draratro.jmd.ui.remote;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.draratro.jmd.ui.zone.widget.ExpandableTextView;

public class SmartCardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a repeated unbind call checks it for null.
   */
  private SmartCardDetailActivity target;

  /**
   * These hold only the views that got click listeners, so unbind can detach them without a new
   * lookup.
   */
  private View view7f0901c9;

  private View view7f090156;

  private View view7f0902b8;

  private View view7f090400;

  /**
   * Uses the decor view as the root, so the content view must be set before this runs, or the
   * required lookups throw.
   */
  public SmartCardDetailActivity_ViewBinding(SmartCardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils lookup throws IllegalStateException with the field's description when the id is
   * absent or the view is not of the expected class, so this layout must contain every id bound
   * here.
   */
  public SmartCardDetailActivity_ViewBinding(final SmartCardDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", ExpandableTextView.class);
    target.imgControl = Utils.findRequiredViewAsType(source, R.id.img_control, "field 'imgControl'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tvPinlv = Utils.findRequiredViewAsType(source, R.id.tv_pinlv, "field 'tvPinlv'", TextView.class);
    target.tvZijiType = Utils.findRequiredViewAsType(source, R.id.tv_ziji_type, "field 'tvZijiType'", TextView.class);
    target.carType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvChip = Utils.findRequiredViewAsType(source, R.id.tv_chip, "field 'tvChip'", TextView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.tv_connect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'tv_connect'", TextView.class);
    // The description names both the field and the handler method, so a lookup failure reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.creat_control, "field 'creat_control' and method 'onViewClicked'");
    target.creat_control = Utils.castView(view, R.id.creat_control, "field 'creat_control'", Button.class);
    view7f090156 = view;
    // Like the three listeners below, this one passes the clicked view to onViewClicked, which
    // must branch on its id. The debouncing listener lets one click through per re-enable, so
    // rapid taps do not repeat the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_advise = Utils.findRequiredViewAsType(source, R.id.tv_advise, "field 'tv_advise'", TextView.class);
    target.rcScroll = Utils.findRequiredViewAsType(source, R.id.rc_scroll, "field 'rcScroll'", ScrollView.class);
    target.imgTip = Utils.findRequiredViewAsType(source, R.id.img_tip, "field 'imgTip'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", RelativeLayout.class);
    target.tv_advise_content = Utils.findRequiredViewAsType(source, R.id.tv_advise_content, "field 'tv_advise_content'", TextView.class);
    target.tv_advise_name = Utils.findRequiredViewAsType(source, R.id.tv_advise_name, "field 'tv_advise_name'", TextView.class);
    target.tv_advise_time = Utils.findRequiredViewAsType(source, R.id.tv_advise_time, "field 'tv_advise_time'", TextView.class);
    target.rl_advise = Utils.findRequiredViewAsType(source, R.id.rl_advise, "field 'rl_advise'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.llFeedAdvise, "field 'llFeedAdvise' and method 'onViewClicked'");
    target.llFeedAdvise = Utils.castView(view, R.id.llFeedAdvise, "field 'llFeedAdvise'", LinearLayout.class);
    // Saved separately so unbind can clear the listener even after the activity's llFeedAdvise
    // field is null.
    view7f0902b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_fccid = Utils.findRequiredViewAsType(source, R.id.tv_fccid, "field 'tv_fccid'", TextView.class);
    target.tv_key_billet = Utils.findRequiredViewAsType(source, R.id.tv_key_billet, "field 'tv_key_billet'", TextView.class);
    // fab and phone are looked up only to attach listeners; the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.fab, "method 'onViewClicked'");
    view7f0901c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "method 'onViewClicked'");
    view7f090400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the field first, so calling unbind again throws instead
    // of touching the activity twice.
    SmartCardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Undoes each field assignment from the constructor, so the activity no longer points at these
    // views.
    target.tv_des = null;
    target.imgControl = null;
    target.name = null;
    target.tvPinlv = null;
    target.tvZijiType = null;
    target.carType = null;
    target.tvTime = null;
    target.tvModel = null;
    target.tvChip = null;
    target.tv_year = null;
    target.tv_connect = null;
    target.creat_control = null;
    target.tv_advise = null;
    target.rcScroll = null;
    target.imgTip = null;
    target.tvTip = null;
    target.llTip = null;
    target.tv_advise_content = null;
    target.tv_advise_name = null;
    target.tv_advise_time = null;
    target.rl_advise = null;
    target.llFeedAdvise = null;
    target.tv_fccid = null;
    target.tv_key_billet = null;

    // Removing the listeners drops their captured reference to the activity from each of the four
    // views.
    view7f090156.setOnClickListener(null);
    view7f090156 = null;
    view7f0902b8.setOnClickListener(null);
    view7f0902b8 = null;
    view7f0901c9.setOnClickListener(null);
    view7f0901c9 = null;
    view7f090400.setOnClickListener(null);
    view7f090400 = null;
  }
}
