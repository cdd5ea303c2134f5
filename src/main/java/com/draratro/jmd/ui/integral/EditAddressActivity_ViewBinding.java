/*
 * Looks up EditAddressActivity's seven form views, checking each against its expected type. Clicks
 * on the contacts button, the country-code view and the confirm button are routed to onViewClicked
 * through debouncing listeners, and each handler passes on the clicked view so the switch on its
 * id can tell them apart. Those three views are also kept in private fields so unbind can remove
 * their listeners. unbind nulls every bound field, detaches the listeners, and throws if called
 * again after the bindings are cleared.
 */
package com.draratro.jmd.ui.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.draratro.jmd.widget.ClearEditText;

public class EditAddressActivity_ViewBinding implements Unbinder {
    private EditAddressActivity target;

    /**
     * Each field below holds one clickable view: the contacts button, the country-code view and
     * the confirm button, in that order.
     */
    private View view7f0900e7;
    private View view7f09069a;
    private View view7f0900f1;

    public EditAddressActivity_ViewBinding(EditAddressActivity target) {
        // Uses the activity's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
        this.target = target;
        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", ClearEditText.class);
        // The same view is looked up once and used both as the btTongxunlu field and as a click
        // source.
        view = Utils.findRequiredView(source, R.id.bt_tongxunlu, "field 'btTongxunlu' and method 'onViewClicked'");
        target.btTongxunlu = Utils.castView(view, R.id.bt_tongxunlu, "field 'btTongxunlu'", ImageView.class);
        view7f0900e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", ClearEditText.class);
        // tv_code gets the same treatment: it is bound as a field and its clicks reach
        // onViewClicked, which opens the country picker.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        view7f09069a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", ClearEditText.class);
        target.switchAudio = Utils.findRequiredViewAsType(source, R.id.switch_audio, "field 'switchAudio'", Switch.class);
        // Clicks on the confirm button reach onViewClicked, which runs the validation and the add
        // or update request.
        view = Utils.findRequiredView(source, R.id.btn_comfirm, "field 'btn_comfirm' and method 'onViewClicked'");
        target.btn_comfirm = Utils.castView(view, R.id.btn_comfirm, "field 'btn_comfirm'", TextView.class);
        view7f0900f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditAddressActivity target = this.target;
        // Clearing target first makes a second unbind fail fast instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.btTongxunlu = null;
        target.tvPhone = null;
        target.tvCode = null;
        target.tvAddress = null;
        target.switchAudio = null;
        target.btn_comfirm = null;

        // Removing the listeners stops these views from calling into the activity after the
        // bindings are cleared.
        view7f0900e7.setOnClickListener(null);
        view7f0900e7 = null;
        view7f09069a.setOnClickListener(null);
        view7f09069a = null;
        view7f0900f1.setOnClickListener(null);
        view7f0900f1 = null;
    }
}
