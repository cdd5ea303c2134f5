/*
 * Activity that lists the user's bound devices in three groups (device3, device2 and mini) and
 * shows the integral and cal values. getInfo fetches all of these from getPerson and runs on every
 * onResume. Each group's button reads its own label to decide what to do: the un_bind_device label
 * opens a confirm dialog that calls the matching unbind method, and any other label opens
 * InputDeviceDialog, whose confirm calls the matching bind method. The bind and unbind callbacks
 * reuse the shared sweetAlertDialog and dialog fields to report results, then call getInfo to
 * redraw. The device3 list dialog sends its chosen id back through the "unbind_device3" event,
 * which initView subscribes to.
 */
package com.draratro.jmd.ui.three;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonwidget.SweetAlert.SweetAlertDialog;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.Device3;
import com.draratro.jmd.bean.MyInfoEntity;
import com.draratro.jmd.ui.integral.GiveIntegralActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class DeviceInfoActivity extends BaseActivity {
    private Button giveIntegral;
    private Button bind_device3_list;
    private Button giveCal;
    private LinearLayout llIntegral;
    /**
     * Replaced with the server's list on each successful refresh; until then it is empty, so the
     * list dialog opened before the first refresh shows no rows.
     */
    private List<Device3> device3s = new ArrayList<>();
    private TextView tvIntegral;
    private LinearLayout llJisuan;
    private TextView tvJisuan;
    private LinearLayout llDevice2;
    private TextView tvDevice2;
    private Button bindDevice2;
    private LinearLayout llDeviceMini;
    private TextView tvMini;
    private Button bindMini;
    private LinearLayout llDevice3;
    private TextView tvDevice3;
    private Button bindDevice3;
    /**
     * Id of the first device in each group, written by getInfo and passed to the unbind calls;
     * stays null until a refresh returns a non-empty group.
     */
    private String devid3;
    private String devid2;
    private String devidmini;
    /**
     * Display copies of the last fetched values; cal is stored as text after string conversion in
     * getInfo.
     */
    private String cal;
    private String integral;
    /**
     * Most recent input dialog; the bind success branches dismiss it, so it must be assigned
     * before any bind call completes.
     */
    InputDeviceDialog dialog;

    @Override
    public void initView() {
        setTitle(R.string.my_device);
        // DeviceListDialog posts the selected devid on RxBus under this exact tag, so both tag
        // strings must stay identical for row unbinding to reach unbindDevice3.
        mRxManager.on("unbind_device3", new Action1<String>() {
            @Override
            public void call(String s) {
                unbindDevice3(s);
            }
        });
        giveIntegral = findViewById(R.id.giveIntegral);
        bind_device3_list = findViewById(R.id.bind_device3_list);
        giveCal = findViewById(R.id.giveCal);
        llIntegral = findViewById(R.id.ll_integral);
        tvIntegral = findViewById(R.id.tv_integral);
        llJisuan = findViewById(R.id.ll_jisuan);
        tvJisuan = findViewById(R.id.tv_jisuan);
        llDevice2 = findViewById(R.id.ll_device2);
        tvDevice2 = findViewById(R.id.tv_device2);
        bindDevice2 = findViewById(R.id.bind_device2);
        llDeviceMini = findViewById(R.id.ll_device_mini);
        tvMini = findViewById(R.id.tv_mini);
        bindMini = findViewById(R.id.bind_mini);
        llDevice3 = findViewById(R.id.ll_device3);
        tvDevice3 = findViewById(R.id.tv_device3);
        bindDevice3 = findViewById(R.id.bind_device3);
        bind_device3_list.setOnClickListener(v -> {
            DeviceListDialog customerDialog = new DeviceListDialog();
            // The dialog receives a reference to the current device3s, not a snapshot, so it
            // reflects whatever the last refresh stored.
            customerDialog.list = device3s;
            customerDialog.show(getSupportFragmentManager(), "deviceListDialog");
        });
        // The label acts as the bind state. getInfo sets this button to bind_device_new in both of
        // its branches, so after a refresh it opens the input dialog, and device3 unbinding is
        // reached through the list dialog instead.
        bindDevice3.setOnClickListener(v -> {
            if (bindDevice3.getText().toString().equals(getString(R.string.un_bind_device))) {
                // Kept in the sweetAlertDialog field so that the unbind callback can turn this
                // same dialog into a success or error message.
                sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                sweetAlertDialog.setTitleText(getString(R.string.trytrytr));
                sweetAlertDialog.setConfirmClickListener(sweetAlertDialog1 -> {
                    sweetAlertDialog1.dismiss();
                    unbindDevice3(devid3);
                });
                sweetAlertDialog.show();
            } else {
                // A fresh input dialog is created on each tap and stored in dialog so that the
                // bind success branch can dismiss it.
                dialog = new InputDeviceDialog();
                dialog.setListener(devid -> bindDevice3(devid));
                dialog.show(getSupportFragmentManager(), "getSupportFragmentManager");
            }
        });
        bindMini.setOnClickListener(v -> {
            // Same label test as device3, but getInfo does set un_bind_device here when a mini
            // device exists, so both branches are reachable.
            if (bindMini.getText().toString().equals(getString(R.string.un_bind_device))) {
                sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                sweetAlertDialog.setTitleText(getString(R.string.trytrytr));
                sweetAlertDialog.setConfirmClickListener(sweetAlertDialog1 -> {
                    sweetAlertDialog1.dismiss();
                    unBindMini(devidmini);
                });
                sweetAlertDialog.show();
            } else {
                dialog = new InputDeviceDialog();
                dialog.setListener(devid -> bindMini(devid));
                dialog.show(getSupportFragmentManager(), "getSupportFragmentManager");
            }
        });
        bindDevice2.setOnClickListener(v -> {
            // Labels come from getInfo: un_bind_device when the device2 group is non-empty,
            // otherwise bind_device_new.
            if (bindDevice2.getText().toString().equals(getString(R.string.un_bind_device))) {
                sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                sweetAlertDialog.setTitleText(getString(R.string.trytrytr));
                sweetAlertDialog.setConfirmClickListener(sweetAlertDialog1 -> {
                    sweetAlertDialog1.dismiss();
                    unBindDevice2(devid2);
                });
                sweetAlertDialog.show();
            } else {
                dialog = new InputDeviceDialog();
                dialog.setListener(devid -> bindDevice2(devid));
                dialog.show(getSupportFragmentManager(), "getSupportFragmentManager");
            }
        });
        giveIntegral.setOnClickListener(v -> {
            // Opens GiveIntegralActivity with no extra; the cal button below opens the same
            // activity with extra "type" set to 2.
            startActivity(GiveIntegralActivity.class);
        });
        giveCal.setOnClickListener(v -> {
            Intent intent = new Intent(this, GiveIntegralActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        });
    }

    /**
     * Only the success path updates the UI. Code 501 turns the confirm dialog into a success
     * message and refreshes, code 502 shows device_no_exist, and any other code shows dasdsafgggg.
     * Fail and error only stop the progress indicator.
     */
    private void unBindDevice2(String devid) {
        startProgressDialog(true);
        JMDHttpClient.unBindDevice2(devid, new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse response) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse response) {
                if (response.getError_code() == 501) {
                    sweetAlertDialog.setTitleText(getString(R.string.un_bind_device));
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    // The progress indicator started above is stopped by getInfo's own callback on
                    // success.
                    getInfo();
                } else if (response.getError_code() == 502) {
                    sweetAlertDialog.setTitleText(getString(R.string.device_no_exist));
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                } else {
                    sweetAlertDialog.setTitleText(getString(R.string.dasdsafgggg));
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }
            }

            @Override
            public void onError(Exception ex) {
                stopProgressDialog();
            }
        });
    }

    /**
     * Mirrors unBindDevice2. On 501 it also dismisses the input dialog before refreshing, and
     * titles the shared alert with seertyy. Non-501 codes leave the input dialog open so the id
     * can be corrected.
     */
    private void bindDevice2(String devid) {
        startProgressDialog(true);
        JMDHttpClient.bindDevice2(devid, new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse response) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse response) {
                if (response.getError_code() == 501) {
                    sweetAlertDialog.setTitleText(getString(R.string.seertyy));
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    dialog.dismiss();
                    getInfo();
                } else if (response.getError_code() == 502) {
                    sweetAlertDialog.setTitleText(getString(R.string.device_no_exist));
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                } else {
                    sweetAlertDialog.setTitleText(getString(R.string.aretretreter));
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }
            }

            @Override
            public void onError(Exception ex) {
                stopProgressDialog();
            }
        });
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        getInfo();
    }

    /**
     * Same result mapping as bindDevice2, but calls bindMiniBaby. Here the refresh is started
     * before the input dialog is dismissed.
     */
    public void bindMini(String minidev) {
        startProgressDialog(true);
        JMDHttpClient.bindMiniBaby(minidev, new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse response) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse response) {
                if (response.getError_code() == 501) {
                    sweetAlertDialog.setTitleText(getString(R.string.seertyy));
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    getInfo();
                    dialog.dismiss();
                } else if (response.getError_code() == 502) {
                    sweetAlertDialog.setTitleText(getString(R.string.device_no_exist));
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                } else {
                    sweetAlertDialog.setTitleText(getString(R.string.aretretreter));
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }
            }

            @Override
            public void onError(Exception ex) {
                stopProgressDialog();
            }
        });
    }

    /**
     * Unbinds via unBindMiniBaby. Code 501 shows unbind_success and refreshes, 502 shows
     * device_no_exist, and anything else shows dasdsafgggg.
     */
    public void unBindMini(String minidev) {
        startProgressDialog(true);
        JMDHttpClient.unBindMiniBaby(minidev, new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse response) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse response) {
                if (response.getError_code() == 501) {
                    sweetAlertDialog.setTitleText(getString(R.string.unbind_success));
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    getInfo();
                } else if (response.getError_code() == 502) {
                    sweetAlertDialog.setTitleText(getString(R.string.device_no_exist));
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                } else {
                    sweetAlertDialog.setTitleText(getString(R.string.dasdsafgggg));
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }
            }

            @Override
            public void onError(Exception ex) {
                stopProgressDialog();
            }
        });
    }

    /**
     * Called from the confirm dialog and from the RxBus subscription. Uses a different code set
     * from the other groups: 9107 toasts device_no_exist, 9125 turns the alert into unbind_success
     * and refreshes, and 9126 toasts asghgdfhd. Any other code is appended to the error_code text,
     * so code 4000 gives that text followed by "4000".
     */
    private void unbindDevice3(String devid) {
        startProgressDialog(true);
        // The second argument is the literal single-space string.
        JMDHttpClient.unBindDevceByUuid(devid, " ", new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse response) {
                stopProgressDialog();
                // Unlike the other groups, a failed response closes the whole activity.
                finish();
            }

            @Override
            public void onSuccess(JMDResponse response) {
                if (response.getError_code() == 9107) {
                    stopProgressDialog();
                    showShortToast(getString(R.string.device_no_exist));
                } else if (response.getError_code() == 9125) {
                    // This branch relies on sweetAlertDialog already existing; when the call came
                    // from the list dialog, that is whatever alert the activity last created.
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    sweetAlertDialog.setTitleText(getString(R.string.unbind_success));
                    getInfo();
                } else if (response.getError_code() == 9126) {
                    stopProgressDialog();
                    showShortToast(getString(R.string.asghgdfhd));
                } else {
                    stopProgressDialog();
                    showShortToast(getString(R.string.error_code) + response.getError_code());
                }
            }

            @Override
            public void onError(Exception ex) {
                // A transport error toasts the network message but leaves the activity open, in
                // contrast to onFail above.
                showShortToast(getString(R.string.Network_exception_check_after_network_retry));
                stopProgressDialog();
            }
        });
    }

    /**
     * Code 9107 toasts device_no_exist and 1211 toasts sadsadfg. Code 8505 is the success case: it
     * toasts seertyy, closes the input dialog, retitles the shared alert with tryytrytr and
     * refreshes. Any other code toasts error_code plus the number. As with unbinding, onFail
     * finishes the activity.
     */
    private void bindDevice3(String devid) {
        startProgressDialog(true);
        JMDHttpClient.bindThreeDevice(devid, " ", new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse response) {
                stopProgressDialog();
                finish();
            }

            @Override
            public void onSuccess(JMDResponse response) {
                if (response.getError_code() == 9107) {
                    stopProgressDialog();
                    showShortToast(getString(R.string.device_no_exist));
                } else if (response.getError_code() == 1211) {
                    stopProgressDialog();
                    showShortToast(getString(R.string.sadsadfg));
                } else if (response.getError_code() == 8505) {
                    showShortToast(getString(R.string.seertyy));
                    dialog.dismiss();
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    sweetAlertDialog.setTitleText(getString(R.string.tryytrytr));
                    getInfo();
                } else {
                    stopProgressDialog();
                    showShortToast(getString(R.string.error_code) + response.getError_code());
                }
            }

            @Override
            public void onError(Exception ex) {
                showShortToast(getString(R.string.Network_exception_check_after_network_retry));
                stopProgressDialog();
            }
        });
    }

    /**
     * Fetches the profile and redraws all three groups plus the integral and cal values. Only code
     * 501 changes the UI; any other code or an error only stops progress, leaving the previous
     * values on screen.
     */
    private void getInfo() {
        startProgressDialog(true);
        JMDHttpClient.getPerson(new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                stopProgressDialog();
                if (response.getError_code() == 501) {
                    // The content payload is serialized to a string and parsed by fastjson into
                    // MyInfoEntity.
                    MyInfoEntity myInfoEntity = JSON.parseObject(response.getContentData().toString(), MyInfoEntity.class);
                    // Only the first device of each group is shown and remembered. For device3,
                    // the full list is also kept so the list dialog can offer every entry.
                    if (myInfoEntity.getDevice3().size() != 0) {
                        device3s = myInfoEntity.getDevice3();
                        devid3 = myInfoEntity.getDevice3().get(0).getDevid();
                        tvDevice3.setText(devid3);
                        tvDevice3.setVisibility(View.VISIBLE);
                        bind_device3_list.setVisibility(View.VISIBLE);
                        bindDevice3.setText(R.string.bind_device_new);
                    } else {
                        bindDevice3.setText(R.string.bind_device_new);
                        bind_device3_list.setVisibility(View.GONE);
                        tvDevice3.setVisibility(View.GONE);
                    }
                    // Example: a device2 list of [A, B] stores A's id in devid2 and sets the label
                    // to un_bind_device, so the next tap asks to unbind A.
                    if (myInfoEntity.getDevice2().size() != 0) {
                        devid2 = myInfoEntity.getDevice2().get(0).getDevid();
                        tvDevice2.setText(devid2);
                        tvDevice2.setVisibility(View.VISIBLE);
                        bindDevice2.setText(R.string.un_bind_device);
                    } else {
                        bindDevice2.setText(R.string.bind_device_new);
                        tvDevice2.setVisibility(View.GONE);
                    }
                    if (myInfoEntity.getMinibaby().size() != 0) {
                        devidmini = myInfoEntity.getMinibaby().get(0).getDevid();
                        tvMini.setText(devidmini);
                        tvMini.setVisibility(View.VISIBLE);
                        bindMini.setText(R.string.un_bind_device);
                    } else {
                        bindMini.setText(R.string.bind_device_new);
                        tvMini.setVisibility(View.GONE);
                    }
                    integral = myInfoEntity.getIntegral();
                    // Appending an empty string converts getCal's result to text for the TextView.
                    cal = myInfoEntity.getCal() + "";
                    tvIntegral.setText(integral);
                    tvJisuan.setText(cal);
                }
            }

            @Override
            public void onFail(JMDResponse response) {
                stopProgressDialog();
            }

            @Override
            public void onError(Exception ex) {
                stopProgressDialog();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_info;
    }
}
