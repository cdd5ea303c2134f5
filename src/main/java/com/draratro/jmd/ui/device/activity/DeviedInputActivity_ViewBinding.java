/*
 * Binds DeviedInputActivity's two EditText fields and its save TextView from a root view. A click
 * on the save view calls onViewClicked through a debounced listener. The save view is kept so
 * unbind can remove that listener. unbind clears all three fields and throws if called a second
 * time.
 */
package com.draratro.jmd.ui.device.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class DeviedInputActivity_ViewBinding implements Unbinder {
  private DeviedInputActivity target;

  /**
   * The save view, kept only so unbind can detach its click listener.
   */
  private View view2131296829;

  public DeviedInputActivity_ViewBinding(DeviedInputActivity target) {
    // Searches under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeviedInputActivity_ViewBinding(final DeviedInputActivity target, View source) {
    this.target = target;

    View view;
    target.tvDevide1 = Utils.findRequiredViewAsType(source, R.id.tvDevide1, "field 'tvDevide1'", EditText.class);
    target.tid = Utils.findRequiredViewAsType(source, R.id.tid, "field 'tid'", EditText.class);
    // Found untyped so one View becomes the field, the stored reference and the listener host.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131296829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeviedInputActivity target = this.target;
    // A null target means unbind already ran, so a repeat call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDevide1 = null;
    target.tid = null;
    target.tvSave = null;

    // The listener captures the activity, so it is cleared before the view reference is dropped.
    view2131296829.setOnClickListener(null);
    view2131296829 = null;
  }
}
