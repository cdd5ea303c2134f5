/*
 * Wires CheckCodeActivity to its layout: two text fields are looked up by id and stored on the
 * activity, and a click on button3 calls the activity's onViewClicked. The one-argument
 * constructor searches the window's decor view, so the layout must already be set. unbind clears
 * the fields and the listener and may run once; a second call throws.
 */
package com.draratro.jmd.ui.tool;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class CheckCodeActivity_ViewBinding implements Unbinder {
  private CheckCodeActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view it was attached to.
   */
  private View view7f090103;

  public CheckCodeActivity_ViewBinding(CheckCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckCodeActivity_ViewBinding(final CheckCodeActivity target, View source) {
    this.target = target;

    View view;
    target.receveTv = Utils.findRequiredViewAsType(source, R.id.receve_tv, "field 'receveTv'", EditText.class);
    target.sendEd = Utils.findRequiredViewAsType(source, R.id.send_ed, "field 'sendEd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button3, "method 'onViewClicked'");
    view7f090103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CheckCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receveTv = null;
    target.sendEd = null;

    view7f090103.setOnClickListener(null);
    view7f090103 = null;
  }
}
