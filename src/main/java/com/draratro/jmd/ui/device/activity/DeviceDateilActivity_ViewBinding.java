/*
 * Connects a DeviceDateilActivity's layout views to its fields and click handlers, and undoes that
 * on unbind. The one-argument constructor searches under the activity window's decor view. The
 * two-argument one searches under any given root. Every field is filled by a required lookup, so a
 * missing id or a wrong view type fails at bind time rather than later. Two views also get
 * debounced click listeners that call into the activity, and those views are kept so unbind can
 * detach the listeners. unbind may run once; a second call throws.
 */
package com.draratro.jmd.ui.device.activity;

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

public class DeviceDateilActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private DeviceDateilActivity target;

  /**
   * The view whose click listener calls setTv_copy. It is held only so unbind can clear that
   * listener.
   */
  private View view2131296738;

  /**
   * The view whose click listener calls onViewClicked. It is held only so unbind can clear that
   * listener.
   */
  private View view2131296846;

  public DeviceDateilActivity_ViewBinding(DeviceDateilActivity target) {
    // The search root is the window's decor view, so the activity's content view must already be
    // set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceDateilActivity_ViewBinding(final DeviceDateilActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType finds the view by id and casts it to the given class. If the
    // view is absent or of another type, the exception message names the field from the quoted
    // string.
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
    // Views that also take a click handler are found untyped first, so one View can be cast into
    // the field, stored, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tv_copy' and method 'setTv_copy'");
    target.tv_copy = Utils.castView(view, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    view2131296738 = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so rapid taps
    // do not call setTv_copy several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by the listener, so the listener
        // keeps the activity reachable until unbind removes it.
        target.setTv_copy();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_refresh, "field 'bt_refresh' and method 'onViewClicked'");
    target.bt_refresh = Utils.castView(view, R.id.bt_refresh, "field 'bt_refresh'", Button.class);
    view2131296846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // rl_title is bound last and has no listener, so unbind only nulls it.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // target is copied locally so the field can be nulled first. A null field means unbind already
    // ran, and the exception turns a double unbind into a hard failure.
    DeviceDateilActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so activity code must not use these views after unbind.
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
    target.tv_copy = null;
    target.bt_refresh = null;
    target.rl_title = null;

    // Each listener captures target, so it is removed before its view reference is dropped;
    // otherwise the view would keep the activity reachable.
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131296846.setOnClickListener(null);
    view2131296846 = null;
  }
}
