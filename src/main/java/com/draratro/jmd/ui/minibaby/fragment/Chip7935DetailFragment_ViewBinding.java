/*
 * Binds Chip7935DetailFragment's views: six text views looked up by id, with chip_copy both stored
 * as a field and wired to onViewClicked, and the back icon wired to onViewClicked1. Every lookup
 * throws if the id is absent or the view is not a TextView, so the layout must contain all of
 * them. unbind clears the fields and both listeners once, and a second call throws.
 */
package com.draratro.jmd.ui.minibaby.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class Chip7935DetailFragment_ViewBinding implements Unbinder {
  private Chip7935DetailFragment target;

  private View chipCopyView;

  private View backView;

  public Chip7935DetailFragment_ViewBinding(final Chip7935DetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvChipName = Utils.findRequiredViewAsType(source, R.id.tv_chip_name, "field 'tvChipName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    // chip_copy is fetched as a plain View first, so one reference serves the field cast, the
    // listener and the later removal in unbind.
    view = Utils.findRequiredView(source, R.id.chip_copy, "field 'chipCopy' and method 'onViewClicked'");
    target.chipCopy = Utils.castView(view, R.id.chip_copy, "field 'chipCopy'", TextView.class);
    chipCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);;
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();;
      }
    });
    // tvChipDetail is bound as a field only, with no listener, even though it is looked up after
    // the chip_copy click wiring.
    target.tvChipDetail = Utils.findRequiredViewAsType(source, R.id.tv_chip_detail, "field 'tvChipDetail'", TextView.class);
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
    Chip7935DetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the guard above fire on any repeat call.
    this.target = null;

    target.tvChipName = null;
    target.tvStatus = null;
    target.tvId = null;
    target.tvBrand = null;
    target.chipCopy = null;
    target.tvChipDetail = null;

    // Both listeners hold the final target, so removing them stops the views from keeping the
    // fragment reachable after unbinding.
    chipCopyView.setOnClickListener(null);
    chipCopyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
