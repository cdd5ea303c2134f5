package com.ralvelix.smartcard.ui.remote

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.BleManager
import com.clj.fastble.baserx.RxBus
import com.clj.fastble.data.BleDevice
import com.clj.fastble.jni.AesCrcCalculates
import com.clj.fastble.utils.HandleBluetoothDateUtils
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.ralvelix.smartcard.ui.blue.BlueMangerActivity
import com.ralvelix.smartcard.ui.chip.activity.ChipDataEditActivity
import com.ralvelix.smartcard.ui.main.activity.AfterSaleActivity
import com.ralvelix.smartcard.ui.remote.entity.FileEntity
import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity
import com.ralvelix.smartcard.ui.remote.entity.RemoteFileEntity
import com.ralvelix.smartcard.ui.remote.entity.ResultEntity
import com.draratro.jmd.ui.system.WebActivity
import com.ralvelix.smartcard.view.GsonUtils
import com.draratro.jmd.widget.MyFloatActionButton
import com.draratro.jmd.utils.AesUtils
import com.draratro.jmd.utils.DownloadUtil
import com.dalralio.common.utils.ISADMIN
import com.dalralio.common.utils.LANG
import com.dalralio.common.utils.SystemConstants
import com.draratro.common.commonutils.TimeUtil
import com.dalralio.common.utils.bydChipDatas
import com.dalralio.common.utils.chipDatas
import com.dalralio.common.utils.chipEepromParamDatas
import com.dalralio.common.utils.chipMoniParamDatas
import com.dalralio.common.utils.chipType
import com.dalralio.common.utils.calcNum
import com.dalralio.common.utils.contextCurrenFileId
import com.dalralio.common.utils.contextCurrenKey
import com.dalralio.common.utils.currenKeyCalcStrs
import com.dalralio.common.utils.devInfo
import com.dalralio.common.utils.getData
import com.dalralio.common.utils.getLat
import com.dalralio.common.utils.getLot
import com.dalralio.common.utils.ids
import com.dalralio.common.utils.keyPageNumber
import com.dalralio.common.utils.keyStyle
import com.dalralio.common.utils.keyType
import com.dalralio.common.utils.load
import com.dalralio.common.utils.positionKey
import com.dalralio.common.utils.setKeyType
import com.dalralio.common.utils.startUI
import com.dalralio.common.utils.toast
import com.dalralio.common.utils.voltage
import kotlinx.android.synthetic.main.activity_remote_control_detail_magic.*
import java.io.File
import java.util.Arrays

/**
 * 遥控器详情
 */
class RemoteControlDetailActivity : BaseActivity() {
    lateinit var remoteControlEntity: RemoteControlEntity
    private var resultEntity: List<RemoteFileEntity> = ArrayList()
    var position: Int = 1
    var videoList = ArrayList<FileEntity>()
    var isFinishMoniData = false
    var isFinishEeprom = false
    override fun getLayoutId() = R.layout.activity_remote_control_detail_magic

    override fun initView() {
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        remoteControlEntity = intent.getParcelableExtra<RemoteControlEntity>("remoteControlEntity") as RemoteControlEntity
        val recyclerView = findViewById<RecyclerView>(R.id.iRecyclerView)
        initGirdList(recyclerView)
        setTitle(remoteControlEntity.getDName())
        val carName = intent.getStringExtra("carName") as String
        initDate(carName)
        initEvent()
        baseRefreshLayout.setRefreshing(false)
        baseRefreshLayout.setOnRefreshListener {
            this.refresh()
        }
        val data=getData(this, ISADMIN)
        if(data=="1"){
            loadLikeName()
        }
    }

    /**
     * This is shown only for admins. A null fileUuid is sent as an empty string. Names are
     * appended as numbered lines such as "1.name".
     */
    private fun loadLikeName() {
        var fileUuid = remoteControlEntity.fileUuid
        if (fileUuid == null) {
            fileUuid = ""
        }
        val file = MyApplication.instance.service.getBlueRemoteFileEqualsList(fileUuid)
        runRxLambda(file, {
            tip_like_name.visibility = View.VISIBLE
            line_like_name.visibility = View.VISIBLE
            tv_like_name.visibility = View.VISIBLE
            if (it.contentData != null && it.contentData!!.isNotEmpty()) {
                for (i in it.contentData!!.indices) {
                    tv_like_name.text = tv_like_name.text.toString() + (i + 1) + "." + it.contentData!![i].getDName() + "\n"
                }
            } else {
                tv_like_name.text = getString(R.string.nothing)
            }
        }, {
        })
    }

