package com.draratro.jmd.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.Program;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.BluetoothPacketCodec;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.host.DeviceStandIn;
import com.draratro.jmd.host.HostServer;
import com.draratro.jmd.host.Store;
import com.draratro.jmd.ui.bluetooth.BuletoothManagerActivity;
import com.draratro.jmd.ui.main.activity.BindDeviceActivity;
import com.draratro.jmd.ui.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Job 4, binding the account to a device at login: an account without a device (the server's 1217)
 * gets the binding screen, which takes the id the device picked in its device list reports and logs
 * in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class BindDeviceTest {
    /** A DraraTro2 that nobody owns yet: id bytes 4..15 read as "1001-2002-3003". */
    private static final byte[] FREE_DEVICE = {0x11, 0x22, 0x33, 0x44,
            (byte) 0xE9, 0x03, 0, 0, (byte) 0xD2, 0x07, 0, 0, (byte) 0xBB, 0x0B, 0, 0};

    private final Program program = new Program();
    private HostServer server;
    private Activity bind;

    @Before
    public void logInWithoutADevice() throws Exception {
        server = new HostServer(Store.seeded()).start(0);
        Program.pointAt(server);
        // as on a fresh start: the Bluetooth server is created by the screens, and only MainActivity inits it
        Field instance = BluetoothServer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        program.launch();
        Activity login = program.next(Duration.ofSeconds(10));
        login.findViewById(R.id.tv_change).performClick();
        program.idle();
        ((TextView) login.findViewById(R.id.et_login_phone)).setText("workshop01");
        ((TextView) login.findViewById(R.id.et_login_pwd)).setText("abc12345");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        bind = program.next(Duration.ofSeconds(2));
        assertTrue(bind instanceof BindDeviceActivity);
    }

    @After
    public void stopServer() {
        program.end();
        ShadowBluetoothDevice.reset();
        server.stop();
    }

    private Intent save() {
        bind.findViewById(R.id.tv_save).performClick();
        return program.run(Duration.ofSeconds(2));
    }

    private boolean toasted(int text) {
        String toast = ShadowToast.getTextOfLatestToast();
        return bind.getString(text).equals(toast) || RuntimeEnvironment.getApplication().getString(text).equals(toast);
    }

    @Test
    public void theIdOfTheDevicePickedInTheListBindsItAndLogsIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        HandleBluetoothDateConstants.machine = BluetoothPacketCodec.defaultKey.clone();
        BluetoothAdapter.getDefaultAdapter().enable();
        BluetoothDevice draraTro = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66");
        shadowOf(draraTro).setName("DraraTro-0002");
        new DeviceStandIn(FREE_DEVICE, "1.20").grantsFrom(server.store).attach(draraTro);
        // "get device id" opens the device list; the device picked there answers the binding screen
        assertTrue(program.step("tap @id/tv_getInfo") instanceof BuletoothManagerActivity);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, draraTro).putExtra(BluetoothDevice.EXTRA_RSSI, (short) -40));
        program.idle();
        assertEquals(bind, program.step("tap DraraTro-0002"));
        TextView id = bind.findViewById(R.id.tvDevide1);
        for (int i = 0; i < 100 && id.getText().length() == 0; i++) {
            program.idle();
        }
        assertEquals("1001-2002-3003", id.getText().toString());

        Intent next = save();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u1001", server.store.find("devices", "devid", "1001-2002-3003").getString("uuid"));
        assertEquals("1001-2002-3003", SharedPreferencesUtils.getLoginPreferences("devid"));
        assertEquals("u1001", SharedPreferencesUtils.getLoginPreferences("uuid"));
        assertEquals("workshop01", ((TextView) program.open(next).findViewById(R.id.tv_phone)).getText().toString());
        BluetoothServer.getInstance().disConnect();
    }

    @Test
    public void anEmptyUnknownOrTakenIdIsRefused() {
        assertNull(save());
        assertTrue(toasted(R.string.Please_input_device_code));
        for (String devid : new String[]{"1-2-3", "67305985-134678021-202050057"}) {
            ((TextView) bind.findViewById(R.id.tvDevide1)).setText(devid);
            assertNull(save());
            assertTrue(devid, toasted(R.string.The_devie_code_has_been_bind_or_not_exist));
        }
        assertEquals("u1000", server.store.find("devices", "devid", "67305985-134678021-202050057").getString("uuid"));
    }
}
