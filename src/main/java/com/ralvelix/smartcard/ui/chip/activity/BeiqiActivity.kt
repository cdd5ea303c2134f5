/*
 * Guides the user through loading a server-held file into one of four Bluetooth key slots. The
 * download button checks storage permission, then a slot dialog, then a server lookup that picks
 * the file for that slot, then a download with an optional MD5 check. The resulting bytes are
 * posted on RxBus as "DOWNLOAD_FILE" for another component to write to the device. Progress and
 * results come back as RxBus events registered in initEvent. Slot choice and current key and file
 * live in shared globals (positionKey, contextCurrenKey, contextCurrenFileId, keyType), so other
 * screens see the same values.
 */
package com.ralvelix.smartcard.ui.chip.activity

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.clj.fastble.BleManager
import com.clj.fastble.baserx.RxBus
import com.clj.fastble.data.BleDevice
import com.clj.fastble.utils.HandleBluetoothDateUtils
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.ralvelix.smartcard.ui.blue.BlueMangerActivity
import com.draratro.jmd.utils.AesUtils
import com.draratro.jmd.utils.DownloadUtil
import com.draratro.common.commonutils.FileUtils
import com.dalralio.common.utils.MD5Utils
import com.dalralio.common.utils.SystemConstants
import com.dalralio.common.utils.AUTH
import com.dalralio.common.utils.chipDatas
import com.dalralio.common.utils.contextCurrenFileId
import com.dalralio.common.utils.contextCurrenKey
import com.dalralio.common.utils.devInfo
import com.dalralio.common.utils.getData
import com.dalralio.common.utils.getLat
import com.dalralio.common.utils.getLot
import com.dalralio.common.utils.keyPageNumber
import com.dalralio.common.utils.keyType
import com.dalralio.common.utils.positionKey
import com.dalralio.common.utils.setKeyType
import com.dalralio.common.utils.startUI
import com.dalralio.common.utils.toast
import com.dalralio.common.utils.voltage
import java.io.File
import java.util.HashMap

class BeiqiActivity:BaseActivity(){

    /**
     * Taken from the "remoteId" intent extra; loadFile parses it with toLong, so it must be
     * numeric or a NumberFormatException is thrown.
     */
    var remoteId :String = ""
    var des:String = ""
    override fun initView() {


        setTitle(intent.getStringExtra("title"))
        // The !! makes the activity crash at startup if the "remoteId" or "tip" extra is absent.
        remoteId = intent.getStringExtra("remoteId")!!
        des = intent.getStringExtra("tip")!!

        val collection = findViewById<LinearLayout>(R.id.collection)
        collection.visibility = View.GONE

        val search = findViewById<LinearLayout>(R.id.search)
        search.setOnClickListener {
            // When a device is connected, the remote id is broadcast as "isShowPwd" and this
            // screen closes; otherwise the Bluetooth manager screen opens instead.
            if(BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {

                RxBus.getInstance().post("isShowPwd",remoteId)
                finish()
            }
            else
                startUI(this,BlueMangerActivity().javaClass)
        }

        val auth = findViewById<LinearLayout>(R.id.auth)
        auth.setOnClickListener {
           startUI(this,AuthActivity().javaClass)
        }

        // This is the same view as auth above; it is hidden after its click listener is attached,
        // and the listener stays set.
        val authll = findViewById<LinearLayout>(R.id.auth)
        authll.visibility = View.GONE

        val tip1 = findViewById<TextView>(R.id.tip)
        tip1.text = des

        // Subscriptions are made here, before any download can start, so no progress or result
        // event from a download is missed.
        initEvent()

        val download = findViewById<LinearLayout>(R.id.downFile)
        download.setOnClickListener {
            checkPermission()
        }

    }


    private fun checkPermission()
    {
        // When permission is missing, it is requested with code 1 and start() then runs from
        // onRequestPermissionsResult rather than here.
        val readPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                toast(getString(R.string.please_give_power))
            }
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)