    @SuppressLint("SetTextI18n")
    private fun initDate(carName: String) {
        car_type.text = carName
        name.text = remoteControlEntity.getdName()

        tv_des.text = if (remoteControlEntity.getdDes() == "") getString(R.string.no_something) else remoteControlEntity.getdDes()
        tv_model.text = if (remoteControlEntity.getdMode() == "") getString(R.string.no_something) else remoteControlEntity.getdMode()
        tv_ziji_type.text = if (remoteControlEntity.getdMachineType() == "") getString(R.string.have_not_machine)
        else remoteControlEntity.getdMachineType()
        tv_pinlv.text = remoteControlEntity.getdRate().toString() + " MHZ"
        tv_chip.text = if (remoteControlEntity.getdChip() == "") getString(R.string.no_chip_type)
        else remoteControlEntity.getdChip()
        tvRemake.text = if (remoteControlEntity.remark == "") getString(R.string.no_something)
        else remoteControlEntity.remark

        findViewById<MyFloatActionButton>(R.id.fab).setOnClickListener {
            startUI(this, AfterSaleActivity::class.java)
        }

        try {
            // A non-numeric update time leaves tv_time unchanged.
            tv_time.text = TimeUtil.getStringByFormat(remoteControlEntity.getdUpdateTime().toLong())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        load(
            img_control,
            remoteControlEntity.getdImgurl(),
            R.drawable.rc_image_error
        )
        tv_year.text = if (remoteControlEntity.getdYear() == "") getString(R.string.no_something)
        else remoteControlEntity.getdYear()
        if (remoteControlEntity.fccid != "") {
            tv_fccid.text = remoteControlEntity.fccid
        } else {
            tv_fccid.text = getString(R.string.no_something)
        }
        if (remoteControlEntity.userFeedback == 1) {
            llFeedAdvise.visibility = View.VISIBLE
            tvTipFeed.visibility = View.VISIBLE
        } else {
            llFeedAdvise.visibility = View.VISIBLE
            tvTipFeed.visibility = View.VISIBLE
            tvFeedTip.text=getString(R.string.feed_tip)
        }
        llFeedAdvise.setOnClickListener {
            val intent = Intent(this@RemoteControlDetailActivity, FeedAdviseListActivity::class.java)
            intent.putExtra("carBrandName",car_type.text.toString())
            intent.putExtra("userFeedback", remoteControlEntity.userFeedback)
            intent.putExtra("remoteControlEntity", remoteControlEntity)
            intent.putExtra("type",1)
            startActivity(intent)
        }


        creat_control.setOnClickListener {
            // With no BLE connection, the user is sent to the device manager. editFlag 1 goes to
            // ID editing. Otherwise a storage permission check comes before slot selection.
            if (!BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
                startUI(this, BlueMangerActivity::class.java)
            } else {
                if (remoteControlEntity.editFlag == 1) {
                    startUI(this, EditIdActivity::class.java)
                }else {
                    checkPermission()
                }
            }
        }
        // Another screen can start slot selection through the "start_down" event.
        mRxManager.on("start_down") { _: String ->
            selectKey()
        }

        // calcStrs is "chipType|calcNum". The second field must parse as Int, and a value without
        // "|" throws on index 1. chipType and calcNum are shared top-level values that onDestroy
        // does not reset, so when calcStrs is null or empty they keep whatever an earlier screen
        // set.
        if (remoteControlEntity.calcStrs != null && remoteControlEntity.calcStrs != "") {
            currenKeyCalcStrs = remoteControlEntity.calcStrs as String
            chipType = currenKeyCalcStrs.split("|")[0]
            calcNum = currenKeyCalcStrs.split("|")[1].toInt()
            // Chip editing is offered only for chip types 46, 48 and 4D (either case).
            if (chipType != "46" && chipType != "48" && chipType != "4D" && chipType != "4d") {
                chip_edit.visibility = View.GONE
            } else {
                chip_edit.visibility = View.VISIBLE
            }
        }
        chip_edit.setOnClickListener {
            if (BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
                loadEditFile()
            } else {
                startActivity(Intent(this, BlueMangerActivity::class.java))
            }

        }
        if (remoteControlEntity.videoUrl == "") {
            tv_video.visibility = View.GONE
        } else {
            // "label|||url" shows the label and replaces videoUrl with the url part, so the
            // tv_video click opens the url. A JSON array starting with "[" fills the video list
            // instead. Any other value is opened as the url itself.
            if (remoteControlEntity.videoUrl.contains("|||")) {
                tv_video.text = remoteControlEntity.videoUrl.split("|||")[0]
                remoteControlEntity.videoUrl = remoteControlEntity.videoUrl.split("|||")[1]
                tv_video.visibility = View.VISIBLE
            } else {
                if (remoteControlEntity.videoUrl.startsWith("[")) {
                    videoList = GsonUtils.fromList(
                        remoteControlEntity.videoUrl,
                        FileEntity::class.java
                    ) as ArrayList<FileEntity>
                    recyclerViewVideo.visibility = View.VISIBLE
                    tv_video.visibility = View.GONE
                } else {
                    tv_video.visibility = View.VISIBLE
                }
            }
        }
        tv_video.setOnClickListener {
            WebActivity.startAction(this, remoteControlEntity.videoUrl, true)
        }
        getRcLastfeedback()
        initList()
    }

    private fun initList() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation=LinearLayoutManager.VERTICAL
        recyclerViewVideo.layoutManager=linearLayoutManager
        recyclerViewVideo.adapter=VideoAdapter()
    }

