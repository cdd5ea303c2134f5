package com.draratro.jmd.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Looper;

import com.clj.fastble.baserx.RxBus;
import com.draratro.common.baseapp.AppManager;
import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.R;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bluetooth.command.GetDeviceDetailCommand;
import com.draratro.jmd.host.DeviceStandIn;
import com.draratro.jmd.host.HostServer;
import com.draratro.jmd.host.Store;
import com.draratro.jmd.jni.AesCrcCalculate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The Bluetooth session against the device stand-in: connecting a DraraTro reads its detail as
 * DraraTroActivity shows it (GetDeviceDetailCommand, in cipher and in plain-text mode), and a reply
 * whose CRC does not match is refused by the codec's CRC-16; an OBD box's frame goes to the OBD screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BluetoothServerTest {

    /** Bytes 4..15 read as the serial 1-2-3 (DraraTroActivity's "SN"). */
    private static final byte[] DEVICE_ID = {0x11, 0x22, 0x33, 0x44, 1, 0, 0, 0, 2, 0, 0, 0, 3, 0, 0, 0};

    private final List<String> events = new ArrayList<>();
    private HostServer server;
    private Activity activity;
    private BluetoothServer bluetooth;
    private DeviceStandIn device;
    private Observable<Boolean> connected;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // as AppApplication.onCreate and MainActivity.onCreate do
        AesCrcCalculate.aesInit();
        server = new HostServer(Store.seeded()).start(0);
        JMDHttpClient.ip = server.url();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().addActivity(activity);
        Field instance = BluetoothServer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        bluetooth = BluetoothServer.getInstance();
        bluetooth.init(activity);
        connected = RxBus.getInstance().register("HANDBABY_CONNECT");
        connected.subscribe(value -> events.add("HANDBABY_CONNECT"));

        BluetoothDevice draraTro = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(draraTro).setName("DraraTro-0001");
        device = new DeviceStandIn(DEVICE_ID, "2.15").attach(draraTro);
        bluetooth.device = draraTro;
    }

    @After
    public void tearDown() {
        bluetooth.disConnect();
        bluetooth.context.unregisterReceiver(bluetooth.receiver);
        RxBus.getInstance().unregister("HANDBABY_CONNECT", connected);
        ShadowBluetoothDevice.reset();
        server.stop();
    }

    @Test
    public void connectingReadsTheDeviceDetailInCipherMode() {
        setPlainText(false);
        assertDetailRead();
    }

    @Test
    public void connectingReadsTheDeviceDetailInPlainTextMode() {
        setPlainText(true);
        assertDetailRead();
    }

    @Test
    public void aReplyWithABadCrcIsRefused() {
        setPlainText(false);
        device.corruptNextReply();
        List<String> results = listen();

        assertTrue(bluetooth.connect(bluetooth.device));
        await(results);

        assertEquals(activity.getString(R.string.crc_check_error), results.get(0));
        assertEquals("0.00", GetDeviceDetailCommand.systemVersion);
        assertTrue(events.isEmpty());
    }

    /** ObdBindListActivity asks the OBD box for its voltage over Bluetooth and reads the reply on "obd". */
    @Test
    public void anObdBoxsReplyGoesToTheObdScreens() {
        List<byte[]> obd = new ArrayList<>();
        Observable<byte[]> listener = RxBus.getInstance().register("obd");
        listener.subscribe(obd::add);
        // 0x40 0x07 at bytes 11 and 12, status 0, 12.00 V: shorter than any DraraTro frame
        byte[] reply = HandleBluetoothDateConstants.getMessageObdBag(new byte[]{0, 0, 0, 0, 0x40, 0x07, 0, 0, 0, 0x04, (byte) 0xB0});
        bluetooth.received(reply);
        RxBus.getInstance().unregister("obd", listener);

        assertEquals(1, obd.size());
        assertArrayEquals(reply, obd.get(0));
    }

    private void assertDetailRead() {
        List<String> results = listen();

        assertTrue(bluetooth.connect(bluetooth.device));
        await(results);

        assertEquals("detail 1", results.get(0));
        assertEquals("2.15", GetDeviceDetailCommand.systemVersion);
        assertEquals("01", GetDeviceDetailCommand.languageType);
        assertArrayEquals(DEVICE_ID, HandleBluetoothDateConstants.doByte2byte(HandleBluetoothDateConstants.machine, 16));
        assertTrue(bluetooth.isConnectBaby1());
        assertEquals(List.of("HANDBABY_CONNECT"), events);
    }

    private List<String> listen() {
        GetDeviceDetailCommand.systemVersion = "0.00";
        HandleBluetoothDateConstants.machine = BluetoothPacketCodec.defaultKey.clone();
        List<String> results = new ArrayList<>();
        bluetooth.getDeviceDetailCommand.setReceivedCommandListener(new AbstractCommand.ReceivedCommandListener() {
            @Override
            public void receivedSuccess(byte function, byte... data) {
                results.add("detail " + function);
            }

            @Override
            public void receivedFail(byte function, String message) {
                results.add(message);
            }

            @Override
            public void bluetoothDisconnected(byte function) {
                results.add("disconnected");
            }
        });
        return results;
    }

    /** The reader runs on its own thread and hands frames to the main looper. */
    private void await(List<String> results) {
        long end = System.currentTimeMillis() + 10000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no answer from the device", !results.isEmpty());
    }

    /** SettingActivity's "send_type" setting. */
    private void setPlainText(boolean plain) {
        BaseApplication.getAppContext().getSharedPreferences("send_type", Context.MODE_PRIVATE)
                .edit().putBoolean("send_type", plain).commit();
    }
}
