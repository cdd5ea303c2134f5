package com.draratro.jmd.ui.minibaby;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class AssistFunListActivity_ViewBinding implements Unbinder {
  private AssistFunListActivity target;

  private View view2131296968;

  private View view2131296969;

  private View view2131296970;

  private View view2131297061;

  private View view2131297035;

  public AssistFunListActivity_ViewBinding(AssistFunListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssistFunListActivity_ViewBinding(final AssistFunListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_audi4, "method 'onViewClicked'");
    view2131296968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audi5, "method 'onViewClicked'");
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audi8e, "method 'onViewClicked'");
    view2131296970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online, "method 'onViewClicked'");
    view2131297061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'onViewClicked'");
    view2131297035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296968.setOnClickListener(null);
    view2131296968 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
  }
}
