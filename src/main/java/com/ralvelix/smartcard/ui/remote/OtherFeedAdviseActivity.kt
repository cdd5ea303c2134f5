/*
 * Collects a feedback report about a remote-control test from the screen and uploads it, followed
 * optionally by a single video. Initial setup reads the remote entity and brand from the Intent
 * and subscribes to RxManager events that drive the video stage. Picking media goes through the
 * camera permission check, then a bottom menu, then either the image selector or the system video
 * picker, and results land in the nine-picture adapter. On confirm the fields are validated,
 * adapter paths are turned into Attach items, images are compressed and sent as multipart with the
 * text fields, and the returned id is then used to upload the video on a background thread.
 */
package com.ralvelix.smartcard.ui.remote

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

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
import com.dalralio.common.utils.toast
import com.dalralio.common.utils.e
import com.yuyh.library.imgsel.ImgSelActivity
import com.yuyh.library.imgsel.ImgSelConfig

import java.io.File
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap

import kotlin.concurrent.thread

import kotlinx.android.synthetic.main.activity_feed_advise_magic.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import rx.functions.Action1

/**
 * Holds the form state across the pick, submit and video-upload steps; videoPath and remakeId tie
 * the second upload to the first.
 */
class OtherFeedAdviseActivity : BaseActivity() {

    /**
     * Holds every chosen path, images and the picked video alike, so the video also counts toward
     * the nine-item limit.
     */
    lateinit var ninePicturesAdapter: NinePicturesMagicAdapter

    lateinit var remoteControlEntity: RemoteControlEntity

    lateinit var carBrandName: String

    /** 是否是 VIN 反馈，1是vin， 0 不是  */
    private var type = 1

    /**
     * Request code used only for the camera permission request and matched in
     * onRequestPermissionsResult.
     */
    private val CAMERA = 0x01

    /**
     * Request code for ImgSelActivity; onActivityResult reads its "result" path list.
     */
    private val REQUEST_CODE = 120

    /**
     * Request code for the MediaStore video pick; onActivityResult resolves the returned Uri to a
     * file path.
     */
    private val REQUEST_VIDEO_CODE = 0x42

    private val loader = FeedAdviseLoader()

    /**
     * Attach list rebuilt from the adapter on each confirm and read by upPic, so it must be filled
     * before submit is called.
     */
    private val url = java.util.ArrayList<Attach>()

    private lateinit var dialog: BottomMenuDialog


    /**
     * Each icon gets its own pair of animation instances so the success and fail sections rotate
     * independently.
     */
    private var rotate_return_success: Animation? = null
    private var rotate__success: Animation? = null
    private var rotate_return_fail: Animation? = null
    private var rotate_fail: Animation? = null

    /**
     * Non-null means a video was picked; it blocks a second video and makes submit go on to the
     * video upload.
     */
    private var videoPath: String? = null
    /**
     * Starts as a directory path and has a file name appended in initView, after which it names
     * the file used by HAND_VIDEO_FINISH.
     */
    private var videoPathTemp: String? = SystemConstants.getVideoPathTemp()

    /**
     * Id returned by the text submit; the later video upload is linked to it.
     */
    var remakeId = ""


    override fun getLayoutId(): Int = R.layout.activity_feed_advise_magic

