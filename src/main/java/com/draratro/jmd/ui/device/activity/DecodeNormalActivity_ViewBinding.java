/*
 * Wires DecodeNormalActivity's text_process view to textPro and root_decode to rlRoot. Both
 * lookups are required, so a layout missing either id fails when binding. Unbind nulls both fields
 * and rejects a second call.
 */
package com.draratro.jmd.ui.device.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class DecodeNormalActivity_ViewBinding implements Unbinder {
    private DecodeNormalActivity target;

    public DecodeNormalActivity_ViewBinding(DecodeNormalActivity target) {
        // With no explicit root, lookups search the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public DecodeNormalActivity_ViewBinding(DecodeNormalActivity target, View source) {
        this.target = target;

        target.textPro = Utils.findRequiredViewAsType(source, R.id.text_process, "field 'textPro'", TextView.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.root_decode, "field 'rlRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DecodeNormalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textPro = null;
        target.rlRoot = null;
    }
}
