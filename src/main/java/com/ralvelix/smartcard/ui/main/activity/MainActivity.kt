/*
 * Hosts the main screen: a ViewPager holding one HomeFragment, an action-bar menu that opens the
 * Bluetooth manager, and a listener that turns "GET_INTEGRAL" events into a server request.
 * initView builds the pager, then scans attached USB devices to start the OTG server or ask for
 * permission, then subscribes through mRxManager. The Bluetooth and OTG singletons outlive this
 * screen, so onDestroy tears down BleManager and resets the device id and OTG flag they hold. The
 * menu refuses to open the Bluetooth screen while the OTG server is running.
 */
package com.ralvelix.smartcard.ui.main.activity

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.clj.fastble.BleManager
import com.draratro.jmd.otg.OtgServer
import com.clj.fastble.baserx.RxBus
import com.clj.fastble.utils.HandleBluetoothDateUtils
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.ralvelix.smartcard.ui.blue.BlueMangerActivity
import com.ralvelix.smartcard.ui.main.fragment.HomeFragment
import com.ralvelix.smartcard.view.bottomtab.TopViewPagerAdapter
import com.dalralio.common.utils.startUI
import com.dalralio.common.utils.toast
import kotlin.properties.Delegates
import kotlinx.android.synthetic.main.activity_main.*
import rx.functions.Action1

class MainActivity : BaseActivity() {

    /**
     * Filled only by initFragemet, which adds the single homeFragment.
     */
    var fragmets: ArrayList<Fragment> = ArrayList()
    var homeFragment = HomeFragment()
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun showToolbar(): Boolean {
        return true;
    }


    fun setSubtitle(subTitle: String) {
        supportActionBar?.subtitle = subTitle
    }

    override fun initView() {

        setTitle(getString(R.string.app_names))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initFragemet()
        initOtg()
        // Each string posted on GET_INTEGRAL starts one getIntegral request with that string.
        mRxManager.on("GET_INTEGRAL", Action1<String> {
            getIntegral(it);
        })
    }

    override fun onResume() {
        super.onResume()
    }

    // Two changes less than 2 seconds apart close the screen
    private var backPressedTime by Delegates.observable(0L) { _, old, new ->
        if (new - old < 2000) {
            // For example, with old 10000 and new 11500 the gap is 1500 ms, which is under 2000,
            // so BLE is disconnected before the activity finishes.
            BleManager.getInstance().disconnect();
            finish();
        }
    }

    private fun initFragemet() {
        fragmets.add(homeFragment)
        id_viewPager.adapter = TopViewPagerAdapter(supportFragmentManager, this, fragmets)
        id_viewPager.setOffscreenPageLimit(1)
    }

    private fun initOtg() {
        try {
            val usbMan = getSystemService(Context.USB_SERVICE) as UsbManager
            val deviceList=usbMan.deviceList;
            // Each attached device is handled on its own: with permission, the single OtgServer
            // instance is told to connect, so several permitted devices all call connect on the
            // same object; without permission, a request is sent with a broadcast PendingIntent.
            if (deviceList!=null){
               for(usb: UsbDevice in deviceList!!.values){
                   if (usbMan.hasPermission(usb)){
                       val otg=OtgServer.getInstance();
                       otg.connect()
                   }else{
                       usbMan.requestPermission(usb, PendingIntent.getBroadcast(this, 0,
                               Intent("com.android.jmd.USB_PERMISSION"), 0));
                   }
               }

            }
        } catch (e: Exception) {
            // Any failure during the USB scan is only logged, so initView still completes and the
            // screen opens without OTG.
            e.printStackTrace()
        }
    }

    /**
     * Cancelling the progress dialog asks for confirmation: the first action posts STOP_WRITE on
     * RxBus and closes the screen, and the second shows the progress dialog again.
     */
    override fun progressDialogCancle() {
        buildDialog(getString(R.string.are_you_quits),
                {
                    RxBus.getInstance().post("STOP_WRITE",true);
                    finish();
                }, {
            getProgressDialog()!!.show()
        }).setCanceledOnTouchOutside(false).build().show();

    }

    override fun onDestroy() {
        super.onDestroy()
        // Singleton state outlives this activity, so BLE connections are closed here and the
        // shared device id and OTG flag are reset.
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
        HandleBluetoothDateUtils.devid = "0000000000000000"
        OtgServer.getInstance().isBleOtg = false;
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        when (item.itemId) {
            R.id.blue -> {
                // While the OTG server is running, a message is shown instead of opening the
                // Bluetooth screen.
                if (OtgServer.getInstance().isRunning) {
                    toast(getString(R.string.otg2));
                } else
                    startUI(BlueMangerActivity().javaClass)
            }
            android.R.id.home -> {
                finish();
            }
        }
        // True is returned for every item, including items that match neither branch.
        return true
    }


    fun getIntegral(str: String) {
        showProcess(R.string.loading)
        val jsonObject = HashMap<String, String>()
        // The scanned text is sent under the key "txt"; on success the server's error_msg becomes
        // the toast, and on failure only the progress indicator is hidden.
        jsonObject.put("txt", str)
        runRxLambda(MyApplication.getInstance().service.scanGetIntegral(jsonObject),
                {
                    hideProcess()
                    toast(it.error_msg!!)
                },
                {
                    hideProcess()
                })
    }
}
