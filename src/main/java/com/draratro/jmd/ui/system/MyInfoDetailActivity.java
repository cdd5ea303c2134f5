/*
 * Shows the signed-in user's profile from the stored login preferences (avatar, nickname, phone,
 * email). It lets the user change the avatar or nickname, open the phone, email and authentication
 * screens, show a QR code, or log out. For a new avatar, showAvatarChoiceDialog starts the camera
 * or gallery through PhotoPicker, its listener passes the Uri to uploadAvatarFile, and
 * avatarUploadCallback stores the returned path and redraws the image. Nickname edits go through
 * an edit dialog and JMDHttpClient.modifyNickname. RxManager subscriptions redraw the phone and
 * email rows when "update_moblie" or "update_email" is posted, and this screen posts
 * "update_nickname" and "update_avater" after its own changes.
 */
package com.draratro.jmd.ui.system;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.baseapp.AppManager;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonutils.ToastUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.api.ResultCallback;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.ui.main.activity.LoginActivity;
import com.draratro.jmd.ui.scan.activity.ZxingDetailActivity;
import com.draratro.jmd.utils.photo.PhotoPicker;
import com.draratro.jmd.widget.AvatarImageView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.wevey.selector.dialog.BottomMenuDialog;
import com.wevey.selector.dialog.MDEditDialog;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import rx.functions.Action1;

/**
 * The four BindView fields are set by MyInfoDetailActivity_ViewBinding's constructor and set back
 * to null by its unbind, so they are usable only between those two calls.
 */
