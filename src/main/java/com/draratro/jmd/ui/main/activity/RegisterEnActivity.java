/*
 * Registration screen that collects a username, nickname, password with confirmation, a contact
 * field (etSkype) and an email, checks them locally in a fixed order, then sends them with
 * JMDHttpClient.register. The annotated fields are filled, and clicks on the next button and the
 * agreement text reach onViewClicked, through RegisterEnActivity_ViewBinding. When the server
 * answers with a success code, the entered credentials are posted on RxBus under "register_status"
 * and the screen closes. Every other outcome leaves the user on the filled form, either with a
 * message or with the progress dialog simply closed.
 */
package com.draratro.jmd.ui.main.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonwidget.NormalTitleBar;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.dalralio.common.utils.MD5Utils;
import com.draratro.jmd.utils.RegularVerifyUtils;
import com.draratro.jmd.widget.ClearEditText;

public class RegisterEnActivity extends BaseActivity {
    @BindView(R.id.ntb)
    NormalTitleBar ntbTitle;
    @BindView(R.id.et_register_phone)
    ClearEditText etRegisterPhone;
    @BindView(R.id.ed_password)
    ClearEditText edPassword;
    @BindView(R.id.et_continue_password)
    ClearEditText etContinuePassword;
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.et_skype)
    ClearEditText etSkype;
    @BindView(R.id.et_email)
    ClearEditText etEmail;
    @BindView(R.id.btn_register_next)
    Button btnRegisterNext;
    @BindView(R.id.tv_register_agreement)
    TextView tvRegisterAgreement;
    @BindView(R.id.ll_register_agreement)
    LinearLayout llRegisterAgreement;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_en;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Makes the title bar visible as well as setting its text, so the bar shows whenever a title
     * is set; initView relies on this by calling setTitle first.
     */
    @Override
    public void setTitle(int id) {
        ntbTitle.setTitle(id);
        ntbTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        setTitle(R.string.regist);
        // The title bar's left button only closes the screen, without setting any result.
        ntbTitle.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dynamicAddSkinEnableView(findViewById(R.id.tv_register_agreement), "textColor", R.color.colorPrimary);
        dynamicAddSkinEnableView(ntbTitle, "background", R.color.colorPrimary);

        // Only edits to the confirmation field run this check, which compares the full text of
        // both password fields after every change. Typing in the first password field afterwards
        // does not re-check, but startRegister compares them again before sending.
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
                }
            }
        });

    }

    @OnClick({R.id.btn_register_next, R.id.tv_register_agreement})
    public void onViewClicked(View view) {
        // Only the two ids routed here by the binding class are handled; any other view id falls
        // through and does nothing.
        switch (view.getId()) {
            case R.id.btn_register_next:
                startRegister();
                break;
            case R.id.tv_register_agreement:
                //注册协议
                startActivity(UserProtocolActivity.class);
                break;
        }
    }

    /**
     * 开始注册
     **/
    private void startRegister() {
        // Checks run in this order and stop at the first failure, each showing a toast and an
        // error on the offending field. For example, a five-character entry such as "abc12" fails
        // here, and nothing below is checked.
        if (etRegisterPhone.getText().toString().length() < 6) {
            Toast.makeText(getBaseContext(), "Please enter a letter beginning length greater than 6 without special characters", Toast.LENGTH_SHORT).show();
            etRegisterPhone.setError("Please enter a letter beginning length greater than 6 without special characters");
            return;
        } else if (etName.getText().toString().length() <= 0) {
            Toast.makeText(getBaseContext(), R.string.please_input_nicheng, Toast.LENGTH_SHORT).show();
            etName.setError(getString(R.string.please_input_nicheng));
            return;
        } else if (!(RegularVerifyUtils.isPassword(edPassword.getText().toString()))) {
            Toast.makeText(getBaseContext(), R.string.password_format_error, Toast.LENGTH_SHORT).show();
            edPassword.setError(getString(R.string.password_format_error));
            return;
        } else if (!edPassword.getText().toString().equals(etContinuePassword.getText().toString())) {
            Toast.makeText(getBaseContext(), R.string.tow_times_input_no_compare, Toast.LENGTH_SHORT).show();
            etContinuePassword.setError(getString(R.string.tow_times_input_no_compare));
            return;
        } else if (etSkype.getText().toString().equals("")) {
            Toast.makeText(getBaseContext(), "Please Input Phone or Whatsapp", Toast.LENGTH_SHORT).show();
            etSkype.setError("Please Input Phone or Whatsapp");
            return;
        } else if (etEmail.getText().toString().equals("")) {
            Toast.makeText(getBaseContext(), "Please Input Email Box", Toast.LENGTH_SHORT).show();
            etEmail.setError("Please Input Email Box");
            return;
        } else if (etEmail.getText().toString().contains(" ") || etEmail.getText().toString().contains("\n")) {
            etEmail.setError("Please do not include “Spaces” or “ENTER” carriage returns in the mailbox");
            Toast.makeText(getBaseContext(), "Please do not include “Spaces” or “ENTER” carriage returns in the mailbox", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Reached only when every check above passes.
            toRegiser();
        }
    }

    private void toRegiser() {
        // Trimmed before sending, so an entry of " abcdef " is registered as "abcdef".
        final String phoneNum = etRegisterPhone.getText().toString().trim();
        startProgressDialog(getString(R.string.registing), false);
        // The password is passed through MD5Utils.MD5 rather than sent as typed. The third
        // argument is always an empty string, and the language comes from
        // SharedPreferencesUtils.getLanguage().
        JMDHttpClient.register(MD5Utils.MD5(edPassword.getText().toString()), phoneNum,
                "", etName.getText().toString(), SharedPreferencesUtils.getLanguage(), etSkype.getText().toString(),
                etEmail.getText().toString(), new AbsCallback<JMDResponse>() {
                    @Override
                    public void onFail(JMDResponse jmdResponse) {
                        stopProgressDialog();
                    }

                    @Override
                    public void onSuccess(JMDResponse jmdResponse) {
                        stopProgressDialog();
                        // Codes 1101 and 1102 are both handled as success. The intent carries the
                        // untrimmed username, the password text as entered and model 1 for
                        // whatever subscribes to "register_status", and it is posted before
                        // finish().
                        if (jmdResponse.getError_code() == 1101 || jmdResponse.getError_code() == 1102) {
                            Intent intent = new Intent();
                            intent.putExtra("username", etRegisterPhone.getText().toString());
                            intent.putExtra("password", edPassword.getText().toString());
                            intent.putExtra("model", 1);
                            showShortToast(getString(R.string.register_success));
                            RxBus.getInstance().post("register_status", intent);
                            finish();
                        } else if (jmdResponse.getError_code() == 1220) {
                            showShortToast(R.string.has_register);
                        } else if (jmdResponse.getError_code() == 1219) {
                            showShortToast(R.string.has_been_regist);
                        }else if (jmdResponse.getError_code() == 1103) {
                            Toast.makeText(getBaseContext(), "Please enter a letter beginning length greater than 6 without special characters", Toast.LENGTH_SHORT).show();
                        }else if (jmdResponse.getError_code() == 1104||jmdResponse.getError_code() == 1110) {
                            showShortToast(R.string.verification_code_error);
                        }else if (jmdResponse.getError_code() == 1211) {
                            showShortToast(R.string.Accout_has_been_regist);
                        }else {
                            showShortToast(getString(R.string.regist_fail) + jmdResponse.getError_code());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        stopProgressDialog();
                    }
                });
    }
}
