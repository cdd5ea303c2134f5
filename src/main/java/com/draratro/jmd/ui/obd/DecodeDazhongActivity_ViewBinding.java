package com.draratro.jmd.ui.obd;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the tab strip and the pager of DecodeDazhongActivity.
 */
public class DecodeDazhongActivity_ViewBinding implements Unbinder {
  private DecodeDazhongActivity target;

  public DecodeDazhongActivity_ViewBinding(DecodeDazhongActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DecodeDazhongActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
  }
}
