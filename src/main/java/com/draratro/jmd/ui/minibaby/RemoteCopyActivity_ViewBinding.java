/*
 * Looks up RemoteCopyActivity's views under a root view, stores them in its fields, and wires the
 * read and copy views to the activity's onViewClicked(View); unbind clears those fields and
 * listeners. Every lookup uses the required variants, so a layout missing one of these ids throws
 * during construction instead of leaving a null field. The read view is both stored as a TextView
 * field and given a listener. The copy view only gets a listener.
 */
package com.draratro.jmd.ui.minibaby;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.draratro.jmd.widget.ScanningView;

public class RemoteCopyActivity_ViewBinding implements Unbinder {
  private RemoteCopyActivity target;

  private View readView;
  /**
   * The copy view has no field on the activity, so this reference is the only handle unbind has
   * for removing its listener.
   */
  private View copyView;

  public RemoteCopyActivity_ViewBinding(RemoteCopyActivity target) {
    // Defaults the search root to the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public RemoteCopyActivity_ViewBinding(final RemoteCopyActivity target, View source) {
    this.target = target;

    View view;
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    target.tvMalv = Utils.findRequiredViewAsType(source, R.id.tvMalv, "field 'tvMalv'", TextView.class);
    target.tvBit = Utils.findRequiredViewAsType(source, R.id.tvBit, "field 'tvBit'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.read, "field 'read' and method 'onViewClicked'");
    target.read = Utils.castView(view, R.id.read, "field 'read'", TextView.class);
    readView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGundong = Utils.findRequiredViewAsType(source, R.id.tvGundong, "field 'tvGundong'", TextView.class);
    target.loadText = Utils.findRequiredViewAsType(source, R.id.loadText, "field 'loadText'", TextView.class);
    // The cast is checked against the app's own ScanningView widget, so the layout must declare
    // that class for this id.
    target.scanView = Utils.findRequiredViewAsType(source, R.id.scanView, "field 'scanView'", ScanningView.class);
    target.remoteInfo = Utils.findRequiredViewAsType(source, R.id.remoteInfo, "field 'remoteInfo'", ScrollView.class);
    target.llScanView = Utils.findRequiredViewAsType(source, R.id.llScanView, "field 'llScanView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.copy, "method 'onViewClicked'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RemoteCopyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.tvType = null;
    target.tvRate = null;
    target.tvMalv = null;
    target.tvBit = null;
    target.tvTip = null;
    target.read = null;
    target.tvGundong = null;
    target.loadText = null;
    target.scanView = null;
    target.remoteInfo = null;
    target.llScanView = null;

    readView.setOnClickListener(null);
    readView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
