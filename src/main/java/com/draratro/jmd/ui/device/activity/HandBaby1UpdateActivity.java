package com.draratro.jmd.ui.device.activity;

import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.FirmwareListEntity;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.otg.DraraTroParameter;
import com.draratro.jmd.otg.OtgServer;
import com.dalralio.common.utils.SystemConstants;
import com.draratro.jmd.utils.DownloadUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The firmware update of a first-generation DraraTro on a USB serial adapter (DraraTro1Activity's
 * only tile). The server's newest firmware for the "handbaby1" theme is compared with the version
 * the device reported (DraraTroParameter); the file is downloaded and written to the device in
 * 0xE7 frames like its status frame: E7, 03, the frame number (2 bytes), the length, up to 64
 * bytes of the file, the XOR of the bytes from index 1.
 */
public class HandBaby1UpdateActivity extends BaseActivity {
    private static final String THEME = "handbaby1";
    private static final int CHUNK = 64;

    TextView tvVersionCode;
    TextView tvNewVersionCode;
    TextView tvUpdateTip;
    Button downloadBtn;

    private FirmwareListEntity firmware;

    @Override
    public int getLayoutId() {
        return R.layout.activity_handbaby1_update;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(R.string.title_update);
        tvVersionCode = findViewById(R.id.tv_version_code);
        tvNewVersionCode = findViewById(R.id.tv_new_version_code);
        tvUpdateTip = findViewById(R.id.tv_update_tip);
        downloadBtn = findViewById(R.id.download_btn);
        downloadBtn.setOnClickListener(v -> download());
        if (!DraraTroParameter.isHandBaby1Flag()) {
            tvUpdateTip.setText(R.string.please_connect_draratro);
            return;
        }
        byte[] v = DraraTroParameter.getSoftwareVersion();
        String version = (v[0] & 0xFF) + "." + (v[1] & 0xFF) + "." + (v[2] & 0xFF);
        tvVersionCode.setText(version);
        startProgressDialog(true);
        String hardware = HandleBluetoothDateConstants.getHexStringInOnes(DraraTroParameter.getHardwareVersion());
        JMDHttpClient.getUpdateVersionByVersions(SharedPreferencesUtils.getLanguage(), version, THEME, hardware, hardware,
                new AbsCallback<JMDResponse>() {
                    @Override
                    public void onSuccess(JMDResponse response) {
                        stopProgressDialog();
                        if (response.getError_code() == 601) {
                            firmware = JSON.parseObject(response.getContentData().toString(), FirmwareListEntity.class);
                            tvNewVersionCode.setText(firmware.getVersion());
                            tvUpdateTip.setText(firmware.getVtips());
                            downloadBtn.setEnabled(true);
                        } else {
                            tvUpdateTip.setText(R.string.Congratulations_the_latest_version_of_the_device_has_been_successfully_upgraded);
                        }
                    }

                    @Override
                    public void onFail(JMDResponse response) {
                        stopProgressDialog();
                        tvUpdateTip.setText(R.string.Server_exception_check_after_network_retry);
                    }

                    @Override
                    public void onError(Exception e) {
                        stopProgressDialog();
                        tvUpdateTip.setText(R.string.net_error);
                    }
                });
    }

    private void download() {
        downloadBtn.setEnabled(false);
        String url = firmware.getContentData().get(0).getFileUrls().get(0).getUrl();
        DownloadUtil.getInstance().download(url, SystemConstants.firmUpdatePath, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                try {
                    send(Files.readAllBytes(new File(path).toPath()));
                    tvUpdateTip.setText(getString(R.string.Congratulations_the_has_been_successfully_upgraded) + firmware.getVersion());
                } catch (IOException e) {
                    onDownloadFailed();
                }
            }

            @Override
            public void onDownloading(int progress) {
                tvUpdateTip.setText(getString(R.string.progress_download) + progress + "%");
            }

            @Override
            public void onDownloadFailed() {
                downloadBtn.setEnabled(true);
                tvUpdateTip.setText(R.string.Download_file_failed_please_check_the_network_and_click_Retry);
            }
        });
    }

    private void send(byte[] file) {
        for (int n = 0; n * CHUNK < file.length; n++) {
            byte[] part = Arrays.copyOfRange(file, n * CHUNK, Math.min(file.length, (n + 1) * CHUNK));
            byte[] frame = new byte[part.length + 6];
            frame[0] = (byte) 0xE7;
            frame[1] = 0x03;
            frame[2] = (byte) (n >> 8);
            frame[3] = (byte) n;
            frame[4] = (byte) part.length;
            System.arraycopy(part, 0, frame, 5, part.length);
            for (int i = 1; i < frame.length - 1; i++) {
                frame[frame.length - 1] ^= frame[i];
            }
            OtgServer.getInstance().SerialWrite(frame);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DownloadUtil.getInstance().listener = null;
    }
}
