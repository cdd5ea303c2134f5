/*
 * Looks up the chip detail screen's views inside a given root view, stores them in the fields of a
 * Chip49DetailFragment, and sends clicks on its buttons to that fragment. The constructor does all
 * lookups and listener wiring at once. unbind undoes both. Every button, from copy and edit to
 * read-all, the eight page-write buttons and the buy button, routes to the same
 * fragment.onViewClicked(View), so that method must tell them apart by the clicked view. Each
 * click is wrapped in NBSActionInstrumentation enter and exit calls. The instance must be unbound
 * once, after the fragment's views are no longer in use.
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

public class Chip49DetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and a second unbind sees the
   * null and throws instead of clearing again.
   */
  private Chip49DetailFragment fragment;

  /**
   * The untyped view references below are kept only so unbind can detach their click listeners,
   * separately from the typed fragment fields pointing at the same views.
   */
  private View chipCopyView;

  private View chipEditView;

  private View allReadView;

  private View p1WriteView;

  private View p2WriteView;

  private View p3WriteView;

  private View p4WriteView;

  private View p5WriteView;

  private View p6WriteView;

  private View p7WriteView;

  private View p8WriteView;

  /**
   * Holds the bt_chip_buy view, which has no fragment field, so this is the only reference unbind
   * can use to remove its listener.
   */
  private View clickTargetView;

  /**
   * source is the root the ids are searched under; any missing id, or a view of the wrong class,
   * fails with an exception whose message includes the quoted field description, so the layout
   * must contain every id used here.
   */
  public Chip49DetailFragment_ViewBinding(final Chip49DetailFragment fragment, View source) {
    this.fragment = fragment;

    // Reused for each clickable view: it keeps the untyped result of the lookup so the same object
    // can get a listener after being cast for the fragment field.
    View view;
    fragment.tvChipName = Utils.findRequiredViewAsType(source, R.id.tv_chip_name, "field 'tvChipName'", TextView.class);
    fragment.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    fragment.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    fragment.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chipCopy, "field 'chipCopy' and method 'onViewClicked'");
    fragment.chipCopy = Utils.castView(view, R.id.chipCopy, "field 'chipCopy'", TextView.class);
    chipCopyView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until it re-enables
    // itself on the main thread, so a fast double tap on one or two of these buttons reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter and exit calls bracket the dispatch; if onViewClicked throws, the exit call is
        // skipped.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The fragment method is shared by every button; v is the clicked view, here the one with
        // id chipCopy.
        fragment.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    fragment.tvChipDetail = Utils.findRequiredViewAsType(source, R.id.tv_chip_detail, "field 'tvChipDetail'", TextView.class);
    fragment.llChipEdit = Utils.findRequiredViewAsType(source, R.id.ll_chip_edit, "field 'llChipEdit'", LinearLayout.class);
    fragment.imgChipType = Utils.findRequiredViewAsType(source, R.id.img_chip_type, "field 'imgChipType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_chip_edit, "field 'btChipEdit' and method 'onViewClicked'");
    fragment.btChipEdit = Utils.castView(view, R.id.bt_chip_edit, "field 'btChipEdit'", TextView.class);
    chipEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    fragment.llChipDetail = Utils.findRequiredViewAsType(source, R.id.ll_chip_detail, "field 'llChipDetail'", LinearLayout.class);
    // The four key fields are KeyboardEditText, not plain TextView, so the fragment can treat them
    // as editable inputs; the cast fails at bind time if the layout uses another class.
    fragment.tvKey1 = Utils.findRequiredViewAsType(source, R.id.tv_key1, "field 'tvKey1'", KeyboardEditText.class);
    fragment.tvKey2 = Utils.findRequiredViewAsType(source, R.id.tv_key2, "field 'tvKey2'", KeyboardEditText.class);
    fragment.tvKey3 = Utils.findRequiredViewAsType(source, R.id.tv_key3, "field 'tvKey3'", KeyboardEditText.class);
    fragment.tvKey4 = Utils.findRequiredViewAsType(source, R.id.tv_key4, "field 'tvKey4'", KeyboardEditText.class);
    view = Utils.findRequiredView(source, R.id.allRead, "field 'allRead' and method 'onViewClicked'");
    fragment.allRead = Utils.castView(view, R.id.allRead, "field 'allRead'", TextView.class);
    allReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Each of the eight pages follows the same pairing: a KeyboardEditText for the page value
    // followed by its write button, both wired identically apart from the ids.
    fragment.tvPage1 = Utils.findRequiredViewAsType(source, R.id.tv_page1, "field 'tvPage1'", KeyboardEditText.class);
    view = Utils.findRequiredView(source, R.id.p1_write, "field 'p1Write' and method 'onViewClicked'");
    fragment.p1Write = Utils.castView(view, R.id.p1_write, "field 'p1Write'", TextView.class);
    p1WriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    fragment.tvPage2 = Utils.findRequiredViewAsType(source, R.id.tv_page2, "field 'tvPage2'", KeyboardEditText.class);
    view = Utils.findRequiredView(source, R.id.p2_write, "field 'p2Write' and method 'onViewClicked'");
    fragment.p2Write = Utils.castView(view, R.id.p2_write, "field 'p2Write'", TextView.class);
    p2WriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    fragment.tvPage3 = Utils.findRequiredViewAsType(source, R.id.tv_page3, "field 'tvPage3'", KeyboardEditText.class);
    view = Utils.findRequiredView(source, R.id.p3_write, "field 'p3Write' and method 'onViewClicked'");
    fragment.p3Write = Utils.castView(view, R.id.p3_write, "field 'p3Write'", TextView.class);
    p3WriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    fragment.tvPage4 = Utils.findRequiredViewAsType(source, R.id.tv_page4, "field 'tvPage4'", KeyboardEditText.class);
    view = Utils.findRequiredView(source, R.id.p4_write, "field 'p4Write' and method 'onViewClicked'");
    fragment.p4Write = Utils.castView(view, R.id.p4_write, "field 'p4Write'", TextView.class);
    p4WriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    fragment.tvPage5 = Utils.findRequiredViewAsType(source, R.id.tv_page5, "field 'tvPage5'", KeyboardEditText.class);
    view = Utils.findRequiredView(source, R.id.p5_write, "field 'p5Write' and method 'onViewClicked'");
    fragment.p5Write = Utils.castView(view, R.id.p5_write, "field 'p5Write'", TextView.class);
    p5WriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    fragment.tvPage6 = Utils.findRequiredViewAsType(source, R.id.tv_page6, "field 'tvPage6'", KeyboardEditText.class);
    view = Utils.findRequiredView(source, R.id.p6_write, "field 'p6Write' and method 'onViewClicked'");
    fragment.p6Write = Utils.castView(view, R.id.p6_write, "field 'p6Write'", TextView.class);
    p6WriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    fragment.tvPage7 = Utils.findRequiredViewAsType(source, R.id.tv_page7, "field 'tvPage7'", KeyboardEditText.class);
    view = Utils.findRequiredView(source, R.id.p7_write, "field 'p7Write' and method 'onViewClicked'");
    fragment.p7Write = Utils.castView(view, R.id.p7_write, "field 'p7Write'", TextView.class);
    p7WriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    fragment.tvPage8 = Utils.findRequiredViewAsType(source, R.id.tv_page8, "field 'tvPage8'", KeyboardEditText.class);
    view = Utils.findRequiredView(source, R.id.p8_write, "field 'p8Write' and method 'onViewClicked'");
    fragment.p8Write = Utils.castView(view, R.id.p8_write, "field 'p8Write'", TextView.class);
    p8WriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Only a listener is bound here; the description mentions just the method because the fragment
    // declares no field for this button.
    view = Utils.findRequiredView(source, R.id.bt_chip_buy, "method 'onViewClicked'");
    clickTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        fragment.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first so this.fragment can be cleared before the fields are reset, which
    // is what makes a repeated unbind detectable.
    Chip49DetailFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // After these assignments any fragment code that still reads a view field gets null, so the
    // fragment must not touch its views after unbind.
    fragment.tvChipName = null;
    fragment.tvId = null;
    fragment.tvStatus = null;
    fragment.tvBrand = null;
    fragment.chipCopy = null;
    fragment.tvChipDetail = null;
    fragment.llChipEdit = null;
    fragment.imgChipType = null;
    fragment.btChipEdit = null;
    fragment.llChipDetail = null;
    fragment.tvKey1 = null;
    fragment.tvKey2 = null;
    fragment.tvKey3 = null;
    fragment.tvKey4 = null;
    fragment.allRead = null;
    fragment.tvPage1 = null;
    fragment.p1Write = null;
    fragment.tvPage2 = null;
    fragment.p2Write = null;
    fragment.tvPage3 = null;
    fragment.p3Write = null;
    fragment.tvPage4 = null;
    fragment.p4Write = null;
    fragment.tvPage5 = null;
    fragment.p5Write = null;
    fragment.tvPage6 = null;
    fragment.p6Write = null;
    fragment.tvPage7 = null;
    fragment.p7Write = null;
    fragment.tvPage8 = null;
    fragment.p8Write = null;

    // The anonymous listeners hold the fragment, so removing them stops the views from keeping the
    // fragment reachable and stops late clicks from reaching it; the saved references are then
    // cleared as well.
    chipCopyView.setOnClickListener(null);
    chipCopyView = null;
    chipEditView.setOnClickListener(null);
    chipEditView = null;
    allReadView.setOnClickListener(null);
    allReadView = null;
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
    // The buy button is detached the same way even though no fragment field pointed at it.
    clickTargetView.setOnClickListener(null);
    clickTargetView = null;
  }
}
