/*
 * Drives an identity-verification form whose state comes from the server. initView calls load(),
 * which sends the stored UUID to getRegistrationStatus and, depending on error_code, either leaves
 * the form open for input or fills it read-only from the returned record. While status is 0,
 * tapping an image slot stores the slot number in type and opens the picker. The picked image
 * returns through onActivityResult, is compressed and uploaded, and the returned file name lands
 * in card1, card2 or card3. The confirm button validates the form and sends it with
 * confirmRegisterInfo, and status decides what each tap does.
 */
package com.ralvelix.smartcard.ui.chip.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View

import com.google.gson.Gson
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.data.NameAuthenticationEntity
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.draratro.common.commonwidget.LoadingTip
import com.draratro.jmd.utils.photo.PhotoUtils
import com.draratro.common.compressorutils.Compressor
import com.dalralio.common.utils.SystemConstants
import com.draratro.common.commonutils.TimeUtil
import com.dalralio.common.utils.e
import com.dalralio.common.utils.getAUTH
import com.dalralio.common.utils.getData
import com.dalralio.common.utils.getUUID
import com.dalralio.common.utils.load
import com.dalralio.common.utils.saveData
import com.dalralio.common.utils.toast

import java.io.File
import java.net.URLEncoder
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_auth.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AuthActivity : BaseActivity(), View.OnClickListener {
    /**
     * Besides the values listed, load() sets 3 in the error_code 1003 branch; onClick treats any
     * value other than 0, 1 or 2 the same way as 3.
     */
    var status = 0//0:没认证,1:认证中,2:已经认证
    /**
     * Sets up the screen and then calls load(), so the status request starts as soon as the view
     * is initialised. The form container stays hidden until that request answers.
     */
    override fun initView() {
        title = getString(R.string.title_auth)


        photoUtils = PhotoUtils(object : PhotoUtils.OnPhotoResultListener {

            override fun onPhotoResult(r: Uri) {

            }

            override fun onPhotoCancel() {

            }

        })



        loading.setLoadingTip(LoadingTip.LoadStatus.loading)

        ll_has_authentication.visibility = View.GONE

        tv_status.degrees = 315
        // This second instance replaces the first, and onClick uses it for selectPicture. Its
        // listener bodies are empty; the only handling of a picked image shown here is
        // onActivityResult with request code 4.
        photoUtils = PhotoUtils(object : PhotoUtils.OnPhotoResultListener {

            override fun onPhotoResult(r: Uri) {

            }

            override fun onPhotoCancel() {

            }

        })


        img1.setOnClickListener(this)
        img2.setOnClickListener(this)
        img3.setOnClickListener(this)

        tv_confirm_input.setOnClickListener(this)
        load()
    }


    /**
     * Sends the UUID read through getData(getUUID()) and branches on error_code. Success always
     * hides the loading tip and shows the container; a code matching no branch changes nothing
     * else and leaves status as it was. On failure, the container is hidden and the tip shows the
     * error state.
     */
    fun load() {
        loading.setLoadingTip(LoadingTip.LoadStatus.loading)
        var maps = HashMap<String, Any>()
        maps["uuid"] = getData(getUUID())
        MyApplication.instance.service.getRegistrationStatus(maps)
            .runRxLambda({
                loading.setLoadingTip(LoadingTip.LoadStatus.finish)
                ll_has_authentication.visibility = View.VISIBLE
                when {
                    it.error_code == 1002 -> {
                        // Turns contentData into a NameAuthenticationEntity by writing it back to
                        // JSON and parsing that. Any exception in this block shows
                        // you_has_authenca and closes the activity.
                        val gson = Gson()
                        try {
                            nameAuthenticationEntity = gson.fromJson(gson.toJson(it.contentData), NameAuthenticationEntity::class.java)
                            tv_address.setText(nameAuthenticationEntity.rAddress)
                            tv_address.setEnabled(false)
                            tv_cardnum.setText(nameAuthenticationEntity.rNumber)
                            tv_cardnum.setEnabled(false)
                            tv_nickname.setText(nameAuthenticationEntity.rName)
                            tv_nickname.setEnabled(false)
                            tv_confirm_input.visibility = View.GONE

                            img1.load("https://files.imagestore.example/" + nameAuthenticationEntity.rCard1, R.drawable.rc_image_error)
                            img2.load("https://files.imagestore.example/" + nameAuthenticationEntity.rCard2, R.drawable.rc_image_error)
                            // The third image is optional: an empty rBusiness hides its whole row
                            // instead of loading a picture.
                            if(!nameAuthenticationEntity.rBusiness.equals("")) {
                                img3.load("https://files.imagestore.example/" + nameAuthenticationEntity.rBusiness, R.drawable.rc_image_error)
                            }else{
                                ll_img3.visibility = View.GONE
                            }
                            tv_img1_tip.setText(R.string.name_card_img)
                            tv_img2_tip.setText(R.string.shop_img)
                            tv_img3_tip.setText(R.string.lockimage)
                            status = 2
                            // Only this branch persists anything, writing "2" under the key from
                            // getAUTH().
                            saveData(getAUTH(), "2")
                            tv_confirm_input.visibility = View.GONE
                        } catch (e: Exception) {
                            toast(getString(R.string.you_has_authenca))
                            finish()
                        }

                    }
                    // Nothing is filled or disabled here, so the form stays as initView left it.
                    // Status 0 lets the image slots open the picker and lets confirm submit.
                    it.error_code == 1000 -> {
                        rl_status.visibility = View.GONE
                        tv_confirm_input.visibility = View.VISIBLE
                        status = 0
                    }

                    // Fills the form the same way as the 1002 branch, but without a try/catch. The
                    // status row gets the warning look and the authenning text, and status 1 makes
                    // both image taps and confirm do nothing.
                    it.error_code == 1001 -> {
                        val gson = Gson()
                        nameAuthenticationEntity = gson.fromJson(gson.toJson(it.contentData), NameAuthenticationEntity::class.java)
                        tv_address.setText(nameAuthenticationEntity.rAddress)
                        tv_address.setEnabled(false)
                        tv_cardnum.setText(nameAuthenticationEntity.rNumber)
                        tv_cardnum.setEnabled(false)
                        tv_nickname.setText(nameAuthenticationEntity.rName)
                        tv_nickname.setEnabled(false)

                        img1.load("https://files.imagestore.example/" + nameAuthenticationEntity.rCard1, R.drawable.rc_image_error)
                        img2.load("https://files.imagestore.example/" + nameAuthenticationEntity.rCard2, R.drawable.rc_image_error)
                        if(!nameAuthenticationEntity.rBusiness.equals("")) {
                            img3.load("https://files.imagestore.example/" + nameAuthenticationEntity.rBusiness, R.drawable.rc_image_error)
                        }else{
                            ll_img3.visibility = View.GONE
                        }
                        tv_img1_tip.setText(R.string.name_card_img)
                        tv_img2_tip.setText(R.string.shop_img)
                        tv_img3_tip.setText(R.string.lockimage)

                        img_status.setBackgroundResource(R.drawable.warning_circle)
                        tv_status.setTextColor(resources.getColor(R.color.warning_stroke_color))
                        tv_status.setText(R.string.authenning)
                        status = 1
                        tv_confirm_input.visibility = View.GONE
                        status = 1
                    }
                    it.error_code == 1003-> {
                        val gson = Gson()
                        nameAuthenticationEntity = gson.fromJson(gson.toJson(it.contentData), NameAuthenticationEntity::class.java)
                        tv_address.setText(nameAuthenticationEntity.rAddress)
                        tv_address.setEnabled(false)
                        tv_cardnum.setText(nameAuthenticationEntity.rNumber)
                        tv_cardnum.setEnabled(false)
                        tv_nickname.setText(nameAuthenticationEntity.rName)
                        tv_nickname.setEnabled(false)

                        tv_img1_tip.setText(R.string.name_card_img)
                        tv_img2_tip.setText(R.string.shop_img)
                        tv_img3_tip.setText(R.string.lockimage)

                        // These copies let a retry resubmit the existing images without uploading
                        // them again. Each of rCard1, rCard2 and rBusiness must be non-null here,
                        // or !! throws.
                        card1 =nameAuthenticationEntity.rCard1!!
                        card2  =nameAuthenticationEntity.rCard2!!
                        card3 =nameAuthenticationEntity.rBusiness!!
                        if(!nameAuthenticationEntity.rBusiness.equals("")) {
                            img3.load("https://files.imagestore.example/" + nameAuthenticationEntity.rBusiness, R.drawable.rc_image_error)
                        }else{
                            ll_img3.visibility = View.GONE
                        }
                        img1.load("https://files.imagestore.example/" + nameAuthenticationEntity.rCard1, R.drawable.rc_image_error)
                        img2.load("https://files.imagestore.example/" + nameAuthenticationEntity.rCard2, R.drawable.rc_image_error)
                        img_status.setBackgroundResource(R.drawable.error_circle)
                        tv_status.setTextColor(resources.getColor(R.color.error_stroke_color))
                        tv_status.setText(R.string.no_pass)
                        // The button is relabelled and shown. With status 3, a tap reaches the
                        // else branch in onClick, which unlocks the form.
                        tv_confirm_input.setText(R.string.retry_input)
                        tv_confirm_input.visibility = View.VISIBLE
                        toast(getString(R.string.name_authent_faill_please_modify_retry_confirm))
                        status = 3
                    }
                }

            },
                    { it?.printStackTrace()
                        // On a failed request, the form stays hidden and the loading tip switches
                        // to its error view.
                        ll_has_authentication.visibility = View.GONE
                        loading.setLoadingTip(LoadingTip.LoadStatus.error)})
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_auth
    }


    /**
     * Checks name, address, card number, card1 and card2 in that order and stops at the first
     * empty one with its own prompt. Example: name filled and address empty gives
     * please_input_address and false, and the card number is never checked. card3 is not checked,
     * so the third image can be left out.
     */
    private fun checkDate() : Boolean{

        if(TextUtils.isEmpty(tv_nickname.text.toString())){
            toast(getString(R.string.please_input_real_name))
            return false
        }

        if(TextUtils.isEmpty(tv_address.text.toString())){
            toast(getString(R.string.please_input_address))
            return false
        }

        if(TextUtils.isEmpty(tv_cardnum.text.toString())){
            toast(getString(R.string.please_input_cardnum))
            return false
        }

        if(TextUtils.isEmpty(card1)){
            toast(getString(R.string.please_upload_card_img))
            return false
        }

        if(TextUtils.isEmpty(card2)){
            toast(getString(R.string.please_upload_shop_image))
            return false
        }

        return true
    }

    /**
     * Records the slot for the next upload: 1 goes to img1/card1, 2 to img2/card2, and any other
     * value to img3/card3. onClick sets it before opening the picker, and uploadImage reads it
     * only when the response arrives.
     */
    private var type = 0
    /**
     * Set in onActivityResult just before uploadImage reads it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imageFile: File
    /**
     * Acts only on request code 4 with RESULT_OK and non-null data. It resolves the file path,
     * compresses the image and uploads it. Any exception in those steps, including the path
     * lookup, is caught and shown as the t16 message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 4){
            if (data != null && resultCode == Activity.RESULT_OK) {
                try {
                    val imagePath = getAbsoluteImagePath(data.data)
                    val originalImage = File(imagePath)
                    imageFile = File(SystemConstants.imagesPath, TimeUtil.getCurrentDayForFile())

                    // Scales the image to fit within 1440 by 1080 and writes a JPEG at quality 75
                    // into SystemConstants.imagesPath. The compressed file, not originalImage, is
                    // what uploadImage sends.
                    imageFile = Compressor.Builder(this)
                        .setMaxWidth(1440f)
                        .setMaxHeight(1080f)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(SystemConstants.imagesPath)
                        .build()
                        .compressToFile(originalImage)
                    uploadImage()
                } catch (e: Exception) {
                    e.printStackTrace()
                    toast(getString(R.string.t16))
                }

            }
        }

    }

    /**
     * Wraps imageFile through upPic and posts it. On code 1009, the returned contentData is both
     * the name shown in the slot picked by type and the value stored for submission. Failure logs
     * the error, closes the progress dialog and shows sumbit_fail.
     */
    private fun uploadImage() {
        val file = upPic(imageFile)
        MyApplication.instance.service.APPupRegistrationJpg(file)
            .runRxLambda({
                // 1009 means the upload succeeded; anything else is treated as an error
                if (it.error_code != 1009) {
                    throw Exception()
                }
                // runOnUiThread makes sure the view changes run on the main thread; if the
                // callback is already there, they run at once.
                runOnUiThread {
                    if (type == 1) {
                        img1.load("https://files.imagestore.example/" + it.contentData, R.drawable.rc_image_error)
                        card1 = it.contentData.toString()
                    } else if (type == 2) {
                        img2.load("https://files.imagestore.example/" + it.contentData, R.drawable.rc_image_error)
                        card2 = it.contentData.toString()
                    } else {
                        img3.load("https://files.imagestore.example/" + it.contentData, R.drawable.rc_image_error)
                        card3 = it.contentData.toString()
                    }
                }
            },
                    {
                        e(it.toString())
                        hideProcess()
                        toast(getString(R.string.sumbit_fail))

                    }
                    )
    }

    /**
     * Assigned by load() from server data, and replaced by comfirmDate with a fresh instance built
     * from the form.
     */
    private lateinit var nameAuthenticationEntity: NameAuthenticationEntity
    /**
     * @param uri URI
     * @return 真实路径
     */
    protected fun getAbsoluteImagePath(uri: Uri?): String {
        val filePathColumns = arrayOf(MediaStore.Images.Media.DATA)
        val c = managedQuery(uri, filePathColumns, null, null, null)
        val columnIndex = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        c.moveToFirst()
        return c.getString(columnIndex)
    }
    /**
     * Builds a multipart part named "file" with type image/jpg. The file name is URL-encoded, so
     * "a b.jpg" is sent as "a+b.jpg".
     */
    fun upPic(path: File): MultipartBody.Part {
        val file = RequestBody.create(MediaType.parse("image/jpg"), path)
        return MultipartBody.Part.createFormData("file", URLEncoder.encode(path.name, "UTF-8"), file)
    }

    /**
     * These hold the server-side file names from uploads or from a 1003 record. An empty string
     * means nothing has been uploaded yet, and checkDate rejects an empty card1 or card2.
     */
    private var card1 = ""
    private var card2 = ""
    private var card3 = ""

    /**
     * Image taps open the picker only while status is 0. Confirm submits at 0 and does nothing at
     * 1 or 2. Any other value reopens the form: the fields are enabled, the img3 row and status
     * row are reset and the button is relabelled. Status then returns to 0, so the next tap
     * submits and the images can be replaced.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.img1 -> {
                if(status == 0){
                    type = 1
                    photoUtils!!.selectPicture(this)
                }
            }
            R.id.img2 -> {
                if(status == 0){
                    type = 2
                    photoUtils!!.selectPicture(this)
                }
            }
            R.id.img3 -> {

                if(status == 0){
                    type = 3
                    photoUtils!!.selectPicture(this)
                }
            }
            R.id.tv_confirm_input ->

                when {
                    status == 0 -> {
                        comfirmDate()
                    }
                    status == 1 ->{
                    } status == 2 -> {
                } else -> {
                    ll_img3.visibility = View.VISIBLE
                    tv_address.setEnabled(true)
                    tv_cardnum.setEnabled(true)
                    tv_nickname.setEnabled(true)
                    rl_status.visibility = View.GONE

                    tv_confirm_input.setText(R.string.sure_confirm)
                    status = 0
                }

                }
        }
    }

    /**
     * Stops if checkDate fails; otherwise it shows a progress dialog and builds a new entity from
     * the card names, the three text fields and the UUID. 1005 switches to the pending view, 1006
     * shows you_has_authenca, and any other code shows you_has_forbided_to_name_authen. A failed
     * request only closes the dialog.
     */
    private fun comfirmDate() {
        if(!checkDate()){
            return
        }
        val string = getString(R.string.uploading)
        showProcess(string)
        nameAuthenticationEntity = NameAuthenticationEntity()
        nameAuthenticationEntity.card1 = card1
        nameAuthenticationEntity.card2 = card2
        if(card3 == null){
            card3 = ""
        }
        nameAuthenticationEntity.rBusiness = card3
        nameAuthenticationEntity.cardnum = tv_cardnum.text.toString()
        nameAuthenticationEntity.address = tv_address.text.toString()
        nameAuthenticationEntity.name = tv_nickname.text.toString()

        nameAuthenticationEntity.uuid = getData(getUUID())
        val service = MyApplication.instance.service
        service.confirmRegisterInfo(nameAuthenticationEntity).runRxLambda({
                hideProcess()
                when{
                    it.error_code == 1005-> {
                        rl_status.visibility = View.VISIBLE
                        tv_status.setText(R.string.authenning)
                        img_status.setImageResource(R.drawable.warning_circle)
                        status = 1
                        tv_address.setEnabled(false)
                        tv_nickname.setEnabled(false)
                        tv_cardnum.setEnabled(false)
                        tv_status.setTextColor(Color.parseColor("#df8e48"))
                        // The form is hidden behind the loading tip. After 1000 ms, message 1
                        // reaches handler, which shows the form again in its pending, read-only
                        // state and announces success.
                        loading.setLoadingTip(LoadingTip.LoadStatus.loading)
                        ll_has_authentication.visibility = View.GONE
                        tv_confirm_input.visibility = View.GONE
                        handler.postDelayed({handler.sendEmptyMessage(1)}, 1000)
                    }
                    it.error_code == 1006-> {
                        toast(getString(R.string.you_has_authenca))
                    }
                    else -> toast(getString(R.string.you_has_forbided_to_name_authen))
                }
        }, {
            hideProcess()
        })
    }

    private var photoUtils: PhotoUtils? = null
    /**
     * The handler ignores the message content: any message ends loading, shows the container and
     * shows Operation_success. Handler() binds to the looper of the thread that constructs the
     * activity.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            loading.setLoadingTip(LoadingTip.LoadStatus.finish)
            ll_has_authentication.visibility = View.VISIBLE
            toast(getString(R.string.Operation_success))
        }
    }

}
