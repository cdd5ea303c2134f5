/*
 * ButterKnife view binding for ZxingDetailActivity: the constructor finds photo_touch_iv and
 * pull_back_layout in the source view and assigns them to the activity's fields, and it fails if
 * either view is missing or has the wrong type. unbind nulls those fields and may run only once; a
 * second call throws.
 */
package com.draratro.jmd.ui.scan.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.draratro.jmd.widget.PullBackLayout;
import com.draratro.jmd.widget.photoView.PhotoView;

public class ZxingDetailActivity_ViewBinding implements Unbinder {
    private ZxingDetailActivity target;

    public ZxingDetailActivity_ViewBinding(ZxingDetailActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public ZxingDetailActivity_ViewBinding(ZxingDetailActivity target, View source) {
        this.target = target;

        target.photoTouchIv = Utils.findRequiredViewAsType(source, R.id.photo_touch_iv, "field 'photoTouchIv'", PhotoView.class);
        target.pullBackLayout = Utils.findRequiredViewAsType(source, R.id.pull_back_layout, "field 'pullBackLayout'", PullBackLayout.class);
    }

    @Override
    public void unbind() {
        ZxingDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoTouchIv = null;
        target.pullBackLayout = null;
    }
}
