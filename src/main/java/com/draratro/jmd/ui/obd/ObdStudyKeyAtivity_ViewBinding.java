/*
 * Looks up the views of an inflated ObdStudyKeyAtivity layout, stores them in the activity's
 * fields, and sends clicks on the choose-file and study buttons to its single onViewClicked
 * handler. The constructor does all the binding at once on the UI thread. Later, unbind nulls
 * every field it set and detaches the two click listeners. unbind may be called only once.
 */
package com.draratro.jmd.ui.obd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;
import com.draratro.jmd.widget.ClearEditText;

public class ObdStudyKeyAtivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to mark that the bindings were
   * already cleared.
   */
  private ObdStudyKeyAtivity target;

  /**
   * The two clickable views are kept here because unbind nulls the activity's fields first and
   * still needs these views to remove the listeners.
   */
  private View chooseFileView;

  private View studyView;

  /**
   * Each required lookup throws IllegalStateException, naming the field in its message, when the
   * id is missing from source or the view has the wrong type. So the layout must contain all
   * seventeen ids.
   */
  @UiThread
  public ObdStudyKeyAtivity_ViewBinding(ObdStudyKeyAtivity target, View source) {
    this.target = target;

    View view;
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tvFile, "field 'tvFile'", TextView.class);
    target.tvKeyNum = Utils.findRequiredViewAsType(source, R.id.tvKeyNum, "field 'tvKeyNum'", ClearEditText.class);
    // The button is looked up once as a plain View, so the same instance can be cast into the
    // field, saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.bt_choose_file, "field 'bt_choose_file' and method 'onViewClicked'");
    target.bt_choose_file = Utils.castView(view, R.id.bt_choose_file, "field 'bt_choose_file'", TextView.class);
    chooseFileView = view;
    // The debouncing listener filters out rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same method, which must tell them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btStudy, "field 'btStudy' and method 'onViewClicked'");
    target.btStudy = Utils.castView(view, R.id.btStudy, "field 'btStudy'", TextView.class);
    studyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKey1 = Utils.findRequiredViewAsType(source, R.id.tvKey1, "field 'tvKey1'", TextView.class);
    target.tvKey2 = Utils.findRequiredViewAsType(source, R.id.tvKey2, "field 'tvKey2'", TextView.class);
    target.tvKey3 = Utils.findRequiredViewAsType(source, R.id.tvKey3, "field 'tvKey3'", TextView.class);
    target.tvKey4 = Utils.findRequiredViewAsType(source, R.id.tvKey4, "field 'tvKey4'", TextView.class);
    target.tvKey5 = Utils.findRequiredViewAsType(source, R.id.tvKey5, "field 'tvKey5'", TextView.class);
    target.tvKey6 = Utils.findRequiredViewAsType(source, R.id.tvKey6, "field 'tvKey6'", TextView.class);
    target.tvKey7 = Utils.findRequiredViewAsType(source, R.id.tvKey7, "field 'tvKey7'", TextView.class);
    target.tvKey8 = Utils.findRequiredViewAsType(source, R.id.tvKey8, "field 'tvKey8'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.ll_key = Utils.findRequiredViewAsType(source, R.id.ll_key, "field 'll_key'", LinearLayout.class);
    target.ll_key_num = Utils.findRequiredViewAsType(source, R.id.ll_key_num, "field 'll_key_num'", LinearLayout.class);
    target.ll_file = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'll_file'", LinearLayout.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObdStudyKeyAtivity target = this.target;
    // A second unbind fails here rather than silently doing nothing.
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

    // The listeners are detached through the saved views, since the target's button fields were
    // already nulled above.
    chooseFileView.setOnClickListener(null);
    chooseFileView = null;
    studyView.setOnClickListener(null);
    studyView = null;
  }
}
