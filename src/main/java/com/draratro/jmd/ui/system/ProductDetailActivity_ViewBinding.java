/*
 * Attaches ProductDetailActivity's seven views, found by id under a root view, and nulls them in
 * unbind. The activity reads all of them in initView, so binding must run first. A second unbind
 * throws IllegalStateException.
 */
package com.draratro.jmd.ui.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  /**
   * Uses the window's decor view as the root, so each id is searched in the whole window.
   */
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    // Throws if an id is missing under source or the view is not of the given class; the quoted
    // text names the field in that message.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.brandType = Utils.findRequiredViewAsType(source, R.id.brand_type, "field 'brandType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.detailBodyTv = Utils.findRequiredViewAsType(source, R.id.detail_body_tv, "field 'detailBodyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a later unbind sees null and throws instead of clearing twice.
    this.target = null;

    target.img = null;
    target.name = null;
    target.tvPrice = null;
    target.tvType = null;
    target.brandType = null;
    target.tvTime = null;
    target.detailBodyTv = null;
  }
}
