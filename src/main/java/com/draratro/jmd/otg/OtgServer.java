package com.draratro.jmd.otg;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.clj.fastble.BleManager;
import com.clj.fastble.baserx.RxBus;
import com.clj.fastble.baserx.RxEvent;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.utils.HandleBluetoothDateUtils;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.session.UsbConnectionManager;

import java.util.Arrays;
import java.util.HashMap;

/**
 * 描述: OTG管理类
 * The USB (OTG) link. While the smart-card module runs (isBleOtg) its frames are the module's BLE
 * frames; otherwise they are the DraraTro/MiniBaby frames that BluetoothServer checks and
 * dispatches, or, from a first-generation DraraTro on a serial adapter, its 0xE7 status frames.
 */
public class OtgServer {
    /***
     * OTG -->USB Host
     **/
    public Context context;
    public Intent intent = new Intent();

    /**
     * Action of the permission-result broadcast; registerReceiver() listens for this same string,
     * and the request sets the package so only this app receives it.
     */
    public static final String ACTION_USB_PERMISSION = "com.android.jmd.USB_PERMISSION";
    private UsbDevice mUsbDevice;
    private UsbManager mUsbmanager;
    private UsbInterface mInterface;
    public UsbDeviceConnection mDeviceConnection;
    public UsbEndpoint mBulkInPoint = null, mBulkOutPoint;
    private boolean READ_ENABLE;

    /**
     * Single shared instance; the receiver, the read thread and callers all reach state through
     * getInstance().
     */
    private static OtgServer intance;
    /**
     * Keeps the read loop alive; clearing it stops the thread after its current bulkTransfer
     * returns, within 3000 ms.
     */
    public boolean isRunning = false;
    /**
     * Stays true until the first decrypted frame whose byte 2 is not 0x85; after that the refresh
     * filter is off for good.
     */
    public boolean isRefresh = true;
    public boolean isBleOtg = false;
    /** The command that waits for its reply over USB. */
    public AbstractCommand abstractCommand;

