package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.baserx.RxBus;
import com.clj.fastble.baserx.RxEvent;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HandleBluetoothDateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the modified FastBle fork's BleManager that the smart-card module uses (no registry
 * serves the fork): scans with the Android LE scanner, keeps one GATT connection, writes frames
 * to the device's first writable characteristic and reports, over the project's RxBus as the fork
 * does, BLUE_CONNECT / BLUE_DISCONNECT / BLUE_FAIL_CONNECT with the BleDevice and BLUE_RECEIVED
 * with each notified frame, decrypted by HandleBluetoothDateUtils.
 */
public class BleManager {

    private static BleManager instance;

    /** The device the module works with, set once its MTU is agreed. */
    public BleDevice bleDevice;

    private Application context;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private ScanCallback scanCallback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BleDevice connectedDevice;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writable;
    private BleMtuChangedCallback mtuCallback;

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public void init(Application application) {
        context = application;
    }

    public BleManager enableLog(boolean enable) {
        return this;
    }

    public BleManager setMaxConnectCount(int count) {
        return this;
    }

    public BleManager setOperateTimeout(int millis) {
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public void scan(final BleScanCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        final BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            callback.onScanStarted(false);
            return;
        }
        cancelScan();
        final List<BleDevice> found = new ArrayList<>();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BluetoothDevice device = result.getDevice();
                if (!scanRule.matches(device.getName())) {
                    return;
                }
                for (BleDevice known : found) {
                    if (known.getMac().equals(device.getAddress())) {
                        return;
                    }
                }
                BleDevice bleDevice = new BleDevice(device, result.getRssi(),
                        result.getScanRecord() == null ? new byte[0] : result.getScanRecord().getBytes(), result.getTimestampNanos());
                found.add(bleDevice);
                callback.onScanning(bleDevice);
            }
        };
        scanner.startScan(scanCallback);
        callback.onScanStarted(true);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelScan();
                callback.onScanFinished(found);
            }
        }, scanRule.getScanTimeOut());
    }

    public void cancelScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (scanCallback != null && adapter != null && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        scanCallback = null;
        handler.removeCallbacksAndMessages(null);
    }

    public void connect(final BleDevice device) {
        disconnect();
        gatt = device.getDevice().connectGatt(context, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    boolean wasConnected = connectedDevice != null;
                    connectedDevice = null;
                    writable = null;
                    g.close();
                    RxBus.getInstance().post(wasConnected ? RxEvent.BLUE_DISCONNECT : RxEvent.BLUE_FAIL_CONNECT,
                            wasConnected ? device : (Object) device.getName());
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                for (BluetoothGattService service : g.getServices()) {
                    for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                        int properties = characteristic.getProperties();
                        if (writable == null && (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                            writable = characteristic;
                        }
                        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                            g.setCharacteristicNotification(characteristic, true);
                        }
                    }
                }
                connectedDevice = device;
                RxBus.getInstance().post(RxEvent.BLUE_CONNECT, device);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
                try {
                    RxBus.getInstance().post(RxEvent.BLUE_RECEIVED, HandleBluetoothDateUtils.decryptMessageBag(value));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                if (mtuCallback == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    mtuCallback.onMtuChanged(mtu);
                } else {
                    mtuCallback.onsetMTUFailure(new BleException(status, "MTU not changed"));
                }
            }
        });
    }

    public void setMtu(BleDevice device, int mtu, BleMtuChangedCallback callback) {
        mtuCallback = callback;
        if (gatt == null || !isConnected(device) || !gatt.requestMtu(mtu)) {
            callback.onsetMTUFailure(new BleException(-1, "not connected"));
        }
    }

    /** Writes one frame to the connected device; nothing happens without a connection. */
    public void write(byte[] data) {
        if (gatt != null && writable != null && data != null) {
            gatt.writeCharacteristic(writable, data, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        }
    }

    public boolean isConnected(BleDevice device) {
        return device != null && connectedDevice != null && device.getMac() != null
                && device.getMac().equals(connectedDevice.getMac());
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> devices = new ArrayList<>();
        if (connectedDevice != null) {
            devices.add(connectedDevice);
        }
        return devices;
    }

    public void disconnect(BleDevice device) {
        if (isConnected(device)) {
            disconnect();
        }
    }

    public void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
        }
        gatt = null;
    }

    public void disconnectAllDevice() {
        disconnect();
    }

    public void destroy() {
        cancelScan();
        disconnect();
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public void setBleDevice(BleDevice device) {
        bleDevice = device;
    }
}
