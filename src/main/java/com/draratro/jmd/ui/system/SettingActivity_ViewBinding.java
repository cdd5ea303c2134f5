/*
 * Binds SettingActivity's fields and clicks with Butter Knife. The constructor looks up each
 * required view under the source view (the window's decor view by default) and casts it into a
 * field. It wires five rows to onViewClicked through debouncing listeners, and all clicks go
 * through that one switch. unbind reverses this: it clears the target, the fields and the
 * listeners, and it may run only once.
 */
package com.draratro.jmd.ui.system;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets this to null, which marks the binding as cleared.
   */
  private SettingActivity target;

  /**
   * The clickable row views are kept here so unbind can remove their listeners. The text-size and
   * skin rows have no field on the activity, so these are their only references.
   */
  private View sendTypeClickView;
  private View languageTypeClickView;
  private View changeNetClickView;
  private View textSizeClickView;
  private View skinClickView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the activity's decor view as the root, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has the wrong type.
    target.tv_now_language = Utils.findRequiredViewAsType(source, R.id.tv_now_language, "field 'tv_now_language'", TextView.class);
    target.tv_text_size = Utils.findRequiredViewAsType(source, R.id.tv_text_size, "field 'tv_text_size'", TextView.class);
    target.tv_send_type = Utils.findRequiredViewAsType(source, R.id.tv_send_type, "field 'tv_send_type'", TextView.class);
    target.tv_skin = Utils.findRequiredViewAsType(source, R.id.tv_skin, "field 'tv_skin'", TextView.class);
    // The description names both the field and the click method, so a missing row is reported for
    // both.
    view = Utils.findRequiredView(source, R.id.ll_send_type, "field 'll_send_type' and method 'onViewClicked'");
    target.ll_send_type = Utils.castView(view, R.id.ll_send_type, "field 'll_send_type'", LinearLayout.class);
    sendTypeClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, which keeps one tap from opening
    // two selection dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_change_net = Utils.findRequiredViewAsType(source, R.id.tv_change_net, "field 'tv_change_net'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_language_type, "field 'll_language_type' and method 'onViewClicked'");
    target.ll_language_type = Utils.castView(view, R.id.ll_language_type, "field 'll_language_type'", LinearLayout.class);
    languageTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_net, "field 'll_change_net' and method 'onViewClicked'");
    target.ll_change_net = Utils.castView(view, R.id.ll_change_net, "field 'll_change_net'", LinearLayout.class);
    changeNetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text-size row gets only a click binding, with no field; onViewClicked has no branch for
    // its id.
    view = Utils.findRequiredView(source, R.id.ll_text_size, "method 'onViewClicked'");
    textSizeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_skin, "method 'onViewClicked'");
    skinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_now_language = null;
    target.tv_text_size = null;
    target.tv_send_type = null;
    target.tv_skin = null;
    target.ll_send_type = null;
    target.tv_change_net = null;
    target.ll_language_type = null;
    target.ll_change_net = null;

    // Listeners are removed before the references are dropped, so the row views no longer call
    // back into the activity.
    sendTypeClickView.setOnClickListener(null);
    sendTypeClickView = null;
    languageTypeClickView.setOnClickListener(null);
    languageTypeClickView = null;
    changeNetClickView.setOnClickListener(null);
    changeNetClickView = null;
    textSizeClickView.setOnClickListener(null);
    textSizeClickView = null;
    skinClickView.setOnClickListener(null);
    skinClickView = null;
  }
}
