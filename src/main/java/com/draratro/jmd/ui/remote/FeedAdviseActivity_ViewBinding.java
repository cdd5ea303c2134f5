/*
 * Binds FeedAdviseActivity's twelve annotated fields to views in its layout. Taps on four of them,
 * the ll_success and ll_fail rows, the confirm button and the phone view, are sent to
 * onViewClicked with the tapped view. unbind clears the fields and the listeners and may run only
 * once.
 */
package com.draratro.jmd.ui.remote;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.common.commonwidget.NoScrollGridView;
import com.draratro.jmd.R;
import com.draratro.jmd.widget.ClearEditText;

public class FeedAdviseActivity_ViewBinding implements Unbinder {
    private FeedAdviseActivity target;

    /**
     * The four clickable views, kept so that unbind can detach their listeners after the
     * activity's fields are nulled.
     */
    private View llSuccessView;
    private View llFailView;
    private View btConfirmView;
    private View phoneView;

    /**
     * Used for an activity: the window's decor view is the root searched for every id.
     */
    public FeedAdviseActivity_ViewBinding(FeedAdviseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if its id is absent or the view has the wrong type, so the
     * layout must hold all twelve views.
     */
    public FeedAdviseActivity_ViewBinding(final FeedAdviseActivity target, View source) {
        this.target = target;

        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
        target.tvRemoteName = Utils.findRequiredViewAsType(source, R.id.tv_remote_name, "field 'tvRemoteName'", TextView.class);
        target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", ClearEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_success, "field 'llSuccess' and method 'onViewClicked'");
        target.llSuccess = Utils.castView(view, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
        llSuccessView = view;
        // Debounced, so a tap that lands before the previous one has been handled on the main
        // thread is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // Passing the tapped view lets onViewClicked choose the action by its id; all four
                // listeners share that one method.
                target.onViewClicked(p0);
            }
        });
        target.tvFail = Utils.findRequiredViewAsType(source, R.id.tvFail, "field 'tvFail'", ClearEditText.class);
        target.llFailContent = Utils.findRequiredViewAsType(source, R.id.ll_fail_content, "field 'llFailContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_fail, "field 'llFail' and method 'onViewClicked'");
        target.llFail = Utils.castView(view, R.id.ll_fail, "field 'llFail'", LinearLayout.class);
        llFailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
        target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", TextView.class);
        btConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ic_fail = Utils.findRequiredViewAsType(source, R.id.ic_fail, "field 'ic_fail'", ImageView.class);
        target.ic_success = Utils.findRequiredViewAsType(source, R.id.ic_success, "field 'ic_success'", ImageView.class);
        // The grid is bound like the other views but gets its adapter later, in initView.
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
        view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
        target.phone = Utils.castView(view, R.id.phone, "field 'phone'", TextView.class);
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FeedAdviseActivity target = this.target;
        // this.target is cleared before the fields, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tvBrand = null;
        target.tvRemoteName = null;
        target.tvSuccess = null;
        target.llSuccess = null;
        target.tvFail = null;
        target.llFailContent = null;
        target.llFail = null;
        target.btConfirm = null;
        target.ic_fail = null;
        target.ic_success = null;
        target.gridview = null;
        target.phone = null;

        // Removing each listener drops the view's reference back to the activity.
        llSuccessView.setOnClickListener(null);
        llSuccessView = null;
        llFailView.setOnClickListener(null);
        llFailView = null;
        btConfirmView.setOnClickListener(null);
        btConfirmView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
    }
}
