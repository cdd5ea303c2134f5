/*
 * Builds the device-detail request frame (header 0xff, function 0x01, status 0x20) and sends it
 * over OTG when that link runs, otherwise over Bluetooth, first setting itself as that server's
 * abstractCommand. A Handler-posted runnable resends the same frame up to twice at 2-second
 * intervals and reports a failure when the retries run out. A matching reply is unpacked into the
 * static languageType, systemVersion and theme fields. handlerVersion then reads those fields to
 * ask the server for a firmware update, and posts any version it finds on RxBus. Connection state
 * for the MiniBaby or other devices is also posted to RxBus.
 */
package com.draratro.jmd.bluetooth.command;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.draratro.common.baseapp.AppManager;
import com.draratro.common.basebean.JMDResponse;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.FirmwareListEntity;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.otg.OtgServer;

import java.util.Arrays;

/**
 * 获取语言、系统版本、主题等设备信息的命令
 */

public class GetDeviceDetailCommand extends AbstractCommand {
    /**
     * Static, so every instance shares these values and handlerVersion reads them at query time;
     * "01" and "0.00" are only defaults until a reply overwrites them, and theme and hardVersion
     * stay null until set.
     */
    public static String languageType = "01";
    public static String systemVersion = "0.00";
    public static String theme;
    public static String hardVersion;

