/*
 * Runs a feedback form for a remote-control entry passed in by intent. The user marks the test as
 * passed or failed with text, fills in car, address, time and, when the intent's type is 1, a VIN,
 * and attaches up to nine pictures plus at most one video through a grid adapter. On confirm, the
 * fields and the compressed pictures go out in one multipart call, and the server's content data
 * becomes remakeId, which later video uploads carry. A selected video is not part of that call:
 * updateVideo passes the path, remakeId and extension to UpdateVideoTask on a new thread, while
 * handlers registered in initView react to the bus's video progress, finish, fail and onSuccess
 * events. Either path ends by posting ADD_ADVISE_SUCCESS and finishing.
 */
package com.ralvelix.smartcard.ui.remote

import android.Manifest.permission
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
import com.ralvelix.smartcard.data.ReturnData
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

import rx.functions.Action1

class FeedAdviseActivity : BaseActivity() {
    private lateinit var dialog: BottomMenuDialog
    lateinit var ninePicturesAdapter: NinePicturesMagicAdapter
    /**
     * The four rotation animations are separate instances, so the success and fail arrows each
     * keep their own end position; fillAfter is set on all of them in initView.
     */
    private var rotate__success: Animation? = null
    private var rotate_return_success: Animation? = null
    private var rotate_fail: Animation? = null
    private var rotate_return_fail: Animation? = null
    /**
     * Used as the permission request code, not as a permission name; onRequestPermissionsResult
     * matches on it.
     */
    private val CAMERA = 1
    private val REQUEST_CODE = 120
    private val REQUEST_VIDEO_CODE = 66
    lateinit var remoteControlEntity: RemoteControlEntity
    lateinit var carBrandName: String
    /**
     * Attachments snapshot taken from the grid on each confirm; upPic reads only this list, so it
     * must be refilled before submit runs.
     */
    private val url = ArrayList<Attach>()
    /**
     * Read from the intent in initView (default 1); 1 shows the VIN row, enables VIN length
     * checking and sends mfrom as 1.
     */
    private var type = 1
    private val loader: ImageLoader = FeedAdviseLoader()
    /**
     * Set when a video is picked and cleared by the DELECT_VIDEO event; non-null means submit must
     * follow the remark call with a video upload.
     */
    private var videoPath: String? = null
    private var videoPathTemp: String? =SystemConstants.videoPathTemp
    /**
     * Empty until the remark call succeeds, then holds the returned content data that the video
     * upload uses.
     */
    var remakeId: String = ""


    /**
     * Builds Attach entries from every non-empty grid path, typed by the text after the last dot,
     * compared case-insensitively. For example "/a/IMG_1.Jpeg" gives "Jpeg" and TYPE_TUPIAN,
     * "/a/clip.MOV" gives TYPE_SHIPIN, and a path with no dot makes lastIndexOf return -1, so the
     * whole path is compared and usually falls through to TYPE_URL.
     */
    fun getPictureString(): List<Attach> {
        val pictures = ArrayList<Attach>()
        for (url in ninePicturesAdapter.dataList as ArrayList<String>) {
            if ("" != url) {
                val attach = Attach()
                attach.url = url
                val point = url.lastIndexOf(".") + 1

                val extent = url.substring(point)

                when {
                    extent.equals("JPG", true) || extent.equals("JPEG", true) || extent.equals("PNG", true) ||extent.equals("BMP", true) || extent.equals("gif", true) -> attach.type = Attach.TYPE_TUPIAN
                    extent.equals("AVI", true) || extent.equals("mov", true) || extent.equals("mp4", true) -> attach.type = Attach.TYPE_SHIPIN
                    else -> attach.type = Attach.TYPE_URL
                }
                pictures.add(attach)
            }

        }
        return pictures
    }

    override fun getLayoutId(): Int = R.layout.activity_feed_advise_magic

