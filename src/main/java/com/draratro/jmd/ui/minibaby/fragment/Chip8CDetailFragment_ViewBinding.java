/*
 * Binds Chip8CDetailFragment: four text views looked up by id, plus the chip_copy view, which
 * serves both as a field and as a click source for onViewClicked, and the back icon, which calls
 * onViewClicked1. A missing or mistyped id makes the lookup throw during construction. unbind runs
 * once: it nulls the fragment's fields and detaches both listeners.
 */
package com.draratro.jmd.ui.minibaby.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class Chip8CDetailFragment_ViewBinding implements Unbinder {
  private Chip8CDetailFragment target;

  private View chipCopyView;

  private View backView;

  public Chip8CDetailFragment_ViewBinding(final Chip8CDetailFragment target, View source) {
    this.target = target;

    View view;
    // The layout must hold tv_chip_name, tv_status, tv_id and tv_brand as TextViews. Unlike the
    // 7935 binding, no tv_chip_detail field is bound here.
    target.tvChipName = Utils.findRequiredViewAsType(source, R.id.tv_chip_name, "field 'tvChipName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chip_copy, "field 'chipCopy' and method 'onViewClicked'");
    target.chipCopy = Utils.castView(view, R.id.chip_copy, "field 'chipCopy'", TextView.class);
    chipCopyView = view;
    // Each tap is debounced and wrapped in instrumentation enter and exit calls around the
    // fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);;
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();;
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked1'");
    backView = view;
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
    Chip8CDetailFragment target = this.target;
    // Nulling target right after this check means a second unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChipName = null;
    target.tvStatus = null;
    target.tvId = null;
    target.tvBrand = null;
    target.chipCopy = null;

    // Listeners are removed before their saved references are nulled, because those fields are the
    // only handle left to reach them.
    chipCopyView.setOnClickListener(null);
    chipCopyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
