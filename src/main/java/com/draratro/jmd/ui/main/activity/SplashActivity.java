/*
 * Splash screen that decides where the app opens. It checks three runtime permissions, fetches a
 * launch image, then either logs in with stored credentials or sends the user to the login screen.
 * Every launch-image callback calls checkLoginAndProceed, which calls autoLogin when a login is
 * stored. A successful login starts the countdown, and either its finish or the skip button opens
 * MainActivity; other login results open BindDeviceActivity or LoginActivity, and each navigation
 * finishes this activity. Permissions are requested with request code 1, and
 * onRequestPermissionsResult resumes the same flow.
 */
package com.draratro.jmd.ui.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draratro.common.baseapp.BaseApplication;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.basebean.JMDUserEntity;
import com.draratro.common.commonutils.FileUtils;
import com.draratro.common.commonutils.ImageLoaderUtils;
import com.draratro.common.commonutils.MyContextWrapper;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonutils.ToastUtils;
import com.draratro.common.commonwidget.StatusBarUtils;
import com.draratro.common.storage.StoragePaths;
import com.draratro.jmd.R;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.api.ResultCallback;
import com.draratro.jmd.rongim.RongIMManagerUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.File;
import java.io.IOException;

@NBSInstrumented
public class SplashActivity extends AppCompatActivity {

    /**
     * Set by ButterKnife.bind in onCreate and cleared to null by unbind in onDestroy.
     */
    @BindView(R.id.img_launch_one)
    ImageView imgLaunchOne;
    @BindView(R.id.mBtnJump)
    Button mBtnJump;
    /**
     * Holds an empty entity from the start of autoLogin and is replaced by the parsed server user
     * only on a 1201 login result.
     */
    private JMDUserEntity userEntity;
    private Unbinder unbinder;
    /**
     * Runs 3200 ms with a 1000 ms tick; the first tick shows 3200/1000 = 3 after truncation, and
     * the extra 200 ms keeps that first value at 3 even if the tick arrives a few milliseconds
     * late, where a 3000 ms total would truncate 2999 to 2.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000 * 3 + 200, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Appends the whole seconds left to the skip label, e.g. 2150 ms shows 2.
            mBtnJump.setText(getString(R.string.str_skip) + (int) (millisUntilFinished / 1000) + "");
        }

        @Override
        public void onFinish() {
            // Resets the label to the bare skip text, then opens MainActivity the same way the
            // skip button does.
            mBtnJump.setText(getString(R.string.str_skip) + "");
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    };

    /**
     * Shows the skip button and starts the timer; it is called only from the 1201 login branch.
     */
    private void startCountdown() {
        mBtnJump.setVisibility(View.VISIBLE);
        countDownTimer.start();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Uses the application context because this activity's base context is not attached yet
        // inside attachBaseContext; the wrapped context is what the activity's resources then
        // resolve against.
        SharedPreferences prefs = BaseApplication.getContext().getSharedPreferences("language_type", Context.MODE_PRIVATE);
        String language = prefs.getString("language_type", "");
        super.attachBaseContext(MyContextWrapper.wrap(newBase, language));
    }

