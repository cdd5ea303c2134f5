/*
 * Shows the details of one remote-control record received through the launching Intent and lets
 * the user fetch its key file and write it to a connected BLE device. initView reads the record,
 * fills the views through initDate, registers event-bus handlers in initEvent and, for admins,
 * lists records sharing its file. The write path runs from the creat_control click through a BLE
 * connection check and the storage permission to selectKey and loadFile, which asks the service
 * for the file list and passes the chosen URL to downFile. Progress and outcome come back as bus
 * events such as DOWNLOAD_PROCESS and DOWNLOAD_SUCCESS. State shared with other screens lives in
 * top-level variables such as positionKey, contextCurrenFileId and the chip buffers, which
 * onDestroy clears.
 */
package com.ralvelix.smartcard.ui.remote

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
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
import com.dalralio.common.utils.contextCurrenFileId
import com.dalralio.common.utils.currenKeyCalcStrs
import com.dalralio.common.utils.devInfo
import com.dalralio.common.utils.getData
import com.dalralio.common.utils.getLat
import com.dalralio.common.utils.getLot
import com.dalralio.common.utils.ids
import com.dalralio.common.utils.keyPageNumber
import com.dalralio.common.utils.keyStyle
import com.dalralio.common.utils.load
import com.dalralio.common.utils.positionKey
import com.dalralio.common.utils.setKeyType
import com.dalralio.common.utils.startUI
import com.dalralio.common.utils.toast
import com.dalralio.common.utils.voltage

import kotlinx.android.synthetic.main.activity_remote_control_detail_magic.*

import java.io.File

import rx.functions.Action1

class OtherRemoteDetailActivity : BaseActivity() {
    /**
     * Set in initView from the "remoteControlEntity" Parcelable extra; every other method reads
     * it, so none of them may run before initView.
     */
    lateinit var remoteControlEntity: RemoteControlEntity

    /**
     * Server file list sorted by keyIndex, replaced on each successful fetch; loadFile indexes it
     * with positionKey - 1 and loadEditFile takes element 0.
     */
    private var resultEntity: List<RemoteFileEntity> = arrayListOf()
    override fun getLayoutId(): Int {
        return R.layout.activity_remote_control_detail_magic
    }

