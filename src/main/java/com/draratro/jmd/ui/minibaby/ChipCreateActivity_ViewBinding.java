/*
 * Connects ChipCreateActivity to its layout: the constructor finds every view by id, stores it in
 * the activity's fields, and hooks four buttons to the activity's single onViewClicked handler.
 * The four button views are also kept here, because unbind must later remove their listeners after
 * the activity's own fields have been cleared. Construct it only after the activity's content view
 * is set. Call unbind exactly once, and only after that stop using the activity's view fields.
 */
package com.draratro.jmd.ui.minibaby;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.draratro.jmd.widget.ClearEditText;

public class ChipCreateActivity_ViewBinding implements Unbinder {
    /**
     * Set to null once unbind runs; unbind uses that null to detect a second call.
     */
    private ChipCreateActivity target;

    /**
     * Kept apart from the activity's fields because unbind nulls those fields before it needs
     * these views to remove their click listeners.
     */
    private View btDistinguishView;
    private View create4cAll1View;
    private View create4cAll2View;
    private View btReadCodeView;

    /**
     * Uses the window's decor view as the search root, so ids are looked up across the whole
     * window, and the layout must already be inflated.
     */
    public ChipCreateActivity_ViewBinding(ChipCreateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException, with the quoted field name in its message, when
     * the id is missing or the view has the wrong type. A layout that lacks any of these ids
     * therefore fails here rather than at first use.
     */
    public ChipCreateActivity_ViewBinding(final ChipCreateActivity target, View source) {
        this.target = target;

        target.tv4dName = Utils.findRequiredViewAsType(source, R.id.tv4dName, "field \'tv4dName\'", TextView.class);
        target.tvKey = Utils.findRequiredViewAsType(source, R.id.tvKey, "field \'tvKey\'", TextView.class);
        target.pwdLockImg = Utils.findRequiredViewAsType(source, R.id.pwdLockImg, "field \'pwdLockImg\'", ImageView.class);
        target.tvDistinguish = Utils.findRequiredViewAsType(source, R.id.tvDistinguish, "field \'tvDistinguish\'", TextView.class);
        target.distinguishWriteLockImg = Utils.findRequiredViewAsType(source, R.id.distinguishWriteLockImg, "field \'distinguishWriteLockImg\'", ImageView.class);
        target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field \'tvID\'", TextView.class);
        target.idLockImg = Utils.findRequiredViewAsType(source, R.id.idLockImg, "field \'idLockImg\'", ImageView.class);
        target.tvSecretKey = Utils.findRequiredViewAsType(source, R.id.tvSecretKey, "field \'tvSecretKey\'", TextView.class);
        target.secretKeyLockImg = Utils.findRequiredViewAsType(source, R.id.secretKeyLockImg, "field \'secretKeyLockImg\'", ImageView.class);
        target.chip4dContent = Utils.findRequiredViewAsType(source, R.id.chip4dContent, "field \'chip4dContent\'", LinearLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field \'tvTip\'", TextView.class);
        // The view is fetched as a plain View first, so the same reference can be cast for the
        // field and also receive the listener; the message names both uses.
        View view = Utils.findRequiredView(source, R.id.btDistinguish, "field \'btDistinguish\' and method \'onViewClicked\'");
        target.btDistinguish = Utils.castView(view, R.id.btDistinguish, "field \'btDistinguish\'", Button.class);
        btDistinguishView = view;
        // All four buttons call the same onViewClicked(v), so the activity must tell them apart by
        // v's id. The debouncing listener drops further clicks until the main thread has handled
        // the first one, so a fast double tap gives one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlDistinguish = Utils.findRequiredViewAsType(source, R.id.rlDistinguish, "field \'rlDistinguish\'", LinearLayout.class);
        target.tv4cName = Utils.findRequiredViewAsType(source, R.id.tv4cName, "field \'tv4cName\'", TextView.class);
        // The cast to ClearEditText means the layout must use that widget for this id; a plain
        // EditText would fail the type check.
        target.tv4cKey = Utils.findRequiredViewAsType(source, R.id.tv4cKey, "field \'tv4cKey\'", ClearEditText.class);
        target.tv4cEE = Utils.findRequiredViewAsType(source, R.id.tv4cEE, "field \'tv4cEE\'", ClearEditText.class);
        target.chip4cContent = Utils.findRequiredViewAsType(source, R.id.chip4cContent, "field \'chip4cContent\'", LinearLayout.class);
        // Reuses the local view variable; the previous button is already saved in its own field.
        view = Utils.findRequiredView(source, R.id.create_4c_all1, "field \'create4cAll1\' and method \'onViewClicked\'");
        target.create4cAll1 = Utils.castView(view, R.id.create_4c_all1, "field \'create4cAll1\'", Button.class);
        create4cAll1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.create_4c_all2, "field \'create4cAll2\' and method \'onViewClicked\'");
        target.create4cAll2 = Utils.castView(view, R.id.create_4c_all2, "field \'create4cAll2\'", Button.class);
        create4cAll2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvT5Name = Utils.findRequiredViewAsType(source, R.id.tvT5Name, "field \'tvT5Name\'", TextView.class);
        target.tvT5EE = Utils.findRequiredViewAsType(source, R.id.tvT5EE, "field \'tvT5EE\'", ClearEditText.class);
        target.tvT5data = Utils.findRequiredViewAsType(source, R.id.tvT5data, "field \'tvT5data\'", ClearEditText.class);
        target.t5_tip = Utils.findRequiredViewAsType(source, R.id.t5_tip, "field \'t5_tip\'", TextView.class);
        target.chipT5Content = Utils.findRequiredViewAsType(source, R.id.chipT5Content, "field \'chipT5Content\'", LinearLayout.class);
        target.tvT533Name = Utils.findRequiredViewAsType(source, R.id.tvT533Name, "field \'tvT533Name\'", TextView.class);
        target.tvT533data1 = Utils.findRequiredViewAsType(source, R.id.tvT533data1, "field \'tvT533data1\'", ClearEditText.class);
        target.tvT533data = Utils.findRequiredViewAsType(source, R.id.tvT533data, "field \'tvT533data\'", ClearEditText.class);
        target.chipT533Content = Utils.findRequiredViewAsType(source, R.id.chipT533Content, "field \'chipT533Content\'", LinearLayout.class);
        target.tv8cName = Utils.findRequiredViewAsType(source, R.id.tv8cName, "field \'tv8cName\'", TextView.class);
        target.tv8Cdata = Utils.findRequiredViewAsType(source, R.id.tv8Cdata, "field \'tv8Cdata\'", ClearEditText.class);
        target.chip8cContent = Utils.findRequiredViewAsType(source, R.id.chip8cContent, "field \'chip8cContent\'", LinearLayout.class);
        target.tv7935Name = Utils.findRequiredViewAsType(source, R.id.tv7935Name, "field \'tv7935Name\'", TextView.class);
        target.t5Lable = Utils.findRequiredViewAsType(source, R.id.t5Lable, "field \'t5Lable\'", TextView.class);
        target.tv7935Key = Utils.findRequiredViewAsType(source, R.id.tv7935Key, "field \'tv7935Key\'", TextView.class);
        target.chip7935Content = Utils.findRequiredViewAsType(source, R.id.chip7935Content, "field \'chip7935Content\'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btReadCode, "field \'btReadCode\' and method \'onViewClicked\'");
        target.btReadCode = Utils.castView(view, R.id.btReadCode, "field \'btReadCode\'", Button.class);
        btReadCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the activity's view fields are
        // reset.
        ChipCreateActivity target = this.target;
        // Makes unbind one-shot: a second call throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing these lets the views be freed after the activity drops its layout; any later
        // access through these fields sees null.
        target.tv4dName = null;
        target.tvKey = null;
        target.pwdLockImg = null;
        target.tvDistinguish = null;
        target.distinguishWriteLockImg = null;
        target.tvID = null;
        target.idLockImg = null;
        target.tvSecretKey = null;
        target.secretKeyLockImg = null;
        target.chip4dContent = null;
        target.tvTip = null;
        target.btDistinguish = null;
        target.rlDistinguish = null;
        target.tv4cName = null;
        target.tv4cKey = null;
        target.tv4cEE = null;
        target.chip4cContent = null;
        target.create4cAll1 = null;
        target.create4cAll2 = null;
        target.tvT5Name = null;
        target.tvT5EE = null;
        target.tvT5data = null;
        target.t5_tip = null;
        target.chipT5Content = null;
        target.tvT533Name = null;
        target.tvT533data1 = null;
        target.tvT533data = null;
        target.chipT533Content = null;
        target.tv8cName = null;
        target.tv8Cdata = null;
        target.chip8cContent = null;
        target.tv7935Name = null;
        target.t5Lable = null;
        target.tv7935Key = null;
        target.chip7935Content = null;
        target.btReadCode = null;

        // Each anonymous listener captures target, so leaving it on a view would keep the activity
        // reachable from that view.
        btDistinguishView.setOnClickListener(null);
        btDistinguishView = null;
        create4cAll1View.setOnClickListener(null);
        create4cAll1View = null;
        create4cAll2View.setOnClickListener(null);
        create4cAll2View = null;
        btReadCodeView.setOnClickListener(null);
        btReadCodeView = null;
    }
}
