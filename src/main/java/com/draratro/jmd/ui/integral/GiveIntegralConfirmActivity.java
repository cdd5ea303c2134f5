/*
 * Confirms a transfer of integral to another account. The account and amount arrive as intent
 * extras and are shown read-only. One button asks the server to send an SMS code to the logged-in
 * user and starts a countdown that disables that button. The give button submits the transfer with
 * the text typed into newPhone. Both requests go through JMDHttpClient with a ResultCallback that
 * turns server error codes into a toast or an alert title. Code 537 posts INTEGRAL_CHANGE on RxBus
 * and closes the screen once the alert is confirmed.
 */
package com.draratro.jmd.ui.integral;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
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
import com.draratro.common.skinloader.load.SkinManager;
import com.draratro.jmd.R;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.api.ResultCallback;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class GiveIntegralConfirmActivity extends BaseActivity {
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.newPhone)
    EditText newPhone;
    @BindView(R.id.tv_register_getcode)
    TextView tvRegisterGetcode;
    @BindView(R.id.bt_give)
    TextView btGive;
    /**
     * Holds the running countdown so onDestroy can cancel it; each startCountDown call replaces it
     * with a new timer.
     */
    private CountDownTimer countDownTimer;
    // Remaining time before another verification code may be requested, in ms
    public long countDownMillis = 80 * 1000L;
    /**
     * Filled from the "account" and "number" intent extras in initView and passed unchanged to
     * giveIntegral; each is null if its extra is absent.
     */
    String targetAccount;
    String targetNumber;

    @Override
    public int getLayoutId() {
        return 2131492944;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Serializes the username stored in login preferences, set as the "to" field, to JSON with
     * fastjson; every callback path closes the progress dialog opened here.
     */
    private void sendVerifyCode() {
        startProgressDialog(getString(2131690363), true);
        JMDUserEntity entity = new JMDUserEntity();
        entity.setTo(SharedPreferencesUtils.getLoginPreferences("username"));
        JMDHttpClient.sendSmsCode(JSON.toJSONString(entity), new ResultCallback<JMDResponse>() {
            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }

            @Override
            public void onFail(JMDResponse response) {
                stopProgressDialog();

            }

            @Override
            public void onSuccess(JMDResponse response) {
                stopProgressDialog();
                // Codes 1103, 1113 and 4424 only show a message and start no countdown. Any other
                // code starts the countdown, and a status of 1 also shows a confirmation toast.
                if (response.getError_code() == 1103)
                    showShortToast(2131690802);
                else if (response.getError_code() == 1113) {
                    showShortToast("不要频繁获取验证码");
                } else if (response.getError_code() == 4424) {
                    Toast.makeText(getBaseContext(), 2131690435, Toast.LENGTH_SHORT).show();
                } else {
                    // Resumes from the time a previous countdown left, else uses the full 80 s.
                    // For example, after onFinish sets countDownMillis to 0, the next request
                    // counts down from 80000 ms.
                    startCountDown(countDownMillis > 0 ? countDownMillis : 80 * 1000L);
                    if (response.getStatus() == 1)
                        Toast.makeText(getBaseContext(), getString(2131690437) + getString(2131690751), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void startCountDown(long time) {
        // Ticks every 1000 ms; integer division shows whole seconds left, so 79500 ms is labelled
        // 79.
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Recording the remainder on each tick lets a later sendVerifyCode resume from it
                // instead of restarting at 80 s.
                countDownMillis = millisUntilFinished;
                tvRegisterGetcode.setEnabled(false);
                tvRegisterGetcode.setBackgroundColor(getResources().getColor(2131099683));
                tvRegisterGetcode.setText(getString(2131691286) + "(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // Zero makes the next sendVerifyCode fall back to the full 80 s.
                countDownMillis = 0L;
                tvRegisterGetcode.setEnabled(true);
                // The enabled colour comes from SkinManager, while the disabled colour is read
                // from plain resources.
                tvRegisterGetcode.setBackgroundColor(SkinManager.getInstance().getColor(2131099709));
                tvRegisterGetcode.setText(2131691286);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void initView() {
        setTitle("转赠确认");
        // These fields are set before the views are filled, so tv_account and tv_number show
        // exactly what giveIntegral will send.
        targetAccount = getIntent().getStringExtra("account");
        targetNumber = getIntent().getStringExtra("number");
        tv_account.setText(targetAccount);
        tv_number.setText(targetNumber);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep touching
        // this activity's views after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @OnClick({R.id.tv_register_getcode, R.id.bt_give})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both bound clicks arrive here, and the view id decides which request runs.
            case R.id.tv_register_getcode:
                sendVerifyCode();
                break;
            case R.id.bt_give:
                // An empty field only shows a toast and sends nothing; any non-empty text,
                // including spaces, is submitted.
                if (newPhone.getText().toString().equals(""))
                    showShortToast(2131691286);
                else {
                    startProgressDialog(true);
                    // Sends the target account, the literal "86", the typed text and the amount.
                    // Results are shown as sweetAlertDialog titles, with alert type 1 for errors
                    // and type 2 for success.
                    JMDHttpClient.giveIntegral(targetAccount, "86", newPhone.getText().toString(), targetNumber, new ResultCallback<JMDResponse>() {
                        @Override
                        public void onError(Exception e) {
                            stopProgressDialog();
                        }

                        @Override
                        public void onFail(JMDResponse response) {
                            stopProgressDialog();
                            // Shows the server's error code in the alert title so an unexpected
                            // failure is still reported.
                            sweetAlertDialog.setTitleText("操作失败，错误代码：" + response.getError_code()).changeAlertType(1);
                        }

                        @Override
                        public void onSuccess(JMDResponse response) {
                            // Each listed code only sets an alert title: 1211 unknown user, 1110
                            // wrong or expired code, 536 failed, 538 not enough coins, 539 coins
                            // sent but not received, and 540 giving to oneself. Only an unlisted
                            // code calls stopProgressDialog.
                            if (response.getError_code() == 1211) {
                                sweetAlertDialog.setTitleText("该用户不存在").changeAlertType(1);
                            } else if (response.getError_code() == 1110) {
                                sweetAlertDialog.setTitleText("验证码不正确或过期").changeAlertType(1);
                            } else if (response.getError_code() == 536) {
                                sweetAlertDialog.setTitleText("转赠失败").changeAlertType(1);
                            } else if (response.getError_code() == 537) {
                                sweetAlertDialog.setTitleText("转赠成功").changeAlertType(2);
                                // Posts true under the INTEGRAL_CHANGE tag to RxBus subscribers;
                                // the screen finishes only when the user confirms the success
                                // alert.
                                RxBus.getInstance().post("INTEGRAL_CHANGE", true);
                                sweetAlertDialog.setConfirmClickListener(dialog -> { dialog.dismiss();
                                    finish();
                                });
                            } else if (response.getError_code() == 540) {
                                sweetAlertDialog.setTitleText("转增账号不能为自己").changeAlertType(1);
                            } else if (response.getError_code() == 538) {
                                sweetAlertDialog.setTitleText("您的晶币不足").changeAlertType(1);
                            } else if (response.getError_code() == 539) {
                                sweetAlertDialog.setTitleText("晶币转赠失败-晶币已转出，对方未收到").changeAlertType(1);
                            } else {
                                stopProgressDialog();
                            }
                        }
                    });
                }
                break;
        }
    }

    // Performance monitoring agent hooks
    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing begins before super.onCreate so that call is inside the measured span, and the
        // end hook runs after it.
        NBSTraceEngine.startTracing(GiveIntegralConfirmActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, GiveIntegralConfirmActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(GiveIntegralConfirmActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(GiveIntegralConfirmActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is told before super.onStart, and the start-end hook runs after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(GiveIntegralConfirmActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The stop is reported before super.onStop, with no matching end hook.
        NBSApplicationStateMonitor.getInstance().activityStopped(GiveIntegralConfirmActivity.class.getName());
        super.onStop();
    }
}
