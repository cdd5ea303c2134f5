package com.draratro.jmd.ui.minibaby.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Looks up the views of Chip11DetailFragment by id and wires the copy and back click handlers;
 * unbind undoes this.
 */
public class Chip11DetailFragment_ViewBinding implements Unbinder {
  private Chip11DetailFragment target;

  private View chipCopyView;

  private View backView;

  public Chip11DetailFragment_ViewBinding(final Chip11DetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvChipName = Utils.findRequiredViewAsType(source, R.id.tv_chip_name, "field 'tvChipName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvChipDetail = Utils.findRequiredViewAsType(source, R.id.tv_chip_detail, "field 'tvChipDetail'", TextView.class);
    // chip_copy serves as both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.chip_copy, "field 'chipCopy' and method 'onViewClicked'");
    target.chipCopy = Utils.castView(view, R.id.chip_copy, "field 'chipCopy'", TextView.class);
    chipCopyView = view;
    // DebouncingOnClickListener drops repeat clicks that come close together, so a double tap
    // starts one copy request only.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked();
          NBSActionInstrumentation.onClickEventExit();
        }
    });
    target.tvSupportChip = Utils.findRequiredViewAsType(source, R.id.tv_support_chip, "field 'tvSupportChip'", TextView.class);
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
    Chip11DetailFragment target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChipName = null;
    target.tvId = null;
    target.tvStatus = null;
    target.tvChipDetail = null;
    target.chipCopy = null;
    target.tvSupportChip = null;

    // Clearing the listeners removes the last references the views hold to the fragment.
    chipCopyView.setOnClickListener(null);
    chipCopyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
