/*
 * Binds Chip73DetailFragment's four text views from the inflated layout and wires the back icon to
 * onViewClicked1. unbind reverses this exactly once. The chip_copy view is bound as a field only
 * and gets no click handler.
 */
package com.draratro.jmd.ui.minibaby.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class Chip73DetailFragment_ViewBinding implements Unbinder {
  private Chip73DetailFragment target;

  private View backView;

  public Chip73DetailFragment_ViewBinding(final Chip73DetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not a TextView, so the layout must
    // contain all four.
    target.tvChipName = Utils.findRequiredViewAsType(source, R.id.tv_chip_name, "field 'tvChipName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.chipCopy = Utils.findRequiredViewAsType(source, R.id.chip_copy, "field 'chipCopy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked1'");
    backView = view;
    // The listener captures the final target, so it has to be detached in unbind. The debouncing
    // drops rapid repeat taps, and the instrumentation calls bracket the fragment call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);;
        target.onViewClicked1();
        NBSActionInstrumentation.onClickEventExit();;
      }
    });
  }

  @Override
  public void unbind() {
    Chip73DetailFragment target = this.target;
    // Because target is nulled before anything else, a repeat call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChipName = null;
    target.tvStatus = null;
    target.tvId = null;
    target.chipCopy = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
