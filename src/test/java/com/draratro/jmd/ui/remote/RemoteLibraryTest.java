package com.draratro.jmd.ui.remote;

import static com.draratro.jmd.ui.ScreenDriver.next;
import static com.draratro.jmd.ui.ScreenDriver.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ListView;
import android.widget.TextView;

import com.draratro.common.baseapp.AppManager;
import com.draratro.jmd.Program;
import com.draratro.jmd.R;
import com.draratro.jmd.bean.MemberInfo;
import com.draratro.jmd.bluetooth.BluetoothPacketCodec;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.host.DeviceStandIn;
import com.draratro.jmd.jni.AesCrcCalculate;
import com.draratro.jmd.ui.ScreenDriver;
import com.draratro.jmd.ui.bluetooth.BuletoothManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The remote library (Home, "jmd tool"): the brands come from the server into the local database,
 * a brand's remotes follow, and a remote's file goes to the connected DraraTro (plain remotes in
 * packets, the others and smart cards in ready-made frames); without a device the detail sends the
 * user to connect one.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteLibraryTest {
    private ScreenDriver driver;
    private BluetoothServer bluetooth;
    private DeviceStandIn device;
    private Program program;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        driver = new ScreenDriver();
        driver.login("8613800000000", "123456");
    }

    @After
    public void tearDown() {
        // ButterKnife takes clicks again once the looper ran (a static switch the next tests share)
        shadowOf(Looper.getMainLooper()).idle();
        if (bluetooth != null) {
            bluetooth.disConnect();
            bluetooth.context.unregisterReceiver(bluetooth.receiver);
            ShadowBluetoothDevice.reset();
        }
        if (program != null) {
            program.end();
        }
        driver.stop();
    }

    @Test
    public void aRemoteChosenByBrandIsWrittenToTheDevice() throws Exception {
        connectDraraTro();
        RemoteControlDetailActivity detail = openRemote();

        detail.findViewById(R.id.creat_control).performClick();
        // the remote links over Wi-Fi: the sheet offers Wi-Fi or the plug-in
        clickSheetItem(detail.getString(R.string.jmd_wifi_link_tip));
        // the last packet taken, the screen buzzes and says the remote is made (its title may go on
        // to the device's later answers)
        Vibrator buzzer = (Vibrator) detail.getSystemService(Context.VIBRATOR_SERVICE);
        String done = detail.getString(R.string.wifi_link_success_tip);
        try {
            ScreenDriver.await(() -> shadowOf(buzzer).getMilliseconds() == 200);
        } finally {
            System.out.println("remote write ended with: " + detail.sweetAlertDialog.getTitleText());
        }
        assertTrue(detail.sweetAlertDialog.getTitleText().startsWith(done));
        // the device had both packets of the remote's file, in plain text, as the server serves them
        byte[] file = driver.server.store.files.get("/file/remote/5459.bin");
        for (int at = 0; at < file.length; at += 1017) {
            byte[] packet = Arrays.copyOfRange(file, at + 23, at + 1015); // status to padding
            assertTrue(device.written().stream().anyMatch(w -> Arrays.equals(w, packet)));
        }
    }

    @Test
    public void aPlainRemoteFromHomesToolTileGoesToTheDeviceInPacketsOf512Bytes() throws Exception {
        connectDraraTro();
        RemoteControlDetailActivity detail = openRemote(0, "大众 遥控 3键");
        detail.findViewById(R.id.creat_control).performClick();
        Vibrator buzzer = (Vibrator) detail.getSystemService(Context.VIBRATOR_SERVICE);
        ScreenDriver.await(() -> shadowOf(buzzer).getMilliseconds() == 200);
        assertEquals(detail.getString(R.string.creat_remote_successful), detail.sweetAlertDialog.getTitleText());
        // the 4096-byte file in packets 1 to 8 (data: last-packet flag, 0, 0, 0, number, 512 bytes)
        byte[] file = driver.server.store.files.get("/file/remote/5001.bin");
        List<byte[]> packets = device.written().stream().filter(w -> w[1] == 0x06 && w[2] == 0x02).collect(Collectors.toList());
        assertEquals(8, packets.size());
        for (int n = 1; n <= 8; n++) {
            byte[] packet = packets.get(n - 1);
            assertEquals(n == 8 ? 1 : 0, packet[3]);
            assertEquals(n, packet[7]);
            assertArrayEquals(Arrays.copyOfRange(file, (n - 1) * 512, n * 512), Arrays.copyOfRange(packet, 8, 520));
        }
    }

    @Test
    public void aSmartCardFromItsLibraryIsWrittenToTheDevice() throws Exception {
        connectDraraTro();
        // the Home banner opens the library by class name
        SmartCardListActivity brands = Robolectric.buildActivity(SmartCardListActivity.class).setup().get();
        ListView brandList = brands.findViewById(R.id.rc_list);
        ScreenDriver.await(() -> brandList.getAdapter().getCount() == 2);
        int toyota = ((MemberInfo) brandList.getAdapter().getItem(0)).getCarBrandEntity().getdName().equals("丰田") ? 0 : 1;
        brandList.performItemClick(null, toyota, 0);
        SmartCardModelListActivity cards = next(brands, SmartCardModelListActivity.class);
        ListView cardList = cards.findViewById(R.id.lv_right);
        ScreenDriver.await(() -> cardList.getAdapter() != null && cardList.getAdapter().getCount() == 1);
        cardList.performItemClick(null, 0, 0);
        SmartCardDetailActivity detail = next(cards, SmartCardDetailActivity.class);

        detail.findViewById(R.id.creat_control).performClick();
        Vibrator buzzer = (Vibrator) detail.getSystemService(Context.VIBRATOR_SERVICE);
        ScreenDriver.await(() -> shadowOf(buzzer).getMilliseconds() == 200);
        assertTrue(detail.sweetAlertDialog.getTitleText().startsWith(detail.getString(R.string.create_success)));
        byte[] file = driver.server.store.files.get("/file/remote/7201.bin");
        for (int at = 0; at < file.length; at += 1017) {
            byte[] frame = Arrays.copyOfRange(file, at + 23, at + 1015);
            assertTrue(device.written().stream().anyMatch(w -> Arrays.equals(w, frame)));
        }
    }

    @Test
    public void withoutADeviceTheDetailAsksForOne() {
        RemoteControlDetailActivity detail = openRemote();
        detail.findViewById(R.id.creat_control).performClick();
        assertEquals(detail.getString(R.string.please_select_the_connecting_device_first),
                ShadowToast.getTextOfLatestToast());
        Intent connect = shadowOf(detail).getNextStartedActivity();
        assertEquals(BuletoothManagerActivity.class.getName(), connect.getComponent().getClassName());
    }

    @Test
    public void homesJmdToolTileShowsAndOpensTheRemoteLibrary() {
        Program.storeAccount(driver.server, "8613800000000", "123456");
        program = new Program();
        program.launch();
        Activity main = program.next(Duration.ofSeconds(10));
        ShadowDialog.getLatestDialog().dismiss(); // the server's notice
        String tile = main.getString(R.string.jmd_tool);
        // found on the screen laid out at a phone's size (all the tool tiles fit), then tapped
        Activity library = program.step("tap " + tile);
        assertTrue(library instanceof RemoteControlListActivity);
    }

    @Test
    public void theDetailsFeedbackRowOpensTheFeedbackForm() {
        RemoteControlDetailActivity detail = openRemote();
        detail.findViewById(R.id.ll_feed_advise).performClick();
        FeedAdviseActivity form = next(detail, FeedAdviseActivity.class);
        assertEquals("大众 3键", text(form, R.id.tv_remote_name));
    }

    private RemoteControlDetailActivity openRemote() {
        return openRemote(1, "大众 3键");
    }

    /** The brand list (Home's "jmd tool" gives no type: 0), the brand's remotes, the remote's detail. */
    private RemoteControlDetailActivity openRemote(int type, String name) {
        Intent home = new Intent(RuntimeEnvironment.getApplication(), RemoteControlListActivity.class);
        if (type != 0) {
            home.putExtra("type", type);
        }
        RemoteControlListActivity brands = Robolectric.buildActivity(RemoteControlListActivity.class, home).setup().get();
        ListView brandList = brands.findViewById(R.id.listview);
        ScreenDriver.await(() -> brandList.getAdapter().getCount() == 2);
        int vw = ((MemberInfo) brandList.getAdapter().getItem(0)).getCarBrandEntity().getdName().equals("大众") ? 0 : 1;
        brandList.performItemClick(null, vw, 0);

        RemoteControlModelListActivity models = next(brands, RemoteControlModelListActivity.class);
        ListView remotes = models.findViewById(R.id.lv_right);
        ScreenDriver.await(() -> remotes.getAdapter() != null && remotes.getAdapter().getCount() == 1);
        remotes.performItemClick(null, 0, 0);
        RemoteControlDetailActivity detail = next(models, RemoteControlDetailActivity.class);
        assertEquals("大众", text(detail, R.id.carType));
        assertEquals(name, text(detail, R.id.name));
        return detail;
    }

    /** The DraraTro connected over Bluetooth to the device stand-in, as BuletoothManagerActivity leaves it. */
    private void connectDraraTro() throws Exception {
        AesCrcCalculate.aesInit();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().addActivity(host);
        Field instance = BluetoothServer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        HandleBluetoothDateConstants.machine = BluetoothPacketCodec.defaultKey.clone();
        bluetooth = BluetoothServer.getInstance();
        bluetooth.init(host);
        BluetoothDevice draraTro = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(draraTro).setName("DraraTro-0001");
        device = new DeviceStandIn(new byte[]{0x11, 0x22, 0x33, 0x44, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12}, "1.20")
                .grantsFrom(driver.server.store).attach(draraTro);
        assertTrue(bluetooth.connect(draraTro));
        ScreenDriver.await(() -> HandleBluetoothDateConstants.machine[4] == 1);
    }

    private static void clickSheetItem(String title) {
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        android.view.View root = sheet.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, 1920);
        android.widget.AdapterView<?> grid = find(root, android.widget.AdapterView.class);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(((android.view.MenuItem) grid.getAdapter().getItem(i)).getTitle()))) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, grid.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no " + title);
    }

    private static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
