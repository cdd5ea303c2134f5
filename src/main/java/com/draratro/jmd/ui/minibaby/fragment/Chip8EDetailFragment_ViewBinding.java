/*
 * Binds Chip8EDetailFragment's screen: text views, two linear layouts, an image view, three
 * KeyboardEditText inputs and nine clickable views. Every click source, the back icon included,
 * goes to the single onViewClicked(View), so that method must tell the actions apart by the id of
 * the view it is passed. Each clickable view is also kept in a private field so that unbind can
 * detach its listener. Lookups throw if an id is absent or of the wrong type, so construction
 * either binds everything or fails.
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

public class Chip8EDetailFragment_ViewBinding implements Unbinder {
  private Chip8EDetailFragment target;

  /**
   * There are nine saved references, one for each view given a listener below. Each one is
   * detached and nulled in unbind.
   */
  private View chipCopyView;

  private View btChipEditView;

  private View onlockView;

  private View allReadView;

  private View p3LockView;

  private View p3WriteView;

  private View uidWriteView;

  private View sidWriteView;

  private View backView;

  public Chip8EDetailFragment_ViewBinding(final Chip8EDetailFragment target, View source) {
    this.target = target;

    // view is reused for every clickable lookup and holds the uncast reference until the next
    // clickable id is fetched.
    View view;
    target.tvChipName = Utils.findRequiredViewAsType(source, R.id.tv_chip_name, "field 'tvChipName'", TextView.class);
    target.tvChipDetail = Utils.findRequiredViewAsType(source, R.id.tv_chip_detail, "field 'tvChipDetail'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    // For clickable fields the view is fetched once and then cast to TextView for the fragment
    // field. As a result, the field, the saved reference and the listener all point to the same
    // object.
    view = Utils.findRequiredView(source, R.id.chip_copy, "field 'chipCopy' and method 'onViewClicked'");
    target.chipCopy = Utils.castView(view, R.id.chip_copy, "field 'chipCopy'", TextView.class);
    chipCopyView = view;
    // The v passed in is the clicked view, which lets one fragment handler serve all nine sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);;
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();;
      }
    });
    // llChipEdit and imgChipType, and llChipDetail further down, are bound as fields only and get
    // no listener.
    target.llChipEdit = Utils.findRequiredViewAsType(source, R.id.ll_chip_edit, "field 'llChipEdit'", LinearLayout.class);
    target.imgChipType = Utils.findRequiredViewAsType(source, R.id.img_chip_type, "field 'imgChipType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_chip_edit, "field 'btChipEdit' and method 'onViewClicked'");
    target.btChipEdit = Utils.castView(view, R.id.bt_chip_edit, "field 'btChipEdit'", TextView.class);
    btChipEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);;
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();;
      }
    });
    target.llChipDetail = Utils.findRequiredViewAsType(source, R.id.ll_chip_detail, "field 'llChipDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.onlock, "field 'onlock' and method 'onViewClicked'");
    target.onlock = Utils.castView(view, R.id.onlock, "field 'onlock'", TextView.class);
    onlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);;
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();;
      }
    });
    view = Utils.findRequiredView(source, R.id.all_read, "field 'allRead' and method 'onViewClicked'");
    target.allRead = Utils.castView(view, R.id.all_read, "field 'allRead'", TextView.class);
    allReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);;
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();;
      }
    });
    // tvPage3, tvSid and tvUID must be KeyboardEditText in the layout, or the typed lookup throws.
    target.tvPage3 = Utils.findRequiredViewAsType(source, R.id.tv_page3, "field 'tvPage3'", KeyboardEditText.class);
    view = Utils.findRequiredView(source, R.id.p3_write, "field 'p3Write' and method 'onViewClicked'");
    target.p3Write = Utils.castView(view, R.id.p3_write, "field 'p3Write'", TextView.class);
    p3WriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);;
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();;
      }
    });
    view = Utils.findRequiredView(source, R.id.p3_lock, "field 'p3Lock' and method 'onViewClicked'");
    target.p3Lock = Utils.castView(view, R.id.p3_lock, "field 'p3Lock'", TextView.class);
    p3LockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);;
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();;
      }
    });
    target.tvSid = Utils.findRequiredViewAsType(source, R.id.tv_sid, "field 'tvSid'", KeyboardEditText.class);
    view = Utils.findRequiredView(source, R.id.sid_write, "field 'sidWrite' and method 'onViewClicked'");
    target.sidWrite = Utils.castView(view, R.id.sid_write, "field 'sidWrite'", TextView.class);
    sidWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);;
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();;
      }
    });
    target.tvUID = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tvUID'", KeyboardEditText.class);
    view = Utils.findRequiredView(source, R.id.UID_write, "field 'UIDWrite' and method 'onViewClicked'");
    target.UIDWrite = Utils.castView(view, R.id.UID_write, "field 'UIDWrite'", TextView.class);
    uidWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);;
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();;
      }
    });
    // Unlike the other chip screens, back goes to onViewClicked(v) rather than a separate method,
    // so the fragment must handle the iv_back id within the same branching.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);;
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();;
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, and the null check
    // makes a second unbind throw.
    Chip8EDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen bound fields are nulled, so the fragment keeps no view references after
    // unbinding.
    target.tvChipName = null;
    target.tvChipDetail = null;
    target.tvStatus = null;
    target.tvId = null;
    target.tvBrand = null;
    target.chipCopy = null;
    target.llChipEdit = null;
    target.imgChipType = null;
    target.btChipEdit = null;
    target.llChipDetail = null;
    target.onlock = null;
    target.allRead = null;
    target.tvPage3 = null;
    target.p3Write = null;
    target.p3Lock = null;
    target.tvSid = null;
    target.sidWrite = null;
    target.tvUID = null;
    target.UIDWrite = null;

    // Each listener captures target, so all nine are removed before their saved references are
    // dropped. Skipping one would leave that view still calling into the fragment.
    chipCopyView.setOnClickListener(null);
    chipCopyView = null;
    btChipEditView.setOnClickListener(null);
    btChipEditView = null;
    onlockView.setOnClickListener(null);
    onlockView = null;
    allReadView.setOnClickListener(null);
    allReadView = null;
    p3WriteView.setOnClickListener(null);
    p3WriteView = null;
    p3LockView.setOnClickListener(null);
    p3LockView = null;
    sidWriteView.setOnClickListener(null);
    sidWriteView = null;
    uidWriteView.setOnClickListener(null);
    uidWriteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
