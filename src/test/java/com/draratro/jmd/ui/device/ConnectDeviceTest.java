package com.draratro.jmd.ui.device;

import static com.draratro.jmd.ui.device.DeviceSession.click;
import static com.draratro.jmd.ui.device.DeviceSession.idleUntil;
import static com.draratro.jmd.ui.device.DeviceSession.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.ui.device.activity.DeviceUpdateActivity;
import com.draratro.jmd.ui.bluetooth.BuletoothManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 5, connecting a device: the Bluetooth screen (the main header opens it) lists the DraraTro
 * the scan finds, a tap connects it, and the screen hands on to the DraraTro grid, remembering the
 * device as the last DraraTro used; the grid shows the device and opens its update. Opened with
 * Bluetooth off, the screen asks for location once Bluetooth is switched on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ConnectDeviceTest {

    private final DeviceSession session = new DeviceSession();

    @Before
    public void setUp() throws Exception {
        session.open();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void theFoundDraraTroIsConnectedAndItsGridOpens() {
        BuletoothManagerActivity screen = Robolectric.buildActivity(BuletoothManagerActivity.class).setup().get();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, session.draraTro)
                .putExtra(BluetoothDevice.EXTRA_RSSI, (short) -40));
        ListView list = screen.findViewById(R.id.list_device);
        idleUntil(() -> list.getAdapter().getCount() == 1);

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // (a request to switch Bluetooth on may go first)
        boolean[] gridOpened = new boolean[1];
        idleUntil(() -> {
            Intent opened = shadowOf(screen).getNextStartedActivity();
            gridOpened[0] |= opened != null && opened.getComponent() != null
                    && DraraTroActivity.class.getName().equals(opened.getComponent().getClassName());
            return gridOpened[0];
        });
        assertTrue(session.bluetooth.isRunning);
        assertEquals("DraraTro-0001", RuntimeEnvironment.getApplication()
                .getSharedPreferences("blue_device", Context.MODE_PRIVATE).getString("USE_LAST_BABY", ""));

        // the grid shows the connected device and leads to its update
        idleUntil(() -> HandleBluetoothDateConstants.machine[4] == 1);
        DraraTroActivity grid = Robolectric.buildActivity(DraraTroActivity.class).setup().get();
        assertEquals(grid.getString(R.string.has_connect), ((TextView) grid.findViewById(R.id.tv_blue_status)).getText().toString());
        assertEquals("67305985-\n134678021-\n202050057", ((TextView) grid.findViewById(R.id.tv_sn)).getText().toString());
        click(grid.getWindow().getDecorView(), grid.getString(R.string.title_update));
        next(grid, DeviceUpdateActivity.class);
    }

    @Test
    public void openedWithBluetoothOffItAsksForLocationOnceBluetoothIsOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BuletoothManagerActivity screen = Robolectric.buildActivity(BuletoothManagerActivity.class).setup().get();
        assertNull(shadowOf(screen).getLastRequestedPermission());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        idleUntil(() -> shadowOf(screen).getLastRequestedPermission() != null);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(screen).getLastRequestedPermission().requestedPermissions);
    }
}
