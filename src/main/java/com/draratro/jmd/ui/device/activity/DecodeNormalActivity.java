package com.draratro.jmd.ui.device.activity;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bluetooth.BluetoothCommand;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.bluetooth.command.NormalDecodeType1Command;
import com.draratro.jmd.bluetooth.command.NormalDecodeType2Command;
import com.draratro.jmd.bluetooth.command.NormalDecodeType3Command;
import com.draratro.jmd.bluetooth.command.NormalDecodeType4Command;
import com.draratro.jmd.bluetooth.command.NormalDecodeType5Command;
import com.draratro.jmd.utils.AesUtils;

/**
 * The network decode of the chip data a DraraTro hands over (NormalDecodeType1-5Command open this
 * screen with the data as "dates" and its kind as "type": 1 = 70, 2 = 72G, 3 = 83, 4 = 46,
 * 5 = 48). The server decodes the data; its key goes back to the device on the frame the data
 * came with. The decode runs on when the screen closes: Home's tip bar follows it ("start_decode",
 * "finishDecode") and opens this screen again, without data, to show how it went.
 */
public class DecodeNormalActivity extends BaseActivity {
    @BindView(R.id.text_process)
    TextView textPro;
    @BindView(R.id.root_decode)
    RelativeLayout rlRoot;

    /** What the last decode shows, kept for the screen opened again from the tip bar. */
    static String process;
    static DecodeNormalActivity shown;

    @Override
    public int getLayoutId() {
        return R.layout.activity_decode_normal;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(title());
        shown = this;
        byte[] data = getIntent().getByteArrayExtra("dates");
        if (data != null) {
            decode(getIntent().getIntExtra("type", 1), data);
        } else {
            textPro.setText(process == null ? getString(R.string.no_decode_running) : process);
        }
    }

    protected int title() {
        return R.string.title_decode;
    }

    /** The server's name for the kind of data ("type" extra). */
    protected String kind(int type) {
        return new String[]{"70", "72G", "83", "46", "48"}[type - 1];
    }

    /** The command whose frame carries the data of this kind, and the key back. */
    protected BluetoothCommand command(int type) {
        switch (type) {
            case 1:
                return new NormalDecodeType1Command();
            case 2:
                return new NormalDecodeType2Command();
            case 3:
                return new NormalDecodeType3Command();
            case 4:
                return new NormalDecodeType4Command();
            default:
                return new NormalDecodeType5Command();
        }
    }

    /** The kind Home's tip bar names ("start_decode": 1-5 as the type, 6 the 96 decode). */
    protected int tipType(int type) {
        return type;
    }

    protected void started(int type) {
        RxBus.getInstance().post("start_decode", tipType(type));
    }

    protected void finished(boolean success) {
        RxBus.getInstance().post("finishDecode", success);
    }

    /** Returns the key to the device. */
    protected void answer(int type, byte[] key) {
        command(type).sendFrame(key);
    }

    void decode(final int type, byte[] data) {
        String deviceId;
        try {
            deviceId = AesUtils.encrypt(HandleBluetoothDateConstants.getHexStrings(HandleBluetoothDateConstants.getDeviedIdByte()), AesUtils.privateKey);
        } catch (Exception e) {
            show(getString(R.string.device_ID_parameter_anomaly));
            return;
        }
        started(type);
        show(getString(R.string.decoding_on_server));
        JMDHttpClient.networkDecode(deviceId, kind(type), HandleBluetoothDateConstants.getHexStrings(data), new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                if (response.getError_code() == 501) {
                    String key = JSON.parseObject(response.getContentData().toString()).getString("key");
                    try {
                        answer(type, HandleBluetoothDateConstants.getStringToByteNoSpace(key));
                    } catch (Exception e) {
                        fail(getString(R.string.Data_parsing_exception));
                        return;
                    }
                    show(getString(R.string.decode_success_key, key));
                    finished(true);
                } else {
                    fail(failReason(mContext, response));
                }
            }

            @Override
            public void onFail(JMDResponse response) {
                fail(failReason(mContext, response));
            }

            @Override
            public void onError(Exception e) {
                fail(getString(R.string.Network_exception_check_after_network_retry));
            }
        });
    }

    /** Why the server decoded nothing: data it has no key for (502), or the code it gave. */
    public static String failReason(Context context, JMDResponse response) {
        return response.getError_code() == 502 ? context.getString(R.string.cant_code)
                : context.getString(R.string.decode_fail_code, response.getError_code());
    }

    private void fail(String message) {
        show(message);
        finished(false);
    }

    /** Shows the step on this screen, or on the one open when the answer comes. */
    private void show(String text) {
        process = text;
        if (shown != null) {
            shown.textPro.setText(text);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shown == this) {
            shown = null;
        }
    }
}
