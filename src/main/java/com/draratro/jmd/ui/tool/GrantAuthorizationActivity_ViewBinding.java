/*
 * Binds GrantAuthorizationActivity to its layout. The constructor puts three TextViews into the
 * activity's fields and gives five views a debouncing click listener that forwards to
 * onViewClicked. unbind undoes all of this, and the five view fields are kept only so unbind can
 * remove those listeners.
 */
package com.draratro.jmd.ui.tool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class GrantAuthorizationActivity_ViewBinding implements Unbinder {
  private GrantAuthorizationActivity target;

  private View view2131296725;

  private View view2131296726;

  private View view2131296727;

  private View view2131296756;

  private View view2131296365;

  @UiThread
  public GrantAuthorizationActivity_ViewBinding(GrantAuthorizationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrantAuthorizationActivity_ViewBinding(final GrantAuthorizationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has another type.
    target.tv48 = Utils.findRequiredViewAsType(source, R.id.tv_48, "field 'tv48'", TextView.class);
    target.tv72 = Utils.findRequiredViewAsType(source, R.id.tv_72, "field 'tv72'", TextView.class);
    target.tv96 = Utils.findRequiredViewAsType(source, R.id.tv_96, "field 'tv96'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_48, "method 'onViewClicked'");
    view2131296725 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not start two server requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_72, "method 'onViewClicked'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_96, "method 'onViewClicked'");
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_has, "method 'onViewClicked'");
    view2131296756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_connect, "method 'onViewClicked'");
    view2131296365 = view;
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
    GrantAuthorizationActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv48 = null;
    target.tv72 = null;
    target.tv96 = null;

    // Clearing the listeners keeps the views from holding on to the activity after unbinding.
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
  }
}
