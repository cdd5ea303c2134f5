package com.draratro.jmd.ui.scan.activity;

import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.ui.device.activity.DecodeNormalActivity;

/**
 * The network decode as a Home tool: chip data read off a device's screen, typed in hex with its
 * kind, decoded by the server; the key is shown to be entered on the device.
 */
public class NetworkDecodeActivity extends BaseActivity {
    /** The kinds of data the server decodes without a device (the normal decodes). */
    private static final String[] KINDS = {"70", "72G", "83", "46", "48"};

    Spinner spKind;
    EditText etData;
    TextView tvResult;

    @Override
    public int getLayoutId() {
        return R.layout.activity_network_decode;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(R.string.network_decoding);
        spKind = findViewById(R.id.sp_kind);
        etData = findViewById(R.id.et_data);
        tvResult = findViewById(R.id.tv_result);
        findViewById(R.id.bt_decode).setOnClickListener(v -> decode());
        spKind.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, KINDS));
    }

    private void decode() {
        String data = etData.getText().toString().replace(" ", "").toUpperCase();
        if (!data.matches("([0-9A-F]{2})+")) {
            showShortToast(R.string.please_input_decode_data);
            return;
        }
        tvResult.setText(R.string.decoding_on_server);
        startProgressDialog(true);
        JMDHttpClient.networkDecode("", KINDS[spKind.getSelectedItemPosition()], data, new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                stopProgressDialog();
                if (response.getError_code() == 501) {
                    tvResult.setText(getString(R.string.decode_success_key,
                            JSON.parseObject(response.getContentData().toString()).getString("key")));
                } else {
                    tvResult.setText(DecodeNormalActivity.failReason(mContext, response));
                }
            }

            @Override
            public void onFail(JMDResponse response) {
                stopProgressDialog();
                tvResult.setText(DecodeNormalActivity.failReason(mContext, response));
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                tvResult.setText(R.string.Network_exception_check_after_network_retry);
            }
        });
    }
}
