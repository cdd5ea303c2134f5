/*
 * Connects CreateGroupActivity to its views: the constructor stores the group-name EditText in the
 * activity's field and routes clicks on the create button to onViewClicked through a debouncing
 * listener. unbind reverses both steps and may run only once.
 */
package com.draratro.jmd.ui.rongim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yuyh.library.imgsel.R;

public class CreateGroupActivity_ViewBinding implements Unbinder {
    private CreateGroupActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View view2131297831;

    @UiThread
    public CreateGroupActivity_ViewBinding(final CreateGroupActivity target, View source) {
        this.target = target;

        View view;
        target.edGroupName = Utils.findRequiredViewAsType(source, R.id.ed_group_name, "field 'edGroupName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.create_group, "method 'onViewClicked'");
        view2131297831 = view;
        // The debouncing listener ignores repeat clicks arriving before the first is handled, so a
        // quick double tap does not send two create requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateGroupActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edGroupName = null;

        // Detaching the listener drops its reference to the activity, so the view no longer keeps
        // the activity reachable.
        view2131297831.setOnClickListener(null);
        view2131297831 = null;
    }
}
