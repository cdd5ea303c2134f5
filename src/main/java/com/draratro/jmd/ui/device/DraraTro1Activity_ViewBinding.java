package com.draratro.jmd.ui.device;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.draratro.jmd.R;

/**
 * Fills the activity's annotated view fields by id; unbind sets them back to null.
 */
public class DraraTro1Activity_ViewBinding implements Unbinder {
  private DraraTro1Activity target;

  /**
   * Looks the views up under the window's decor view, so the content view must already be set.
   */
  public DraraTro1Activity_ViewBinding(DraraTro1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DraraTro1Activity_ViewBinding(DraraTro1Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.irvDevice = Utils.findRequiredViewAsType(source, R.id.irv_device, "field 'irvDevice'", IRecyclerView.class);
    target.tvBlueStatus = Utils.findRequiredViewAsType(source, R.id.tv_blue_status, "field 'tvBlueStatus'", TextView.class);
    target.tvBlue = Utils.findRequiredViewAsType(source, R.id.tv_blue, "field 'tvBlue'", TextView.class);
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    target.tvLangType = Utils.findRequiredViewAsType(source, R.id.tv_lang_type, "field 'tvLangType'", TextView.class);
  }

  @Override
  public void unbind() {
    DraraTro1Activity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any callback still registered that touches these fields will find null.
    target.irvDevice = null;
    target.tvBlueStatus = null;
    target.tvBlue = null;
    target.tvVersionCode = null;
    target.tvLangType = null;
  }
}