    override fun initView() {
        setTitle(R.string.feedback)
        // The directory is created before "temp.mp4" is appended; if the order were reversed,
        // mkdirs would create a directory named after the temp file.
        val file = File(videoPathTemp)
        if (!file.exists()) {
            file.mkdirs()
        }
        videoPathTemp += "temp.mp4"
        findViewById<LinearLayout>(R.id.baseLayout).setBackgroundResource(R.color.bg_gray)

        type = intent.getIntExtra("type", 1)
        if (type == 1) {
            llVin.visibility = View.VISIBLE
        }

        ninePicturesAdapter = NinePicturesMagicAdapter(
                this, 9,
                object : NinePicturesMagicAdapter.OnClickAddListener {
                    override fun onClickAdd(position: Int) {
                        checkPermissions()
                    }

                })
        gridview.adapter = ninePicturesAdapter
        // Both extras are required: the !! throws when the launching intent leaves either one out.
        remoteControlEntity = intent.getParcelableExtra("remoteControlEntity")!!
        carBrandName = intent.getStringExtra("carBrandName")!!

        rotate_return_success = AnimationUtils.loadAnimation(this, R.anim.rotate_return)
        rotate_return_success!!.fillAfter = true
        rotate__success = AnimationUtils.loadAnimation(this, R.anim.rotate)
        rotate__success!!.fillAfter = true


        rotate_return_fail = AnimationUtils.loadAnimation(this, R.anim.rotate_return)
        rotate_return_fail!!.fillAfter = true
        rotate_fail = AnimationUtils.loadAnimation(this, R.anim.rotate)
        rotate_fail!!.fillAfter = true

        // Starting the forward rotation here puts both arrows in the collapsed orientation,
        // matching the click handlers, which play rotate when collapsing and rotate_return when
        // expanding.
        ic_fail.startAnimation(rotate_fail)
        ic_success.startAnimation(rotate__success)
        tv_brand.text = carBrandName
        tv_remote_name.setText(remoteControlEntity.getdName())
        tv_time.setText(TimeUtils().now)

        initOnclik()

        // Drops the remembered video so the next submit skips the video upload and the dialog
        // allows a new video to be chosen.
        mRxManager?.on("DELECT_VIDEO", Action1<Boolean> {
            videoPath = null
        })

        mRxManager?.on("onSuccess", Action1<String> {
            hideProcess()
            toast(this, getString(R.string.sumbit_success))
            RxBus.getInstance().post("ADD_ADVISE_SUCCESS", "")

            finish()
        })

        // Compression finished: upload the compressed temp video
        mRxManager.on("HAND_VIDEO_FINISH", Action1<Boolean> {

            val name = videoPathTemp!!.substring(videoPathTemp!!.lastIndexOf("/") + 1)
            val type = videoPathTemp!!.substring(videoPathTemp!!.lastIndexOf(".") + 1)
            updateVideo(name,videoPathTemp!!,remakeId,type)
        })

        // Compression failed: upload the original video
        mRxManager.on("HAND_VIDEO_FAIL", Action1<String> {
            progressDialog!!.setMessage(getString(R.string.s35))
            val name = videoPath!!.substring(videoPath!!.lastIndexOf("/") + 1)
            val type = videoPath!!.substring(videoPath!!.lastIndexOf(".") + 1)

            updateVideo(name,videoPath!!,remakeId,type)
        })


        // Progress updates replace the dialog text with the percentage; a value of 0 leaves the
        // current message as it is.
        mRxManager.on("HAND_VIDEO", Action1<Int> {
            if (it != 0) {
                progressDialog!!.setMessage("视频压缩中" + it + "%")
            }
        })


    }

