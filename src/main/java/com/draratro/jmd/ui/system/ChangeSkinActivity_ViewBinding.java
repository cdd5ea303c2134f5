/*
 * Connects ChangeSkinActivity's six theme buttons to its onViewClicked handler and undoes that on
 * unbind. The constructor looks up each button in the source view, keeps it in a field and gives
 * it a debounced click listener that calls target.onViewClicked between instrumentation enter and
 * exit calls. unbind clears those listeners and every reference so the views no longer reach the
 * activity.
 */
package com.draratro.jmd.ui.system;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ChangeSkinActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is also how a second unbind is detected.
     */
    private ChangeSkinActivity target;

    private View blueView;
    private View brownView;
    private View blackView;
    private View originView;
    private View resetView;
    private View greenView;

    public ChangeSkinActivity_ViewBinding(ChangeSkinActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the bound method, if the id is missing from the layout,
        // so all six ids must be present.
        view = Utils.findRequiredView(source, R.id.blue, "method 'onViewClicked'");
        blueView = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.brown, "method 'onViewClicked'");
        brownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.black, "method 'onViewClicked'");
        blackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.origin, "method 'onViewClicked'");
        originView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.reset, "method 'onViewClicked'");
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.green, "method 'onViewClicked'");
        greenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of silently doing nothing.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing listeners matters because each one captured the activity passed to the
        // constructor; nulling the target field alone would not release it.
        this.blueView.setOnClickListener(null);
        this.blueView = null;
        this.brownView.setOnClickListener(null);
        this.brownView = null;
        this.blackView.setOnClickListener(null);
        this.blackView = null;
        this.originView.setOnClickListener(null);
        this.originView = null;
        this.resetView.setOnClickListener(null);
        this.resetView = null;
        this.greenView.setOnClickListener(null);
        this.greenView = null;
    }
}
