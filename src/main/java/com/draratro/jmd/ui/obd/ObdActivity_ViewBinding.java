/*
 * Wires ObdActivity's layout to its fields and click handler. The constructor finds each required
 * view by id, stores it in the activity field, and for clickable views keeps a private reference
 * and installs a debouncing listener that forwards to onViewClicked. unbind reverses this and must
 * be called once per binding: a second call throws because the target is already cleared.
 */
package com.draratro.jmd.ui.obd;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.draratro.jmd.R;

public class ObdActivity_ViewBinding implements Unbinder {
    private ObdActivity target;

    public ObdActivity_ViewBinding(ObdActivity target) {
        // With only the activity given, the window's decor view is used as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public ObdActivity_ViewBinding(final ObdActivity target, View source) {
        this.target = target;

        // findRequiredView fails when the id is missing from the layout, so every bound id must
        // exist in activity_obd.
        target.irvObd = Utils.findRequiredViewAsType(source, R.id.irv_obd, "", IRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_sn, "field 'tvSn' and method 'onViewClicked'");
        target.tvSn = Utils.castView(view, R.id.tv_sn, "", TextView.class);
        tvSnClickView = view;
        // The debouncing listener drops a click that follows another too quickly, then hands the
        // view to the shared switch in onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_copy, "field 'imCopy' and method 'onViewClicked'");
        target.imCopy = Utils.castView(view, R.id.im_copy, "field 'imCopy'", ImageView.class);
        imCopyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_blue, "field 'tvBlue' and method 'onViewClicked'");
        target.tvBlue = Utils.castView(view, R.id.tv_blue, "field 'tvBlue'", TextView.class);
        tvBlueClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_V = Utils.findRequiredViewAsType(source, R.id.tv_V, "field 'tv_V'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_version_code, "field 'tvVersionCode' and method 'onViewClicked'");
        target.tvVersionCode = Utils.castView(view, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
        tvVersionCodeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_blue_status, "field 'tvBlueStatus' and method 'onViewClicked'");
        target.tvBlueStatus = Utils.castView(view, R.id.tv_blue_status, "field 'tvBlueStatus'", TextView.class);
        tvBlueStatusClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // img_device has no field on the activity; it is looked up only to receive the click
        // listener.
        view = Utils.findRequiredView(source, R.id.img_device, "method 'onViewClicked'");
        imgDeviceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ObdActivity target = this.target;
        // Clearing target first marks the binding as spent, so the check above catches a repeated
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.irvObd = null;
        target.tvSn = null;
        target.imCopy = null;
        target.tvBlue = null;
        target.tv_V = null;
        target.tvVersionCode = null;
        target.tvBlueStatus = null;

        // Listeners are removed before the references are dropped so the views stop calling back
        // into the destroyed activity.
        tvSnClickView.setOnClickListener(null);
        tvSnClickView = null;
        imCopyClickView.setOnClickListener(null);
        imCopyClickView = null;
        tvBlueClickView.setOnClickListener(null);
        tvBlueClickView = null;
        tvVersionCodeClickView.setOnClickListener(null);
        tvVersionCodeClickView = null;
        tvBlueStatusClickView.setOnClickListener(null);
        tvBlueStatusClickView = null;
        imgDeviceClickView.setOnClickListener(null);
        imgDeviceClickView = null;
    }

    /**
     * Kept only so unbind can detach listeners from views that are not stored as activity fields
     * or that need their listener removed.
     */
    private View tvSnClickView;
    private View imCopyClickView;
    private View tvBlueClickView;
    private View tvVersionCodeClickView;
    private View tvBlueStatusClickView;
    private View imgDeviceClickView;
}
