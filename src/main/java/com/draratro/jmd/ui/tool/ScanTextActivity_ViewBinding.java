/*
 * Binds ScanTextActivity's views from a root view into its @BindView fields and routes clicks on
 * scan and search to onViewClicked. The constructor must run after the layout is inflated, since
 * every lookup is required and fails if a view is missing or of the wrong type. unbind undoes both
 * parts, nulling each field and removing the two listeners, and may be called only once.
 */
package com.draratro.jmd.ui.tool;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

/**
 * Holds the activity and the two clickable views between binding and unbind.
 */
public class ScanTextActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private ScanTextActivity target;

  /**
   * The scan view, kept so unbind can remove its click listener.
   */
  private View view7f090488;

  /**
   * The search view, kept for the same reason.
   */
  private View view7f090492;

  /**
   * Uses the window's decor view as the search root, so setContentView must have run first.
   */
  public ScanTextActivity_ViewBinding(ScanTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it; they call the activity passed in
   * here, not the field that unbind nulls.
   */
  public ScanTextActivity_ViewBinding(final ScanTextActivity target, View source) {
    this.target = target;

    View view;
    target.carCode = Utils.findRequiredViewAsType(source, R.id.car_code, "field 'carCode'", EditText.class);
    // scan is both a field and a click source, so it is found once as a plain View, then cast for
    // the field and given the listener.
    view = Utils.findRequiredView(source, R.id.scan, "field 'scan' and method 'onViewClicked'");
    target.scan = Utils.castView(view, R.id.scan, "field 'scan'", ImageView.class);
    view7f090488 = view;
    // ButterKnife's debouncing listener ignores a click that follows the previous one too closely,
    // so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so onViewClicked can pick its branch by id.
        target.onViewClicked(clickedView);
      }
    });
    target.llScan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'llScan'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", Button.class);
    view7f090492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each remaining lookup is field-only; a missing id or wrong class throws with the quoted
    // field name in the message.
    target.tvMeterCode = Utils.findRequiredViewAsType(source, R.id.tvMeterCode, "field 'tvMeterCode'", TextView.class);
    target.tvCarCode = Utils.findRequiredViewAsType(source, R.id.tvCarCode, "field 'tvCarCode'", TextView.class);
    target.tvCarInfoType = Utils.findRequiredViewAsType(source, R.id.tvCarInfoType, "field 'tvCarInfoType'", TextView.class);
    target.tvShopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tvShopname'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvFadongji = Utils.findRequiredViewAsType(source, R.id.tv_fadongji, "field 'tvFadongji'", TextView.class);
    target.tvSudu = Utils.findRequiredViewAsType(source, R.id.tvSudu, "field 'tvSudu'", TextView.class);
    target.tvPenshe = Utils.findRequiredViewAsType(source, R.id.tv_penshe, "field 'tvPenshe'", TextView.class);
    target.tvranyouType = Utils.findRequiredViewAsType(source, R.id.tvranyouType, "field 'tvranyouType'", TextView.class);
    target.tvBiansuqileixing = Utils.findRequiredViewAsType(source, R.id.tv_biansuqileixing, "field 'tvBiansuqileixing'", TextView.class);
    target.tvFadongjigangshu = Utils.findRequiredViewAsType(source, R.id.tv_fadongjigangshu, "field 'tvFadongjigangshu'", TextView.class);
    target.tvQigangleixing = Utils.findRequiredViewAsType(source, R.id.tv_qigangleixing, "field 'tvQigangleixing'", TextView.class);
    target.tvPailiang = Utils.findRequiredViewAsType(source, R.id.tv_pailiang, "field 'tvPailiang'", TextView.class);
    target.tvShengchannianfen = Utils.findRequiredViewAsType(source, R.id.tv_shengchannianfen, "field 'tvShengchannianfen'", TextView.class);
    target.tvAnquanqinang = Utils.findRequiredViewAsType(source, R.id.tv_anquanqinang, "field 'tvAnquanqinang'", TextView.class);
    target.tvZuoweishu = Utils.findRequiredViewAsType(source, R.id.tv_zuoweishu, "field 'tvZuoweishu'", TextView.class);
    target.tvCheliangjibie = Utils.findRequiredViewAsType(source, R.id.tv_cheliangjibie, "field 'tvCheliangjibie'", TextView.class);
    target.tvChemenshu = Utils.findRequiredViewAsType(source, R.id.tv_chemenshu, "field 'tvChemenshu'", TextView.class);
    target.tvCheshenxingshi = Utils.findRequiredViewAsType(source, R.id.tv_cheshenxingshi, "field 'tvCheshenxingshi'", TextView.class);
    target.tvChanjiamingchen = Utils.findRequiredViewAsType(source, R.id.tv_chanjiamingchen, "field 'tvChanjiamingchen'", TextView.class);
    target.tvDangweishu = Utils.findRequiredViewAsType(source, R.id.tv_dangweishu, "field 'tvDangweishu'", TextView.class);
    target.tvZhongliang = Utils.findRequiredViewAsType(source, R.id.tv_zhongliang, "field 'tvZhongliang'", TextView.class);
    target.tvZuzhuangchang = Utils.findRequiredViewAsType(source, R.id.tv_zuzhuangchang, "field 'tvZuzhuangchang'", TextView.class);
    target.tvShangshiyuefen = Utils.findRequiredViewAsType(source, R.id.tv_shangshiyuefen, "field 'tvShangshiyuefen'", TextView.class);
    target.tvChexi = Utils.findRequiredViewAsType(source, R.id.tv_chexi, "field 'tvChexi'", TextView.class);
    target.tvBtingchannianfen = Utils.findRequiredViewAsType(source, R.id.tv_btingchannianfen, "field 'tvBtingchannianfen'", TextView.class);
    target.tvPaifangbiaozhun = Utils.findRequiredViewAsType(source, R.id.tv_paifangbiaozhun, "field 'tvPaifangbiaozhun'", TextView.class);
    target.tvRanyoubiaohao = Utils.findRequiredViewAsType(source, R.id.tv_ranyoubiaohao, "field 'tvRanyoubiaohao'", TextView.class);
    target.tvZhidaojiage = Utils.findRequiredViewAsType(source, R.id.tv_zhidaojiage, "field 'tvZhidaojiage'", TextView.class);
    target.tvNiankuan = Utils.findRequiredViewAsType(source, R.id.tv_niankuan, "field 'tvNiankuan'", TextView.class);
    target.tvQudongfangshi = Utils.findRequiredViewAsType(source, R.id.tv_qudongfangshi, "field 'tvQudongfangshi'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", ScrollView.class);
  }

  /**
   * Nulls every bound field so the activity no longer holds its views after unbind.
   */
  @Override
  public void unbind() {
    ScanTextActivity target = this.target;
    // A second unbind throws here instead of failing later on the already-null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carCode = null;
    target.scan = null;
    target.llScan = null;
    target.search = null;
    target.tvMeterCode = null;
    target.tvCarCode = null;
    target.tvCarInfoType = null;
    target.tvShopname = null;
    target.tvType = null;
    target.tvFadongji = null;
    target.tvSudu = null;
    target.tvPenshe = null;
    target.tvranyouType = null;
    target.tvBiansuqileixing = null;
    target.tvFadongjigangshu = null;
    target.tvQigangleixing = null;
    target.tvPailiang = null;
    target.tvShengchannianfen = null;
    target.tvAnquanqinang = null;
    target.tvZuoweishu = null;
    target.tvCheliangjibie = null;
    target.tvChemenshu = null;
    target.tvCheshenxingshi = null;
    target.tvChanjiamingchen = null;
    target.tvDangweishu = null;
    target.tvZhongliang = null;
    target.tvZuzhuangchang = null;
    target.tvShangshiyuefen = null;
    target.tvChexi = null;
    target.tvBtingchannianfen = null;
    target.tvPaifangbiaozhun = null;
    target.tvRanyoubiaohao = null;
    target.tvZhidaojiage = null;
    target.tvNiankuan = null;
    target.tvQudongfangshi = null;
    target.llInfo = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view7f090488.setOnClickListener(null);
    view7f090488 = null;
    view7f090492.setOnClickListener(null);
    view7f090492 = null;
  }
}
