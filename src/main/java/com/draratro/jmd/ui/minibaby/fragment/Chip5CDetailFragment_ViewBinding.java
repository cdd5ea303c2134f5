/*
 * Attaches a Chip5CDetailFragment to its layout. The constructor assigns ten view fields by ID and
 * makes bt_back call onViewClicked1 through a debouncing listener. unbind() releases them and can
 * run once.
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

public class Chip5CDetailFragment_ViewBinding implements Unbinder {
  private Chip5CDetailFragment target;

  /**
   * Kept apart from target.btBack because unbind() nulls the fragment's fields before it detaches
   * the listener.
   */
  private View btBackView;

  public Chip5CDetailFragment_ViewBinding(final Chip5CDetailFragment target, View source) {
    this.target = target;

    View view;
    target.imgChipType = Utils.findRequiredViewAsType(source, R.id.imgChipType, "field 'imgChipType'", ImageView.class);
    target.tvChipName = Utils.findRequiredViewAsType(source, R.id.tvChipName, "field 'tvChipName'", TextView.class);
    target.tvChipDetail = Utils.findRequiredViewAsType(source, R.id.tvChipDetail, "field 'tvChipDetail'", TextView.class);
    // idTip binds ID id_tip and tvId binds tv_id; chipCopy is bound below only as a field, with no
    // click handling.
    target.idTip = Utils.findRequiredViewAsType(source, R.id.id_tip, "field 'idTip'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvChipType = Utils.findRequiredViewAsType(source, R.id.tvChipType, "field 'tvChipType'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.chipCopy = Utils.findRequiredViewAsType(source, R.id.chip_copy, "field 'chipCopy'", TextView.class);
    // A missing ID throws here during construction with this description, leaving the later fields
    // unassigned.
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked1'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", TextView.class);
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1();
      }
    });
    target.llChipDetail = Utils.findRequiredViewAsType(source, R.id.llChipDetail, "field 'llChipDetail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Chip5CDetailFragment target = this.target;
    // A second unbind() throws here, since this.target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgChipType = null;
    target.tvChipName = null;
    target.tvChipDetail = null;
    target.idTip = null;
    target.tvId = null;
    target.tvChipType = null;
    target.tvStatus = null;
    target.chipCopy = null;
    target.btBack = null;
    target.llChipDetail = null;

    // Removes the listener that captures target so the button no longer keeps the fragment
    // reachable.
    btBackView.setOnClickListener(null);
    btBackView = null;
  }
}