    private fun getRcLastfeedback() {
         val file = MyApplication.instance.service.getRcLastfeedback(remoteControlEntity.id)
        runRxLambda(file, {
            // contentData must not be null. Only the first entry's remark is shown.
            var size = it.contentData!!.size
            if (size > 0) {
                tvFeedOne.visibility = View.VISIBLE
                tvFeedOne.text = it.contentData!![0].remark
            }
        }, {
        })

    }

    private fun initGirdList(recyclerView: RecyclerView) {
        val myRecyclerAdapter: GirdAdapter
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = linearLayoutManager
        // desImgs is a comma-separated list of image URLs. Each one opens in WebActivity when
        // tapped.
        if (remoteControlEntity.desImgs != null && remoteControlEntity.desImgs != "") {
            val ds = remoteControlEntity.desImgs
            val listImage = ds.split(",")
            myRecyclerAdapter = GirdAdapter(listImage)
        } else {
            myRecyclerAdapter = GirdAdapter(ArrayList())
        }
        recyclerView.adapter = myRecyclerAdapter

    }

    /**
     * These shared chip buffers are cleared so the next detail screen starts without this remote's
     * data.
     */
    override fun onDestroy() {
        super.onDestroy()
        chipDatas = byteArrayOf()
        chipEepromParamDatas = byteArrayOf()
        chipMoniParamDatas = byteArrayOf()
        bydChipDatas = ""
       currenKeyCalcStrs=""
       ids= byteArrayOf()
    }

