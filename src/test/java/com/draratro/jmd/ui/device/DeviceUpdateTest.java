package com.draratro.jmd.ui.device;

import static com.draratro.jmd.ui.device.DeviceSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.command.GetDeviceDetailCommand;
import com.draratro.jmd.ui.device.activity.DeviceUpdateActivity;
import com.draratro.jmd.ui.device.activity.PluginUpdateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * Job 7, the DraraTro's firmware update: the update screen (the DraraTro grid's tile, or Home's "new
 * version" prompt) finds the server's newer firmware for the connected device's version, downloads
 * it and writes it to the device: update mode, erase, the file's frames, the update command, the
 * restart; the server records the update, and the device comes back on the new version. The plug-in update (the grid's plug-in tile): the device
 * reports its plug-in, the server offers the newer plug-in firmware, and its page, end and finish
 * steps are written until the screen reports the plug-in upgraded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DeviceUpdateTest {

    private final DeviceSession session = new DeviceSession();

    @Before
    public void setUp() throws Exception {
        session.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void theNewerFirmwareIsDownloadedAndWrittenToTheDevice() {
        DeviceUpdateActivity screen = Robolectric.buildActivity(DeviceUpdateActivity.class).setup().get();
        TextView newVersion = screen.findViewById(R.id.tv_new_version_code);
        idleUntil(() -> newVersion.getText().length() > 0);
        assertEquals("1.30", newVersion.getText().toString());
        assertEquals("1.20", ((TextView) screen.findViewById(R.id.tv_version_code)).getText().toString());

        screen.findViewById(R.id.download_btn).performClick();
        TextView done = screen.findViewById(R.id.tv_not_update_tip);
        String upgraded = screen.getString(R.string.Congratulations_the_has_been_successfully_upgraded);
        idleUntil(() -> done.getText().toString().startsWith(upgraded));

        // update mode on, erase, the file's frame, update, restart
        List<Integer> functions = session.device.written().stream()
                .filter(f -> f[1] == (byte) 0xFF && f[2] != 0x01).map(f -> (int) f[2]).collect(Collectors.toList());
        assertEquals(List.of(0x14, 0x23, 0x24, 0x0F, 0x0B), functions);
        idleUntil(() -> !session.server.store.table("upgrades").isEmpty());
        assertEquals("67305985-134678021-202050057", session.server.store.table("upgrades").getJSONObject(0).getString("devid"));
        assertTrue(session.device.written().stream().anyMatch(f -> f[2] == 0x24 && f.length > 60));

        // the restart drops the link; connected again (as the Bluetooth screen does), the device runs 1.30
        idleUntil(() -> session.bluetooth.socket == null);
        assertTrue(session.bluetooth.connect(session.draraTro));
        idleUntil(() -> "1.30".equals(GetDeviceDetailCommand.systemVersion));
    }

    @Test
    public void theNewerPlugInFirmwareIsWrittenToThePlugIn() {
        // the plug-in tile is in the grid's second row
        DraraTroActivity grid = Robolectric.buildActivity(DraraTroActivity.class).setup().get();
        DeviceSession.click(grid.getWindow().getDecorView(), grid.getString(R.string.plugin_update));
        PluginUpdateActivity screen = DeviceSession.next(grid, PluginUpdateActivity.class);
        screen.findViewById(R.id.update).performClick();
        String upgraded = screen.getString(R.string.Plug_in_upgrade_success);
        // the screen waits 1.2 s after the device enters plug-in upgrading
        runUntil(() -> upgraded.equals(screen.sweetAlertDialog.getTitleText()));

        assertEquals("V102", ((TextView) screen.findViewById(R.id.tv_system_code)).getText().toString());
        assertEquals("WG01", ((TextView) screen.findViewById(R.id.tv_device_code)).getText().toString());
        assertEquals("V103", ((TextView) screen.findViewById(R.id.tv_version)).getText().toString());
        // the file's page frame went to the device as it was, then the end and finish steps
        assertTrue(session.device.written().stream().anyMatch(f -> f[0] == 0x20 && f[1] == 0x10 && f[2] == 0x0F && f.length == 3 + 64));
        assertTrue(session.device.written().stream().anyMatch(f -> f[1] == 0x07 && f[2] == 0x06));

        // the plug-in now runs V103, and the screen opened again offers nothing
        DeviceSession.click(grid.getWindow().getDecorView(), grid.getString(R.string.plugin_update));
        PluginUpdateActivity again = DeviceSession.next(grid, PluginUpdateActivity.class);
        again.findViewById(R.id.update).performClick();
        String current = again.getString(R.string.get_upgrade_info);
        runUntil(() -> current.equals(again.sweetAlertDialog.getTitleText()));
        assertEquals("V103", ((TextView) again.findViewById(R.id.tv_system_code)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.update).getVisibility());
    }

    private static void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
