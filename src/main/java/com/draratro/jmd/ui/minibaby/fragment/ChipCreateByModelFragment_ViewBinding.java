/*
 * Looks up four views of a ChipCreateByModelFragment under a given root view, stores them in its
 * fields, and clears those fields again on unbind. The constructor fills the fields, and unbind
 * works only once.
 */
package com.draratro.jmd.ui.minibaby.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;
import com.draratro.jmd.widget.SideBar;

public class ChipCreateByModelFragment_ViewBinding implements Unbinder {
  private ChipCreateByModelFragment target;

  public ChipCreateByModelFragment_ViewBinding(ChipCreateByModelFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the layout and
    // the field types must match.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'mListView'", ListView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'mSideBar'", SideBar.class);
    target.letterPopup = Utils.findRequiredViewAsType(source, R.id.letter_popup, "field 'letterPopup'", TextView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loaded_tip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    ChipCreateByModelFragment target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds these views.
    target.mListView = null;
    target.mSideBar = null;
    target.letterPopup = null;
    target.loadedTip = null;
  }
}
