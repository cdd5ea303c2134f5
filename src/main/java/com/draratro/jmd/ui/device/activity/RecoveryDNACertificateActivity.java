/*
 * Restores a device's authorization certificate. It asks the connected device for its DNA, looks
 * up the matching certificate on the server, downloads the certificate file, then writes it back
 * to the device block by block. Control passes through callbacks: receivedSuccess handles the DNA
 * reply and every block acknowledgement, the HTTP callback starts the download, and the download
 * callback starts writeDevice. writeDevice sets the transfer state (contents, sendLocation, times,
 * length) once, and each acknowledgement then advances it, so a block is sent only after the
 * previous one is confirmed. Progress and errors go to a scrolling, timestamped text log.
 */
package com.draratro.jmd.ui.device.activity;

import android.content.Context;
import android.os.Vibrator;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.TimeUtil;
import com.draratro.common.compressorutils.FileUtil;
import com.dalralio.common.utils.SystemConstants;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.bluetooth.command.GetDNAIfonCommand;
import com.draratro.jmd.bluetooth.command.SendFPGAFlashDateInitMachineCommand;
import com.draratro.jmd.otg.OtgServer;
import com.draratro.jmd.utils.DownloadUtil;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.io.IOException;
import java.util.Arrays;

/**
 * 设备授权
 */
public class RecoveryDNACertificateActivity extends BaseActivity implements AbstractCommand.ReceivedCommandListener {
    /**
     * Block size in bytes, used for the first block and for every middle block.
     */
    public int DATE_SIZE = 512;
    @BindView(R.id.text_process)
    TextView text_process;
    private NormalAlertDialog mdAlertDialog;
    /**
     * Offset in contents of the next block to send; it is set to contentLength once the last block
     * has gone.
     */
    private int sendLocation;
    /**
     * Blocks still to send after the first; at 0, the next acknowledgement completes the transfer.
     */
    private int times;
    private String fileName;
    private byte[] contents;
    private int contentLength;
    /**
     * Size of the block being sent: DATE_SIZE, except for the last block, whose size comes from
     * its own header.
     */
    private int length;
    private SendFPGAFlashDateInitMachineCommand sendFPGAFlashDateInitMachineCommand = new SendFPGAFlashDateInitMachineCommand();

    GetDNAIfonCommand getDNAIfonCommand = new GetDNAIfonCommand();

    @Override
    public int getLayoutId() {
        return R.layout.activity_recdna_activity;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(R.string.title_authorization);
        text_process.setMovementMethod(ScrollingMovementMethod.getInstance());
        startProgressDialog(true);
        String currentDay2 = TimeUtil.getCurrentDay2();
        text_process.append(currentDay2 + "\n" + getString(R.string.Obtaining_equipment_information));
        // The reply arrives in receivedSuccess, where its function byte selects the certificate
        // lookup.
        getDNAIfonCommand.send();
        getDNAIfonCommand.setReceivedCommandListener(this);
    }

    void appendLog(String log) {
        text_process.append("\n\n");
        String currentDay2 = TimeUtil.getCurrentDay2();
        text_process.append(currentDay2 + "\n" + log);
        // Scrolls so the newest line stays at the bottom: 30 lines of 40 px in an 800 px view give
        // an offset of 1200 and a scroll to 400.
        int offset = text_process.getLineCount() * text_process.getLineHeight();
        if (offset > text_process.getHeight()) {
            text_process.scrollTo(0, offset - text_process.getHeight());
        }
    }

    /**
     * Download address taken from the server reply, kept so the retry dialog can download again.
     */
    private String url;