    private fun checkPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                this.toast(getString(R.string.please_give_power))
            }
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
        } else {
            selectKey()
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            selectKey()
        }
    }

    private fun initEvent() {
        // A finished download logs state 2 and closes the screen.
        mRxManager?.on("DOWNLOAD_SUCCESS") { _: Boolean ->
            hideProcess()
            uploadLog(2)
            finish()
        }
        mRxManager?.on("BLUE_DISCONNECT") { bleDevice: BleDevice ->
            handBlueDisconnect(bleDevice)

        }
        mRxManager?.on("BLUE_FAIL_CONNECT") { _: String ->
            toast(getString(R.string.connect_fail))
        }

        mRxManager?.on("CHANGE_KEY_SUCCESS") { _: String ->
            hideProcess()
            showTipDialog(getString(R.string.tip), String.format(getString(R.string.change_key_success2), positionKey))
        }

        // Resetting positionKey makes the next selectKey show the slot dialog again. A state of 0
        // is logged.
        mRxManager?.on("CRC_ERROR") { message: String ->
            hideProcess()
            positionKey = 0
            uploadLog(0)
            showTipDialog(getString(R.string.error), getString(R.string.down_fail) + message)
        }
        mRxManager?.on("BLUE_DISCONNECT") { _: BleDevice ->
            hideProcess()
        }
        mRxManager?.on("download_error") { message: String ->
            hideProcess()
            showTipDialog(getString(R.string.error), message)
        }
        mRxManager?.on("DOWNLOAD_PROCESS") { percent: Double ->
            progressDialog!!.setMessage(getString(R.string.write_files) + percent + "%")
        }
        // Keeps the latest edited chip data for the next edit session.
        mRxManager.on("EDIT_CHIP_DATA") { datas: ByteArray ->
            chipDatas = datas
        }


    }

    /**
     * This sends the same device and location fields as the file request, plus the state. The
     * server's reply is ignored.
     */
    private fun uploadLog(states: Int) {
        val resultEntity = ResultEntity()
        resultEntity.blue832Id = HandleBluetoothDateUtils.devid
        resultEntity.remoteId = remoteControlEntity.id
        resultEntity.keyStyle = setKeyType(this).toInt()
        resultEntity.lat = getLat(this).toString()
        resultEntity.log = getLot(this).toString()
        resultEntity.devInfo = HandleBluetoothDateUtils.getHexStrings(devInfo)
        resultEntity.devShape = keyPageNumber
        resultEntity.keyIndex = positionKey
        resultEntity.states = states
        resultEntity.macId = AesUtils.encrypt(BleManager.getInstance().bleDevice.mac.replace(":", ""))!!
        resultEntity.stmId = AesUtils.encrypt(HandleBluetoothDateUtils.devid)!!
        resultEntity.voltage = voltage
        val upload = MyApplication.instance.service.rcBlueStatistics(resultEntity)
        runRxLambda(upload, {
        }, {
        })
    }

    private fun selectKey() {
        // Any key style containing "D" is refused before a slot is chosen.
        if (keyStyle.contains("D")) {
            toast(getString(R.string.s42))
            return

        }
        // positionKey 0 means no key slot has been chosen yet. A slot can be picked only when
        // keyType holds 0xFF for it.
        if (positionKey == 0) {
            val isCall = AlertDialog.Builder(this)
            isCall.setTitle(getString(R.string.please_select_key))
            val filesName = ArrayList<CharSequence>()
            var index = 0
            filesName.add(getString(R.string.key) + "1")
            filesName.add(getString(R.string.key) + "2")
            filesName.add(getString(R.string.key) + "3")
            filesName.add(getString(R.string.key) + "4")
            isCall.setItems(filesName.toTypedArray()) { dialog, which ->
                index = which
                if (keyType[which] == 0xFF.toByte()) {
                    dialog.dismiss()
                    if (remoteControlEntity.calcStrs != null && remoteControlEntity.calcStrs != "") {
                        val calcStrs = remoteControlEntity.calcStrs?.split("|")
                        // For chip types 4D and 8A only the listed keyPageNumber values may be
                        // written. Any other value stops here with a toast.
                        if (calcStrs!![0] == "4D" || calcStrs[0] == "8A") {
                            if(keyPageNumber!="0A"&&keyPageNumber!="08"&&keyPageNumber!="04"&&keyPageNumber!="0B"&&keyPageNumber!="0C"&&keyPageNumber!="0E"&&
                                    keyPageNumber!="12"&&keyPageNumber!="13"&&keyPageNumber!="10"&&keyPageNumber!="14"&&keyPageNumber!="02"&&keyPageNumber!="16"
                                    ){
                                hideProcess()
                                toast(getString(R.string.no_match_tip))
                            }else{
                                loadFile(index)
                            }
                        } else {
                            loadFile(index)
                        }
                    } else {
                        loadFile(index)
                    }
                } else {
                    toast(getString(R.string.please_delect_than_down))
                }
            }
            isCall.show()
        } else {
            if (remoteControlEntity.calcStrs != null && remoteControlEntity.calcStrs != "") {
                loadFile(positionKey - 1)
            } else {
                loadFile(positionKey - 1)
            }
        }
    }

    private fun loadFile(index: Int) {
        // positionKey is stored before the check, so it stays set even when the key is already in
        // use.
        positionKey = index + 1
        if (contextCurrenKey == positionKey) {
            this.toast(getString(R.string.key_using))
            return
        }
        showProcess(getString(R.string.loading))
        contextCurrenFileId = remoteControlEntity.id.toLong()
        val params = HashMap<String, String>()
        params.put("remoteId", remoteControlEntity.id!!)
        params.put("keyStyle", setKeyType(this)!!)
        params.put("keyIndex", positionKey.toString())
        params.put("lat", getLat(this).toString())
        params.put("lot", getLot(this).toString())
        params.put("devInfo", HandleBluetoothDateUtils.getHexStrings(devInfo))
        // The MAC address is colon-stripped and encrypted. The !! throws if encrypt returns null.
        params.put("macId", AesUtils.encrypt(BleManager.getInstance().bleDevice.mac.replace(":", ""))!!)
        params.put("stmId", AesUtils.encrypt(HandleBluetoothDateUtils.devid)!!)
            params.put("devShape", keyPageNumber!!)
        params.put("voltage", voltage)
        val file = MyApplication.instance.service.getRcBlueFileByIdWithLoc(params)
        runRxLambda(file, {
            // Only error_code 6513 goes on to read contentData. 930 and every other code end with
            // a toast that shows the code.
            if (it.error_code == 6513) {
                if (it.contentData != null && it.contentData!!.size != 0) {
                    // Files are sorted by keyIndex and picked with positionKey - 1, so the list
                    // needs at least positionKey entries.
                    resultEntity = it.contentData!!.sortedBy { remoteFile -> remoteFile.keyIndex }
                    if (remoteControlEntity.calcStrs == null) {
                        if (resultEntity[positionKey - 1].dFileUrl != "") {
                            contextCurrenFileId = remoteControlEntity.id.toLong()
                            startDownFile(resultEntity[positionKey - 1].dFileUrl, resultEntity[positionKey - 1].md5, params)
                        } else {
                            hideProcess()
                            toast(getString(R.string.this_process_no_file))
                        }
                    } else {
                        val detailType = remoteControlEntity.calcStrs!!.split("|")
                        if (resultEntity[positionKey - 1].dFileUrl != "") {
                            contextCurrenFileId = remoteControlEntity.id.toLong()
                            startDownFile(resultEntity[positionKey - 1].dFileUrl, resultEntity[positionKey - 1].md5, params)
                        } else {
                            hideProcess()
                            toast(getString(R.string.this_process_no_file))
                        }
                    }
                } else {
                    hideProcess()
                    toast(getString(R.string.no_file))
                }

            } else if (it.error_code == 930) {
                hideProcess()
                toast(getString(R.string.loaction_error) + "930")
            } else {
                hideProcess()
                toast(getString(R.string.get_process_fail) + it.error_code)
            }

        }, {
            hideProcess()
            toast(it.toString())
        })
    }

    private fun loadEditFile() {
        // Editing always works on key 1 and on the first file after sorting by keyIndex.
        positionKey = 1
        showProcess(getString(R.string.loading))
        contextCurrenFileId = remoteControlEntity.id.toLong()
        val params = HashMap<String, String>()
        params.put("remoteId", remoteControlEntity.id!!)
        params.put("keyStyle", setKeyType(this)!!)
        params.put("keyIndex", positionKey.toString())
        params.put("lat", getLat(this).toString())
        params.put("lot", getLot(this).toString())
        params.put("devInfo", HandleBluetoothDateUtils.getHexStrings(devInfo))
        params.put("macId", AesUtils.encrypt(BleManager.getInstance().bleDevice.mac.replace(":", ""))!!)
        params.put("stmId", AesUtils.encrypt(HandleBluetoothDateUtils.devid)!!)
            params.put("devShape", keyPageNumber!!)
        params.put("voltage", voltage)
        val file = MyApplication.instance.service.getRcBlueFileByIdWithLoc(params)
        runRxLambda(file, {
            if (it.error_code == 6513) {
                if (it.contentData != null && it.contentData!!.size != 0) {
                    hideProcess()
                    resultEntity = it.contentData!!.sortedBy { remoteFile -> remoteFile.keyIndex }
                    val intent = Intent(this, ChipDataEditActivity::class.java)
                    intent.putExtra("type", chipType)
                    intent.putExtra("url", resultEntity[0].dFileUrl)
                    // Earlier edits received through EDIT_CHIP_DATA are passed back so the editor
                    // opens with them.
                    if(chipDatas.isNotEmpty())
                        intent.putExtra("datas", chipDatas)
                    startActivity(intent)
                } else {
                    hideProcess()
                    toast(getString(R.string.no_file))
                }

            } else if (it.error_code == 930) {
                hideProcess()
                toast(getString(R.string.loaction_error) + "930")
            } else {
                hideProcess()
                toast(getString(R.string.get_process_fail) + it.error_code)
            }

        }, {
            hideProcess()
            toast(it.toString())
        })
    }

    private fun startDownFile(dFileUrl: String, md5: String, map: HashMap<String, String>) {
        if (BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
            // devType 1 is only written when keyStyle is exactly "A1".
            if (remoteControlEntity.devType == 1 && keyStyle != "A1") {
                hideProcess()
                toast(getString(R.string.baoma_tip))
                return
            }
            // The flags are reset before every download so a finished calc from an earlier run
            // cannot trigger DOWNLOAD_FILE before both new calcs return.
            isFinishMoniData = false
            isFinishEeprom = false
            downFile(dFileUrl, md5, map)
        } else {
            startUI(this, BlueMangerActivity::class.java)
        }
    }

    private fun handBlueDisconnect(bleDevice: BleDevice) {
        hideProcess()
    }

    private fun refresh() {
        baseRefreshLayout.setRefreshing(false)
    }

    /**
     * The second callback shows the progress dialog again after the confirm dialog closes.
     */
    override fun progressDialogCancle() {
        buildDialog(getString(R.string.are_you_quits), {
        }, {
            progressDialog!!.show()
        }).setCanceledOnTouchOutside(false).build().show()
    }

    /**
     * 开始下载文件
     */
    fun downFile(url: String, md5: String, map: HashMap<String, String>) {
        showProcess(getString(R.string.ready_file))
        val file = File(SystemConstants.remotePath + DownloadUtil.getNameFromUrl(url))
        DownloadUtil.getInstance().download(url, SystemConstants.remotePath, object : DownloadUtil.OnDownloadListener {
            override fun onDownloadSuccess(path: String) {
                // The bytes are read before switching to the UI thread. Parsing and the calcData
                // requests are then started there.
                val content = File(path).readBytes()
                runOnUiThread {
                    // Only chip type 46 uses the A46 layout. calcNum is the second field of
                    // calcStrs.
                    if (chipType == "46") {
                        handA46FileContent(content, calcNum)
                    } else {
                        handFileContent(content, calcNum)
                    }
                }
            }

            override fun onDownloading(progress: Int) {
            }

            override fun onDownloadFailed() {
                runOnUiThread {
                    // Failures are routed through the "download_error" event, which hides progress
                    // and shows the message.
                    RxBus.getInstance().post("download_error", getString(R.string.down_file_lost))
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val data=getData(this, ISADMIN)
        if(data=="1"){
            menuInflater.inflate(R.menu.remote_detail, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            R.id.set1 -> {
                val intent = Intent(this@RemoteControlDetailActivity, FeedAdviseListActivity::class.java)
                intent.putExtra("carBrandName",car_type.text.toString())
                intent.putExtra("remoteControlEntity", remoteControlEntity)
                intent.putExtra("userFeedback", remoteControlEntity.userFeedback)
                intent.putExtra("type",2)
                startActivity(intent)
            }

            android.R.id.home -> {
                finish()
            }
        }
        return true
    }

    /**
     * 处理常规车型云端返回的数据
     */
    private fun handFileContent(byteArray: ByteArray?, carType: Int) {
        // header bytes 2..7 flag which sections follow, bytes 8..19 hold their lengths
        var posZero = 0
        if (byteArray != null && 1.toByte() == byteArray[2]) {
            // The first section's length is a big-endian 16-bit value in bytes 8..9, masked with
            // 0xff so bytes of 0x80 or more don't turn negative. The offset skips that length plus
            // 32 plus 2. For example, bytes 0x01 0x00 give 256 + 32 + 2 = 290, so the EEPROM
            // section is copied from offset 290.
            posZero = ((byteArray[8].toInt() and 0xff) shl 8) + (byteArray[9].toInt() and 0xff) + 32 + 2
        }
        if (byteArray != null && byteArray[3] == 1.toByte()) {
            val eeepromLen: Int = ((byteArray[10].toInt() and 0xff) shl 8) + (byteArray[11].toInt() and 0xff)
            // copyOfRange returns a new array, so the edits below never touch byteArray. The later
            // DOWNLOAD_FILE posts send the file as downloaded, and the edited data travels only
            // through the calcData results.
            val eeppromByte = Arrays.copyOfRange(byteArray, posZero, posZero + eeepromLen)


                val pa = (0..0xff).random()
                val pb = (0..0xff).random()
                // pc is drawn from 1..15, so the high nibble written below is never zero.
                // byteArray[0] is ORed into the low bits. For example, pc = 3 and byteArray[0] =
                // 0x05 give 0x35.
                val pc = (1..0x0f).random()

                if (keyStyle == "A1") {
                    eeppromByte[428] = (pc shl 4 or byteArray[0].toInt()).toByte()
                    eeppromByte[429] = pa.toByte()
                    eeppromByte[430] = pb.toByte()
                } else {
                    eeppromByte[412] = (pc shl 4 or byteArray[0].toInt()).toByte()
                    eeppromByte[413] = pa.toByte()
                    eeppromByte[414] = pb.toByte()
                }

                // This runs after the random bytes, so it overrides 412..414 for both key styles.
                // The A1 bytes at 428..430 are left alone. changeArr needs at least 10 bytes: 0..3
                // go to 412..415, 4..7 are bit-reversed into 0..3, and 8..9 are bit-reversed into
                // 6..7. It sits outside the try below, so a shorter value throws out of the
                // method.
                if (bydChipDatas != "") {
                    val changeArr = HandleBluetoothDateUtils.stringToByte(bydChipDatas)

                    eeppromByte[412] = changeArr[0]
                    eeppromByte[413] = changeArr[1]
                    eeppromByte[414] = changeArr[2]
                    eeppromByte[415] = changeArr[3]

                    val uid = changeArr.copyOfRange(4, 8)
                    val cif = changeArr.copyOfRange(8, 10)
                    AesCrcCalculates.reverseBufBit(uid, uid.size)
                    AesCrcCalculates.reverseBufBit(cif, cif.size)
                    eeppromByte[0] = uid[0]
                    eeppromByte[1] = uid[1]
                    eeppromByte[2] = uid[2]
                    eeppromByte[3] = uid[3]
                    eeppromByte[6] = cif[0]
                    eeppromByte[7] = cif[1]
                }

                // This must come after the bydChipDatas block, because it copies the final
                // 412..414 into 93..95 in reverse order behind the fixed byte at 92.
                if (contextCurrenFileId == 965L) {
                    eeppromByte[92] = 0x2C
                    eeppromByte[93] = eeppromByte[414]
                    eeppromByte[94] = eeppromByte[413]
                    eeppromByte[95] = eeppromByte[412]
                }

                try {
                    val params = HashMap<String, String>()
                    params.put("type", setKeyType(this))
                    params.put("chipType", chipType)
                    params.put("data", HandleBluetoothDateUtils.getHexStrings(eeppromByte))
                    params.put("calcNum", carType.toString() + "")
                    // The EEPROM and moni calcData requests run independently. Each sets its own
                    // flag, and whichever finishes second posts DOWNLOAD_FILE. The results are
                    // handed on through chipEepromParamDatas and chipMoniParamDatas, not through
                    // the posted bytes.
                    runRxLambda(MyApplication.instance.service.calcData(params), {
                        val bytes = HandleBluetoothDateUtils.stringToByte(it.contentData)
                        chipEepromParamDatas = bytes
                        isFinishEeprom = true
                        if (isFinishMoniData) {
                            RxBus.getInstance().post("DOWNLOAD_FILE", byteArray)
                        }
                    }, {
                        hideProcess()
                        showTipDialog(getString(R.string.cal_error))
                    })
                } catch (e: Exception) {
                    hideProcess()
                    showTipDialog(getString(R.string.cal_error))
                }
            // Sections are separated by 2 bytes, so the offset moves past this section plus 2.
            posZero += eeepromLen + 2
        } else {
            // With no EEPROM section the moni branch alone decides when DOWNLOAD_FILE is posted.
            isFinishEeprom = true
        }
        // The sections flagged by bytes 4..6 are not used here. Only their lengths (bytes 12..17,
        // each plus 2) are added so the offset reaches the moni section.
        if (byteArray != null && byteArray[4] == 1.toByte()) {
            posZero += ((byteArray[12].toInt() and 0xff) shl 8) + (byteArray[13].toInt() and 0xff) + 2
        }
        if (byteArray != null && byteArray[5] == 1.toByte()) {
            posZero += ((byteArray[14].toInt() and 0xff) shl 8) + (byteArray[15].toInt() and 0xff) + 2
        }
        if (byteArray != null && byteArray[6] == 1.toByte()) {
            posZero += ((byteArray[16].toInt() and 0xff) shl 8) + (byteArray[17].toInt() and 0xff) + 2
        }
        if (byteArray != null && byteArray[7] == 1.toByte()) {
            // The moni section's length comes from bytes 18..19 and it starts at the accumulated
            // offset.
            val content = Arrays.copyOfRange(
                byteArray,
                posZero,
                ((byteArray[18].toInt() and 0xff) shl 8) + (byteArray[19].toInt() and 0xff) + posZero
            )
            // byteArray[1] selects which bytes of the moni copy are randomised. content[6] must be
            // set before copyOfRange(6, 8) so the new value feeds Get48_UID. (1..16) shl 4 gives
            // 0x10..0x100, and toByte keeps the low 8 bits, so 16 yields a zero high nibble.
            if (byteArray[1] == 5.toByte()) {
                val pa = (1..0xff).random()
                val pb = (1..0xff).random()
                content[6] = ((1..16).random() shl 4 or byteArray[0].toInt()).toByte()
                content[4] = pa.toByte()
                content[5] = pb.toByte()
                val idBytes = content.copyOfRange(4, 6)
                HandleBluetoothDateUtils.Get48_UID(content.copyOfRange(6, 8), idBytes)
                // Only idBytes[1] is written back. content[4] keeps the random pa.
                content[5] = idBytes[1]
            }
            if (byteArray[1] == 8.toByte()) {
                val pa = (1..0xff).random()
                val pb = (1..0xff).random()
                val pc = (0..0xff).random()
                val pd = (0..0xff).random()
                content[0] = pa.toByte()
                content[1] = pb.toByte()
                content[2] = pd.toByte()
                content[3] = pc.toByte()
            }
            // This branch writes up to index 1929, so the moni section must be at least 1930 bytes
            // long.
            if (byteArray[1] == 7.toByte()) {
                val pa = (1..0xff).random()
                val pb = (1..0xff).random()
                val pc = (1..0xff).random()
                content[1926] = (1..0xff).random().toByte()
                content[1927] = pa.toByte()
                content[1928] = pb.toByte()
                content[1929] = pc.toByte()
            }
            if (byteArray[1] == 6.toByte()) {
                val pa = (1..0xff).random()
                val pb = (1..0xff).random()
                content[3] = (1..0xff).random().toByte()
                content[4] = pa.toByte()
                content[5] = pb.toByte()
            }
            try {
                val params = HashMap<String, String>()
                params.put("type", setKeyType(this))
                params.put("chipType", chipType)
                params.put("data", HandleBluetoothDateUtils.getHexStrings(content))
                params.put("calcNum", carType.toString() + "")
                runRxLambda(MyApplication.instance.service.calcData(params), {
                    val bytes = HandleBluetoothDateUtils.stringToByte(it.contentData)
                    chipMoniParamDatas = bytes
                    isFinishMoniData = true
                    if (isFinishEeprom) {
                        RxBus.getInstance().post("DOWNLOAD_FILE", byteArray)
                    }
                }, {
                    hideProcess()
                    showTipDialog(getString(R.string.cal_error))
                })
            } catch (e: Exception) {
                hideProcess()
                showTipDialog(getString(R.string.cal_error))
            }
        } else {
            // With no moni section, the post happens here only if the EEPROM calc has already
            // finished or the section was absent. Otherwise the EEPROM callback posts it.
            isFinishMoniData = true
            if (isFinishEeprom) {
                RxBus.getInstance().post("DOWNLOAD_FILE", byteArray)
            }
        }
    }

    /**
     * 处理A46类型云端返回的数据
     */
    private fun handA46FileContent(byteArray: ByteArray?, carType: Int) {
        var posZero = 0
        if (byteArray != null && 1.toByte() == byteArray[2]) {
            posZero += ((byteArray[8].toInt() and 0xff) shl 8) + (byteArray[9].toInt() and 0xff) + 32 + 2
        }
        if (byteArray != null && byteArray[3] == 1.toByte()) {
            val eeepromLen: Int = ((byteArray[10].toInt() and 0xff) shl 8) + (byteArray[11].toInt() and 0xff)
            val eeppromByte = Arrays.copyOfRange(byteArray, posZero, posZero + eeepromLen)


                val pa = (0..0xff).random()
                val pb = (0..0xff).random()
                val pc = (1..0x0f).random()

                if (keyStyle == "A1") {
                    eeppromByte[428] = (pc shl 4 or byteArray[0].toInt()).toByte()
                    eeppromByte[429] = pa.toByte()
                    eeppromByte[430] = pb.toByte()
                } else {
                    eeppromByte[412] = (pc shl 4 or byteArray[0].toInt()).toByte()
                    eeppromByte[413] = pa.toByte()
                    eeppromByte[414] = pb.toByte()
                }

                if (bydChipDatas != "") {
                    val changeArr = HandleBluetoothDateUtils.stringToByte(bydChipDatas)

                    eeppromByte[412] = changeArr[0]
                    eeppromByte[413] = changeArr[1]
                    eeppromByte[414] = changeArr[2]
                    eeppromByte[415] = changeArr[3]

                    val uid = changeArr.copyOfRange(4, 8)
                    val cif = changeArr.copyOfRange(8, 10)
                    AesCrcCalculates.reverseBufBit(uid, uid.size)
                    AesCrcCalculates.reverseBufBit(cif, cif.size)
                    eeppromByte[0] = uid[0]
                    eeppromByte[1] = uid[1]
                    eeppromByte[2] = uid[2]
                    eeppromByte[3] = uid[3]
                    eeppromByte[6] = cif[0]
                    eeppromByte[7] = cif[1]
                }

                if (contextCurrenFileId == 965L) {
                    eeppromByte[92] = 0x2C
                    eeppromByte[93] = eeppromByte[414]
                    eeppromByte[94] = eeppromByte[413]
                    eeppromByte[95] = eeppromByte[412]
                }
                try {
                    val params = HashMap<String, String>()
                    params.put("type", setKeyType(this))
                    params.put("chipType", chipType)
                    params.put("data", HandleBluetoothDateUtils.getHexStrings(eeppromByte))
                    params.put("calcNum", carType.toString() + "")
                    runRxLambda(MyApplication.instance.service.calcData(params),
                        {
                            val bytes = HandleBluetoothDateUtils.stringToByte(it.contentData)
                            // chipDatas keeps the edited EEPROM followed by the calc result.
                            // loadEditFile hands it to ChipDataEditActivity when it is non-empty.
                            chipDatas = eeppromByte + bytes
                            // Key styles 0A/0B, in either case, receive the raw file. Every other
                            // style receives the edited EEPROM plus the calc result on a separate
                            // event.
                            when (keyStyle) {
                                "0A", "0a", "0B", "0b" -> {
                                    RxBus.getInstance().post("DOWNLOAD_FILE", byteArray)
                                }
                                else -> {
                                    RxBus.getInstance().post(
                                        "DOWNLOAD_FILE_A46",
                                        eeppromByte + bytes
                                    )
                                }
                            }
                        },
                        {
                            hideProcess()
                            showTipDialog(getString(R.string.cal_error))
                        })
                } catch (e: Exception) {
                    hideProcess()
                    showTipDialog(getString(R.string.cal_error))
                }
        } else {
            // Without an EEPROM section the A46 path sends the raw file. It never reads the moni
            // section.
            RxBus.getInstance().post("DOWNLOAD_FILE", byteArray)
        }

    }

    inner class GirdAdapter(var listImage: List<String>) :
        RecyclerView.Adapter<GirdAdapter.TextViewHolder>() {
        val activity get() = this@RemoteControlDetailActivity
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_grid, parent, false)
            return TextViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            return listImage.size
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            holder.root.setOnClickListener {
                WebActivity.startAction(this@RemoteControlDetailActivity, listImage[position], true)
            }
            val url = listImage[position]
            load(holder.image, url, R.drawable.rc_image_error)
        }

        inner class TextViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            var image: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.img_photo)
            var root: RelativeLayout = itemView.findViewById(R.id.root)
        }
    }

    inner class VideoAdapter: RecyclerView.Adapter<VideoAdapter.TextViewHolder>() {
        val activity get() = this@RemoteControlDetailActivity
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoAdapter.TextViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_text_url, parent, false)
            return TextViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            return videoList.size
        }

        override fun onBindViewHolder(holder: VideoAdapter.TextViewHolder, position: Int) {
            holder.tv_title.setOnClickListener {
                WebActivity.startAction(this@RemoteControlDetailActivity, videoList[position].videoUrl, true)
            }
            val listVideo=videoList
            // Chinese locales prefer title, then videoTitle. Other locales use only videoTitleEn.
            // Both fall back to a generic label.
            if (getData(this@RemoteControlDetailActivity,LANG,"zh")?.contains("zh")!!) {
                if (listVideo!![position].title != "") {
                    holder.tv_title.text = listVideo!![position].title
                } else if(listVideo!![position].videoTitle != "") {
                    holder.tv_title.text = listVideo!![position].videoTitle
                }else{
                    holder.tv_title.text = getString(R.string.click_to_look_video)
                }
            } else {
                if (listVideo!![position].videoTitleEn != "") {
                    holder.tv_title.text = listVideo!![position].videoTitleEn
                }else{
                    holder.tv_title.text = getString(R.string.click_to_look_video)
                }
            }
        }

        inner  class TextViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
            var tv_title: AppCompatTextView =itemView.findViewById<AppCompatTextView>(R.id.tv_title)
        }

    }
}
