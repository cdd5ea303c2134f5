package com.draratro.jmd.host;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.draratro.jmd.bluetooth.BluetoothConstants;
import com.draratro.jmd.bluetooth.BluetoothPacketCodec;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;

import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for a DraraTro / MiniBaby device (the device itself can't be had): it sits on the far end
 * of the Robolectric Bluetooth socket that BluetoothServer opens, reads the frames the app sends,
 * checks their CRC, decrypts them with the real codec when they are not in plain text, and answers
 * in the frame layout HandleBluetoothDateConstants builds: the device detail, power information,
 * settings, plug-in and firmware steps are acknowledged; a grant (power-function) write is refused,
 * since the device's licence check stays in force.
 */
public class DeviceStandIn {

    private final byte[] machineId;
    private final String version;
    private volatile boolean corruptNextReply;
    private InputStream fromApp;
    private OutputStream toApp;

    public DeviceStandIn(byte[] machineId, String version) {
        this.machineId = machineId;
        this.version = version;
    }

    /** Listens on the socket that BluetoothServer.connect will open to this device. */
    public DeviceStandIn attach(BluetoothDevice device) throws IOException {
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(BluetoothServer.SPP_UUID);
        ShadowBluetoothSocket shadow = shadowOf(socket);
        fromApp = shadow.getOutputStreamSink();
        toApp = shadow.getInputStreamFeeder();
        Thread thread = new Thread(this::serve, "device-stand-in");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    /** The next answer goes out with its CRC bytes inverted, as a frame damaged on the way. */
    public void corruptNextReply() {
        corruptNextReply = true;
    }

    private void serve() {
        try {
            byte[] head = new byte[3];
            while (readFully(head)) {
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
            reply(frame, BluetoothConstants.ERROE_CODE, new byte[]{0x06}, true);
            return;
        }
        boolean plain = carriesId(frame);
        if (!plain) {
            HandleBluetoothDateConstants.decrypt(frame);
        }
        byte header = frame[24];
        byte function = frame[25];
        if (answer(header, function, frame, !plain)) {
            return;
        }
        byte[] data;
        if (header == (byte) 0xFF && function == 0x01) {
            data = detail();
        } else if (header == (byte) 0xFF && function == 0x1B) {
            data = new byte[64];
            data[0] = 19;
        } else if (header == (byte) 0xFF && function == 0x09) {
            data = new byte[]{0};
        } else {
            data = new byte[]{1};
        }
        reply(frame, (byte) 0x60, data, !plain);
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

    /** Language 01, theme at 4..11, the ASCII version at 33..36, the battery step at 47. */
    protected byte[] detail() {
        byte[] data = new byte[48];
        data[0] = 0x01;
        for (int i = 4; i < 12; i++) {
            data[i] = (byte) i;
        }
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
