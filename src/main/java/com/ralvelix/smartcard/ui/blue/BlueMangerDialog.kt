/*
 * Shows a Bluetooth LE device picker as a dialog. It first lists devices that are already
 * connected, then checks that Bluetooth, location permission and GPS are on, then scans and fills
 * a RecyclerView as devices are found. Each row's connect and disconnect buttons go through the
 * BleManager singleton. Results come back as "BLUE_CONNECT", "BLUE_DISCONNECT" or
 * "BLUE_FAIL_CONNECT" events on the RxManager, which update the shared list and the progress
 * dialog. After a connect, an MTU of 300 is requested, and only when that succeeds is the device
 * handed to BleManager.setBleDevice and the dialog closed.
 */
package com.ralvelix.smartcard.ui.blue

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.clj.fastble.BleManager
import com.draratro.common.baserx.RxManager
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.ralvelix.smartcard.R
import com.draratro.common.commonwidget.LoadingTip
import com.dalralio.common.utils.toast

import java.util.ArrayList

import rx.functions.Action1

class BlueMangerDialog : DialogFragment() {

    lateinit var recylerView: RecyclerView
    lateinit var btn_scan: Button
    lateinit var loading: LoadingTip
    /**
     * Sole data source of the adapter, holding at most one entry per BleDevice key; initData may
     * replace it with BleManager's connected-device list, and every change here is followed by
     * notifyDataSetChanged.
     */
    var  list= ArrayList<BleDevice>()
    /**
     * Created in onCreateView and reused for every connect attempt; showProcess and hideProcess
     * assume it is non-null.
     */
    var progressDialog: ProgressDialog? = null
    var  mRxManager=RxManager()

    companion object {

        // Request code for the location settings screen, matched in onActivityResult.
        private val REQUEST_CODE_OPEN_GPS = 1

        // Passed with the location permission request in checkPermissions.
        private val REQUEST_CODE_PERMISSION_LOCATION = 2

        private val TAG = BlueMangerActivity::class.java.simpleName
    }


    /**
     * Order matters here: initList must install the adapter before initData calls
     * notifyDataSetChanged through a non-null assertion, and initData already starts the
     * permission and scan chain before the Rx handlers are registered.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflate = inflater.inflate(R.layout.dialog_bluemanger, null)
        recylerView = inflate.findViewById(R.id.recylerView)
        val  title: TextView = inflate.findViewById(R.id.title)
        val buttonrs = inflate.findViewById<Button>(R.id.btn_scan)
        btn_scan= buttonrs
        btn_scan.setOnClickListener{
            // The button label doubles as the scan state: startScan switches it to stop_scan when
            // a scan begins, and onScanFinished or a failed connect switch it back.
            if (btn_scan.text == getString(R.string.start_scan)) {
                loading.setLoadingTip(LoadingTip.LoadStatus.loading)
                checkPermissions();
            }else if (btn_scan.text == getString(R.string.stop_scan)) {
                loading.setLoadingTip(LoadingTip.LoadStatus.finish)
                // After a manual stop, an empty list shows the empty tip instead of the finished
                // one.
                if(list.size==0) {
                    loading.setLoadingTip(LoadingTip.LoadStatus.empty)
                }
                BleManager.getInstance().cancelScan()
            }
        }
        // Assigned after the click listener is set, which works because the listener only reads it
        // on a later click.
        loading = inflate.findViewById<View>(R.id.loading) as LoadingTip
        title.text = "连接蓝牙"
        progressDialog = ProgressDialog(activity)
        initList()
        initData()
        // After a successful connect the device is put back at the end of the list, and the MTU
        // request in setMtu decides whether the dialog closes.
        mRxManager?.on("BLUE_CONNECT", Action1<BleDevice> {
            hideProcess()
            addDevice(it)
            recylerView.adapter!!.notifyDataSetChanged()
            setMtu(it,300)
        })
        mRxManager?.on("BLUE_DISCONNECT", Action1<BleDevice>{
            hideProcess()
            removeDevice(it)
            recylerView.adapter!!.notifyDataSetChanged()
        })
        // A failed connect only hides the progress dialog and re-arms the scan button; the list is
        // left unchanged.
        mRxManager?.on("BLUE_FAIL_CONNECT", Action1<String> {
            btn_scan.text = getString(R.string.start_scan)
            hideProcess()
        })
        return  inflate
    }

    /**
     * Removing first keeps keys unique, so a device seen again in a later scan result replaces its
     * old entry and moves to the end.
     */
    fun  addDevice(bleDevice: BleDevice){
        removeDevice(bleDevice)
        list.add(bleDevice);
    }

    /**
     * Matches by key, not by object identity, and drops every matching entry.
     */
    fun  removeDevice(bleDevice: BleDevice){
        // 倒序遍历，删除元素后下标仍然有效
        for (i in list.indices.reversed()) {
            val device = list[i]
            if (bleDevice.key == device.key) {
                list.removeAt(i);
            }
        }
    }

