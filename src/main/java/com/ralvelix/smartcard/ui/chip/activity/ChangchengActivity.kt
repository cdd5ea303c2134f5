/*
 * Lets the user pick one of four key slots, fetch the server's file for that slot under a fixed
 * remote id, download it and post its bytes on RxBus as "DOWNLOAD_FILE". Control runs from the
 * downFile row click through checkPermission, start (slot dialog), loadFile (request),
 * startDownFile and downFile. Later progress and results arrive as RxBus events registered in
 * initEvent; they update or hide the progress dialog, show tips, or finish the activity. The steps
 * share global state such as positionKey, contextCurrenKey, contextCurrenFileId, keyType and
 * chipDatas.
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
import com.dalralio.common.utils.AUTH
import com.draratro.jmd.utils.AesUtils
import com.draratro.jmd.utils.DownloadUtil
import com.draratro.common.commonutils.FileUtils
import com.dalralio.common.utils.MD5Utils
import com.dalralio.common.utils.SystemConstants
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
import rx.functions.Action1

class ChangchengActivity : BaseActivity() {
    /**
     * Sent as "remoteId" in every file request, copied into contextCurrenFileId before each
     * request, and posted on "isShowPwd" by the search row.
     */
    var remoteId = 2863L
    override fun initView() {
        setTitle(getString(R.string.t13))
        val layout=findViewById<LinearLayout>(R.id.collection)
        layout.visibility=View.GONE
        findViewById<LinearLayout>(R.id.search).setOnClickListener {
            // If the current BLE device is connected, the id is posted and the activity closes.
            // Otherwise BlueMangerActivity opens so a connection can be made first.
            if (BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)){
                RxBus.getInstance().post("isShowPwd",remoteId.toString())
                finish()
            }else{
                startUI(this,BlueMangerActivity().javaClass)
            }
        }
        findViewById<LinearLayout>(R.id.auth).setOnClickListener {
            startUI(this,AuthActivity().javaClass)
        }
        // Hides the auth row after its click listener has been attached.
        val layout2=findViewById<LinearLayout>(R.id.auth)
        layout2.visibility=View.GONE
        findViewById<TextView>(R.id.tip).text=getString(R.string.t28)
        // Registers the RxBus handlers during setup, so they are in place before any download can
        // start and post progress or results.
        initEvent()
        findViewById<LinearLayout>(R.id.downFile).setOnClickListener {
            checkPermission()
        }
    }
    fun start(){
        // Checks the connection again, because this can run from the permission callback after the
        // original click.
        if (BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)){
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.please_select_key))

            val data = mutableListOf<String>()
            // Builds four labels, the key string followed by 1 to 4; the dialog's which index is
            // 0-based, so the first label gives 0.
            for (i in 1..4){
                data.add(getString(R.string.key)+i)
            }
            val string2string = data.toTypedArray()
            builder.setItems(string2string) { dialog, which ->
                dialog.dismiss()
                loadFile(which)
            }
            builder.show()
        }else{
            startUI(this,BlueMangerActivity().javaClass)
        }
    }
    private fun checkPermission() {
        // Without storage permission, it toasts when a rationale should be shown and then requests
        // permission with code 1; the answer arrives in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                toast(getString(R.string.please_give_power))
            }
           ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
        } else {
            start()
        }
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For request code 1, start() runs without reading grantResults.
        when (requestCode) {
            1 ->
                start()

        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_changcheng
    }

    private fun loadFile(which: Int) {
        // Converts the 0-based choice to the 1-based slot, so which 0 becomes positionKey 1.
        // Choosing the slot already in contextCurrenKey only shows a toast and sends no request.
        positionKey=which+1
        if (contextCurrenKey==positionKey){
            toast(getString(R.string.key_using))
        }else{
            showProcess(getString(R.string.loading))
            contextCurrenFileId=remoteId
            // The same map is passed on to downFile, which reuses it for the fallback request when
            // the download fails.
            var map = hashMapOf<String, String>()
            map.put("remoteId",remoteId.toString())
            map.put("keyStyle", setKeyType(this))
            map.put("keyIndex",positionKey.toString())
            map.put("lat",getLat(this).toString())
            map.put("lot",getLot(this).toString())
            val tips = HandleBluetoothDateUtils.getHexStrings(devInfo)
            map.put("devInfo",tips)
            val mac = BleManager.getInstance().bleDevice.mac
            // Strips the colons before encrypting, so "AA:BB:CC:DD:EE:FF" is sent encrypted as
            // "AABBCCDDEEFF".
            map.put("macId",AesUtils.encrypt(mac.replace(":","")))
            map.put("stmId",AesUtils.encrypt(HandleBluetoothDateUtils.devid))
            map.put("devShape",keyPageNumber)
            map.put("voltage", voltage)
            runRxLambda(
                MyApplication.instance.service.getRcBlueFileByIdWithLoc(map),
                { returnData ->
                    when (returnData.error_code) {
                        // Only error_code 6513 can lead to a download; every other code ends with
                        // a toast.
                        6513 ->{
                            val config = returnData.contentData
                            // Entries are sorted by dKeyType and indexed by positionKey-1, so the
                            // list needs at least positionKey entries. For example, slot 3 needs
                            // three entries and takes the one with the third-smallest dKeyType.
                            if (config==null || config.size < positionKey){
                                hideProcess()
                                toast(getString(R.string.no_file))
                            }else{
                                val file = config.sortedBy { it.dKeyType }[positionKey-1]
                                // Repeats the in-use check against the chosen entry's dKeyType,
                                // which may differ from the slot number.
                                if (contextCurrenKey==file.dKeyType) {
                                    hideProcess()
                                    toast(getString(R.string.key_using))
                                } else {
                                        // Downloads only when this slot's keyType byte equals
                                        // 255.toByte(), which is -1 as a signed Byte. Any other
                                        // value shows the delete-first message instead. An empty
                                        // dFileUrl is reported as "no file".
                                        if (keyType[positionKey - 1]==255.toByte()){
                                            if (file.dFileUrl!=""){
                                                startDownFile(file.dFileUrl,file.md5,map)
                                            }else{
                                                hideProcess()
                                                toast(getString(R.string.this_process_no_file))
                                            }
                                        }else{
                                            hideProcess()
                                            toast(getString(R.string.please_delect_than_down))
                                        }
                                }
                            }
                        }
                        // Shows the location error message with 930 appended.
                        930 ->{
                            hideProcess()
                            toast(getString(R.string.loaction_error)+"930")
                        }
                        else -> {
                            // Shows the failure message with the returned code appended.
                            hideProcess()
                            toast(getString(R.string.get_process_fail)+returnData.error_code)
                        }
                    }
                },
                { t ->
                    hideProcess()
                    toast(t.toString())
                }

            )
        }
    }
    private fun startDownFile(dFileUrl: String, md5: String,map: HashMap<String, String>) {
        // Checks the connection once more before downloading, since the network round trip may
        // outlast the link.
        if (BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
            downFile(dFileUrl,md5,map)
        } else {
            startUI(this, BlueMangerActivity().javaClass)
        }
    }
    fun downFile(url: String,md5:String,map: HashMap<String, String>){
        showProcess(getString(R.string.ready_file))
        val file = File(SystemConstants.remotePath + DownloadUtil.getNameFromUrl(url))
        // Saves into SystemConstants.remotePath. The listener below handles success, progress and
        // failure.
        DownloadUtil.getInstance().download(url, SystemConstants.remotePath,
                object : DownloadUtil.OnDownloadListener {
                    override fun onDownloadSuccess(path: String) {
                        // An empty md5 skips verification. A mismatch hides the dialog and returns
                        // before anything is posted.
                        if (md5!="") {
                            val md5New= MD5Utils.getFileMD5(File(path))
                            if (md5 != md5New) {
                                hideProcess()
                                toast(getString(R.string.file_check_error))
                                return
                            }
                        }
                        // When the URL contains "fileEnc", the file bytes are AES-decrypted before
                        // posting; otherwise the raw bytes are posted. The dialog stays open with
                        // the write message and is closed later by a result event.
                        if (url.contains("fileEnc")){
                            RxBus.getInstance().post("DOWNLOAD_FILE",
                                AesUtils.decrypt(FileUtils.getByte(File(path))))
                        }else {
                            RxBus.getInstance().post("DOWNLOAD_FILE",
                                FileUtils.getByte(File(path)))
                        }
                        // The !! throws if progressDialog is null at this point.
                        progressDialog!!.setMessage(getString(R.string.write_files))
                    }
                    override fun onDownloading(progress: Int) {
                        // Appends the integer progress and a percent sign, e.g. "...45%".
                        progressDialog!!.setMessage(getString(R.string.downing_file)+progress.toString()+"%")
                    }
                    override fun onDownloadFailed() {
                        // Falls back to getRcBlueFileByIdWithLoc3 with the same map. A null or
                        // empty list, an empty fileContent, or a request error all end with the
                        // lost-file message. Otherwise the first entry's fileContent is converted
                        // with stringToByte and posted as "DOWNLOAD_FILE".
                        runRxLambda(
                                MyApplication.instance.service.getRcBlueFileByIdWithLoc3(map),
                                { returnData ->
                                    if (returnData.contentData==null || returnData.contentData!!.size==0){
                                        hideProcess()
                                        toast(getString(R.string.down_file_lost))
                                    }else{
                                        val content = returnData.contentData?.get(0)
                                        if (content?.fileContent==""){
                                            hideProcess()
                                            toast(getString(R.string.down_file_lost))
                                        }else{
                                            RxBus.getInstance().post("DOWNLOAD_FILE", HandleBluetoothDateUtils.stringToByte(content?.fileContent))
                                        }
                                    }
                                },
                                { t ->
                                    hideProcess()
                                    toast(getString(R.string.down_file_lost))
                                }
                        )
                    }
                })
    }


    /**
     * Only hides the progress dialog; the device argument is not read.
     */
    private fun handBlueDisconnect(bleDevice: BleDevice) {
        hideProcess()
    }
    private fun initEvent() {
        // A successful write hides the dialog and closes the activity.
        mRxManager?.on("DOWNLOAD_SUCCESS", object : Action1<Boolean> {
            override fun call(readFile: Boolean) {
                hideProcess()
                finish()
            }
        })
        // On a Bluetooth disconnect, the progress dialog is hidden.
        mRxManager?.on("BLUE_DISCONNECT", object : Action1<BleDevice> {
            override fun call(bleDevice: BleDevice) {
                handBlueDisconnect(bleDevice)
                hideProcess()
            }
        }
        )
        // A failed connection only shows a toast and leaves the progress dialog as it is.
        mRxManager?.on("BLUE_FAIL_CONNECT", object : Action1<String> {
            override fun call(info: String) {
                toast(getString(R.string.connect_fail));
            }
        })

        // Fills the success text with the 1-based positionKey chosen in loadFile, e.g. 2 for the
        // second item.
        mRxManager?.on("CHANGE_KEY_SUCCESS", object : Action1<String> {
            override fun call(info: String) {
                hideProcess()
                showTipDialog(getString(R.string.tip), String.format(getString(R.string.change_key_success2),positionKey));
            }
        })
        // The error text is the download-failure message followed by the received error string.
        mRxManager?.on("CRC_ERROR", object : Action1<String> {
            override fun call(errorMsg: String) {
                hideProcess()
                showTipDialog(getString(R.string.error), getString(R.string.down_fail) + errorMsg);
            }
        })
        // Shows the received message unchanged as the error text.
        mRxManager?.on("download_error") { errorMsg: String ->
                hideProcess()
                showTipDialog(getString(R.string.error), errorMsg);
        }
        // Shows the Double as Kotlin prints it, e.g. 42.5 gives "...42.5%".
        mRxManager?.on("DOWNLOAD_PROCESS", object : Action1<Double> {
            override fun call(process: Double) {
                progressDialog!!.setMessage(getString(R.string.write_files)+process.toString()+"%")
            }
        })
        // Each event replaces the global chipDatas with the received array itself; no copy is made
        // here.
        mRxManager.on("EDIT_CHIP_DATA") { byteArray: ByteArray ->
            // 缓存收到的芯片数据
            chipDatas = byteArray
        }
    }
    /**
     * Returns true only when the stored AUTH value is exactly "2"; any other value, including a
     * missing one, gives false.
     */
    fun checkAuth(): Boolean {
        val auth = getData(this, AUTH)
        return auth == "2"
    }
}