            return
        }
        else
        {
            start()
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // start() runs for request code 1 whatever grantResults holds.
        if(requestCode==1)
        {
            start()
        }
    }
    fun start()
    {
        if(BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
            val builder = AlertDialog.Builder(this)

            builder.setTitle(getString(R.string.please_select_key))
            val items = ArrayList<String>()

            // Builds the labels key1 to key4; the chosen index 0 to 3 reaches loadFile, which adds
            // 1.
            for (key in 1..4)
            {
                items.add(getString(R.string.key)+key)

            }
            val items1 = items.toTypedArray()
            builder.setItems(items1) { dialog, which ->
                dialog.dismiss()
                loadFile(which)
            }

            builder.show()
        }
        else
            startUI(this,BlueMangerActivity().javaClass)
    }
    override  fun getLayoutId(): Int {
        return R.layout.activity_beiqi
    }

    private fun loadFile(it: Int)
    {
        // Maps the dialog index to a 1-based slot, e.g. the third item (which = 2) gives
        // positionKey 3; choosing the slot already in use stops before any network call.
        positionKey = it+1
        if(contextCurrenKey == positionKey)
        {  val digSub = getString(R.string.key_using)
            toast(digSub)
            return
        }
        val str = getString(R.string.loading)
        showProcess(str)

        // Records the file id globally before the request, so it is set even if the request later
        // fails.
        contextCurrenFileId  = remoteId.toLong()
        var databody = HashMap<String, String>()
        databody["remoteId"] = remoteId
        databody["keyStyle"] = setKeyType(this)
        databody["keyIndex"] = positionKey.toString()
        databody["lat"] = getLat(this).toString()
        databody["lot"] = getLot(this).toString()
        // devInfo is sent as a hex string, and the MAC has its colons removed and is
        // AES-encrypted, as is the device id.
        databody["devInfo"] =  HandleBluetoothDateUtils.getHexStrings( devInfo)
        databody["macId"] = AesUtils.encrypt(BleManager.getInstance().bleDevice.mac.replace(":",""))
        databody["stmId"] =   AesUtils.encrypt(HandleBluetoothDateUtils.devid)
        databody["devShape"] = keyPageNumber
        databody["voltage"] =  voltage

        MyApplication.getInstance().service.getRcBlueFileByIdWithLoc(databody).runRxLambda({
            // 6513 is the code treated as success here; 930 gets a location message with the code
            // appended, and any other code is appended to a generic failure message.
            if(it.error_code == 6513) {
                val data = it.contentData
                if (data != null && data.size != 0) {
                    // Entries are sorted by dKeyType ascending and indexed by slot, so slot 3
                    // reads files[2]; this relies on the list holding one entry per slot in that
                    // order.
                    val files = data.sortedBy { it.dKeyType }

                    val temp = files[positionKey - 1]
                    // A second in-use check compares against the server's key type for the chosen
                    // entry, not the slot number.
                    if(contextCurrenKey == temp.dKeyType)
                    {
                        hideProcess()
                        var strs = getString(R.string.key_using)
                        toast(strs)
                        return@runRxLambda
                    }
                    // 0xFF marks an empty key slot
                    if (keyType[positionKey - 1] == 0xFF.toByte()) {
                        // A download starts only when the slot is empty and the entry has a URL;
                        // an occupied slot asks the user to delete it first.
                        if (temp.dFileUrl != "") {

                            startDownFile(temp.dFileUrl, temp.md5,databody)
                        } else {
                            hideProcess()
                            val strs = getString(R.string.this_process_no_file)
                            toast(strs)
                        }
                    } else {
                        hideProcess()
                        val strs = getString(R.string.please_delect_than_down)
                        toast(strs)
                    }
                }
                else
                {
                    hideProcess()
                    var str =  this.getString(R.string.no_file)
                    toast(str)
                }

            }
            else if(it.error_code == 930)
            {   hideProcess()
                var str = this.getString(R.string.loaction_error)
                str+="930"
                toast(str)
            }
            else {

                hideProcess()
                val str = this.getString(R.string.get_process_fail)
                toast(str + it.error_code)
            }
        },{

            hideProcess()
            toast(it.toString())
        })
    }

    private fun startDownFile(dFileUrl: String, md5: String,databody: HashMap<String, String>) {

        // Connection is checked again because the server round trip happens between the dialog and
        // this call; if the device is gone, the Bluetooth manager opens.
        if(BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {

            downFile(dFileUrl,md5,databody)
        }
        else
        {
            startUI(this,BlueMangerActivity().javaClass)
        }
    }

    fun downFile(url: String,md5: String,databody: HashMap<String, String>)
    {
        val str = getString(R.string.ready_file)
        showProcess(str)
        val file = File(SystemConstants.remotePath+DownloadUtil.getNameFromUrl(url))
        DownloadUtil.getInstance().download(url, SystemConstants.remotePath, object : DownloadUtil.OnDownloadListener {
            override fun onDownloadSuccess(path: String) {

                // An empty md5 skips verification; on a mismatch the progress closes and no bytes
                // are posted.
                if(md5 != "")
                {
                    var fileMD5 = MD5Utils.getFileMD5(File(path))
                    if (md5 != fileMD5) {

                        hideProcess()
                        var str  =  this@BeiqiActivity.getString(R.string.file_check_error)
                        this@BeiqiActivity.toast(str)
                        return
                    }
                }
                // URLs containing "fileEnc" carry AES-encrypted content that is decrypted before
                // posting; other files are posted as read.
                if (url.contains("fileEnc")) {

                   RxBus.getInstance().post("DOWNLOAD_FILE",AesUtils.decrypt(FileUtils.getByte(File(path))))
                } else {

                    RxBus.getInstance().post("DOWNLOAD_FILE",FileUtils.getByte(File(path)))
                }

                var str  =  this@BeiqiActivity.getString(R.string.write_files)
                // The dialog stays open after posting, and its message switches to writing until a
                // DOWNLOAD_SUCCESS or error event closes it; the !! requires showProcess to have
                // created it.
                progressDialog!!.setMessage(str)
            }

            override fun onDownloading(progressNum: Int) {
                var str  =  this@BeiqiActivity.getString(R.string.downing_file)
                // Shows integer download progress, e.g. 40 becomes the downloading text followed
                // by "40%".
                progressDialog!!.setMessage(str+progressNum+"%")
            }

            // As a fallback, the same request body goes to a second endpoint that returns the file
            // content inline as a string, which is converted to bytes.
            override fun onDownloadFailed() {

                MyApplication.getInstance().service.getRcBlueFileByIdWithLoc3(databody).runRxLambda({
                    // An empty list, or an empty fileContent in the first entry, counts as lost;
                    // only the first entry is used.
                    if(it.contentData!=null && it.contentData!!.size == 0)
                    {
                        hideProcess()
                        this@BeiqiActivity.toast(getString(R.string.down_file_lost))
                    } else {
                      var data = it.contentData
                        val data1 = data?.get(0)
                        if(data1?.fileContent == "")
                        {
                            hideProcess()
                            this@BeiqiActivity.toast(getString(R.string.down_file_lost))

                        }
                        else
                        {
                            RxBus.getInstance().post("DOWNLOAD_FILE",HandleBluetoothDateUtils.stringToByte(data1?.fileContent))
                        }
                    }

                },{
                    hideProcess()
                    this@BeiqiActivity.toast(getString(R.string.down_file_lost))

                })
            }
        })
    }


    private fun handBlueDisconnect(bleDevice: BleDevice) {

        hideProcess()
    }
    /**
     * Handlers are bound through BaseActivity's mRxManager; each event name must match what the
     * writer posts, and payload types must match or the cast fails.
     */
    private fun initEvent() {
        mRxManager?.on("DOWNLOAD_SUCCESS") { t: Boolean ->
            hideProcess()

            // Finishing on DOWNLOAD_SUCCESS returns the user to the previous screen once the
            // device reports the write complete.
            finish()

        }
        mRxManager?.on("BLUE_DISCONNECT") { bleDevice: BleDevice ->
            handBlueDisconnect(bleDevice)
            hideProcess()
        }
        mRxManager?.on("BLUE_FAIL_CONNECT") { t: String ->

            var strs = getString(R.string.connect_fail)
            toast(strs)
        }
        mRxManager?.on("CHANGE_KEY_SUCCESS") { t: String ->
            hideProcess()
            var str = getString(R.string.tip)
            // The success text is formatted with the 1-based slot number chosen in loadFile.
            var str7= String.format(getString(R.string.change_key_success2),positionKey)
          showTipDialog(str,str7)
        }

        mRxManager?.on("CRC_ERROR") { t: String ->
            hideProcess()
            var str3 = getString(R.string.error)
            var str = getString(R.string.down_fail)
           // The CRC_ERROR payload is appended to the failure text so the device's detail is
           // shown.
           showTipDialog(str3,str+t)
        }

        mRxManager?.on("download_error") { t: String ->
            hideProcess()

            var str3 = getString(R.string.error)
            showTipDialog(str3,t)
        }

        mRxManager?.on("DOWNLOAD_PROCESS") { t: Double ->
            var str  =  this@BeiqiActivity.getString(R.string.write_files)
            // Write progress arrives as a Double, so 42.5 shows as the writing text followed by
            // "42.5%".
            progressDialog!!.setMessage(str+t+"%")
        }

        // Keeps the latest chip data in the shared global so other screens read the same bytes.
        mRxManager!!.on("EDIT_CHIP_DATA") { t: ByteArray ->
            chipDatas = t
        }
    }

    fun checkAuth():Boolean{
        // True only when the stored AUTH value is exactly "2"; any other or missing value means
        // not authorised.
        var isAuth =  getData(this, AUTH) == "2"
        return isAuth
    }
}
