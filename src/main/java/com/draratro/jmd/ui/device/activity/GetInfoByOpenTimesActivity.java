/*
 * Drives the recharge checkout screen: it loads an agent list into a spinner, lets the user set a
 * count of times between 0 and 100 with the minus and plus icons, and then either orders that
 * count through Alipay or redeems a token for the connected device. The Alipay and token buttons
 * switch the isToken flag, and bt_pay reads it to choose between tokenToOpen and the confirmation
 * dialog that leads to alipay. Each request carries a device id that is read from
 * HandleBluetoothDateConstants and AES-encrypted first. Failures on every path end in handFail,
 * which reuses the inherited sweetAlertDialog, and payment outcomes come back as the
 * "rechargestatus" RxBus event.
 */
package com.draratro.jmd.ui.device.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.adapter.SpinnerAdapter;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.AgentEntity;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.pay.PayCallback;
import com.draratro.jmd.pay.PayHelper;
import com.draratro.jmd.utils.AesUtils;
import com.draratro.jmd.widget.ClearEditText;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 充值收银台：支付宝购买次数或使用 token 充值
 */
public class GetInfoByOpenTimesActivity extends BaseActivity {


    @BindView(R.id.tv_device_code)
    TextView tvDeviceCode;
    @BindView(R.id.tv_agent)
    TextView tvAgent;
    @BindView(R.id.img_reduce)
    ImageView imgReduce;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.sp_select)
    Spinner spSelect;
    @BindView(R.id.bt_pay)
    Button byPay;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.bt_alipay)
    Button btAlipay;
    @BindView(R.id.bt_token)
    Button btToken;
    @BindView(R.id.tv_token)
    ClearEditText tvToken;
    @BindView(R.id.ll_token)
    LinearLayout llToken;
    /**
     * Holds the agents in the same order as the spinner rows; onItemSelected indexes it by row
     * position, so it must always be filled from the same list the adapter receives.
     */
    List<AgentEntity> list = new ArrayList<>();
    SpinnerAdapter adapter;
    /**
     * Count of times to buy; starts at 1, is kept within 0..100 by the minus and plus handlers,
     * and is re-read from tvTime when paying.
     */
    private int time = 1;
    /**
     * Chooses token redemption when true and Alipay purchase when false each time bt_pay is
     * tapped.
     */
    private boolean isToken = false;

    /**
     * Agent picked in the spinner; stays null until a selection arrives, and alipay checks for
     * that before ordering.
     */
    AgentEntity agentEntity;
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(getString(R.string.Cashier));
        tip.setText(R.string.Recharge_description);
        // Reading the device id may throw; the screen still opens and the code field is left
        // unchanged.
        try {
            tvDeviceCode.setText(HandleBluetoothDateConstants.checkCode(HandleBluetoothDateConstants.getDeviedIdByte()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter = new SpinnerAdapter(mContext);
        spSelect.setAdapter(adapter);
        spSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is valid as an index here because the adapter was given this same
                // list.
                agentEntity = list.get(position);
                tvAgent.setText(agentEntity.getArea()+" "+agentEntity.getNameZh());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        dynamicAddSkinEnableView(byPay, "background", R.drawable.btn_all_bg);
        dynamicAddSkinEnableView(findViewById(R.id.img_reduce), "background", R.drawable.reduce);
        dynamicAddSkinEnableView(findViewById(R.id.img_add), "background", R.drawable.add);
        // Any saved language without "zh" starts in token mode by simulating a tap on the token
        // button.
        if(!SharedPreferencesUtils.getLanguage().contains("zh"))
        {
            btToken.performClick();
        }
        // Only a false status is acted on here; a successful payment is handled where the payment
        // result arrives.
        mRxManager.on("rechargestatus", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (!aBoolean) {
                    handFail(getString(R.string.recharge_failure));
                }
            }
        });

        // The Alipay button is hidden outside "zh" languages, which matches the token mode chosen
        // above.
        if(SharedPreferencesUtils.getLanguage().contains("zh"))
        {
            btAlipay.setVisibility(View.VISIBLE);
        }else {
            btAlipay.setVisibility(View.GONE);

        }
        // Agent loading starts last, after the adapter and its listener exist, so the results can
        // go straight into the spinner.
        initData();
    }

    private void initData() {
        JMDHttpClient.getAgentList(new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse response) {
                showErrorView();
            }

            @Override
            public void onSuccess(JMDResponse t) {
                // Only error code 8481 is taken as a usable agent list; any other code just shows
                // a toast and leaves the spinner as it was.
                if (t.getError_code() == 8481) {
                    list = JSON.parseArray(t.getContentData().toString(), AgentEntity.class);
                    // The list is reversed before it goes to the adapter so that list and spinner
                    // share one order: a response [A, B, C] becomes [C, B, A], and picking row 0
                    // selects C.
                    Collections.reverse(list);
                    adapter.addAlls(list);
                } else {
                    showShortToast(getString(R.string.Access_to_agent_data_failure));
                }
            }

            @Override
            public void onError(Exception e) {
                showErrorView();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_payinfo;
    }

    private NormalAlertDialog mdAlertDialog;

    @OnClick({R.id.ll_select, R.id.bt_alipay, R.id.bt_token, R.id.img_reduce, R.id.img_add, R.id.bt_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select:
                // Tapping the surrounding row opens the spinner's drop-down.
                spSelect.performClick();
                break;
            case R.id.bt_alipay:
                // The chosen mode's button gets btn_all_bg with white text and the other gets
                // btn_line_bg with colorPrimary text; the token branch below mirrors this.
                dynamicAddSkinEnableView(btAlipay, "background", R.drawable.btn_all_bg);
            dynamicAddSkinEnableView(btAlipay, "textColor", R.color.white);
                dynamicAddSkinEnableView(btToken, "background", R.drawable.btn_line_bg);
            dynamicAddSkinEnableView(btToken, "textColor", R.color.colorPrimary);
                llToken.setVisibility(View.GONE);
                isToken=false;
                break;
            case R.id.bt_pay:
                // Token mode needs a non-empty token; purchase mode re-reads the count from
                // tvTime, so that text must stay a plain integer or parseInt throws.
                if(isToken){
                    if (!tvToken.getText().toString().equals("")) {
                        //token 开门
                        tokenToOpen(tvToken.getText().toString());
                    } else showShortToast(R.string.please_input_token);
                } else {
                    time = Integer.parseInt(tvTime.getText().toString());
                    if (time > 100) {
                        showShortToast(getString(R.string.The_number_of_times_cannot_be_greater_than100));
                        return;
                    }
                    showDialog(getString(R.string.When_the_data_is_paid_and_uploaded_once_the_server_decodes_the_calculation_successfull_it_will_deduct_the_cost_of_your_account_Is_it_necessary_to_recharge_it));
                }
                break;
            case R.id.bt_token:
                dynamicAddSkinEnableView(btToken, "background", R.drawable.btn_all_bg);
            dynamicAddSkinEnableView(btToken, "textColor", R.color.white);
                dynamicAddSkinEnableView(btAlipay, "background", R.drawable.btn_line_bg);
            dynamicAddSkinEnableView(btAlipay, "textColor", R.color.colorPrimary);
                llToken.setVisibility(View.VISIBLE);
                isToken=true;
                break;

            case R.id.img_reduce:
                // Floor of 0: at 0 a toast is shown and the count stays; otherwise it drops by
                // one, so 1 becomes 0 and tvTime shows "0".
                if (time == 0) {
                    showShortToast(getString(R.string.The_number_of_times_can_not_be_less_than0));
                } else {
                    time--;
                    tvTime.setText(time + "");
                }
                break;
            case R.id.img_add:
                // Ceiling of 100: at 100 a toast is shown; otherwise the count rises by one, so 99
                // becomes 100.
                if (time == 100) {
                    showShortToast(getString(R.string.The_number_of_times_cannot_be_greater_than100));
                } else {
                    time++;
                    tvTime.setText(time + "");
                }
                break;
        }
    }



    /**
     * Any earlier dialog is dismissed first so that repeated taps on bt_pay never stack two
     * confirmations; only the confirm button goes on to alipay.
     */
    public void showDialog(String content) {
        if (mdAlertDialog != null) {
            mdAlertDialog.dismiss();
        }
        NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(mContext)
                .setTitleText(getString(R.string.tip))
                .setContentText(content)
                .setRightButtonText(getString(R.string.confirm))
                .setLeftButtonText(getString(R.string.cancel))
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        // Cancel only closes the dialog, and no request is sent.
                        mdAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        mdAlertDialog.dismiss();
                        //***********************支付宝支付**************************************
                        alipay();

                    }
                });
        mdAlertDialog = new NormalAlertDialog(builder);
        mdAlertDialog.show();
    }




    //向服务器请求信息
    private void alipay() {
        // agentEntity is set only by a spinner selection, so no order is sent until the agents
        // have loaded and one is chosen.
        if (agentEntity == null) {
            showShortToast(getString(R.string.Access_to_agent_data_failure));
            return;
        }
        // The progress dialog appears before the id is encrypted, and an encryption failure goes
        // to handFail instead of returning silently.
        startProgressDialog(true);
        String deviceId;
        try {
            // The device id bytes become a hex string before AES encryption here, whereas
            // tokenToOpen encrypts the checkCode form.
            deviceId=AesUtils.encrypt(HandleBluetoothDateConstants.getHexStrings(HandleBluetoothDateConstants.getDeviedIdByte()),AesUtils.privateKey);
        } catch (Exception e) {
            handFail(getString(R.string.device_id_check_exception));
            return;
        }
        // The count is sent as a decimal string, together with the encrypted id and the chosen
        // agent's id.
        JMDHttpClient.recharge48GetShopInfo(deviceId,time + "", agentEntity.getAgentId(), new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse response) {
                handFail(getString(R.string.do_error_code)+response.getError_code());
            }

            @Override
            public void onSuccess(JMDResponse t) {
                // Each code is checked with its own if; 8495, 8519 and 8518 each lead to handFail
                // with their own message.
                if (t.getError_code() == 8495) {
                    handFail(getString(R.string.No_device));
                }
                if (t.getError_code() == 8519) {
                    handFail(getString(R.string.times_error));
                }
                if (t.getError_code() == 8518) {
                    handFail(getString(R.string.Generating_order_failure));
                }
                if (t.getError_code() == 9002) {//支付宝成功下单。
                    showShortToast(getString(R.string.To_create_a_successful_order_go_to_payment));
                    // The content data is handed to PayHelper.pay as the order string, and the
                    // outcome arrives in onPayResult.
                    stopProgressDialog();
                    PayHelper.pay(GetInfoByOpenTimesActivity.this, t.getContentData().toString(), new PayCallback() {
                        @Override
                        public void onPayResult(Map<String, String> resultMap) {
                            // Only resultStatus "9000" counts as paid. Any other status posts
                            // false, and the subscriber in initView turns that into handFail.
                            // The result comes on the payment thread.
                            if (resultMap.get("resultStatus").equals("9000")) {
                                RxBus.getInstance().post("rechargestatus", true);
                                // UI work is posted back through runOnUiThread, and finish closes
                                // the checkout after the success toast.
                                runOnUiThread(() -> {
                                    showShortToast(R.string.recharge_success);
                                    finish();
                                });
                            } else {
                                RxBus.getInstance().post("rechargestatus", false);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Exception e) {
                handFail(getString(R.string.network_exception_check_the_network_again_and_re_request_the_server_press_the_confirmation_key));
            }
        });
    }

    //*************************TOKEN*****************************************************

    void tokenToOpen(String token) {
        String deviceId;
        // Progress starts before the device id is read, as it does in alipay.
        startProgressDialog(true);
        try {
            deviceId = AesUtils.encrypt(HandleBluetoothDateConstants.checkCode(HandleBluetoothDateConstants.getDeviedIdByte()), AesUtils.privateKey);
        } catch (Exception e) {
            handFail(getString(R.string.device_id_check_exception));
            return;
        }
        // The request pairs the encrypted device id with the uuid stored in the login preferences
        // and the raw token the user typed.
        JMDHttpClient.Add_Card_Decrypt(deviceId, SharedPreferencesUtils.getLoginPreferences("uuid"), token, new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse t) {
                handFail(getString(R.string.do_error_code)+t.getError_code());
            }

            @Override
            public void onSuccess(JMDResponse t) {
                // 9080 turns the same dialog into a success message with alert type 2; codes 9081
                // to 9086 each map to their own failure text, and any other code leaves the dialog
                // as it was.
                if(t.getError_code()==9080){
                    sweetAlertDialog.setTitleText(getString(R.string.recharge_success));
                    sweetAlertDialog.changeAlertType(2);
                }else if(t.getError_code()==9081){
                    handFail(getString(R.string.token_is_not_exist));
                }else if(t.getError_code()==9082){
                    handFail(getString(R.string.you_no_open_96));
                }else if(t.getError_code()==9083){
                    handFail(getString(R.string.token_language_no_match));
                }else if(t.getError_code()==9084){
                    handFail(getString(R.string.token_no_right));
                }else if(t.getError_code()==9085){
                    handFail(getString(R.string.token_has_use));
                }else if(t.getError_code()==9086){
                    handFail(getString(R.string.token_unknow_error));
                }
            }

            @Override
            public void onError(Exception e) {
                handFail(getString(R.string.network_exception_check_the_network_again_and_re_request_the_server_press_the_confirmation_key));
            }
        });
    }
    /**
     * Shared failure path: it sets the message as the inherited sweetAlertDialog's title, adds
     * confirm and cancel texts, switches it to alert type 1 and shows it.
     */
    void handFail(String content){
        sweetAlertDialog.setTitleText(content)
                .setConfirmText(getString(R.string.confirm))
                .setCancelText(getString(R.string.cancel))
                .changeAlertType(1);
        sweetAlertDialog.show();
    }
}
