/*
 * Collects feedback on a remote control and submits it. The feedback is a success or failure note,
 * car, address, time and an optional VIN, plus up to nine picture paths and at most one video.
 * initView reads the intent extras, builds the grid adapter and animations, and subscribes to
 * named events. The add button leads through checkPermissions and showPhotoDialog to the picture
 * or video picker, and onActivityResult puts the chosen paths into the adapter. On confirm, the
 * form is validated and getPictureString fills url, which upPic reads when submit builds the
 * request. After a successful submit the server id is kept in remakeId, and the screen either
 * finishes or starts the video upload. The video upload's progress, fallback and completion arrive
 * through the events registered in initView.
 */
package com.ralvelix.smartcard.ui.remote

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.clj.fastble.baserx.RxBus
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.ralvelix.smartcard.ui.remote.entity.Attach
import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity
import com.wevey.selector.dialog.BottomMenuDialog
import com.dalralio.common.adapter.NinePicturesMagicAdapter
import com.draratro.common.compressorutils.Compressor
import com.dalralio.common.utils.SystemConstants
import com.dalralio.common.utils.TimeUtils
import com.dalralio.common.utils.e
import com.dalralio.common.utils.toast
import com.yuyh.library.imgsel.ImageLoader
import com.yuyh.library.imgsel.ImgSelActivity
import com.yuyh.library.imgsel.ImgSelConfig

import java.io.File
import java.net.URLEncoder

import kotlin.concurrent.thread

