package com.draratro.jmd.ui.obd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

/**
 * Binds the views and the four click handlers of ReadTheftDataActivity. Every view bound here is
 * cleared again in unbind().
 */
public class ReadTheftDataActivity_ViewBinding implements Unbinder {
  private ReadTheftDataActivity target;

  @UiThread
  public ReadTheftDataActivity_ViewBinding(ReadTheftDataActivity target, View source) {
    this.target = target;

    // Missing ids or wrong view types throw at bind time through findRequiredViewAsType.
    target.tvMeterCode = Utils.findRequiredViewAsType(source, R.id.tv_meter_code, "field 'tvMeterCode'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCarCode = Utils.findRequiredViewAsType(source, R.id.tv_car_code, "field 'tvCarCode'", TextView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tvCarInfo'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvKey1 = Utils.findRequiredViewAsType(source, R.id.tv_key1, "field 'tvKey1'", TextView.class);
    target.tvKey2 = Utils.findRequiredViewAsType(source, R.id.tv_key2, "field 'tvKey2'", TextView.class);
    target.tvKey3 = Utils.findRequiredViewAsType(source, R.id.tv_key3, "field 'tvKey3'", TextView.class);
    target.tvKey4 = Utils.findRequiredViewAsType(source, R.id.tv_key4, "field 'tvKey4'", TextView.class);
    target.tvKey5 = Utils.findRequiredViewAsType(source, R.id.tv_key5, "field 'tvKey5'", TextView.class);
    target.tvKey6 = Utils.findRequiredViewAsType(source, R.id.tv_key6, "field 'tvKey6'", TextView.class);
    target.tvKey7 = Utils.findRequiredViewAsType(source, R.id.tv_key7, "field 'tvKey7'", TextView.class);
    target.tvKey8 = Utils.findRequiredViewAsType(source, R.id.tv_key8, "field 'tvKey8'", TextView.class);
    // The same local view is reused for each clickable button. Each one is also stored in a field
    // so its listener can be removed in unbind().
    View view;
    view = Utils.findRequiredView(source, R.id.bt_get_data, "field 'btGetData' and method 'onViewClicked'");
    target.btGetData = Utils.castView(view, R.id.bt_get_data, "field 'btGetData'", TextView.class);
    getDataView = view;
    // The listener keeps references to this binding and to the activity until unbind() sets it to
    // null.
    view.setOnClickListener(new ReadTheftGetDataListener(this,target));
    view = Utils.findRequiredView(source, R.id.bt_creat_key, "field 'btCreatKey' and method 'onViewClicked'");
    target.btCreatKey = Utils.castView(view, R.id.bt_creat_key, "field 'btCreatKey'", TextView.class);
    createKeyView = view;
    view.setOnClickListener(new ReadTheftCreateKeyListener(this,target));
    view = Utils.findRequiredView(source, R.id.bt_studio_key, "field 'btStudioKey' and method 'onViewClicked'");
    target.btStudioKey = Utils.castView(view, R.id.bt_studio_key, "field 'btStudioKey'", TextView.class);
    studyKeyView = view;
    view.setOnClickListener(new ReadTheftStudioKeyListener(this,target));
    view = Utils.findRequiredView(source, R.id.bt_line_model, "field 'bt_line_model' and method 'onViewClicked'");
    target.bt_line_model = Utils.castView(view, R.id.bt_line_model, "field 'bt_line_model'", TextView.class);
    lineModelView = view;
    view.setOnClickListener(new ReadTheftLineModelListener(this,target));
  }

  /**
   * Works only once per binding. Calling it again throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReadTheftDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the activity's views, so a later call is detected even if
    // clearing the views fails.
    this.target = null;

    target.tvMeterCode = null;
    target.tvType = null;
    target.tvCarCode = null;
    target.tvCarInfo = null;
    target.llInfo = null;
    target.tvKey1 = null;
    target.tvKey2 = null;
    target.tvKey3 = null;
    target.tvKey4 = null;
    target.tvKey5 = null;
    target.tvKey6 = null;
    target.tvKey7 = null;
    target.tvKey8 = null;
    target.btGetData = null;
    target.btCreatKey = null;
    target.btStudioKey = null;
    target.bt_line_model = null;

    // Detaching each listener drops its reference to the activity, which lets the activity be
    // collected after it is destroyed.
    getDataView.setOnClickListener(null);
    getDataView = null;
    createKeyView.setOnClickListener(null);
    createKeyView = null;
    studyKeyView.setOnClickListener(null);
    studyKeyView = null;
    lineModelView.setOnClickListener(null);
    lineModelView = null;
  }

  private View getDataView;
  private View createKeyView;
  private View studyKeyView;
  private View lineModelView;
}
