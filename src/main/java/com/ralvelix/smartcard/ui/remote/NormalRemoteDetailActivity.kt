/*
 * Shows the details of one remote-control entry, received as a parcelable intent extra, and runs
 * the flow that fetches a key file from the server and writes it to the connected Bluetooth
 * device. initView reads the entity, fills the screen through initDate, registers event-bus
 * handlers in initEvent and, for admins, lists entries that share the same file. The pairing
 * button runs checkPermission, then selectKey, then loadFile; loadFile asks the server for files,
 * sorts them and passes the chosen file's URL and md5 to startDownFile and downFile. Progress,
 * success and failure come back as bus events, which update the progress dialog and report a
 * status through uploadLog. Much of the state lives in shared top-level values such as keyStyle,
 * keyPageNumber, positionKey and chipDatas, and onDestroy resets the chip-related ones.
 */
package com.ralvelix.smartcard.ui.remote

import android.Manifest
import android.app.AlertDialog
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
import com.draratro.jmd.widget.keyboard.KeyboardEditText as KeyboardEditTexts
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
import com.dalralio.common.utils.data4dByte
import com.dalralio.common.utils.devInfo
import com.dalralio.common.utils.getData
import com.dalralio.common.utils.getLat
import com.dalralio.common.utils.getLot
import com.dalralio.common.utils.ids
import com.dalralio.common.utils.keyPageNumber
import com.dalralio.common.utils.keyStyle
import com.dalralio.common.utils.positionKey
import com.dalralio.common.utils.setKeyType
import com.dalralio.common.utils.startUI
import com.dalralio.common.utils.toast
import com.dalralio.common.utils.voltage
import com.dalralio.common.utils.load

import java.io.File

import kotlinx.android.synthetic.main.activity_remote_control_detail_magic.*

class NormalRemoteDetailActivity() : BaseActivity() {
    // Set in initView from the "remoteControlEntity" extra, and every other method reads it, so
    // initView must run first. The !! there makes the activity fail if the extra is missing.
    lateinit var remoteControlEntity: RemoteControlEntity
    // Holds the latest server file list after sorting; loadFile indexes it with positionKey - 1,
    // and loadEditFile takes element 0.
    private var resultEntity: List<RemoteFileEntity> = ArrayList()
    // Both finish flags are reset to false in startDownFile before each download; nothing in this
    // class sets them to true.
    var isFinishMoniData = false
    var isFinishEeprom = false

    var position = 1
    // Filled by initDate only when the video field is a JSON array; VideoAdapter reads it by
    // position, so otherwise it stays empty and the video list shows no rows.
    var videoList = arrayListOf<FileEntity>()
    override fun getLayoutId(): Int {
        return R.layout.activity_remote_control_detail_magic
    }

