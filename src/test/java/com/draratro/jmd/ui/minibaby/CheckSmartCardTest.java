package com.draratro.jmd.ui.minibaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 40, the smart card check (a screen the Home banner opens by name): the MiniBaby reads the
 * card held to its antenna, and the screen shows its frequency, modulation and ID; with no card it
 * shows nothing and keeps scanning.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CheckSmartCardTest {

    @Rule
    public final MiniBabyRig rig = new MiniBabyRig();

    @Test
    public void theCardOnTheAntennaIsShown() {
        // 347.90 MHz (0x87E6 in 10 kHz), FSK, ID 1A 2B 3C 4D
        rig.device.holdSmartCard(new byte[]{(byte) 0x87, (byte) 0xE6, 1, 0x1A, 0x2B, 0x3C, 0x4D});

        CheckSmartCardActivity check = Robolectric.buildActivity(CheckSmartCardActivity.class).setup().get();

        MiniBabyRig.await(() -> "1A2B3C4D".equals(((TextView) check.findViewById(R.id.tv_id)).getText().toString()));
        assertEquals("347.9MHZ", ((TextView) check.findViewById(R.id.tv_rate)).getText().toString());
        assertEquals("FSK", ((TextView) check.findViewById(R.id.tv_model)).getText().toString());
    }

    @Test
    public void withoutACardNothingIsShown() {
        CheckSmartCardActivity check = Robolectric.buildActivity(CheckSmartCardActivity.class).setup().get();
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(((TextView) check.findViewById(R.id.tv_id)).getText().toString().isEmpty());
        assertEquals(check.getString(R.string.hint_search_stop), ((TextView) check.findViewById(R.id.load_text)).getText().toString());
    }
}
