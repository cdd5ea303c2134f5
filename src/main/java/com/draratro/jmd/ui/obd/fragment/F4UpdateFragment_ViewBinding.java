/*
 * Binds F4UpdateFragment's views to an inflated layout, following the same pattern as the ESP32
 * binding but with the F4-specific image and container. The constructor resolves each required
 * view by id into the fragment's fields. It registers debounced click listeners on getinfo, update
 * and re_down, and each listener calls back into the fragment. unbind clears the fragment's fields
 * and the listeners, and it may run only once per binding.
 */
package com.draratro.jmd.ui.obd.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class F4UpdateFragment_ViewBinding implements Unbinder {
    private F4UpdateFragment target;

    /**
     * Kept so that unbind can still reach the clickable views to detach their listeners.
     */
    private View viewGetinfo;
    private View viewUpdate;
    private View viewReDown;

    public F4UpdateFragment_ViewBinding(final F4UpdateFragment target, View source) {
        this.target = target;

        View view;
        target.tvEsp32Code = Utils.findRequiredViewAsType(source, R.id.tv_esp32_code, "field 'tvEsp32Code'", TextView.class);
        target.tvF4Code = Utils.findRequiredViewAsType(source, R.id.tv_f4_code, "field 'tvF4Code'", TextView.class);
        // This lookup fails at bind time if the layout lacks im_new_f4 or it is not an ImageView.
        target.im_new_f4 = Utils.findRequiredViewAsType(source, R.id.im_new_f4, "field 'im_new_f4'", ImageView.class);
        target.llF4Update = Utils.findRequiredViewAsType(source, R.id.ll_f4_update, "field 'llF4Update'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.getinfo, "field 'getinfo' and method 'onViewClicked'");
        target.getinfo = Utils.castView(view, R.id.getinfo, "field 'getinfo'", Button.class);
        viewGetinfo = view;
        // Both getinfo and update pass the clicked view to onViewClicked(View), so the fragment
        // can tell the two buttons apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'onViewClicked'");
        target.update = Utils.castView(view, R.id.update, "field 'update'", Button.class);
        viewUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.re_down, "field 're_down' and method 'onViewClicked'");
        target.re_down = Utils.castView(view, R.id.re_down, "field 're_down'", Button.class);
        viewReDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // re_down uses the no-argument onViewClicked overload, which is a separate entry
                // point from the one the other buttons call.
                target.onViewClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        F4UpdateFragment target = this.target;
        // A null target means unbind has already run, so a repeated call throws instead of
        // silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a later call fails at the guard above, before it reaches the
        // null view fields.
        this.target = null;

        target.tvEsp32Code = null;
        target.tvF4Code = null;
        target.im_new_f4 = null;
        target.llF4Update = null;
        target.getinfo = null;
        target.update = null;
        target.re_down = null;

        // Removing the listeners breaks the link from the views back to the fragment, because each
        // listener captured target.
        viewGetinfo.setOnClickListener(null);
        viewGetinfo = null;
        viewUpdate.setOnClickListener(null);
        viewUpdate = null;
        viewReDown.setOnClickListener(null);
        viewReDown = null;
    }
}
