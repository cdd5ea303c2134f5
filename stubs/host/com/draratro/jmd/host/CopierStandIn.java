package com.draratro.jmd.host;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.jni.AesCrcCalculates;
import com.clj.fastble.utils.AesUtils;
import com.clj.fastble.utils.HandleBluetoothDateUtils;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the smart-card module's BLE copier (the device itself can't be had). It advertises to
 * Robolectric's LE scanner, takes the GATT connection that BleManager opens (one service with a
 * write + notify characteristic), reads each frame the app writes in the layout that
 * HandleBluetoothDateUtils.getMessageBag builds (0xB5, length, masked AES block, 4 bytes `sc`, CRC over
 * all before it; the mask is `sc` XOR the id, bytes 1..4 of the copier's MAC), drops a frame whose CRC
 * is wrong, and keeps the plain content of the others (written). A key-setting frame (0x11) is
 * acknowledged with its command, sub-command and slot, in the frame layout decryptMessageBag reads.
 */
public class CopierStandIn {

    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID DATA = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");

    private final BluetoothDevice device;
    private final byte[] id;
    private final List<byte[]> written = new CopyOnWriteArrayList<>();
    private BluetoothGatt link;

    /** Puts the copier in range of the LE scanner under the given address and name. */
    public CopierStandIn(String mac, String name) {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        id = HandleBluetoothDateUtils.getMac(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
                .addScanResult(new ScanResult(device, null, -50, 0));
    }

    /** The plain content (command first, fill included) of each frame the app wrote with a right CRC. */
    public List<byte[]> written() {
        return written;
    }

    /** The copier is switched off: it drops the link, as the app sees a disconnection. */
    public void switchOff() {
        shadowOf(link).notifyDisconnection(device.getAddress());
    }

    private void accept(BluetoothGatt gatt) {
        link = gatt;
        final ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        final BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(DATA,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(data);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(data);
        final BluetoothGattCallback app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                app.onMtuChanged(g, mtu, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] reply = answer(c.getValue());
                if (reply != null) {
                    app.onCharacteristicChanged(g, data, reply);
                }
            }
        });
        // as a copier does, it reports the link once connectGatt has returned
        new Handler(Looper.getMainLooper()).post(() -> shadow.notifyConnection(device.getAddress()));
    }

    private byte[] answer(byte[] frame) {
        if (frame.length < 7 || (frame[0] & 0xff) != 0xb5
                || (byte) HandleBluetoothDateUtils.FindCRC(Arrays.copyOf(frame, frame.length - 1)) != frame[frame.length - 1]) {
            return null;
        }
        try {
            byte[] masked = Arrays.copyOfRange(frame, 2, frame.length - 5);
            byte[] block = new byte[masked.length];
            AesCrcCalculates.protocolXorDatas(masked, block, mask(Arrays.copyOfRange(frame, frame.length - 5, frame.length - 1)), block.length);
            byte[] content = AesUtils.encrypt(block, AesUtils.aes_key);
            written.add(content);
            if (content[0] == 0x11) {
                return frame(new byte[]{0x11, content[1], content[2]});
            }
            return null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] mask(byte[] sc) {
        byte[] b = new byte[4];
        for (int i = 0; i < 4; i++) {
            b[i] = (byte) (sc[i] ^ id[i]);
        }
        return b;
    }

    private byte[] frame(byte[] content) throws Exception {
        byte[] block = AesUtils.encrypt(Arrays.copyOf(content, 16), AesUtils.aes_key);
        byte[] sc = {0x21, 0x43, 0x65, 0x07};
        byte[] masked = new byte[block.length];
        AesCrcCalculates.protocolXorDatas(block, masked, mask(sc), block.length);
        byte[] out = HandleBluetoothDateUtils.concat(new byte[]{(byte) 0xb5, (byte) (block.length + 5)},
                HandleBluetoothDateUtils.concat(masked, sc));
        return HandleBluetoothDateUtils.concat(out, (byte) HandleBluetoothDateUtils.FindCRC(out));
    }
}
