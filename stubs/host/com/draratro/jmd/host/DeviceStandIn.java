package com.draratro.jmd.host;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.bluetooth.BluetoothConstants;
import com.draratro.jmd.bluetooth.BluetoothPacketCodec;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.jni.AesCrcCalculate;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for a DraraTro / MiniBaby device (the device itself can't be had): it sits on the far end
 * of the Robolectric Bluetooth socket that BluetoothServer opens (or of a USB cable, UsbLink), reads the frames the app sends,
 * checks their CRC, decrypts them with the real codec when they are not in plain text, and answers
 * in the frame layout HandleBluetoothDateConstants builds: the device detail (its settings as the
 * set commands last changed them), its chip's DNA, power information, its plug-in (a WG01 running
 * V102), and plug-in and firmware steps are acknowledged. The plug-in update's end step installs the
 * plug-in firmware written: the plug-in then reports the version of the server's plug-in of that
 * file. The update command installs the firmware last written: from then on the device reports the
 * version that the server's firmware step of that file names; a restart drops the link, and the
 * device is back in reach on a new one (on a USB cable it detaches and attaches again).
 * A grant (power-function) write is taken only when it is the key of a licence the server replacement
 * issued to this device (grantsFrom); any other is refused, as the device's licence check stays in
 * force. It can also start an exchange itself (send: the decode and card data it hands over), and
 * keeps what the app wrote to it (written).
 */
public class DeviceStandIn {

    /** Where the header-0xFF set commands 02-07 keep their value in the detail. */
    private static final int[] SETTING_AT = {-1, -1, 0, 1, 2, 20, 22, 23};

    /** The plug-in in the device's socket (set 07, function 00): system code V102 at 13, hardware WG01 at 17. */
    private static final byte[] PLUGIN = new byte[26];

    static {
        PLUGIN[0] = 1;
        System.arraycopy("V102WG01".getBytes(StandardCharsets.US_ASCII), 0, PLUGIN, 13, 8);
    }

    private final byte[] machineId;
    private final byte[] settings;
    private final byte[] plugin = PLUGIN.clone();
    private final List<byte[]> written = new CopyOnWriteArrayList<>();
    private Store server;
    private volatile boolean corruptNextReply;
    private InputStream fromApp;
    private OutputStream toApp;
    private BluetoothDevice device;
    private volatile Thread serving;

    public DeviceStandIn(byte[] machineId, String version) {
        this.machineId = machineId;
        settings = initialDetail(machineId, version);
    }

    /** Grants are checked against the licences this server issued to the device. */
    public DeviceStandIn grantsFrom(Store store) {
        server = store;
        return this;
    }

    /** The frames the app wrote, decrypted: status, header, function, then the data. */
    public List<byte[]> written() {
        return written;
    }

    /** Starts an exchange as the device does when it hands data over (status 0x60). */
    public void send(byte header, byte function, byte[] data) throws IOException {
        byte[] frame = HandleBluetoothDateConstants.getMessageBag((byte) 0x55, (byte) 0x60, function, header,
                HandleBluetoothDateConstants.dobyte2Byte(machineId), data, !plainText());
        toApp.write(frame);
        toApp.flush();
    }

    /** Bare bytes on the link, outside any frame (the MiniBaby's ECU records). */
    protected void stream(byte[] bytes) throws IOException {
        toApp.write(bytes);
        toApp.flush();
    }

    /** Listens on the socket that BluetoothServer.connect will open to this device. */
    public DeviceStandIn attach(BluetoothDevice device) throws IOException {
        open(device);
        return serve(fromApp, toApp);
    }

    /** Reads the app's frames from fromApp and answers on toApp: the socket's streams, or a USB cable's (UsbLink). */
    DeviceStandIn serve(InputStream fromApp, OutputStream toApp) {
        this.fromApp = fromApp;
        this.toApp = toApp;
        Thread thread = new Thread(this::serve, "device-stand-in");
        thread.setDaemon(true);
        serving = thread; // one reader of the link: an earlier loop ends after its frame
        thread.start();
        return this;
    }

    private void open(BluetoothDevice device) throws IOException {
        this.device = device;
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(BluetoothServer.SPP_UUID);
        ShadowBluetoothSocket shadow = shadowOf(socket);
        fromApp = shadow.getOutputStreamSink();
        toApp = shadow.getInputStreamFeeder();
    }