    /**
     * Only CAMERA is checked. If it is already granted, the photo dialog opens at once; otherwise
     * it is requested, and the dialog opens from onRequestPermissionsResult. A denial opens
     * nothing.
     */
    private fun checkPermissions() {


        val permissions: Array<String> = arrayOf(permission.CAMERA)
        var requestPermissions: MutableList<String>? = ArrayList()

        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                showPhotoDialog()
            } else {
                requestPermissions?.add(permission)
            }
        }

        if (requestPermissions!!.isNotEmpty()) {
            val permissionStrings = requestPermissions.toTypedArray()
            ActivityCompat.requestPermissions(this, permissionStrings, CAMERA)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // One dialog is shown per granted entry; with the single CAMERA request that is at most
        // once.
        if(requestCode == CAMERA && grantResults.isNotEmpty()){
            grantResults.filter { it == PackageManager.PERMISSION_GRANTED }.forEach { showPhotoDialog() }
        }

    }

    fun initOnclik() {

        // Both toggles choose the animation from the current visibility, so the arrow and the
        // panel stay in step as long as visibility is changed only here.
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

        bt_confirm.setOnClickListener {
            // Checks run in order and stop at the first failure with its own toast: advice text in
            // either box, then car, address and time.
            if (tvFail.text.toString() == "" && tv_success.text.toString() == "") {
                toast(this, getString(R.string.please_input_advise))
                return@setOnClickListener
            }

            if (tv_car.text.toString() == "") {
                toast(this, getString(R.string.please_input_car))
                return@setOnClickListener
            }

            if (tv_address.text.toString() == "") {
                toast(this, getString(R.string.please_input_address))
                return@setOnClickListener
            }

            if (tv_time.text.toString() == "") {
                toast(this, getString(R.string.please_input_time))
                return@setOnClickListener
            }

            // The VIN may be left empty, but if entered it must be exactly 17 characters; for
            // example, 16 characters are rejected and 0 are accepted. The check applies only when
            // type is 1.
            if (type == 1 && tv_vin.text.toString().length != 17 && tv_vin.text.toString() != "") {
                toast(this, getString(R.string.vin_no_right))
                return@setOnClickListener
            }
            // The snapshot is rebuilt from the grid each time, so pictures added or removed since
            // the last attempt are reflected.
            url.clear()
            url.addAll(getPictureString())
            // Success text wins: if tv_success has text, it is sent with state 1 even when its
            // panel is collapsed, and the fail text is sent with state 0 only when the success
            // text is empty.
            if (tv_success.text.toString() != "") {
                showProcess(getString(R.string.uploading))
                submit(1,tv_success.text.toString())
            } else {
                if (tvFail.text.toString() != "") {
                    showProcess(getString(R.string.uploading))
                    submit(0,tvFail.text.toString())
                }
            }
        }
        phone.setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            val intent = Intent(Intent.ACTION_DIAL)
            val data = Uri.parse("tel:8600000000000")
            intent.data = data
            startActivity(intent)

        }

        // The five error rows behave like radio buttons maintained by hand: each copies its label
        // into tvFail and checks only its own box. Adding a row means updating every handler.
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
     * Every text field is sent as a RequestBody part with the application/json media type, and the
     * picture files from upPic are sent alongside. A failure only logs, hides the progress and
     * toasts, leaving the form filled in for another try.
     */
    private fun submit(remarkState: Int,content:String) {
        val requestPictures = HashMap<String, RequestBody>()

        val mfrom = if (type == 1) 1 else 0
        requestPictures.put("remoteId", RequestBody.create(MediaType.parse("application/json"), remoteControlEntity.id))
        requestPictures.put("text", RequestBody.create(MediaType.parse("application/json"), content))
        requestPictures.put("testState", RequestBody.create(MediaType.parse("application/json"), remarkState.toString()))
        requestPictures.put("tCar", RequestBody.create(MediaType.parse("application/json"), tv_car.text.toString()))
        requestPictures.put("tTime", RequestBody.create(MediaType.parse("application/json"), tv_time.text.toString()))
        requestPictures.put("mfrom", RequestBody.create(MediaType.parse("application/json"), mfrom.toString()))
        requestPictures.put("vinCode", RequestBody.create(MediaType.parse("application/json"), tv_vin.text.toString()))
        requestPictures.put("tLocation", RequestBody.create(MediaType.parse("application/json"), tv_address.text.toString()))
        val files = upPic()
        MyApplication.instance
                .service
                .bleCardRemars(requestPictures, files)
                .runRxLambda(
                        { t: ReturnData<String> ->
                            remakeId = t.contentData.toString()
                            // With no video, the flow finishes here. Otherwise the original video
                            // file is uploaded under the new remakeId. Inside this lambda, the
                            // local type is the file extension and shadows the activity's type
                            // field; for example "/x/clip.mp4" gives the name "clip.mp4" and the
                            // type "mp4".
                            if (videoPath == null) {
                                hideProcess()
                                toast(this, getString(R.string.sumbit_success))
                                RxBus.getInstance().post("ADD_ADVISE_SUCCESS", "")
                                finish()
                            } else {
                                progressDialog!!.setMessage(getString(R.string.s35))
                                val name = videoPath!!.substring(videoPath!!.lastIndexOf("/") + 1)
                                val type = videoPath!!.substring(videoPath!!.lastIndexOf(".") + 1)
                                updateVideo(name,videoPath!!,remakeId,type)
                            }
                        },
                        {
                            e(this, it.toString())
                            hideProcess()
                            toast(this, getString(R.string.sumbit_fail))
                        })

    }

    private fun choosePhoto() {
        val builder = ImgSelConfig.Builder(loader)
                .multiSelect(true)
                .btnBgColor(Color.TRANSPARENT)
                .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .backResId(R.drawable.ic_back)
                .title(getString(R.string.picture))
                .needCamera(true)

        // The picker's limit is whatever remains of the nine slots. Because a picked video is also
        // added to the grid, three pictures plus one video allow five more.
        val config = builder.maxNum(9 - ninePicturesAdapter.dataList.size).build()
        ImgSelActivity.startActivity(this, config, REQUEST_CODE)
    }

    /**
     * A new dialog is built on every call: confirm opens the multi-select picture picker, and the
     * middle button opens the video picker only while no video is held.
     */
    private fun showPhotoDialog() {
        dialog = BottomMenuDialog(this)
        dialog.setConfirmListener {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            choosePhoto()
        }
        dialog.setMiddleListener {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            if(videoPath != null){
                toast(this, getString(R.string.only_one_video))
            }else{
                choiceVideo()
            }
        }
        dialog.show()
    }
    private fun choiceVideo() {
        startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), REQUEST_VIDEO_CODE )
    }

    /**
     * Cancelled results and results without data are ignored. Picture paths arrive in the "result"
     * extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE) {
                val pathList = data.getStringArrayListExtra("result")!!
                ninePicturesAdapter.addAll(pathList)
            } else if (requestCode == REQUEST_VIDEO_CODE) {
                val uri = data.data
                val proj = arrayOf(MediaStore.Video.Media.DATA)
                // The picked URI is resolved to a file path through the MediaStore DATA column of
                // the first row; that path goes into the grid and becomes videoPath.
                val cursor = contentResolver.query(uri!!, proj, null, null, null)
                cursor!!.moveToFirst()
                val columnIndex = cursor.getColumnIndex(proj[0])
                val path: String? = cursor.getString(columnIndex)
                ninePicturesAdapter.add(path.toString())
                videoPath = path
                cursor.close()
            }
        }
    }

    /**
     * Only attachments typed TYPE_TUPIAN become "files" parts; videos and other types are skipped
     * here because the video is sent separately.
     */
    fun upPic(): ArrayList<MultipartBody.Part> {
        val files = ArrayList<MultipartBody.Part>()
        // Pictures are downscaled to fit within 1440x1080 and re-encoded as JPEG at quality 75
        // into the images directory before upload.
        val compressor = Compressor.Builder(this)
                .setMaxWidth(1440f)
                .setMaxHeight(1080f)
                .setQuality(75)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(SystemConstants.imagesPath)
                .build()
        url.forEach {
            var file = File(it.url)
            if (it.type == Attach.TYPE_TUPIAN) {
                try {
                    // If compression throws a NullPointerException, the original file is sent
                    // instead.
                    file = compressor.compressToFile(file)
                } catch (e: NullPointerException) {
                }
                // The file name is URL-encoded as UTF-8, so "my pic.jpg" is sent as "my+pic.jpg".
                files.add(
                        MultipartBody.Part.createFormData(
                                "files",
                                URLEncoder.encode(file.name, "UTF-8"),
                                RequestBody.create(
                                        MediaType.parse("image/jpg"),
                                        file
                                )
                        )
                )
            }
        }
        return files
    }

    fun updateVideo(name:String,path:String,remarkId:String,type:String){
        // The task runs on a newly started thread, so this returns right away.
        thread(block = UpdateVideoTask(this, remarkId,type,path))
    }

}
