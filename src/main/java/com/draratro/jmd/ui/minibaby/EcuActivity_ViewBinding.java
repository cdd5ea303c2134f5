/*
 * Connects EcuActivity's annotated TextView fields to views in its layout and wires the tv_ecu and
 * tv_clear clicks to onViewClicked and onViewClicked1, in ButterKnife's generated form. The
 * one-argument constructor searches the activity's decor view, while the two-argument one does
 * every lookup and keeps the two clickable views. unbind nulls each bound field, detaches both
 * listeners and may run once per binding.
 */
package com.draratro.jmd.ui.minibaby;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class EcuActivity_ViewBinding implements Unbinder {
    private EcuActivity target;

    /**
     * Held only so unbind can remove the listeners set on the tv_ecu and tv_clear views.
     */
    private View view2131297981;
    private View view2131297945;

    public EcuActivity_ViewBinding(EcuActivity target) {
        // Must run after the activity's layout is set, since every lookup searches the decor view.
        this(target, target.getWindow().getDecorView());
    }

    public EcuActivity_ViewBinding(final EcuActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field when the id is missing or the
        // view has another type, so a layout change fails at bind time instead of leaving a null
        // field.
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_ecu, "field 'tvEcu' and method 'onViewClicked'");
        target.tvEcu = Utils.castView(view, R.id.tv_ecu, "field 'tvEcu'", TextView.class);
        view2131297981 = view;
        // ButterKnife's debouncing listener ignores clicks that arrive in quick succession,
        // limiting duplicate requests from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
        target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
        target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tvContent3'", TextView.class);
        target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tv_content4, "field 'tvContent4'", TextView.class);
        target.tvContent5 = Utils.findRequiredViewAsType(source, R.id.tv_content5, "field 'tvContent5'", TextView.class);
        target.tvContent6 = Utils.findRequiredViewAsType(source, R.id.tv_content6, "field 'tvContent6'", TextView.class);
        target.tvContent7 = Utils.findRequiredViewAsType(source, R.id.tv_content7, "field 'tvContent7'", TextView.class);
        target.tvContent8 = Utils.findRequiredViewAsType(source, R.id.tv_content8, "field 'tvContent8'", TextView.class);
        target.tvContent9 = Utils.findRequiredViewAsType(source, R.id.tv_content9, "field 'tvContent9'", TextView.class);
        target.tvContent10 = Utils.findRequiredViewAsType(source, R.id.tv_content10, "field 'tvContent10'", TextView.class);
        target.tvContent12 = Utils.findRequiredViewAsType(source, R.id.tv_content12, "field 'tvContent12'", TextView.class);
        target.tvContent11 = Utils.findRequiredViewAsType(source, R.id.tv_content11, "field 'tvContent11'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked1'");
        target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
        view2131297945 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked1();
            }
        });
        target.tvChip = Utils.findRequiredViewAsType(source, R.id.tvChip, "field 'tvChip'", TextView.class);
    }

    @Override
    public void unbind() {
        EcuActivity target = this.target;
        // A second call throws because target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDes = null;
        target.tvEcu = null;
        target.tvContent1 = null;
        target.tvContent2 = null;
        target.tvContent3 = null;
        target.tvContent4 = null;
        target.tvContent5 = null;
        target.tvContent6 = null;
        target.tvContent7 = null;
        target.tvContent8 = null;
        target.tvContent9 = null;
        target.tvContent10 = null;
        target.tvContent12 = null;
        target.tvContent11 = null;
        target.tvClear = null;
        target.tvChip = null;

        // Clearing the listeners drops the views' references to target, which the anonymous
        // listeners hold to call its click methods.
        view2131297981.setOnClickListener(null);
        view2131297981 = null;
        view2131297945.setOnClickListener(null);
        view2131297945 = null;
    }
}
