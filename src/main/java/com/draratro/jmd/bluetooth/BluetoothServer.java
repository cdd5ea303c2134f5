package com.draratro.jmd.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.baserx.RxBus;
import com.draratro.common.baseapp.AppManager;
import com.draratro.common.baseapp.BaseApplication;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.ToastUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.bean.BluetoothDeviceDetail;
import com.draratro.jmd.bluetooth.command.GetDeviceDetailCommand;
import com.draratro.jmd.bluetooth.minicommand.EcuCommand;
import com.draratro.jmd.jni.AesCrcCalculate;
import com.draratro.jmd.otg.OtgServer;
import com.draratro.jmd.session.UsbConnectionManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The classic-Bluetooth (RFCOMM, serial port profile) session with a DraraTro, MiniBaby or OBD
 * device. It connects, writes frames, cuts the byte stream into frames by their length bytes,
 * refuses a frame whose CRC-16 is wrong, decrypts the rest (unless the "send_type" plain-text
 * setting is on) and hands each frame, on the main thread, to the command that waits for it or to
 * the reply command that the frame names. OtgServer hands the frames it reads over USB to the same
 * dispatch.
 */
public class BluetoothServer {

    /** The serial port profile. */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Commands that the device starts (decode, card and copy replies): created once here, each
     * only when its class is in the build, since most of them open screens of their own.
     */
    private static final String[] REPLY_COMMANDS = {
            "com.draratro.jmd.bluetooth.command.NormalDecodeType1Command",
            "com.draratro.jmd.bluetooth.command.NormalDecodeType2Command",
            "com.draratro.jmd.bluetooth.command.NormalDecodeType3Command",
            "com.draratro.jmd.bluetooth.command.NormalDecodeType4Command",
            "com.draratro.jmd.bluetooth.command.NormalDecodeType5Command",
            "com.draratro.jmd.bluetooth.command.Decode48Type1Command",
            "com.draratro.jmd.bluetooth.command.Decode48Type2Command",
            "com.draratro.jmd.bluetooth.command.CrackCardReceivedCommand",
            "com.draratro.jmd.bluetooth.command.DazhongReceivedCommand",
            "com.draratro.jmd.bluetooth.command.DazhongCopyReceivedCommand",
    };

    private static BluetoothServer instance;

    public Context context;
    public BluetoothAdapter bluetoothAdapter;
    /** The device chosen or connected; its name tells the device family. */
    public BluetoothDevice device;
    public BluetoothDevice connectedDevice;
    public BluetoothDeviceDetail connectDevDetail = new BluetoothDeviceDetail();
    /** One link state under the names the callers read it by. */
    public boolean isRunning;
    public boolean connected;
    /** 0 disconnected, 2 connected (set from the ACL broadcasts). */
    public int connect_state;
    public boolean loggedIn;

    /** The command of the DraraTro/MiniBaby set that waits for its reply. */
    public AbstractCommand abstractCommand;
    /** Commands of the request/response set that wait for their reply. */
    public BluetoothCommand currentCommand;
    public BluetoothCommand listener;
    public BluetoothCommand activeCommand;
    public BluetoothCommand pendingCommand;
    /** Takes every frame, for the web pages' device bridge. */
    public BluetoothCommand command;
    public BluetoothCommand.ResultListener callback;

    public GetDeviceDetailCommand getDeviceDetailCommand;
    public DeviceInfoCommand deviceCommand;
    public final DeviceMonitor deviceMonitor = new DeviceMonitor();
    public CommandManager commandManager;
    private final List<AbstractCommand> replyCommands = new ArrayList<>();
    private final List<BluetoothCommand> replyRequests = new ArrayList<>();

    public BluetoothSocket socket;
    private Handler mainHandler;

    public static synchronized BluetoothServer getInstance() {
        if (instance == null) {
            instance = new BluetoothServer();
        }
        return instance;
    }

