/*
 * Collects feedback text plus up to nine attachments and submits them in two stages. The
 * attachments are images from a picker and a video from the media store. On confirm, the text and
 * compressed images go out as one multipart request through the app service. A reply code of 900
 * returns an id kept in remakeId. If a video was picked, a background thread then posts the file
 * over raw HTTP with that id, and only an HTTP 200 closes the screen. Event-bus handlers
 * registered in initView drive the video progress, fallback and success paths.
 */
package com.ralvelix.smartcard.ui.remote

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import android.util.Log
import android.widget.LinearLayout

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.clj.fastble.baserx.RxBus
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.ralvelix.smartcard.ui.remote.entity.Attach
import com.wevey.selector.dialog.BottomMenuDialog
import com.draratro.common.commonwidget.NoScrollGridView
import com.dalralio.common.adapter.NinePicturesMagicAdapter
import com.draratro.common.compressorutils.Compressor
import com.dalralio.common.utils.SystemConstants
import com.dalralio.common.utils.e
import com.dalralio.common.utils.toast
import com.yuyh.library.imgsel.ImageLoader
import com.yuyh.library.imgsel.ImgSelActivity
import com.yuyh.library.imgsel.ImgSelConfig

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

import kotlin.concurrent.thread

import kotlinx.android.synthetic.main.activity_advise_magic.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 投诉与建议
 */
class AdviseActivity : BaseActivity() {
    private var dialog: BottomMenuDialog?=null
    lateinit var ninePicturesAdapter:NinePicturesMagicAdapter
    /**
     * Request code for the camera permission prompt, matched again in onRequestPermissionsResult.
     */
    private val CAMERA = 1
    /**
     * Request codes that let onActivityResult tell the image picker result apart from the video
     * pick.
     */
    private val REQUEST_CODE = 120
    private val REQUEST_VIDEO_CODE = 66
    /**
     * Snapshot of the attachments, rebuilt on every confirm; upPic reads it, so it must be filled
     * before submit runs.
     */
    private val url: ArrayList<Attach> = ArrayList()
    /**
     * Path of the picked video; when it is non-null, submit goes on to the video upload, and the
     * DELECT_VIDEO event resets it to null.
     */
    private var videoPath:String? = null
    private val loader = ImageLoader { context, path, imageView ->
        Glide.with(context).load(path).into(imageView)
    }
    /**
     * Starts as a directory; initView creates that directory and then appends "temp.mp4" with no
     * separator added, so it later names the file uploaded after HAND_VIDEO_FINISH.
     */
    private var videoPathTemp: String? = SystemConstants.videoPathTemp
    /**
     * Id returned by the feedback submission, sent as the feedId query value of the video upload.
     */
    var remakeId=""

    /**
     * Builds an Attach for each non-empty path in the grid, typed by the text after the last dot,
     * ignoring case.
     */
    val pictureString: List<Attach>
        get() {
            val list = ArrayList<Attach>()
            for (s in ninePicturesAdapter.dataList){
                if ("" != s) {
                    val attach = Attach()
                    attach.url = s
                    // For "/sd/a.Mp4" this gives "Mp4", typed as video; with no dot, lastIndexOf
                    // gives -1, so the whole path is compared and normally ends as TYPE_URL.
                    val hz = s.substring(s.lastIndexOf(".") + 1)
                    if (hz.equals("JPG",ignoreCase = true)
                        || hz.equals("JPEG",ignoreCase = true)
                        || hz.equals("PNG",ignoreCase = true)
                        || hz.equals("BMP",ignoreCase = true)
                        || hz.equals("gif",ignoreCase = true)) {
                        attach.type = Attach.TYPE_TUPIAN
                    } else if (hz.equals("AVI",ignoreCase = true)
                        ||hz.equals("mov",ignoreCase = true)
                        || hz.equals("mp4",ignoreCase = true)){
                        attach.type = Attach.TYPE_SHIPIN
                    }else{
                        attach.type = Attach.TYPE_URL
                    }
                    list.add(attach)
                }
            }
            return list
        }

    override fun getLayoutId(): Int {
        return R.layout.activity_advise_magic
    }

