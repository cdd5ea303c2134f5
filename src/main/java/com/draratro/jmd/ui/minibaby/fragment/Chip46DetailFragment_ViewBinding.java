/*
 * Connects a Chip46DetailFragment to its inflated layout. The constructor finds each view by
 * resource id under the given root, stores it in the matching fragment field and attaches click
 * listeners, and unbind reverses all of that. Every clickable view forwards its clicks to the same
 * fragment.onViewClicked method, including one view that has no fragment field. The private View
 * fields keep the clickable views reachable after the fragment's fields are cleared, so their
 * listeners can still be detached. The constructor runs once, and unbind may then run only once.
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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Implements ButterKnife's Unbinder, so a caller holding only that interface can release every
 * binding made here with one unbind call.
 */
public class Chip46DetailFragment_ViewBinding implements Unbinder {
  /**
   * Target of all bindings. It is set in the constructor and nulled by unbind, where a null value
   * marks the bindings as already cleared.
   */
  private Chip46DetailFragment fragment;

  /**
   * Each clickable view is also kept here as a plain View, separate from the typed fragment field,
   * so unbind can still remove its listener after nulling that field.
   */
  private View p1WriteView;

  private View p2WriteView;

  private View p3WriteView;

  private View p4WriteView;

  private View p5WriteView;

  private View p6WriteView;

  private View p7WriteView;

  private View p8WriteView;

  private View changeModelView;

  private View chipCopyView;

  private View chipWriteView;

  private View allReadView;

  private View btChipEditView;

  /**
   * The only reference to the click_target view. It has a listener but no fragment field, so
   * without this field unbind could not reach it.
   */
  private View clickTargetView;

