/*
 * Connects seventeen view fields of MqbStudyKeyActivity to its layout and wires the two buttons to
 * the activity. Both buttons forward the clicked view to the same onViewClicked. Each lookup
 * throws if its id is missing or its view has another type, so the layout must contain all of
 * these ids with matching widgets. unbind may run only once; it nulls every bound field and
 * detaches the two listeners.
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
import com.draratro.jmd.widget.ClearEditText;
import com.yuyh.library.imgsel.R;

public class MqbStudyKeyActivity_ViewBinding implements Unbinder {
  private MqbStudyKeyActivity target;

  private View chooseFileView;

  private View studyView;

  @UiThread
  public MqbStudyKeyActivity_ViewBinding(final MqbStudyKeyActivity target, View source) {
    this.target = target;

    View view;
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    // tvKeyNum is typed as ClearEditText, so the view at tv_key_num must be that widget or the
    // lookup throws.
    target.tvKeyNum = Utils.findRequiredViewAsType(source, R.id.tv_key_num, "field 'tvKeyNum'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_choose_file, "field 'bt_choose_file' and method 'onViewClicked'");
    target.bt_choose_file = Utils.castView(view, R.id.bt_choose_file, "field 'bt_choose_file'", TextView.class);
    chooseFileView = view;
    // Both buttons forward the clicked view unchanged, so onViewClicked has to tell them apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_study, "field 'btStudy' and method 'onViewClicked'");
    target.btStudy = Utils.castView(view, R.id.bt_study, "field 'btStudy'", TextView.class);
    studyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The eight key labels are bound by the ids tv_key1 to tv_key8 with no listener, so this class
    // routes no clicks from them.
    target.tvKey1 = Utils.findRequiredViewAsType(source, R.id.tv_key1, "field 'tvKey1'", TextView.class);
    target.tvKey2 = Utils.findRequiredViewAsType(source, R.id.tv_key2, "field 'tvKey2'", TextView.class);
    target.tvKey3 = Utils.findRequiredViewAsType(source, R.id.tv_key3, "field 'tvKey3'", TextView.class);
    target.tvKey4 = Utils.findRequiredViewAsType(source, R.id.tv_key4, "field 'tvKey4'", TextView.class);
    target.tvKey5 = Utils.findRequiredViewAsType(source, R.id.tv_key5, "field 'tvKey5'", TextView.class);
    target.tvKey6 = Utils.findRequiredViewAsType(source, R.id.tv_key6, "field 'tvKey6'", TextView.class);
    target.tvKey7 = Utils.findRequiredViewAsType(source, R.id.tv_key7, "field 'tvKey7'", TextView.class);
    target.tvKey8 = Utils.findRequiredViewAsType(source, R.id.tv_key8, "field 'tvKey8'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "", TextView.class);
    target.ll_key = Utils.findRequiredViewAsType(source, R.id.ll_key, "field 'll_key'", LinearLayout.class);
    target.ll_key_num = Utils.findRequiredViewAsType(source, R.id.ll_key_num, "field 'll_key_num'", LinearLayout.class);
    target.ll_file = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'll_file'", LinearLayout.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loaded_tip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MqbStudyKeyActivity target = this.target;
    // target is cleared first; a second call finds null and throws.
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

    // Only the two buttons had listeners, so only they are detached here.
    chooseFileView.setOnClickListener(null);
    chooseFileView = null;
    studyView.setOnClickListener(null);
    studyView = null;
  }
}
