package com.draratro.jmd.ui.device;

import static com.draratro.jmd.ui.device.DeviceSession.idleUntil;
import static com.draratro.jmd.ui.device.DeviceSession.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;
import android.widget.TextView;

import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.R;
import com.draratro.jmd.ui.device.activity.DeviceDateilActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 6, the DraraTro's status and settings: the detail screen (MainActivity's device icon opens it)
 * reads the connected device, and a setting changed on it is written to the device and read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DeviceDetailTest {

    private final DeviceSession session = new DeviceSession();

    @Before
    public void setUp() throws Exception {
        session.start();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void theDetailShowsTheDeviceAndASettingIsWrittenAndReadBack() {
        DeviceDateilActivity screen = Robolectric.buildActivity(DeviceDateilActivity.class).setup().get();
        TextView code = screen.findViewById(R.id.tv_code);
        idleUntil(() -> code.getText().length() > 0);
        assertEquals("67305985-134678021-202050057", code.getText().toString());
        assertEquals("1.20", ((TextView) screen.findViewById(R.id.tv_system_version)).getText().toString());
        Switch energySaving = screen.findViewById(R.id.switch_energy_saving);
        assertFalse(energySaving.isChecked());

        energySaving.setPressed(true);
        energySaving.performClick();
        idleUntil(() -> toasted(screen, R.string.set_success));

        // the screen reads the device again after a setting: the device now reports it
        idleUntil(energySaving::isChecked);
        assertTrue(session.device.written().stream().anyMatch(f -> f[1] == (byte) 0xFF && f[2] == 0x07 && f[3] == 1));
    }
}
