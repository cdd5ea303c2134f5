/*
 * Binds the activity's loadedTip field to the view with id loadedTip, looked up in the given view
 * or else in the window's decor view. Unbinding sets that field to null.
 */
package com.draratro.jmd.ui.remote;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;

public class RemoteControlModelListActivity_ViewBinding implements Unbinder {
    private RemoteControlModelListActivity target;

    public RemoteControlModelListActivity_ViewBinding(RemoteControlModelListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RemoteControlModelListActivity_ViewBinding(RemoteControlModelListActivity target, View source) {
        this.target = target;

        target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    }

    @Override
    public void unbind() {
        RemoteControlModelListActivity target = this.target;
        // The first unbind nulls target, so a second call throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadedTip = null;
    }
}
