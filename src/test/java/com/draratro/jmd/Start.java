package com.draratro.jmd;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.draratro.jmd.host.CopierStandIn;
import com.draratro.jmd.host.DeviceStandIn;
import com.draratro.jmd.host.HostServer;
import com.draratro.jmd.host.MiniBabyStandIn;
import com.draratro.jmd.host.Store;
import com.draratro.jmd.host.UsbLink;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

/**
 * The start command (README "Start"): the program under Robolectric from the manifest's
 * application and launcher activity, against the server replacement on a loopback port, driven
 * only as far as it goes by itself. Each screen it reaches is printed (the texts it shows) and
 * saved as a PNG in -Dstart.out (target/start). -Dstart.account=username/password stores an
 * account as an earlier login on the device would have. -Dstart.steps=FILE then reads the steps a
 * user makes, one a line, and prints the screen after each (FILE may be a named pipe that a person
 * writes to while it runs): Program.step's taps, typing, back and waits; {@code device draratro},
 * {@code device minibaby} or {@code device copier} puts that stand-in in reach with the phone's
 * Bluetooth on; {@code device sends SET FUNCTION HEX} has the DraraTro hand data over;
 * {@code usb draratro} plugs a DraraTro in by USB (UsbLink), {@code usb off} pulls it out;
 * {@code place chip|remote|key754j|car HEX} lays a chip, remote or key on the MiniBaby or cables a
 * car to it; {@code push FROM TEXT} brings another account's chat message as a tapped push.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

    @Test
    public void start() throws Exception {
        File out = new File(System.getProperty("start.out", "target/start"));
        File[] earlier = out.listFiles();
        for (int i = 0; earlier != null && i < earlier.length; i++) {
            earlier[i].delete();
        }
        HostServer server = new HostServer(Store.seeded()).start(0);
        try {
            Program.pointAt(server);
            String account = System.getProperty("start.account", "");
            if (account.contains("/")) {
                Program.storeAccount(server, account.split("/", 2)[0], account.split("/", 2)[1]);
            }
            System.out.println("server " + server.url() + (account.isEmpty() ? ", no stored account" : ", stored account " + account));
            Program program = new Program();
            Activity screen = program.launch();
            int n = 1;
            for (; screen != null; n++) {
                show(screen, n, out);
                screen = program.next(Duration.ofSeconds(10));
            }
            String steps = System.getProperty("start.steps", "");
            if (!steps.isEmpty()) {
                try (BufferedReader in = new BufferedReader(new FileReader(steps))) {
                    for (String line; (line = in.readLine()) != null; ) {
                        if (line.isBlank() || line.startsWith("#")) {
                            continue;
                        }
                        System.out.println("> " + line);
                        if (line.startsWith("device sends ")) {
                            // the DraraTro hands data over by itself (status 0x60): SET FUNCTION HEX
                            String[] frame = line.split(" ", 5);
                            draraTro.send((byte) Integer.parseInt(frame[2], 16), (byte) Integer.parseInt(frame[3], 16),
                                    HexFormat.of().parseHex(frame[4].replace(" ", "")));
                            show(program.step("wait 3"), n++, out);
                        } else if (line.equals("usb draratro") || line.equals("usb off")) {
                            // the DraraTro's cable plugged into the phone, or pulled out
                            if (line.endsWith("off")) {
                                UsbLink.unplug();
                            } else {
                                UsbLink.plugIn(new DeviceStandIn(DRARATRO_ID, "1.20").grantsFrom(server.store));
                            }
                            program.idle();
                        } else if (line.startsWith("device ")) {
                            switchOn(line.substring(7).trim(), server);
                            program.idle();
                        } else if (line.startsWith("push ")) {
                            String[] push = line.split(" ", 3);
                            push(server, push[1], push[2]);
                            show(program.step("wait 3"), n++, out);
                        } else if (line.startsWith("place ")) {
                            place(line.substring(6).trim().split(" ", 2));
                        } else {
                            ShadowToast.reset();
                            try {
                                show(program.step(line), n++, out);
                            } catch (Program.CannotStep e) { // the program's own exceptions go on, as a crash
                                System.out.println("  " + e.getMessage());
                            }
                        }
                    }
                }
            }
        } finally {
            server.stop();
        }
    }

    private static void show(Activity screen, int n, File out) throws IOException {
        File png = new File(out, n + "-" + screen.getClass().getSimpleName() + ".png");
        Program.png(screen, png);
        System.out.println("screen " + n + ": " + screen.getClass().getName() + " -> " + png);
        for (String text : Program.texts(screen)) {
            System.out.println("    " + text);
        }
        Dialog dialog = Program.dialog(screen);
        if (dialog != null) {
            System.out.println("  dialog:");
            List<String> texts = new ArrayList<>();
            Program.collect(dialog.getWindow().getDecorView(), texts);
            texts.forEach(text -> System.out.println("    " + text));
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The seeded DraraTro2's machine id. */
    private static final byte[] DRARATRO_ID = {0x11, 0x22, 0x33, 0x44, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    /** The DraraTro stand-in switched on last. */
    private static DeviceStandIn draraTro;

    /** The MiniBaby stand-in switched on last. */
    private static MiniBabyStandIn miniBaby;

    /**
     * {@code push FROM TEXT}: the account FROM sends the signed-in user TEXT through the chat stand-in, and the
     * push notification that brings it is tapped.
     */
    private static void push(HostServer server, String from, String text) {
        String me = RongIMClient.getInstance().getCurrentUserId();
        RongIMClient.connect(server.store.user(from).getString("imtoken"), null);
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, me, TextMessage.obtain(text), text, null, null);
        RongIMClient.connect(server.store.user(me).getString("imtoken"), null);
        PushNotificationMessage message = new PushNotificationMessage();
        message.setConversationType(RongPushClient.ConversationType.PRIVATE);
        message.setTargetId(from);
        message.setTargetUserName(server.store.user(from).getString("nickName"));
        message.setPushContent(text);
        Context app = RuntimeEnvironment.getApplication();
        for (String action : new String[]{PushMessageReceiver.MESSAGE_ARRIVED, PushMessageReceiver.MESSAGE_CLICKED}) {
            app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra("message", message));
        }
    }

    /**
     * {@code place chip HEX} (a blank chip without HEX), {@code place remote HEX}, {@code place key754j HEX} on the
     * MiniBaby, as a user lays it there, or {@code place car HEX} (the car's data on its cable).
     */
    private static void place(String[] what) {
        byte[] data = what.length < 2 ? null : HexFormat.of().parseHex(what[1].replace(" ", ""));
        if (what[0].equals("remote")) {
            miniBaby.holdRemote(data);
        } else if (what[0].equals("car")) {
            miniBaby.connectCar(data);
        } else if (what[0].equals("key754j")) {
            miniBaby.placeKey754j(data);
        } else if (data == null) {
            miniBaby.placeBlankChip();
        } else {
            miniBaby.placeChip(data);
        }
    }

    /**
     * The seeded DraraTro2 or MiniBaby (bound to the seeded account) found by the phone's Bluetooth scan, or the copier;
     * a device switched on before is found as it is now (after a firmware update, on its new version).
     */
    private static void switchOn(String which, HostServer server) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter.getDefaultAdapter().enable();
        BluetoothDevice device;
        if (which.equals("copier")) {
            // the smart-card module's BLE copier, found by the LE scan (which wants the location on)
            shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                    .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            new CopierStandIn("C0:11:22:33:44:55", "@Magic-C01");
            return;
        } else if (which.equals("minibaby")) {
            device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66");
            shadowOf(device).setName("MiniBaby-0001");
            if (miniBaby == null) {
                miniBaby = new MiniBabyStandIn(new byte[]{0x21, 0x22, 0x23, 0x24, 5, 0, 0, 0, 6, 0, 0, 0, 7, 0, 0, 0}, "1.08");
                miniBaby.grantsFrom(server.store).attach(device);
            }
        } else {
            device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
            shadowOf(device).setName("DraraTro-0001");
            if (draraTro == null) {
                draraTro = new DeviceStandIn(DRARATRO_ID, "1.20")
                        .grantsFrom(server.store).attach(device);
            }
        }
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_RSSI, (short) -40));
    }
}