    /** The next answer goes out with its CRC bytes inverted, as a frame damaged on the way. */
    public void corruptNextReply() {
        corruptNextReply = true;
    }

    private void serve() {
        try {
            byte[] head = new byte[3];
            while (serving == Thread.currentThread() && readFully(head)) {
                int total = ((head[1] & 0xFF) << 8 | (head[2] & 0xFF)) + 3;
                byte[] frame = Arrays.copyOf(head, total);
                if (!readFully(frame, 3, total - 3)) {
                    return;
                }
                answer(frame);
            }
        } catch (IOException ignored) {
            // the app closed the link
        }
    }

    private boolean readFully(byte[] into) throws IOException {
        return readFully(into, 0, into.length);
    }

    private boolean readFully(byte[] into, int from, int length) throws IOException {
        while (length > 0) {
            int read = fromApp.read(into, from, length);
            if (read < 0) {
                return false;
            }
            from += read;
            length -= read;
        }
        return true;
    }

    private void answer(byte[] frame) throws IOException {
        if (!BluetoothServer.crcMatches(frame)) {
            reply(frame, BluetoothConstants.ERROE_CODE, new byte[]{0x06}, !plainText());
            return;
        }
        boolean plain = carriesId(frame);
        if (!plain) {
            HandleBluetoothDateConstants.decrypt(frame);
        }
        byte header = frame[24];
        byte function = frame[25];
        byte[] sent = Arrays.copyOfRange(frame, 26, frame.length - 2);
        written.add(Arrays.copyOfRange(frame, 23, frame.length - 2));
        if (frame[23] == (byte) 0x60) {
            return; // the app's answer to an exchange the device started
        }
        if (answer(header, function, frame, !plainText())) {
            return;
        }
        byte[] data;
        if (header == (byte) 0xFF && function == 0x01) {
            data = detail();
        } else if (header == (byte) 0xFF && function == 0x1B) {
            data = new byte[64];
            data[0] = 19;
        } else if (header == (byte) 0xFF && function == 0x1D) {
            data = dna();
        } else if (header == (byte) 0xFF && function == 0x0B) {
            // the restart: the link drops, and the device takes the next connection; on a cable
            // it leaves the bus and comes back
            toApp.close();
            if (device == null) {
                UsbLink.unplug();
                UsbLink.plugIn(this);
                return;
            }
            ShadowBluetoothDevice.reset();
            open(device);
            return;
        } else if (header == (byte) 0xFF && function == 0x0F) {
            String version = flashedVersion();
            if (version != null) {
                System.arraycopy(version.getBytes(StandardCharsets.US_ASCII), 0, settings, 33, 4);
            }
            data = new byte[]{1};
        } else if (header == (byte) 0xFF && function == 0x09) {
            data = new byte[]{(byte) (issued(sent) ? 1 : 0)};
        } else if (header == 0x06 && function == 0x01) {
            data = new byte[]{sent[0]}; // the remote display is on (1) or off (0) as asked
        } else if (header == 0x07 && function == 0x00) {
            data = plugin.clone();
        } else if (header == 0x07 && function == 0x06) {
            String version = writtenPlugin();
            if (version != null) {
                System.arraycopy(version.getBytes(StandardCharsets.US_ASCII), 0, plugin, 13, 4);
            }
            data = new byte[]{1};
        } else if (header == (byte) 0xFF && function > 1 && function < SETTING_AT.length) {
            System.arraycopy(sent, 0, settings, SETTING_AT[function], Math.min(sent.length, function == 5 ? 2 : 1));
            data = new byte[]{1};
        } else {
            data = new byte[]{1};
        }
        // answers go out as the app reads them (its "send_type" setting), also to the firmware's
        // frames, which come ready-made in plain text with the default id
        reply(frame, (byte) 0x60, data, !plainText());
    }

