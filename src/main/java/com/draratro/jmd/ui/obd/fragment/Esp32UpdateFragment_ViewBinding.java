/*
 * Binds Esp32UpdateFragment's views to an inflated layout. The constructor looks up each required
 * view by id and stores it in the fragment's fields. It then attaches debounced click listeners to
 * the three buttons, each forwarding to an onViewClicked handler on the fragment. The button views
 * are also kept in this object so that unbind can detach their listeners. After the single allowed
 * unbind call, the fragment's bound fields are null.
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

public class Esp32UpdateFragment_ViewBinding implements Unbinder {
    private Esp32UpdateFragment target;

    /**
     * Held here so that unbind can remove the click listeners after the fragment's own fields have
     * been cleared.
     */
    private View viewGetinfo;
    private View viewUpdate;
    private View viewReDown;

    public Esp32UpdateFragment_ViewBinding(final Esp32UpdateFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if the id is absent from source or the
        // view has another type, so the layout and the fragment fields must stay in step.
        target.tvEsp32Code = Utils.findRequiredViewAsType(source, R.id.tv_esp32_code, "field 'tvEsp32Code'", TextView.class);
        target.tvF4Code = Utils.findRequiredViewAsType(source, R.id.tv_f4_code, "field 'tvF4Code'", TextView.class);
        target.im_new_esp32 = Utils.findRequiredViewAsType(source, R.id.im_new_esp32, "field 'im_new_esp32'", ImageView.class);
        target.llEsp32Update = Utils.findRequiredViewAsType(source, R.id.ll_esp32_update, "field 'llEsp32Update'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.getinfo, "field 'getinfo' and method 'onViewClicked'");
        target.getinfo = Utils.castView(view, R.id.getinfo, "field 'getinfo'", Button.class);
        viewGetinfo = view;
        // The debouncing listener ignores a click that arrives shortly after another, so a rapid
        // double tap reaches the fragment once. The instrumentation enter and exit calls bracket
        // each forwarded click.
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
                // Unlike the other two buttons, re_down calls the no-argument onViewClicked, so
                // the fragment is not told which view was pressed.
                target.onViewClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        Esp32UpdateFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvEsp32Code = null;
        target.tvF4Code = null;
        target.im_new_esp32 = null;
        target.llEsp32Update = null;
        target.getinfo = null;
        target.update = null;
        target.re_down = null;

        // Each anonymous listener captures target, so removing the listeners also drops those
        // references to the fragment.
        viewGetinfo.setOnClickListener(null);
        viewGetinfo = null;
        viewUpdate.setOnClickListener(null);
        viewUpdate = null;
        viewReDown.setOnClickListener(null);
        viewReDown = null;
    }
}
