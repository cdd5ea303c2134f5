package com.draratro.jmd.ui.device.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.CarInfoEntity;

/**
 * The anti-theft lookup (a Home tool): the server's record of a car by its VIN, the make, model,
 * year and engine its anti-theft system goes with. The lookups count against the account's daily
 * VIN lookups, as the VIN scan's do.
 */
public class AntitheftInquiriesActivity extends BaseActivity {
    EditText etVin;
    TextView tvResult;

    @Override
    public int getLayoutId() {
        return R.layout.activity_antitheft_inquiries;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(R.string.title_query);
        etVin = findViewById(R.id.et_vin);
        tvResult = findViewById(R.id.tv_result);
        findViewById(R.id.bt_query).setOnClickListener(v -> query());
    }

    private void query() {
        String vin = etVin.getText().toString().trim().toUpperCase();
        if (vin.length() != 17) {
            showShortToast(R.string.please_input_vin);
            return;
        }
        tvResult.setText("");
        startProgressDialog(true);
        JMDHttpClient.getCarInfoByVin(vin, new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                stopProgressDialog();
                if (response.getError_code() == 501) {
                    CarInfoEntity car = JSON.parseObject(response.getContentData().toString(), CarInfoEntity.class);
                    tvResult.setText(getString(R.string.antitheft_car_info, car.getBrand_name(), car.getModel_name(),
                            car.getYear(), car.getManufacturer(), car.getEngine_type()));
                } else if (response.getError_code() == 502) {
                    tvResult.setText(R.string.antitheft_no_record);
                } else {
                    tvResult.setText(R.string.Today_use_time_out);
                }
            }

            @Override
            public void onFail(JMDResponse response) {
                stopProgressDialog();
                showShortToast(getString(R.string.do_error_code) + response.getError_code());
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.Network_exception_check_after_network_retry);
            }
        });
    }
}
