/*
 * Binds AddressMangerActivity's list and loading tip from its window, and routes clicks on the
 * add-address view to onclick through a debouncing listener. unbind clears these fields and that
 * listener. Calling unbind a second time throws.
 */
package com.draratro.jmd.ui.integral;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;

public class AddressMangerActivity_ViewBinding implements Unbinder {
    private AddressMangerActivity target;

    /**
     * Kept so unbind can remove the click listener from the add-address view.
     */
    private View view7f090065;

    public AddressMangerActivity_ViewBinding(AddressMangerActivity target) {
        // Uses the activity's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public AddressMangerActivity_ViewBinding(final AddressMangerActivity target, View source) {
        this.target = target;

        View view;
        target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
        target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
        view = Utils.findRequiredView(source, R.id.add_address, "method 'onclick'");
        view7f090065 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick();
            }
        });
    }

    @Override
    public void unbind() {
        AddressMangerActivity target = this.target;
        // Clearing target first makes a second unbind fail fast instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.irc = null;
        target.loadedTip = null;

        view7f090065.setOnClickListener(null);
        view7f090065 = null;
    }
}
