/*
 * ButterKnife binding that routes clicks on tv_read, tv_copy and tv_read2 to the activity's
 * onViewClicked, and assigns only the first two to fields. unbind nulls those fields and removes
 * all three listeners; calling it twice throws IllegalStateException.
 */
package com.draratro.jmd.ui.minibaby;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class Decode96bitNewActivity_ViewBinding implements Unbinder {
  private Decode96bitNewActivity target;

  private View tvReadView;
  private View tvCopyView;
  private View tvRead2View;

  public Decode96bitNewActivity_ViewBinding(Decode96bitNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Decode96bitNewActivity_ViewBinding(final Decode96bitNewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onViewClicked'");
    target.tvRead = Utils.castView(view, R.id.tv_read, "field 'tvRead'", TextView.class);
    tvReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tv_copy' and method 'onViewClicked'");
    target.tv_copy = Utils.castView(view, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_read2 has no activity field; only its click is bound, so it is tracked solely through
    // tvRead2View.
    view = Utils.findRequiredView(source, R.id.tv_read2, "method 'onViewClicked'");
    tvRead2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Decode96bitNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRead = null;
    target.tv_copy = null;

    // Listeners are detached so the views stop calling into the activity after unbinding.
    tvReadView.setOnClickListener(null);
    tvReadView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvRead2View.setOnClickListener(null);
    tvRead2View = null;
  }
}
