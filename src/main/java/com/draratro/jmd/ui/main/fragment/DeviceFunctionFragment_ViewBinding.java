/*
 * Links DeviceFunctionFragment to its layout for ButterKnife. The constructor looks up each
 * required view by id and assigns it to the matching fragment field. It also routes clicks on
 * ll_tip through a debouncing listener to onViewClicked. unbind reverses this and may run only
 * once.
 */
package com.draratro.jmd.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.draratro.jmd.R;
import com.youth.banner.Banner;

public class DeviceFunctionFragment_ViewBinding implements Unbinder {
  private DeviceFunctionFragment target;

  private View llTipView;

  public DeviceFunctionFragment_ViewBinding(final DeviceFunctionFragment target, View source) {
    this.target = target;

    // The findRequired lookups throw if a view is missing or has the wrong type; the description
    // string names the field in that error.
    target.menus = Utils.findRequiredViewAsType(source, R.id.menus, "field 'menus'", IRecyclerView.class);
    target.menus_ohter = Utils.findRequiredViewAsType(source, R.id.menus_ohter, "field 'menus_ohter'", IRecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The ll_tip view is kept in llTipView so unbind can remove its listener later.
    View view = Utils.findRequiredView(source, R.id.ll_tip, "field 'llTip' and method 'onViewClicked'");
    target.llTip = Utils.castView(view, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    llTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceFunctionFragment target = this.target;
    // After the first unbind, target is null, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menus = null;
    target.menus_ohter = null;
    target.banner = null;
    target.ivTip = null;
    target.tvTip = null;
    target.llTip = null;

    llTipView.setOnClickListener(null);
    llTipView = null;
  }
}
