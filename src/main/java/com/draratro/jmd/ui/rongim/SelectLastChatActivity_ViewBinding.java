/*
 * Binds the list view for SelectLastChatActivity. The constructor looks up irc_list in the source
 * view and assigns it to the activity's field, failing if the view is missing or has the wrong
 * type. unbind clears both references.
 */
package com.draratro.jmd.ui.rongim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.yuyh.library.imgsel.R;

public class SelectLastChatActivity_ViewBinding implements Unbinder {
  private SelectLastChatActivity target;

  @UiThread
  public SelectLastChatActivity_ViewBinding(SelectLastChatActivity target, View source) {
    this.target = target;

    target.iRecyclerView = Utils.findRequiredViewAsType(source, R.id.irc_list, "field 'iRecyclerView'", IRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLastChatActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iRecyclerView = null;
  }
}
