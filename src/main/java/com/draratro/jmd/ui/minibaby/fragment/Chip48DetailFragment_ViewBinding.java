/*
 * Connects a second chip detail fragment to its layout: it fills 25 fragment fields with views
 * found in the source tree and attaches debounced click listeners to 17 views. All listeners
 * funnel into the fragment's onViewClicked, which tells clicks apart by the clicked view. Views
 * that only trigger actions, such as the write, check and unlock buttons, get no fragment field
 * and are held by this binding alone. unbind() clears the fragment fields first and then detaches
 * all 17 listeners, and a repeated call throws IllegalStateException.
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
 * Owns the only references to several action buttons, so it must live until unbind() for those
 * listeners to be removable.
 */
public class Chip48DetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value means the bindings were already
   * cleared.
   */
  private Chip48DetailFragment target;

  /**
   * Seventeen view fields, one per registered click listener; each is read again only in unbind().
   */
  private View chipCopyView;
  private View btChipEditView;
  private View chipDecodeView;
  private View btGetCopyDataView;
  private View chipCollectionView;
  private View allReadView;
  private View uidWriteView;
  private View chipCheckView;
  private View chipUnlockView;
  private View pinWriteView;
  private View um2WriteView;
  private View um1WriteView;
  private View um22WriteView;
  private View key1WriteView;
  private View key3WriteView;
  private View key2WriteView;
  private View btBackView;

  /**
   * If any required id is missing or has an unexpected type, construction stops at that lookup
   * with an exception, and fields bound earlier stay set on the fragment.
   */
  public Chip48DetailFragment_ViewBinding(final Chip48DetailFragment target, View source) {
    this.target = target;

    target.tvChipName = Utils.findRequiredViewAsType(source, R.id.tvChipName, "field 'tvChipName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.tvChipDetail = Utils.findRequiredViewAsType(source, R.id.tvChipDetail, "field 'tvChipDetail'", TextView.class);
    target.tvPcfType = Utils.findRequiredViewAsType(source, R.id.tvPcfType, "field 'tvPcfType'", TextView.class);
    // In this layout the three key fields and the UID, PIN and UM fields are KeyboardEditText,
    // unlike the plain TextView labels above them, so the cast check enforces that class here.
    target.tvKey1 = Utils.findRequiredViewAsType(source, R.id.tvKey1, "field 'tvKey1'", KeyboardEditText.class);
    target.tvKey2 = Utils.findRequiredViewAsType(source, R.id.tvKey2, "field 'tvKey2'", KeyboardEditText.class);
    target.tvKey3 = Utils.findRequiredViewAsType(source, R.id.tvKey3, "field 'tvKey3'", KeyboardEditText.class);
    target.tvUid = Utils.findRequiredViewAsType(source, R.id.tvUid, "field 'tvUid'", KeyboardEditText.class);
    target.tvPin = Utils.findRequiredViewAsType(source, R.id.tvPin, "field 'tvPin'", KeyboardEditText.class);
    target.tvUM2 = Utils.findRequiredViewAsType(source, R.id.tvUM2, "field 'tvUM2'", KeyboardEditText.class);
    target.tvUM22 = Utils.findRequiredViewAsType(source, R.id.tvUM22, "field 'tvUM22'", KeyboardEditText.class);
    target.tvUM1 = Utils.findRequiredViewAsType(source, R.id.tvUM1, "field 'tvUM1'", KeyboardEditText.class);
    // Shared scratch variable; each lookup replaces it, so each view is saved to its dedicated
    // field right after it is found.
    View view;
    // The description string mentions both the field and the handler, so a failed lookup names
    // what the fragment expected.
    view = Utils.findRequiredView(source, R.id.chip_copy, "field 'chipCopy' and method 'onViewClicked'");
    target.chipCopy = Utils.castView(view, R.id.chip_copy, "field 'chipCopy'", TextView.class);
    chipCopyView = view;
    // The debouncing listener suppresses repeat clicks until the main thread resets it, so the
    // handler is not run twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All 17 clickable views reach this same fragment method with the clicked view, and the
        // fragment must dispatch by id.
        target.onViewClicked(p0);
      }
    });
    target.llChipEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llChipEdit'", LinearLayout.class);
    // The field ll_key keeps the underscore of its layout id, unlike llChipEdit, which binds the
    // differently named id ll_edit.
    target.ll_key = Utils.findRequiredViewAsType(source, R.id.ll_key, "field 'll_key'", LinearLayout.class);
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
    target.tv48key = Utils.findRequiredViewAsType(source, R.id.tv48key, "field 'tv48key'", TextView.class);
    // chip_decode is both stored on the fragment as a TextView and wired to the handler, so the
    // fragment can change its text or state as well as react to it.
    view = Utils.findRequiredView(source, R.id.chip_decode, "field 'chip_decode' and method 'onViewClicked'");
    target.chip_decode = Utils.castView(view, R.id.chip_decode, "field 'chip_decode'", TextView.class);
    chipDecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only UM1 has a lock image bound here, and it lies between clickable views in the lookup
    // order.
    target.um1LockImg = Utils.findRequiredViewAsType(source, R.id.um1LockImg, "field 'um1LockImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btGetCopyData, "field 'btGetCopyData' and method 'onViewClicked'");
    target.btGetCopyData = Utils.castView(view, R.id.btGetCopyData, "field 'btGetCopyData'", TextView.class);
    btGetCopyDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chip_collection, "field 'chip_collection' and method 'onViewClicked'");
    target.chip_collection = Utils.castView(view, R.id.chip_collection, "field 'chip_collection'", TextView.class);
    chipCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, every clickable view is bound for its listener only, with no fragment field,
    // so the fragment cannot reach these views through this class.
    view = Utils.findRequiredView(source, R.id.allRead, "method 'onViewClicked'");
    allReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uidWrite, "method 'onViewClicked'");
    uidWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chipCheck, "method 'onViewClicked'");
    chipCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chipUnlock, "method 'onViewClicked'");
    chipUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pinWrite, "method 'onViewClicked'");
    pinWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.um2Write, "method 'onViewClicked'");
    um2WriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.um1Write, "method 'onViewClicked'");
    um1WriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.um22Write, "method 'onViewClicked'");
    um22WriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.key1Write, "method 'onViewClicked'");
    key1WriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // key3Write is looked up before key2Write, and unbind() follows the same order; the order only
    // affects which lookup fails first when both are absent.
    view = Utils.findRequiredView(source, R.id.key3Write, "method 'onViewClicked'");
    key3WriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.key2Write, "method 'onViewClicked'");
    key2WriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onViewClicked'");
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Chip48DetailFragment target = this.target;
    // A second unbind() finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's reference first makes the null check above effective for any later
    // call.
    this.target = null;

    // Fragment code running after this, such as a delayed callback, will see null in these fields
    // and must check for it.
    target.tvChipName = null;
    target.tvId = null;
    target.tvStatus = null;
    target.tvBrand = null;
    target.tvChipDetail = null;
    target.tvPcfType = null;
    target.tvKey1 = null;
    target.tvKey2 = null;
    target.tvKey3 = null;
    target.tvUid = null;
    target.tvPin = null;
    target.tvUM2 = null;
    target.tvUM22 = null;
    target.tvUM1 = null;
    target.chipCopy = null;
    target.llChipEdit = null;
    target.ll_key = null;
    target.llChipDetail = null;
    target.imgChipType = null;
    target.btChipEdit = null;
    target.tv48key = null;
    target.chip_decode = null;
    target.um1LockImg = null;
    target.btGetCopyData = null;
    target.chip_collection = null;

    // Each listener captures the fragment, so it is removed before the view reference is dropped;
    // otherwise the view would keep the fragment reachable.
    chipCopyView.setOnClickListener(null);
    chipCopyView = null;
    btChipEditView.setOnClickListener(null);
    btChipEditView = null;
    chipDecodeView.setOnClickListener(null);
    chipDecodeView = null;
    btGetCopyDataView.setOnClickListener(null);
    btGetCopyDataView = null;
    chipCollectionView.setOnClickListener(null);
    chipCollectionView = null;
    allReadView.setOnClickListener(null);
    allReadView = null;
    uidWriteView.setOnClickListener(null);
    uidWriteView = null;
    chipCheckView.setOnClickListener(null);
    chipCheckView = null;
    chipUnlockView.setOnClickListener(null);
    chipUnlockView = null;
    pinWriteView.setOnClickListener(null);
    pinWriteView = null;
    um2WriteView.setOnClickListener(null);
    um2WriteView = null;
    um1WriteView.setOnClickListener(null);
    um1WriteView = null;
    um22WriteView.setOnClickListener(null);
    um22WriteView = null;
    key1WriteView.setOnClickListener(null);
    key1WriteView = null;
    key3WriteView.setOnClickListener(null);
    key3WriteView = null;
    key2WriteView.setOnClickListener(null);
    key2WriteView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
  }
}
