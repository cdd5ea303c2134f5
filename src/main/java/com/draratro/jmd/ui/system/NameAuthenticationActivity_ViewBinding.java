/*
 * Attaches NameAuthenticationActivity's view fields to views found by id under a root view, and
 * sends clicks on the confirm text and the three images to target.onViewClicked. The constructor
 * does all lookups and listener setup at once. Four of the found views are also kept in this
 * object's own fields, because unbind needs them after it has nulled the activity's fields. unbind
 * must follow the constructor exactly once; a second call throws IllegalStateException.
 */
package com.draratro.jmd.ui.system;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;
import com.draratro.jmd.widget.RotateTextView;

public class NameAuthenticationActivity_ViewBinding implements Unbinder {
  private NameAuthenticationActivity target;

  /**
   * Kept so unbind can still remove the click listener after target.tvConfirmInput has been set to
   * null.
   */
  private View viewTvConfirmInput;

  private View viewImg1;

  private View viewImg2;

  private View viewImg3;

  /**
   * Binding straight from the activity uses its window's decor view as the root, so every id below
   * is searched in the whole window.
   */
  public NameAuthenticationActivity_ViewBinding(NameAuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NameAuthenticationActivity_ViewBinding(final NameAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingTip.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", RotateTextView.class);
    target.img_status = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'img_status'", ImageView.class);
    target.rl_status = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rl_status'", RelativeLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", EditText.class);
    target.llNickname = Utils.findRequiredViewAsType(source, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", EditText.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvCardnum = Utils.findRequiredViewAsType(source, R.id.tv_cardnum, "field 'tvCardnum'", EditText.class);
    target.llCardnum = Utils.findRequiredViewAsType(source, R.id.ll_cardnum, "field 'llCardnum'", LinearLayout.class);
    target.tvImg1Tip = Utils.findRequiredViewAsType(source, R.id.tv_img1_tip, "field 'tvImg1Tip'", TextView.class);
    target.tvImg2Tip = Utils.findRequiredViewAsType(source, R.id.tv_img2_tip, "field 'tvImg2Tip'", TextView.class);
    target.tvImg3Tip = Utils.findRequiredViewAsType(source, R.id.tv_img3_tip, "field 'tvImg3Tip'", TextView.class);
    target.llCardImg = Utils.findRequiredViewAsType(source, R.id.ll_card_img, "field 'llCardImg'", LinearLayout.class);
    target.llHasAuthentication = Utils.findRequiredViewAsType(source, R.id.ll_has_authentication, "field 'llHasAuthentication'", RelativeLayout.class);
    // Looked up untyped first because the same view is cast into the activity field, kept in
    // viewTvConfirmInput and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm_input, "field 'tvConfirmInput' and method 'onViewClicked'");
    target.tvConfirmInput = Utils.castView(view, R.id.tv_confirm_input, "field 'tvConfirmInput'", TextView.class);
    viewTvConfirmInput = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession. All four
    // clickable views call the same target.onViewClicked with the clicked view, so that method can
    // only tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    viewImg1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
    viewImg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "field 'img3' and method 'onViewClicked'");
    target.img3 = Utils.castView(view, R.id.img3, "field 'img3'", ImageView.class);
    viewImg3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup order does not matter: each lookup is independent and only needs its id to exist
    // under source.
    target.ll_img3 = Utils.findRequiredViewAsType(source, R.id.ll_img3, "field 'll_img3'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NameAuthenticationActivity target = this.target;
    // A second call finds target already null and throws, so bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity stop referencing its views; any later use of them in
    // the activity sees null.
    target.loading = null;
    target.tvStatus = null;
    target.img_status = null;
    target.rl_status = null;
    target.tvNickname = null;
    target.llNickname = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvCardnum = null;
    target.llCardnum = null;
    target.tvImg1Tip = null;
    target.tvImg2Tip = null;
    target.tvImg3Tip = null;
    target.llCardImg = null;
    target.llHasAuthentication = null;
    target.tvConfirmInput = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.ll_img3 = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // activity after unbind.
    viewTvConfirmInput.setOnClickListener(null);
    viewTvConfirmInput = null;
    viewImg1.setOnClickListener(null);
    viewImg1 = null;
    viewImg2.setOnClickListener(null);
    viewImg2 = null;
    viewImg3.setOnClickListener(null);
    viewImg3 = null;
  }
}
