package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for FastBle's BleDevice (a modified fork that no registry serves): a scanned or
 * connected BLE device as the smart-card module reads it.
 */
public class BleDevice {
    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;
    private final long timestampNanos;

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampNanos) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.timestampNanos = timestampNanos;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return device == null ? null : device.getName();
    }

    public String getMac() {
        return device == null ? null : device.getAddress();
    }

    public String getKey() {
        return device == null ? "" : device.getName() + device.getAddress();
    }

    public int getRssi() {
        return rssi;
    }
}
