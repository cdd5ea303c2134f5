/*
 * Lets a signed-in user move the account to a new phone number: the user picks a country, enters
 * the number, asks for a verification code, then confirms with the code and the current password.
 * Taps reach onViewClicked, which either asks for a code through hintAndRegister and
 * getVerifyCode, opens SelectCountryActivity to pick a country, or submits through modifymoblie.
 * country_code and country_name feed the code request, the submit call and the saved preferences,
 * and they change only in onActivityResult. After a code request, a CountDownTimer keeps the
 * get-code label disabled while it counts down; onDestroy cancels it.
 */
package com.draratro.jmd.ui.system;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.basebean.JMDUserEntity;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonutils.ToastUtils;
import com.draratro.common.skinloader.load.SkinManager;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.ui.main.activity.SelectCountryActivity;
import com.dalralio.common.utils.MD5Utils;
import com.draratro.jmd.utils.RegularVerifyUtils;

public class ModifyMoblieActivity extends BaseActivity {

    /**
     * These values are compared with the results of RegularVerifyUtils.accountType and passed as
     * the code type; modifymoblie treats a result of 0 as no match.
     */
    public final static int EMAIL = 1; // 邮箱
    public final static int PHONE = 2; // 手机
    /**
     * Request code for the country picker; onActivityResult matches the result against it.
     */
    private static final int SELECT_COUNTRY_TAG = 1;
    @BindView(R.id.old_phone)
    TextView oldPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.new_phone)
    EditText newPhone;
    @BindView(R.id.tv_register_getcode)
    TextView tvRegisterGetcode;
    @BindView(R.id.ed_password)
    TextView ed_password;
    @BindView(R.id.et_register_code)
    EditText etRegisterCode;
    @BindView(R.id.btn_comfirm)
    Button btnComfirm;
    JMDUserEntity userEntity = null;
    /**
     * These defaults stay in use until a country is picked. The code is placed in front of the
     * typed number, so 86 and 12345 give 8612345.
     */
    private String country_code = "86";
    private String country_name = "中国";
    /**
     * Remaining countdown in milliseconds. Each tick updates it, and it is set to 0 when the
     * countdown ends.
     */
    public long getCodeTime = 60 * 1000;
    /**
     * Decides how getVerifyCode builds the recipient. It is private and assigned only here, so the
     * country-prefixed phone form is always used.
     */
    private int model = PHONE;
    private CountDownTimer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_moblie;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(getString(R.string.modify_moblie));
        // A username that contains an @ is treated as an email login, so there is no current phone
        // number to show.
        if (SharedPreferencesUtils.getLoginPreferences("username").contains("@")) {
            oldPhone.setText(R.string.has_no_moblie);
        } else {
            oldPhone.setText(SharedPreferencesUtils.getLoginPreferences("username"));
        }
        // Asks for SMS read permission on entry, with request code 1, when it has not been granted
        // yet.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS}, 1);
        }
        tvCode.setText(country_name + " " + country_code);
        // Registers the label and the button with the skin system, so their backgrounds follow
        // skin changes.
        dynamicAddSkinEnableView(tvRegisterGetcode, "background", R.color.colorPrimary);
        dynamicAddSkinEnableView(btnComfirm, "background", R.drawable.btn_all_bg);
    }

    /**
     * Shows a progress dialog, posts the recipient as JSON to the code endpoint, and hides the
     * dialog on fail, success and error alike. type only picks the word used in the success toast;
     * the recipient format comes from model.
     */
    private void getVerifyCode(final int type) {
        startProgressDialog(getString(R.string.getVerifyCode), true);
        JMDUserEntity entity = new JMDUserEntity();
        if (model == PHONE) {
            entity.setTo(country_code + newPhone.getText().toString());
        } else if (model == EMAIL) {
            entity.setTo(newPhone.getText().toString());
        }
        JMDHttpClient.getRegisterCode(JSON.toJSONString(entity), new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse jmdResponse) {
                ModifyMoblieActivity.this.stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse jmdResponse) {
                ModifyMoblieActivity.this.stopProgressDialog();
                // Codes 1103 and 4424 each end with a toast and start no countdown. Any other code
                // starts the 60-second countdown, even when status is not 1.
                if (jmdResponse.getError_code() == 1103) {
                    Toast.makeText(getBaseContext(), R.string.please_input_right_num, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jmdResponse.getError_code() == 4424) {
                    Toast.makeText(getBaseContext(), getString(R.string.has_register), Toast.LENGTH_SHORT).show();
                    return;
                }
                registerTimer(60000);
                // The sent toast appears only when status is 1. It appends the email or phone
                // label chosen by type.
                if (jmdResponse != null && jmdResponse.getStatus() == 1) {
                    String contact = "";
                    switch (type) {
                        case EMAIL:
                            contact = ModifyMoblieActivity.this.getString(R.string.email);
                            break;
                        case PHONE:
                            contact = ModifyMoblieActivity.this.getString(R.string.phone_num);
                            break;
                    }
                    Toast.makeText(getBaseContext(), getString(R.string.has_send_code) + contact, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Exception e) {
                ModifyMoblieActivity.this.stopProgressDialog();
            }
        });
    }


    /**
     * Checks the typed text before asking for a code. Empty text, and text that is neither an
     * email nor a phone number, stop with a toast.
     */
    private void hintAndRegister() {
        if (newPhone.getText().toString().length() > 0) {
            if (RegularVerifyUtils.accountType(newPhone.getText().toString()) == EMAIL) {
                getVerifyCode(EMAIL);
            } else if (RegularVerifyUtils.accountType(newPhone.getText().toString()) == PHONE) {
                getVerifyCode(PHONE);
            } else {
                ToastUtils.showShort(R.string.no_match_phone_or_mail_message);
            }
        } else {
            Toast.makeText(this, R.string.please_input_phone_or_email, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.tv_register_getcode, R.id.tv_code, R.id.btn_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register_getcode:
                hintAndRegister();
                break;
            case R.id.tv_code:
                // The picked country comes back through onActivityResult under SELECT_COUNTRY_TAG.
                Intent intent = new Intent(mContext, SelectCountryActivity.class);
                startActivityForResult(intent, SELECT_COUNTRY_TAG);
                break;
            case R.id.btn_comfirm:
                modifymoblie();
                break;
        }
    }

    /**
     * Checks the password, the number format and the code in that order and stops with a toast at
     * the first failure. It then submits the MD5 of the password, the country code joined to the
     * number, and the code.
     */
    private void modifymoblie() {
        if (ed_password.getText().toString().length() <= 0) {
            Toast.makeText(getBaseContext(), R.string.please_input_password, Toast.LENGTH_SHORT).show();
            return;
        }
        if (RegularVerifyUtils.accountType(newPhone.getText().toString()) == 0) {
            Toast.makeText(getBaseContext(), R.string.please_input_right_num, Toast.LENGTH_SHORT).show();
            return;
        }
        if (etRegisterCode.getText().toString().length() <= 0) {
            Toast.makeText(getBaseContext(), R.string.please_input_code, Toast.LENGTH_SHORT).show();
            return;
        }
        startProgressDialog(true);
        JMDHttpClient.ResetMobile(MD5Utils.MD5(ed_password.getText().toString()), country_code + newPhone.getText().toString(),
                etRegisterCode.getText().toString(), new AbsCallback<JMDResponse>() {
                    @Override
                    public void onFail(JMDResponse jmdResponse) {
                        ModifyMoblieActivity.this.stopProgressDialog();
                    }

                    @Override
                    public void onSuccess(JMDResponse jmdResponse) {
                        ModifyMoblieActivity.this.stopProgressDialog();
                        // On code 1214 the new number is stored: other screens are told through
                        // the update_moblie RxBus event, and the login preferences get the
                        // prefixed username, the area code, the area name and the bare number
                        // before the screen closes. Codes 1215, 1216 and 1110 each show their own
                        // toast; any other code shows nothing.
                        if (jmdResponse.getError_code() == 1214) {
                            ModifyMoblieActivity.this.showShortToast(R.string.modify_success);
                            RxBus.getInstance().post("update_moblie", true);
                            SharedPreferencesUtils.saveLoginPreferences("username",country_code+newPhone.getText().toString());
                            SharedPreferencesUtils.saveLoginPreferences("areacode", country_code);
                            SharedPreferencesUtils.saveLoginPreferences("areaname", country_name);
                            SharedPreferencesUtils.saveLoginPreferences("phone", newPhone.getText().toString());
                            finish();
                        } else if (jmdResponse.getError_code() == 1215) {
                            ModifyMoblieActivity.this.showShortToast(getString(R.string.now_mobile_has_register));
                        } else if (jmdResponse.getError_code() == 1216) {
                            ModifyMoblieActivity.this.showShortToast(R.string.Password_error);
                        } else if (jmdResponse.getError_code() == 1110) {
                            ModifyMoblieActivity.this.showShortToast(R.string.verification_code_error);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        ModifyMoblieActivity.this.stopProgressDialog();
                    }
                });

    }

    /**
     * Counts down times milliseconds with a one-second tick. Each tick keeps the label disabled
     * and grey and shows the seconds left, so 59000 ms shows (59). onFinish enables the label
     * again and gives it the skin's primary colour.
     */
    public void registerTimer(long times) {
        // Storing the timer lets onDestroy cancel it.
        timer = new CountDownTimer(times, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeTime = millisUntilFinished;
                tvRegisterGetcode.setEnabled(false);
                tvRegisterGetcode.setBackgroundColor(getResources().getColor(R.color.bg_gray));
                tvRegisterGetcode.setText(getString(R.string.verrify_code) + "(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                getCodeTime = 0;
                tvRegisterGetcode.setEnabled(true);
                tvRegisterGetcode.setBackgroundColor(SkinManager.getInstance().getColor(R.color.colorPrimary));
                tvRegisterGetcode.setText(R.string.verrify_code);
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no intent, so the current country is kept.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case SELECT_COUNTRY_TAG:
                country_code = data.getStringExtra("country_code");
                country_name = data.getStringExtra("country_name");
                tvCode.setText(country_name + " " + country_code);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the label of a destroyed activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
