/*
 * Connects Mqb5cOnlineActivity to its views. The constructor fills the activity's code entry
 * field, the car and meter code views, four key views, the tip and five buttons. It sends clicks
 * from eight views, the five stored buttons plus three kept only in this class, to one
 * onViewClicked. unbind clears everything once; calling it again throws.
 */
package com.draratro.jmd.ui.obd;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.draratro.jmd.widget.ClearEditText;

public class Mqb5cOnlineActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind; null marks the binding as already cleared.
     */
    private Mqb5cOnlineActivity target;

    /**
     * The binding holds the clickable views themselves so unbind can detach listeners after the
     * activity's fields are cleared.
     */
    private View btGetDataView;

    private View btHelpView;

    private View btStudioKeyView;

    private View btCreatKeyView;

    private View btConfirmDataView;

    private View getCsView;

    private View importDataView;

    private View creatDataView;

    /**
     * This form binds against the window's decor view, so each id is searched in the whole window
     * content.
     */
    public Mqb5cOnlineActivity_ViewBinding(Mqb5cOnlineActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public Mqb5cOnlineActivity_ViewBinding(final Mqb5cOnlineActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, quoting the description, when the id is missing or the
        // view has another class. A layout change therefore fails at binding time instead of
        // leaving a null field.
        target.tvCsCode = Utils.findRequiredViewAsType(source, R.id.tvCsCode, "field 'tvCsCode'", ClearEditText.class);
        target.tvCarCode = Utils.findRequiredViewAsType(source, R.id.tvCarCode, "field 'tvCarCode'", TextView.class);
        target.tvMeterCode = Utils.findRequiredViewAsType(source, R.id.tvMeterCode, "field 'tvMeterCode'", TextView.class);
        target.tvKey1 = Utils.findRequiredViewAsType(source, R.id.tvKey1, "field 'tvKey1'", TextView.class);
        target.tvKey2 = Utils.findRequiredViewAsType(source, R.id.tvKey2, "field 'tvKey2'", TextView.class);
        target.tvKey3 = Utils.findRequiredViewAsType(source, R.id.tvKey3, "field 'tvKey3'", TextView.class);
        target.tvKey4 = Utils.findRequiredViewAsType(source, R.id.tvKey4, "field 'tvKey4'", TextView.class);
        // Each clickable view takes the same steps: look it up, cast it into the activity field,
        // keep it in a binding field, then attach a debouncing listener that forwards the clicked
        // view.
        view = Utils.findRequiredView(source, R.id.bt_get_data, "field 'btGetData' and method 'onViewClicked'");
        target.btGetData = Utils.castView(view, R.id.bt_get_data, "field 'btGetData'", TextView.class);
        btGetDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_help, "field 'btHelp' and method 'onViewClicked'");
        target.btHelp = Utils.castView(view, R.id.bt_help, "field 'btHelp'", TextView.class);
        btHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_studio_key, "field 'btStudioKey' and method 'onViewClicked'");
        target.btStudioKey = Utils.castView(view, R.id.bt_studio_key, "field 'btStudioKey'", TextView.class);
        btStudioKeyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_creat_key, "field 'btCreatKey' and method 'onViewClicked'");
        target.btCreatKey = Utils.castView(view, R.id.bt_creat_key, "field 'btCreatKey'", TextView.class);
        btCreatKeyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The activity field is named bt_confirm_data while the binding keeps the view as
        // btConfirmDataView; unbind clears both.
        view = Utils.findRequiredView(source, R.id.bt_confirm_data, "field 'bt_confirm_data' and method 'onViewClicked'");
        target.bt_confirm_data = Utils.castView(view, R.id.bt_confirm_data, "field 'bt_confirm_data'", TextView.class);
        btConfirmDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        // get_cs, bt_import_data and bt_creat_data have no activity field; the binding fields here
        // are the only references later used to remove their listeners.
        view = Utils.findRequiredView(source, R.id.get_cs, "method 'onViewClicked'");
        getCsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_import_data, "method 'onViewClicked'");
        importDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_creat_data, "method 'onViewClicked'");
        creatDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied into a local and the field nulled first, so a repeated call reaches the
        // throw rather than clearing the activity again.
        Mqb5cOnlineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Thirteen activity fields are cleared, matching the thirteen the constructor assigned.
        target.tvCsCode = null;
        target.tvCarCode = null;
        target.tvMeterCode = null;
        target.tvKey1 = null;
        target.tvKey2 = null;
        target.tvKey3 = null;
        target.tvKey4 = null;
        target.btGetData = null;
        target.btHelp = null;
        target.btStudioKey = null;
        target.btCreatKey = null;
        target.bt_confirm_data = null;
        target.tip = null;

        // All eight listeners are removed through the saved views, including the three views the
        // activity never stores. A new clickable view needs its own binding field, a lookup in the
        // constructor and a matching pair of lines here.
        btGetDataView.setOnClickListener(null);
        btGetDataView = null;
        btHelpView.setOnClickListener(null);
        btHelpView = null;
        btStudioKeyView.setOnClickListener(null);
        btStudioKeyView = null;
        btCreatKeyView.setOnClickListener(null);
        btCreatKeyView = null;
        btConfirmDataView.setOnClickListener(null);
        btConfirmDataView = null;
        getCsView.setOnClickListener(null);
        getCsView = null;
        importDataView.setOnClickListener(null);
        importDataView = null;
        creatDataView.setOnClickListener(null);
        creatDataView = null;
    }
}
