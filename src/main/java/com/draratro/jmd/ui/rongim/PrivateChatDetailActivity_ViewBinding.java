/*
 * Connects PrivateChatDetailActivity to its inflated layout. The constructor finds each bound view
 * in the source view, assigns it to the activity's field with a type check, and sends the seven
 * click ids to onViewClicked through debouncing listeners. Each clicked view is kept in a field so
 * unbind can detach its listener. unbind may run once: it clears the activity fields and the
 * listeners, and a second call throws.
 */
package com.draratro.jmd.ui.rongim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.widget.AsyncImageView;

public class PrivateChatDetailActivity_ViewBinding implements Unbinder {
  private PrivateChatDetailActivity target;

  /**
   * One field per click-bound view, named after its id, so unbind can remove that view's listener.
   */
  private View view2131296318;

  private View view2131296494;

  private View view2131297314;

  private View view2131296607;

  private View view2131296286;

  private View view2131296288;

  private View view2131296873;

  @UiThread
  public PrivateChatDetailActivity_ViewBinding(final PrivateChatDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description when the id is missing or the view
    // has another type, so a layout change fails at bind time instead of causing a later null.
    target.friendHeader = Utils.findRequiredViewAsType(source, 2131296592, "field 'friendHeader'", AsyncImageView.class);
    target.friendName = Utils.findRequiredViewAsType(source, 2131296593, "field 'friendName'", TextView.class);
    target.swFriendNotfaction = Utils.findRequiredViewAsType(source, 2131297532, "field 'swFriendNotfaction'", Switch.class);
    target.swFreindTop = Utils.findRequiredViewAsType(source, 2131297531, "field 'swFreindTop'", Switch.class);
    // For ids that are both a field and a click target, the view is looked up once, cast into the
    // field, and then given its listener.
    view = Utils.findRequiredView(source, 2131296318, "field 'add_friend' and method 'onViewClicked'");
    target.add_friend = Utils.castView(view, 2131296318, "field 'add_friend'", Button.class);
    view2131296318 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap does not open two dialogs or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.setting = Utils.findRequiredViewAsType(source, 2131297317, "field 'setting'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131296494, "field 'del_friend' and method 'onViewClicked'");
    target.del_friend = Utils.castView(view, 2131296494, "field 'del_friend'", Button.class);
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297314, "field 'send_message' and method 'onViewClicked'");
    target.send_message = Utils.castView(view, 2131297314, "field 'send_message'", Button.class);
    view2131297314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining four ids have no activity field and are kept here only so unbind can detach
    // their listeners.
    view = Utils.findRequiredView(source, 2131296607, "method 'onViewClicked'");
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296286, "method 'onViewClicked'");
    view2131296286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296288, "method 'onViewClicked'");
    view2131296288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296873, "method 'onViewClicked'");
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateChatDetailActivity target = this.target;
    // A null target marks an instance that is already unbound; clearing it first makes any second
    // call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after the binding is released.
    target.friendHeader = null;
    target.friendName = null;
    target.swFriendNotfaction = null;
    target.swFreindTop = null;
    target.add_friend = null;
    target.setting = null;
    target.del_friend = null;
    target.send_message = null;

    // Removing the listeners drops the references to the activity held by the anonymous listener
    // objects.
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296286.setOnClickListener(null);
    view2131296286 = null;
    view2131296288.setOnClickListener(null);
    view2131296288 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
  }
}
