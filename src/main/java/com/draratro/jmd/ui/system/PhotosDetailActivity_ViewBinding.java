/*
 * Attaches PhotosDetailActivity's photo view and pull-back layout, found by id under a root view,
 * and clears both in unbind. No click listeners are set here, so unbind only nulls the fields. A
 * second unbind throws IllegalStateException.
 */
package com.draratro.jmd.ui.system;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.draratro.jmd.widget.PullBackLayout;
import com.draratro.jmd.widget.photoView.PhotoView;

public class PhotosDetailActivity_ViewBinding implements Unbinder {
  private PhotosDetailActivity target;

  public PhotosDetailActivity_ViewBinding(PhotosDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotosDetailActivity_ViewBinding(PhotosDetailActivity target, View source) {
    this.target = target;

    // Throws if either id is missing under source or the view has a different class.
    target.photoTouchIv = Utils.findRequiredViewAsType(source, R.id.photo_touch_iv, "field 'photoTouchIv'", PhotoView.class);
    target.pullBackLayout = Utils.findRequiredViewAsType(source, R.id.pull_back_layout, "field 'pullBackLayout'", PullBackLayout.class);
  }

  @Override
  public void unbind() {
    PhotosDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoTouchIv = null;
    target.pullBackLayout = null;
  }
}
