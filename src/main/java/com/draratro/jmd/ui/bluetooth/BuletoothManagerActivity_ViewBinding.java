/*
 * Binds the three @BindView fields of BuletoothManagerActivity to their views and sets them back
 * to null on unbind.
 */
package com.draratro.jmd.ui.bluetooth;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class BuletoothManagerActivity_ViewBinding implements Unbinder {
    private BuletoothManagerActivity target;

    public BuletoothManagerActivity_ViewBinding(BuletoothManagerActivity target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public BuletoothManagerActivity_ViewBinding(BuletoothManagerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name in its message when the view is
        // missing or of another type.
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BuletoothManagerActivity target = this.target;
        // A second unbind throws. target is cleared before the fields, so this binding no longer
        // holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRemark = null;
        target.ivEdit = null;
        target.rlEdit = null;
    }
}
