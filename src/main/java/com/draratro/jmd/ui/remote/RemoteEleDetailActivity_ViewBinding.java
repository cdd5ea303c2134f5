/*
 * Finds the views of a RemoteEleDetailActivity layout by resource id, stores them in the
 * activity's fields, and sends clicks on four of them to the activity's single onViewClicked
 * method. The constructor does all the binding in one pass from a root view. unbind reverses it by
 * nulling the activity's view fields and detaching the four listeners. Between these two calls the
 * instance holds the activity and the four clickable views, so unbind can run once, and only after
 * construction has succeeded.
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

public class RemoteEleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private RemoteEleDetailActivity target;

  /**
   * These four View fields keep only the views that received a click listener, so unbind can
   * remove those listeners without looking the views up again.
   */
  private View view7f0901c9;

  private View view7f090156;

  private View view7f0902b8;

  private View view7f090400;

  /**
   * Searches from the window's decor view, so the activity's content must already be set, or the
   * required lookups below throw.
   */
  public RemoteEleDetailActivity_ViewBinding(RemoteEleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: Utils throws IllegalStateException naming the field if an id is
   * missing from source or the view has the wrong class. Layout changes must keep all these ids
   * and types.
   */
  public RemoteEleDetailActivity_ViewBinding(final RemoteEleDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for the four views that need both a lookup and a listener.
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
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", TextView.class);
    // Bound as a plain View, so any view class under this id is accepted.
    target.video_line = Utils.findRequiredView(source, R.id.video_line, "field 'video_line'");
    target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
    view = Utils.findRequiredView(source, R.id.creat_control, "field 'creat_control' and method 'onViewClicked'");
    target.creat_control = Utils.castView(view, R.id.creat_control, "field 'creat_control'", Button.class);
    // Kept so unbind can remove this listener after the activity's field has been nulled.
    view7f090156 = view;
    // All four listeners call the same onViewClicked with the clicked view, so the activity must
    // tell creat_control, llFeedAdvise, fab and phone apart by view id. DebouncingOnClickListener
    // drops clicks that arrive before it re-enables, so a quick double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcScroll = Utils.findRequiredViewAsType(source, R.id.rc_scroll, "field 'rcScroll'", ScrollView.class);
    target.imgTip = Utils.findRequiredViewAsType(source, R.id.img_tip, "field 'imgTip'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", RelativeLayout.class);
    // Bound as a field only; no click listener is attached to comfirm here.
    target.comfirm = Utils.findRequiredViewAsType(source, R.id.comfirm, "field 'comfirm'", Button.class);
    target.tv_advise = Utils.findRequiredViewAsType(source, R.id.tv_advise, "field 'tv_advise'", TextView.class);
    target.tv_advise_content = Utils.findRequiredViewAsType(source, R.id.tv_advise_content, "field 'tv_advise_content'", TextView.class);
    target.tv_advise_name = Utils.findRequiredViewAsType(source, R.id.tv_advise_name, "field 'tv_advise_name'", TextView.class);
    target.tv_advise_time = Utils.findRequiredViewAsType(source, R.id.tv_advise_time, "field 'tv_advise_time'", TextView.class);
    target.rl_advise = Utils.findRequiredViewAsType(source, R.id.rl_advise, "field 'rl_advise'", RelativeLayout.class);
    target.tv_fccid = Utils.findRequiredViewAsType(source, R.id.tv_fccid, "field 'tv_fccid'", TextView.class);
    target.tv_key_billet = Utils.findRequiredViewAsType(source, R.id.tv_key_billet, "field 'tv_key_billet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llFeedAdvise, "field 'llFeedAdvise' and method 'onViewClicked'");
    target.llFeedAdvise = Utils.castView(view, R.id.llFeedAdvise, "field 'llFeedAdvise'", LinearLayout.class);
    view7f0902b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fab and phone get a listener but no activity field, so these stored references are the only
    // way unbind can reach them.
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
    // Reads target and clears it before doing anything else, so a repeated call fails the null
    // check and throws rather than running twice.
    RemoteEleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the activity stops referencing views of a
    // layout that is being torn down.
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
    target.video = null;
    target.video_line = null;
    target.tv_video = null;
    target.creat_control = null;
    target.rcScroll = null;
    target.imgTip = null;
    target.tvTip = null;
    target.llTip = null;
    target.comfirm = null;
    target.tv_advise = null;
    target.tv_advise_content = null;
    target.tv_advise_name = null;
    target.tv_advise_time = null;
    target.rl_advise = null;
    target.tv_fccid = null;
    target.tv_key_billet = null;
    target.llFeedAdvise = null;

    // Each anonymous listener captures target, so clearing the listeners keeps the views from
    // holding the activity after unbinding.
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
