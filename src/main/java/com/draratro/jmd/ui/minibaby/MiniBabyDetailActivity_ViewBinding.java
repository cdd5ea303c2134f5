/*
 * Binds views from a MiniBabyDetailActivity screen into that activity's fields and hooks up two
 * click handlers, then undoes both in unbind. Each view is found by resource id under one root
 * view, and a missing or mistyped view fails the whole binding with an exception, so no field is
 * ever left half-bound. The copy text and refresh button are also kept here so unbind can detach
 * their listeners. The intended order is one constructor call, then at most one unbind.
 */
package com.draratro.jmd.ui.minibaby;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class MiniBabyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind. Null means the bindings have been cleared,
   * which is how unbind detects a second call.
   */
  private MiniBabyDetailActivity target;

  /**
   * Only this view and refreshView get listeners. They are kept here so unbind can remove the
   * listeners after the target's own fields have been nulled.
   */
  private View copyView;
  private View refreshView;

  public MiniBabyDetailActivity_ViewBinding(MiniBabyDetailActivity target) {
    // Uses the window's decor view as the search root. The activity's content view must therefore
    // already be set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public MiniBabyDetailActivity_ViewBinding(final MiniBabyDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing or the
    // view is not the given class.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvCodeName = Utils.findRequiredViewAsType(source, R.id.tv_code_name, "field 'tvCodeName'", TextView.class);
    target.tvBlueCodeNun = Utils.findRequiredViewAsType(source, R.id.tv_blue_code_nun, "field 'tvBlueCodeNun'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.tvLanguageType = Utils.findRequiredViewAsType(source, R.id.tv_language_type, "field 'tvLanguageType'", TextView.class);
    target.llLanguageType = Utils.findRequiredViewAsType(source, R.id.ll_language_type, "field 'llLanguageType'", LinearLayout.class);
    target.tvDistributorCode = Utils.findRequiredViewAsType(source, R.id.tv_distributor_code, "field 'tvDistributorCode'", TextView.class);
    target.llDistributorCode = Utils.findRequiredViewAsType(source, R.id.ll_distributor_code, "field 'llDistributorCode'", LinearLayout.class);
    target.tvProdYears = Utils.findRequiredViewAsType(source, R.id.tv_prod_years, "field 'tvProdYears'", TextView.class);
    target.llTvProdYears = Utils.findRequiredViewAsType(source, R.id.ll_tv_prod_years, "field 'llTvProdYears'", LinearLayout.class);
    target.tvProdBatch = Utils.findRequiredViewAsType(source, R.id.tv_prod_batch, "field 'tvProdBatch'", TextView.class);
    target.tvRegisterStatus = Utils.findRequiredViewAsType(source, R.id.tv_register_status, "field 'tvRegisterStatus'", TextView.class);
    target.tvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_register_time, "field 'tvRegisterTime'", TextView.class);
    target.tvShowPowerFunction = Utils.findRequiredViewAsType(source, R.id.tv_show_power_function, "field 'tvShowPowerFunction'", TextView.class);
    target.llShowPowerFunction = Utils.findRequiredViewAsType(source, R.id.ll_show_power_function, "field 'llShowPowerFunction'", LinearLayout.class);
    target.tvHandlyStatus = Utils.findRequiredViewAsType(source, R.id.tv_handly_status, "field 'tvHandlyStatus'", TextView.class);
    target.tvHandlyCanLunchNum = Utils.findRequiredViewAsType(source, R.id.tv_handly_can_lunch_num, "field 'tvHandlyCanLunchNum'", TextView.class);
    target.tvAudioVolume = Utils.findRequiredViewAsType(source, R.id.tv_audio_volume, "field 'tvAudioVolume'", TextView.class);
    target.tvLcdBrightness = Utils.findRequiredViewAsType(source, R.id.tv_lcd_brightness, "field 'tvLcdBrightness'", TextView.class);
    target.llLcdBrightness = Utils.findRequiredViewAsType(source, R.id.ll_lcd_brightness, "field 'llLcdBrightness'", LinearLayout.class);
    target.tvArdwareVersion = Utils.findRequiredViewAsType(source, R.id.tv_ardware_version, "field 'tvArdwareVersion'", TextView.class);
    target.tvSoftwareVersion = Utils.findRequiredViewAsType(source, R.id.tv_software_version, "field 'tvSoftwareVersion'", TextView.class);
    target.tvFpgaSoftwareVersion = Utils.findRequiredViewAsType(source, R.id.tv_fpga_software_version, "field 'tvFpgaSoftwareVersion'", TextView.class);
    target.tv_key_control_unit_software_version = Utils.findRequiredViewAsType(source, R.id.tv_key_control_unit_software_version, "field 'tv_key_control_unit_software_version'", TextView.class);
    target.tv_ui_version = Utils.findRequiredViewAsType(source, R.id.tv_ui_version, "field 'tv_ui_version'", TextView.class);
    target.ll_audio_volume = Utils.findRequiredViewAsType(source, R.id.ll_audio_volume, "field 'll_audio_volume'", LinearLayout.class);
    target.switchAudio = Utils.findRequiredViewAsType(source, R.id.switch_audio, "field 'switchAudio'", Switch.class);
    target.seekbarAudioVolume = Utils.findRequiredViewAsType(source, R.id.seekbar_audio_volume, "field 'seekbarAudioVolume'", SeekBar.class);
    target.seekbarLcd = Utils.findRequiredViewAsType(source, R.id.seekbar_lcd, "field 'seekbarLcd'", SeekBar.class);
    target.switchEnergySaving = Utils.findRequiredViewAsType(source, R.id.switch_energy_saving, "field 'switchEnergySaving'", Switch.class);
    target.tv_boot_version = Utils.findRequiredViewAsType(source, R.id.tv_boot_version, "field 'tv_boot_version'", TextView.class);
    target.tv_system_version = Utils.findRequiredViewAsType(source, R.id.tv_system_version, "field 'tv_system_version'", TextView.class);
    target.tv_sd_version = Utils.findRequiredViewAsType(source, R.id.tv_sd_version, "field 'tv_sd_version'", TextView.class);
    target.tv_dianliang = Utils.findRequiredViewAsType(source, R.id.tv_dianliang, "field 'tv_dianliang'", TextView.class);
    // Lookup and cast are split here, unlike the fields above, because the same View object is
    // needed for the field, the stored copyView and the listener.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tv_copy' and method 'setTv_copy'");
    target.tv_copy = Utils.castView(view, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    copyView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one
    // finishes posting. A fast double tap therefore runs setTv_copy once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is captured from the final parameter, not this.target, so the listener still
        // reaches the activity after unbind clears the field. This is one reason unbind must
        // remove the listener.
        target.setTv_copy();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_refresh, "field 'bt_refresh' and method 'onViewClicked'");
    target.bt_refresh = Utils.castView(view, R.id.bt_refresh, "field 'bt_refresh'", Button.class);
    refreshView = view;
    // Same debounced pattern as the copy view. Rapid taps on the refresh button call onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Bound last, but order among these lookups only matters for which missing view is reported
    // first.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MiniBabyDetailActivity target = this.target;
    // A second unbind throws instead of silently succeeding, because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled. If anything below throws, a retry still fails fast
    // rather than partly running again.
    this.target = null;

    // After this point, any activity code that touches these fields gets a NullPointerException.
    // Callers must stop using the views once unbind runs.
    target.tvCode = null;
    target.tvCodeName = null;
    target.tvBlueCodeNun = null;
    target.text = null;
    target.tvLanguageType = null;
    target.llLanguageType = null;
    target.tvDistributorCode = null;
    target.llDistributorCode = null;
    target.tvProdYears = null;
    target.llTvProdYears = null;
    target.tvProdBatch = null;
    target.tvRegisterStatus = null;
    target.tvRegisterTime = null;
    target.tvShowPowerFunction = null;
    target.llShowPowerFunction = null;
    target.tvHandlyStatus = null;
    target.tvHandlyCanLunchNum = null;
    target.tvAudioVolume = null;
    target.tvLcdBrightness = null;
    target.llLcdBrightness = null;
    target.tvArdwareVersion = null;
    target.tvSoftwareVersion = null;
    target.tvFpgaSoftwareVersion = null;
    target.tv_key_control_unit_software_version = null;
    target.tv_ui_version = null;
    target.ll_audio_volume = null;
    target.switchAudio = null;
    target.seekbarAudioVolume = null;
    target.seekbarLcd = null;
    target.switchEnergySaving = null;
    target.tv_boot_version = null;
    target.tv_system_version = null;
    target.tv_sd_version = null;
    target.tv_dianliang = null;
    target.tv_copy = null;
    target.bt_refresh = null;
    target.rl_title = null;

    // No null check is needed because the constructor either stored both views or threw. Removing
    // the anonymous listeners drops their captured reference to the activity.
    copyView.setOnClickListener(null);
    copyView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
