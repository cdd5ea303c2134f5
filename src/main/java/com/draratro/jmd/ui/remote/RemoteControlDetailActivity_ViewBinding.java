/*
 * Binds a RemoteControlDetailActivity's layout to its fields and sends clicks from five views to
 * the activity's single onViewClicked method, in the Butter Knife Unbinder style. The constructor
 * looks up each view by resource id under source and casts it to the field's type. It keeps every
 * view that was given a click listener in a private field. unbind undoes this once: it nulls the
 * activity's view fields, then removes each listener and drops the stored view.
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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class RemoteControlDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null value here is what makes a second
   * unbind throw instead of running again.
   */
  private RemoteControlDetailActivity target;

  /**
   * This field and the next four keep the exact views that were given listeners. Two of those
   * views have no field on the activity, and unbind still has to detach them.
   */
  private View tvVideoClickView;

  private View createControlClickView;

  private View feedAdviseClickView;

  private View clickableViewOne;

  private View clickableViewTwo;

  /**
   * Each findRequired call throws when the id is missing under source, and its quoted text names
   * the field or method in that error. A layout that lacks any of these ids therefore fails here
   * instead of leaving a null field.
   */
  public RemoteControlDetailActivity_ViewBinding(final RemoteControlDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.data_detail_expand_tv, "field 'tv_des'", ExpandableTextView.class);
    target.imgControl = Utils.findRequiredViewAsType(source, R.id.img_remote_control, "field 'imgControl'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tvPinlv = Utils.findRequiredViewAsType(source, R.id.tv_pinlv, "field 'tvPinlv'", TextView.class);
    target.tvZijiType = Utils.findRequiredViewAsType(source, R.id.tv_ziji_type, "field 'tvZijiType'", TextView.class);
    target.carType = Utils.findRequiredViewAsType(source, R.id.carType, "field 'carType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // A view that is both a field and a click target is looked up once, untyped. The same
    // reference is then cast into the field, remembered for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
    tvVideoClickView = view;
    // The debouncing base class ignores a click that arrives before the previous one has been
    // released on the main thread, so a fast double tap reaches doClick once. The instrumentation
    // enter and exit calls bracket the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        // All five listeners call the same handler, so the passed view is the only thing that
        // tells the activity which one was tapped.
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvChip = Utils.findRequiredViewAsType(source, R.id.tv_chip, "field 'tvChip'", TextView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.tv_connect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'tv_connect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.creat_control, "field 'creat_control' and method 'onViewClicked'");
    target.creat_control = Utils.castView(view, R.id.creat_control, "field 'creat_control'", Button.class);
    createControlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tv_advise = Utils.findRequiredViewAsType(source, R.id.tv_advise, "field 'tv_advise'", TextView.class);
    target.rcScroll = Utils.findRequiredViewAsType(source, R.id.rcScroll, "field 'rcScroll'", ScrollView.class);
    target.imgTip = Utils.findRequiredViewAsType(source, R.id.img_tip, "field 'imgTip'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", RelativeLayout.class);
    target.tv_advise_content = Utils.findRequiredViewAsType(source, R.id.tv_advise_content, "field 'tv_advise_content'", TextView.class);
    target.tv_advise_name = Utils.findRequiredViewAsType(source, R.id.tv_advise_name, "field 'tv_advise_name'", TextView.class);
    target.tv_advise_time = Utils.findRequiredViewAsType(source, R.id.tv_advise_time, "field 'tv_advise_time'", TextView.class);
    target.tv_fccid = Utils.findRequiredViewAsType(source, R.id.tv_fccid, "field 'tv_fccid'", TextView.class);
    target.tv_key_billet = Utils.findRequiredViewAsType(source, R.id.tv_key_billet, "field 'tv_key_billet'", TextView.class);
    target.rl_advise = Utils.findRequiredViewAsType(source, R.id.rl_advise, "field 'rl_advise'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_feed_advise, "field 'llFeedAdvise' and method 'onViewClicked'");
    target.llFeedAdvise = Utils.castView(view, R.id.ll_feed_advise, "field 'llFeedAdvise'", LinearLayout.class);
    feedAdviseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // drag_show and ll_drag_show are click targets only; no activity field gets them, so
    // clickableViewOne and clickableViewTwo are their only references here.
    view = Utils.findRequiredView(source, R.id.drag_show, "method 'onViewClicked'");
    clickableViewOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_drag_show, "method 'onViewClicked'");
    clickableViewTwo = view;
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
    // The target is copied to a local and the field is cleared before any other work. The
    // activity's fields below can still be reached, while a repeated call already sees null.
    RemoteControlDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_des = null;
    target.imgControl = null;
    target.name = null;
    target.tvPinlv = null;
    target.tvZijiType = null;
    target.carType = null;
    target.tvTime = null;
    target.tvVideo = null;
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
    target.tv_fccid = null;
    target.tv_key_billet = null;
    target.rl_advise = null;
    target.llFeedAdvise = null;

    // Each listener is removed rather than just dropped, because the anonymous listeners capture
    // the activity. Left attached, a view that outlives this binding would keep the activity
    // reachable.
    tvVideoClickView.setOnClickListener(null);
    tvVideoClickView = null;
    createControlClickView.setOnClickListener(null);
    createControlClickView = null;
    feedAdviseClickView.setOnClickListener(null);
    feedAdviseClickView = null;
    clickableViewOne.setOnClickListener(null);
    clickableViewOne = null;
    clickableViewTwo.setOnClickListener(null);
    clickableViewTwo = null;
  }
}
