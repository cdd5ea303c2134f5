package com.ralvelix.smartcard.ui.chip.activity

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.widget.LinearLayout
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
import com.ralvelix.smartcard.ui.copy.CopyActivity
import com.draratro.common.commonutils.FileUtils
import com.draratro.jmd.utils.AesUtils
import com.draratro.jmd.utils.DownloadUtil
import com.dalralio.common.utils.*
import rx.functions.Action1
import java.io.File
import java.util.HashMap

class BydActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_byd
    }

    override fun initView() {
        setTitle(getString(R.string.byd_title))
        findViewById<LinearLayout>(R.id.collection).setOnClickListener {
            if(checkAuth()){
                startUI(this,CopyActivity().javaClass)
            }else{
                toast(getString(R.string.please_goto_auth))
                startUI(this, AuthActivity().javaClass)
            }
        }
        findViewById<LinearLayout>(R.id.search).setOnClickListener {
            if(checkAuth()){
                startUI(this,SearchBydActivity().javaClass)
            }else{
                toast(getString(R.string.please_goto_auth))
                startUI(this,AuthActivity().javaClass)
            }

        }
        findViewById<LinearLayout>(R.id.auth).setOnClickListener {
            startUI(this,AuthActivity().javaClass)

        }
        initEvent()
        findViewById<LinearLayout>(R.id.downFile).setOnClickListener {
            checkPermission()
        }

    }

    private fun checkPermission(){
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The rationale toast is shown, and the request still follows.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                toast(getString(R.string.please_give_power))
            }
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
        }else{
            start()
        }
    }

    /**
     * Request code 1 matches the one sent in checkPermission. start() runs here without reading
     * grantResults.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1){
            start()
        }
    }

    fun start(){
        if(checkAuth()){
            // The key choice is offered only with a connected device. Otherwise the Bluetooth
            // manager screen opens.
            if (BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)){
                val builder = AlertDialog.Builder(this)
                builder.setTitle(getString(R.string.please_select_key))
                val items: MutableList<String> = ArrayList()
                // This builds four entries, the key label followed by 1 to 4, matching slots 1 to
                // 4.
                for (i in 1..4) {
                    items.add(getString(R.string.key)+i)
                }

                builder.setItems(items.toTypedArray(), object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        di.dismiss()
                        loadFile(i)
                    }
                })
                builder.show()
            }else{
                startUI(this,BlueMangerActivity().javaClass)
            }
        }else{
            toast(getString(R.string.please_goto_auth))
            startUI(this,AuthActivity().javaClass)
        }
    }

    private fun loadFile(i:Int) {
        // The dialog index is 0-based and key slots are 1-based, so picking the first entry (index
        // 0) gives positionKey 1, and the fourth gives 4.
        positionKey = i + 1
        // Choosing the key already in use stops here, before the progress dialog or any server
        // request.
        if (contextCurrenKey == positionKey){
            toast(getString(R.string.key_using))
            return
        }
        //加载数据
        val msg = getString(R.string.loading)
        showProcess(msg)
        contextCurrenFileId = 1885
        val map = HashMap<String,String>()
        // This must stay equal to contextCurrenFileId set above.
        map["remoteId"] = 1885.toString()
        map["keyStyle"] = setKeyType(this)
        map["keyIndex"] = positionKey.toString()
        map["lat"] = getLat(this).toString()
        map["lot"] = getLot(this).toString()
        val lisdInfo = HandleBluetoothDateUtils.getHexStrings(devInfo)
        map["devInfo"] = lisdInfo!!
        val mac = BleManager.getInstance().bleDevice.mac
        //轩出来的数据带：，密码键盘不带，要进行截取
        map["macId"] = AesUtils.encrypt(mac.replace(":", ""))
        map["stmId"] = AesUtils.encrypt(HandleBluetoothDateUtils.devid)
        map["devShape"] = keyPageNumber
        map["voltage"] = voltage

        runRxLambda(MyApplication.instance.service.getRcBlueFileByIdWithLoc(map), {
            when (it.error_code) {
                // Only this code can lead to a download. Code 930 and every other code hide the
                // progress dialog and show the code number.
                6513 -> {
                    val data = it.contentData
                    if (data != null && data.isNotEmpty()) {
                        // Entries are sorted by dKeyType, and position positionKey-1 is taken as
                        // the chosen slot's file, so slot 3 reads the third entry.
                        val file = data.sortedBy { it?.dKeyType }
                        val currentFile = file[positionKey-1]
                        if (contextCurrenKey == currentFile.dKeyType){
                            hideProcess()
                            toast(getString(R.string.key_using))
                        }else{
                            // A download starts only when this slot's keyType byte is 0xff. Any
                            // other value shows the delete-first message instead.
                            if (keyType[positionKey-1] == 0xff.toByte()){
                                // An empty dFileUrl means the server has no file for this slot.
                                if (currentFile.dFileUrl != "") {
                                    startDownFile(currentFile.dFileUrl,currentFile.md5,map)
                                } else {
                                    hideProcess()
                                    toast(getString(R.string.this_process_no_file))
                                }
                            }else{
                                hideProcess()
                                toast(getString(R.string.please_delect_than_down))
                            }

                        }
                    } else {
                        hideProcess()
                        toast(getString(R.string.no_file))
                    }
                }
                930 ->{
                    hideProcess()
                    toast(getString(R.string.loaction_error)+it.error_code)
                }
                else -> {
                    hideProcess()
                    toast(getString(R.string.get_process_fail)+it.error_code)
                }
            }
        }, {
            hideProcess()
            toast(it.toString())
        })
    }

    private fun startDownFile(dFileUrl: String, md5: String, map:HashMap<String,String>){
        // The connection is checked again here, after the server reply arrives.
        if (BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)){
            downFile(dFileUrl,md5,map)
        }else{
            startUI(this,BlueMangerActivity().javaClass)
        }
    }

    /**
     * 下载指定URL 的文件
     *
     */
    fun downFile(url: String,md5: String,map:HashMap<String,String>) {
        //显示下载框
        val msg = getString(R.string.ready_file)
        showProcess(msg)
        val downPath = SystemConstants.Companion.remotePath
        //生成保存文件
        val saveFile = File(downPath + DownloadUtil.getNameFromUrl(url));
        //开始下载
        DownloadUtil.getInstance().download(url, downPath,
            object : DownloadUtil.OnDownloadListener {
                override fun onDownloadSuccess(path: String) {
                    // An empty md5 skips the check. A mismatch hides the progress dialog and
                    // returns before anything is posted.
                    if (md5 != ""){
                        val fileTemMd5 = MD5Utils.getFileMD5(File(path))
                        if (md5 != fileTemMd5){
                            hideProcess()
                            this@BydActivity.toast(getString(R.string.file_check_error))
                            return
                        }
                    }
                    // Files whose URL contains "fileEnc" are decrypted before posting. Others are
                    // posted as raw bytes on the same DOWNLOAD_FILE topic.
                    if (url.contains("fileEnc")) {
                        RxBus.getInstance().post("DOWNLOAD_FILE", AesUtils.decrypt(FileUtils.getByte(File(path))))
                    } else {
                        RxBus.getInstance().post("DOWNLOAD_FILE", FileUtils.getByte(File(path)))
                    }
                    // The progress dialog stays open while the file is written. The
                    // DOWNLOAD_SUCCESS, CRC_ERROR, download_error and BLUE_DISCONNECT handlers in
                    // initEvent close it.
                    progressDialog!!.setMessage(getString(R.string.write_files))
                }

                override fun onDownloading(progress: Int) {
                    progressDialog!!.setMessage(getString(R.string.downing_file) + "${progress}%")
                }

                // If the download fails, the same request map goes to getRcBlueFileByIdWithLoc3.
                // Only the first entry's fileContent is used, converted from its string form to
                // bytes.
                override fun onDownloadFailed() {
                    //获取文件信息
                    runRxLambda(MyApplication.instance.service.getRcBlueFileByIdWithLoc3(map), {
                        // An empty list or an empty fileContent ends with the file-lost message,
                        // and nothing is posted.
                        if(it.contentData?.isEmpty() == true){
                            hideProcess()
                            this@BydActivity.toast(getString(R.string.down_file_lost))
                        }else{
                            val entity = it.contentData?.get(0)
                            if (entity?.fileContent == ""){
                                hideProcess()
                                this@BydActivity.toast(getString(R.string.down_file_lost))
                            }else{
                                RxBus.getInstance().post("DOWNLOAD_FILE",HandleBluetoothDateUtils.stringToByte(entity?.fileContent))
                            }
                        }
                    }, {
                        hideProcess()
                        this@BydActivity.toast(getString(R.string.down_file_lost))
                    })
                }
            })
    }

    private fun handBlueDisconnect(bleDevice: BleDevice){
        hideProcess()
    }

    private fun initEvent() {

        // A successful write ends this screen.
        mRxManager?.on("DOWNLOAD_SUCCESS", object : Action1<Boolean> {
            override fun call(t: Boolean) {
                hideProcess()
                this@BydActivity.finish()
            }
        })

        mRxManager?.on("BLUE_DISCONNECT", object : Action1<BleDevice> {
            override fun call(t: BleDevice) {
                handBlueDisconnect(t)
            }
        })

        mRxManager?.on("BLUE_FAIL_CONNECT", object : Action1<String> {
            override fun call(t: String) {
                this@BydActivity.toast(getString(R.string.connect_fail))
            }
        })
        mRxManager?.on("CHANGE_KEY_SUCCESS", object:Action1<String>{
            override fun call(t: String?) {
                hideProcess()
                // This message shows positionKey as set in loadFile.
                showTipDialog(getString(R.string.tip), String.format(getString(R.string.change_key_success2), positionKey))
            }
        })
        mRxManager?.on("CRC_ERROR", object:Action1<String>{
            override fun call(t: String?) {
                hideProcess()
                showTipDialog(getString(R.string.error), getString(R.string.down_fail) + t)
            }
        })
        mRxManager?.on("BLUE_DISCONNECT", object:Action1<BleDevice>{
            override fun call(t: BleDevice?) {
                hideProcess()
            }
        })
        mRxManager?.on("download_error", object : Action1<String> {
            override fun call(t: String) {
                hideProcess()
                showTipDialog(getString(R.string.error), t)
            }
        })

        mRxManager?.on("DOWNLOAD_PROCESS", object:Action1<Double>{
            override fun call(t: Double) {
                // t is appended as a percentage. For example, 42.5 shows as the write label
                // followed by "42.5%".
                progressDialog!!.setMessage(getString(R.string.write_files)+ "$t%")
            }
        })

        mRxManager!!.on("EDIT_CHIP_DATA",object:Action1<ByteArray>{
            override fun call(t: ByteArray) {
                setChipDatas(t)
            }
        })
    }

    fun checkAuth():Boolean{
        // Only the stored value "2" counts as authorized. Any other value sends the user to
        // AuthActivity.
        return getData(this, AUTH) == "2"
    }

}