    override fun initView() {
        setTitle("投诉与建议")
        // mkdirs must run before the append below, or the directory created would be the one named
        // temp.mp4.
        val file=File(videoPathTemp)
        if (!file.exists()){file.mkdirs()}
        videoPathTemp+="temp.mp4"
        findViewById<LinearLayout>(R.id.baseLayout).setBackgroundResource(R.color.bg_gray)
        // Grid holds at most nine items; tapping its add tile starts the permission check that
        // leads to the image picker.
        ninePicturesAdapter= NinePicturesMagicAdapter(this,9,object : NinePicturesMagicAdapter.OnClickAddListener{
            override fun onClickAdd(positin: Int) {
                checkPermissions()
            }

        })
        val view=findViewById<NoScrollGridView>(R.id.gridview)
        view.adapter=ninePicturesAdapter
        initOnclik()
        mRxManager?.on<Boolean>("DELECT_VIDEO",{
            videoPath=null
        })
        // Same finish sequence as a submit that needs no video upload.
        mRxManager?.on<String>("onSuccess",{
            hideProcess()
            toast(getString(R.string.sumbit_success))
            RxBus.getInstance().post("ADD_ADVISE_SUCCESS","")
            finish()
        })
        // Uploads the file at videoPathTemp; for ".../temp.mp4" the name is "temp.mp4" and the
        // type is "mp4".
        mRxManager.on<Boolean>("HAND_VIDEO_FINISH"){
            val name=videoPathTemp!!.substring(videoPathTemp!!.lastIndexOf("/")+1)
            val type = videoPathTemp!!.substring(videoPathTemp!!.lastIndexOf(".")+1)
            updateVideo(name, videoPathTemp!!,remakeId,type)
        }

        // Shows the percentage for every value except 0, so a 0 leaves the current message in
        // place.
        mRxManager.on<Int>("HAND_VIDEO"){
            if (it==null||it!=0){
                progressDialog!!.setMessage("视频压缩中"+it+"%")
            }
        }
        // Falls back to uploading the originally picked file, at videoPath, instead of the temp
        // file.
        mRxManager.on<String>("HAND_VIDEO_FAIL"){
            progressDialog!!.setMessage("视频上传中")
            val name=videoPath!!.substring(videoPath!!.lastIndexOf("/")+1)
            val type = videoPath!!.substring(videoPath!!.lastIndexOf(".")+1)
            updateVideo(name, videoPath!!,remakeId,type)
        }
    }