    // Writing to storage is checked before pairing because downFile saves into
    // SystemConstants.remotePath. If the permission is already granted, selectKey runs at once;
    // otherwise it is requested with request code 1 and the flow resumes in
    // onRequestPermissionsResult. The rationale toast appears only when the system reports that an
    // explanation should be shown.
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
                toast(this, getString(R.string.please_give_power))
            }
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
        } else {
            selectKey()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is not inspected, so selectKey runs for request code 1 whether the user
        // granted or denied the permission.
        if (requestCode == 1) {
            selectKey()
        }
    }

    // Fills the detail views from remoteControlEntity. Each text field that compares equal to an
    // empty string is shown as a resource placeholder instead, for example no_something for the
    // description or have_not_machine for the machine type.
    private fun initDate(carName: String) {
        car_type.text = carName
        name.text = remoteControlEntity.getdName()
        tv_des.text =
            if (remoteControlEntity.getdDes() == "") getString(R.string.no_something) else remoteControlEntity.getdDes()
        tv_model.text =
            if (remoteControlEntity.getdMode() == "") getString(R.string.no_something) else remoteControlEntity.getdMode()
        tv_ziji_type.text =
            if (remoteControlEntity.getdMachineType() == "") getString(R.string.have_not_machine) else remoteControlEntity.getdMachineType()
        // The rate is converted with toString and " MHZ" is appended, so how the number appears
        // depends on the type getdRate returns.
        tv_pinlv.text = remoteControlEntity.getdRate().toString() + " MHZ"
        tv_chip.text =
            if (remoteControlEntity.getdChip() == "") getString(R.string.no_chip_type) else remoteControlEntity.getdChip()
        tvRemake.text =
            if (remoteControlEntity.getRemark() == "") getString(R.string.no_something) else remoteControlEntity.getRemark()
        fab.setOnClickListener { view ->
            startUI(this, AfterSaleActivity::class.java)
        }
        //设置时间
        try {
            // The update time must be numeric text. A value that toLong cannot parse throws, the
            // exception is caught and printed, and tv_time keeps whatever text the layout gave it.
            tv_time.text =
                TimeUtil.getStringByFormat(remoteControlEntity.getdUpdateTime().toLong())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //设置图片
        load(img_control, remoteControlEntity.getdImgurl(), R.drawable.rc_image_error)
        tv_year.text =
            if (remoteControlEntity.getdYear() == "") getString(R.string.no_something) else remoteControlEntity.getdYear()
        if (remoteControlEntity.getFccid() != "") {
            tv_fccid.text = remoteControlEntity.getFccid()
        } else {
            tv_fccid.text = getString(R.string.no_something)
        }
        //设置用户反馈
        if (remoteControlEntity.getUserFeedback() == 1) {
            llFeedAdvise.visibility = View.VISIBLE
            tvTipFeed.visibility = View.VISIBLE
        } else {
            llFeedAdvise.visibility = View.VISIBLE
            tvTipFeed.visibility = View.VISIBLE
            tvFeedTip.text = getString(R.string.feed_tip)
        }
        // Opens the feedback list with type 1; the admin options menu opens the same screen with
        // type 2.
        llFeedAdvise.setOnClickListener {
            val intent = Intent(this, NormalFeedAdviseListActivity::class.java)
            intent.putExtra("carBrandName", car_type.text.toString())
            intent.putExtra("userFeedback", remoteControlEntity.getUserFeedback())
            intent.putExtra("remoteControlEntity", remoteControlEntity)
            intent.putExtra("type", 1)
            startActivity(intent)
        }
        //设置配匹
        creat_control.setOnClickListener {
            // Without a connection to BleManager's current device the user is sent to the
            // Bluetooth manager screen; with one, pairing goes through the permission check, then
            // selectKey.
            if (!BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
                startUI(this, BlueMangerActivity::class.java)
            } else {
                checkPermission()
            }
        }
        // Copies the entity's calc strings into the shared top-level value, which onDestroy clears
        // when this screen closes.
        currenKeyCalcStrs = remoteControlEntity.getCalcStrs()
        // chip_edit is hidden here, so its listener below only runs if other code makes the view
        // visible again. When it runs, it opens the chip editor through loadEditFile.
        chip_edit.visibility = View.GONE
        chip_edit.setOnClickListener {
            if (!BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
                startActivity(
                    Intent(
                        this,
                        BlueMangerActivity::class.java
                    )
                )
            } else {
                loadEditFile()
            }
        }


        // The video field has four cases. An empty value hides the link. "label|||url" shows the
        // part before the marker as link text and rewrites the entity's video URL to the part
        // after it; for example "Guide|||x" shows "Guide" and the click opens "x", and any third
        // part is dropped. Text starting with "[" is parsed as a JSON list of FileEntity into
        // videoList. Anything else keeps the layout text, and the click opens the whole string.
        if (remoteControlEntity.getVideoUrl() == "") {
            tv_video.visibility = View.GONE
        } else {
            if (remoteControlEntity.getVideoUrl().contains("|||")) {
                tv_video.text = remoteControlEntity.getVideoUrl().split("|||").get(0)
                remoteControlEntity.setVideoUrl(remoteControlEntity.getVideoUrl().split("|||").get(1))
                tv_video.visibility = View.VISIBLE
            } else {
                if (remoteControlEntity.getVideoUrl().startsWith("[")) {
                    videoList =
                        GsonUtils.fromList(
                            remoteControlEntity.getVideoUrl(),
                            FileEntity::class.java
                        ) as ArrayList<FileEntity>
                    recyclerViewVideo.visibility = View.VISIBLE
                    tv_video.visibility = View.GONE
                } else {
                    tv_video.visibility = View.VISIBLE
                }

            }
        }
        // Reads getVideoUrl at click time, so it sees the URL already rewritten by the "|||"
        // branch above.
        tv_video.setOnClickListener {
            WebActivity.startAction(this, remoteControlEntity.getVideoUrl(), true)
        }
        // initList runs after videoList may have been replaced, and the adapter reads the
        // activity's videoList field each time it binds.
        getRcLastfeedback()
        initList()
    }

    // Sets up recyclerViewVideo as a vertical list backed by a new VideoAdapter.
    private fun initList() {
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerViewVideo.layoutManager = manager
        val adapter = VideoAdapter()
        recyclerViewVideo.adapter = adapter
    }

    // Binds one text row per videoList entry. The language setting, read with default "zh",
    // chooses the title. When it contains "zh", title is used first, then videoTitle. Otherwise
    // only videoTitleEn is used. If the chosen fields are empty, the row shows
    // click_to_look_video. Clicks go to VideoClickListener with this adapter and the row position.
    inner class VideoAdapter() :
        RecyclerView.Adapter<VideoAdapter.TextViewHolder>() {
        val activity get() = this@NormalRemoteDetailActivity
        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): TextViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_text_url, parent, false)
            return TextViewHolder(view)
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            holder.tv_title.setOnClickListener(VideoClickListener(this, position))
            if (getData(this@NormalRemoteDetailActivity, LANG, "zh").contains("zh")) {
                if (videoList[position].title != "") {
                    holder.tv_title.text = videoList[position].title
                } else if (videoList[position].videoTitle != "") {
                    holder.tv_title.text = videoList[position].videoTitle
                } else {
                    holder.tv_title.text =
                        getString(R.string.click_to_look_video)
                }

            } else {
                if (videoList[position].videoTitleEn != "") {
                    holder.tv_title.text = videoList[position].videoTitleEn
                } else {
                    holder.tv_title.text =
                        getString(R.string.click_to_look_video)
                }
            }

        }

        override fun getItemCount(): Int {
            return videoList.size
        }

        inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tv_title: AppCompatTextView = itemView.findViewById(R.id.tv_title)
        }
    }

    // Fetches the latest feedback for this entity's id and shows the remark of the first entry in
    // tvFeedOne when the list is not empty. The !! on contentData throws inside the callback if
    // the server sends none, and request errors go to GetRcLastfeedbackErrorHandler.
    private fun getRcLastfeedback() {
        val apiService = MyApplication.getInstance().service
        runRxLambda(apiService.getRcNorLastfeedback(remoteControlEntity.getId()), { result ->
            if (result.contentData!!.size > 0) {
                tvFeedOne.visibility = View.VISIBLE
                tvFeedOne.text = result.contentData!!.get(0)!!.remark
            }
        }, GetRcLastfeedbackErrorHandler)
    }

    // Builds a horizontal image strip. The entity's desImgs text is split on commas, so
    // "a.jpg,b.jpg" gives two images; null or empty text gives an empty adapter. The adapter is
    // set on iRecyclerView rather than on the parameter, and initView passes iRecyclerView, so
    // both refer to the same view.
    private fun initGirdList(recyclerView: RecyclerView) {
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = manager
        if (remoteControlEntity.getDesImgs() != null && remoteControlEntity.getDesImgs() != "") {
            val imgs = remoteControlEntity.getDesImgs().split(",")
            val adapter = GirdAdapter(imgs)
            iRecyclerView.adapter = adapter
        } else {
            val listImage = ArrayList<String>()
            val adapter = GirdAdapter(listImage)
            iRecyclerView.adapter = adapter
        }
    }

    // Loads each image URL in listImage, falling back to rc_image_error, and passes clicks to
    // ImageClickListener with this adapter and the item position.
    inner class GirdAdapter(var listImage: List<String>) :
        RecyclerView.Adapter<GirdAdapter.TextViewHolder>() {
        val activity get() = this@NormalRemoteDetailActivity
        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): TextViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_grid, parent, false)
            return TextViewHolder(view)
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            holder.root.setOnClickListener(ImageClickListener(this, position))
            load(holder.image, listImage[position], R.drawable.rc_image_error)
        }

        override fun getItemCount(): Int {
            return listImage.size
        }

        inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var image: AppCompatImageView = itemView.findViewById(R.id.img_photo)
            var root: RelativeLayout = itemView.findViewById(R.id.root)
        }
    }

    // Clears the shared chip buffers, ids and calc strings so the next screen does not start with
    // this entry's data.
    override fun onDestroy() {
        super.onDestroy()
        chipDatas = byteArrayOf()
        chipEepromParamDatas = byteArrayOf()
        chipMoniParamDatas = byteArrayOf()
        bydChipDatas = ""
        ids = byteArrayOf()
        currenKeyCalcStrs = ""
    }

    // The order of steps matters: the screen is kept on during the long Bluetooth write, and the
    // entity must be read before initGirdList and initDate use it. The "carName" extra is required
    // by the !!. initEvent then registers the bus handlers.
    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        remoteControlEntity = intent.getParcelableExtra("remoteControlEntity")!!
        initGirdList(iRecyclerView)
        title = remoteControlEntity.getDName()
        val carName = intent.getStringExtra("carName")
        initDate(carName!!)
        initEvent()
        // Pull-to-refresh only calls refresh, which stops the spinner without reloading anything.
        baseRefreshLayout.isRefreshing = false
        baseRefreshLayout.setOnRefreshListener {
            //刷新列表
            refresh()
        }
        // Only when the stored admin flag equals "1" are entries with the same file uuid listed.
        if (getData(this, ISADMIN) == "1") {
            //显示相似的名字
            loadLikeName()
        }
    }

    // A null file uuid is sent as an empty string. Each result is appended to tv_like_name's
    // current text as a numbered line, so entries named A and B add "1.A\n2.B\n" after any
    // existing text. An empty or null list shows the nothing string.
    private fun loadLikeName() {
        val fileUuid = if (remoteControlEntity.getFileUuid() != null) {
            remoteControlEntity.getFileUuid()
        } else {
            ""
        }
        runRxLambda(
            MyApplication.getInstance()
                .service.getNorBlueRemoteFileEqualsList(fileUuid), { result ->
                tip_like_name.visibility = View.VISIBLE
                line_like_name.visibility = View.VISIBLE
                tv_like_name.visibility = View.VISIBLE
                if (result.contentData != null && result.contentData!!.isNotEmpty()) {
                    val len = result.contentData!!.size
                    for (i in 0 until len) {
                        tv_like_name.text =
                            tv_like_name.text.toString() + (i + 1).toString() + "." + result.contentData!![i].getDName() + "\n"
                    }
                } else {
                    tv_like_name.text =
                        getString(R.string.nothing)
                }
            }, LoadLikeNameErrorHandler
        )
    }

    // Connection is checked again because this can run later, after the permission dialog.
    // keyStyle must contain "D", otherwise the s36 toast is shown. With keyStyle "D0", entries
    // whose DType is 2 or 7 are rejected with s37.
    private fun selectKey() {
        if (!BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
            startUI(this, BlueMangerActivity::class.java)
        } else {
            if (!keyStyle.contains("D")) {  //不是下压读取 直接报错
                toast(
                    this,
                    getString(R.string.s36)
                )
                return
            }
            if (keyStyle == "D0") {
                if (remoteControlEntity.getDType() == 2) {
                    toast(
                        this,
                        getString(R.string.s37)
                    )
                    return
                }
                if (remoteControlEntity.getDType() == 7) {
                    toast(
                        this,
                        getString(R.string.s37)
                    )
                    return
                }
            }

            // Only the entry with id "5092" asks for a pairing code before the file request; every
            // other entry goes straight to loadFile(0).
            if (remoteControlEntity.getId() == "5092") {
                showInputPwd()//输入4d解码密码
            } else {
                loadFile(0)//直接请求文件
            }
        }
    }

    // Shows a dialog that cannot be cancelled, for the pairing code. Quit closes the dialog and
    // finishes the activity. Confirm accepts only input exactly 16 characters long, for the 8
    // bytes the title asks for. That text is stored in the shared data4dByte, and the file request
    // follows. Any other length only shows a toast and loadFile is not called.
    private fun showInputPwd() {
        val view = LayoutInflater.from(this).inflate(
            R.layout.layout_input4d, null
        )
        val inputServer = view.findViewById<KeyboardEditTexts>(R.id.tvKey)
        val builder = AlertDialog.Builder(this)
        builder.setTitle("请输入8个字节配对码")
        builder.setView(view)
        builder.setCancelable(false)
        builder.setNegativeButton(
            getString(R.string.quit)
        ) { dialog, _ ->
            dialog.dismiss()
            finish()
        }
        builder.setPositiveButton(
            getString(R.string.comfirm)

        ) { dialog, _ ->
            if (inputServer.text.toString().length == 16) {
                data4dByte = inputServer.text.toString()
                dialog.dismiss()
                loadFile(0)
            } else {
                toast(this, "请输入8个字节匹配码")
            }
        }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    // positionKey is the 1-based key index, so index 0 gives key 1. It is stored in the shared
    // value that uploadLog and the CHANGE_KEY_SUCCESS message read later. The request sends the
    // entry id, key type, location, device info as hex, the encrypted MAC with its colons removed,
    // the encrypted device id, device shape and voltage.
    private fun loadFile(index: Int) {
        positionKey = index + 1
        showProcess(getString(R.string.loading))
        contextCurrenFileId = remoteControlEntity.getId().toLong()
        val par = HashMap<String, String>()
        par["remoteId"] = remoteControlEntity.getId()
        par["keyStyle"] = setKeyType(this)
        par["keyIndex"] = positionKey.toString()
        par["lat"] = getLat(this).toString()
        par["lot"] = getLot(this).toString()
        par["devInfo"] = HandleBluetoothDateUtils.getHexStrings(devInfo)
        par["macId"] = AesUtils.encrypt(BleManager.getInstance().bleDevice.getMac().replace(":", ""))
        par["stmId"] = AesUtils.encrypt(HandleBluetoothDateUtils.devid)
        par["devShape"] = keyPageNumber
        par["voltage"] = voltage
        runRxLambda(MyApplication.getInstance()
            .service.getRcNorBlueFileByIdWithLoc(par), { result ->
            if (result.error_code == 6513) {
                if (result.contentData != null && result.contentData!!.isNotEmpty()) {
                    // After sorting with LoadFileComparator, the entry at positionKey - 1 is
                    // picked; for loadFile(0) that is the first sorted file.
                    resultEntity = result.contentData!!.sortedWith(LoadFileComparator())
                    val file = resultEntity[positionKey - 1]
                    // Without calc strings the file is downloaded whenever its URL is not empty.
                    // With calc strings, the text is split on "|". When the first field is "4D" or
                    // "8A", keyPageNumber must be one of the ten listed values. For example,
                    // "4D|…" with keyPageNumber "0A" downloads, while the same text with "01"
                    // shows no_match_tip. Any other first field downloads directly.
                    if (remoteControlEntity.getCalcStrs() == null) {
                        //没有计算字符串
                        if (file.dFileUrl != "") {
                            contextCurrenFileId = remoteControlEntity.getId().toLong()
                            startDownFile(file.dFileUrl, file.md5, par)
                        } else {
                            hideProcess()
                            toast(
                                this,
                                getString(R.string.this_process_no_file)
                            )
                        }
                        // return@runRxLambda leaves only the callback lambda, not loadFile.
                        return@runRxLambda
                    } else {
                        val calStr = remoteControlEntity.getCalcStrs().split("|")
                        if (calStr[0] == "4D" || calStr[0] == "8A") {
                            if (keyPageNumber == "0A" || keyPageNumber == "08" || keyPageNumber == "04" ||
                                keyPageNumber == "0B" || keyPageNumber == "0C" || keyPageNumber == "0E" ||
                                keyPageNumber == "12" || keyPageNumber == "13" || keyPageNumber == "10" ||
                                keyPageNumber == "14"
                            ) {
                                if (file.dFileUrl != "") {
                                    contextCurrenFileId = remoteControlEntity.getId().toLong()
                                    startDownFile(file.dFileUrl, file.md5, par)
                                } else {
                                    hideProcess()
                                    toast(
                                        this,
                                        getString(R.string.this_process_no_file)
                                    )
                                }
                            } else {
                                hideProcess()
                                toast(
                                    this,
                                    getString(R.string.no_match_tip)
                                )
                            }
                        } else {
                            if (file.dFileUrl != "") {
                                contextCurrenFileId = remoteControlEntity.getId().toLong()
                                startDownFile(file.dFileUrl, file.md5, par)
                            } else {
                                hideProcess()
                                toast(
                                    this,
                                    getString(R.string.this_process_no_file)
                                )
                            }
                        }
                        return@runRxLambda
                    }
                } else {
                    hideProcess()
                    toast(this, getString(R.string.no_file))
                }
            } else if (result.error_code == 930) {
                hideProcess()
                toast(this, getString(R.string.loaction_error) + 930)
            } else {
                hideProcess()
                toast(
                    this,
                    getString(R.string.get_process_fail) + result.error_code
                )
            }
        }, { t ->
            hideProcess()
            toast(this, t.toString())
        })
    }


    // Sends the same request as loadFile with key index fixed at 1. Instead of writing to the
    // device, it opens ChipDataEditActivity with the chip type and the URL of the first file
    // sorted by LoadEditFileComparator. chipDatas is added only when it is not empty. Failures are
    // reported the same way as in loadFile.
    private fun loadEditFile() {
        positionKey = 1
        showProcess(getString(R.string.loading))
        contextCurrenFileId = remoteControlEntity.getId().toLong()
        val par = HashMap<String, String>()
        par["remoteId"] = remoteControlEntity.getId()
        par["keyStyle"] = setKeyType(this)
        par["keyIndex"] = positionKey.toString()
        par["lat"] = getLat(this).toString()
        par["lot"] = getLot(this).toString()
        par["devInfo"] = HandleBluetoothDateUtils.getHexStrings(devInfo)
        par["macId"] = AesUtils.encrypt(BleManager.getInstance().bleDevice.getMac().replace(":", ""))
        par["stmId"] = AesUtils.encrypt(HandleBluetoothDateUtils.devid)
        par["devShape"] = keyPageNumber
        par["voltage"] = voltage
        runRxLambda(MyApplication.getInstance()
            .service.getRcNorBlueFileByIdWithLoc(par), { result ->
            if (result.error_code == 6513) {
                if (result.contentData != null && result.contentData!!.isNotEmpty()) {
                    hideProcess()
                    resultEntity = result.contentData!!.sortedWith(LoadEditFileComparator())
                    val i = Intent(this, ChipDataEditActivity::class.java)
                    i.putExtra("type", chipType)
                    i.putExtra("url", resultEntity[0].dFileUrl)
                    if (chipDatas.isNotEmpty()) {
                        i.putExtra("datas", chipDatas)
                    }
                    startActivity(i)
                    return@runRxLambda
                } else {
                    hideProcess()
                    toast(this, getString(R.string.no_file))
                }
            } else if (result.error_code == 930) {
                hideProcess()
                toast(this, getString(R.string.loaction_error) + 930)
            } else {
                hideProcess()
                toast(
                    this,
                    getString(R.string.get_process_fail) + result.error_code
                )
            }
        }, { t ->
            hideProcess()
            toast(this, t.toString())
        })
    }

    // Subscribes to string-tagged events on mRxManager; these handlers run when other code posts
    // the events during a download or a Bluetooth operation. A successful download reports status
    // 2 and closes the screen, and a CRC error reports status 0 and shows the error.
    private fun initEvent() {
        mRxManager?.on("DOWNLOAD_SUCCESS") { s: Boolean ->
            //下载成功
            hideProcess()
            uploadLog(2)
            finish()
        }

        // BLUE_DISCONNECT is registered twice, here and below; both handlers only hide the
        // progress dialog.
        mRxManager?.on(
            "BLUE_DISCONNECT"
        ) { bleDevice: BleDevice ->
            handBlueDisconnect(
                bleDevice
            )
        }
        mRxManager?.on("BLUE_FAIL_CONNECT") { _: String? ->
            //连接失败
            toast(
                this,
                getString(R.string.connect_fail)
            )
        }
        mRxManager?.on("CHANGE_KEY_SUCCESS") { _: String? ->
            hideProcess()
            // change_key_success2 is formatted with the current positionKey, so key 1 appears in
            // the message as 1.
            showTipDialog(getString(R.string.tip), String.format(getString(R.string.change_key_success2), positionKey))
        }
        mRxManager?.on("CRC_ERROR") { str: String? ->
            hideProcess()
            uploadLog(0)
            showTipDialog(
                getString(R.string.error),
                getString(R.string.down_fail) + str
            )
        }

        mRxManager?.on("BLUE_DISCONNECT") { _: BleDevice? ->
            hideProcess()
        }

        mRxManager?.on("download_error") { throwable: String? ->
            hideProcess()
            // The !! requires download_error to carry a message; a null payload throws in the
            // handler.
            showTipDialog(getString(R.string.error), throwable!!)
        }

        // Shows the reported value with a percent sign, so 42.5 becomes "…42.5%". progressDialog!!
        // needs showProcess to have created the dialog first.
        mRxManager?.on("DOWNLOAD_PROCESS") { aDouble: Double? ->
            progressDialog!!.setMessage(
                getString(R.string.write_files) + aDouble + "%")
        }

        mRxManager.on("EDIT_CHIP_DATA", ChipDataAction)
    }

    // Reports the result of a write with the same device, location and key fields as the file
    // request, plus states: 2 after success, 0 after a CRC error. setKeyType must return numeric
    // text, because toInt throws otherwise. Responses go to UploadLogResultHandler and errors to
    // UploadLogErrorHandler.
    private fun uploadLog(states: Int) {
        val resultEntity = ResultEntity()
        resultEntity.blue832Id = (HandleBluetoothDateUtils.devid)
        resultEntity.remoteId = (remoteControlEntity.getId())
        resultEntity.keyStyle = (setKeyType(this).toInt())
        resultEntity.lat = (getLat(this).toString())
        resultEntity.log = (getLot(this).toString())
        resultEntity.devInfo = (HandleBluetoothDateUtils.getHexStrings(devInfo))
        resultEntity.devShape = (keyPageNumber)
        resultEntity.keyIndex = (positionKey)
        resultEntity.states = (states)
        resultEntity.macId = (
            AesUtils.encrypt(
                BleManager.getInstance().bleDevice.mac.replace(":", "")
            )
        )
        resultEntity.stmId = (AesUtils.encrypt(HandleBluetoothDateUtils.devid))
        resultEntity.voltage = (voltage)
        runRxLambda(MyApplication.getInstance()
            .service.rcNormalBleBlueStatistics(resultEntity), UploadLogResultHandler, UploadLogErrorHandler)
    }

    // Checks the connection again before writing. Entries with devType 1 are written only when
    // keyStyle is "A1", otherwise baoma_tip is shown. The finish flags are reset before every
    // download starts.
    private fun startDownFile(dFileUrl: String, md5: String, par: HashMap<String, String>) {
        if (BleManager.getInstance().isConnected(BleManager.getInstance().bleDevice)) {
            if (remoteControlEntity.getDevType() == 1 && keyStyle != "A1") {
                hideProcess()
                toast(
                    this,
                    getString(R.string.baoma_tip)
                )
                return
            }

            isFinishEeprom = false
            isFinishMoniData = false

            downFile(dFileUrl, md5, par)
        } else {
            startUI(this, BlueMangerActivity::class.java)
        }
    }

    // A disconnect during the flow only closes the progress dialog; the bleDevice argument is not
    // used.
    private fun handBlueDisconnect(bleDevice: BleDevice) {
        hideProcess()
    }

    private fun refresh() {
        baseRefreshLayout.isRefreshing = false
    }

    // Asks the user to confirm leaving while the progress dialog is up. ProgressDialogCancelAction
    // handles confirmation, and the trailing lambda shows progressDialog again.
    override fun progressDialogCancle() {
        val alertDialog = buildDialog(
            getString(R.string.are_you_quits),
            ProgressDialogCancelAction
        ) { progressDialog!!.show() }.setCanceledOnTouchOutside(false).build()
        alertDialog.show()
    }

    // Saves the file under SystemConstants.remotePath with the name DownloadUtil takes from the
    // URL. DownFileListener receives the expected md5, the URL and the request parameters to check
    // the file and continue the write.
    fun downFile(url: String, md5: String, par: HashMap<String, String>) {
        showProcess(getString(R.string.ready_file))
        val name = DownloadUtil.getNameFromUrl(url)
        val fileLoad = File(SystemConstants.remotePath + name)
        //下载文件校验
        DownloadUtil.getInstance().download(
            url,
            SystemConstants.remotePath,
            DownFileListener(
                this,
                md5,
                url, par
            )
        )
    }

    // The menu is inflated only for admins, but the method returns true in both cases.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (getData(this, ISADMIN) == "1") {
            menuInflater.inflate(R.menu.remote_detail, menu)
        }
        return true
    }


    // set1 opens the feedback list with type 2, and home finishes the activity. true is returned
    // for every item, including ones not handled here.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.set1) {
            val intent = Intent(this, NormalFeedAdviseListActivity::class.java)
            intent.putExtra("carBrandName", car_type.text.toString())
            intent.putExtra("remoteControlEntity", remoteControlEntity)
            intent.putExtra("userFeedback", remoteControlEntity.getUserFeedback())
            intent.putExtra("type", 2)
            startActivity(intent)
        } else if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }
}
