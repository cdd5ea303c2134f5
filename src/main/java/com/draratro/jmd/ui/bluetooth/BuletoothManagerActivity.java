/*
 * Lets the user scan for nearby Bluetooth devices and connect to one through the shared
 * BluetoothServer singleton. It also shows the current Bluetooth or OTG connection, with a remark
 * the user can edit and that is stored through GreenDao. initView wires the widgets and calls
 * appCallbackMethod to register the RxManager listeners. Scan results arrive as ACTION_FOUND
 * events, go through deviceFound's name filter and fill deviceDetails, which backs the list
 * adapter. A tapped device is connected on a worker thread that saves it to the "blue_device"
 * preferences, and the "blue_connect", "blue_disconnect" and "OTG_CONNECT_STATUS" events switch
 * the layout. The location permission and GPS checks run once the adapter is on, and again after
 * returning from the location settings.
 */
package com.draratro.jmd.ui.bluetooth;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.draratro.common.base.BaseActivity;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.baserx.RxManager;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonutils.ToastUtils;
import com.draratro.common.commonwidget.LoadingDialog;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.common.skinloader.load.SkinManager;
import com.draratro.jmd.R;
import com.draratro.jmd.adapter.BlueListAdapter;
import com.draratro.jmd.app.AppApplication;
import com.draratro.jmd.bean.BluetoothDeviceDetail;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.dao.BluetoothDeviceDetailDao;
import com.draratro.jmd.dao.GreenDaoManager;
import com.draratro.jmd.otg.OtgServer;
import com.draratro.jmd.ui.device.DraraTroActivity;
import com.draratro.jmd.ui.obd.ObdActivity;
import com.wevey.selector.dialog.MDEditDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import rx.functions.Action1;

public class BuletoothManagerActivity extends BaseActivity {

    private ImageButton btn_start;
    Button disconnect;
    private MDEditDialog.Builder builder;
    private MDEditDialog mMDEditDialog;
    TextView tv_connected_bluetooth;

    public RxManager mRxManager;
    private LoadingTip loadTip;
    private ListView lv_devices;
    private BlueListAdapter adapter;

    /**
     * Devices shown in the list, in the order they were found; it is handed to the adapter in
     * initView. Nothing here ever removes an entry, so the list keeps its devices across rescans
     * for as long as the activity lives.
     */
    private List<BluetoothDeviceDetail> deviceDetails = new ArrayList<BluetoothDeviceDetail>();

