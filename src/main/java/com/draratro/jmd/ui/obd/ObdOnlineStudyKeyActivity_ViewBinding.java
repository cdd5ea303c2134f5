package com.draratro.jmd.ui.obd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.jmd.widget.ClearEditText;
import com.yuyh.library.imgsel.R;

/**
 * Binds the views and click handlers of ObdOnlineStudyKeyActivity and clears them again in
 * unbind(); the constructor and unbind() must list the same views.
 */
public class ObdOnlineStudyKeyActivity_ViewBinding implements Unbinder {
    private ObdOnlineStudyKeyActivity target;

    @UiThread
    public ObdOnlineStudyKeyActivity_ViewBinding(ObdOnlineStudyKeyActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws if the id is missing from the layout or has the
        // wrong type, so a layout change fails at bind time instead of later.
        target.tvCsCode = Utils.findRequiredViewAsType(source, R.id.tv_cs_code, "field 'tvCsCode'", ClearEditText.class);
        target.tvCarCode = Utils.findRequiredViewAsType(source, R.id.tv_car_code, "field 'tvCarCode'", TextView.class);
        target.tvMeterCode = Utils.findRequiredViewAsType(source, R.id.tv_meter_code, "field 'tvMeterCode'", TextView.class);
        target.tvKey1 = Utils.findRequiredViewAsType(source, R.id.tv_key1, "field 'tvKey1'", TextView.class);
        target.tvKey2 = Utils.findRequiredViewAsType(source, R.id.tv_key2, "field 'tvKey2'", TextView.class);
        target.tvKey3 = Utils.findRequiredViewAsType(source, R.id.tv_key3, "field 'tvKey3'", TextView.class);
        target.tvKey4 = Utils.findRequiredViewAsType(source, R.id.tv_key4, "field 'tvKey4'", TextView.class);
        // One local is reused for every clickable view. Each view is also kept in its own field so
        // unbind() can detach its listener.
        View view;
        // This view is both stored as a field and given a click listener, so the description names
        // the field and the method onViewClicked.
        view = Utils.findRequiredView(source, R.id.bt_get_data, "field 'btGetData' and method 'onViewClicked'");
        target.btGetData = Utils.castView(view, R.id.bt_get_data, "field 'btGetData'", TextView.class);
        getDataView = view;
        // The listener holds both this binding and the target activity, so it stays reachable
        // until unbind() clears it.
        view.setOnClickListener(new ObdOnlineGetDataListener(this,target));
        view = Utils.findRequiredView(source, R.id.bt_help, "field 'btHelp' and method 'onViewClicked'");
        target.btHelp = Utils.castView(view, R.id.bt_help, "field 'btHelp'", TextView.class);
        helpView = view;
        view.setOnClickListener(new ObdOnlineHelpListener(this,target));
        view = Utils.findRequiredView(source, R.id.bt_studio_key, "field 'btStudioKey' and method 'onViewClicked'");
        target.btStudioKey = Utils.castView(view, R.id.bt_studio_key, "field 'btStudioKey'", TextView.class);
        studyKeyView = view;
        view.setOnClickListener(new ObdOnlineStudyKeyListener(this,target));
        view = Utils.findRequiredView(source, R.id.bt_creat_key, "field 'btCreatKey' and method 'onViewClicked'");
        target.btCreatKey = Utils.castView(view, R.id.bt_creat_key, "field 'btCreatKey'", TextView.class);
        createKeyView = view;
        view.setOnClickListener(new ObdOnlineCreateKeyListener(this,target));
        view = Utils.findRequiredView(source, R.id.bt_confirm_data, "field 'bt_confirm_data' and method 'onViewClicked'");
        target.bt_confirm_data = Utils.castView(view, R.id.bt_confirm_data, "field 'bt_confirm_data'", TextView.class);
        confirmDataView = view;
        view.setOnClickListener(new ObdOnlineConfirmDataListener(this,target));
        // This view is only given a click listener and is never stored on the target, so only the
        // method appears in the description.
        view = Utils.findRequiredView(source, 2131296596, "method 'onViewClicked'");
        extraView1 = view;
        view.setOnClickListener(new ObdOnlineExtraListener1(this,target));
        view = Utils.findRequiredView(source, 2131296377, "method 'onViewClicked'");
        extraView2 = view;
        view.setOnClickListener(new ObdOnlineExtraListener2(this,target));
        view = Utils.findRequiredView(source, 2131296365, "method 'onViewClicked'");
        extraView3 = view;
        view.setOnClickListener(new ObdOnlineExtraListener3(this,target));
    }

    /**
     * Can run only once. A second call throws IllegalStateException because target has already
     * been set to null.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local first, so the field can be cleared before the activity's fields
        // are reset.
        ObdOnlineStudyKeyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

		// Each listener references the activity. Setting it to null lets the activity be collected
		// even if the view outlives it.
		getDataView.setOnClickListener(null);
		getDataView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        studyKeyView.setOnClickListener(null);
        studyKeyView = null;
        createKeyView.setOnClickListener(null);
        createKeyView = null;
        confirmDataView.setOnClickListener(null);
        confirmDataView = null;
        extraView1.setOnClickListener(null);
        extraView1 = null;
        extraView2.setOnClickListener(null);
        extraView2 = null;
        extraView3.setOnClickListener(null);
        extraView3 = null;
    }

    private View getDataView;
    private View helpView;
    private View studyKeyView;
    private View createKeyView;
    private View confirmDataView;
    private View extraView1;
    private View extraView2;
    private View extraView3;
}
