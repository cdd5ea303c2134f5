/*
 * Binds ObdBindListActivity's annotated view fields from a view tree and routes clicks on the add
 * button to onViewClicked. The constructor assigns each field from a required view and keeps the
 * add button, so that unbind can later detach its listener. unbind nulls every bound field and may
 * be called only once.
 */
package com.draratro.jmd.ui.obd;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;

public class ObdBindListActivity_ViewBinding implements Unbinder {
    private ObdBindListActivity target;

    private View btAddView;

    public ObdBindListActivity_ViewBinding(ObdBindListActivity target) {
        // Uses the activity window's decor view as the source, so the content layout must already
        // be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ObdBindListActivity_ViewBinding(final ObdBindListActivity target, View source) {
        this.target = target;

        target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
        target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
        target.tvBluename = Utils.findRequiredViewAsType(source, R.id.tv_bluename, "field 'tvBluename'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_add, "field 'bt_add' and method 'onViewClicked'");
        target.bt_add = Utils.castView(view, R.id.bt_add, "field 'bt_add'", Button.class);
        btAddView = view;
        // The debouncing listener ignores taps that follow too closely, so a quick double tap
        // opens the bind screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ObdBindListActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.irc = null;
        target.loadedTip = null;
        target.tvBluename = null;
        target.header = null;
        target.bt_add = null;

        // Detaching the listener stops the button from keeping a reference to this binding and,
        // through it, to the activity.
        btAddView.setOnClickListener(null);
        btAddView = null;
    }
}
