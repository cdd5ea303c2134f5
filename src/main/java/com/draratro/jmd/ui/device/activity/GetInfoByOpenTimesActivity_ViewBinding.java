/*
 * Connects the activity's annotated fields to views found by id under a root view and routes taps
 * on six of them to onViewClicked. Each lookup uses ButterKnife's required-view helpers, so a
 * missing id or a wrong view type fails during binding instead of showing up later as a null
 * field. The clickable views are also kept in their own fields, so that unbind, which may run only
 * once, can detach their listeners after it clears the activity's fields.
 */
package com.draratro.jmd.ui.device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.draratro.jmd.widget.ClearEditText;

public class GetInfoByOpenTimesActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here marks the bindings as already cleared.
   */
  private GetInfoByOpenTimesActivity target;

  /**
   * Raw references to the clickable views, which unbind needs in order to remove the listeners
   * attached in the constructor.
   */
  private View imgReduceClickView;
  private View imgAddClickView;
  private View byPayClickView;
  private View llSelectClickView;
  private View btAlipayClickView;
  private View btTokenClickView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public GetInfoByOpenTimesActivity_ViewBinding(GetInfoByOpenTimesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetInfoByOpenTimesActivity_ViewBinding(final GetInfoByOpenTimesActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvDeviceCode = Utils.findRequiredViewAsType(source, R.id.tv_device_code, "field 'tvDeviceCode'", TextView.class);
    target.tvAgent = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'tvAgent'", TextView.class);
    // Clickable views are looked up once without a type and then cast for the field, so the same
    // View object can carry the click listener.
    view = Utils.findRequiredView(source, R.id.img_reduce, "field 'imgReduce' and method 'onViewClicked'");
    target.imgReduce = Utils.castView(view, R.id.img_reduce, "field 'imgReduce'", ImageView.class);
    imgReduceClickView = view;
    // DebouncingOnClickListener drops a further tap until the previous one has been handled, and
    // passes the rest to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The spinner gets no listener of its own; it is opened through the llSelect row instead.
    target.spSelect = Utils.findRequiredViewAsType(source, R.id.sp_select, "field 'spSelect'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'byPay' and method 'onViewClicked'");
    target.byPay = Utils.castView(view, R.id.bt_pay, "field 'byPay'", Button.class);
    byPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select, "field 'llSelect' and method 'onViewClicked'");
    target.llSelect = Utils.castView(view, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    llSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_alipay, "field 'btAlipay' and method 'onViewClicked'");
    target.btAlipay = Utils.castView(view, R.id.bt_alipay, "field 'btAlipay'", Button.class);
    btAlipayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_token, "field 'btToken' and method 'onViewClicked'");
    target.btToken = Utils.castView(view, R.id.bt_token, "field 'btToken'", Button.class);
    btTokenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToken = Utils.findRequiredViewAsType(source, R.id.tv_token, "field 'tvToken'", ClearEditText.class);
    target.llToken = Utils.findRequiredViewAsType(source, R.id.ll_token, "field 'llToken'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GetInfoByOpenTimesActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached first, and then each field is set to null so the activity no longer
    // holds its views.
    this.target = null;

    target.tvDeviceCode = null;
    target.tvAgent = null;
    target.imgReduce = null;
    target.tvTime = null;
    target.imgAdd = null;
    target.spSelect = null;
    target.byPay = null;
    target.tip = null;
    target.llSelect = null;
    target.btAlipay = null;
    target.btToken = null;
    target.tvToken = null;
    target.llToken = null;

    // Listeners are removed through the saved views because the activity's own fields were already
    // cleared above.
    imgReduceClickView.setOnClickListener(null);
    imgReduceClickView = null;
    imgAddClickView.setOnClickListener(null);
    imgAddClickView = null;
    byPayClickView.setOnClickListener(null);
    byPayClickView = null;
    llSelectClickView.setOnClickListener(null);
    llSelectClickView = null;
    btAlipayClickView.setOnClickListener(null);
    btAlipayClickView = null;
    btTokenClickView.setOnClickListener(null);
    btTokenClickView = null;
  }
}
