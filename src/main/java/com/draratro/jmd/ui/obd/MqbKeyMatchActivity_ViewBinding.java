/*
 * Binds the activity's layout views to its fields and sends the clicks of six buttons to one
 * handler, and later undoes that binding. The constructor looks up each id under the source view
 * and stores the result in a field of the target activity. For each button it also keeps the view
 * in a private field and attaches a listener that calls target.onViewClicked with the clicked
 * view. unbind reverses all of this and may run only once; a second call throws.
 */
package com.draratro.jmd.ui.obd;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class MqbKeyMatchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind reads it as null to detect a repeated
   * call.
   */
  private MqbKeyMatchActivity target;

  /**
   * These six keep the button views, not the activity's fields, so unbind can still detach their
   * listeners after it has nulled the activity's fields.
   */
  private View btGetMeterView;
  private View btRefreshMeterView;
  private View btGetDataView;
  private View btWirteDataView;
  private View btCreatKeyView;
  private View btStudioKeyView;

  public MqbKeyMatchActivity_ViewBinding(MqbKeyMatchActivity target) {
    // With no explicit root, the window's decor view is searched, so every id must be in the
    // activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  public MqbKeyMatchActivity_ViewBinding(final MqbKeyMatchActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookup fails with the quoted description if the id is missing or the
    // view is not a TextView, so a layout change shows up at bind time, not as a later null.
    target.tvMeterCode = Utils.findRequiredViewAsType(source, R.id.tvMeterCode, "field 'tvMeterCode'", TextView.class);
    target.tvMeterType = Utils.findRequiredViewAsType(source, R.id.tvMeterType, "field 'tvMeterType'", TextView.class);
    target.tvMeterVersion = Utils.findRequiredViewAsType(source, R.id.tvMeterVersion, "field 'tvMeterVersion'", TextView.class);
    target.tvCarCode1 = Utils.findRequiredViewAsType(source, R.id.tvCarCode1, "field 'tvCarCode1'", TextView.class);
    // Reused for each button: it holds the raw view long enough to cast it, store it and attach
    // its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.bt_get_meter, "field 'btGetMeter' and method 'onViewClicked'");
    target.btGetMeter = Utils.castView(view, R.id.bt_get_meter, "field 'btGetMeter'", TextView.class);
    btGetMeterView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a quick
    // double tap reaches onViewClicked once; the handler must tell buttons apart through v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_refresh_meter, "field 'btRefreshMeter' and method 'onViewClicked'");
    target.btRefreshMeter = Utils.castView(view, R.id.bt_refresh_meter, "field 'btRefreshMeter'", TextView.class);
    btRefreshMeterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These plain text views get no listener and so need no private field for unbind.
    target.tvCsCode = Utils.findRequiredViewAsType(source, R.id.tvCsCode, "field 'tvCsCode'", TextView.class);
    target.tvCarCode2 = Utils.findRequiredViewAsType(source, R.id.tvCarCode2, "field 'tvCarCode2'", TextView.class);
    target.tvKey1 = Utils.findRequiredViewAsType(source, R.id.tvKey1, "field 'tvKey1'", TextView.class);
    target.tvKey2 = Utils.findRequiredViewAsType(source, R.id.tvKey2, "field 'tvKey2'", TextView.class);
    target.tvKey3 = Utils.findRequiredViewAsType(source, R.id.tvKey3, "field 'tvKey3'", TextView.class);
    target.tvKey4 = Utils.findRequiredViewAsType(source, R.id.tvKey4, "field 'tvKey4'", TextView.class);
    target.tvKey5 = Utils.findRequiredViewAsType(source, R.id.tvKey5, "field 'tvKey5'", TextView.class);
    target.tvKey6 = Utils.findRequiredViewAsType(source, R.id.tvKey6, "field 'tvKey6'", TextView.class);
    target.tvKey7 = Utils.findRequiredViewAsType(source, R.id.tvKey7, "field 'tvKey7'", TextView.class);
    target.tvKey8 = Utils.findRequiredViewAsType(source, R.id.tvKey8, "field 'tvKey8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_get_data, "field 'btGetData' and method 'onViewClicked'");
    target.btGetData = Utils.castView(view, R.id.bt_get_data, "field 'btGetData'", TextView.class);
    btGetDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_wirte_data, "field 'btWirteData' and method 'onViewClicked'");
    target.btWirteData = Utils.castView(view, R.id.bt_wirte_data, "field 'btWirteData'", TextView.class);
    btWirteDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_creat_key, "field 'btCreatKey' and method 'onViewClicked'");
    target.btCreatKey = Utils.castView(view, R.id.bt_creat_key, "field 'btCreatKey'", TextView.class);
    btCreatKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_studio_key, "field 'btStudioKey' and method 'onViewClicked'");
    target.btStudioKey = Utils.castView(view, R.id.bt_studio_key, "field 'btStudioKey'", TextView.class);
    btStudioKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last lookup; if it fails, the listeners set above stay attached to views of a half-bound
    // activity.
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
  }

  @Override
  public void unbind() {
    MqbKeyMatchActivity target = this.target;
    // The check runs before anything is cleared, so a second call changes nothing before it
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets its views be collected even if the activity object
    // outlives them.
    target.tvMeterCode = null;
    target.tvMeterType = null;
    target.tvMeterVersion = null;
    target.tvCarCode1 = null;
    target.btGetMeter = null;
    target.btRefreshMeter = null;
    target.tvCsCode = null;
    target.tvCarCode2 = null;
    target.tvKey1 = null;
    target.tvKey2 = null;
    target.tvKey3 = null;
    target.tvKey4 = null;
    target.tvKey5 = null;
    target.tvKey6 = null;
    target.tvKey7 = null;
    target.tvKey8 = null;
    target.btGetData = null;
    target.btWirteData = null;
    target.btCreatKey = null;
    target.btStudioKey = null;
    target.tip = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener's captured target.
    btGetMeterView.setOnClickListener(null);
    btGetMeterView = null;
    btRefreshMeterView.setOnClickListener(null);
    btRefreshMeterView = null;
    btGetDataView.setOnClickListener(null);
    btGetDataView = null;
    btWirteDataView.setOnClickListener(null);
    btWirteDataView = null;
    btCreatKeyView.setOnClickListener(null);
    btCreatKeyView = null;
    btStudioKeyView.setOnClickListener(null);
    btStudioKeyView = null;
  }
}
