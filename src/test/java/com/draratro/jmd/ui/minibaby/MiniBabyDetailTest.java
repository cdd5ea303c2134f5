package com.draratro.jmd.ui.minibaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.Program;
import com.draratro.jmd.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 9: MiniBabyDetailActivity reads the MiniBaby's detail and changes its settings (also by the start's taps).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MiniBabyDetailTest {

    @Rule
    public final MiniBabyRig rig = new MiniBabyRig();

    @Test
    public void showsTheDetailAndSetsTheBrightness() {
        MiniBabyDetailActivity detail = Robolectric.buildActivity(MiniBabyDetailActivity.class).setup().get();

        MiniBabyRig.await(() -> "1.08".equals(text(detail, R.id.tv_system_version)));
        assertEquals("简体中文", text(detail, R.id.tv_language_type));
        assertEquals("100%", text(detail, R.id.tv_dianliang));
        assertEquals("100%", text(detail, R.id.tv_lcd_brightness));

        // the user drags the brightness bar to half and lets go
        SeekBar lcd = detail.findViewById(R.id.seekbar_lcd);
        lcd.setProgress(50);
        detail.onStopTrackingTouch(lcd);

        MiniBabyRig.await(() -> rig.device.lcd() == (byte) 127);
        MiniBabyRig.await(() -> detail.getString(R.string.set_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("50%", text(detail, R.id.tv_lcd_brightness));
    }

    @Test
    public void energySavingTappedFromTheStartReachesTheDevice() {
        Program program = new Program();
        program.open(new Intent(RuntimeEnvironment.getApplication(), MiniBabyDetailActivity.class));

        program.step("tap @id/switch_energy_saving");
        assertTrue(rig.device.written().stream().anyMatch(f -> f[1] == (byte) 0xFF && f[2] == 0x07 && f[3] == 1));
    }

    @Test
    public void theAudioSwitchShowsTheDevicesAudioOn() {
        // the stand-in's audio is on
        MiniBabyDetailActivity detail = Robolectric.buildActivity(MiniBabyDetailActivity.class).setup().get();

        MiniBabyRig.await(() -> "1.08".equals(text(detail, R.id.tv_system_version)));
        assertTrue("audio switch off", ((Switch) detail.findViewById(R.id.switch_audio)).isChecked());
    }

    private static String text(MiniBabyDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