import kotlinx.android.synthetic.main.activity_feed_advise_magic.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class NormalFeedAdviseActivity: BaseActivity() {

    /**
     * Set in initView from the intent extras with !!, so opening the screen without these extras
     * throws.
     */
    lateinit var remoteControlEntity: RemoteControlEntity
    lateinit var carBrandName:String
    /**
     * Holds the picture and video paths shown in the grid; getPictureString, choosePhoto and
     * onActivityResult all read or change its data.
     */
    lateinit var NinePicturesMagicAdapter: NinePicturesMagicAdapter
    /**
     * Request codes that onActivityResult uses to tell picture-picker results from video-picker
     * results.
     */
    private val REQUEST_CODE = 120
    private val REQUEST_VIDEO_CODE = 66

    override fun getLayoutId(): Int {
        return R.layout.activity_feed_advise_magic
    }

    /**
     * Attachments taken at confirm time; upPic reads this list, so it must be refilled before
     * submit runs.
     */
    private val url: ArrayList<Attach> = arrayListOf()

    /**
     * Path of the single picked video, or null when there is none; it blocks picking a second
     * video and decides whether submit finishes at once or uploads the video.
     */
    private var videoPath: String? = null

    /**
     * Classifies each non-empty path by the text after its last dot, ignoring case. "a.Jpeg"
     * becomes TYPE_TUPIAN and "clip.MP4" becomes TYPE_SHIPIN. A path with no dot gives lastIndexOf
     * -1, so the whole string is compared and it becomes TYPE_URL.
     */
    fun getPictureString(): MutableList<Attach> {
        val list = mutableListOf<Attach>()
        NinePicturesMagicAdapter.dataList.forEach {
            if (it != "") {
                val attach = Attach()
                attach.url = it
                if (it.substring(it.lastIndexOf(".") + 1).equals("JPG", true) || it.substring(it.lastIndexOf(".") + 1).equals("JPEG", true) || it.substring(it.lastIndexOf(".") + 1).equals("PNG", true) || it.substring(it.lastIndexOf(".") + 1).equals("BMP", true) || it.substring(it.lastIndexOf(".") + 1).equals("gif", true)) {
                    attach.type = Attach.TYPE_TUPIAN
                } else if (it.substring(it.lastIndexOf(".") + 1).equals("AVI", true) || it.substring(it.lastIndexOf(".") + 1).equals("mov", true) || it.substring(it.lastIndexOf(".") + 1).equals("mp4", true)) {
                    attach.type = Attach.TYPE_SHIPIN
                } else {
                    attach.type = Attach.TYPE_URL
                }
                list.add(attach)
            }
        }
        return list
    }

    override fun initView() {
        setTitle(R.string.feedback)
        // videoPathTemp starts as a directory: it is created if missing, then "temp.mp4" is
        // appended so it names a file. Running this twice would append the name again.
        val file = File(videoPathTemp)
        if (!file.exists()) {
            file.mkdirs()
        }
        videoPathTemp = (videoPathTemp + "temp.mp4")
        baseLayout.setBackgroundResource(R.color.bg_gray)
        // type defaults to 1. Type 1 shows the VIN row, enables the VIN length check and sends
        // mfrom 1.
        type = intent.getIntExtra("type", 1)
        if (type == 1) {
            llVin.visibility = View.VISIBLE
        }
        // The adapter is capped at 9 entries; tapping its add cell starts the permission check
        // before any picker opens.
        NinePicturesMagicAdapter = NinePicturesMagicAdapter(this, 9, object : NinePicturesMagicAdapter.OnClickAddListener {
            override fun onClickAdd(positin: Int) {
                checkPermissions()
            }
        })
        gridview.adapter = NinePicturesMagicAdapter

        remoteControlEntity = intent.getParcelableExtra("remoteControlEntity")!!
        carBrandName = intent.getStringExtra("carBrandName")!!
        // Each icon gets its own Animation instances with fillAfter, so an icon stays at the angle
        // where its last toggle left it instead of snapping back.
        rotate_return_success = AnimationUtils.loadAnimation(this, R.anim.rotate_return)
        rotate_return_success!!.fillAfter = true

        rotate__success = AnimationUtils.loadAnimation(this, R.anim.rotate)
        rotate__success!!.fillAfter = true

        rotate_return_fail = AnimationUtils.loadAnimation(this, R.anim.rotate_return)
        rotate_return_fail!!.fillAfter = true

        rotate_fail = AnimationUtils.loadAnimation(this, R.anim.rotate)
        rotate_fail!!.fillAfter = true

        ic_fail.startAnimation(rotate_fail)
        ic_success.startAnimation(rotate__success)

        tv_brand.text = carBrandName
        tv_remote_name.text = remoteControlEntity.getdName()

        tv_time.setText(TimeUtils().getNow())
        initOnclik()

        // Clearing videoPath lets a new video be picked and makes submit finish without a video
        // upload.
        mRxManager?.on("DELECT_VIDEO") { b: Boolean ->
            videoPath = null
        }
        // Same ending as submit's no-video path: hide progress, post ADD_ADVISE_SUCCESS to
        // listeners, then close.
        mRxManager?.on("onSuccess") { s: String ->
            hideProcess()
            toast(getString(R.string.sumbit_success))
            RxBus.getInstance().post("ADD_ADVISE_SUCCESS", "")
            finish()
        }
        // Uploads the compressed temp file under remakeId. For ".../temp.mp4" the name is
        // "temp.mp4" (text after the last '/') and the type is "mp4" (text after the last '.').
        mRxManager.on("HAND_VIDEO_FINISH") { b: Boolean ->
            updateVideo(videoPathTemp!!.substring(videoPathTemp!!.lastIndexOf("/") + 1), videoPathTemp!!, remakeId, videoPathTemp!!.substring(videoPathTemp!!.lastIndexOf(".") + 1))
        }
        // If compression fails, the original picked video is uploaded instead; videoPath must
        // still be set at this point.
        mRxManager.on("HAND_VIDEO_FAIL") { s: String ->
            progressDialog!!.setMessage(getString(R.string.s35))
            updateVideo(videoPath!!.substring(videoPath!!.lastIndexOf("/") + 1), videoPath!!, remakeId, videoPath!!.substring(videoPath!!.lastIndexOf(".") + 1))
        }
        // Progress percentages update the dialog text; a value of 0 is skipped.
        mRxManager.on("HAND_VIDEO") { h: Int? ->
            if (h == null || h != 0) {
                progressDialog!!.setMessage("视频压缩中$h%")
            }
        }
    }

    /**
     * Only CAMERA is checked. If it is already granted the dialog opens directly; otherwise it is
     * requested and the dialog opens from onRequestPermissionsResult.
     */
    private fun checkPermissions() {
        val mPermissionList = ArrayList<String>()
        val mPermissions = arrayOf(Manifest.permission.CAMERA)

        for (i in mPermissions.indices) {
            val per = mPermissions[i]
            if (ContextCompat.checkSelfPermission(this, per) == PackageManager.PERMISSION_GRANTED) {
                showPhotoDialog()
            } else {
                mPermissionList.add(per)
            }
        }
        if (mPermissionList.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, mPermissionList.toTypedArray(), CAMERA)// 请求权限
        }
    }

    /**
     * Request code for the camera permission; it must match the check in
     * onRequestPermissionsResult.
     */
    private val CAMERA = 1
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The dialog opens once per granted entry; with the single permission requested, that is
        // at most once.
        if (requestCode == CAMERA && grantResults.isNotEmpty()) {
            grantResults.forEach{
                if (it == PackageManager.PERMISSION_GRANTED) {
                    showPhotoDialog()
                }
            }
        }
    }

    private var rotate__success: Animation? = null
    private var rotate_return_success: Animation? = null
    private var rotate_return_fail: Animation? = null
    private var rotate_fail: Animation? = null

    /**
     * Each section toggles its content on tap: hidden content is shown and the icon plays
     * rotate_return, and visible content is hidden and the icon plays rotate.
     */
    fun initOnclik() {
        ll_success.setOnClickListener {
            if (tv_success.visibility == View.GONE) {
                tv_success.visibility = View.VISIBLE
                ic_success.startAnimation(rotate_return_success)
            } else {
                tv_success.visibility = View.GONE
                ic_success.startAnimation(rotate__success)
            }
        }
        ll_fail.setOnClickListener {
            if (ll_fail_content.visibility == View.GONE) {
                ll_fail_content.visibility = View.VISIBLE
                ic_fail.startAnimation(rotate_return_fail)
            } else {
                ll_fail_content.visibility = View.GONE
                ic_fail.startAnimation(rotate_fail)
            }
        }

        // Checks run in order: at least one advice text, then car, address and time. Last comes
        // the VIN, but only for type 1. An empty VIN passes, but any other VIN must be exactly 17
        // characters, so a 16-character VIN is rejected.
        bt_confirm.setOnClickListener {
            if (tvFail.text.toString() == "" && tv_success.text.toString() == "") {
                toast(getString(R.string.please_input_advise))
                return@setOnClickListener
            }
            if (tv_car.text.toString() == "") {
                toast(getString(R.string.please_input_car))
                return@setOnClickListener
            }
            if (tv_address.text.toString() == "") {
                toast(getString(R.string.please_input_address))
                return@setOnClickListener
            }
            if (tv_time.text.toString() == "") {
                toast(getString(R.string.please_input_time))
                return@setOnClickListener
            }
            if (type == 1) {
                if (tv_vin.text.toString().length != 17 && tv_vin.text.toString() != "") {
                    toast(getString(R.string.vin_no_right))
                    return@setOnClickListener
                }
            }
            // url is rebuilt from the adapter on each press so that only the current entries are
            // sent; this must happen before submit because upPic reads url.
            url.clear()
            url.addAll(getPictureString())
            // Success text wins: if both texts are filled, status 1 is sent with the success text.
            // Status 0 is sent only when the success text is empty.
            if (tv_success.text.toString() != "") {
                showProcess(getString(R.string.uploading))
                submit(1, tv_success.text.toString())
            } else if (tvFail.text.toString() != "") {
                showProcess(getString(R.string.uploading))
                submit(0, tvFail.text.toString())
            }

        }
        phone.setOnClickListener {
            val dialIntent = Intent(Intent.ACTION_DIAL)
            dialIntent.data = Uri.parse("tel:" + "86" + "10000000000")//前面跟着是国家代码
            startActivity(dialIntent)
        }
        // Each error row copies its label into the failure text and checks only its own box among
        // the five, so the rows act as a single choice.
        ll_error1.setOnClickListener {
            tvFail.setText(tv_error1.text)
            checkbox3.isChecked = false
            checkbox1.isChecked = true
            checkbox2.isChecked = false
            checkbox4.isChecked = false
            checkbox5.isChecked = false
        }
        ll_error2.setOnClickListener {
            tvFail.setText(tv_error2.text)
            checkbox1.isChecked = false
            checkbox2.isChecked = true
            checkbox3.isChecked = false
            checkbox4.isChecked = false
            checkbox5.isChecked = false
        }
        ll_error3.setOnClickListener {
            tvFail.setText(tv_error3.text)
            checkbox1.isChecked = false
            checkbox3.isChecked = true
            checkbox2.isChecked = false
            checkbox4.isChecked = false
            checkbox5.isChecked = false
        }
        ll_error4.setOnClickListener {
            tvFail.setText(tv_error4.text)
            checkbox1.isChecked = false
            checkbox4.isChecked = true
            checkbox2.isChecked = false
            checkbox3.isChecked = false
            checkbox5.isChecked = false
        }
        ll_error5.setOnClickListener {
            tvFail.setText(tv_error5.text)
            checkbox1.isChecked = false
            checkbox5.isChecked = true
            checkbox2.isChecked = false
            checkbox4.isChecked = false
            checkbox3.isChecked = false
        }
    }

    /**
     * Every form field is sent as its own text part next to the picture parts from upPic. status
     * is 1 for success and 0 for failure, and mfrom mirrors type. The response's contentData
     * becomes remakeId, which names the upload folder "smartcardremarks/<id>/videos". With no
     * video the screen finishes; otherwise progress stays up while the video uploads. On error,
     * the failure is logged, progress is hidden and a failure toast is shown.
     */
    private fun submit(status: Int, content: String){
        val map = HashMap<String, RequestBody>()
        var mfrom = 0
        if (type == 1) {
            mfrom = 1
        } else {
            mfrom = 0
        }

        map["remoteId"] = RequestBody.create(MediaType.parse("application/json"), remoteControlEntity.id)
        map["text"] = RequestBody.create(MediaType.parse("application/json"), content)
        map["testState"] = RequestBody.create(MediaType.parse("application/json"), status.toString())
        map["tCar"] = RequestBody.create(MediaType.parse("application/json"), tv_car.text.toString())
        map["tTime"] = RequestBody.create(MediaType.parse("application/json"), tv_time.text.toString())
        map["mfrom"] = RequestBody.create(MediaType.parse("application/json"), mfrom.toString())
        map["vinCode"] = RequestBody.create(MediaType.parse("application/json"), tv_vin.text.toString())
        map["tLocation"] = RequestBody.create(MediaType.parse("application/json"), tv_address.text.toString())
        // Pictures are compressed synchronously here, on the calling thread, before the request
        // starts.
        val list = upPic()
        runRxLambda(MyApplication.instance.service.norBleCardRemars(map, list), {
            remakeId = it.contentData.toString()
            if (videoPath == null) {
                hideProcess()
                toast(getString(R.string.sumbit_success))
                RxBus.getInstance().post("ADD_ADVISE_SUCCESS", "")
                finish()
            } else {
                progressDialog!!.setMessage(getString(R.string.s35))
                updateVideo(videoPath!!.substring(videoPath!!.lastIndexOf("/") + 1), videoPath!!, remakeId, videoPath!!.substring(videoPath!!.lastIndexOf(".") + 1))
            }
        }, {
            e(it.toString())
            hideProcess()
            toast(getString(R.string.sumbit_fail))
        })
    }

    private lateinit var dialog: BottomMenuDialog

    /**
     * Picker thumbnails are loaded by Glide from the given path into the view.
     */
    private val loader = object : com.yuyh.library.imgsel.ImageLoader {
        override fun displayImage(context: Context, path: String, imageView: ImageView) {
            Glide.with(context)
                .load(path)
                .into(imageView)
        }
    }

    /**
     * The picker allows only the free slots: with 3 entries already in the grid, up to 6 more can
     * be chosen. A picked video also uses a slot because it shares the adapter.
     */
    private fun choosePhoto() {
        // 自由配置选项
        val config = ImgSelConfig.Builder(loader)
            // 是否多选, 默认true
            .multiSelect(true)
            // 确定按钮背景色
            .btnBgColor(Color.TRANSPARENT)
            // 状态栏颜色
            .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .backResId(R.drawable.ic_back)//返回按钮样式
            .title(getString(R.string.picture))//标题
            // 第一个是否显示相机
            .needCamera(true)
            // 最大选择图片数量
            .maxNum(9 - NinePicturesMagicAdapter.dataList.size)
            .build()
        // 跳转到图片选择器
        ImgSelActivity.startActivity(this, config, REQUEST_CODE)
    }

    /**
     * The confirm button opens the picture picker; the middle button opens the video picker, but
     * only while no video is attached.
     */
    private fun showPhotoDialog() {
        dialog = BottomMenuDialog(this)
        dialog.setConfirmListener {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            //打开系统相册
            choosePhoto()
        }
        dialog.setMiddleListener {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            if (videoPath != null) {
                toast(getString(R.string.only_one_video))
            } else {
                choiceVideo()
            }
        }
        dialog.show()
    }

    private fun choiceVideo() {
        // Picks from the external video collection; the result comes back under
        // REQUEST_VIDEO_CODE.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent,REQUEST_VIDEO_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or empty results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        } else if (requestCode == REQUEST_CODE) {
            // 获取返回的图片列表
            val paths = data.getStringArrayListExtra("result")
            // The picker returns its paths in the "result" extra; !! throws if that extra is
            // missing.
            NinePicturesMagicAdapter.addAll(paths!!)
        } else if (requestCode == REQUEST_VIDEO_CODE) {
            val selectedVideo = data.data
            val filePathColumn = arrayOf(MediaStore.Video.Media.DATA)
            // 系统方法获取到的系统录制视频存放的位置
            val cursor = contentResolver.query(selectedVideo!!, filePathColumn, null, null, null)
            cursor?.moveToFirst()
            val columnIndex = cursor?.getColumnIndex(filePathColumn[0])!!
            val videoPath = cursor?.getString(columnIndex)    //获取视频路径
            NinePicturesMagicAdapter.add(videoPath.toString())
            // The local videoPath shadows the field, so the qualified name is needed to store it
            // in the field.
            this@NormalFeedAdviseActivity.videoPath = videoPath
            cursor?.close()
        }
    }

    /**
     * Server id of the submitted remark; it stays empty until submit succeeds and is used by every
     * video upload call.
     */
    var remakeId = ""

    /**
     * 上传视频
     * @param name
     * @param path
     */
    fun updateVideo(name:String, path:String, remarkId:String,type:String){
        // The upload runs on a new thread to keep it off the main thread. The uploaded name is the
        // current time, an underscore and the URL-encoded file name, so "my clip.mp4" becomes
        // "<now>_my+clip.mp4".
        thread {
            val urlEncodeName = "${URLEncoder.encode(File(path).name,"utf-8")}"
            val fileName = "${TimeUtils().getNow()}_${urlEncodeName}"
            DSC3Util.upPic(fileName, path, "smartcardremarks/${remarkId}/videos", type)
        }
    }

    /**
     * Only TYPE_TUPIAN entries become "files" parts; videos and other entries are skipped here.
     * Each picture is compressed to JPEG within 1440x1080 at quality 75 into imagesPath. If
     * compression throws NullPointerException, the original file is sent, and the part's file name
     * is URL-encoded.
     */
    fun upPic(): ArrayList<MultipartBody.Part> {
        val list = arrayListOf<MultipartBody.Part>()
        var file: File
        val compressor = Compressor.Builder(this@NormalFeedAdviseActivity)
            .setMaxWidth(1440f)
            .setMaxHeight(1080f)
            .setQuality(75)
            .setCompressFormat(Bitmap.CompressFormat.JPEG)
            .setDestinationDirectoryPath(SystemConstants.imagesPath)
            .build()
        url.forEach {
            file = File(it.url)
            if (it.type == Attach.TYPE_TUPIAN) {
                try {
                    file = compressor.compressToFile(file)
                } catch (e: NullPointerException) {
                }
                val requestBody = RequestBody.create(MediaType.parse("image/jpg"), file)
                val part = MultipartBody.Part.createFormData("files", URLEncoder.encode(file.name,"UTF-8"), requestBody)
                list.add(part)
            }
        }
        return list
    }
    /**
     * Starts as a directory path; initView appends "temp.mp4" so it names the compressed-video
     * file.
     */
    private var videoPathTemp: String? = SystemConstants.videoPathTemp
    /**
     * Defaults to 1; initView overwrites it with the "type" extra.
     */
    private var type = 1
}
