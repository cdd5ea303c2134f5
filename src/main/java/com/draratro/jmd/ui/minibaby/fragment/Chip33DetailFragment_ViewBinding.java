package com.draratro.jmd.ui.minibaby.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Binds the views of Chip33DetailFragment and wires the copy and back clicks; this screen has no
 * status or support-chip views.
 */
public class Chip33DetailFragment_ViewBinding implements Unbinder {
  private Chip33DetailFragment target;

  private View chipCopyView;

  private View backView;

  public Chip33DetailFragment_ViewBinding(final Chip33DetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvChipName = Utils.findRequiredViewAsType(source, R.id.tv_chip_name, "field 'tvChipName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvChipDetail = Utils.findRequiredViewAsType(source, R.id.tv_chip_detail, "field 'tvChipDetail'", TextView.class);
    // The chip_copy view is stored both as a field and in chipCopyView, so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.chip_copy, "field 'chipCopy' and method 'onViewClicked'");
    target.chipCopy = Utils.castView(view, R.id.chip_copy, "field 'chipCopy'", TextView.class);
    chipCopyView = view;
    // The debounced listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked();
          NBSActionInstrumentation.onClickEventExit();
        }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked1'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked1();
          NBSActionInstrumentation.onClickEventExit();
        }
    });
  }

  @Override
  public void unbind() {
    Chip33DetailFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChipName = null;
    target.tvId = null;
    target.tvChipDetail = null;
    target.chipCopy = null;

    // Listeners are removed before the view references are dropped.
    chipCopyView.setOnClickListener(null);
    chipCopyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