    /**
     * 下载授权文件
     */
    void download(String url) {
        DownloadUtil.getInstance().download(url, SystemConstants.firmUpdatePath,
                new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String result) {
                        // Path of the saved file, which writeDevice reads.
                        fileName = result;
                        appendLog(getString(R.string.Successful_get_authorization_files));
                        writeDevice();
                    }

                    @Override
                    public void onDownloading(int progress) {

                    }

                    @Override
                    public void onDownloadFailed() {
                        showRetodo();
                        showShortToast(getString(R.string.download_fail));
                        appendLog(getString(R.string.Fail_get_authorization_files));
                        stopProgressDialog();
                    }
                });
    }

    /**
     * 显示重新操作对话框
     */
    void showRetodo() {
        // Only one dialog is held in mdAlertDialog, so any earlier one is dismissed before it is
        // replaced.
        if (mdAlertDialog != null) {
            mdAlertDialog.dismiss();
        }
        NormalAlertDialog.Builder mBuilder = new NormalAlertDialog.Builder(mContext)
                .setTitleText(getString(R.string.tip))
                .setContentText(getString(R.string.Download_file_failed_please_check_the_network_and_click_Retry) )
                .setRightButtonText(getString(R.string.re_todo))
                .setLeftButtonText(getString(R.string.cancel))
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        mdAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        mdAlertDialog.dismiss();
                        // Retries with the stored url, without asking the device or the server
                        // again.
                        download(url);
                    }
                });
        mdAlertDialog = new NormalAlertDialog(mBuilder);
        mdAlertDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the command reference held by both connection singletons when the screen closes.
        OtgServer.getInstance().abstractCommand = null;
        BluetoothServer.getInstance().abstractCommand = null;


    }

    /**
     * 向设备写入授权文件
     */
    private void writeDevice() {
        appendLog(getString(R.string.Start_writing_the_authorization_file) );
        startProgressDialog(getString(R.string.Writing_the_authorization_file),false) ;
        // The file is read on a new thread, and only the first block is sent here; receivedSuccess
        // sends the later blocks.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    contents = FileUtil.toByteArray(fileName);
                } catch (IOException e) {
                    e.printStackTrace();
                    // If the file can't be read, the progress dialog stops and no block is sent.
                    stopProgressDialog();
                    return;
                }
                contentLength = contents.length;
                LogUtils.e("发送数据总长度", contentLength + "字节");
                length = DATE_SIZE;
                sendLocation = 0;
                // A file smaller than one block needs no further sends: times is 0, so the first
                // acknowledgement ends the transfer.
                if (contentLength < DATE_SIZE) {
                    sendLocation = contentLength;
                    times = 0;
                } else {
                    sendLocation = DATE_SIZE;
                    // Ceiling of contentLength / DATE_SIZE, minus the first block: 1300 bytes give
                    // 3 blocks and times 2, and 1024 bytes give 2 blocks and times 1.
                    times = (contentLength + DATE_SIZE - 1) / DATE_SIZE - 1;
                }
                sendFPGAFlashDateInitMachineCommand
                        .send(Arrays.copyOfRange(contents, 0, length));
                sendFPGAFlashDateInitMachineCommand.setReceivedCommandListener(RecoveryDNACertificateActivity.this);
            }
        }).start();

    }

    /**
     * 退出提示
     */
    public void showDialog(String content) {
        if (mdAlertDialog != null) {
            mdAlertDialog.dismiss();
        }
        NormalAlertDialog.Builder mBuilder = new NormalAlertDialog.Builder(mContext)
                .setTitleText(getString(R.string.tip))
                .setContentText(content)
                .setRightButtonText(getString(R.string.quit) )
                .setLeftButtonText(getString(R.string.cancel) )
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        mdAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        finish();
                        mdAlertDialog.dismiss();

                    }
                });
        mdAlertDialog = new NormalAlertDialog(mBuilder);
        mdAlertDialog.show();
    }

    /**
     * 指令接收成功回调
     */
    @Override
    public void receivedSuccess(byte fucByte, byte... values) {
        // Each acknowledged block triggers the next. For 1300 bytes, ack 1 sends bytes 512 to 1023
        // (times goes from 2 to 1), ack 2 sends the last block from 1024 (times goes from 1 to 0),
        // and ack 3 reports success.
        if (fucByte == sendFPGAFlashDateInitMachineCommand.getFucByte()) {
            LogUtils.e("已发送", sendLocation + "字节");

            if (times == 0) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(1000);
                appendLog(getString(R.string.Authorization_file_is_written_to_success) );
                stopProgressDialog();
                showShortToast(R.string.write_success);
                return;
            } else if (sendLocation == 0) {
                return;
            } else if (times > 1) {
                // A middle block is a full DATE_SIZE slice, because length still holds DATE_SIZE
                // at this point.
                BluetoothServer.getInstance()
                        .write(Arrays.copyOfRange(contents, sendLocation,
                                sendLocation + length));
                sendLocation += DATE_SIZE;
                times--;
            } else {
                // last block: its length is read from the two bytes after the block start
                if (sendLocation + 2 >= contentLength) {
                    stopProgressDialog();
                    appendLog(getString(R.string.Fail_get_authorization_files));
                    showShortToast(R.string.Fail_get_authorization_files);
                    return;
                }
                // Header value plus 3; for example, header bytes 0x01 0x0E give 256 + 14 + 3 =
                // 273.
                length = (contents[sendLocation + 1] & 0xff) * 256
                        + (contents[sendLocation + 2] & 0xff) + 3;
                // Capped at the bytes left in the file: with 276 bytes left, a header value of 300
                // becomes 276.
                if (length > contentLength - sendLocation) {
                    length = contentLength - sendLocation;
                }
                BluetoothServer.getInstance()
                        .write(Arrays.copyOfRange(contents, sendLocation,
                                sendLocation + length));
                // Marks the whole file as sent; times is now 0, so the next acknowledgement takes
                // the success branch.
                sendLocation = contentLength;
                times--;
            }
        }else if(getDNAIfonCommand.getFucByte() == fucByte){
            appendLog(getString(R.string.Get_the_device_certificate) );
            // The reply bytes are turned into a hex string, and its first character is dropped
            // before it is used as the DNA.
            String dna = HandleBluetoothDateConstants.getHexStrings(values);
            dna = dna.substring(1);
            getCertificateByDNA(dna);
        }
    }

    @Override
    public void receivedFail(byte fucByte, String errorInfo) {
        // Any failed command, whether the DNA request or a block write, ends the flow with the
        // device's error text.
        stopProgressDialog();
        appendLog(errorInfo);
        showShortToast(errorInfo);
    }

    @Override
    public void bluetoothDisconnected(byte fucByte) {
        stopProgressDialog();
    }

    void getCertificateByDNA(String dna) {
        JMDHttpClient.getCertificateByDNA(dna, new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse jmdResponse) {
                // Code 802 carries the certificate: contentData is parsed as JSON, and its own
                // contentData field is the download url. Code 801 means the server has no
                // certificate for this DNA.
                if (jmdResponse.getError_code() == 802) {
                    JSONObject object = JSON.parseObject(jmdResponse.getContentData().toString());
                    url = object.getString("contentData");
                    appendLog(getString(R.string.Getting_the_grant_data_success) );
                    download(url);

                } else if (jmdResponse.getError_code() == 801) {
                    stopProgressDialog();
                    appendLog(getString(R.string.Unable_to_find_device_corresponding_certificate) );
                    showShortToast(getString(R.string.Unable_to_find_device_corresponding_certificate));
                } else {
                    stopProgressDialog();
                    appendLog(getString(R.string.Fail_get_authorization_files) );
                    showShortToast(R.string.Fail_get_authorization_files);
                }


            }

            @Override
            public void onFail(JMDResponse jmdResponse) {
                // Request failures and exceptions only stop the progress dialog; nothing is
                // logged.
                stopProgressDialog();


            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();

            }
        });
    }
}