    private GetHardVersionCommand getHardVersionCommand = new GetHardVersionCommand();
    /**
     * Fixed 16-byte value passed as the machine argument of getMessageBag for every frame this
     * class builds; replies write their own 16 bytes to HandleBluetoothDateConstants.machine, not
     * to this field.
     */
    public static Byte[] machine = new Byte[]{(byte)0xd5,(byte)0xc6,(byte)0xd6,(byte)0xd0,(byte)0xb1,(byte)0xa6,(byte)0xb5,(byte)0xc4,(byte)0xc4,
            (byte)0xda,(byte)0xb2,(byte)0xbf,(byte)0xd6,(byte)0xb8,(byte)0xc1,(byte)0xee};
    /**
     * Bound to the looper of the thread that constructs the command; received queues one message
     * per parsed reply, and each message triggers one firmware-update query built from the static
     * fields.
     */
    Handler handlerVersion = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every query sends "1.00" as the hardware version rather than a value read from the
            // device.
            hardVersion = "1.00";
            // A MiniBaby connection uses its own endpoint and RxBus topic; every other device goes
            // through getUpdateVersionByVersions.
            if (BluetoothServer.getInstance().isConnectBabyMini1()) {
                JMDHttpClient.getDeviceEditionMini(languageType, systemVersion, theme, "0", hardVersion, new AbsCallback<JMDResponse>() {
                    @Override
                    public void onSuccess(JMDResponse jmdResponse) {
                        // Only codes 601, 604 and 605 are taken to carry an update, in which case
                        // the content data is parsed as FirmwareListEntity and its version is
                        // posted; other codes, onFail and onError post nothing.
                        if (jmdResponse.getError_code()== 601
                        ||jmdResponse.getError_code()== 604
                        ||jmdResponse.getError_code()==605){
                            FirmwareListEntity entity=JSON.parseObject(jmdResponse.getContentData().toString(), FirmwareListEntity.class);
                            RxBus.getInstance().post("MINI_HAS_UPDATE_INFO",entity.getVersion());
                        }
                    }
                    @Override
                    public void onFail(JMDResponse jmdResponse) {

                    }
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                    }
                });
            }else {
                JMDHttpClient.getUpdateVersionByVersions(languageType, systemVersion, theme, "0", hardVersion, new AbsCallback<JMDResponse>() {
                    @Override
                    public void onSuccess(JMDResponse jmdResponse) {
                        if (jmdResponse.getError_code()== 601
                                ||jmdResponse.getError_code()== 604
                                ||jmdResponse.getError_code()==605){
                            FirmwareListEntity entity=JSON.parseObject(jmdResponse.getContentData().toString(), FirmwareListEntity.class);
                            RxBus.getInstance().post("DEVICE_HAS_UPDATE_INFO",entity.getVersion());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                    }
                    @Override
                    public void onFail(JMDResponse jmdResponse) {
                    }
                });
            }
        }
    };

    @Override
    protected byte getHeader() {
        return (byte) 0xff;
    }

    @Override
    public byte getFucByte() {
        return (byte) 0x01;
    }

    @Override
    public byte getStatueByte() {
        return (byte) 0x20;
    }

    @Override
    public int getReceivedByteLength() {
        return 48;
    }

    @Override
    public void send(byte[] funcData) {
        // The frame is built once, and the same bytes are reused for every resend.
        final byte[] messageBag = HandleBluetoothDateConstants.getMessageBag(getStatueByte(), getFucByte(), getHeader(), machine, funcData);
         // Retry budget: each runnable tick subtracts 3000, so 6000 allows two resends before a
         // third tick finds 0 and fails.
         timeOut = 6000;
         // Trace: the first write is at t=0; at t=2s timeOut goes from 6000 to 3000, logs the
         // second send and resends; at t=4s it goes from 3000 to 0, logs the third and resends; at
         // t=6s it finds 0, clears BluetoothServer's command and reports the timeout.
         runnable = new Runnable() {
            public void run() {
                if (timeOut == 0) {
                    BluetoothServer.getInstance().abstractCommand = null;
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.device_timeout_information_failure));
                    handler.removeCallbacks(runnable);
                    return;
                }
                timeOut = timeOut - 3000;
                // The link is checked again on each tick, so a resend goes out over Bluetooth if
                // OTG has stopped; if neither link runs, retries end with a not-connected message.
                if (OtgServer.getInstance().isRunning) {
                    if (timeOut == 3000) {
                        LogUtils.e("超时发送", "第二次");
                    } else {
                        LogUtils.e("超时发送", "第三次");
                    }
                    OtgServer.getInstance().write(messageBag);
                    handler.postDelayed(runnable, 2000L);
                    return;
                } else if (BluetoothServer.getInstance().isRunning) {
                    if (timeOut == 3000) {
                        LogUtils.e("超时发送", "第二次");
                    } else {
                        LogUtils.e("超时发送", "第三次");
                    }
                    BluetoothServer.getInstance().write(messageBag);
                    handler.postDelayed(runnable, 2000L);
                    return;
                } else {
                    handler.removeCallbacks(this);
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
                    return;
                }
            }
        };
        // OTG takes priority over Bluetooth and is used without any device-name check.
        if (OtgServer.getInstance().isRunning) {
            OtgServer.getInstance().abstractCommand = this;
            OtgServer.getInstance().write(messageBag);
            handler.postDelayed(runnable, 2000L);
            return;
        } else if (BluetoothServer.getInstance().isRunning) {
            // Over Bluetooth, the frame is only sent when the device name contains "DraraTro",
            // "e-baby" or "MiniBaby"; any other device gets a change-connection message, and no
            // retry is scheduled.
            if (!BluetoothServer.getInstance().device.getName().contains("DraraTro") && !BluetoothServer.getInstance().device.getName().contains("e-baby") && !BluetoothServer.getInstance().device.getName().contains("MiniBaby")) {
                onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.please_change_connect));
                return;
            } else {
                BluetoothServer.getInstance().abstractCommand = this;
                BluetoothServer.getInstance().write(messageBag);
                handler.postDelayed(runnable, 2000L);
                return;
            }
        }
        // Reached only when neither OTG nor Bluetooth is running.
        onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
    }

    @Override
    public void send() {
        // Sends with no function data; getMessageBag receives null.
        send(null);
    }

    @Override
    public void sendNoTimeOut(byte[] funcData) {
        // Same frame and three-send schedule as send, but with no device-name check; when the
        // retries run out it stops without a failure message and without clearing the server's
        // command.
        final byte[] messageBag = HandleBluetoothDateConstants.getMessageBag(getStatueByte(), getFucByte(), getHeader(), machine, funcData);
        timeOut = 6000;
        runnable = new Runnable() {

            public void run() {
                if (timeOut == 0) {
                    handler.removeCallbacks(runnable);
                    return;
                }
                timeOut = timeOut - 3000;
                if (OtgServer.getInstance().isRunning) {
                    if (timeOut == 3000) {
                        LogUtils.e("超时发送", "第二次");
                    } else {
                        LogUtils.e("超时发送", "第三次");
                    }
                    OtgServer.getInstance().write(messageBag);
                    handler.postDelayed(runnable, 2000L);
                    return;
                } else if (BluetoothServer.getInstance().isRunning) {
                    if (timeOut == 3000) {
                        LogUtils.e("超时发送", "第二次");
                    } else {
                        LogUtils.e("超时发送", "第三次");
                    }
                    BluetoothServer.getInstance().write(messageBag);
                    handler.postDelayed(runnable, 2000L);
                    return;
                } else {
                    handler.removeCallbacks(this);
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
                    return;
                }
            }
        };
        if (OtgServer.getInstance().isRunning) {
            OtgServer.getInstance().abstractCommand = this;
            OtgServer.getInstance().write(messageBag);
            handler.postDelayed(runnable, 2000L);
        } else if (BluetoothServer.getInstance().isRunning) {
            BluetoothServer.getInstance().abstractCommand = this;
            BluetoothServer.getInstance().write(messageBag);
            handler.postDelayed(runnable, 2000L);
        } else {
            onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
        }
    }

    @Override
    public boolean received(byte[] receivedByte) {
        // Any reply, matching or not, cancels the pending resend before it is checked, so an
        // unrelated frame also ends the retry loop.
        handler.removeCallbacks(runnable);
        // Reply layout read here: byte 23 is the status, 24 the header, 25 the function code, and
        // the payload starts at 26; a zero header together with a zero function code signals a CRC
        // failure.
        byte functionCode = receivedByte[25];
        if (functionCode == 0 && receivedByte[24] == 0) {
            onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.crc_check_error));
            return false;
        }
        if (getFucByte() == functionCode && getHeader() == receivedByte[24]) {
            byte position;
            // Status 0x7f marks an error reply whose code sits at byte 26: codes 1 to 8 map to
            // specific messages, anything else maps to a generic one, and false is returned.
            if (receivedByte[23] == (byte) 0x7f) {
                position = receivedByte[26];
                if (position == (byte) 0x01) {
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.the_functional_device_is_being_used));
                } else if (position == (byte) 0x02) {
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.request_command_frame_long_data_error));
                } else if (position == (byte) 0x03) {
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.request_command_device_number_error));
                } else if (position == (byte) 0x04) {
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.request_command_status_data_error));
                } else if (position == (byte) 0x05) {
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.request_command_status_param_error));
                } else if (position == (byte) 0x06) {
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.request_command_status_check_error));
                } else if (position == (byte) 0x07) {
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.request_command_to_receive_timeout));
                } else if (position == (byte) 0x08) {
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.device_update_data_timeout));
                } else {
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.cancle_error));
                }
                return false;
            } else {
                // For status 0x20 or 0x60, bytes 7 to 22 (16 bytes) replace the shared
                // HandleBluetoothDateConstants.machine.
                if (receivedByte[23] == (byte) 0x20 || receivedByte[23] == (byte) 0x60) {
                   HandleBluetoothDateConstants.machine = HandleBluetoothDateConstants.dobyte2Byte(Arrays.copyOfRange(receivedByte, 7, 23));
                }
                // The received overload below sets systemVersion again from the payload, and that
                // later value is the one handlerVersion reads.
                systemVersion = HandleBluetoothDateConstants.bytesToAscii(receivedByte, 58,4);
                // Bytes 26 to 108 (83 bytes) form the payload; it goes first to the generic
                // listener and then to the parsing overload.
                byte[] realByte = Arrays.copyOfRange(receivedByte, 26, 109);
                onReceivedMessage(realByte);
                received(functionCode, receivedByte[23], realByte);
                // True only for a non-error reply that matches this command's function and header;
                // any mismatch falls through to false.
                return true;
            }
        }
        return false;
    }

    /**
     * Payload offsets are relative to byte 26 of the frame: data[0] becomes the hex language type,
     * data[33..36] the ASCII system version and data from offset 4 the hex theme; each reply then
     * queues one update query.
     */
    @Override
    public void received(byte fucData, byte statueData, byte[] data) {
        languageType = HandleBluetoothDateConstants.getHexStrings(data, 0, 1);
        systemVersion= HandleBluetoothDateConstants.bytesToAscii(data,33,4);
        theme = HandleBluetoothDateConstants.getHexString(data, 4, 8);
        // The update query runs later, when the handler's looper processes the message, so it uses
        // the values just stored.
        handlerVersion.sendEmptyMessage(1);

        // A reply over OTG is the DraraTro's; otherwise the device name is read from BluetoothServer.
        if(!OtgServer.getInstance().isRunning && (BluetoothServer.getInstance().device.getName().contains("e-baby")
                || BluetoothServer.getInstance().device.getName().contains("MiniBaby"))) {
            // Posted only for an e-baby or MiniBaby over Bluetooth: data[47] is turned into a
            // percentage as (n + 1) * 5, so 19 gives "100%" and 0 gives "5%".
            RxBus.getInstance().post("MINI_DIANLIANG", ((data[47] + 1) * 5) + "%");
            RxBus.getInstance().post("MINIBABY_CONNECT", true);
        }else{
            RxBus.getInstance().post("HANDBABY_CONNECT", true);
        }
    }

    /**
     * Returns the GetHardVersionCommand instance created with this command; nothing in this class
     * sends it.
     */
    public GetHardVersionCommand getGetHardVersionCommand() {
        return getHardVersionCommand;
    }

    public void setGetHardVersionCommand(GetHardVersionCommand getHardVersionCommand) {
        this.getHardVersionCommand = getHardVersionCommand;
    }

    /**
     * Sends a frame built by the caller without changing it, on the same retry schedule as send
     * and with no device-name check; when the retries run out it reports the timeout and then
     * clears BluetoothServer's command.
     */
    @Override
    public void sendNoHandle(byte[] messageBag) {
        timeOut = 6000;
        runnable = new Runnable() {
            public void run() {
                if (timeOut == 0) {
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.device_timeout_information_failure));
                    BluetoothServer.getInstance().abstractCommand = null;
                    handler.removeCallbacks(runnable);
                    return;
                }
                timeOut = timeOut - 3000;
                if (OtgServer.getInstance().isRunning) {
                    if (timeOut == 3000) {
                        LogUtils.e("超时发送", "第二次");
                    } else {
                        LogUtils.e("超时发送", "第三次");
                    }
                    OtgServer.getInstance().write(messageBag);
                    handler.postDelayed(runnable, 2000L);
                    return;
                } else if (BluetoothServer.getInstance().isRunning) {
                    if (timeOut == 3000) {
                        LogUtils.e("超时发送", "第二次");
                    } else {
                        LogUtils.e("超时发送", "第三次");
                    }
                    BluetoothServer.getInstance().write(messageBag);
                    handler.postDelayed(runnable, 2000L);
                    return;
                } else {
                    handler.removeCallbacks(this);
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
                    return;
                }
            }
        };
        if (OtgServer.getInstance().isRunning) {
            OtgServer.getInstance().abstractCommand = this;
            OtgServer.getInstance().write(messageBag);
            handler.postDelayed(runnable, 2000L);
        } else if (BluetoothServer.getInstance().isRunning) {
            BluetoothServer.getInstance().abstractCommand = this;
            BluetoothServer.getInstance().write(messageBag);
            handler.postDelayed(runnable, 2000L);
        } else {
            onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
        }
    }

}
