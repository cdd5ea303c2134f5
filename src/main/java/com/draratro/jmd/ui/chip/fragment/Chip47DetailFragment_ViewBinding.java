package com.draratro.jmd.ui.chip.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.draratro.jmd.widget.ClearEditText;

/**
 * Binds the views of Chip47DetailFragment from its inflated layout and routes every write, lock
 * and read tap to the fragment's single onViewClicked handler; unbind must run once the view goes
 * away so the fragment keeps no views alive.
 */
public class Chip47DetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which doubles as the guard against a second unbind.
   */
  private Chip47DetailFragment target;

  /**
   * The clickable views are held here as well as on the fragment so unbind can still detach their
   * listeners after the fragment's fields have been nulled.
   */
  private View p1WriteView;
  private View p1LockView;
  private View p2WriteView;
  private View p2LockView;
  private View p3WriteView;
  private View p3LockView;
  private View p4WriteView;
  private View p4LockView;
  private View p5WriteView;
  private View p5LockView;
  private View p6WriteView;
  private View p6LockView;
  private View p7WriteView;
  private View p7LockView;
  private View p8WriteView;
  private View p8LockView;
  private View allReadView;

  @UiThread
  public Chip47DetailFragment_ViewBinding(final Chip47DetailFragment target, View source) {
    this.target = target;

    // The eight page fields must be ClearEditText in the layout; a plain TextView under these ids
    // fails the type check here.
    target.tvPage1 = Utils.findRequiredViewAsType(source, R.id.tvPage1, "field 'tvPage1'", ClearEditText.class);
    target.tvPage2 = Utils.findRequiredViewAsType(source, R.id.tvPage2, "field 'tvPage2'", ClearEditText.class);
    target.tvPage3 = Utils.findRequiredViewAsType(source, R.id.tvPage3, "field 'tvPage3'", ClearEditText.class);
    target.tvPage4 = Utils.findRequiredViewAsType(source, R.id.tvPage4, "field 'tvPage4'", ClearEditText.class);
    target.tvPage5 = Utils.findRequiredViewAsType(source, R.id.tvPage5, "field 'tvPage5'", ClearEditText.class);
    target.tvPage6 = Utils.findRequiredViewAsType(source, R.id.tvPage6, "field 'tvPage6'", ClearEditText.class);
    target.tvPage7 = Utils.findRequiredViewAsType(source, R.id.tvPage7, "field 'tvPage7'", ClearEditText.class);
    target.tvPage8 = Utils.findRequiredViewAsType(source, R.id.tvPage8, "field 'tvPage8'", ClearEditText.class);
    target.tvChipName = Utils.findRequiredViewAsType(source, R.id.tvChipName, "field 'tvChipName'", TextView.class);
    target.tvpCfType = Utils.findRequiredViewAsType(source, R.id.tvpCfType, "field 'tvpCfType'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    // The field is tvId but the layout id is tv_id, so renaming either side alone breaks the
    // lookup.
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tvKey, "field 'tvKey'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.tvChipDetail = Utils.findRequiredViewAsType(source, R.id.tvChipDetail, "field 'tvChipDetail'", TextView.class);
    View view;
    // The description string only appears in the error thrown when the view is absent, naming both
    // the field and the click method that needed it.
    view = Utils.findRequiredView(source, R.id.p1Write, "field 'p1Write' and method 'onViewClicked'");
    target.p1Write = Utils.castView(view, R.id.p1Write, "field 'p1Write'", TextView.class);
    p1WriteView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so one press cannot fire the same page action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All sixteen page buttons and allRead share this handler, so it has to tell them apart by
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p1Lock, "field 'p1Lock' and method 'onViewClicked'");
    target.p1Lock = Utils.castView(view, R.id.p1Lock, "field 'p1Lock'", TextView.class);
    p1LockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p2Write, "field 'p2Write' and method 'onViewClicked'");
    target.p2Write = Utils.castView(view, R.id.p2Write, "field 'p2Write'", TextView.class);
    p2WriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p2Lock, "field 'p2Lock' and method 'onViewClicked'");
    target.p2Lock = Utils.castView(view, R.id.p2Lock, "field 'p2Lock'", TextView.class);
    p2LockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p3Write, "field 'p3Write' and method 'onViewClicked'");
    target.p3Write = Utils.castView(view, R.id.p3Write, "field 'p3Write'", TextView.class);
    p3WriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p3Lock, "field 'p3Lock' and method 'onViewClicked'");
    target.p3Lock = Utils.castView(view, R.id.p3Lock, "field 'p3Lock'", TextView.class);
    p3LockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p4Write, "field 'p4Write' and method 'onViewClicked'");
    target.p4Write = Utils.castView(view, R.id.p4Write, "field 'p4Write'", TextView.class);
    p4WriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p4Lock, "field 'p4Lock' and method 'onViewClicked'");
    target.p4Lock = Utils.castView(view, R.id.p4Lock, "field 'p4Lock'", TextView.class);
    p4LockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p5Write, "field 'p5Write' and method 'onViewClicked'");
    target.p5Write = Utils.castView(view, R.id.p5Write, "field 'p5Write'", TextView.class);
    p5WriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p5Lock, "field 'p5Lock' and method 'onViewClicked'");
    target.p5Lock = Utils.castView(view, R.id.p5Lock, "field 'p5Lock'", TextView.class);
    p5LockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p6Write, "field 'p6Write' and method 'onViewClicked'");
    target.p6Write = Utils.castView(view, R.id.p6Write, "field 'p6Write'", TextView.class);
    p6WriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p6Lock, "field 'p6Lock' and method 'onViewClicked'");
    target.p6Lock = Utils.castView(view, R.id.p6Lock, "field 'p6Lock'", TextView.class);
    p6LockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p7Write, "field 'p7Write' and method 'onViewClicked'");
    target.p7Write = Utils.castView(view, R.id.p7Write, "field 'p7Write'", TextView.class);
    p7WriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p7Lock, "field 'p7Lock' and method 'onViewClicked'");
    target.p7Lock = Utils.castView(view, R.id.p7Lock, "field 'p7Lock'", TextView.class);
    p7LockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p8Write, "field 'p8Write' and method 'onViewClicked'");
    target.p8Write = Utils.castView(view, R.id.p8Write, "field 'p8Write'", TextView.class);
    p8WriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p8Lock, "field 'p8Lock' and method 'onViewClicked'");
    target.p8Lock = Utils.castView(view, R.id.p8Lock, "field 'p8Lock'", TextView.class);
    p8LockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // allRead is bound only for its click, with no field on the fragment, so unbind clears its
    // listener but has no target field to null.
    view = Utils.findRequiredView(source, R.id.allRead, "method 'onViewClicked'");
    allReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Chip47DetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a failure partway through still leaves the binding marked as
    // used.
    this.target = null;

    target.tvPage1 = null;
    target.tvPage2 = null;
    target.tvPage3 = null;
    target.tvPage4 = null;
    target.tvPage5 = null;
    target.tvPage6 = null;
    target.tvPage7 = null;
    target.tvPage8 = null;
    target.tvChipName = null;
    target.tvpCfType = null;
    target.tvStatus = null;
    target.tvId = null;
    target.tvKey = null;
    target.tvBrand = null;
    target.tvChipDetail = null;
    target.p1Write = null;
    target.p1Lock = null;
    target.p2Write = null;
    target.p2Lock = null;
    target.p3Write = null;
    target.p3Lock = null;
    target.p4Write = null;
    target.p4Lock = null;
    target.p5Write = null;
    target.p5Lock = null;
    target.p6Write = null;
    target.p6Lock = null;
    target.p7Write = null;
    target.p7Lock = null;
    target.p8Write = null;
    target.p8Lock = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so a view kept
    // alive elsewhere cannot keep the fragment alive with it.
    p1WriteView.setOnClickListener(null);
    p1WriteView = null;
    p1LockView.setOnClickListener(null);
    p1LockView = null;
    p2WriteView.setOnClickListener(null);
    p2WriteView = null;
    p2LockView.setOnClickListener(null);
    p2LockView = null;
    p3WriteView.setOnClickListener(null);
    p3WriteView = null;
    p3LockView.setOnClickListener(null);
    p3LockView = null;
    p4WriteView.setOnClickListener(null);
    p4WriteView = null;
    p4LockView.setOnClickListener(null);
    p4LockView = null;
    p5WriteView.setOnClickListener(null);
    p5WriteView = null;
    p5LockView.setOnClickListener(null);
    p5LockView = null;
    p6WriteView.setOnClickListener(null);
    p6WriteView = null;
    p6LockView.setOnClickListener(null);
    p6LockView = null;
    p7WriteView.setOnClickListener(null);
    p7WriteView = null;
    p7LockView.setOnClickListener(null);
    p7LockView = null;
    p8WriteView.setOnClickListener(null);
    p8WriteView = null;
    p8LockView.setOnClickListener(null);
    p8LockView = null;
    allReadView.setOnClickListener(null);
    allReadView = null;
  }
}
