package com.draratro.jmd.ui.chip.fragment;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.draratro.jmd.widget.ClearEditText;

/**
 * Binds the 48 fragment's fields and sends its seven page buttons to onViewClicked.
 */
public class Chip48DetailFragment_ViewBinding implements Unbinder {
  private static final int[] CLICKS = {R.id.allRead, R.id.uidWrite, R.id.chipCheck, R.id.chipUnlock,
      R.id.pinWrite, R.id.um2Write, R.id.um1Write};

  private Chip48DetailFragment target;

  private View[] clickViews = new View[CLICKS.length];

  public Chip48DetailFragment_ViewBinding(final Chip48DetailFragment target, View source) {
    this.target = target;

    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.tvpCfType = Utils.findRequiredViewAsType(source, R.id.tvpCfType, "field 'tvpCfType'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tvKey, "field 'tvKey'", ClearEditText.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.tvChipName = Utils.findRequiredViewAsType(source, R.id.tvChipName, "field 'tvChipName'", TextView.class);
    target.tvPin = Utils.findRequiredViewAsType(source, R.id.tvPin, "field 'tvPin'", ClearEditText.class);
    target.tvUM1 = Utils.findRequiredViewAsType(source, R.id.tvUM1, "field 'tvUM1'", ClearEditText.class);
    target.tvUM2 = Utils.findRequiredViewAsType(source, R.id.tvUM2, "field 'tvUM2'", ClearEditText.class);
    target.tvUid = Utils.findRequiredViewAsType(source, R.id.tvUid, "field 'tvUid'", ClearEditText.class);
    target.tvChipDetail = Utils.findRequiredViewAsType(source, R.id.tvChipDetail, "field 'tvChipDetail'", TextView.class);
    for (int i = 0; i < CLICKS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    Chip48DetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollview = null;
    target.tvpCfType = null;
    target.tvId = null;
    target.tvKey = null;
    target.tvStatus = null;
    target.tvBrand = null;
    target.tvChipName = null;
    target.tvPin = null;
    target.tvUM1 = null;
    target.tvUM2 = null;
    target.tvUid = null;
    target.tvChipDetail = null;

    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
