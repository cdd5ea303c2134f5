/*
 * Sets a ShopRecordActivity's tab bar and pager fields from views found under a root view, and
 * nulls them again on unbind.
 */
package com.draratro.jmd.ui.integral;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.draratro.jmd.R;

public class ShopRecordActivity_ViewBinding implements Unbinder {
  private ShopRecordActivity target;

  public ShopRecordActivity_ViewBinding(ShopRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShopRecordActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
  }
}