    /**
     * The commands and the adapter exist with the server: the login's device binding listens to the
     * device detail and connects through the device list before MainActivity has called init.
     * Created on the main thread (their handlers deliver there).
     */
    private BluetoothServer() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mainHandler = new Handler(Looper.getMainLooper());
        getDeviceDetailCommand = new GetDeviceDetailCommand();
        deviceCommand = new DeviceInfoCommand();
        commandManager = new CommandManager();
        commandManager.init();
        for (String name : REPLY_COMMANDS) {
            try {
                Object reply = Class.forName(name).newInstance();
                if (reply instanceof AbstractCommand) {
                    replyCommands.add((AbstractCommand) reply);
                } else {
                    replyRequests.add((BluetoothCommand) reply);
                }
            } catch (ReflectiveOperationException ignored) {
                // left out of the build with its screen
            }
        }
    }

    /**
     * MainActivity calls this once; it registers the broadcast receiver that MainActivity unregisters.
     */
    public void init(Context context) {
        this.context = context;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mainHandler = new Handler(Looper.getMainLooper());
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        context.registerReceiver(receiver, filter);
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                connect_state = 2;
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                connect_state = 0;
                BluetoothDevice gone = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (isRunning && gone != null && connectedDevice != null
                        && gone.getAddress().equals(connectedDevice.getAddress())) {
                    closeSocket();
                    linkLost(intent);
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                RxBus.getInstance().post(BluetoothAdapter.ACTION_STATE_CHANGED, intent);
                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
                    setRunning(false);
                    stopSearch();
                }
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                RxBus.getInstance().post(BluetoothDevice.ACTION_FOUND, intent);
            }
        }
    };

    public void scan() {
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.startDiscovery();
        }
    }

    public void stopSearch() {
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
    }

    /**
     * Opens the RFCOMM link (blocking: the callers run it on a worker thread), starts the reader,
     * reports "blue_connect" and, for a DraraTro or MiniBaby, asks for the device detail, whose reply
     * carries the machine id that later frames use.
     */
    public boolean connect(BluetoothDevice target) {
        if (target == null) {
            return false;
        }
        disConnect();
        stopSearch();
        try {
            BluetoothSocket newSocket = target.createRfcommSocketToServiceRecord(SPP_UUID);
            newSocket.connect();
            socket = newSocket;
        } catch (IOException e) {
            LogUtils.e("蓝牙连接失败", e.toString());
            return false;
        }
        device = target;
        connectedDevice = target;
        if (connectDevDetail == null || !target.getAddress().equals(connectDevDetail.getAddress())) {
            connectDevDetail = new BluetoothDeviceDetail(target, 0);
        }
        setRunning(true);
        final BluetoothSocket reading = socket;
        new Thread(new Runnable() {
            @Override
            public void run() {
                readFrames(reading);
            }
        }, "bluetooth-reader").start();
        final Intent intent = new Intent(BluetoothDevice.ACTION_ACL_CONNECTED);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, target);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RxBus.getInstance().post("blue_connect", intent);
                String name = device.getName();
                if (name != null && (name.contains("DraraTro") || name.contains("e-baby") || name.contains("MiniBaby"))) {
                    getDeviceDetailCommand.send();
                }
            }
        });
        return true;
    }

    public void disConnect() {
        if (socket != null) {
            closeSocket();
            setRunning(false);
            abstractCommand = null;
            currentCommand = null;
        }
    }

    private void closeSocket() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
        socket = null;
    }

    private void setRunning(boolean running) {
        isRunning = running;
        connected = running;
    }

    /** The link dropped: the waiting command hears of it and the screens get "blue_disconnect". */
    private void linkLost(Intent intent) {
        setRunning(false);
        if (abstractCommand != null) {
            abstractCommand.bluetoothDisconnected();
        }
        abstractCommand = null;
        currentCommand = null;
        HandleBluetoothDateConstants.machine = Arrays.copyOf(BluetoothPacketCodec.defaultKey, 16);
        RxBus.getInstance().post("blue_disconnect", intent);
    }

    public boolean isConnected() {
        return connected;
    }

    /** True when a USB or Bluetooth link is up; otherwise the user is asked to connect. */
    public boolean checkConnected() {
        if (UsbConnectionManager.getInstance().connected || connected) {
            return true;
        }
        ToastUtils.showShort(R.string.unconnected_device_please_connect_again);
        return false;
    }

    public boolean checkConnection() {
        return checkConnected();
    }

    /** A DraraTro over USB or Bluetooth; otherwise the Bluetooth screen opens to connect one. */
    public boolean isConnectBaby() {
        return isConnectBaby1() || openConnectScreen(1);
    }

    public boolean isConnectBaby1() {
        return OtgServer.getInstance().isRunning || isRunning && nameContains("DraraTro");
    }

    /** A MiniBaby (named "e-baby" or "MiniBaby") over USB or Bluetooth, else the Bluetooth screen opens. */
    public boolean isConnectBabyMini() {
        return isConnectBabyMini1() || openConnectScreen(3);
    }

    public boolean isConnectBabyMini1() {
        return OtgServer.getInstance().isRunning || isRunning && (nameContains("e-baby") || nameContains("MiniBaby"));
    }

    public boolean isConnectObd() {
        return isConnectObd1() || openConnectScreen(2);
    }

    public boolean isConnectObd1() {
        return isRunning && nameContains("OBD");
    }

    private boolean nameContains(String family) {
        return device != null && device.getName() != null && device.getName().contains(family);
    }

    /** BuletoothManagerActivity's device filter: 1 DraraTro, 2 OBD, 3 MiniBaby. */
    private boolean openConnectScreen(int filter) {
        Context from = AppManager.getAppManager().currentActivity();
        if (from == null) {
            from = BaseApplication.getAppContext();
        }
        Intent intent = new Intent().setClassName(from, "com.draratro.jmd.ui.bluetooth.BuletoothManagerActivity");
        intent.putExtra("filter", filter);
        if (!(from instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
        return false;
    }

    /** Writes one frame to the device; false when there is no link or the write fails. */
    public boolean write(byte[] frame) {
        BluetoothSocket target = socket;
        if (target == null || frame == null) {
            return false;
        }
        try {
            target.getOutputStream().write(frame);
            target.getOutputStream().flush();
            return true;
        } catch (IOException e) {
            LogUtils.e("蓝牙写入失败", e.toString());
            return false;
        }
    }

    public boolean send(byte[] frame) {
        return write(frame);
    }

    public boolean sendData(byte[] frame) {
        return write(frame);
    }

    /** Cuts the stream into frames: a lead byte, two length bytes giving the length less 3. */
    private void readFrames(BluetoothSocket from) {
        byte[] pending = new byte[0];
        byte[] buffer = new byte[1024];
        try {
            InputStream in = from.getInputStream();
            int read;
            while ((read = in.read(buffer)) != -1) {
                final AbstractCommand ecu = abstractCommand;
                if (ecu instanceof EcuCommand) {
                    // the ECU read streams bare 3-byte records, not frames
                    final byte[] records = Arrays.copyOf(buffer, read);
                    mainHandler.post(() -> ecu.received(records));
                    continue;
                }
                pending = BluetoothPacketCodec.concat(pending, Arrays.copyOf(buffer, read));
                while (pending.length >= 3) {
                    int total = ((pending[1] & 0xFF) << 8 | (pending[2] & 0xFF)) + 3;
                    if (total < 9) {
                        pending = new byte[0];
                        break;
                    }
                    if (pending.length < total) {
                        break;
                    }
                    final byte[] frame = Arrays.copyOf(pending, total);
                    pending = Arrays.copyOfRange(pending, total, pending.length);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            received(frame);
                        }
                    });
                }
            }
        } catch (IOException e) {
            LogUtils.e("蓝牙读取结束", e.toString());
        }
        if (from == socket) {
            closeSocket();
            final Intent intent = new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    linkLost(intent);
                }
            });
        }
    }

    /** True when the frame's last two bytes are the CRC-16 of the bytes before them. */
    public static boolean crcMatches(byte[] frame) {
        if (frame.length < 3) {
            return false;
        }
        byte[] crc = new byte[2];
        AesCrcCalculate.crc16Calc(Arrays.copyOf(frame, frame.length - 2), crc, frame.length - 2);
        return crc[0] == frame[frame.length - 2] && crc[1] == frame[frame.length - 1];
    }

    /**
     * Checks, decrypts and dispatches one whole frame (Bluetooth or USB). A frame that fails the
     * CRC reaches the waiting command as an error frame with zero header and function bytes, which
     * the commands report as a CRC error or a lost frame.
     */
    public void received(byte[] frame) {
        LogUtils.e("收到解密前数据", HandleBluetoothDateConstants.getHexString(frame));
        if (frame.length > 0 && frame[0] == (byte) 0xA5) {
            // an OBD box's plain frame (getMessageObdBag), handed on as SocketServer does over Wi-Fi
            RxBus.getInstance().post("obd", frame);
            return;
        }
        if (frame.length < 27) {
            return;
        }
        AbstractCommand waiting = OtgServer.getInstance().isRunning ? OtgServer.getInstance().abstractCommand : abstractCommand;
        if (!crcMatches(frame)) {
            byte[] refused = new byte[Math.max(frame.length, 27)];
            refused[23] = BluetoothConstants.ERROE_CODE;
            if (waiting != null) {
                waiting.received(refused);
            }
            return;
        }
        if (!BaseApplication.getAppContext().getSharedPreferences("send_type", Context.MODE_PRIVATE).getBoolean("send_type", false)) {
            HandleBluetoothDateConstants.decrypt(frame);
        }
        LogUtils.e("收到解密后数据", HandleBluetoothDateConstants.getHexString(frame));
        if (waiting != null && waiting.received(frame)) {
            return;
        }
        for (BluetoothCommand target : new BluetoothCommand[]{UsbConnectionManager.getInstance().listener,
                currentCommand, listener, activeCommand, pendingCommand, command}) {
            if (target != null && target.handleResponse(frame)) {
                return;
            }
        }
        // the reply commands that open a screen go before the plain acknowledgements of the same
        // frames (Network70/72G/83/96ReceivedCommand)
        for (AbstractCommand reply : replyCommands) {
            if (reply.received(frame)) {
                return;
            }
        }
        for (BluetoothCommand reply : replyRequests) {
            if (reply.handleResponse(frame)) {
                return;
            }
        }
        if (commandManager != null) {
            for (AbstractCommand reply : commandManager.commands) {
                if (reply != waiting && reply.received(frame)) {
                    return;
                }
            }
        }
    }

    /** Watches the device's answers; a device reporting it lost its state starts over. */
    public static class DeviceMonitor {
        public void reset() {
            BluetoothServer server = getInstance();
            server.currentCommand = null;
            server.pendingCommand = null;
            HandleBluetoothDateConstants.machine = Arrays.copyOf(BluetoothPacketCodec.defaultKey, 16);
        }
    }

    /**
     * The device detail (function 0x01, 48 bytes) in the request/response command set, as the
     * MiniBaby detail screen asks for it.
     */
    public static class DeviceInfoCommand extends BluetoothCommand {
        public void requestInfo() {
            // the same reply (FF/01) would otherwise go to the detail command that connecting left waiting
            getInstance().abstractCommand = null;
            sendWithTimeout(null);
        }

        public void setResultListener(ResultListener listener) {
            setListener(listener);
        }

        @Override
        public void onFrame(byte type, byte startCode, byte[] data) {
        }

        @Override
        public byte getType() {
            return 0x01;
        }

        @Override
        protected byte getSubType() {
            return (byte) 0xFF;
        }

        @Override
        public byte getAddress() {
            return 0x20;
        }

        @Override
        public int getDataLength() {
            return 48;
        }
    }
}