    override fun initView() {
        setTitle(R.string.feedback)

        // The directory is created before "temp.mp4" is appended, so mkdirs creates the folder
        // rather than a folder named like the file.
        val f = File(videoPathTemp)
        if (!f.exists()) {
            f.mkdirs()
        }
        videoPathTemp += "temp.mp4"

        findViewById<LinearLayout>(R.id.baseLayout).setBackgroundResource(R.color.bg_gray)

        // A missing "type" extra defaults to 1, which shows the VIN row and turns on the
        // 17-character VIN check.
        type = intent.getIntExtra("type", 1)
        if (type == 1) {
            llVin.visibility = View.VISIBLE
        }

        // Tapping the add cell goes through the camera permission check before any picker is
        // shown.
        ninePicturesAdapter = NinePicturesMagicAdapter(this, 9, object : NinePicturesMagicAdapter.OnClickAddListener {
            override fun onClickAdd(positin: Int) {
                checkPermissions()
            }
        })

        gridview.adapter = ninePicturesAdapter

        // Both extras are required; the !! throws if the caller did not put them in the Intent.
        remoteControlEntity = intent.getParcelableExtra<RemoteControlEntity>("remoteControlEntity")!!
        carBrandName = intent.getStringExtra("carBrandName")!!

        rotate_return_success = AnimationUtils.loadAnimation(this, R.anim.rotate_return)
        // fillAfter keeps each icon at the final angle of its rotation instead of snapping back.
        rotate_return_success!!.fillAfter = true
        rotate__success = AnimationUtils.loadAnimation(this, R.anim.rotate)
        rotate__success!!.fillAfter = true

        rotate_return_fail = AnimationUtils.loadAnimation(this, R.anim.rotate_return)
        rotate_return_fail!!.fillAfter = true
        rotate_fail = AnimationUtils.loadAnimation(this, R.anim.rotate)
        rotate_fail!!.fillAfter = true

        // Both icons start in the rotated state that matches their collapsed sections.
        ic_fail.startAnimation(rotate_fail)
        ic_success.startAnimation(rotate__success)

        tv_brand.text = carBrandName
        tv_remote_name.text = remoteControlEntity.getdName()
        tv_time.setText(TimeUtils().getNow())

        initOnclik()

        // When the video is removed elsewhere, clearing videoPath lets a new video be picked and
        // makes submit finish after the text upload.
        getMRxManager()?.on("DELECT_VIDEO", Action1<Boolean> {
            videoPath = null
        })

        // Closes the progress dialog, notifies listeners with ADD_ADVISE_SUCCESS and closes the
        // screen, the same ending as a submit that has no video.
        getMRxManager()?.on("onSuccess", Action1<String> {
            hideProcess()
            toast(getString(R.string.sumbit_success))
            RxBus.getInstance().post("ADD_ADVISE_SUCCESS", "")
            finish()
        })

        // Uploads the file at videoPathTemp; the file name is taken after the last slash and the
        // extension after the last dot, e.g. ".../temp.mp4" gives "temp.mp4" and "mp4".
        getMRxManager().on("HAND_VIDEO_FINISH", Action1<Boolean> {
            val temp = videoPathTemp!!
            val videoName = temp.substring(temp.lastIndexOf("/") + 1)
            val type = temp.substring(temp.lastIndexOf(".") + 1)

            updateVideo(videoName, temp, remakeId, type)
        })

        // Falls back to uploading the picked file at videoPath unchanged, split into name and
        // extension the same way as above.
        getMRxManager().on("HAND_VIDEO_FAIL", Action1<String> {
            progressDialog!!.setMessage(getString(R.string.s35))
            val videoName = videoPath!!.substring(videoPath!!.lastIndexOf("/") + 1)
            val type = videoPath!!.substring(videoPath!!.lastIndexOf(".") + 1)

            updateVideo(videoName, videoPath!!, remakeId, type)
        })


        // Progress value 0 is skipped, so the message only changes once progress is above zero,
        // e.g. 35 shows "视频压缩中35%".
        getMRxManager().on("HAND_VIDEO", Action1<Int> {
            if (it == null || it != 0) {
                progressDialog!!.setMessage("视频压缩中$it%")
            }
        })


    }

    /**
     * With permission already granted the dialog opens at once; otherwise it opens later from
     * onRequestPermissionsResult once the user grants it.
     */
    private fun checkPermissions() {
        val permissions = arrayOf(Manifest.permission.CAMERA)
        val needRequestPermissionList = java.util.ArrayList<String>()
        for (perm in permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                needRequestPermissionList.add(perm)
            } else {
                showPhotoDialog()
            }
        }

