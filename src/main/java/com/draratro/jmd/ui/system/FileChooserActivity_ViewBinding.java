/*
 * Binds FileChooserActivity's view fields to views found by id, and clears them again. The
 * one-argument constructor searches the activity window's decor view. Each lookup is required, so
 * a layout missing one of these ids fails at bind time. unbind nulls every field and may run only
 * once: a second call finds target null and throws IllegalStateException.
 */
package com.draratro.jmd.ui.system;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;
import com.draratro.jmd.widget.ClearEditText;
import com.draratro.jmd.widget.SideBar;

public class FileChooserActivity_ViewBinding implements Unbinder {
  private FileChooserActivity target;

  public FileChooserActivity_ViewBinding(FileChooserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileChooserActivity_ViewBinding(FileChooserActivity target, View source) {
    this.target = target;

    target.searchBar = Utils.findRequiredViewAsType(source, R.id.clear_edittext, "field 'searchBar'", ClearEditText.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tvFile, "field 'tvFile'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mListView'", ListView.class);
    target.letterPopup = Utils.findRequiredViewAsType(source, R.id.rc_popup_bg, "field 'letterPopup'", TextView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.rc_sidebar, "field 'mSideBar'", SideBar.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    FileChooserActivity target = this.target;
    // Clearing target before nulling the fields marks the binding as spent, which is what makes a
    // repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.tvFile = null;
    target.mListView = null;
    target.letterPopup = null;
    target.mSideBar = null;
    target.loadedTip = null;
  }
}
