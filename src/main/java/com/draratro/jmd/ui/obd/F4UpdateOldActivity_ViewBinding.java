/*
 * Binds the activity's seven views by resource ID and wires three click handlers through
 * debouncing listeners. The getinfo and update clicks go to onViewClicked(View) and re_down goes
 * to the no-argument onViewClicked. unbind nulls the fields and detaches the listeners, and may
 * run only once.
 */
package com.draratro.jmd.ui.obd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yuyh.library.imgsel.R;

public class F4UpdateOldActivity_ViewBinding implements Unbinder {
    private F4UpdateOldActivity target;
    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View view2131296597;
    private View view2131297886;
    private View view2131297221;

    @UiThread
    public F4UpdateOldActivity_ViewBinding(final F4UpdateOldActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing from the layout or the view has
        // another type, so the layout must contain all of these IDs.
        target.tvEsp32Code = Utils.findRequiredViewAsType(source, R.id.tv_esp32_code, "field 'tvEsp32Code'", TextView.class);
        target.tvF4Code = Utils.findRequiredViewAsType(source, R.id.tv_f4_code, "field 'tvF4Code'", TextView.class);
        target.im_new_f4 = Utils.findRequiredViewAsType(source, R.id.im_new_f4, "field 'im_new_f4'", ImageView.class);
        target.llF4Update = Utils.findRequiredViewAsType(source, R.id.ll_f4_update, "field 'llF4Update'", LinearLayout.class);
        View view2131296597;
        // The raw View is captured in the same expression so its listener can be set, and later
        // removed, separately from the cast field.
        target.getinfo = Utils.castView(view2131296597 = Utils.findRequiredView(source, R.id.getinfo, "field 'getinfo' and method 'onViewClicked'")
                , R.id.getinfo, "field 'getinfo'", Button.class);
        this.view2131296597 = view2131296597;
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been processed, so one tap triggers one query or download.
        view2131296597.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view2131297886;
        target.update = Utils.castView(view2131297886 = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'onViewClicked'")
                , R.id.update, "field 'update'", Button.class);
        this.view2131297886 = view2131297886;
        view2131297886.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view2131297221;
        target.re_down = Utils.castView(view2131297221 = Utils.findRequiredView(source, R.id.re_down, "field 're_down' and method 'onViewClicked'")
                , R.id.re_down, "field 're_down'", Button.class);
        this.view2131297221 = view2131297221;
        view2131297221.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // re_down maps to the no-argument overload, which retries the download.
                target.onViewClicked();
            }
        });
    }

    /**
     * A second call throws, because target is nulled on the first call.
     */
    @CallSuper
    @Override
    public void unbind() {

        F4UpdateOldActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvEsp32Code = null;
        target.tvF4Code = null;
        target.im_new_f4 = null;
        target.llF4Update = null;
        target.getinfo = null;
        target.update = null;
        target.re_down = null;

        // Detaching the listeners stops them from holding the activity through its views after
        // unbinding.
        view2131296597.setOnClickListener(null);
        view2131296597 = null;
        view2131297886.setOnClickListener(null);
        view2131297886 = null;
        view2131297221.setOnClickListener(null);
        view2131297221 = null;
    }
}
