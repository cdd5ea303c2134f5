/*
 * Wires DecodeMainActivity's views. It looks up tv_des into tvDes and sends btn_normal_decode
 * clicks through a debouncing listener to onViewClicked; unbind undoes both steps.
 */
package com.draratro.jmd.ui.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class DecodeMainActivity_ViewBinding implements Unbinder {
    private DecodeMainActivity target;

    /**
     * The button is kept so unbind can remove its click listener.
     */
    private View view7f0900fa;

    public DecodeMainActivity_ViewBinding(DecodeMainActivity target) {
        // With no explicit root, lookups search the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public DecodeMainActivity_ViewBinding(final DecodeMainActivity target, View source) {
        this.target = target;

        View view;
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_normal_decode, "method 'onViewClicked'");
        view7f0900fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DecodeMainActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDes = null;

        view7f0900fa.setOnClickListener(null);
        view7f0900fa = null;
    }
}
