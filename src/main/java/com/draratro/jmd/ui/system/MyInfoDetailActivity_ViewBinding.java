/*
 * Binds MyInfoDetailActivity to its layout. The constructor looks up the four display views and
 * stores them in the activity's fields, and it attaches a debouncing click listener to eight
 * clickable views, each forwarding to onViewClicked between instrumentation enter and exit calls.
 * unbind undoes this: it clears the activity's fields, removes every listener and drops its own
 * references. It works only once, because target doubles as the marker that bindings are still in
 * place.
 */
package com.draratro.jmd.ui.system;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.draratro.jmd.widget.AvatarImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class MyInfoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value means the bindings are already cleared.
     */
    private MyInfoDetailActivity target;

    /**
     * References kept only so unbind can detach each click listener.
     */
    private View viewLogout;
    private View viewChangeAvatar;
    private View viewPhone;
    private View viewNickname;
    private View viewEmail;
    private View viewQrCode;
    private View viewAuthentication;
    private View viewOption;

    /**
     * Each findRequired lookup fails with an error quoting the given description if the id is
     * absent from source, or, for the typed lookups, if the view has a different type.
     */
    public MyInfoDetailActivity_ViewBinding(final MyInfoDetailActivity target, View source) {
        this.target = target;

        // Reused as a temporary for each clickable view before it is stored in its own field.
        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
        target.imgAvater = Utils.findRequiredViewAsType(source, R.id.imgAvater, "field 'imgAvater'", AvatarImageView.class);
        view = Utils.findRequiredView(source, R.id.btnLogout, "method 'onViewClicked'");
        viewLogout = view;
        // ButterKnife's debouncer ignores a click that arrives before the previous click's reset
        // has run. A quick double tap therefore runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // All eight listeners forward to the same method, which tells the views apart by
                // id.
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.changeAvatarLayout, "method 'onViewClicked'");
        viewChangeAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.phoneLayout, "method 'onViewClicked'");
        viewPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.nicknameLayout, "method 'onViewClicked'");
        viewNickname = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.emailLayout, "method 'onViewClicked'");
        viewEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.qrCodeLayout, "method 'onViewClicked'");
        viewQrCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.authenticationLayout, "method 'onViewClicked'");
        viewAuthentication = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.optionLayout, "method 'onViewClicked'");
        viewOption = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local and set to null first, so a second call reaches the check
        // with null and throws IllegalStateException.
        MyInfoDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these stops the activity from holding views after unbinding.
        target.tvName = null;
        target.tvPhone = null;
        target.tvEmail = null;
        target.imgAvater = null;

        // The constructor set all eight view fields, so each is non-null here. Its listener is
        // removed before the reference is dropped.
        viewLogout.setOnClickListener(null);
        viewLogout = null;
        viewChangeAvatar.setOnClickListener(null);
        viewChangeAvatar = null;
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewNickname.setOnClickListener(null);
        viewNickname = null;
        viewEmail.setOnClickListener(null);
        viewEmail = null;
        viewQrCode.setOnClickListener(null);
        viewQrCode = null;
        viewAuthentication.setOnClickListener(null);
        viewAuthentication = null;
        viewOption.setOnClickListener(null);
        viewOption = null;
    }
}
