/*
 * Binds UserCourseActivity's recycler view and loading tip from the source view, the decor view by
 * default. Each lookup fails with an exception if its id is missing or has the wrong type. unbind
 * nulls both fields and throws if it is called a second time.
 */
package com.draratro.jmd.ui.system;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;

public class UserCourseActivity_ViewBinding implements Unbinder {
  private UserCourseActivity target;

  public UserCourseActivity_ViewBinding(UserCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserCourseActivity_ViewBinding(UserCourseActivity target, View source) {
    this.target = target;

    target.iRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'iRecyclerView'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    UserCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iRecyclerView = null;
    target.loadedTip = null;
  }
}
