/*
 * Binds the activity's annotated fields and click handlers with ButterKnife: the constructor looks
 * up each required view by id, assigns it to the activity, and routes clicks on tv_back and
 * tv_save to onClick through debouncing listeners. unbind undoes all of this and may run only
 * once.
 */
package com.draratro.jmd.ui.zone.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.common.commonwidget.NoScrollGridView;
import com.draratro.jmd.R;

public class CirclePublishActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and so also marks whether the bindings are still live.
   */
  private CirclePublishActivity target;

  private View viewTvBack;

  private View viewTvSave;

  /**
   * Binds against the activity's whole window decor view.
   */
  public CirclePublishActivity_ViewBinding(CirclePublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CirclePublishActivity_ViewBinding(final CirclePublishActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, naming the field in the
    // message.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
    target.urlImageIv = Utils.findRequiredViewAsType(source, R.id.urlImageIv, "field 'urlImageIv'", ImageView.class);
    target.urlContentTv = Utils.findRequiredViewAsType(source, R.id.urlContentTv, "field 'urlContentTv'", TextView.class);
    target.urlBody = Utils.findRequiredViewAsType(source, R.id.urlBody, "field 'urlBody'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    viewTvBack = view;
    // The debouncing listener filters rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CirclePublishActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.gridview = null;
    target.urlImageIv = null;
    target.urlContentTv = null;
    target.urlBody = null;

    // Listeners are removed so the views no longer reference the activity.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