    /**
     * With WRITE_EXTERNAL_STORAGE already granted it goes straight to selectKey; otherwise it
     * toasts when a rationale is due and requests the permission with code 1, and the answer
     * arrives in onRequestPermissionsResult.
     */
    private fun checkPermission() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                //提示用户开启权限，用户不允许，说明之后，再提示用户打开权限
                toast(getString(R.string.please_give_power))
            }
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
        } else {
            selectKey()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1 matches the request in checkPermission; selectKey is called whatever grantResults
        // holds.
        if (requestCode == 1) {
            selectKey()
        }
    }

    /**
     * Fills the detail views from remoteControlEntity, replacing each field that equals the empty
     * string with a placeholder resource, and wires the click listeners; initView calls it once,
     * after initGirdList.
     */
    private fun initDate(carName: String) {
        car_type.text = carName
        name.text = remoteControlEntity.getdName()
        tv_des.text = if (remoteControlEntity.getdDes() == "") getString(R.string.no_something) else remoteControlEntity.getdDes()
        tv_model.text = if (remoteControlEntity.getdMode() == "") getString(R.string.no_something) else remoteControlEntity.getdMode()
        tv_ziji_type.text = if (remoteControlEntity.getdMachineType() == "") getString(R.string.have_not_machine) else remoteControlEntity.getdMachineType()
        // The rate is shown as given with a unit suffix, e.g. a rate of "315" becomes "315 MHZ".
        tv_pinlv.text = "${remoteControlEntity.getdRate()} MHZ"
        tv_chip.text = if (remoteControlEntity.getdChip() == "") getString(R.string.no_chip_type) else remoteControlEntity.getdChip()
        tvRemake.text = if (remoteControlEntity.remark == "") getString(R.string.no_something) else remoteControlEntity.remark

        fab.setOnClickListener {
            startUI(this, AfterSaleActivity::class.java)
        }
        // getdUpdateTime must parse as a Long for TimeUtil; a non-numeric string throws
        // NumberFormatException, which is caught, and tv_time keeps its layout text.
        try {
            val long = remoteControlEntity.getdUpdateTime().toLong()
            tv_time.text = TimeUtil.getStringByFormat(long)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        img_control.load(remoteControlEntity.getdImgurl(), R.drawable.rc_image_error)
        tv_year.text = if (remoteControlEntity.getdYear() == "") getString(R.string.no_something) else remoteControlEntity.getdYear()
        if (remoteControlEntity.fccid != "") {
            tv_fccid.text = remoteControlEntity.fccid
        } else {
            tv_fccid.text = getString(R.string.no_something)
        }

        // Both views are shown in either case; only when userFeedback isn't 1 does tvFeedTip also
        // get the feed_tip text.
        if (remoteControlEntity.userFeedback == 1) {
            llFeedAdvise.visibility = View.VISIBLE
            tvTipFeed.visibility = View.VISIBLE
        } else {
            llFeedAdvise.visibility = View.VISIBLE
            tvTipFeed.visibility = View.VISIBLE
            tvFeedTip.text = getString(R.string.feed_tip)
        }

        llFeedAdvise.setOnClickListener {
            val intent = Intent(this, OtherFeedAdviseListActivity::class.java)
            intent.putExtra("carBrandName", car_type.text.toString())
            intent.putExtra("userFeedback", remoteControlEntity.userFeedback)
            intent.putExtra("remoteControlEntity", remoteControlEntity)
            // Type 1 marks this entry point; the admin menu item opens the same screen with type
            // 2.
            intent.putExtra("type", 1)
            startActivity(intent)
        }


        // Without a BLE connection it opens BlueMangerActivity; otherwise checkPermission leads on
        // to selectKey and loadFile(0).
        creat_control.setOnClickListener {
            if (!BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
                startUI(this, BlueMangerActivity::class.java)
                return@setOnClickListener
            } else {
                checkPermission()
            }
        }

        // Top-level value read outside this screen; onDestroy resets it to the empty string.
        currenKeyCalcStrs = remoteControlEntity.calcStrs //当前密钥行业类型

        // chip_edit starts hidden; when clicked with a connection it runs loadEditFile, and
        // without one it opens BlueMangerActivity.
        chip_edit.visibility = View.GONE
        chip_edit.setOnClickListener {
            if (!BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
                startActivity(Intent(this, BlueMangerActivity::class.java))
            } else {
                loadEditFile()
            }
        }

        // videoUrl has four shapes: empty hides tv_video; "label|||url" shows the label and keeps
        // the URL; a string starting with "[" is a JSON list for recyclerViewVideo; anything else
        // shows tv_video with its layout text.
        if (remoteControlEntity.videoUrl == "") {
            tv_video.visibility = View.GONE
        } else {
            if (remoteControlEntity.videoUrl.contains("|||")) {
                tv_video.text = remoteControlEntity.videoUrl.split("|||")[0]
                // The entity itself is rewritten, so for "Guide|||abc" tv_video shows "Guide", and
                // both the click handler and any later Intent extra carry only "abc".
                remoteControlEntity.videoUrl = remoteControlEntity.videoUrl.split("|||")[1]
                tv_video.visibility = View.VISIBLE
            } else {
                if (remoteControlEntity.videoUrl.startsWith("[")) {
                    // Assigned before initList runs, so the adapter created there already sees the
                    // parsed list.
                    videoList = GsonUtils.fromList(remoteControlEntity.videoUrl, FileEntity::class.java) as ArrayList<FileEntity>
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

    /**
     * Backing list for VideoAdapter; initDate replaces the whole list instead of adding to it.
     */
    var videoList: ArrayList<FileEntity> = arrayListOf()
    private fun initList() {
        val manager = LinearLayoutManager(this)
        manager.orientation = OrientationHelper.VERTICAL
        recyclerViewVideo.layoutManager = manager
        recyclerViewVideo.adapter = VideoAdapter()
    }

    /**
     * Fetches the latest feedback for this record by id and shows the remark of the first entry in
     * tvFeedOne; an empty list leaves the view as the layout has it.
     */
    private fun getRcLastfeedback() {
        runRxLambda(MyApplication.instance.service.getRcOtherBleLastfeedback(remoteControlEntity.id), {
            // contentData is dereferenced with !!, so a null list throws inside the success
            // callback.
            if (it.contentData!!.isNotEmpty()) {
                tvFeedOne.visibility = View.VISIBLE
                tvFeedOne.text = it.contentData!![0].remark
            }
        }, RcLastfeedbackErrorHandler)
    }

    /**
     * desImgs holds comma-separated image URLs, e.g. "a.jpg,b.jpg" gives two cells; null or empty
     * gives an empty adapter.
     */
    private fun initGirdList(recyclerView: RecyclerView) {
        val manager = LinearLayoutManager(this)
        manager.orientation = OrientationHelper.HORIZONTAL
        recyclerView.layoutManager = manager
        val listImage = if (remoteControlEntity.desImgs == null || remoteControlEntity.desImgs == "") {
            ArrayList<String>()
        } else {
            remoteControlEntity.desImgs.split(",")
        }
        // The adapter goes on iRecyclerView, which is the same view initView passes in as
        // recyclerView.
        iRecyclerView.adapter = GirdAdapter(listImage)
    }


    /**
     * Clears the top-level chip buffers, key strings and ids this screen and its downloads fill,
     * leaving them empty for whichever screen reads them next.
     */
    override fun onDestroy() {
        super.onDestroy()
        chipDatas = byteArrayOf()
        chipEepromParamDatas = byteArrayOf()
        chipMoniParamDatas = byteArrayOf()
        bydChipDatas = ""
        currenKeyCalcStrs = ""
        ids = byteArrayOf()
    }

    override fun initView() {
        // Keeps the display on while this activity is visible, which covers the long BLE write.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The !! throws if the extra is missing; it must be read first because initGirdList and
        // initDate use the entity.
        remoteControlEntity = intent.getParcelableExtra<RemoteControlEntity>("remoteControlEntity")!!
        iRecyclerView.let {
            initGirdList(it)
        }
        setTitle(remoteControlEntity.dName)
        val stringExtra = intent.getStringExtra("carName")
        initDate(stringExtra!!)
        initEvent()
        // Pull-to-refresh only resets the indicator; refresh does the same.
        baseRefreshLayout.isRefreshing = false

        baseRefreshLayout.setOnRefreshListener {
            refresh()
        }
        // The admin flag is the string "1" from stored settings; only admins see the similar-name
        // list and the options menu.
        if (getData(this, ISADMIN) == "1") {
            loadLikeName()
        }
    }

    /**
     * Lists records that share this record's fileUuid, with null sent as the empty string.
     */
    private fun loadLikeName() {
        val fileUuid: String = if (remoteControlEntity.fileUuid != null) remoteControlEntity.fileUuid else ""
        runRxLambda(MyApplication.instance.service.getOtherBleBlueRemoteFileEqualsList(fileUuid), {
            tip_like_name.visibility = View.VISIBLE
            line_like_name.visibility = View.VISIBLE
            tv_like_name.visibility = View.VISIBLE
            // Lines are appended to tv_like_name's current text, so two matches give
            // "1.nameA\n2.nameB\n" after whatever the layout text was.
            if (it.contentData != null && it.contentData!!.isNotEmpty()) {
                (0..(it.contentData!!.size - 1)).forEach { index ->
                    tv_like_name.text = "${tv_like_name.text}${index + 1}.${it.contentData!![index].dName}\n"
                }
            } else {
                tv_like_name.text = getString(R.string.nothing)
            }


        }, LoadLikeNameErrorHandler)
    }

    /**
     * The connection is checked again because the permission dialog sits between the click and
     * this call; selectKey always asks for the first key.
     */
    private fun selectKey() {
        if (!BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
            startUI(this, BlueMangerActivity::class.java)
            return
        }
        loadFile(0)
    }

    /**
     * loadFile takes a parameter of the same name, which shadows this property inside it.
     */
    var position = 1
    /**
     * positionKey is 1-based while position is 0-based, so loadFile(0) sends keyIndex "1" and
     * later reads resultEntity[0].
     */
    private fun loadFile(position: Int) {
        positionKey = position + 1
        showProcess(getString(R.string.loading))
        contextCurrenFileId = remoteControlEntity.id.toLong()
        val map = HashMap<String, String>()
        map["remoteId"] = remoteControlEntity.id
        map["keyStyle"] = setKeyType(this@OtherRemoteDetailActivity)
        map["keyIndex"] = positionKey.toString()
        map["lat"] = getLat(this).toString()
        map["lot"] = getLot(this).toString()
        map["devInfo"] = HandleBluetoothDateUtils.getHexStrings(devInfo)
        // The MAC is sent without colons and AES-encrypted, e.g. "AA:BB:CC:DD:EE:FF" is encrypted
        // as "AABBCCDDEEFF"; uploadLog builds macId and stmId the same way.
        map["macId"] = AesUtils.encrypt(BleManager.getInstance().bleDevice.mac.replace(":", ""))
        map["stmId"] = AesUtils.encrypt(HandleBluetoothDateUtils.devid)
        map["devShape"] = keyPageNumber
        map["voltage"] = voltage
        runRxLambda(MyApplication.instance.service.getRcOtherBleBlueFileByIdWithLoc(map), {
            when {
                // 6513 is the only code that continues to a download; an empty or null list ends
                // with the no_file toast.
                it.error_code == 6513 ->
                    if (it.contentData == null || it.contentData!!.isEmpty()) {
                        hideProcess()
                        toast(getString(R.string.no_file))
                    } else {
                        // sortedBy returns a new list; with positionKey 1 index 0 always exists
                        // here, since the list was checked to be non-empty.
                        resultEntity = it.contentData!!.sortedBy { file -> file.keyIndex }
                        val entity = resultEntity[positionKey - 1]
                        //密钥行业类型
                        if (remoteControlEntity.calcStrs != null) {
                            // The first "|" field of calcStrs decides the check: for "4D" or "8A"
                            // the download goes ahead only when keyPageNumber is one of the listed
                            // values, else the no_match_tip toast appears and the lambda returns.
                            val s = remoteControlEntity.calcStrs.split("|")
                            if ((s[0] == "4D" || s[0] == "8A")
                                    && !(keyPageNumber == "0A" || keyPageNumber == "08"
                                    || keyPageNumber == "04" || keyPageNumber == "0B"
                                    || keyPageNumber == "0C" || keyPageNumber == "0E"
                                    || keyPageNumber == "12" || keyPageNumber == "13"
                                    || keyPageNumber == "10" || keyPageNumber == "14")) {
                                hideProcess()
                                toast(getString(R.string.no_match_tip))
                                return@runRxLambda
                            }
                        }
                        when {
                            entity.dFileUrl != "" -> {
                                contextCurrenFileId = remoteControlEntity.id.toLong()
                                startDownFile(entity.dFileUrl, entity.md5, map = map)
                            }
                            else -> {
                                hideProcess()
                                toast(getString(R.string.this_process_no_file))
                            }
                        }
                    }
                // Code 930 shows the loaction_error text with 930 appended; any other code shows
                // get_process_fail with the code, and a thrown error shows its toString.
                it.error_code == 930 -> {
                    hideProcess()
                    toast(getString(R.string.loaction_error) + 930)
                }
                else -> {
                    hideProcess()
                    toast(getString(R.string.get_process_fail) + it.error_code)
                }
            }
        }, { throwable -> hideProcess(); toast(throwable.toString()) })
    }


    //芯片下载
    private fun loadEditFile() {
        // Sends the same request as loadFile but fixed to keyIndex 1, and opens
        // ChipDataEditActivity with the first sorted file's URL instead of downloading to the
        // device.
        positionKey = 1
        showProcess(getString(R.string.loading))
        contextCurrenFileId = remoteControlEntity.id.toLong()
        val map = HashMap<String, String>()
        map["remoteId"] = remoteControlEntity.id
        map["keyStyle"] = setKeyType(this@OtherRemoteDetailActivity)
        map["keyIndex"] = positionKey.toString()
        map["lat"] = getLat(this).toString()
        map["lot"] = getLot(this).toString()
        map["devInfo"] = HandleBluetoothDateUtils.getHexStrings(devInfo)
        map["macId"] = AesUtils.encrypt(BleManager.getInstance().bleDevice.mac.replace(":", ""))
        map["stmId"] = AesUtils.encrypt(HandleBluetoothDateUtils.devid)
        map["devShape"] = keyPageNumber
        map["voltage"] = voltage
        runRxLambda(MyApplication.instance.service.getRcOtherBleBlueFileByIdWithLoc(map), {
            when {
                it.error_code == 6513 ->
                    if (it.contentData == null || it.contentData!!.isEmpty()) {
                        hideProcess()
                        toast(getString(R.string.no_file))
                    } else {
                        hideProcess()
                        resultEntity = it.contentData!!.sortedBy { file -> file.keyIndex }
                        val intent = Intent(this, ChipDataEditActivity::class.java)
                        intent.putExtra("type", chipType)
                        intent.putExtra("url", resultEntity[0].dFileUrl)
                        // The "datas" extra is added only when chipDatas has bytes, so the editor
                        // gets no such extra for an empty buffer.
                        if (chipDatas.isNotEmpty())
                            intent.putExtra("datas", chipDatas)
                        startActivity(intent)
                    }
                it.error_code == 930 -> {
                    hideProcess()
                    toast(getString(R.string.loaction_error) + 930)
                }
                else -> {
                    hideProcess()
                    toast(getString(R.string.get_process_fail) + it.error_code)
                }
            }
        }, { throwable -> hideProcess(); toast(throwable.toString()) })
    }

    private fun initEvent() {
        // A successful write logs state 2 through uploadLog and closes the screen, so the user
        // returns to the previous one.
        mRxManager?.on("DOWNLOAD_SUCCESS", Action1<Boolean> { b ->
            hideProcess()
            uploadLog(2)
            finish()


        })

        // BLUE_DISCONNECT is registered twice below; both handlers only hide the progress dialog.
        mRxManager?.on("BLUE_DISCONNECT", Action1<BleDevice> { bleDevice -> handBlueDisconnect(bleDevice) })

        mRxManager?.on("BLUE_FAIL_CONNECT", Action1<String> { s -> toast(getString(R.string.connect_fail)) })

        mRxManager?.on("CHANGE_KEY_SUCCESS", Action1<String> {
            hideProcess()
            // The message is formatted with positionKey, e.g. "1" after selectKey's loadFile(0).
            showTipDialog(getString(R.string.tip), String.format(getString(R.string.change_key_success2), positionKey))
        })

        mRxManager?.on("CRC_ERROR", Action1<String> {
            hideProcess()
            // A CRC error is logged with state 0 before the dialog shows the error text appended
            // to down_fail.
            uploadLog(0)
            showTipDialog(getString(R.string.error), getString(R.string.down_fail) + it)
        })

        mRxManager?.on("BLUE_DISCONNECT", Action1<BleDevice> {
            hideProcess()
        })

        mRxManager?.on("download_error", Action1<String> {
            hideProcess()
            showTipDialog(getString(R.string.error), it)
        })
        mRxManager?.on("DOWNLOAD_PROCESS", Action1<Double> {
            // The percentage is shown as the Double arrives, e.g. 42.5 gives the write_files text
            // followed by "42.5%"; progressDialog must exist when this event arrives.
            progressDialog!!.setMessage("${getString(R.string.write_files)}${it}%")
        })

        mRxManager.on("EDIT_CHIP_DATA", ChipDataAction)
    }


    /**
     * Reports the write outcome with the same device, location and key fields the file request
     * sent, plus states (2 after success, 0 after a CRC error in this file).
     */
    private fun uploadLog(states: Int) {
        val entity = ResultEntity()
        entity.blue832Id = HandleBluetoothDateUtils.devid
        entity.remoteId = remoteControlEntity.id
        // setKeyType's string is parsed with toInt, so a non-numeric value throws
        // NumberFormatException here.
        entity.keyStyle = setKeyType(this@OtherRemoteDetailActivity).toInt()
        entity.lat = getLat(this).toString()
        entity.log = getLot(this).toString()
        entity.devInfo = HandleBluetoothDateUtils.getHexStrings(devInfo)
        entity.devShape = keyPageNumber
        entity.keyIndex = positionKey
        entity.states = states
        entity.macId = AesUtils.encrypt(BleManager.getInstance().bleDevice.mac.replace(":", ""))
        entity.stmId = AesUtils.encrypt(HandleBluetoothDateUtils.devid)
        entity.voltage = voltage
        runRxLambda(MyApplication.instance.service.rcOtherBleBlueStatistics(entity), UploadLogResultHandler, UploadLogErrorHandler)

    }

    /**
     * Without a connection it opens BlueMangerActivity; with one, a record of devType 1 proceeds
     * only when keyStyle is "A1", otherwise the baoma_tip toast ends the attempt.
     */
    private fun startDownFile(dFileUrl: String, md5: String, map: HashMap<String, String>) {
        if (BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
            if (remoteControlEntity.devType == 1 && keyStyle != "A1") {
                hideProcess()
                toast(getString(R.string.baoma_tip))
                return
            }
            // Both flags are cleared before each download starts.
            isFinishMoniData = false
            isFinishEeprom = false
            downFile(dFileUrl, md5, map)
        } else {
            startUI(this, BlueMangerActivity::class.java)
        }
    }

    /**
     * Cleared by startDownFile before each download.
     */
    var isFinishEeprom = false
    var isFinishMoniData = false
    /**
     * Only hides the progress dialog; the connection screen isn't reopened.
     */
    private fun handBlueDisconnect(bleDevice: BleDevice) {
        hideProcess()
    }

    private fun refresh() {
        baseRefreshLayout.isRefreshing = false
    }

    /**
     * Asks for confirmation before quitting; the lambda passed as buildDialog's third argument
     * shows progressDialog again, and the dialog can't be dismissed by touching outside it.
     */
    override fun progressDialogCancle() {

        buildDialog(getString(R.string.are_you_quits), ProgressDialogCancelHandler, {
            progressDialog!!.show()
        })
                .setCanceledOnTouchOutside(false).build().show()

    }

    /**
     * 下载
     */
    fun downFile(url: String, md5: String, map: HashMap<String, String>) {

        // The file goes into SystemConstants.remotePath; DownFileDownloadListener receives the
        // md5, the URL and the same request map as loadFile.
        showProcess(getString(R.string.ready_file))
        val file = File(SystemConstants.remotePath + DownloadUtil.getNameFromUrl(url))
        DownloadUtil.getInstance().download(url, SystemConstants.remotePath, DownFileDownloadListener(this, md5, url, map))
    }

    /**
     * The menu is inflated only for admins; returning true shows whatever was inflated.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (getData(this, ISADMIN) == "1") {
            menuInflater.inflate(R.menu.remote_detail, menu)
        }
        return true
    }

    /**
     * set1 opens the feedback list with type 2, home finishes, and every item, handled or not,
     * returns true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.set1 -> {
                val intent = Intent(this, OtherFeedAdviseListActivity::class.java)
                intent.putExtra("carBrandName", car_type.text.toString())
                intent.putExtra("remoteControlEntity", remoteControlEntity)
                intent.putExtra("userFeedback", remoteControlEntity.userFeedback)
                intent.putExtra("type", 2)
                startActivity(intent)
            }
            android.R.id.home -> {
                finish()
            }
        }
        return true
    }

    /**
     * One item_grid cell per image URL; clicks go to GirdAdapterClickListener with this adapter
     * and the cell's position, and activity exposes the enclosing screen to code that holds the
     * adapter.
     */
    inner class GirdAdapter(val listImage: List<String>) : RecyclerView.Adapter<GirdAdapter.TextViewHolder>() {
        val activity get() = this@OtherRemoteDetailActivity

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_grid, parent, false)
            return TextViewHolder(v)
        }

        override fun getItemCount(): Int {
            return listImage.size
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            holder.root.setOnClickListener(GirdAdapterClickListener(this, position))
            holder.image.load(listImage[position], R.drawable.rc_image_error)
        }

        inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var image: AppCompatImageView = itemView.findViewById(R.id.img_photo)
            var root: RelativeLayout = itemView.findViewById(R.id.root)
        }
    }

    /**
     * getItemCount reads the outer videoList property on every call, so the adapter follows
     * initDate's replacement of the list.
     */
    inner class VideoAdapter : RecyclerView.Adapter<VideoAdapter.TextViewHolder>() {
        val activity get() = this@OtherRemoteDetailActivity

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_text_url, parent, false)
            return TextViewHolder(v)
        }

        override fun getItemCount(): Int {
            return videoList.size
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            holder.tv_title.setOnClickListener(VideoAdapterClickListener(this, position))

            // The stored language defaults to "zh"; any value containing "zh", such as "zh_CN",
            // prefers title then videoTitle, while others such as "en" use videoTitleEn, each
            // falling back to click_to_look_video.
            if (getData(this@OtherRemoteDetailActivity, LANG, "zh").contains("zh")) {

                if (videoList[position].title != "") {
                    holder.tv_title.text = videoList[position].title
                } else {
                    if (videoList[position].videoTitle != "")
                        holder.tv_title.text = videoList[position].videoTitle
                    else
                        holder.tv_title.text = getString(R.string.click_to_look_video)
                }
            } else {
                if (videoList[position].videoTitleEn != "") {
                    holder.tv_title.text = videoList[position].videoTitleEn
                } else {
                    holder.tv_title.text = getString(R.string.click_to_look_video)
                }
            }
        }

        inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tv_title: AppCompatTextView = itemView.findViewById(R.id.tv_title)
        }
    }
}