    fun  initData(){
        // Lists devices that are already connected before any scan, so an open connection shows up
        // straight away.
        val connectedDeviceList = BleManager.getInstance().getAllConnectedDevice()
        if(connectedDeviceList!=null){
            list= connectedDeviceList as ArrayList<BleDevice>
            recylerView.adapter!!.notifyDataSetChanged()
        }
        // Allows one connection at a time and a 5000 ms timeout per operation (1000 * 5).
        BleManager.getInstance().init(activity!!.application)
        BleManager.getInstance()
                .enableLog(true)
                .setMaxConnectCount(1)
                .setOperateTimeout(1000 * 5)
        checkPermissions()
    }

    /**
     * 打开蓝牙
     */
    private fun openBluetooth() {
        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Started with startActivity, not for a result, so nothing resumes here once Bluetooth is
        // on; the user has to tap the scan button, which re-enters checkPermissions.
        startActivity(intent)
    }

    private fun checkPermissions() {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (!bluetoothAdapter.isEnabled) {
            openBluetooth()
            Toast.makeText(activity, getString(R.string.please_open_blue), Toast.LENGTH_LONG).show()
            return
        }

        val permissions =  arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION)
        val needRequestPermissionList = ArrayList<String>()
        // Permissions already granted go straight to onPermissionGranted; the rest are collected
        // for a single request.
        for  (i in permissions.indices) {
            val permission = permissions[i]
            if (ContextCompat.checkSelfPermission(activity!!, permission)!=  PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(permission)
            } else {
                onPermissionGranted(permission)
            }
        }

