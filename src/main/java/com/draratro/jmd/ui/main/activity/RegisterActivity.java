/*
 * Runs the account-registration screen, where the user enters a nickname, a password twice, a
 * phone number or email, a Skype field and a code, and picks a country. Tapping the get-code view
 * calls hintAndRegister, which classifies the typed account and asks the server through
 * getVerifyCode to send a code. A code response starts a 60-second countdown that locks that view.
 * Tapping next runs startRegister's checks and then toRegiser, which sends the hashed password and
 * the account and, on success, posts the entered details on RxBus under "register_status" and
 * closes. country_code and country_name are shared by the country picker's result, the code
 * request and the registration request.
 */
package com.draratro.jmd.ui.main.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.draratro.common.base.BaseActivity1;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.basebean.JMDUserEntity;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonutils.ToastUtils;
import com.draratro.common.commonwidget.NormalTitleBar;
import com.draratro.common.skinloader.load.SkinManager;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.dalralio.common.utils.MD5Utils;
import com.draratro.jmd.utils.RegularVerifyUtils;

public class RegisterActivity extends BaseActivity1 {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.et_continue_password)
    EditText etContinuePassword;
    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.tv_register_getcode)
    TextView tvRegisterGetcode;
    @BindView(R.id.et_register_code)
    EditText etRegisterCode;
    @BindView(R.id.btn_register_next)
    Button btnRegisterNext;
    @BindView(R.id.tv_register_agreement)
    TextView tvRegisterAgreement;
    @BindView(R.id.ll_register_agreement)
    LinearLayout llRegisterAgreement;
    @BindView(R.id.img_register_weixin)
    ImageView imgRegisterWeixin;
    @BindView(R.id.img_register_qq)
    ImageView imgRegisterQq;
    @BindView(R.id.img_register_xinlang)
    ImageView imgRegisterXinlang;
    @BindView(R.id.ll_register_other)
    LinearLayout llRegisterOther;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_change)
    TextView tv_change;
    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    @BindView(R.id.ntb)
    NormalTitleBar ntbTitle;
    @BindView(R.id.et_skype)
    EditText et_skype;
    /**
     * The countdown started by registerTimer. onDestroy cancels it so its callbacks stop touching
     * this screen's views once it is gone.
     */
    private CountDownTimer timer;
    /**
     * Dialling prefix put in front of phone accounts in both the code request and the registration
     * request. It starts as 86 and is replaced by the country picker's result.
     */
    private String country_code = "86";
    private String country_name = "中国";
    /**
     * Milliseconds left on the code countdown. It is updated on each tick and set to 0 when the
     * countdown ends; before any code is requested it holds the full 60 s.
     */
    public long getCodeTime = 60 * 1000;
    /**
     * Request code for SelectCountryActivity; onActivityResult reads extras only for this code.
     */
    private static final int SELECT_COUNTRY_TAG = 1;
    /**
     * EMAIL or PHONE. tv_change toggles it, and it sets the field's hint and the country row;
     * the account string is built from what is typed.
     */
    private int model = PHONE;
    /**
     * The values match what RegularVerifyUtils.accountType returns for an email (1) and a phone
     * (2), which hintAndRegister and toRegiser rely on. startRegister treats 0 as an account that
     * is neither.
     */
    public static final int EMAIL = 1;
    public static final int PHONE = 2;

    /**
     * Sets the title bar text and also makes the bar visible.
     */
    public void setTitle(int res) {
        ntbTitle.setTitle(res);
        ntbTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Runs after the views are bound. The back button finishes the screen, the text watchers are
     * attached, READ_SMS is requested if it is not granted, and the country label shows the
     * default country. Four views are then registered with BaseActivity1's skin support, each with
     * an attribute name and a resource.
     */
    @Override
    public void initView() {
        setTitle(R.string.regist);
        ntbTitle.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setListener();

        // Nothing else in this class depends on whether the permission is granted, so the screen
        // behaves the same either way.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_SMS},
                    1);
        }
        IntentFilter intentFilter = new IntentFilter();
        // The label is the name, a space, then the code, e.g. 中国 86. onActivityResult rewrites it
        // in the same form.
        tvCode.setText(country_name + " " + country_code);
        dynamicAddSkinEnableView(findViewById(R.id.tv_register_getcode), "background", R.drawable.btn_all_bg);
        dynamicAddSkinEnableView(findViewById(R.id.tv_change), "textColor", R.color.colorPrimary);
        dynamicAddSkinEnableView(findViewById(R.id.tv_register_agreement), "textColor", R.color.colorPrimary);
        dynamicAddSkinEnableView(ntbTitle, "background", R.color.colorPrimary);
    }

    /**
     * Attaches two watchers. The code watcher drives the next button's state, and the confirmation
     * watcher marks a password mismatch.
     */
    private void setListener() {
        etRegisterCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Four or more characters enable the button. For example, typing the 4th digit
                // enables it and deleting back to 3 disables it again.
                if (etRegisterCode.getText().toString().length() >= 4) {
                    btnRegisterNext.setEnabled(true);
                    // Both backgrounds come from SkinManager, so the enabled and disabled looks
                    // follow the current skin.
                    btnRegisterNext.setBackground(SkinManager.getInstance().getDrawable(R.drawable.btn_all_bg));
                } else {
                    btnRegisterNext.setEnabled(false);
                    btnRegisterNext.setBackground(SkinManager.getInstance().getDrawable(R.drawable.bg_no_click));
                }
            }
        });
        etContinuePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only edits to the confirmation field trigger this comparison; startRegister
                // repeats it before submitting.
                if (!edPassword.getText().toString().equals(etContinuePassword.getText().toString())) {
                    etContinuePassword.setError(getString(R.string.tow_times_input_no_compare));
                }
            }

        });
    }

    /**
     * Picks the kind of code request from the typed text alone, not from model. An empty field
     * gives one toast and an unrecognised account another; otherwise getVerifyCode runs with the
     * kind found.
     */
    private void hintAndRegister() {
        if (etRegisterPhone.getText().toString().length() > 0) {
            // The literals 1 and 2 are the values of EMAIL and PHONE. accountType is called once
            // per branch on the same text.
            if (RegularVerifyUtils.accountType(etRegisterPhone.getText().toString()) == 1) {
                getVerifyCode(EMAIL);
            } else if (RegularVerifyUtils.accountType(etRegisterPhone.getText().toString()) == 2) {
                getVerifyCode(PHONE);
            }else {
                ToastUtils.showShort(R.string.no_match_phone_or_mail_message);
            }

        } else {
            Toast.makeText(this, R.string.please_input_phone_or_email, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: nickname, password format,
     * matching confirmation, recognisable account (accountType not 0), then a non-empty code.
     */
    private void startRegister() {
        // Only length is tested, so a nickname made only of spaces passes this check.
        if (etName.getText().toString().length() <= 0) {
            Toast.makeText(getBaseContext(), R.string.please_input_nicheng, Toast.LENGTH_SHORT).show();
        } else if (!RegularVerifyUtils.isPassword(edPassword.getText().toString())) {
            Toast.makeText(getBaseContext(), R.string.password_format_error, Toast.LENGTH_SHORT).show();
        } else if (!edPassword.getText().toString().equals(etContinuePassword.getText().toString())) {
            Toast.makeText(getBaseContext(), R.string.tow_times_input_no_compare, Toast.LENGTH_SHORT).show();
        } else if (RegularVerifyUtils.accountType(etRegisterPhone.getText().toString()) == 0) {
            Toast.makeText(getBaseContext(), R.string.please_input_right_num, Toast.LENGTH_SHORT).show();
        } else if (etRegisterCode.getText().toString().length() <= 0) {
            Toast.makeText(getBaseContext(), R.string.please_input_code, Toast.LENGTH_SHORT).show();
        } else {
            toRegiser();
        }
    }

    private void toRegiser() {
        // Stays empty only when accountType returns 0, and startRegister rejects that case before
        // calling here.
        String username = "";
        // Phone accounts are sent with the country code in front and emails as typed, matching
        // what getVerifyCode sent the code to. The kind is the one typed, whatever the mode.
        int type = RegularVerifyUtils.accountType(etRegisterPhone.getText().toString());
        if (type == PHONE) {
            // For example, country_code 86 and a typed 5551234 give 865551234. No separator or
            // plus sign is added.
            username = country_code + etRegisterPhone.getText().toString();
        } else if (type == EMAIL) {
            username = etRegisterPhone.getText().toString();
        }
        // Each of the three callbacks below stops this dialog first.
        startProgressDialog(getString(R.string.registing), false);
        // The password is sent as its MD5 hash, and the code and nickname as typed. The stored
        // language, the Skype field and an empty string fill the remaining text arguments.
        JMDHttpClient.register(MD5Utils.MD5(edPassword.getText().toString()), username, etRegisterCode.getText().toString(),
                etName.getText().toString(), SharedPreferencesUtils.getLanguage(), et_skype.getText().toString(), "",
                new AbsCallback<JMDResponse>() {

                    @Override
                    public void onFail(JMDResponse jmdResponse) {
                        // A failed response and a transport error both only dismiss the dialog and
                        // show no toast.
                        stopProgressDialog();
                    }

                    @Override
                    public void onSuccess(JMDResponse jmdResponse) {
                        stopProgressDialog();
                        // 1101 is the only branch that posts the result and closes. 1102, 1104 or
                        // 1110, and 1103 each map to a specific toast, and any other code gets the
                        // generic failure toast.
                        if (jmdResponse.getError_code() == 1101) {
                            Intent intent = new Intent();
                            // The extras carry the account as typed, without the country prefix,
                            // and the password in plain text. The country code, country name and
                            // current mode go with them for whoever subscribes to register_status.
                            intent.putExtra("username", etRegisterPhone.getText().toString());
                            intent.putExtra("password", edPassword.getText().toString());
                            intent.putExtra("country_code", country_code);
                            intent.putExtra("country_name", country_name);
                            intent.putExtra("model", model);
                            showShortToast(getString(R.string.register_success));
                            // The outcome goes out on RxBus under "register_status" rather than
                            // through setResult.
                            RxBus.getInstance().post("register_status", intent);
                            finish();
                        } else if (jmdResponse.getError_code() == 1102) {
                            showShortToast(R.string.has_register);
                        } else if (jmdResponse.getError_code() == 1104 || jmdResponse.getError_code() == 1110) {
                            showShortToast(R.string.verification_code_error);
                        } else if (jmdResponse.getError_code() == 1103) {
                            Toast.makeText(getBaseContext(), R.string.please_input_right_num, Toast.LENGTH_SHORT).show();
                        } else {
                            showShortToast(R.string.regist_fail);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        stopProgressDialog();
                    }
                });
    }

    /**
     * `type` is the kind of account typed, as hintAndRegister found it. It builds the destination
     * the same way as toRegiser and picks the wording of the confirmation toast.
     */
    private void getVerifyCode(int type) {
        // Passes true here, where toRegiser passes false, to startProgressDialog.
        startProgressDialog(getString(R.string.getVerifyCode), true);
        // Only the destination is set on the entity, which fastjson turns into a JSON string for
        // the request.
        JMDUserEntity entity = new JMDUserEntity();
        if (type == PHONE) {
            entity.setTo(country_code + etRegisterPhone.getText().toString());
        } else if (type == EMAIL) {
            entity.setTo(etRegisterPhone.getText().toString());
        }
        JMDHttpClient.getRegisterCode(JSON.toJSONString(entity),
                new AbsCallback<JMDResponse>() {

                    @Override
                    public void onSuccess(JMDResponse jmdResponse) {
                        stopProgressDialog();
                        // 1103 and 4424 return before the countdown starts, so the get-code view
                        // stays usable. Every other response starts the countdown, whatever its
                        // status.
                        if (jmdResponse.getError_code() == 1103) {
                            Toast.makeText(getBaseContext(), R.string.please_input_right_num, Toast.LENGTH_SHORT).show();
                            return;
                        } else if (jmdResponse.getError_code() == 4424) {
                            Toast.makeText(getBaseContext(), R.string.has_register, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        registerTimer(60 * 1000);
                        // The confirmation toast needs status 1. Its wording follows type, e.g.
                        // EMAIL gives has_send_code followed by the email string.
                        if (jmdResponse != null && jmdResponse.getStatus() == 1) {
                            String str = "";
                            switch (type) {
                                case EMAIL:
                                    str = getString(R.string.email);
                                    break;
                                case PHONE:
                                    str = getString(R.string.phone_num);
                                    break;
                            }
                            Toast.makeText(getBaseContext(), getString(R.string.has_send_code) + str, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFail(JMDResponse jmdResponse) {
                        stopProgressDialog();
                    }

                    @Override
                    public void onError(Exception e) {
                        stopProgressDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so onTick and onFinish no longer run against this activity's
        // views.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @OnClick({R.id.tv_register_getcode, R.id.btn_register_next, R.id.tv_register_agreement, R.id.img_register_weixin, R.id.img_register_qq, R.id.img_register_xinlang, R.id.tv_code, R.id.tv_change})
    public void onViewClicked(View view) {
        // Handles clicks for the eight views wired in RegisterActivity_ViewBinding, telling them
        // apart by id. The three social-login images have empty cases.
        switch (view.getId()) {
            case R.id.tv_register_getcode:
                hintAndRegister();
                break;
            case R.id.btn_register_next:
                startRegister();
                break;
            case R.id.tv_register_agreement:
                startActivity(UserProtocolActivity.class);
                break;
            case R.id.img_register_weixin:
                break;
            case R.id.img_register_qq:
                break;
            case R.id.img_register_xinlang:
                break;
            case R.id.tv_code:
                Intent intent = new Intent(mContext, SelectCountryActivity.class);
                startActivityForResult(intent, SELECT_COUNTRY_TAG);
                break;
            // Clearing the field first means text typed in one mode never carries into the other.
            // The link text always offers the mode not in use.
            case R.id.tv_change:
                etRegisterPhone.setText("");
                if (model == PHONE) {
                    ll_code.setVisibility(View.GONE);
                    tv_change.setText(R.string.use_phone_register);
                    model = EMAIL;
                    etRegisterPhone.setHint(R.string.mailbox_account);
                } else if (model == EMAIL) {
                    ll_code.setVisibility(View.VISIBLE);
                    tv_change.setText(R.string.use_email_register);
                    model = PHONE;
                    etRegisterPhone.setHint(R.string.phone_num);
                }
                break;
        }
    }

    /**
     * Keeps the get-code view disabled and grey while counting and shows the whole seconds left.
     * For example, l = 59400 gives (59), since the division truncates. onFinish re-enables the
     * view with the skin's primary colour.
     */
    public void registerTimer(long millisecond) {//倒计时为60s,每隔1s触发一次onTick()方法
        timer = new CountDownTimer(millisecond, 1000) {
            @Override
            public void onTick(long l) {
                getCodeTime = l;
                tvRegisterGetcode.setEnabled(false);
                tvRegisterGetcode.setBackgroundColor(getResources().getColor(R.color.bg_gray));
                tvRegisterGetcode.setText(getString(R.string.verrify_code) + "(" + l / 1000 + ")");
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
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any Intent returned for SELECT_COUNTRY_TAG replaces both country values. The next code
        // request and registration then use the new values.
        if (intent != null && requestCode == SELECT_COUNTRY_TAG) {
            country_code = intent.getStringExtra("country_code");
            country_name = intent.getStringExtra("country_name");
            tvCode.setText(country_name + " " + country_code);
        }
    }
}
