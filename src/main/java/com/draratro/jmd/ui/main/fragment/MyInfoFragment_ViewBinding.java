/*
 * Connects a MyInfoFragment to the views inside an inflated layout. The constructor looks up each
 * view in source by resource id, stores typed references on the fragment's fields and puts a
 * debouncing click listener on fifteen views, each forwarding to target.onViewClicked(v). Those
 * fifteen views are also kept in this object's own fields, because unbind needs them to take the
 * listeners off again. unbind must run once, after construction: it clears the fragment's fields,
 * detaches every listener and drops all references, and a second call throws.
 */
package com.draratro.jmd.ui.main.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.draratro.jmd.widget.AvatarImageView;
import com.youth.banner.Banner;

public class MyInfoFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind, which sets it to null; a null value means the
     * bindings are already cleared.
     */
    private MyInfoFragment target;

    /**
     * Each of these fields keeps one clickable view so unbind can remove its listener. For views
     * bound only for their click, such as rl_myinfo or rl_set, these fields are the only reference
     * this object keeps.
     */
    private View view7f090418;
    private View view7f090243;
    private View view7f090469;
    private View view7f09046e;
    private View view7f090462;
    private View view7f09046a;
    private View view7f09046b;
    private View view7f090470;
    private View view7f090476;
    private View view7f09046f;
    private View view7f090467;
    private View view7f090460;
    private View view7f0902c4;
    private View view7f090464;
    private View view7f0906c5;

    /**
     * Each findRequiredView lookup fails if the id is not present under source, and the quoted
     * description names the field or method in the error. A layout without any one of these ids
     * therefore cannot be bound at all.
     */
    public MyInfoFragment_ViewBinding(final MyInfoFragment target, View source) {
        this.target = target;

        // Reused for every clickable view, because each one needs both a cast field and a stored
        // reference for its listener.
        View view;
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_phone_tip = Utils.findRequiredViewAsType(source, R.id.tv_phone_tip, "field 'tv_phone_tip'", TextView.class);
        // The view is first found as a plain View so the same object can be cast into the field,
        // stored in view7f090418 and given a listener.
        view = Utils.findRequiredView(source, R.id.qiandao, "field 'qiandao' and method 'onViewClicked'");
        target.qiandao = Utils.castView(view, R.id.qiandao, "field 'qiandao'", TextView.class);
        view7f090418 = view;
        // Butterknife's debouncing listener ignores a repeat click that arrives before the
        // previous one has been handled, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same handler, so the handler can tell which view was
                // tapped only from v.
                target.onViewClicked(v);
            }
        });
        // Views bound with findRequiredViewAsType get a field but no listener and no stored
        // reference, so unbind only nulls their field.
        target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_person, "field 'imgPerson' and method 'onViewClicked'");
        target.imgPerson = Utils.castView(view, R.id.img_person, "field 'imgPerson'", AvatarImageView.class);
        view7f090243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_integral, "field 'rl_integral' and method 'onViewClicked'");
        target.rl_integral = Utils.castView(view, R.id.rl_integral, "field 'rl_integral'", RelativeLayout.class);
        view7f090469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_reset_password, "field 'rl_reset_password' and method 'onViewClicked'");
        target.rl_reset_password = Utils.castView(view, R.id.rl_reset_password, "field 'rl_reset_password'", RelativeLayout.class);
        view7f09046e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The refresh layout is found under the id main_srl, which does not match the field name.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_srl, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_circle, "field 'rl_circle' and method 'onViewClicked'");
        target.rl_circle = Utils.castView(view, R.id.rl_circle, "field 'rl_circle'", RelativeLayout.class);
        view7f090462 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_jiaocheng, "field 'rl_jiaocheng' and method 'onViewClicked'");
        target.rl_jiaocheng = Utils.castView(view, R.id.rl_jiaocheng, "field 'rl_jiaocheng'", RelativeLayout.class);
        view7f09046a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound only for its click: there is no fragment field, and the "method 'onViewClicked'"
        // text is used in the lookup error.
        view = Utils.findRequiredView(source, R.id.rl_myinfo, "method 'onViewClicked'");
        view7f09046b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_set, "method 'onViewClicked'");
        view7f090470 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_version, "method 'onViewClicked'");
        view7f090476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sale, "method 'onViewClicked'");
        view7f09046f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_feed, "method 'onViewClicked'");
        view7f090467 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_check_otg, "method 'onViewClicked'");
        view7f090460 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
        view7f0902c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_device, "method 'onViewClicked'");
        view7f090464 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the last of the fifteen click bindings, and each of them is undone in unbind.
        view = Utils.findRequiredView(source, R.id.tv_exit_now_account, "method 'onViewClicked'");
        view7f0906c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The reference is copied to a local before the field is cleared, so the rest of the
        // method still reaches the fragment.
        MyInfoFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing views that no
        // longer exist.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before any other step, so a repeated call fails at the check above
        // even if this call did not finish.
        this.target = null;

        // Nulling the fragment's fields means it holds no views once they are unbound.
        target.tv_phone = null;
        target.tv_phone_tip = null;
        target.qiandao = null;
        target.tv_jifen = null;
        target.imgPerson = null;
        target.tvName = null;
        target.tvUnread = null;
        target.rl_integral = null;
        target.rl_reset_password = null;
        target.swipeRefreshLayout = null;
        target.banner = null;
        target.rl_banner = null;
        target.rl_circle = null;
        target.rl_jiaocheng = null;

        // Each anonymous listener captures target, so removing it breaks the link from the view
        // back to the fragment. The stored field is then nulled as well.
        view7f090418.setOnClickListener(null);
        view7f090418 = null;
        view7f090243.setOnClickListener(null);
        view7f090243 = null;
        view7f090469.setOnClickListener(null);
        view7f090469 = null;
        view7f09046e.setOnClickListener(null);
        view7f09046e = null;
        view7f090462.setOnClickListener(null);
        view7f090462 = null;
        view7f09046a.setOnClickListener(null);
        view7f09046a = null;
        view7f09046b.setOnClickListener(null);
        view7f09046b = null;
        view7f090470.setOnClickListener(null);
        view7f090470 = null;
        view7f090476.setOnClickListener(null);
        view7f090476 = null;
        view7f09046f.setOnClickListener(null);
        view7f09046f = null;
        view7f090467.setOnClickListener(null);
        view7f090467 = null;
        view7f090460.setOnClickListener(null);
        view7f090460 = null;
        view7f0902c4.setOnClickListener(null);
        view7f0902c4 = null;
        view7f090464.setOnClickListener(null);
        view7f090464 = null;
        view7f0906c5.setOnClickListener(null);
        view7f0906c5 = null;
    }
}