@NBSInstrumented
public class MyInfoDetailActivity extends BaseActivity {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.imgAvater)
    AvatarImageView imgAvater;

    /**
     * Created in initPhotoPicker, which initView calls. The dialog buttons, onActivityResult and
     * onRequestPermissionsResult all call into it, so they depend on initView having run first.
     */
    private PhotoPicker photoPicker;
    /**
     * Set again on every upload to the file built from the picked Uri's path.
     */
    private File avatarFile;
    /**
     * Kept so that a menu still showing can be dismissed before a new one replaces it, and so that
     * its own buttons can close it.
     */
    private BottomMenuDialog selectorDialog;
    /**
     * Avatar location read from the login preferences in initView and handed to the image view.
     */
    private String avatarPath;
    /**
     * The edit dialog's button callbacks are built before the dialog exists, so they reach it
     * through this field. It is assigned before show(), so it is set by the time either button is
     * pressed.
     */
    private MDEditDialog nicknameDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * The listener uploads only a Uri whose path is non-empty. The progress dialog started here is
     * stopped by avatarUploadCallback on both failure and response, and a cancelled pick does
     * nothing.
     */
    private void initPhotoPicker() {
        photoPicker = new PhotoPicker(new PhotoPicker.PhotoPickerListener() {
            @Override
            public void onPhotoPicked(Uri uri) {
                if (null != uri && !TextUtils.isEmpty(uri.getPath())) {
                    startProgressDialog(true);
                    uploadAvatarFile(uri);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Any menu still on screen is dismissed, then a new one is built with three entries: take
     * photo (confirm listener), choose from gallery (middle listener) and cancel.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void showAvatarChoiceDialog() {

        if (selectorDialog != null && selectorDialog.isShowing()) {
            selectorDialog.dismiss();
        }
        selectorDialog = new BottomMenuDialog(mContext, getString(R.string.take_photo),
                getString(R.string.choice_from_photo), getString(R.string.cancle));
        selectorDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (selectorDialog != null && selectorDialog.isShowing()) {
                    selectorDialog.dismiss();
                }
                // Runtime permissions exist only from API 23. On older versions this check is
                // skipped and the camera opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int hasPermission = checkSelfPermission(Manifest.permission.CAMERA);
                    // 没有权限，申请权限。
                    if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                        // Without the permission the camera is never opened on this click. The
                        // system request uses code 1, and the explanation dialog's confirm uses
                        // code 101, which onRequestPermissionsResult follows up on.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                            // 申请授权。
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                        } else {
                            new AlertDialog.Builder(mContext)
                                    .setMessage(R.string.need_camera_permission)
                                    .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
                                            // The photo is taken in onRequestPermissionsResult
                                            // once the user has granted the permission.
                                        }
                                    })
                                    .setNegativeButton(getString(R.string.cancle), null)
                                    .create()
                                    .show();
                        }
                        // The exit hook is called before the early return so that each enter call
                        // is paired with an exit.
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                }
                photoPicker.takePhoto(MyInfoDetailActivity.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The gallery entry goes straight to choosePhoto with no permission check here.
        selectorDialog.setMiddleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (selectorDialog != null && selectorDialog.isShowing()) {
                    selectorDialog.dismiss();
                }
                photoPicker.choosePhoto(MyInfoDetailActivity.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        selectorDialog.show();
    }

    /**
     * Stored login type "0" shows the phone and marks email as not bound; any other type does the
     * reverse. So one of the two rows always holds the no_bind string, which onViewClicked
     * compares against.
     */
    @Override
    public void initView() {
        setTitle(R.string.my_info);
        initPhotoPicker();

        avatarPath = SharedPreferencesUtils.getLoginPreferences("avatar");
        imgAvater.loadAvatar(avatarPath, R.drawable.default_avater);
        tvName.setText(SharedPreferencesUtils.getLoginPreferences("nickName"));
        if (SharedPreferencesUtils.getLoginPreferences("type").equals("0")) {
            tvPhone.setText(SharedPreferencesUtils.getLoginPreferences("phone"));
            tvEmail.setText(R.string.no_bind);
        } else {
            tvEmail.setText(SharedPreferencesUtils.getLoginPreferences("email"));
            tvPhone.setText(R.string.no_bind);
        }

        // Both subscribers ignore the Boolean payload and read the preferences again, so the
        // publisher must save the new value before posting.
        mRxManager.on("update_moblie", new Action1<Boolean>() {
            @Override
            public void call(Boolean moblie) {
                tvPhone.setText(SharedPreferencesUtils.getLoginPreferences("phone"));
                tvEmail.setText(R.string.no_bind);
            }
        });
        mRxManager.on("update_email", new Action1<Boolean>() {
            @Override
            public void call(Boolean email) {
                tvEmail.setText(SharedPreferencesUtils.getLoginPreferences("email"));
                tvPhone.setText(R.string.no_bind);
            }
        });
        // Registers the logout button's background with the skin system so it is redrawn with
        // red_item_bg when the skin changes.
        dynamicAddSkinEnableView(findViewById(R.id.btnLogout),"background", R.drawable.red_item_bg);
    }

    /**
     * Only request codes 2, 3 and 4 are forwarded to the photo picker, which turns the result into
     * an onPhotoPicked or onCancel call. Other codes are ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request codes used by the photo picker
        switch (requestCode) {
            case 2:
            case 3:
            case 4:
                photoPicker.handleActivityResult(this, requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check covers an interrupted request that returns an empty grantResults array.
        // Only a granted result for request 101 opens the camera.
        if (requestCode == 101 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            photoPicker.takePhoto(this);
        }
    }

    @OnClick({R.id.btnLogout, R.id.changeAvatarLayout, R.id.phoneLayout, R.id.nicknameLayout,
            R.id.emailLayout, R.id.qrCodeLayout, R.id.authenticationLayout, R.id.optionLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Logout order: finish every tracked activity, clear the stored login data, reset the
            // Bluetooth loggedIn flag, open LoginActivity, then finish this screen.
            case R.id.btnLogout:
                AppManager.getInstance().finishAllActivity();
                SharedPreferencesUtils.clearLoginPreferences();
                BluetoothServer.getInstance().loggedIn = false;
                startActivity(LoginActivity.class);
                finish();
                break;
            case R.id.changeAvatarLayout:
                showAvatarChoiceDialog();
                break;
            case R.id.nicknameLayout:
                MDEditDialog.Builder builder = new MDEditDialog.Builder(this);
                builder.setTitleText(getString(R.string.message));
                builder.setHintText(getString(R.string.edit_nick_name));
                builder.setHintTextColor(R.color.colorTextRedButton);
                builder.setRightButtonText(getString(R.string.confirm));
                builder.setLeftButtonText(getString(R.string.cancle));
                builder.setOnclickListener(new MDEditDialog.OnClickEditDialogListener() {
                    @Override
                    public void clickLeftButton(View v, String inputText) {
                        nicknameDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View v, String inputText) {
                        nicknameDialog.dismiss();
                        startProgressDialog(true);
                        // onError and onFail only close the progress dialog, so the shown name and
                        // stored nickname stay unchanged.
                        JMDHttpClient.modifyNickname(inputText, new ResultCallback<JMDResponse>() {
                            @Override
                            public void onError(Exception ex) {
                                stopProgressDialog();
                            }

                            @Override
                            public void onFail(JMDResponse response) {
                                stopProgressDialog();
                            }

                            @Override
                            public void onSuccess(JMDResponse response) {
                                stopProgressDialog();
                                // Only error code 1401 counts as success. The label, stored
                                // nickname and "update_nickname" event are updated only then; any
                                // other code shows a failure toast.
                                if (response.getError_code() == 1401) {
                                    tvName.setText(inputText);
                                    showShortToast(getString(R.string.modify_success));
                                    RxBus.getInstance().post("update_nickname", true);
                                    SharedPreferencesUtils.saveLoginPreferences("nickName", inputText);
                                } else {
                                    showShortToast(getString(R.string.modify_failed));
                                }
                            }
                        });
                    }
                });
                nicknameDialog = new MDEditDialog(builder);
                nicknameDialog.show();
                break;
            case R.id.phoneLayout:
                // The row text is compared with the same no_bind string resource that initView and
                // the bus subscribers write.
                if (tvPhone.getText().equals(getString(R.string.no_bind))) {
                    showShortToast(getString(R.string.please_bind_email));
                } else {
                    startActivity(ModifyMoblieActivity.class);
                }
                break;
            case R.id.emailLayout:
                if (tvEmail.getText().equals(getString(R.string.no_bind))) {
                    showShortToast(getString(R.string.please_bind_phone));
                } else {
                    startActivity(ModifyEmailActivity.class);
                }
                break;
            case R.id.authenticationLayout:
                startActivity(NameAuthenticationActivity.class);
                break;
            case R.id.qrCodeLayout:
                // The QR content is the stored uuid followed by "#1". For example, uuid "abc"
                // gives "abc#1".
                ZxingDetailActivity.start(this, SharedPreferencesUtils.getLoginPreferences("uuid") + "#1");
                break;
            case R.id.optionLayout:
                break;
        }
    }

    /**
     * Runs on OkHttp's callback thread, not the UI thread, so the image update below is posted
     * with runOnUiThread.
     */
    private okhttp3.Callback avatarUploadCallback = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            stopProgressDialog();
        }

        @Override
        public void onResponse(Call call, Response response) {
            stopProgressDialog();
            String s = null;
            // The body is read as a string, which consumes the stream, so it can be read only once
            // here.
            try {
                // If the body read fails, the response is not parsed.
                s = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // Parsed with fastjson into JMDResponse. Success requires both status 1 and error_code
            // 1410; anything else shows the failure toast.
            JMDResponse jmdResponse = JSON.parseObject(s, JMDResponse.class);
            LogUtils.e("返回数据", s);
            if (jmdResponse.getStatus() == 1 && jmdResponse.getError_code() == 1410) {
                try {
                    // contentData must be a Map holding "originalAvatar". A failed cast or missing
                    // key throws before anything is saved or posted, and the catch below only logs
                    // it.
                    final Map data = (Map) jmdResponse.getContentData();
                    // Saved before "update_avater" is posted so subscribers that read the
                    // preferences get the new path.
                    SharedPreferencesUtils.saveLoginPreferences("avatar", data.get("originalAvatar").toString());
                    RxBus.getInstance().post("update_avater", true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imgAvater.loadAvatar(data.get("originalAvatar").toString(), R.drawable.default_avater);
                            ToastUtils.showShort(getString(R.string.upload_avatar_success));
                        }
                    });
                } catch (Exception e) {
                    LogUtils.e("上传头像回调解析失败", e.toString());
                }
            } else {
                ToastUtils.showShort(getString(R.string.upload_avatar_failed));
            }
        }
    };

    public void uploadAvatarFile(Uri uri) {
        // The File is built from the Uri's path alone, so the Uri must point to a file-system
        // path. The picker listener has already rejected an empty path.
        avatarFile = new File(uri.getPath());
        JMDHttpClient.uploadAvatar(avatarFile, avatarUploadCallback);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and is marked ended after it, so the traced span
        // includes the base class's creation work.
        NBSTraceEngine.startTracing(MyInfoDetailActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key code to the instrumentation, then keeps the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, MyInfoDetailActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each restart, resume and start override brackets the super call with begin and end hooks
        // keyed by this class name.
        NBSAppInstrumentation.activityRestartBeginIns(MyInfoDetailActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MyInfoDetailActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MyInfoDetailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Stop is reported before super.onStop, with no matching end hook.
        NBSApplicationStateMonitor.getInstance().activityStopped(MyInfoDetailActivity.class.getName());
        super.onStop();
    }
}