        if (!needRequestPermissionList.isEmpty()) {//如果列表非空，申请权限
            ActivityCompat.requestPermissions(this as Activity, needRequestPermissionList.toTypedArray(), CAMERA)
        }

    }

    /**
     * Only the CAMERA request code is handled; a denied result does nothing, so the picker stays
     * closed.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            CAMERA -> if (grantResults.size > 0) {
                for (result in grantResults) {
                    if (PackageManager.PERMISSION_GRANTED == result) {//权限授权成功则弹出照相dialog
                        showPhotoDialog()
                    }
                }
            }
        }
    }

    fun initOnclik() {
        // Clicking toggles the success text field and plays the rotation that matches the new
        // state.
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

        // Checks run in order and stop at the first failure: some advice text, car, address, time,
        // then the VIN rule.
        bt_confirm.setOnClickListener {
            if (tvFail.text.toString() == "" && tv_success.text.toString() == "") {
                toast(getString(R.string.please_input_advise))
            } else if (tv_car.text.toString() == "") {
                toast(getString(R.string.please_input_car))
            } else if ( tv_address.text.toString() == "") {
                toast(getString(R.string.please_input_address))
            } else if (tv_time.text.toString() == "") {
                toast(getString(R.string.please_input_time))
            } else if ((tv_vin.text.toString().length != 17 &&tv_vin.text.toString() != "" )&& type == 1) {
                toast(getString(R.string.vin_no_right))
            } else {

                // Rebuilds the attachments from the adapter's current contents, so items removed
                // since the last confirm are not sent.
                url.clear()
                url.addAll(getPictureString())


                // Success text wins when both fields are filled: it is sent with status 1,
                // otherwise the fail text is sent with status 0.
                if (tv_success.text.toString() != "") {
                    showProcess(getString(R.string.uploading))
                    submit(1, tv_success.text.toString())
                } else if (tvFail.text.toString() != "") {
                    showProcess(getString(R.string.uploading))
                    submit(0, tvFail.text.toString())
                }
            }

        }

        phone.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL)
            val data = Uri.parse("tel:" + "8600000000000")
            intent.data = data
            startActivity(intent)
        }

        // The five reason rows act like a single choice: the chosen row's text goes into tvFail
        // and only its checkbox stays checked.
        ll_error1.setOnClickListener {
            tvFail.setText(tv_error1.text)
            checkbox1.isChecked = true
            checkbox2.isChecked = false
            checkbox3.isChecked = false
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
            checkbox2.isChecked = false
            checkbox3.isChecked = true
            checkbox4.isChecked = false
            checkbox5.isChecked = false
        }

        ll_error4.setOnClickListener {
            tvFail.setText(tv_error4.text)
            checkbox1.isChecked = false
            checkbox2.isChecked = false
            checkbox3.isChecked = false
            checkbox4.isChecked = true
            checkbox5.isChecked = false
        }

        ll_error5.setOnClickListener {
            tvFail.setText(tv_error5.text)
            checkbox1.isChecked = false
            checkbox2.isChecked = false
            checkbox3.isChecked = false
            checkbox4.isChecked = false
            checkbox5.isChecked = true
        }

    }

    /**
     * Sends the text fields and compressed images in one call; on success it either finishes or
     * chains into the video upload with the returned id.
     */
    private fun submit(status: Int, content: String) {

        val map = HashMap<String, RequestBody>()

        // mfrom mirrors type, so a VIN report sends 1 and any other type sends 0.
        val mfrom = if (type == 1) {
            1
        } else {
            0
        }
        map["remoteId"]=RequestBody.create(MediaType.parse("application/json"), remoteControlEntity.id)
        map["text"]=RequestBody.create(MediaType.parse("application/json"), content)
        map["testState"]=RequestBody.create(MediaType.parse("application/json"), status.toString())
        map["tCar"]=RequestBody.create(MediaType.parse("application/json"), tv_car.text.toString())
        map["tTime"]=RequestBody.create(MediaType.parse("application/json"), tv_time.text.toString())
        map["mfrom"] = RequestBody.create(MediaType.parse("application/json"), mfrom.toString())
        map["vinCode"] = RequestBody.create(MediaType.parse("application/json"), tv_vin.text.toString())
        map["tLocation"] = RequestBody.create(MediaType.parse("application/json"), tv_address.text.toString())

        // upPic reads the url list, so the caller must fill it first, as the confirm handler does.
        val list = upPic()

        runRxLambda(MyApplication.getInstance().service.OtherBleCardRemars(map,list),
                next = {
                    remakeId = it.contentData.toString()
                    if (videoPath == null){
                        hideProcess()
                        toast(getString(R.string.sumbit_success))
                        RxBus.getInstance().post("ADD_ADVISE_SUCCESS", "")
                        finish()
                    }else{
                        progressDialog!!.setMessage(getString(R.string.s35))
                        val videoName = videoPath!!.substring(videoPath!!.lastIndexOf("/") + 1)
                        val type = videoPath!!.substring(videoPath!!.lastIndexOf(".") + 1)

                        updateVideo(videoName, videoPath!!, remakeId, type)

                    }

                },
                error = {
                    e(it.toString())
                    hideProcess()
                    toast(getString(R.string.sumbit_fail))
                }
        )

    }


    /**
     * The selector limit is what is left of nine, e.g. four items already in the adapter allow
     * five more.
     */
    private fun choosePhoto() {
        val selConfig = ImgSelConfig.Builder(loader)
                // 是否多选
                .multiSelect(true)
                /* 确定按钮背景色 */
                .btnBgColor(Color.TRANSPARENT)
                /* 屏幕状态栏颜色 */
                .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .backResId(R.drawable.ic_back)
                .title(getString(R.string.picture))
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(9 - ninePicturesAdapter.dataList.size)
                .build()

        ImgSelActivity.startActivity(this as Activity, selConfig, REQUEST_CODE)
    }

    /**
     * A new dialog is built on each call; the confirm button opens the image selector and the
     * middle button opens the video picker.
     */
    private fun showPhotoDialog() {
        dialog = BottomMenuDialog(this)
        dialog.setConfirmListener(View.OnClickListener {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            choosePhoto()
        })

        dialog.setMiddleListener(View.OnClickListener {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            // At most one video per report: a non-null videoPath refuses another pick.
            if (videoPath != null) {
                toast(getString(R.string.only_one_video))
            } else {
                choiceVideo()
            }
        })
        dialog.show()
    }


    private fun choiceVideo() {
        val innerIntent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(innerIntent, REQUEST_VIDEO_CODE)
    }

    /**
     * Calls without RESULT_OK or without data, such as a cancelled picker, are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE) {
                val pathList = data.getStringArrayListExtra("result")
                ninePicturesAdapter.addAll(pathList!!)
            } else if (requestCode == REQUEST_VIDEO_CODE) {
                val selectedVideo = data.data
                val filePathColumn = arrayOf(MediaStore.Video.Media.DATA)

                // The picked Uri is turned into a file path through the MediaStore DATA column of
                // the first row.
                val cursor = contentResolver.query(selectedVideo!!, filePathColumn, null, null, null)
                cursor?.moveToFirst()

                val columnIndex = cursor?.getColumnIndex(filePathColumn[0])!!
                var videoPath = cursor?.getString(columnIndex)

                // The video path is also added to the grid, so it shows alongside the images and
                // counts toward the nine-item limit.
                ninePicturesAdapter.add(videoPath.toString())

                this.videoPath = videoPath;

                cursor?.close()
            }
        }
    }

    /**
     * Only image attachments become parts; videos and other types are skipped here and the video
     * goes through updateVideo instead.
     */
    fun upPic(): ArrayList<MultipartBody.Part> {
        val parts = ArrayList<MultipartBody.Part>()

        val compressor =
                Compressor.Builder(this)
                        .setMaxWidth(1440f)
                        .setMaxHeight(1080f)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(SystemConstants.getImagesPath())
                        .build()
        // 只上传图片附件
        for (bean: Attach in url) {
            // Images are scaled to fit 1440x1080 and re-saved as JPEG at quality 75 in the images
            // folder.
            var file = File(bean.url)
            if (bean.type == Attach.TYPE_TUPIAN) {
                try {
                    // If the compressor throws NullPointerException the original file is kept and
                    // uploaded uncompressed.
                    file = compressor.compressToFile(file)
                } catch (e: NullPointerException) {
                }

                // Each image becomes a "files" part with its file name URL-encoded as UTF-8.
                parts.add(
                        MultipartBody.Part.createFormData("files", URLEncoder.encode(file.name, "UTF-8"), RequestBody.create(MediaType.parse("image/jpg"), file))
                )
            }
        }

        return parts

    }

    /**
     * Runs UpdateVideoTask on a new thread with the remark id, extension and path, and returns at
     * once without waiting for the upload.
     */
    @SuppressLint("CheckResult")
    fun updateVideo(name: String, path: String, remarkId: String, type: String) {


        thread(block = UpdateVideoTask(this, remarkId, type, path))
    }

    /**
     * Turns each non-empty adapter path into an Attach typed by its extension, case-insensitively.
     */
    fun getPictureString(): List<Attach> {

        var listLocalPic: MutableList<Attach> = java.util.ArrayList()

        for (data: String in ninePicturesAdapter.dataList) {
            if ("" != data) {
                val b = Attach()
                b.url = data
                // The extension starts after the last dot; for "/a/b.Png" it is "Png", which
                // matches "PNG" and gives TYPE_TUPIAN.
                val index = data.lastIndexOf(".") + 1

                if (data.substring(index).equals("JPG", true) ||
                        data.substring(index).equals("JPEG", true) ||
                        data.substring(index).equals("PNG", true) ||
                        data.substring(index).equals("BMP", true) ||
                        data.substring(index).equals("gif", true)) {
                    b.type = Attach.TYPE_TUPIAN
                } else if (data.substring(index).equals("AVI", true) ||
                        data.substring(index).equals("mov", true) ||
                        data.substring(index).equals("mp4", true)) {
                    b.type = Attach.TYPE_SHIPIN
                } else {
                    // Any other extension, including a path with no dot where the whole path is
                    // compared, becomes TYPE_URL and is not uploaded by upPic.
                    b.type = Attach.TYPE_URL
                }
                listLocalPic.add(b)
            }
        }

        return listLocalPic
    }
}