  /**
   * The fragment parameter is final because every anonymous listener below captures it directly.
   * The listeners call the fragment passed here, not this.fragment, and keep it reachable until
   * unbind detaches them. All ids are searched under the view argument.
   */
  public Chip46DetailFragment_ViewBinding(final Chip46DetailFragment fragment, View view) {
    this.fragment = fragment;

    // Scratch reference reused for each clickable view, between its lookup, its cast into the
    // fragment field and its storage in the matching View field.
    View view1;
    // When the id is absent from the layout, or the view is not of the given class, this fails
    // with an IllegalStateException whose message includes the quoted field description.
    // this.fragment is already set by then, and any fields assigned before the failure stay
    // assigned.
    fragment.tvPage1 = Utils.findRequiredViewAsType(view, R.id.tv_page1, "field 'tvPage1'", KeyboardEditText.class);
    fragment.tvPage2 = Utils.findRequiredViewAsType(view,  R.id.tv_page2, "field 'tvPage2'", KeyboardEditText.class);
    fragment.tvPage3 = Utils.findRequiredViewAsType(view, R.id.tv_page3, "field 'tvPage3'", KeyboardEditText.class);
    fragment.tvPage4 = Utils.findRequiredViewAsType(view,  R.id.tv_page4, "field 'tvPage4'", KeyboardEditText.class);
    fragment.tvPage5 = Utils.findRequiredViewAsType(view,  R.id.tv_page5, "field 'tvPage5'", KeyboardEditText.class);
    fragment.tvPage6 = Utils.findRequiredViewAsType(view, R.id.tv_page6, "field 'tvPage6'", KeyboardEditText.class);
    fragment.tvPage7 = Utils.findRequiredViewAsType(view,  R.id.tv_page7, "field 'tvPage7'", KeyboardEditText.class);
    fragment.tvPage8 = Utils.findRequiredViewAsType(view, R.id.tv_page8, "field 'tvPage8'", KeyboardEditText.class);
    fragment.tvChipName = Utils.findRequiredViewAsType(view, R.id.tv_chip_name, "field 'tvChipName'", TextView.class);
    fragment.tvPcfType = Utils.findRequiredViewAsType(view, R.id.tv_pcf_type, "field 'tvPcfType'", TextView.class);
    fragment.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    fragment.llChipDetail = Utils.findRequiredViewAsType(view, R.id.ll_chip_detail, "field 'llChipDetail'", LinearLayout.class);
    fragment.tvId = Utils.findRequiredViewAsType(view, R.id.tv_id, "field 'tvId'", TextView.class);
    fragment.tvKey = Utils.findRequiredViewAsType(view, R.id.tv_key, "field 'tvKey'", TextView.class);
    fragment.id_tip = Utils.findRequiredViewAsType(view, R.id.id_tip, "field 'id_tip'", TextView.class);
    fragment.tvBrand = Utils.findRequiredViewAsType(view, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    fragment.tvChipDetail = Utils.findRequiredViewAsType(view, R.id.tv_chip_detail, "field 'tvChipDetail'", TextView.class);
    // Clickable views are looked up untyped and then cast separately, because the raw View is also
    // kept for unbind. The description names both the field and onViewClicked, so an error for a
    // missing id points at both bindings.
    view1 = Utils.findRequiredView(view, R.id.p1_write, "field 'p1Write' and method 'onViewClicked'");
    fragment.p1Write = Utils.castView(view1, R.id.p1_write, "field 'p1Write'", TextView.class);
    p1WriteView = view1;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap reaches onViewClicked only once. The NBSActionInstrumentation
    // enter and exit calls bracket the fragment callback.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Same pattern as p1_write. All fourteen clickable views share one onViewClicked method, so
    // that method must branch on the id of v to tell which control was pressed.
    view1 = Utils.findRequiredView(view, R.id.p2_write, "field 'p2Write' and method 'onViewClicked'");
    fragment.p2Write = Utils.castView(view1, R.id.p2_write, "field 'p2Write'", TextView.class);
    p2WriteView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.p3_write, "field 'p3Write' and method 'onViewClicked'");
    fragment.p3Write = Utils.castView(view1, R.id.p3_write, "field 'p3Write'", TextView.class);
    p3WriteView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.p4_write, "field 'p4Write' and method 'onViewClicked'");
    fragment.p4Write = Utils.castView(view1, R.id.p4_write, "field 'p4Write'", TextView.class);
    p4WriteView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.p5_write, "field 'p5Write' and method 'onViewClicked'");
    fragment.p5Write = Utils.castView(view1, R.id.p5_write, "field 'p5Write'", TextView.class);
    p5WriteView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.p6_write, "field 'p6Write' and method 'onViewClicked'");
    fragment.p6Write = Utils.castView(view1, R.id.p6_write, "field 'p6Write'", TextView.class);
    p6WriteView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.p7_write, "field 'p7Write' and method 'onViewClicked'");
    fragment.p7Write = Utils.castView(view1, R.id.p7_write, "field 'p7Write'", TextView.class);
    p7WriteView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.p8_write, "field 'p8Write' and method 'onViewClicked'");
    fragment.p8Write = Utils.castView(view1, R.id.p8_write, "field 'p8Write'", TextView.class);
    p8WriteView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // change_model, chip_copy, chip_write and all_read follow the per-page pattern: each is cast
    // to TextView, kept in its own View field and routed to onViewClicked.
    view1 = Utils.findRequiredView(view, R.id.change_model, "field 'changeModel' and method 'onViewClicked'");
    fragment.changeModel = Utils.castView(view1, R.id.change_model, "field 'changeModel'", TextView.class);
    changeModelView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.chip_copy, "field 'chipCopy' and method 'onViewClicked'");
    fragment.chipCopy = Utils.castView(view1, R.id.chip_copy, "field 'chipCopy'", TextView.class);
    chipCopyView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.chip_write, "field 'chipWrite' and method 'onViewClicked'");
    fragment.chipWrite = Utils.castView(view1, R.id.chip_write, "field 'chipWrite'", TextView.class);
    chipWriteView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.all_read, "field 'allRead' and method 'onViewClicked'");
    fragment.allRead = Utils.castView(view1, R.id.all_read, "field 'allRead'", TextView.class);
    allReadView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The lock images, the edit container and the chip type image are display-only. They get typed
    // fragment fields but no listener and no separate View field, so unbind only nulls them.
    fragment.p1LockImg = Utils.findRequiredViewAsType(view, R.id.p1_lock_img, "field 'p1LockImg'", ImageView.class);
    fragment.p2LockImg = Utils.findRequiredViewAsType(view, R.id.p2_lock_img, "field 'p2LockImg'", ImageView.class);
    fragment.p3LockImg = Utils.findRequiredViewAsType(view, R.id.p3_lock_img, "field 'p3LockImg'", ImageView.class);
    fragment.p4LockImg = Utils.findRequiredViewAsType(view, R.id.p4_lock_img, "field 'p4LockImg'", ImageView.class);
    fragment.p5LockImg = Utils.findRequiredViewAsType(view, R.id.p5_lock_img, "field 'p5LockImg'", ImageView.class);
    fragment.p6LockImg = Utils.findRequiredViewAsType(view, R.id.p6_lock_img, "field 'p6LockImg'", ImageView.class);
    fragment.p7LockImg = Utils.findRequiredViewAsType(view, R.id.p7_lock_img, "field 'p7LockImg'", ImageView.class);
    fragment.p8LockImg = Utils.findRequiredViewAsType(view, R.id.p8_lock_img, "field 'p8LockImg'", ImageView.class);
    fragment.llChipEdit = Utils.findRequiredViewAsType(view, R.id.ll_chip_edit, "field 'llChipEdit'", LinearLayout.class);
    fragment.imgChipType = Utils.findRequiredViewAsType(view, R.id.img_chip_type, "field 'imgChipType'", ImageView.class);
    // bt_chip_edit is bound after the display-only block. A missing id here still aborts the
    // constructor, leaving every field above already assigned.
    view1 = Utils.findRequiredView(view, R.id.bt_chip_edit, "field 'btChipEdit' and method 'onViewClicked'");
    fragment.btChipEdit = Utils.castView(view1, R.id.bt_chip_edit, "field 'btChipEdit'", TextView.class);
    btChipEditView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // click_target is looked up as a plain View with no cast and no fragment field. That is why
    // its description names only the method.
    view1 = Utils.findRequiredView(view, R.id.click_target, "method 'onViewClicked'");
    clickTargetView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * Order matters here. The target is copied to a local and this.fragment is nulled before
   * anything else is cleared, so a second call throws IllegalStateException instead of running
   * again on cleared fields.
   */
  @Override
  public void unbind() {
    Chip46DetailFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Nulling every bound field drops the fragment's references to the view hierarchy. Fragment
    // code that reads any of these fields after unbind gets null.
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
    target.llChipDetail = null;
    target.tvId = null;
    target.tvKey = null;
    target.id_tip = null;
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
    target.changeModel = null;
    target.chipCopy = null;
    target.chipWrite = null;
    target.allRead = null;
    target.p1LockImg = null;
    target.p2LockImg = null;
    target.p3LockImg = null;
    target.p4LockImg = null;
    target.p5LockImg = null;
    target.p6LockImg = null;
    target.p7LockImg = null;
    target.p8LockImg = null;
    target.llChipEdit = null;
    target.imgChipType = null;
    target.btChipEdit = null;

    // Listeners are removed through the saved View fields, because the fragment fields were nulled
    // above and click_target never had one. Removing them also drops each anonymous listener's
    // captured reference to the fragment.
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
    changeModelView.setOnClickListener(null);
    changeModelView = null;
    chipCopyView.setOnClickListener(null);
    chipCopyView = null;
    chipWriteView.setOnClickListener(null);
    chipWriteView = null;
    allReadView.setOnClickListener(null);
    allReadView = null;
    btChipEditView.setOnClickListener(null);
    btChipEditView = null;
    // click_target is released only here, since it never had a fragment field to null.
    clickTargetView.setOnClickListener(null);
    clickTargetView = null;
  }
}
