/*
 * Wires ObdAuthorizationActivity's layout to its fields and its single click handler. The
 * constructor binds the connect button and three text views as fields, and installs debouncing
 * listeners on the button and three container views that all forward to onViewClicked. unbind
 * nulls the fields and detaches every listener, throwing if it is called again.
 */
package com.draratro.jmd.ui.obd;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class ObdAuthorizationActivity_ViewBinding implements Unbinder {
    private ObdAuthorizationActivity target;

    public ObdAuthorizationActivity_ViewBinding(ObdAuthorizationActivity target) {
        // Uses the window's decor view as the search root when only the activity is supplied.
        this(target, target.getWindow().getDecorView());
    }

    public ObdAuthorizationActivity_ViewBinding(final ObdAuthorizationActivity target, View source) {
        this.target = target;

        View view;
        // The connect button is both stored as a field and made clickable, so one lookup feeds
        // both.
        view = Utils.findRequiredView(source, R.id.bt_connect, "field 'btConnect' and method 'onViewClicked'");
        target.btConnect = Utils.castView(view, R.id.bt_connect, "field 'btConnect'", Button.class);
        btConnectClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Missing ids make findRequiredViewAsType fail, so each of these text views must be
        // present in the layout.
        target.tvMqb = Utils.findRequiredViewAsType(source, R.id.tv_mqb, "", TextView.class);
        target.tvDazhong = Utils.findRequiredViewAsType(source, R.id.tv_dazhong, "field 'tvDazhong'", TextView.class);
        target.tv_mileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tv_mileage'", TextView.class);
        // The three containers are click targets only, with no field on the activity; their
        // references live here for unbind.
        view = Utils.findRequiredView(source, R.id.ll_mqb, "method 'onViewClicked'");
        llMqbClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dazhong, "method 'onViewClicked'");
        llDazhongClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mqb_mileage, "method 'onViewClicked'");
        llMqbMileageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ObdAuthorizationActivity target = this.target;
        // A null target means unbind already ran, so a second call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btConnect = null;
        target.tvMqb = null;
        target.tvDazhong = null;
        target.tv_mileage = null;

        // Each listener is detached before its reference is dropped so clicks after unbinding no
        // longer reach the activity.
        btConnectClickView.setOnClickListener(null);
        btConnectClickView = null;
        llMqbClickView.setOnClickListener(null);
        llMqbClickView = null;
        llDazhongClickView.setOnClickListener(null);
        llDazhongClickView = null;
        llMqbMileageClickView.setOnClickListener(null);
        llMqbMileageClickView = null;
    }

    private View btConnectClickView;
    private View llMqbClickView;
    private View llDazhongClickView;
    private View llMqbMileageClickView;
}
