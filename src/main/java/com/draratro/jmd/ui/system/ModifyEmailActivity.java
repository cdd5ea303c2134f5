/*
 * Changes the account's email after checking a code sent to the new address. The get-code button
 * validates the new address and asks the server to send a code. Unless the reply carries error
 * 1103 or 4424, it then starts a 60-second countdown that disables the button. The confirm button
 * checks the password, address and code locally, then sends the MD5 of the password with the new
 * email and code. On reply code 1214 it stores the new address as both username and email, posts
 * update_email on RxBus and closes.
 */
package com.draratro.jmd.ui.system;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import com.dalralio.common.utils.MD5Utils;
import com.draratro.jmd.utils.RegularVerifyUtils;

/**
 * 修改邮箱
 */
public class ModifyEmailActivity extends BaseActivity {
    private static final int SELECT_COUNTRY_TAG = 1;
    /**
     * Milliseconds left on the resend countdown, starting at 60000, updated on each tick and set
     * to 0 when the countdown ends.
     */
    public long getCodeTime = 60000;
    @BindView(R.id.old_email)
    TextView oldEmail;
    @BindView(R.id.new_email)
    EditText newEmail;
    @BindView(R.id.et_register_code)
    EditText etRegisterCode;
    @BindView(R.id.tv_register_getcode)
    TextView tvRegisterGetcode;
    @BindView(R.id.btn_comfirm)
    Button btnComfirm;
    @BindView(R.id.ed_password)
    TextView ed_password;
    private CountDownTimer timer;
    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.modify_eamil));
        // The stored username counts as an existing email only if it contains '@'; otherwise the
        // has_no_email message is shown.
        if(!SharedPreferencesUtils.getLoginPreferences("username").contains("@")){
            oldEmail.setText(R.string.has_no_email);
        }else {
            oldEmail.setText(SharedPreferencesUtils.getLoginPreferences("username"));
        }
        dynamicAddSkinEnableView(tvRegisterGetcode, "background", R.color.colorPrimary);
        dynamicAddSkinEnableView(btnComfirm, "background", R.drawable.btn_all_bg);

    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        startProgressDialog(getString(R.string.getVerifyCode),true);
        JMDUserEntity jmdUserEntity=new JMDUserEntity();
        // The only field set on the request body is the recipient, the new address, which is
        // serialised to JSON.
        jmdUserEntity.setTo(newEmail.getText().toString());
        JMDHttpClient.getRegisterCode(JSON.toJSONString(jmdUserEntity), new AbsCallback<JMDResponse>() {

            @Override
            public void onFail(JMDResponse bean) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse request) {
                stopProgressDialog();
                // Reply codes 1103 and 4424 only show a message and leave the button usable. Any
                // other code starts the countdown, and the sent message appears only when status
                // is 1.
                if (request.getError_code()  == 1103) {
                    Toast.makeText(getBaseContext(),R.string.please_input_right_num,Toast.LENGTH_SHORT).show();
                } else if(request.getError_code()==4424){
                    Toast.makeText(getBaseContext(),R.string.has_register,Toast.LENGTH_SHORT).show();
                }else {
                    registerTimer(60000);
                    if (request != null && request.getStatus() == 1) {
                        String type = getString(R.string.email);
                        Toast.makeText(getBaseContext(), getString(R.string.has_send_code) + type, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }
        });
    }

    /**
     * 判断邮箱是否为空以获取验证码
     */
    private void hintAndRegister() {

         // Empty input and input whose accountType is not 1 are stopped here with different
         // messages, so a code is requested only for an address that accountType rates as 1.
         if (newEmail.getText().toString().length() > 0) {
            if (RegularVerifyUtils.accountType(newEmail.getText().toString())==1) {
                getVerifyCode();
            } else {
                ToastUtils.showShort(R.string.no_match_phone_or_mail_message);

            }
        } else {
            Toast.makeText(this, R.string.please_input_phone_or_email, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_email;
    }

    @OnClick({R.id.tv_register_getcode, R.id.btn_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register_getcode:
                hintAndRegister();
                break;
            case R.id.btn_comfirm:
                modifymoblie();
                break;
        }
    }
    /**
     * 修改邮箱
     */
    private void modifymoblie() {
        if(ed_password.getText().toString().length()<=0){
            Toast.makeText(getBaseContext(), R.string.please_input_password, Toast.LENGTH_SHORT).show();
            return;
        }
        // Confirm rejects only an accountType of 0, whereas requesting a code requires exactly 1.
        if (RegularVerifyUtils.accountType(newEmail.getText().toString()) ==0 ) {
            Toast.makeText(getBaseContext(), R.string.please_input_right_num, Toast.LENGTH_SHORT).show();
            return;
        }
        if(etRegisterCode.getText().toString().length()<=0){
            Toast.makeText(getBaseContext(), R.string.please_input_code, Toast.LENGTH_SHORT).show();
            return;
        }
        startProgressDialog(true);
        // The password is sent as its MD5 digest; the address and code are sent as entered.
        JMDHttpClient.ResetEmail(MD5Utils.MD5(ed_password.getText().toString()),newEmail.getText().toString(),etRegisterCode.getText().toString(), new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse bean) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse request) {
                stopProgressDialog();
                // Only 1214 saves and closes. 1215, 1216 and 1110 show their messages, and any
                // other code just dismisses the dialog and stays on the screen.
                if(request.getError_code()==1214) {
                    showShortToast(R.string.modify_success);
                    RxBus.getInstance().post("update_email", true);
                    // Both keys get the new address; initView reads username, so reopening this
                    // screen shows it as the old email.
                    SharedPreferencesUtils.saveLoginPreferences("username", newEmail.getText().toString());
                    SharedPreferencesUtils.saveLoginPreferences("email", newEmail.getText().toString());
                    finish();
                }else if(request.getError_code()==1215){
                    showShortToast(getString(R.string.now_email_has_register));
                }else if(request.getError_code()==1216){
                    showShortToast(R.string.Password_error);
               }else if(request.getError_code()==1110){
                    showShortToast(R.string.verification_code_error);
               }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }
        });
    }
    /**
     * 设置计时
     */
    public void registerTimer(long time) {
        // Ticks every 1000 ms, and the label shows whole seconds by integer division, so 59400 ms
        // remaining displays 59.
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeTime = millisUntilFinished;
                tvRegisterGetcode.setEnabled(false);
                tvRegisterGetcode.setBackgroundColor(getResources().getColor(R.color.bg_gray));
                tvRegisterGetcode.setText(getString(R.string.verrify_code) + "(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // The button is re-enabled and takes its background from SkinManager's
                // colorPrimary, so it follows the current skin.
                getCodeTime = 0;
                tvRegisterGetcode.setEnabled(true);
                tvRegisterGetcode.setBackgroundColor(SkinManager.getInstance().getColor(R.color.colorPrimary));
                tvRegisterGetcode.setText(R.string.verrify_code);
            }
        };
        timer.start();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks that would otherwise touch this activity's views after it
        // is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
