/*
 * Binds the views of InputCsStudyFragment's layout into the fragment's fields and sends taps on
 * the study button to its onViewClicked method. The constructor does every lookup at once. Later,
 * unbind clears the same fields and detaches the listener, and it may be called only once.
 */
package com.draratro.jmd.ui.obd.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.draratro.jmd.widget.ClearEditText;

public class InputCsStudyFragment_ViewBinding implements Unbinder {
    private InputCsStudyFragment target;

    /**
     * Kept so that unbind can remove the click listener; the fragment's own btStudy field is
     * nulled separately.
     */
    private View btStudyView;

    public InputCsStudyFragment_ViewBinding(final InputCsStudyFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not a
        // ClearEditText; the quoted text names the field in that error.
        target.tvKey1 = Utils.findRequiredViewAsType(source, R.id.tv_key_1, "field 'tvKey1'", ClearEditText.class);
        target.tvKey2 = Utils.findRequiredViewAsType(source, R.id.tv_key_2, "field 'tvKey2'", ClearEditText.class);
        target.tvKey3 = Utils.findRequiredViewAsType(source, R.id.tv_key_3, "field 'tvKey3'", ClearEditText.class);
        target.tvKey4 = Utils.findRequiredViewAsType(source, R.id.tv_key_4, "field 'tvKey4'", ClearEditText.class);
        target.tvCarCode = Utils.findRequiredViewAsType(source, R.id.tv_car_code, "field 'tvCarCode'", ClearEditText.class);
        target.tvCsCode = Utils.findRequiredViewAsType(source, R.id.tv_cs_code, "field 'tvCsCode'", ClearEditText.class);
        target.tvKeyNum = Utils.findRequiredViewAsType(source, R.id.tv_key_num, "field 'tvKeyNum'", ClearEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_study, "field 'btStudy' and method 'onViewClicked'");
        target.btStudy = Utils.castView(view, R.id.bt_study, "field 'btStudy'", TextView.class);
        btStudyView = view;
        // The debouncing listener drops a tap that arrives before the previous tap has been
        // handled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        InputCsStudyFragment target = this.target;
        // Because this.target is cleared first, a second unbind call fails here instead of
        // touching the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tvKey1 = null;
        target.tvKey2 = null;
        target.tvKey3 = null;
        target.tvKey4 = null;
        target.tvCarCode = null;
        target.tvCsCode = null;
        target.tvKeyNum = null;
        target.btStudy = null;

        btStudyView.setOnClickListener(null);
        btStudyView = null;
    }
}
