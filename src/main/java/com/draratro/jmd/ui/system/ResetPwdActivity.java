/*
 * Resets a password through a phone number or an email: the user enters the account, asks for a
 * verification code, types the new password twice with the code and submits. The field model,
 * PHONE or EMAIL, decides whether the country code is put in front of the account and whether the
 * country row is shown; tv_change toggles it, and a non-Chinese language setting starts the screen
 * in email mode. After a code is sent, a CountDownTimer disables the code button for 60 seconds,
 * and onDestroy cancels it. One response code from the reset call logs the user out and opens
 * LoginActivity.
 */
package com.draratro.jmd.ui.system;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.baseapp.AppManager;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.basebean.JMDUserEntity;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.skinloader.load.SkinManager;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.ui.main.activity.LoginActivity;
import com.draratro.jmd.ui.main.activity.SelectCountryActivity;
import com.dalralio.common.utils.MD5Utils;
import com.draratro.jmd.utils.RegularVerifyUtils;

public class ResetPwdActivity extends BaseActivity {

    /**
     * These values are compared both with model and with the result of
     * RegularVerifyUtils.accountType.
     */
    public static final int EMAIL =1;
    public static final int PHONE =2;
    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.tv_register_getcode)
    TextView tvRegisterGetcode;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.et_continue_password)
    EditText etContinuePassword;
    @BindView(R.id.btn_register_next)
    Button btnRegisterNext;
    @BindView(R.id.et_register_code)
    EditText etRegisterCode;
    @BindView(R.id.tv_change)
    TextView tv_change;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    private
    CountDownTimer timer;
    /**
     * Milliseconds left on the code countdown: set on every tick and set to 0 when it ends.
     */
    public long getCodeTime = 1000 * 60;
    private static final int SELECT_COUNTRY_TAG = 1;
    /**
     * Default country code and name, shown in tvCode and replaced by the result from
     * SelectCountryActivity.
     */
    private String country_code = "86";
    private String country_name = "中国";
    /**
     * Starts as PHONE, so the screen opens in phone mode unless the language check below switches
     * it.
     */
    private int model = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(R.string.reset_password);
        setListener();
        tvCode.setText(country_name + " " + country_code);
        //如果非中文，让邮箱显示在首位
        if (!SharedPreferencesUtils.getLanguage().contains("zh")) {
            etRegisterPhone.setText("");
            if (model == PHONE) {
                ll_code.setVisibility(View.GONE);
                tv_change.setText(R.string.switch_on_mobile_phone);
                model = EMAIL;
                etRegisterPhone.setHint(R.string.mailbox_account);
            } else if (model == EMAIL) {
                ll_code.setVisibility(View.VISIBLE);
                tv_change.setText(R.string.switch_on_email);
                model = PHONE;
                etRegisterPhone.setHint(R.string.phone_num);
            }
        }
        // Registers these views so a skin change recolours them with the skin's primary colour.
        dynamicAddSkinEnableView(tvRegisterGetcode, "background", R.color.colorPrimary);
        dynamicAddSkinEnableView(tv_change, "textColor", R.color.colorPrimary);
    }

    /**
     * type only picks the wording of the sent-code toast: 1 names the phone number, 2 the email.
     */
    private void getVerifyCode(final int type) {
        startProgressDialog(getString(R.string.getVerifyCode), true);
        //发送验证码获取




        JMDUserEntity entity = new JMDUserEntity();
        entity.setTo(country_code + etRegisterPhone.getText().toString());
        // In phone mode the country code goes in front of the typed number, so code 86 and input
        // 123 give 86123; in email mode the address is sent as typed.
        if (model == PHONE) {
            entity.setTo(country_code + etRegisterPhone.getText().toString());
        } else if (model == EMAIL) {
            entity.setTo(etRegisterPhone.getText().toString());
        }
        JMDHttpClient.getRegisterCode(JSON.toJSONString(entity), new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse arg0) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse arg0) {
                stopProgressDialog();
                // These two codes only show a toast and do not start the countdown; every other
                // code starts the 60-second timer.
                if (arg0.getError_code() == 1103)
                    Toast.makeText(getBaseContext(), R.string.please_input_right_num, Toast.LENGTH_SHORT).show();
                else if (arg0.getError_code() == 4424) {
                    Toast.makeText(getBaseContext(), R.string.has_register, Toast.LENGTH_SHORT).show();
                } else {
                    registerTimer(1000 * 60);
                    if (arg0 != null && arg0.getStatus() == 1) {
                        String tipPhone = "";
                        switch (type) {
                            case 0:
                                break;
                            case 1:
                                tipPhone = getString(R.string.phone_num);
                                break;
                            case 2:
                                tipPhone = getString(R.string.email);
                                break;
                        }
                        Toast.makeText(getBaseContext(), getString(R.string.has_send_code) + tipPhone, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }
        });



    }

    public void registerTimer(long time) {
        // Ticks once a second: with 45000 ms left the button reads the code label followed by
        // (45).
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long arg0) {
                // The checks skip view updates once the activity is finishing.
                if (!isFinishing()) {
                    getCodeTime = arg0;
                    tvRegisterGetcode.setEnabled(false);
                    tvRegisterGetcode.setBackgroundColor(getResources().getColor(R.color.bg_gray));
                    tvRegisterGetcode.setText(getString(R.string.verrify_code) + "(" + arg0 / 1000 + ")");
                }
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    getCodeTime = 0;
                    tvRegisterGetcode.setEnabled(true);
                    // The enabled colour comes from the current skin, so it matches the colour set
                    // through dynamicAddSkinEnableView.
                    tvRegisterGetcode.setBackgroundColor(SkinManager.getInstance().getColor(R.color.colorPrimary));
                    tvRegisterGetcode.setText(R.string.verrify_code);
                }
            }
        }.start();
    }

    private void setListener() {
        // Only the confirm field is watched: a mismatch with the first password sets an error on
        // the confirm field, and a match sets the skin's button background.
        etContinuePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!edPassword.getText().toString().equals(etContinuePassword.getText().toString())) {
                    etContinuePassword.setError(getString(R.string.tow_times_input_no_compare));
                } else {
                    btnRegisterNext.setBackground(SkinManager.getInstance().getDrawable(R.drawable.btn_all_bg));
                }

            }
        });
    }

    //下一步操作
    private void startResetPwd() {
        // Checks run in order (password format, both entries equal, code not empty), and the first
        // failure shows a toast and stops.
        if (!RegularVerifyUtils.isPassword(edPassword.getText().toString())) {
            Toast.makeText(getBaseContext(), R.string.new_password_format_error, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!edPassword.getText().toString().equals(etContinuePassword.getText().toString())) {
            Toast.makeText(getBaseContext(), R.string.tow_times_input_no_compare, Toast.LENGTH_SHORT).show();
            return;
        }

        if (etRegisterCode.getText().toString().length() <= 0) {
            Toast.makeText(getBaseContext(), R.string.please_input_code, Toast.LENGTH_SHORT).show();
            return;
        }
        toResetPwd();
    }

    /**
     * The username is built the same way as the code target in getVerifyCode, so it matches the
     * account the code was sent to.
     */
    private void toResetPwd() {
        startProgressDialog(true);
        JMDUserEntity entity = new JMDUserEntity();
        if (model == PHONE) {
            entity.setUsername(country_code + etRegisterPhone.getText().toString());
        } else if (model == EMAIL) {
            entity.setUsername(etRegisterPhone.getText().toString());
        }
        // The password is sent as its MD5 hash; the confirm field is used, which startResetPwd has
        // checked to equal the first field.
        entity.setPassword(MD5Utils.MD5(etContinuePassword.getText().toString()));
        entity.setVerify(etRegisterCode.getText().toString());
        JMDHttpClient.resetPwd(entity, new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse arg0) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse arg0) {
                stopProgressDialog();
                // Each listed code gets its own toast, and other codes show nothing.
                if (arg0.getError_code() == 1110) {
                    showShortToast(getString(R.string.verification_code_error));
                }
                if (arg0.getError_code() == 1213) {
                    showShortToast(getString(R.string.password_too_short));
                }
                if (arg0.getError_code() == 1211) {
                    showShortToast(getString(R.string.user_does_not_exist));
                }
                if (arg0.getError_code() == 1214) {
                    // This code ends every open activity, clears saved login data and clears the
                    // Bluetooth server's running flag before opening the login screen.
                    AppManager.getAppManager().finishAllActivity();
                    SharedPreferencesUtils.clearLoginPreferences();
                    BluetoothServer.getInstance().isRunning = false;
                    startActivity(LoginActivity.class);
                    finish();
                }

            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }
        });


    }

    @OnClick({R.id.btn_register_next, R.id.tv_register_getcode, R.id.tv_code, R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register_next:
                startResetPwd();
                break;
            case R.id.tv_change:
                etRegisterPhone.setText("");
                if (model == PHONE) {
                    ll_code.setVisibility(View.GONE);
                    tv_change.setText(R.string.switch_on_mobile_phone);
                    model = EMAIL;
                    etRegisterPhone.setHint(R.string.mailbox_account);
                } else if (model == EMAIL) {
                    ll_code.setVisibility(View.VISIBLE);
                    tv_change.setText(R.string.switch_on_email);
                    model = PHONE;
                    etRegisterPhone.setHint(R.string.phone_num);
                }
                break;
            case R.id.tv_code:
                Intent intent2 = new Intent(mContext, SelectCountryActivity.class);
                startActivityForResult(intent2, SELECT_COUNTRY_TAG);
                break;
            case R.id.tv_register_getcode:
                // The request type comes from how the typed text looks to accountType, not from
                // model, so it only changes the toast wording.
                if (etRegisterPhone.getText().toString().length() > 0) {
                    if (RegularVerifyUtils.accountType(etRegisterPhone.getText().toString()) == PHONE) {
                        getVerifyCode(1); //手机号码获取验证码
                    } else {
                        getVerifyCode(2); //邮箱获取验证码
                    }
                } else {
                    Toast.makeText(this, R.string.please_input_phone_or_email, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When no result Intent comes back from country selection, the current country stays.
        if (data != null) {
            switch (requestCode) {
                case SELECT_COUNTRY_TAG:
                    country_code = data.getStringExtra("country_code");
                    country_name = data.getStringExtra("country_name");
                    tvCode.setText(country_name + " " + country_code);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks after the activity is destroyed.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }
}
