/*
 * Looks up the three views UserCourseDetailActivity needs from a root view, assigns them to its
 * fields, and clears them again on unbind. The one-argument constructor uses the activity window's
 * decor view as the root, so it must run after the content view is set. Every lookup is required,
 * so a missing id or a wrong view type throws while binding.
 */
package com.draratro.jmd.ui.system;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;

public class UserCourseDetailActivity_ViewBinding implements Unbinder {
  private UserCourseDetailActivity target;

  public UserCourseDetailActivity_ViewBinding(UserCourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserCourseDetailActivity_ViewBinding(UserCourseDetailActivity target, View source) {
    this.target = target;

    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.detailBodyTv = Utils.findRequiredViewAsType(source, R.id.detail_body_tv, "field 'detailBodyTv'", TextView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    UserCourseDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpdateTime = null;
    target.detailBodyTv = null;
    target.loadedTip = null;
  }
}
