/*
 * Binds the views of an InputDateStudyFragment layout to the fragment's fields and later releases
 * them. The constructor looks up each view in the given root view, stores it on the fragment, and
 * gives the file-choosing and study buttons their click listeners. Those two button views are also
 * kept here so that unbind can remove their listeners. unbind can run only once per binding, after
 * which every bound field on the fragment is null.
 */
package com.draratro.jmd.ui.obd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;
import com.draratro.jmd.widget.ClearEditText;

public class InputDateStudyFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private InputDateStudyFragment target;

    /**
     * Kept only so unbind can detach the click listener that the constructor attached to this
     * view.
     */
    private View view2131296361;
    private View view2131296386;

    /**
     * Must run on the UI thread. Every lookup is "required", so Butter Knife throws if an id is
     * missing from the layout or the view has the wrong type; the description string is used in
     * that error message.
     */
    @UiThread
    public InputDateStudyFragment_ViewBinding(final InputDateStudyFragment target, View source) {
        this.target = target;

        View view;
        target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
        target.tvKeyNum = Utils.findRequiredViewAsType(source, R.id.tv_key_num, "field 'tvKeyNum'", ClearEditText.class);
        // Looked up as a plain View first because the same view is both cast into the fragment
        // field and given a listener.
        view = Utils.findRequiredView(source, R.id.bt_choose_file, "field 'bt_choose_file' and method 'onViewClicked'");
        target.bt_choose_file = Utils.castView(view, R.id.bt_choose_file, "field 'bt_choose_file'", TextView.class);
        view2131296361 = view;
        // The listener receives both this binding and the fragment; its class is not shown here.
        view.setOnClickListener(new ChooseFileClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.bt_study, "field 'btStudy' and method 'onViewClicked'");
        target.btStudy = Utils.castView(view, R.id.bt_study, "field 'btStudy'", TextView.class);
        view2131296386 = view;
        view.setOnClickListener(new StudyClickListener(this, target));
        target.tvKey1 = Utils.findRequiredViewAsType(source, R.id.tv_key1, "field 'tvKey1'", TextView.class);
        target.tvKey2 = Utils.findRequiredViewAsType(source, R.id.tv_key2, "field 'tvKey2'", TextView.class);
        target.tvKey3 = Utils.findRequiredViewAsType(source, R.id.tv_key3, "field 'tvKey3'", TextView.class);
        target.tvKey4 = Utils.findRequiredViewAsType(source, R.id.tv_key4, "field 'tvKey4'", TextView.class);
        target.tvKey5 = Utils.findRequiredViewAsType(source, R.id.tv_key5, "field 'tvKey5'", TextView.class);
        target.tvKey6 = Utils.findRequiredViewAsType(source, R.id.tv_key6, "field 'tvKey6'", TextView.class);
        target.tvKey7 = Utils.findRequiredViewAsType(source, R.id.tv_key7, "field 'tvKey7'", TextView.class);
        target.tvKey8 = Utils.findRequiredViewAsType(source, R.id.tv_key8, "field 'tvKey8'", TextView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.ll_key = Utils.findRequiredViewAsType(source, R.id.ll_key, "field 'll_key'", LinearLayout.class);
        target.ll_key_num = Utils.findRequiredViewAsType(source, R.id.ll_key_num, "field 'll_key_num'", LinearLayout.class);
        target.ll_file = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'll_file'", LinearLayout.class);
        target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The fragment is copied to a local before the field is cleared, so the fields below can
        // still be nulled through it.
        InputDateStudyFragment target = this.target;
        // A second call finds target already null and throws instead of clearing anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFile = null;
        target.tvKeyNum = null;
        target.bt_choose_file = null;
        target.btStudy = null;
        target.tvKey1 = null;
        target.tvKey2 = null;
        target.tvKey3 = null;
        target.tvKey4 = null;
        target.tvKey5 = null;
        target.tvKey6 = null;
        target.tvKey7 = null;
        target.tvKey8 = null;
        target.tv_tip = null;
        target.ll_key = null;
        target.ll_key_num = null;
        target.ll_file = null;
        target.loadedTip = null;

        // Removing the listeners stops the button views from keeping references to the listener
        // objects once the fragment has dropped its views.
        view2131296361.setOnClickListener(null);
        view2131296361 = null;
        view2131296386.setOnClickListener(null);
        view2131296386 = null;
    }
}
