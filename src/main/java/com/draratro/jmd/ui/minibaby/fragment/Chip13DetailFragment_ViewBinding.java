package com.draratro.jmd.ui.minibaby.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Binds the views of Chip13DetailFragment, including tvpCfType and tvImmo, which the other chip
 * screens do not have, and wires the copy and back clicks.
 */
public class Chip13DetailFragment_ViewBinding implements Unbinder {
  private Chip13DetailFragment target;

  private View chipCopyView;

  private View backView;

  public Chip13DetailFragment_ViewBinding(final Chip13DetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvChipName = Utils.findRequiredViewAsType(source, R.id.tv_chip_name, "field 'tvChipName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvChipDetail = Utils.findRequiredViewAsType(source, R.id.tv_chip_detail, "field 'tvChipDetail'", TextView.class);
    target.tvpCfType = Utils.findRequiredViewAsType(source, R.id.tvp_cf_type, "field 'tvpCfType'", TextView.class);
    // A missing chip_copy view in the layout fails at bind time, so the field is never left null
    // while bound.
    view = Utils.findRequiredView(source, R.id.chip_copy, "field 'chipCopy' and method 'onViewClicked'");
    target.chipCopy = Utils.castView(view, R.id.chip_copy, "field 'chipCopy'", TextView.class);
    chipCopyView = view;
    // The debounce stops rapid taps from repeating the copy action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onViewClicked();
          NBSActionInstrumentation.onClickEventExit();
        }
    });
    target.tvImmo = Utils.findRequiredViewAsType(source, R.id.tv_immo, "field 'tvImmo'", TextView.class);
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
    Chip13DetailFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChipName = null;
    target.tvId = null;
    target.tvChipDetail = null;
    target.tvpCfType = null;
    target.chipCopy = null;
    target.tvImmo = null;

    // The listeners are cleared so the click handlers no longer reach the fragment after unbind.
    chipCopyView.setOnClickListener(null);
    chipCopyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
