/*
 * Connects VersionInfoActivity's annotated fields to views found under a root view. Clicks on the
 * website text and on the about row are routed to onViewClicked. The one-argument constructor uses
 * the activity's decor view as the root, so it must run after the layout is set. The two clickable
 * views are also kept in their own fields, so unbind can remove their listeners after clearing the
 * activity's fields.
 */
package com.draratro.jmd.ui.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class VersionInfoActivity_ViewBinding implements Unbinder {
  private VersionInfoActivity target;

  private View view7f090702;

  private View view7f09045b;

  public VersionInfoActivity_ViewBinding(VersionInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VersionInfoActivity_ViewBinding(final VersionInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersionNum = Utils.findRequiredViewAsType(source, R.id.tv_version_num, "field 'tvVersionNum'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.tvUpdateInfo = Utils.findRequiredViewAsType(source, R.id.tv_update_info, "field 'tvUpdateInfo'", TextView.class);
    target.imNew = Utils.findRequiredViewAsType(source, R.id.im_new, "field 'imNew'", ImageView.class);
    target.rlVersion = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
    // findRequiredView followed by castView is used for views that are both a field and a click
    // target, so one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_official_website, "field 'tv_official_website' and method 'onViewClicked'");
    target.tv_official_website = Utils.castView(view, R.id.tv_official_website, "field 'tv_official_website'", TextView.class);
    view7f090702 = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    view7f09045b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VersionInfoActivity target = this.target;
    // Calling unbind a second time finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionNum = null;
    target.tvUpdateTime = null;
    target.tvUpdateInfo = null;
    target.imNew = null;
    target.rlVersion = null;
    target.tv_official_website = null;
    target.rlAbout = null;

    // The listeners are detached so these views stop calling into the activity after unbind.
    view7f090702.setOnClickListener(null);
    view7f090702 = null;
    view7f09045b.setOnClickListener(null);
    view7f09045b = null;
  }
}