        if (needRequestPermissionList.isNotEmpty()) {
            val array = needRequestPermissionList.toTypedArray()
            // Requested through the host activity, so the grant result is delivered to that
            // activity's callback rather than to this fragment.
            ActivityCompat.requestPermissions(activity as Activity, array, REQUEST_CODE_PERMISSION_LOCATION)
        }
    }

    private fun onPermissionGranted(permission: String) {
        when (permission) {
            // GPS is only checked from API 23 (M); below that, or with GPS on, the scan rule is
            // set and scanning starts at once.
            Manifest.permission.ACCESS_FINE_LOCATION -> if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkGPSIsOpen()) {
                // The prompt cannot be cancelled by back or an outside touch. Cancel closes this
                // whole dialog, and Settings opens location settings and resumes in
                // onActivityResult.
                AlertDialog.Builder(activity)
                        .setTitle( R.string.notifyTitle)
                        .setMessage( R.string.gpsNotifyMsg)
                        .setNegativeButton( R.string.cancel) { _, _ -> dismiss() }
                        .setPositiveButton(R.string.setting) { _, _ ->
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            startActivityForResult(intent, REQUEST_CODE_OPEN_GPS)
                        }
                        .setCancelable(false)
                        .show()
            } else {
                setScanRule()
                startScan()
            }
        }
    }

    private fun setScanRule() {
        // Splitting "@" on commas gives a one-element array, so the rule filters on that single
        // name.
        val names = "@".split(",").toTypedArray()

        var scanRuleConfig: BleScanRuleConfig = BleScanRuleConfig.Builder()
                .setDeviceName(true, *names)     // 只扫描指定名称的设备
                .setScanTimeOut(10000)              // 扫描超时时间
                .build()
        // The rule has to be installed before a scan, which is why both callers run setScanRule
        // before startScan.
        BleManager.getInstance().initScanRule(scanRuleConfig)
    }

    private fun startScan() {
        BleManager.getInstance().scan(object : BleScanCallback() {
            // Runs at the start of each scan: it shows the loading tip and turns the button into a
            // stop button.
            override fun onScanStarted(success: Boolean) {
                loading.setLoadingTip(LoadingTip.LoadStatus.loading)
                recylerView.adapter!!.notifyDataSetChanged()
                btn_scan.text = getString(R.string.stop_scan)

            }
            // Called for each result; the first one replaces the loading tip with the finished
            // state.
            override fun onScanning(bleDevice: BleDevice) {
                try {
                    addDevice(bleDevice)
                    loading.setLoadingTip(LoadingTip.LoadStatus.finish)
                    recylerView.adapter!!.notifyDataSetChanged()
                }catch (e:Exception){}
            }

            // Ends the scan state: the button goes back to start_scan, and an empty list shows the
            // empty tip. scanResultList itself is not read, because the list was already filled in
            // onScanning.
            override fun onScanFinished(scanResultList: List<BleDevice>) {
                try {
                    if(list.size==0) {
                        loading.setLoadingTip(LoadingTip.LoadStatus.empty)
                    }
                    btn_scan.text = getString(R.string.start_scan)
                }catch (e:Exception){}
            }
        })
    }


    private fun checkGPSIsOpen(): Boolean {
        val locationManager =
                activity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                        ?: return false
        // True only when the GPS provider is enabled; other location providers are not considered.
        return locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    override  fun onActivityResult(requestCode:  Int, resultCode:  Int, data:  Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Any other request code is ignored. If the user comes back with GPS still off, no
            // scan starts and the dialog stays as it is.
            REQUEST_CODE_OPEN_GPS -> if (checkGPSIsOpen()) {
                setScanRule()
                startScan()
            }
        }
    }

    private fun setMtu(bleDevice: BleDevice, mtu: Int) {
        // The failure callback is empty, so a refused MTU leaves the device connected and the
        // dialog open.
        BleManager.getInstance().setMtu(bleDevice, mtu, object : BleMtuChangedCallback() {
            override fun onsetMTUFailure(exception: BleException) {
            }
            override fun onMtuChanged(mtu: Int) {
                toast(getString(R.string.connect_success))
                //连接成功后，将数据返回
                val bm = BleManager.getInstance()
                // Hands the connected device to BleManager for later use, then closes the dialog.
                bm.setBleDevice(bleDevice)
                this@BlueMangerDialog.dismiss()
            }
        })
    }


    private fun  initList() {
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recylerView.layoutManager = layoutManager
        recylerView.adapter = AdviseAdapter()
    }
    inner class AdviseAdapter : RecyclerView.Adapter<AdviseAdapter.TextViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder { //创建条目布局并且获得它里面控件的实例
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_device, parent, false)
            return TextViewHolder(itemView)
        }

        /**
         * Colors and the idle or connected layout are chosen from BleManager's live connection
         * state at bind time, so a row only changes after a notifyDataSetChanged following a
         * connect or disconnect.
         */
        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            val device = list!![position]
            if (device != null) {
                val isConnected = BleManager.getInstance().isConnected(device)
                val name = device.getName()
                val mac = device.getMac()
                val rssi = device.getRssi()
                holder.txt_name!!.text=name
                holder.txt_mac!!.text=mac
                holder.txt_rssi!!.text=rssi.toString()
                if (isConnected) {
                    holder.txt_name!!.setTextColor(context!!.resources.getColor(R.color.green))
                    holder.txt_mac!!.setTextColor(context!!.resources.getColor(R.color.green))
                    holder.layout_idle!!.setVisibility(View.GONE)
                    holder.layout_connected!!.setVisibility(View.VISIBLE)
                } else {
                    holder.txt_name!!.setTextColor(context!!.resources.getColor(R.color.black))
                    holder.txt_mac!!.setTextColor(context!!.resources.getColor(R.color.black))
                    holder.layout_idle!!.setVisibility(View.VISIBLE)
                    holder.layout_connected!!.setVisibility(View.GONE)
                }

            }
            // Connects only when not already connected. The scan is cancelled first, and the
            // progress dialog is made non-cancelable until one of the Rx events calls hideProcess.
            holder.btn_connect!!.setOnClickListener {
                if (!BleManager.getInstance().isConnected(device)) {
                    showProcess("正在连接拷贝仪")
                    progressDialog!!.setCanceledOnTouchOutside(false)
                    progressDialog!!.setCancelable(false)
                    BleManager.getInstance().cancelScan()
                    BleManager.getInstance().connect(device)
                }
            }
            // The disconnect result arrives as BLUE_DISCONNECT, whose handler removes the row.
            holder.btn_disconnect!!.setOnClickListener {
                if (BleManager.getInstance().isConnected(device)) {
                    BleManager.getInstance().disconnect(device)
                }
            }
            holder.btn_detail!! .setOnClickListener{}
        }
        override fun getItemCount(): Int {
            return list.size
        }
        /**
         * Views are looked up once per holder; every field is nullable and is dereferenced with !!
         * in onBindViewHolder.
         */
        inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var  img_blue: ImageView?
            var  txt_name: TextView?
            var  txt_mac: TextView?
            var txt_rssi: TextView?
            var layout_idle: LinearLayout?
            var layout_connected: LinearLayout?
            var btn_disconnect: Button?
            var btn_connect: Button?
            var btn_detail: Button?
            init {
                img_blue = itemView.findViewById<View>(R.id.img_blue) as ImageView?
                txt_name = itemView.findViewById(R.id.txt_name)
                txt_mac = itemView.findViewById(R.id.txt_mac)
                txt_rssi = itemView.findViewById(R.id.txt_rssi)
                layout_idle= itemView.findViewById<View>(R.id.layout_idle) as LinearLayout?
                layout_connected= itemView.findViewById<View>(R.id.layout_connected) as LinearLayout?
                btn_disconnect = itemView.findViewById<View>(R.id.btn_disconnect) as Button?
                btn_connect = itemView.findViewById<View>(R.id.btn_connect) as Button?
                btn_detail = itemView.findViewById<View>(R.id.btn_detail) as Button?
            }
        }
    }

    /**
     * The argument becomes the message, and the dialog title is always the tip string.
     */
    fun  showProcess(title:String) {
        progressDialog!!.setTitle(getString(R.string.tip))
        progressDialog!!.setMessage(title)
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.show()
    }

    fun  hideProcess() {
        progressDialog!!.dismiss()
    }


    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        if (window != null) {
            // 窗口背景透明
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the RxManager on which onCreateView registered its three event handlers.
        mRxManager.clear()
    }
}