    //USB变化监听
    private BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        public void onReceive(Context arg0, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case ACTION_USB_PERMISSION:
                    // Result of requestPermission() from the attach branch; the device is opened
                    // only if permission was granted and is re-checked.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        getInstance().mUsbmanager = (UsbManager) arg0.getSystemService(Context.USB_SERVICE);
                        if (getInstance().mUsbmanager != null) {
                            UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                            if (usbDevice != null && getInstance().mUsbmanager.hasPermission(usbDevice)
                                    && OpenUsbDevice(usbDevice)) {
                                connect();
                            }
                        } else {
                            Toast.makeText(arg0, "您的手机不支持OTG功能", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(arg0, "用户未授权，读取otg设备失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                    getInstance().mUsbmanager = (UsbManager) arg0.getSystemService(Context.USB_SERVICE);
                    if (getInstance().mUsbmanager == null) {
                        Toast.makeText(arg0, "您的手机不支持OTG功能", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Every attached device is handled: those already permitted are opened now,
                    // the rest get a permission request whose answer returns as
                    // ACTION_USB_PERMISSION.
                    HashMap<String, UsbDevice> list = getInstance().mUsbmanager.getDeviceList();
                    if (list != null) {
                        for (UsbDevice device : list.values()) {
                            if (getInstance().mUsbmanager.hasPermission(device)) {
                                if (getInstance().OpenUsbDevice(device)) {
                                    connect();
                                }
                                continue;
                            } else {
                                Intent intent1 = new Intent(ACTION_USB_PERMISSION);
                                intent1.setPackage(arg0.getPackageName());
                                PendingIntent mPermissionIntent = PendingIntent.getBroadcast(arg0, 0, intent1, 0);
                                getInstance().mUsbmanager.requestPermission(device, mPermissionIntent);
                            }
                        }
                    }

                    break;
                case UsbManager.ACTION_USB_DEVICE_DETACHED:
                    disconnect();
                    break;
            }

        }
    };

    public static synchronized OtgServer getInstance() {
        if (intance == null) {
            intance = new OtgServer();
        }
        return intance;
    }

    //初始化配置，调用oncreate的地方
    public void init(Context context) {
        // Must run before registerReceiver() or OpenUsbDevice(), which both use this context.
        getInstance().context = context;
        registerReceiver();
    }

    //注册USB插拔广播
    private void registerReceiver() {
        IntentFilter mDeviceFilter = new IntentFilter();
        mDeviceFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);// 插入设备广播接收器
        mDeviceFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);// 插出设备广播接收器
        // One receiver is registered under two filters, so unregisterReceiver() removes both at
        // once.
        getInstance().context.registerReceiver(mUsbReceiver, mDeviceFilter);
        IntentFilter mPermissionFilter = new IntentFilter(ACTION_USB_PERMISSION);
        getInstance().context.registerReceiver(mUsbReceiver, mPermissionFilter);
    }

    //取消注册
    public void unregisterReceiver() {
        // Cleared before CloseDevice() so the read loop stops instead of reading from a closed
        // connection.
        getInstance().isRunning = false;
        UsbConnectionManager.getInstance().connected = false;
        CloseDevice();
        getInstance().context.unregisterReceiver(mUsbReceiver);
    }


    public void connect() {
        Log.e("", "OTG插入");
        getInstance().isRunning = true;
        UsbConnectionManager.getInstance().connected = true;
        // Drops any BLE link and installs an empty BleDevice (null device, empty record).
        BleManager.getInstance().disconnect();
        BleManager.getInstance().setBleDevice(new BleDevice(null, 0, new byte[0], 0L));
        // The Handler binds to the calling thread's Looper; BLUE_START_SEND is posted 200 ms later
        // with true.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RxBus.getInstance().post(RxEvent.BLUE_START_SEND, true);
            }
        }, 200L);
    }

    public void disconnect() {
        UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
        getInstance().isRunning = false;
        UsbConnectionManager.getInstance().connected = false;
        RxBus.getInstance().post(RxEvent.BLUE_DISCONNECT_OTG, false);
        CloseDevice();
    }


    /** The first-generation DraraTro's serial adapter: raw bytes, no framing. */
    public int SerialWrite(byte[] buffer) {
        return write(buffer);
    }

    /**
     * Frames of the DraraTro/MiniBaby set: 0xE7 is a first-generation DraraTro's status frame,
     * anything else goes through BluetoothServer's check and dispatch on the main thread.
     */
    private void receiveDevice(final byte[] data) {
        new Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (data[0] == (byte) 0xE7) {
                    DraraTroParameter.received(data);
                } else {
                    BluetoothServer.getInstance().received(data);
                }
            }
        });
    }

    public int write(byte[] buffer) {
        // Requires a successful OpenUsbDevice(), since the connection and OUT endpoint come from
        // it. Returns the byte count sent, or negative on failure; times out after 3000 ms.
        return getInstance().mDeviceConnection.bulkTransfer(getInstance().mBulkOutPoint, buffer, buffer.length, 3000);
    }

    /**
     * Sends only the slice; offset + length beyond data throws before anything is sent.
     */
    public int write(byte[] data, int offset, int length) {
        byte[] buffer = new byte[length];
        System.arraycopy(data, offset, buffer, 0, length);
        return write(buffer);
    }

    public int write(String text) {
        // An empty string sends nothing and returns 0; getBytes() uses the platform default
        // charset.
        if (text.length() < 1) {
            return 0;
        }
        return write(text.getBytes());
    }

    /**
     * 释放已有连接，返回设备的第一个接口
     */
    private UsbInterface getUsbInterface(UsbDevice device) {
        // Any earlier connection is released and closed first, so only one device is held; only
        // interface 0 is used.
        if (getInstance().mDeviceConnection != null) {
            if (getInstance().mInterface != null) {
                getInstance().mDeviceConnection.releaseInterface(getInstance().mInterface);
                getInstance().mInterface = null;
            }
            getInstance().mDeviceConnection.close();
            getInstance().mUsbDevice = null;
            getInstance().mInterface = null;
        }
        if (device == null) {
            return null;
        }

        return device.getInterface(0);
    }

    public void receive(byte[] data) {
        if (isRunning && (data[0] == (byte) 0xA5 || data[0] == (byte) 0xB5)) {
            try {
                byte[] bytes = HandleBluetoothDateUtils.decryptMessageBag(data);
                // Only a decrypted result starting with 0xB5 is forwarded.
                if (HandleBluetoothDateUtils.getHexStrings(bytes[0]).equals("B5")) {
                    // Length above 4 guarantees bytes[2] and bytes[3] exist.
                    if (bytes.length > 4) {//数据来源 小于4个字符 是假包
                        // In refresh mode, byte 2 = 0x85 with byte 3 = 0x53 is answered and
                        // dropped; 0x85 with any other byte 3 is forwarded and keeps refresh mode.
                        if (getInstance().isRefresh && bytes[2] == (byte) 0x85) {
                            if (bytes[3] == 0x53) {
                                HandleBluetoothDateUtils.write((byte) 0x05, "313233343536");
                                return;//刷新的密码过滤掉，否则会一直刷新
                            }
                        } else {
                            getInstance().isRefresh = false;
                        }
                    }
                    RxBus.getInstance().post(RxEvent.BLUE_RECEIVED, bytes);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开USB设备并启动读取线程
     */
    synchronized public boolean OpenUsbDevice(UsbDevice mUsbDevice) {
        if (mUsbDevice == null) {
            return false;
        }
        UsbInterface usbInterface = null;
        try {
            usbInterface = getUsbInterface(mUsbDevice);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (mUsbDevice == null || usbInterface == null) {
            return true;
        }
        getInstance().mUsbmanager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        UsbDeviceConnection connection = getInstance().mUsbmanager.openDevice(mUsbDevice);
        // force = true detaches any kernel driver bound to the interface.
        if (connection != null && connection.claimInterface(usbInterface,true)) {
            getInstance().mUsbDevice = mUsbDevice;
            getInstance().mDeviceConnection = connection;
            getInstance().mInterface = usbInterface;
            DraraTroParameter.setSerialOTG(usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA
                    || usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_COMM);
            if (!enumerateEndPoint(usbInterface))
                return false;
            // At most one read thread runs; if one is already running, no second one starts.
            if (getInstance().isRunning) {
                return false;
            }
            getInstance().isRunning = true;
            UsbConnectionManager.getInstance().connected = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (getInstance().isRunning) {
                        // A fresh buffer per read keeps arrays already posted from being
                        // overwritten by the next transfer.
                        final byte[] buffer = new byte[1024];
                        final int length = getInstance().mDeviceConnection.bulkTransfer(getInstance().mBulkInPoint, buffer, buffer.length, 3000);
                        if (length > 0 && !getInstance().isBleOtg) {
                            receiveDevice(Arrays.copyOfRange(buffer, 0, length));
                            continue;
                        }
                        if (length > 0) {
                            byte[] bytes = new byte[0];
                            try {
                                // Trims to the bytes actually read, e.g. 20 read gives a 20-byte
                                // array.
                                bytes = HandleBluetoothDateUtils.decryptMessageBag(Arrays.copyOfRange(buffer, 0, length));
                                if (bytes.length > 4) {//数据来源 小于4个字符 是假包
                                    if (getInstance().isRefresh && bytes[2] == (byte) 0x85) {//是读取的时候才考虑过滤 刷新的问题
                                        if (bytes[3] == 0x53) {
                                            HandleBluetoothDateUtils.write((byte) 0x05, "313233343536");
                                            // Skips posting the refresh frame and goes back to
                                            // reading.
                                            continue;
                                        }
                                    } else {
                                        getInstance().isRefresh = false;
                                    }
                                }
                            } catch (Exception e) {
                                // If decryption throws, bytes stays empty and an empty array is
                                // still posted.
                                e.printStackTrace();
                            }

                            RxBus.getInstance().post(RxEvent.BLUE_RECEIVED, bytes);
                        }
                    }
                }
            }).start();

        } else {
            return false;
        }
        return true;
    }

    /**
     * 查找输入、输出端点
     */
    private boolean enumerateEndPoint(UsbInterface usbInterface) {

        if (usbInterface != null) {
            getInstance().mBulkInPoint = null;
            final int CNT = usbInterface.getEndpointCount();
            for (int i = 0; i < CNT; ++i) {
                final UsbEndpoint endPoint = usbInterface.getEndpoint(i);
                // The first IN endpoint is kept (set only while null); for OUT the last one seen
                // wins.
                if (endPoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    if (getInstance().mBulkInPoint == null)
                        getInstance().mBulkInPoint = endPoint;
                } else if (endPoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                    getInstance().mBulkOutPoint = endPoint;
                }
            }
            return true;
        } else {
            return false;
        }
    }


    synchronized public void CloseDevice() {
        try {
            Thread.sleep(10);
        } catch (Exception e) {
        }
        if (getInstance().mDeviceConnection != null) {
            if (getInstance().mInterface != null) {
                getInstance().mDeviceConnection.releaseInterface(getInstance().mInterface);
                getInstance().mInterface = null;
            }
            getInstance().mDeviceConnection.close();
        }
        if (getInstance().mUsbDevice != null) {
            getInstance().mUsbDevice = null;
        }
        DraraTroParameter.setSerialOTG(false);
        if (getInstance().mUsbmanager != null) {
            // Cleared here; the next OpenUsbDevice() fetches the manager again from the context.
            getInstance().mUsbmanager = null;
        }
        if (READ_ENABLE) {
            READ_ENABLE = false;
        }
    }


}