    /** The key is one the app makes from a licence the server issued to this device. */
    private boolean issued(byte[] key) {
        String devid = HandleBluetoothDateConstants.checkCode(Arrays.copyOfRange(machineId, 4, 16));
        JSONObject device = server == null ? null : server.find("devices", "devid", devid);
        JSONArray licences = device == null ? null : device.getJSONArray("issued");
        for (int i = 0; licences != null && i < licences.size(); i++) {
            StringBuilder licence = new StringBuilder(licences.getString(i));
            while (licence.length() < 32) {
                licence.append('0');
            }
            byte[] expected = new byte[16];
            AesCrcCalculate.grantEncryption(HandleBluetoothDateConstants.stringToByte(licence.toString()), expected, 16);
            if (Arrays.equals(expected, Arrays.copyOf(key, 16))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The version that the server's firmware step names whose file starts with the flash frame
     * (function 0x24) last written (the files are ready-made frames), or null.
     */
    private String flashedVersion() {
        byte[] last = null;
        for (byte[] frame : written) {
            last = frame[1] == (byte) 0xFF && frame[2] == 0x24 ? frame : last;
        }
        for (int i = 0; last != null && server != null && i < server.table("firmware").size(); i++) {
            for (Object step : server.table("firmware").getJSONObject(i).getJSONArray("contentData")) {
                for (Object file : ((JSONObject) step).getJSONArray("fileUrls")) {
                    if (holds(((JSONObject) file).getString("url"), last)) {
                        return ((JSONObject) step).getString("version");
                    }
                }
            }
        }
        return null;
    }

    /**
     * The version of the server's plug-in whose file starts with the page frame (function 0x0F of
     * set 0x10) last written that starts one, or null.
     */
    private String writtenPlugin() {
        String version = null;
        for (byte[] frame : written) {
            for (int i = 0; frame[1] == 0x10 && frame[2] == 0x0F && server != null && i < server.table("plugins").size(); i++) {
                JSONObject plugin = server.table("plugins").getJSONObject(i);
                version = holds(plugin.getString("url"), frame) ? plugin.getString("version") : version;
            }
        }
        return version;
    }

    /** The server's file at url starts with the frame (from its status byte on). */
    private boolean holds(String url, byte[] frame) {
        byte[] bytes = server.files.get(url.replace("{host}", ""));
        return bytes != null && Arrays.equals(frame, Arrays.copyOfRange(bytes, 23, 23 + frame.length));
    }

    /** The chip's DNA as the server replacement keeps it for this device (15 hex digits), in 8 bytes. */
    private byte[] dna() {
        String devid = HandleBluetoothDateConstants.checkCode(Arrays.copyOfRange(machineId, 4, 16));
        JSONObject device = server == null ? null : server.find("devices", "devid", devid);
        String dna = device == null || device.getString("dna") == null ? "000000000000000" : device.getString("dna");
        return HandleBluetoothDateConstants.stringToByte("0" + dna);
    }

    private static boolean plainText() {
        return BaseApplication.getAppContext().getSharedPreferences("send_type", Context.MODE_PRIVATE).getBoolean("send_type", false);
    }

    /**
     * A device of another family answers its own functions here (with reply); false leaves the
     * frame to the answers above. The request's data starts at byte 26.
     */
    protected boolean answer(byte header, byte function, byte[] frame, boolean encrypt) throws IOException {
        return false;
    }

    /** A plain frame carries a 16-byte id the device knows (the default one or its own) at 7..22. */
    private boolean carriesId(byte[] frame) {
        byte[] id = Arrays.copyOfRange(frame, 7, 23);
        byte[] defaultId = HandleBluetoothDateConstants.doByte2byte(BluetoothPacketCodec.defaultKey, 16);
        return Arrays.equals(id, machineId) || Arrays.equals(id, defaultId);
    }

    /** The detail the device answers: its settings as they stand. */
    protected byte[] detail() {
        return settings.clone();
    }

    /**
     * Language 01, theme 00 00 00 00 at 4..7 (the plain one), the device's code at 8..19 (its id bytes 4..15), the ASCII
     * version at 33..36, the battery step at 47.
     */
    private static byte[] initialDetail(byte[] machineId, String version) {
        byte[] data = new byte[48];
        data[0] = 0x01;
        System.arraycopy(machineId, 4, data, 8, 12);
        System.arraycopy(version.getBytes(StandardCharsets.US_ASCII), 0, data, 33, 4);
        data[47] = 19;
        return data;
    }

    protected void reply(byte[] request, byte status, byte[] data, boolean encrypt) throws IOException {
        byte[] answer = HandleBluetoothDateConstants.getMessageBag((byte) 0x55, status, request[25], request[24],
                HandleBluetoothDateConstants.dobyte2Byte(machineId), data, encrypt);
        if (corruptNextReply) {
            corruptNextReply = false;
            answer[answer.length - 1] ^= (byte) 0xFF;
            answer[answer.length - 2] ^= (byte) 0xFF;
        }
        toApp.write(answer);
        toApp.flush();
    }
}
