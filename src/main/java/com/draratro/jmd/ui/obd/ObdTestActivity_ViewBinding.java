/*
 * Binds ObdTestActivity's view fields to views looked up by id under a root view, and routes
 * clicks on three of them to the activity's onViewClicked. The constructor fills every field in
 * one pass using ButterKnife's Utils helpers, which throw if an id is missing or the view has the
 * wrong type, so a layout change surfaces when the activity binds. The three clickable views are
 * also kept in private fields so unbind can detach their listeners. unbind nulls the target's
 * fields and listeners and may run only once; a second call throws.
 */
package com.draratro.jmd.ui.obd;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.common.commonwidget.NormalTitleBar;
import com.draratro.jmd.R;
import com.draratro.jmd.widget.MySpinner;

public class ObdTestActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind, so a null value means the bindings
   * were already cleared.
   */
  private ObdTestActivity target;

  /**
   * The same view as target.button3, kept here so unbind can remove its click listener after the
   * target's field is nulled.
   */
  private View view7f090103;

  private View view7f0900d5;

  private View view7f0900d6;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window; the
   * activity's content must already be set when this runs.
   */
  public ObdTestActivity_ViewBinding(ObdTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because the anonymous click listeners below capture it and call
   * back into it.
   */
  public ObdTestActivity_ViewBinding(final ObdTestActivity target, View source) {
    this.target = target;

    View view;
    target.tvFunc = Utils.findRequiredViewAsType(source, R.id.tv_func, "field 'tvFunc'", TextView.class);
    target.spSelect = Utils.findRequiredViewAsType(source, R.id.sp_select, "field 'spSelect'", MySpinner.class);
    target.llSelectFuc = Utils.findRequiredViewAsType(source, R.id.ll_select_fuc, "field 'llSelectFuc'", LinearLayout.class);
    target.tvChir = Utils.findRequiredViewAsType(source, R.id.tv_chir, "field 'tvChir'", TextView.class);
    target.spSelectChir = Utils.findRequiredViewAsType(source, R.id.sp_select_chir, "field 'spSelectChir'", MySpinner.class);
    target.llSelectChir = Utils.findRequiredViewAsType(source, R.id.ll_select_chir, "field 'llSelectChir'", LinearLayout.class);
    // The description names both the field and the click method; ButterKnife puts it in the
    // exception message when the view is not found.
    view = Utils.findRequiredView(source, R.id.button3, "field 'button3' and method 'onViewClicked'");
    target.button3 = Utils.castView(view, R.id.button3, "field 'button3'", TextView.class);
    view7f090103 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_get_data1, "field 'bt_get_data1' and method 'onViewClicked'");
    target.bt_get_data1 = Utils.castView(view, R.id.bt_get_data1, "field 'bt_get_data1'", TextView.class);
    view7f0900d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_get_data2, "field 'bt_get_data2' and method 'onViewClicked'");
    target.bt_get_data2 = Utils.castView(view, R.id.bt_get_data2, "field 'bt_get_data2'", TextView.class);
    view7f0900d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view behind send_ed is bound as a TextView, so the field must be declared with a type
    // assignable from TextView.
    target.sendEd = Utils.findRequiredViewAsType(source, R.id.send_ed, "field 'sendEd'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.rbtnBmusicOpen = Utils.findRequiredViewAsType(source, R.id.rbtn_bmusic_open, "field 'rbtnBmusicOpen'", RadioButton.class);
    target.rbtnBmusicClose = Utils.findRequiredViewAsType(source, R.id.rbtn_bmusic_close, "field 'rbtnBmusicClose'", RadioButton.class);
    target.rbtnBmusic = Utils.findRequiredViewAsType(source, R.id.rbtn_bmusic, "field 'rbtnBmusic'", RadioGroup.class);
    target.llsend = Utils.findRequiredViewAsType(source, R.id.llsend, "field 'llsend'", LinearLayout.class);
    target.etFunc = Utils.findRequiredViewAsType(source, R.id.et_func, "field 'etFunc'", EditText.class);
    target.edChir = Utils.findRequiredViewAsType(source, R.id.ed_chir, "field 'edChir'", EditText.class);
    target.ed_step = Utils.findRequiredViewAsType(source, R.id.ed_step, "field 'ed_step'", EditText.class);
    target.llinput = Utils.findRequiredViewAsType(source, R.id.llinput, "field 'llinput'", LinearLayout.class);
    // The id ntb is bound to the field ntbTitle; the field and id names differ.
    target.ntbTitle = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntbTitle'", NormalTitleBar.class);
  }

  @Override
  public void unbind() {
    ObdTestActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the nulled click views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeat call hits the guard above.
    this.target = null;

    target.tvFunc = null;
    target.spSelect = null;
    target.llSelectFuc = null;
    target.tvChir = null;
    target.spSelectChir = null;
    target.llSelectChir = null;
    target.button3 = null;
    target.bt_get_data1 = null;
    target.bt_get_data2 = null;
    target.sendEd = null;
    target.tv2 = null;
    target.rbtnBmusicOpen = null;
    target.rbtnBmusicClose = null;
    target.rbtnBmusic = null;
    target.llsend = null;
    target.etFunc = null;
    target.edChir = null;
    target.ed_step = null;
    target.llinput = null;
    target.ntbTitle = null;

    // Removing the listeners drops the anonymous objects that capture the activity, so the views
    // no longer keep it reachable.
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
  }
}