    @OnClick(R.id.mBtnJump)
    void cilck() {
        // Cancelling first stops onFinish from opening MainActivity a second time after this
        // click.
        countDownTimer.cancel();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public void initView() {

        // The flow continues at once only if all three permissions are already granted; if any is
        // missing, all three are requested together and the flow resumes in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
        ) {
            JMDHttpClient.getLaunchImage(new ResultCallback<JMDResponse>() {
                @Override
                public void onSuccess(JMDResponse response) {
                    // Login handling starts before the image is shown, so the image loads while
                    // autoLogin runs; a url is read from the content data only for error code 501.
                    checkLoginAndProceed();
                    if (response.getError_code() == 501) {
                        JSONObject jsonObject = JSON.parseObject(response.getContentData().toString());
                        ImageLoaderUtils.display(BaseApplication.getContext(),imgLaunchOne,jsonObject.getString("url"));
                    }
                }

                // A failed launch-image request does not block startup; login goes ahead the same
                // way.
                @Override
                public void onFail(JMDResponse response) {
                    checkLoginAndProceed();
                }

                @Override
                public void onError(Exception e) {
                    checkLoginAndProceed();
                }
            });


        } else {
            String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, permissions,
                    1);
        }

    }

    void autoLogin() {

        try {
            userEntity = new JMDUserEntity();
            // Device type stays 2 when the stored 'devidType' is empty; a non-numeric stored value
            // makes parseInt throw, and the catch below turns that into a move to LoginActivity.
            String devidType = SharedPreferencesUtils.getLoginPreferences("devidType");
            int deviceType = 2;
            if (!devidType.equals("")) {
                deviceType = Integer.parseInt(devidType);
            }

            JMDHttpClient.login(SharedPreferencesUtils.getLoginPreferences("devid"), SharedPreferencesUtils.getLoginPreferences("username"), SharedPreferencesUtils.getLoginPreferences("password"), deviceType, new ResultCallback<JMDResponse>() {

                @Override
                public void onSuccess(JMDResponse response) {
                    if (response.getError_code() == 1201) {//登陆成功

                        userEntity = JSON.parseObject(response.getContentData().toString(), JMDUserEntity.class);
                        // Preferences and the IM connection are updated only when both imtoken and
                        // uuid came back, but the countdown below still starts if either is
                        // missing.
                        if (userEntity.getImtoken() != null && userEntity.getUuid() != null) {
                            SharedPreferencesUtils.saveLoginPreferences("imtoken", userEntity.getImtoken());
                            RongIMManagerUtils.init();
                            RongIMManagerUtils.reconnect(userEntity.getImtoken());
                            SharedPreferencesUtils.saveLoginPreferences("uuid", userEntity.getUuid());
                            SharedPreferencesUtils.saveLoginPreferences("avatar", userEntity.getThumbAvatar());
                            SharedPreferencesUtils.saveLoginPreferences("nickName", userEntity.getNickName());
                            SharedPreferencesUtils.saveLoginPreferences("jmdtoken", userEntity.getJmdtoken());
                            SharedPreferencesUtils.saveLoginPreferences("isAdmin", userEntity.getIsAdmin() + "");
                            SharedPreferencesUtils.saveLoginPreferences("isRegistration", userEntity.getIsRegistration() + "");
                            SharedPreferencesUtils.saveLoginPreferences("isRegist", userEntity.getIsLocksmithRegistration() + "");
                        }

                        startCountdown();
                    } else if (response.getError_code() == 1218 || response.getError_code() == 1217) {
                        Intent intent = new Intent(SplashActivity.this, BindDeviceActivity.class);
                        intent.putExtra("username", SharedPreferencesUtils.getLoginPreferences("username"));
                        intent.putExtra("password", SharedPreferencesUtils.getLoginPreferences("password"));
                        startActivity(intent);
                        finish();
                    } else {
                        // Any other response code sends the user to log in by hand.
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                        finish();
                    }
                }

                @Override
                public void onFail(JMDResponse response) {
                    // A failed response drops the stored session path and asks for a fresh login.
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();
                }

                @Override
                public void onError(Exception e) {
                    // An exception, unlike a failed response, still opens MainActivity with
                    // whatever session was stored before.
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();

                }

            });

        } catch (Exception e) {
            // Any exception thrown while preparing or sending the login request lands here and
            // falls back to LoginActivity.
            e.printStackTrace();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    /**
     * Shared next step for every launch-image outcome: isLogin decides between automatic login and
     * the login screen.
     */
    void checkLoginAndProceed() {
        if (SharedPreferencesUtils.isLogin()) {
            autoLogin();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the whole creation is measured.
        NBSTraceEngine.startTracing(SplashActivity.class.getName()); //开始页面性能检测
        super.onCreate(savedInstanceState);

        // When the activity is not the root of its task, for example when the launcher icon is
        // tapped while the app is already running, it closes at once without a layout;
        // activityCreateEndIns is still called so the trace started above is closed.
        if (!isTaskRoot()) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        setContentView(R.layout.activity_splash);
        // Views must be bound before initView, because the callbacks it starts write to
        // imgLaunchOne and mBtnJump.
        unbinder = ButterKnife.bind(this);
        StatusBarUtils.setTransparent(this);

        // Any leftover file or directory at StoragePaths.updatePath is deleted on each launch; a
        // failed delete is only logged, and startup goes on.
        File file = new File(StoragePaths.updatePath);
        if (file.exists()) {
            try {
                FileUtils.deleteFileOrDirectory(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        initView();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from opening MainActivity after this activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // unbinder stays null when onCreate returned early for a non-root task.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1, the code initView uses, is handled here.
        if (requestCode == 1) {
            // Android returns an empty array when the request is interrupted; any length other
            // than 3 goes to the else branch below and starts the flow anyway.
            if (grantResults.length == 3) {
                // 0 is PackageManager.PERMISSION_GRANTED; if any of the three is denied, a toast
                // is shown and the activity closes without logging in.
                if (grantResults[0] == 0 && grantResults[1] == 0 && grantResults[2] == 0) {
                    JMDHttpClient.getLaunchImage(new ResultCallback<JMDResponse>() {
                        @Override
                        public void onSuccess(JMDResponse response) {
                            checkLoginAndProceed();
                            if (response.getError_code() == 501) {
                                JSONObject jsonObject = JSON.parseObject(response.getContentData().toString());
                                ImageLoaderUtils.display(BaseApplication.getContext(),imgLaunchOne,jsonObject.getString("url"));
                            }
                        }

                        @Override
                        public void onFail(JMDResponse response) {
                            checkLoginAndProceed();
                        }

                        @Override
                        public void onError(Exception e) {
                            checkLoginAndProceed();
                        }
                    });

                } else {
                    ToastUtils.showShort(getString(R.string.activity_splash_access_success));
                    finish();
                }
            } else {
                JMDHttpClient.getLaunchImage(new ResultCallback<JMDResponse>() {
                    @Override
                    public void onSuccess(JMDResponse response) {
                        checkLoginAndProceed();
                        if (response.getError_code() == 501) {
                            JSONObject jsonObject = JSON.parseObject(response.getContentData().toString());
                            ImageLoaderUtils.display(BaseApplication.getContext(),imgLaunchOne,jsonObject.getString("url"));
                        }
                    }

                    @Override
                    public void onFail(JMDResponse response) {
                        checkLoginAndProceed();
                    }

                    @Override
                    public void onError(Exception e) {
                        checkLoginAndProceed();
                    }
                });
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * These lifecycle overrides only wrap the framework calls with NBS begin and end
     * instrumentation and add no behavior of their own.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SplashActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SplashActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SplashActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SplashActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SplashActivity.class.getName());
        super.onStop();
    }
}