    RelativeLayout ll_scan_layout = null;
    RelativeLayout rl_conneted = null;
    /**
     * Name substrings that deviceFound tests, case-sensitively, to decide which devices are
     * listed; FILTER_OBD also picks ObdActivity after a connect.
     */
    public static final String FILTER = "DraraTro";
    public static final String FILTER_MINI = "e-baby";
    public static final String FILTER_OBD = "OBD";
    /**
     * Taken from the "filter" extra in initView, with 0 when the extra is absent.
     */
    private int filter;
    /**
     * The addresses of all listed devices joined with no separator; deviceFound tests it with
     * contains to skip devices already listed.
     */
    private String addressStr;
    Thread connectthread;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.rl_edit)
    RelativeLayout rlEdit;

    /**
     * Starts the system prompt to turn Bluetooth on without asking for a result, so the outcome is
     * seen only through the ACTION_STATE_CHANGED listener.
     */
    private void openBluetooth() {
        Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        enabler.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(enabler);
    }
    /**
     * filterFlag 0 lists every known device family and routes to a device screen after connecting.
     * 1 lists only DraraTro, 2 only OBD, and 3 only e-baby/MiniBaby. Any other value lists
     * DraraTro or e-baby.
     */
    public static void Action(Context context, int filterFlag){
        Intent intent = new Intent(context, BuletoothManagerActivity.class);
        // Read back in initView with default 0, so a launch that omits the extra gets the list of
        // all families.
        intent.putExtra("filter", filterFlag);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buletooth_manager;
    }


    @Override
    public void initPresenter() {

    }
    /**
     * Only the GPS provider counts, so with network location alone this returns false and
     * onPermissionGranted shows the GPS dialog.
     */
    private  Boolean checkGPSIsOpen() {
        LocationManager locationManager =  (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager .isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

    @Override
    public void initView() {
        setTitle(R.string.Bluetooth_status);
        filter=getIntent().getIntExtra("filter",0);
        tv_connected_bluetooth = (TextView) findViewById(R.id.tv_connected_bluetooth);
        mRxManager = new RxManager();
        // With no Bluetooth link running, the saved device is blanked: empty address and name, and
        // rssi 0. The USE_LAST_* keys written after a connect are not touched.
        if(!BluetoothServer.getInstance().isRunning){
            SharedPreferences share = this.mContext.getSharedPreferences("blue_device", this.mContext.MODE_PRIVATE);
            SharedPreferences.Editor shareEdit = share.edit();
            shareEdit.putString("blue_device_address", "");
            shareEdit.putString("blue_device_name", "");
            shareEdit.putInt("blue_device_rssr", 0);
            shareEdit.apply();
        }
        // If the adapter is not yet on when checkPermissions runs below, it only shows a toast and
        // returns; the location permission is then requested when the adapter turns on.
        openBluetooth();
        // Registers the event listeners; they stay active until onDestroy clears mRxManager.
        appCallbackMethod();

        rlEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog edits the connected device's remark. On confirm the text and the
                // login "uuid" are set on BluetoothServer's connectDevDetail, shown in tvRemark
                // and written with insertOrReplace, which overwrites a row with the same key
                // instead of adding a second one.
                builder = new MDEditDialog.Builder(BuletoothManagerActivity.this)
                        .setTitleText(getString(R.string.tip))
                        .setHintText(getString(R.string.please_input))
                        .setHintTextColor(R.color.text_gray)
                        .setRightButtonText(getString(R.string.confirm))
                        .setLeftButtonText(getString(R.string.cancel))
                        .setOnclickListener(new MDEditDialog.OnClickEditDialogListener() {

                            @Override
                            public void clickLeftButton(View v, String text) {
                                mMDEditDialog.dismiss();
                            }

                            @Override
                            public void clickRightButton(View v, String text) {
                                mMDEditDialog.dismiss();
                                // 保存备注到数据库
                                ToastUtils.showShort(R.string.save_success);
                                BluetoothServer.getInstance().connectDevDetail.setUserId( SharedPreferencesUtils.getLoginPreferences("uuid"));
                                BluetoothServer.getInstance().connectDevDetail.setTv_remark(text);
                                tvRemark.setText(text);
                                GreenDaoManager.getInstance(BuletoothManagerActivity.this).getDaoSession().getBluetoothDeviceDetailDao().insertOrReplace(BluetoothServer.getInstance().connectDevDetail);
                            }

                        });
                mMDEditDialog = new MDEditDialog(builder);
                mMDEditDialog.show();
            }
        });
        checkPermissions();

        // 扫描按钮
        btn_start = (ImageButton) findViewById(R.id.scan_button);
        // Restarts discovery: stopSearch runs first, so a search already in progress is replaced
        // by a new one. The loading tip is set to finish after a fixed 3000 ms, or earlier by
        // deviceFound when it adds a matching device.
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTip.setLoadingTip(LoadingTip.LoadStatus.loading);
                BluetoothServer.getInstance().stopSearch();
                BluetoothServer.getInstance().scan();
                adapter.notifyDataSetChanged();
                // The Handler is created in onClick on the UI thread, so the delayed runnable also
                // runs on the main looper and may touch loadTip.
                final Handler handler = new Handler();
                Runnable runnable = new Runnable(){
                    @Override
                    public void run () {
                        loadTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                    }
                };
                handler.postDelayed(runnable, 3000);
            }
        });

        disconnect = (Button) findViewById(R.id.bt_broken_bluetooth);
        disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a USB OTG link is active, Bluetooth disconnect is refused and the user is
                // asked to unplug instead.
                if(OtgServer.getInstance().isRunning){
                    ToastUtils.showShort(getString(R.string.disconnect_please_putout_usb));
                    return;
                }
                // The loading dialog shown here is dismissed by the "blue_disconnect" listener,
                // which also restores the scan layout. The saved device is cleared with commit,
                // synchronously, before disConnect is called.
                LoadingDialog.getInstance().showDialogForLoading(BuletoothManagerActivity.this);
                SharedPreferences share = mContext.getSharedPreferences("blue_device", mContext.MODE_PRIVATE);
                SharedPreferences.Editor shareEdit = share.edit();
                shareEdit.putString("blue_device_address", "");
                shareEdit.putString("blue_device_name", "");
                shareEdit.putInt("blue_device_rssr", 0);
                shareEdit.commit();
                BluetoothServer.getInstance().disConnect();
            }
        });
        disconnect.setBackground(SkinManager.getInstance().getDrawable(R.drawable.shape_circle));
        //搜素出来的设备
        lv_devices = (ListView) findViewById(R.id.list_device);
        adapter = new BlueListAdapter(BuletoothManagerActivity.this, getLayoutInflater(), deviceDetails);
        lv_devices.setAdapter(adapter);

        loadTip = (LoadingTip) findViewById(R.id.loading);
        ll_scan_layout = (RelativeLayout) findViewById(R.id.ll_scan_bluetooth);
        rl_conneted = (RelativeLayout) findViewById(R.id.rl_conneted);

        // The tip starts as loading, then one of three layouts is chosen: the scan layout when
        // neither link runs; an OTG notice with remark editing and disconnect hidden; or the
        // connected Bluetooth device's name and its stored remark.
        loadTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        if (BluetoothServer.getInstance().isRunning==false&& OtgServer.getInstance().isRunning==false) {
            //没有连接
            scanUI();
        } else {
            if(OtgServer.getInstance().isRunning){
                disconnectUI();
                rlEdit.setVisibility(View.INVISIBLE);
                disconnect.setVisibility(View.GONE);
                tv_connected_bluetooth.setText(R.string.has_connect_otg_dis_please_puton_usb);
            }else{
                disconnectUI();
                // If connectDevDetail cannot give a name, the connection is treated as expired: it
                // is dropped and the screen is closed. finish does not end this method, so the
                // remark lookup below still runs.
                try{
                    tv_connected_bluetooth.setText(BluetoothServer.getInstance().connectDevDetail.getName());
                }catch (Exception e){
                    ToastUtils.showShort(getString(R.string.Bluetooth_connection_information_expired_please_disconnect_the_reconnect));
                    BluetoothServer.getInstance().disConnect();
                    finish();
                }
                // The remark is found by the address of BluetoothServer.device, or by an empty
                // string when there is no device; unique expects at most one matching row. A
                // missing row or an empty remark shows the no_something text.
                QueryBuilder<BluetoothDeviceDetail> queryBuilder = GreenDaoManager.getInstance(AppApplication.getAppContext()).getDaoSession().getBluetoothDeviceDetailDao().queryBuilder();
                queryBuilder.where(BluetoothDeviceDetailDao.Properties.Address.eq(BluetoothServer.getInstance().device == null ? "" : BluetoothServer.getInstance().device.getAddress()));
                BluetoothDeviceDetail device=queryBuilder.build().unique();
                if(device!=null&&!device.getTv_remark().equals(""))
                tvRemark.setText(device.getTv_remark());
                else
                    tvRemark.setText(getString(R.string.no_something));
            }

        }

        // connect returns a boolean, and it runs on a new thread rather than the UI thread. This
        // thread only saves the device and dismisses the dialog; leaving the screen is handled by
        // the "blue_connect" listener.
        lv_devices.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    BluetoothServer.getInstance().stopSearch();
                    // position indexes deviceDetails directly because the adapter was built on
                    // this list. The item is read before the thread starts, so the worker connects
                    // to the device that was tapped.
                    BluetoothDeviceDetail deviceDetail = deviceDetails.get(position);
                    // The device is rebuilt from the stored address through the adapter, not taken
                    // from the discovery intent.
                    BluetoothServer.getInstance().device = BluetoothServer.getInstance().bluetoothAdapter.getRemoteDevice(deviceDetail.address);
                    LoadingDialog.getInstance().showDialogForLoading(BuletoothManagerActivity.this, R.string.loading, true);
                    connectthread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (BluetoothServer.getInstance().connect(BluetoothServer.getInstance().device)) {
                                BluetoothServer.getInstance().connectDevDetail = deviceDetail;
                                // On success the device is saved as the current one under
                                // "blue_device" with commit; initView blanks these keys again on a
                                // later visit when no link is running.
                                SharedPreferences share = getSharedPreferences("blue_device", MODE_PRIVATE);
                                SharedPreferences.Editor shareEdit = share.edit();
                                shareEdit.putString("blue_device_address", deviceDetail.address);
                                shareEdit.putString("blue_device_name", deviceDetail.name);
                                shareEdit.putInt("blue_device_rssr", deviceDetail.rssi);
                                // Order matters: a name containing both "DraraTro" and "OBD" is
                                // saved as the last DraraTro. Any name matching neither is saved
                                // as the last MiniBaby.
                                if (deviceDetail.name.contains("DraraTro")) {
                                    shareEdit.putString("USE_LAST_BABY", deviceDetail.name);
                                } else if (deviceDetail.name.contains("OBD")) {
                                    shareEdit.putString("USE_LAST_OBD", deviceDetail.name);
                                } else {
                                    shareEdit.putString("USE_LAST_MINIBABY", deviceDetail.name);
                                }
                                shareEdit.commit();
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        LoadingDialog.getInstance().cancelDialogForLoading();
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        // On failure connectDevDetail is reset to an empty detail,
                                        // so the remark dialog and the name display never use the
                                        // device that failed.
                                        BluetoothServer.getInstance().connectDevDetail = new BluetoothDeviceDetail();
                                        LoadingDialog.getInstance().cancelDialogForLoading();
                                        ToastUtils.showShort(getString(R.string.bluetooth_connect_fail));
                                    }
                                });
                            }
                        }
                    });

                    connectthread.start();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Shows the connected panel and hides the scan panel and the scan button; scanUI does the
     * reverse.
     */
    private void disconnectUI() {
        ll_scan_layout.setVisibility(View.INVISIBLE);
        rl_conneted.setVisibility(View.VISIBLE);
        btn_start.setVisibility(View.INVISIBLE);
    }

    private void scanUI() {
        rl_conneted.setVisibility(View.INVISIBLE);
        ll_scan_layout.setVisibility(View.VISIBLE);
        btn_start.setVisibility(View.VISIBLE);
    }

    /**
     * Every return to the screen starts a fresh scan. performClick calls the listener even when
     * the button is hidden, so this also happens in the connected layout.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //扫描
        btn_start.performClick();
    }

    private void appCallbackMethod() {

        // Only STATE_ON is acted on: once the adapter is on, the permission check that returned
        // early earlier is run again.
        mRxManager.on(BluetoothAdapter.ACTION_STATE_CHANGED, (Intent intent) -> {
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON) {
                checkPermissions();
            }
        });

        mRxManager.on(BluetoothDevice.ACTION_FOUND, new Action1<Intent>() {
            @Override
            public void call(Intent intent) {
                // Bundle.getShort gives 0 when the RSSI extra is absent; the value is widened to
                // int for deviceFound.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                short rssi = intent.getExtras().getShort(BluetoothDevice.EXTRA_RSSI);
                deviceFound(device, rssi);
            }
        });

        // Posted by deviceFound after each device it adds, so the list redraws once per new
        // device.
        mRxManager.on("update_bluebooth_list", new Action1<Boolean>() {
            @Override
            public void call(Boolean ret) {
                adapter.notifyDataSetChanged();
            }
        });

        //连接成功
        mRxManager.on("blue_connect", new Action1<Intent>() {
            @Override
            public void call(Intent intent) {
                // Only with filter 0 does the screen open a device page: DraraTroActivity or
                // ObdActivity, picked by device name. Other names and other filters just close
                // this screen and return to the caller.
                loadTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                // While OTG is running the event is ignored, and the screen stays open.
                if(!OtgServer.getInstance().isRunning) {
                    ToastUtils.showShort(getString(R.string.device_connect_success));
                    QueryBuilder<BluetoothDeviceDetail> queryBuilder = GreenDaoManager.getInstance(AppApplication.getAppContext()).getDaoSession().getBluetoothDeviceDetailDao().queryBuilder();
                    queryBuilder.where(BluetoothDeviceDetailDao.Properties.Address.eq(BluetoothServer.getInstance().connectDevDetail == null ? "" : BluetoothServer.getInstance().connectDevDetail.getAddress()));
                    BluetoothDeviceDetail device = queryBuilder.build().unique();

                    if(filter==0){
                        if(BluetoothServer.getInstance().device.getName().contains("DraraTro")){
                            startActivity(DraraTroActivity.class);
                        }else  if(BluetoothServer.getInstance().device.getName().contains(FILTER_OBD)){
                            startActivity(ObdActivity.class);
                        }
                    }
                    finish();
                }
            }
        });

        //连接断开
        mRxManager.on("blue_disconnect", new Action1<Intent>() {
            @Override
            public void call(Intent intent) {
                // As with connect, an active OTG link makes this event a no-op. Otherwise the
                // current detail is cleared, the loading dialog shown by the disconnect button is
                // closed and scanning is shown again.
                if(!OtgServer.getInstance().isRunning) {
                    BluetoothServer.getInstance().connectDevDetail = new BluetoothDeviceDetail();
                    LoadingDialog.getInstance().cancelDialogForLoading();
                    scanUI();
                }
            }
        });

        // true switches to the OTG notice with remark editing and disconnect hidden. false falls
        // back to the Bluetooth connection if one is running, using the same name-and-remark
        // display as initView, or else to the scan layout. Here the remark is looked up by
        // connectDevDetail's address, whereas initView uses BluetoothServer.device.
        mRxManager.on("OTG_CONNECT_STATUS", new Action1<Boolean>() {
            @Override
            public void call(Boolean ret) {
                 if(ret) {
                    disconnect.setVisibility(View.GONE);
                    rlEdit.setVisibility(View.INVISIBLE);
                    ll_scan_layout.setVisibility(View.GONE);
                    rl_conneted.setVisibility(View.VISIBLE);
                    tv_connected_bluetooth.setText(R.string.has_connect_otg_dis_please_puton_usb);
                }else {
                   if (BluetoothServer.getInstance().isRunning) {
                       try{
                           tv_connected_bluetooth.setText(BluetoothServer.getInstance().connectDevDetail.getName());
                       }catch (Exception e){
                           ToastUtils.showShort(getString(R.string.Bluetooth_connection_information_expired_please_disconnect_the_reconnect));
                           BluetoothServer.getInstance().disConnect();
                           finish();
                       }
                       QueryBuilder<BluetoothDeviceDetail> queryBuilder = GreenDaoManager.getInstance(AppApplication.getAppContext()).getDaoSession().getBluetoothDeviceDetailDao().queryBuilder();
                       queryBuilder.where(BluetoothDeviceDetailDao.Properties.Address.eq(BluetoothServer.getInstance().connectDevDetail == null ? "" : BluetoothServer.getInstance().connectDevDetail.getAddress()));
                       BluetoothDeviceDetail device=queryBuilder.build().unique();
                       if(device!=null&&!device.getTv_remark().equals(""))
                           tvRemark.setText(device.getTv_remark());
                       else
                           tvRemark.setText(R.string.no_something);
                   }else{
                        scanUI();
                   }
                }
            }
        });
    }

    /**
     * Drops unnamed devices, then applies the caller's filter as substring tests on the name. For
     * example, with filter 3 the names "MiniBaby X" and "e-baby 2" pass and "DraraTro-01" is
     * dropped; with filter 2, "Car OBD" passes. Each accepted new device finishes the loading tip,
     * is appended and is announced on "update_bluebooth_list".
     */
    private void deviceFound(BluetoothDevice nbluetoothDevice, int rssi) {
        if (nbluetoothDevice.getName() == null || nbluetoothDevice.getName().length() <= 0) {
           return;
        }
        if(filter==0){
            if (nbluetoothDevice.getName().contains(FILTER) ||nbluetoothDevice.getName().contains(FILTER_OBD)
                    ||  nbluetoothDevice.getName().contains(FILTER_MINI)
                    ||  nbluetoothDevice.getName().contains("MiniBaby")) {
            } else {
                return;
            }
        }else if(filter==1){
            if (nbluetoothDevice.getName().contains(FILTER)) {
            } else {
                return;
            }
        }else if(filter==2){
            if (nbluetoothDevice.getName().contains(FILTER_OBD)) {
            } else {
                return;
            }
        }else if(filter==3){
            if (nbluetoothDevice.getName().contains(FILTER_MINI)||  nbluetoothDevice.getName().contains("MiniBaby")) {
            } else {
                return;
            }
        }else{
            if (nbluetoothDevice.getName().contains(FILTER) ||  nbluetoothDevice.getName().contains(FILTER_MINI)) {
            } else {
                return;
            }
        }
        // The size test skips the lookup until the first device is added. After that, an address
        // already in addressStr is ignored, so a device reported several times, within one scan or
        // across rescans, is listed once.
        if (deviceDetails.size() > 0 && addressStr.contains(nbluetoothDevice.getAddress())) {
            return;
        }else{
            BuletoothManagerActivity.this.loadTip.setLoadingTip(LoadingTip.LoadStatus.finish);
            BluetoothDeviceDetail detail = new BluetoothDeviceDetail(nbluetoothDevice, rssi);
            deviceDetails.add(detail);
            addressStr+=nbluetoothDevice.getAddress();
            RxBus.getInstance().post("update_bluebooth_list", true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops discovery and clears the Rx subscriptions, so no later scan or connection event
        // reaches this destroyed activity's views.
        BluetoothServer.getInstance().stopSearch();
        LoadingDialog.getInstance().releaseDialogForLoading();
        mRxManager.clear();
    }




    /**
     * Request codes: 2 matches the permission answer in onRequestPermissionsResult, and 1 matches
     * the return from location settings in onActivityResult.
     */
    private static final int REQUEST_CODE_PERMISSION_LOCATION = 0x2;
    private static final int REQUEST_CODE_OPEN_GPS = 0x1;
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Each granted permission is passed on and denials do nothing. An empty grantResults
        // array, as for a cancelled request, is ignored.
        if (requestCode == REQUEST_CODE_PERMISSION_LOCATION && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i ++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted(permissions[i]);
                }
            }
        }
    }
    /**
     * Checks run in order: no adapter closes the screen, and an adapter that is off only shows a
     * toast and returns. Only fine location is then checked. If it is already granted it goes
     * straight to onPermissionGranted; otherwise it is requested with code 2.
     */
    private void checkPermissions() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            Toast.makeText(this, R.string.your_phone_no_support_bluetooth, Toast.LENGTH_LONG).show();
            finish();
            return;
        }else if(!bluetoothAdapter .isEnabled()){
            Toast.makeText(this, getString(R.string.please_open_blue), Toast.LENGTH_LONG).show();
            return;
         }
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION
        };

        List<String> needRequestPermissionList = new ArrayList<String>();
        for (String perm : permissions) {
            if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, perm)) {
                onPermissionGranted(perm);
                // Returning here leaves the request list empty, so nothing is requested when the
                // permission is already held.
                return;
            }
            needRequestPermissionList.add(perm);


        }
        if (!needRequestPermissionList .isEmpty()) {//如果列表非空
            String[] array = new String[needRequestPermissionList .size()];
            needRequestPermissionList .toArray(array);
            ActivityCompat.requestPermissions(this,  array, REQUEST_CODE_PERMISSION_LOCATION);
        }
    }



    /**
     * On API 23 and above, with location granted but GPS off, a non-cancelable dialog is shown.
     * Its setting button opens location settings with REQUEST_CODE_OPEN_GPS, and onActivityResult
     * then reruns checkPermissions, which shows the dialog again if GPS is still off. Below API
     * 23, or with GPS on, nothing happens.
     */
    private void onPermissionGranted(String permission) {
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!checkGPSIsOpen()) {
                        new AlertDialog.Builder(this)
                                .setTitle(R.string.notifyTitle)
                                .setMessage(R.string.gpsNotifyMsg)
                                .setNegativeButton(R.string.cancel,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                .setPositiveButton(R.string.setting,
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                startActivityForResult(intent, REQUEST_CODE_OPEN_GPS);
                                            }
                                        })

                                .setCancelable(false)
                                .show();

                    }
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked, since GPS state is read again through checkPermissions.
        switch (requestCode) {
            case REQUEST_CODE_OPEN_GPS:
                checkPermissions();
                break;
        }
    }
}
