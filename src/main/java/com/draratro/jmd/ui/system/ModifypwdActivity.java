/*
 * Changes the signed-in user's password after checking the inputs on the device. A text watcher on
 * the confirm field flags a mismatch as the user types. A tap on the next button runs
 * startResetPwd, which checks the inputs in order and only then calls toResetPwd. toResetPwd sends
 * the stored username, the stored password value and the MD5 of the new password. When the server
 * answers 1214, the app signs the user out: all activities close, the login preferences are
 * cleared, the Bluetooth server's running flag is lowered, and LoginActivity opens.
 */
package com.draratro.jmd.ui.system;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratro.common.base.BaseActivity;
import com.draratro.common.baseapp.AppManager;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.skinloader.load.SkinManager;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.ui.main.activity.LoginActivity;
import com.dalralio.common.utils.MD5Utils;
import com.draratro.jmd.utils.RegularVerifyUtils;

public class ModifypwdActivity extends BaseActivity {
    @BindView(R.id.tv_old_password)
    EditText tv_old_password;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.et_continue_password)
    EditText etContinuePassword;
    @BindView(R.id.btn_register_next)
    Button btnRegisterNext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(R.string.modify_password);
        setListener();
        // Registers the button with the skin system, so its background follows skin changes.
        dynamicAddSkinEnableView(btnRegisterNext, "background", R.color.colorPrimary);

    }
    private void setListener() {
        //两次输入密码一致性
        etContinuePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs only after edits to the confirm field, so changing the first field afterwards
            // does not trigger a new check. When the two fields match, the button gets the skin's
            // button drawable.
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

    /**
     * Stops with a toast at the first failed check: the old password must be present, its MD5 must
     * equal the stored password preference, the new password must be present and pass
     * RegularVerifyUtils.isPassword, and the confirm field must equal it.
     */
    private void startResetPwd() {
        if (tv_old_password.getText().toString().length() <= 0) {
            Toast.makeText(getBaseContext(), R.string.please_input_old_password, Toast.LENGTH_SHORT).show();
            return;
        }
        // The stored password preference is compared with an MD5 hash, so a match requires it to
        // hold the hash and not the typed text.
        if(!MD5Utils.MD5(tv_old_password.getText().toString()).equals( SharedPreferencesUtils.getLoginPreferences("password"))){
            Toast.makeText(getBaseContext(), R.string.Old_password_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (edPassword.getText().toString().length() <= 0) {
            Toast.makeText(getBaseContext(), R.string.please_input_old_password, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!RegularVerifyUtils.isPassword(edPassword.getText().toString())) {
            Toast.makeText(getBaseContext(), R.string.new_password_format_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!edPassword.getText().toString().equals(etContinuePassword.getText().toString())) {

            showLongToast(getString(R.string.tow_times_input_no_compare));
            return;
        }
        toResetPwd();
    }
    private void toResetPwd() {
        startProgressDialog(true);
        // Sends the hash of the confirm field; startResetPwd has already checked that it equals
        // the new password field.
        JMDHttpClient.ResetpwdForOldPwd( SharedPreferencesUtils.getLoginPreferences("username"),SharedPreferencesUtils.getLoginPreferences("password"),
                MD5Utils.MD5(etContinuePassword.getText().toString()), new AbsCallback<JMDResponse>() {
                    @Override
                    public void onFail(JMDResponse jmdResponse) {
                        ModifypwdActivity.this.stopProgressDialog();
                    }

                    @Override
                    public void onSuccess(JMDResponse jmdResponse) {
                        ModifypwdActivity.this.stopProgressDialog();
                        // The codes are checked in separate if statements; each known code shows
                        // its own toast, and unknown codes show nothing.
                        if (jmdResponse.getError_code() == 1110) {
                            showShortToast(getString(R.string.verification_code_error));
                        }
                        if (jmdResponse.getError_code() == 1213) {
                            showShortToast(getString(R.string.password_too_short));
                        }
                        if (jmdResponse.getError_code() == 1211) {
                            showShortToast(getString(R.string.user_does_not_exist));
                        }
                        if (jmdResponse.getError_code() == 1214) {
                            showShortToast(getString(R.string.the_modification_is_successful_please_log_in_again));
                            // Preferences are cleared after the other screens close and before
                            // LoginActivity starts, so the login screen opens with the session
                            // already cleared.
                            AppManager.getAppManager().finishAllActivity();
                            SharedPreferencesUtils.clearLoginPreferences();
                            BluetoothServer.getInstance().isRunning = false;
                            ModifypwdActivity.this.startActivity(LoginActivity.class);
                            ModifypwdActivity.this.finish();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        ModifypwdActivity.this.stopProgressDialog();
                    }
                });


    }

    /**
     * Only the next button is bound here; the switch sends it to startResetPwd.
     */
    @OnClick(R.id.btn_register_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register_next:
                startResetPwd();
                break;
        }
    }
}