    /**
     * Each granted permission opens the picker at once; denied ones are asked for together, and
     * the answer arrives in onRequestPermissionsResult.
     */
    private fun checkPermissions(){
        val permissions = arrayOf(Manifest.permission.CAMERA)
        val denyPermission = ArrayList<String>()
        for (i in permissions.indices) {
            val result = ContextCompat.checkSelfPermission(this, permissions[i])
            if (result == PackageManager.PERMISSION_GRANTED) {
                showPhotoDialog()
            } else {
                denyPermission.add(permissions[i])
            }
        }
        if (denyPermission.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, denyPermission.toTypedArray(), CAMERA)
        }
    }

    /**
     * Opens the picker once for every granted entry in the result.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERA && grantResults.isNotEmpty()) {
            for (grant in grantResults) {
                if (grant == PackageManager.PERMISSION_GRANTED) {
                    showPhotoDialog()
                }
            }
        }
    }

    /**
     * Confirm needs non-empty text, then copies the grid's current attachments into url so that
     * upPic sees them.
     */
    fun initOnclik(){
        bt_confirm.setOnClickListener {
            if (tvFail.text.toString() == "") {
                toast("请输入你的建议和反馈")
                return@setOnClickListener
            }
            url.clear()
            url.addAll(pictureString)

            if (tvFail.text.toString() != "") {
                val str = getString(R.string.uploading)
                showProcess(str)
                submit(tvFail.text.toString())
            }
        }
    }

    /**
     * Sends the text and a fixed type of "1" as request parts, together with the image parts. A
     * reply with error_code 900 counts as success and its contentData becomes remakeId. Any other
     * code, or a transport error, hides the dialog and shows a failure toast, leaving the screen
     * open so the user can try again.
     */
    private fun submit(s:String) {
        val params = HashMap<String, RequestBody>()
        val description = RequestBody.create(MediaType.parse("application/json"), s)
        params["text"] = description
        val description1 = RequestBody.create(MediaType.parse("application/json"), "1")
        params["type"] = description1
        val picTure: ArrayList<MultipartBody.Part> = upPic()
        runRxLambda(MyApplication.getInstance().service.bleUserFeedAdvise(params, picTure), {
            if (it.error_code==900){
                remakeId=it.contentData.toString()
                if (videoPath==null){
                    hideProcess()
                    toast(getString(R.string.sumbit_success))
                    RxBus.getInstance().post("ADD_ADVISE_SUCCESS","")
                    finish()
                }else{
                    progressDialog!!.setMessage("视频上传中")
                    val name=videoPath!!.substring(videoPath!!.lastIndexOf("/")+1)
                    val type = videoPath!!.substring(videoPath!!.lastIndexOf(".")+1)
                    updateVideo(name, videoPath!!,remakeId,type)
                }
            }else{
                hideProcess()
                toast(getString(R.string.sumbit_fail))
            }
        },{
            e(this,it.toString())
            hideProcess()
            toast(getString(R.string.sumbit_fail))
        })
    }

    private fun choosePhoto() {
        val config = ImgSelConfig.Builder(loader)
                // 是否多选
                .multiSelect(true)
                .btnBgColor(Color.TRANSPARENT)
                .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .backResId(R.drawable.ic_back)
                .title(getString(R.string.picture))
                .needCamera(true)
                .maxNum(9-ninePicturesAdapter.dataList.size)
                .build()
        ImgSelActivity.startActivity(this, config, REQUEST_CODE)
    }

    private fun showPhotoDialog(){
        choosePhoto()
    }

    private fun choiceVideo(){
        val it= Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(it, REQUEST_VIDEO_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or one without data, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        when (requestCode) {
            REQUEST_CODE -> {
                // The picker returns its chosen paths under "result", and they are appended to the
                // grid.
                val pathList = data.getStringArrayListExtra("result")
                ninePicturesAdapter.addAll(pathList!!)
            }
            REQUEST_VIDEO_CODE->{
                val uri = data.data
                // Resolves the content URI to a file path through the DATA column. Adding that
                // path to the grid lets pictureString type it as video, so upPic skips it.
                val projection = arrayOf(MediaStore.Video.Media.DATA)
                val cursor: Cursor? = contentResolver.query(uri!!, projection, null, null, null)
                cursor?.moveToFirst()
                val columnIndex: Int = cursor?.getColumnIndex(projection[0])!!
                videoPath = cursor?.getString(columnIndex)
                ninePicturesAdapter.add(videoPath.toString())
                cursor?.close()
            }
        }
    }

    /**
     * Only image attachments become parts. Each is compressed to a JPEG no larger than 1440x1080
     * at quality 75 in the images directory. If compression throws NullPointerException, the
     * uncompressed file is sent instead. Every part goes under the field "files" with its file
     * name URL-encoded as UTF-8.
     */
    fun upPic(): ArrayList<MultipartBody.Part> {
        val array = ArrayList<MultipartBody.Part>()
        val compressor = Compressor.Builder(this).setMaxWidth(1440f).setMaxHeight(1080f)
                .setQuality(75).setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(SystemConstants.getImagesPath())
                .build()
        for (attach in url) {
            var compressedImage = File(attach.url)
            if (attach.type==Attach.TYPE_TUPIAN){
                try {
                    compressedImage = compressor.compressToFile(compressedImage)
                } catch (e: NullPointerException) {
                }
                val requestBody = RequestBody.create(MediaType.parse("image/jpg"), compressedImage)
                val part = MultipartBody.Part.createFormData("files", URLEncoder.encode(compressedImage.name, "UTF-8"), requestBody)
                array.add(part)
            }
        }
        return array
    }

    /**
     * Runs the upload on a new thread so that network work stays off the main thread. The feed id
     * and the file extension go in the query string.
     */
    fun updateVideo(name:String,path:String,remarkId:String,type:String){
        thread {
            try{
                // 创建一个URL对象
                val mURL = URL("http://upload.example:8060/v1.0/uploads?feedId="+remarkId+"&type="+type)
                Log.e("sb",mURL.toString())
                val  connection= mURL.openConnection() as HttpURLConnection

                //线程上传视频
                val uploadUtil=UploadUtil()
                uploadUtil.token=AuthTool.getBasicAuth()
                uploadUtil.requestMethod="POST"
                uploadUtil.connectTimeout=60000
                uploadUtil.setConnect(connection)
                uploadUtil.upload()
                uploadUtil.addFileParameter("", File(path))//添加要上传的视频文件
                uploadUtil.finish()
                if(connection.responseCode == HttpURLConnection.HTTP_OK){
                    // The result runs on the UI thread because the dialog, the toast and finish
                    // must not be touched from this worker thread.
                    runOnUiThread {
                        progressDialog!!.setMessage("视频上传完成刷新列表中")
                        hideProcess()
                        toast(getString(R.string.sumbit_success))
                        RxBus.getInstance().post(Constants.ADD_ADVISE_SUCCESS,"")
                        finish()
                    }
                }else{
                    runOnUiThread {
                        hideProcess()
                        toast(getString(R.string.sumbit_fail))
                    }
                }
            }catch(e:Exception){
                e.printStackTrace()
                // An exception only posts VIDEO_UPDATA_ERROR on the bus and leaves the UI to that
                // event's handler.
                mRxManager!!.post(Constants.VIDEO_UPDATA_ERROR, "")
            }

        }
    }
}
