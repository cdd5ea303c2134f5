/*
 * Screen where a user types two values and saves them to the server in two chained requests. A
 * save click does nothing unless both fields are non-empty; otherwise it opens a progress dialog
 * and calls inputDate. inputDate sends the first field and tid through inputDateToServer. Only
 * when that request succeeds does it send the first field again through Shipment_conaddD2. Each
 * callback shown closes the dialog and shows a toast on the UI thread.
 */
package com.draratro.jmd.ui.device.activity;

import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.StringUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class DeviedInputActivity extends BaseActivity {
    /**
     * First input. Its text is sent in both requests.
     */
    @BindView(R.id.tvDevide1)
    EditText tvDevide1;
    /**
     * Second input. It is sent only in the first request, as the last string argument.
     */
    @BindView(R.id.tid)
    EditText     tid;
    @BindView(R.id.tv_save)
    TextView     tvSave;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle("设备录入");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_input;
    }


    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        // Both texts are checked with StringUtils.isEmpty. If either is empty, the click returns
        // before any dialog or request.
        if (StringUtils.isEmpty(tvDevide1.getText().toString()) || StringUtils.isEmpty(tid.getText().toString())) {
            return;
        }
        // The dialog opens before the request so every callback below has a dialog to close.
        startProgressDialog("录入中",true);
        inputDate();
    }

    public void inputDate() {
        String companyId="售后录入";
        // The same fixed string fills companyId and three other argument slots. The field texts
        // are read here at send time.
        JMDHttpClient.inputDateToServer(companyId, tvDevide1.getText ().toString(), "售后录入", "售后录入", "售后录入", tid.getText().toString(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("数据返回", s);
                String companyId="售后录入";
                // The second request starts only from the first request's success callback, so a
                // failed first request never reaches it. The field is read again here, so an edit
                // made between the two requests would be sent.
                JMDHttpClient.Shipment_conaddD2(companyId, tvDevide1.getText().toString(), new AbsCallback<JMDResponse>() {
                    @Override
                    public void onSuccess(JMDResponse jmdResponse) {
                        // runOnUiThread moves the dialog and toast work to the main thread,
                        // whatever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Error codes 800 and 804 both count as success. Any other code
                                // shows the server's error_msg as the toast.
                                if (jmdResponse.getError_code() == 800 || jmdResponse.getError_code() == 804) {
                                    stopProgressDialog();
                                    showShortToast("录入成功");
                                } else {
                                    stopProgressDialog();
                                    showShortToast(jmdResponse.getError_msg());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(JMDResponse jmdResponse) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopProgressDialog();
                                showShortToast("上传数据失败，请重试");
                            }
                        });
                    }

                    @Override
                    public void onError(Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopProgressDialog();
                                showShortToast("上传数据失败，请重试");
                            }
                        });
                    }
                });

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base onError runs first, then the dialog is closed and the retry message is
                // shown on the UI thread.
                super.onError(call, response, e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopProgressDialog();
                        showShortToast("上传数据失败，请重试");
                    }
                });
            }
        });
    }
}
