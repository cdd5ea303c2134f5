/*
 * Shows the logged-in user's bound OBD devices in a pull-to-refresh list fetched from the server,
 * and lets each row toggle its status or launch that device through ObdPlusUtil. initView sets up
 * the adapter, the refresh and RxManager listeners, and the last-used device header from the
 * "blue_device" preferences. It also sends a framed request to a connected OBD device. The "obd"
 * reply stores a reading in obdV, which rows show when their Bluetooth name matches the connected
 * device. loadData fetches the list after a delay, and setListData either replaces or appends rows
 * depending on the adapter's refresh flag.
 */
package com.draratro.jmd.ui.obd;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.animator.ScaleAnimatorProvider;
import com.aspsine.irecyclerview.baseadapter.BaseReclyerViewAdapter;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.app.AppApplication;
import com.draratro.jmd.bean.ObdEntity;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;

import java.util.Arrays;
import java.util.List;

public class ObdBindListActivity extends BaseActivity {
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.tv_bluename)
    TextView tvBluename;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.bt_add)
    Button bt_add;

    /**
     * Holds the bound-device rows. Its page bean's refresh flag decides in setListData whether a
     * result replaces the list or is appended to it.
     */
    private ObdBindAdapter mAdapter;

    @Override
    public void initView() {
        setTitle(R.string.obd_bind_list);
        mAdapter = new ObdBindAdapter(mContext);
        mAdapter.openLoadAnimation(new ScaleAnimatorProvider());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        irc.setLayoutManager(manager);
        irc.setAdapter(mAdapter);

        irc.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the next result as a refresh, so setListData calls reset instead of addAll
                // and the rows are replaced rather than duplicated.
                mAdapter.getPageBean().setRefresh(true);
                loadData();
            }
        });
        // Initial load. The same loadData runs again whenever a "bind_obd" event is posted, so a
        // device bound on another screen appears without a manual refresh.
        loadData();
        mRxManager.on("bind_obd", s -> {
            loadData();
        });

        // The last-used device's GD32 id, MAC, name and OBD id come from the private "blue_device"
        // preferences. Each defaults to an empty string when unset, so the equals check and the
        // string concatenation below never see null.
        SharedPreferences preferences = AppApplication.getAppContext().getSharedPreferences(
                "blue_device", Context.MODE_PRIVATE);
         gd32 = preferences.getString("obd_GD32", "");
         mac = preferences.getString("obd_device_address", "");
         name = preferences.getString("obd_device_name", "");
          obdId=preferences.getString("obd_id","");
        tvBluename.setText(getString(R.string.last_use)+name);
        // An empty stored GD32 id means there is no last-used device to launch, so the header row
        // is hidden.
        if(gd32.equals(""))
        {
            header.setVisibility(View.GONE);
        }
        header.setOnClickListener(
                view -> new ObdPlusUtil().launchapp(mContext,mac,name,gd32,obdId)
        );
        // connectDevDetail is read here without a null check, so it must already be set when
        // initView runs. The request is written only when the connected device's name contains
        // "OBD", and its reply comes back through the "obd" event handled below.
        if(BluetoothServer.getInstance().connectDevDetail.getName().contains("OBD")) {
            BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(new byte[]{0x00, 0x00, 0x00, 0x00, 0x40, 0x07, (byte) 0x00}));
        }
        dynamicAddSkinEnableView(bt_add, "background", R.color.colorPrimary);
        mRxManager.on("obd",(byte[] bytes)->{
            // A reply shorter than 16 bytes cannot hold the status bytes at indexes 14 and 15, so
            // it is logged and dropped.
            if (bytes.length < 16) {
                LogUtils.e("错误", "返回字节不足14位");
                return;
            }
            // Status is bytes 14 (high) and 15 (low) combined, and zero means success. For
            // example, 0x00 and 0x00 give 0.
            long code = (bytes[14] << 8) + (bytes[15]);
            if (code == 0) {
                if (bytes[11] == 64 && bytes[12] == 07 && bytes.length >= 18) {
                    // The value at indexes 16 and 17 is scaled by 1/100. For example, 0x04 and
                    // 0xB0 give (4<<8)+176 = 1200, so obdV = 12.0.
                    obdV = (double) ((bytes[16] << 8) + ((bytes[17] & 0xff))) / 100.0;

                }
            } else {
                // Any nonzero status is shown in the shared alert dialog as the hex of bytes 14
                // and 15, and the dialog is switched to alert type 1.
                String errorCodeData = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(bytes, 14, 16));
                sweetAlertDialog.setTitleText(getString(R.string.do_error_code)+ errorCodeData).changeAlertType(1);
            }
        });
    }
    /**
     * Latest reading from the "obd" reply. It stays 0 until a reply arrives, and rows read it only
     * at the moment they are bound.
     */
    private double obdV=0;
    private String gd32,mac,name,obdId;
    /**
     * Shows the loading tip, then posts the bind-list request for the stored login uuid after 500
     * ms. Every callback stops the refresh spinner. An error_code of 501 counts as success, and
     * its content is parsed as a JSON array of ObdEntity. A null or empty list, or any other code,
     * shows the no-bound-device tip, while failure and exception both show the error state.
     */
    private void loadData() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        new Handler().postDelayed(() ->
                JMDHttpClient.getObdBindList(SharedPreferencesUtils.getLoginPreferences("uuid"), new AbsCallback<JMDResponse>() {
                    @Override
                    public void onFail(JMDResponse errMsg) {
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                        irc.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(JMDResponse response) {
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                        irc.setRefreshing(false);
                        if (response.getError_code() == 501) {
                            String data = response.getContentData().toString();
                            List<ObdEntity> list = JSON.parseArray(data, ObdEntity.class);
                            if (list != null && list.size() > 0) {
                                setListData(list);
                                loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                            } else {
                                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                                loadedTip.setTips(getString(R.string.you_no_bind_obd));
                            }
                        } else {
                            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                            loadedTip.setTips(getString(R.string.you_no_bind_obd));
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        irc.setRefreshing(false);
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    }
                }), 500);
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_obd_bind_list;
    }


    /**
     * Applies a loaded list: a refresh resets the adapter data, otherwise the rows are appended.
     * The load-more footer is hidden on both paths. The tip then follows the adapter's total size,
     * so appending nothing to a non-empty list still shows finished.
     */
    public void setListData(List<ObdEntity> response) {

        if (mAdapter.getPageBean().isRefresh()) {
            mAdapter.reset(response);
            irc.setRefreshing(false);
        } else {
            mAdapter.addAll(response);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        }
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        if (mAdapter.getData().size() > 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        } else {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        }
    }

    /**
     * Creates one ObdBindViewHolder per row from item_obd_bind and hands it the entity at the
     * bound position.
     */
    class ObdBindAdapter extends BaseReclyerViewAdapter {

        public ObdBindAdapter(Context context) {

            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ObdBindViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_obd_bind, null), mContext);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            super.onBindViewHolder(holder, position);
            if (holder instanceof ObdBindViewHolder) {
                ((ObdBindViewHolder) holder).setData(get(position), position);
            }
        }
    }

    /**
     * Looks up the row's views once in the constructor. setData then fills them for one ObdEntity
     * and attaches the status-toggle and launch click handlers.
     */
    class ObdBindViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView tv_bluename,tv_bind_status,changStatus;
        TextView tv_obd,tv_status;
        Context mContext;
        public ObdBindViewHolder(View itemView, Context mContext) {
            super(itemView);
            this.mContext=mContext;
            this.root = itemView;
            initObdBindViewHolder();
        }

        private void initObdBindViewHolder() {
            tv_bind_status = (TextView) root.findViewById(R.id.tv_bind_status);
            tv_obd = (TextView) root.findViewById(R.id.tv_obd);
            tv_bluename = (TextView) root.findViewById(R.id.tv_bluename);
            tv_status=(TextView) root.findViewById(R.id.tv_status);
            changStatus=root.findViewById(R.id.changStatus);
        }

        /**
         * Status 1 shows the green in-use label with a button offering to disable. Any other
         * status shows the red disabled label with a button offering to enable.
         */
        public void setData(Object data, int position) {

            ObdEntity entity = (ObdEntity) data;
            if(entity.getStatus()==1)
            {
                tv_bind_status.setText("正常使用");
                changStatus.setText("禁用");
                tv_bind_status.setTextColor(mContext.getResources().getColor(R.color.text_green));

            }else {
                tv_bind_status.setText("已禁用");
                changStatus.setText("启用");
                tv_bind_status.setTextColor(mContext.getResources().getColor(R.color.red));
            }
            // A click sends the opposite status to the server (1 becomes 2, anything else becomes
            // 1) while a progress dialog is shown. On a 501 reply the entity and both labels are
            // flipped locally without reloading the list. Any other code puts that error code into
            // the shared alert dialog as type 1.
            changStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startProgressDialog(true);
                    int status=entity.getStatus()==1?2:1;
                    JMDHttpClient.changeObdStatus(entity.getObdId(), status, new AbsCallback<JMDResponse>() {
                        @Override
                        public void onFail(JMDResponse errMsg) {
                            stopProgressDialog();
                        }

                        @Override
                        public void onSuccess(JMDResponse response) {
                            if(response.getError_code()==501)
                            {
                                stopProgressDialog();
                                showShortToast("操作成功");
                                if(entity.getStatus()==1)
                                {
                                    entity.setStatus(2);
                                    changStatus.setText("启用");
                                    tv_bind_status.setText("已禁用");
                                    tv_bind_status.setTextColor(mContext.getResources().getColor(R.color.red));

                                }else {
                                    entity.setStatus(1);
                                    changStatus.setText("禁用");
                                    tv_bind_status.setText("正常使用");
                                    tv_bind_status.setTextColor(mContext.getResources().getColor(R.color.text_green));
                                }
                            }else
                            {
                                sweetAlertDialog.changeAlertType(1);
                                sweetAlertDialog.setContentText("操作失败，错误代码"+response.getError_code());
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            stopProgressDialog();
                        }
                    });
                }
            });
            tv_obd.setText(entity.getObdId());
            tv_bluename.setText(entity.getBlueName()+getString(R.string.click_to_use));
            // The voltage appears only while the Bluetooth server is running, and only on the row
            // whose Bluetooth name equals the connected device's name. It uses obdV as it stood
            // when this row was bound.
            if(BluetoothServer.getInstance().isRunning) {
                if (BluetoothServer.getInstance().connectDevDetail.getName().equals(entity.getBlueName())) {
                    tv_status.setVisibility(View.VISIBLE);
                    tv_status.setText(getString(R.string.obd_v)+obdV+"V");
                }
            }
            // Tapping a row launches with that entity's own MAC, name, GD32 id and OBD id, not the
            // last-used values from preferences.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    new ObdPlusUtil().launchapp(mContext,entity.getMac(),entity.getBlueName() , entity.getGd32Id(), entity.getObdId());


                }


            });

        }


    }

    @OnClick(R.id.bt_add)
    public void onViewClicked() {

        // Opens ObdBindActivity to bind a new device.
        startActivity(ObdBindActivity.class);
    }
}
