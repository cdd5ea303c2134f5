package com.draratro.jmd.ui.minibaby;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.alibaba.fastjson.JSONObject;
import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Job 10: MiniBabyUpdateActivity asks the server for the MiniBaby firmware newer than the device's,
 * downloads it, writes it to the device's flash, has it installed and reports the upgrade.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MiniBabyUpdateTest {

    @Rule
    public final MiniBabyRig rig = new MiniBabyRig();

    @Test
    public void writesTheNewerFirmwareToTheDevice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MiniBabyUpdateActivity update = Robolectric.buildActivity(MiniBabyUpdateActivity.class).setup().get();

        MiniBabyRig.await(() -> "2.05".equals(update.tvNewVersionCode.getText().toString()));
        assertEquals("1.08", update.tvVersionCodeNun.getText().toString());

        update.mDownloadProgressButton.performClick();
        String done = update.getString(R.string.Congratulations_the_has_been_successfully_upgraded);
        MiniBabyRig.await(() -> done.equals(ShadowToast.getTextOfLatestToast()));

        // the seeded firmware's payload: 64 bytes, byte i = 7i + 3
        byte[] payload = new byte[64];
        for (int i = 0; i < payload.length; i++) {
            payload[i] = (byte) (i * 7 + 3);
        }
        assertArrayEquals(payload, Arrays.copyOf(rig.device.flashed(), 64));
        String devid = HandleBluetoothDateConstants.checkCode(MiniBabyRig.DEVICE_ID);
        // the result goes to the server on its own thread, beside the toast
        MiniBabyRig.await(() -> rig.server.store.find("upgrades", "devid", devid) != null);
        JSONObject upgrade = rig.server.store.find("upgrades", "devid", devid);
        assertEquals("1", upgrade.getString("result"));
    }

    @Test
    public void aDeviceOnTheNewestFirmwareIsOfferedNoUpdate() {
        rig.server.store.where("firmware", f -> "minibaby".equals(f.getString("product"))).forEach(f -> f.put("version", "1.08"));
        MiniBabyUpdateActivity update = Robolectric.buildActivity(MiniBabyUpdateActivity.class).setup().get();

        String latest = update.getString(R.string.Congratulations_the_latest_version_of_the_device_has_been_successfully_upgraded);
        MiniBabyRig.await(() -> latest.contentEquals(update.tvNotUpdateTip.getText()));
        assertEquals(0, rig.device.flashed().length);
    }
}
