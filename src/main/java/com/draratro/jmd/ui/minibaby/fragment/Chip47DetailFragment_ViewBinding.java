/*
 * Wires the chip detail fragment to its inflated layout and forwards its clicks to the fragment.
 * The constructor looks up each required view in the source tree, casts it, and stores it in a
 * field of the target fragment. It registers one debounced listener per clickable view, and all of
 * them call the fragment's single onViewClicked handler. unbind() reverses this by clearing every
 * target field and detaching every listener. It must be called at most once, after the
 * constructor, and normally when the fragment's view is destroyed.
 */
package com.draratro.jmd.ui.minibaby.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.draratro.jmd.widget.keyboard.KeyboardEditText;

/**
 * Holds the fragment and the twelve clickable views between construction and unbind(), so the
 * listeners can be removed later even for views the fragment keeps no field for.
 */
public class Chip47DetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses a null value to detect a second call.
   */
  private Chip47DetailFragment target;

  /**
   * Each clickable view is kept here only so unbind() can detach its listener; the fragment gets
   * its own reference separately through castView where it has a field.
   */
  private View p1WriteView;
  private View p2WriteView;
  private View p3WriteView;
  private View p4WriteView;
  private View p5WriteView;
  private View p6WriteView;
  private View p7WriteView;
  private View p8WriteView;
  private View chipCopyView;
  private View btChipEditView;
  private View btBackView;
  private View allReadView;

  /**
   * Runs the lookups in a fixed sequence, and the first required view that the source lacks or
   * that has the wrong type aborts construction with an exception. The fragment may then be left
   * with only the earlier fields set.
   */
  public Chip47DetailFragment_ViewBinding(final Chip47DetailFragment target, View source) {
    this.target = target;

    // The eight page fields use the custom KeyboardEditText type, so the layout entries for
    // tvPage1..tvPage8 must be that class or a subclass, or the cast check fails.
    target.tvPage1 = Utils.findRequiredViewAsType(source, R.id.tvPage1, "field 'tvPage1'", KeyboardEditText.class);
    target.tvPage2 = Utils.findRequiredViewAsType(source, R.id.tvPage2, "field 'tvPage2'", KeyboardEditText.class);
    target.tvPage3 = Utils.findRequiredViewAsType(source, R.id.tvPage3, "field 'tvPage3'", KeyboardEditText.class);
    target.tvPage4 = Utils.findRequiredViewAsType(source, R.id.tvPage4, "field 'tvPage4'", KeyboardEditText.class);
    target.tvPage5 = Utils.findRequiredViewAsType(source, R.id.tvPage5, "field 'tvPage5'", KeyboardEditText.class);
    target.tvPage6 = Utils.findRequiredViewAsType(source, R.id.tvPage6, "field 'tvPage6'", KeyboardEditText.class);
    target.tvPage7 = Utils.findRequiredViewAsType(source, R.id.tvPage7, "field 'tvPage7'", KeyboardEditText.class);
    target.tvPage8 = Utils.findRequiredViewAsType(source, R.id.tvPage8, "field 'tvPage8'", KeyboardEditText.class);
    target.tvChipName = Utils.findRequiredViewAsType(source, R.id.tvChipName, "field 'tvChipName'", TextView.class);
    target.tvPcfType = Utils.findRequiredViewAsType(source, R.id.tvPcfType, "field 'tvPcfType'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    // The resource id tv_id and the field name tvId differ, and the quoted description uses the
    // field name so that a failure message points at the fragment field.
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvKey1 = Utils.findRequiredViewAsType(source, R.id.tvKey1, "field 'tvKey1'", TextView.class);
    target.tvKey2 = Utils.findRequiredViewAsType(source, R.id.tvKey2, "field 'tvKey2'", TextView.class);
    target.tvKey3 = Utils.findRequiredViewAsType(source, R.id.tvKey3, "field 'tvKey3'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.tvChipDetail = Utils.findRequiredViewAsType(source, R.id.tvChipDetail, "field 'tvChipDetail'", TextView.class);
    // One local variable is reused for every clickable view; the view is copied into its own field
    // before the next lookup overwrites it.
    View view;
    // findRequiredView throws if the id is absent, and the description names both the field and
    // the handler so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.p1Write, "field 'p1Write' and method 'onViewClicked'");
    // castView only checks and casts the view already found, so p1Write and p1WriteView refer to
    // the same object.
    target.p1Write = Utils.castView(view, R.id.p1Write, "field 'p1Write'", TextView.class);
    p1WriteView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread
    // re-enables it, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler receives the clicked view for all twelve buttons, so the fragment must
        // tell them apart by the view's id.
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
    view = Utils.findRequiredView(source, R.id.p3Write, "field 'p3Write' and method 'onViewClicked'");
    target.p3Write = Utils.castView(view, R.id.p3Write, "field 'p3Write'", TextView.class);
    p3WriteView = view;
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
    view = Utils.findRequiredView(source, R.id.p5Write, "field 'p5Write' and method 'onViewClicked'");
    target.p5Write = Utils.castView(view, R.id.p5Write, "field 'p5Write'", TextView.class);
    p5WriteView = view;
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
    view = Utils.findRequiredView(source, R.id.p7Write, "field 'p7Write' and method 'onViewClicked'");
    target.p7Write = Utils.castView(view, R.id.p7Write, "field 'p7Write'", TextView.class);
    p7WriteView = view;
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
    view = Utils.findRequiredView(source, R.id.chip_copy, "field 'chipCopy' and method 'onViewClicked'");
    target.chipCopy = Utils.castView(view, R.id.chip_copy, "field 'chipCopy'", TextView.class);
    chipCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lock images are bound only for pages 2 through 8, so the fragment has seven of these fields.
    target.p2LockImg = Utils.findRequiredViewAsType(source, R.id.p2LockImg, "field 'p2LockImg'", ImageView.class);
    target.p3LockImg = Utils.findRequiredViewAsType(source, R.id.p3LockImg, "field 'p3LockImg'", ImageView.class);
    target.p4LockImg = Utils.findRequiredViewAsType(source, R.id.p4LockImg, "field 'p4LockImg'", ImageView.class);
    target.p5LockImg = Utils.findRequiredViewAsType(source, R.id.p5LockImg, "field 'p5LockImg'", ImageView.class);
    target.p6LockImg = Utils.findRequiredViewAsType(source, R.id.p6LockImg, "field 'p6LockImg'", ImageView.class);
    target.p7LockImg = Utils.findRequiredViewAsType(source, R.id.p7LockImg, "field 'p7LockImg'", ImageView.class);
    target.p8LockImg = Utils.findRequiredViewAsType(source, R.id.p8LockImg, "field 'p8LockImg'", ImageView.class);
    // The layout id ll_edit maps to the field llChipEdit; renaming either side requires changing
    // this line.
    target.llChipEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llChipEdit'", LinearLayout.class);
    target.llChipDetail = Utils.findRequiredViewAsType(source, R.id.llChipDetail, "field 'llChipDetail'", LinearLayout.class);
    target.imgChipType = Utils.findRequiredViewAsType(source, R.id.imgChipType, "field 'imgChipType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btChipEdit, "field 'btChipEdit' and method 'onViewClicked'");
    target.btChipEdit = Utils.castView(view, R.id.btChipEdit, "field 'btChipEdit'", TextView.class);
    btChipEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_back has no fragment field, so only the handler is wired and the view is kept just in
    // btBackView for later cleanup.
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onViewClicked'");
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // allRead is handled the same way as bt_back, listener only, with no field in the fragment.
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
  public void unbind() {
    Chip47DetailFragment target = this.target;
    // Makes a second unbind() fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared first, so after this call the binding no longer holds
    // the fragment.
    this.target = null;

    // After this point, any fragment code that touches these fields, for example in a late
    // callback, will hit a null reference.
    target.tvPage1 = null;
    target.tvPage2 = null;
    target.tvPage3 = null;
    target.tvPage4 = null;
    target.tvPage5 = null;
    target.tvPage6 = null;
    target.tvPage7 = null;
    target.tvPage8 = null;
    target.tvChipName = null;
    target.tvPcfType = null;
    target.tvStatus = null;
    target.tvId = null;
    target.tvKey1 = null;
    target.tvKey2 = null;
    target.tvKey3 = null;
    target.tvBrand = null;
    target.tvChipDetail = null;
    target.p1Write = null;
    target.p2Write = null;
    target.p3Write = null;
    target.p4Write = null;
    target.p5Write = null;
    target.p6Write = null;
    target.p7Write = null;
    target.p8Write = null;
    target.chipCopy = null;
    target.p2LockImg = null;
    target.p3LockImg = null;
    target.p4LockImg = null;
    target.p5LockImg = null;
    target.p6LockImg = null;
    target.p7LockImg = null;
    target.p8LockImg = null;
    target.llChipEdit = null;
    target.llChipDetail = null;
    target.imgChipType = null;
    target.btChipEdit = null;

    // Removing the listener matters because the anonymous listener captures the fragment; leaving
    // it attached would keep the fragment reachable from the view.
    p1WriteView.setOnClickListener(null);
    p1WriteView = null;
    p2WriteView.setOnClickListener(null);
    p2WriteView = null;
    p3WriteView.setOnClickListener(null);
    p3WriteView = null;
    p4WriteView.setOnClickListener(null);
    p4WriteView = null;
    p5WriteView.setOnClickListener(null);
    p5WriteView = null;
    p6WriteView.setOnClickListener(null);
    p6WriteView = null;
    p7WriteView.setOnClickListener(null);
    p7WriteView = null;
    p8WriteView.setOnClickListener(null);
    p8WriteView = null;
    chipCopyView.setOnClickListener(null);
    chipCopyView = null;
    btChipEditView.setOnClickListener(null);
    btChipEditView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
    allReadView.setOnClickListener(null);
    allReadView = null;
  }
}
