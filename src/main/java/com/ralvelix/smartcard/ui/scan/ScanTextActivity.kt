/*
 * Lets the user type or photograph a 17-character vehicle identification number, look it up on the
 * server and browse the result in two tabs: a vehicle-details panel and a list of matching remote
 * controls. A camera screen writes its picture to one fixed file. Then onActivityResult or an
 * event-bus message runs scanText, which sends that file to Baidu OCR off the main thread. On a
 * 17-character hit it fills the input and clicks the search button in code. The search handler
 * checks the input, calls the service and, on success, fills the detail views and replaces the
 * shared list field that AdviseAdapter reads for every row.
 */
package com.ralvelix.smartcard.ui.scan

import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.GeneralBasicParams
import com.baidu.ocr.sdk.model.GeneralResult
import com.clj.fastble.baserx.RxBus
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.draratro.jmd.bean.CarInfoEntity
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.ralvelix.smartcard.ui.remote.RemoteControlDetailActivity
import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity
import com.draratro.common.commonwidget.LoadingTip
import com.draratro.jmd.widget.RotateTextView
import com.draratro.jmd.utils.ViewUtils
import com.dalralio.common.utils.e
import com.dalralio.common.utils.load
import com.dalralio.common.utils.SystemConstants
import com.draratro.common.commonutils.TimeUtil
import com.dalralio.common.utils.toast
import java.io.File
import kotlin.concurrent.thread
import rx.functions.Action1

class ScanTextActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key read in initView: a value of 1 opens the camera at once, and a missing
         * extra reads as 0, which waits for the user.
         */
        const val IS_SCAN = "IS_SCAN"
    }
    override fun getLayoutId() = R.layout.activity_scan_text

    /**
     * Remote controls from the last successful search. AdviseAdapter reads this field on every
     * call, so the way new results reach the screen is to assign a whole new list and then call
     * notifyDataSetChanged.
     */
    var list : ArrayList<RemoteControlEntity> = arrayListOf()

    override fun initView() {
        setTitle(R.string.scan_car_code)
        findViewById<LinearLayout>(R.id.baseLayout).setBackgroundResource(R.color.bg_gray)
        // Tab order matters: index 0 is the details tab, which the search success path selects
        // with getTabAt(0).
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText(getString(R.string.car_info)))
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText(getString(R.string.car_remote_list)))

        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // The selected tab is matched by its label text, not its position, so both tabs
                // must keep distinct labels.
                if (tab.text == getString(R.string.car_info)) {
                    ViewUtils.fadeOut(findViewById(R.id.ll_remote_list))
                    ViewUtils.fadeIn(findViewById(R.id.ll_info))
                } else {
                    ViewUtils.fadeIn(findViewById(R.id.ll_remote_list))
                    ViewUtils.fadeOut(findViewById(R.id.ll_info))
                }
            }
        })
        // initList installs the adapter before initDatas notifies it. In the other order the safe
        // call in initDatas would find no adapter and do nothing.
        initList()
        initDatas()

        val scanType = intent.getIntExtra(IS_SCAN, 0)

        findViewById<ImageView>(R.id.scan).setOnClickListener {
            val intent = Intent(this@ScanTextActivity, CameraActivity::class.java)
            // The camera screen is told where to write its image, and scanText later reads the
            // same path. The request code 1 is not checked in onActivityResult, so any successful
            // result starts a scan.
            intent.putExtra("outputFilePath", getSaveFile().absolutePath)
            intent.putExtra("contentType", "general")
            startActivityForResult(intent, 1)
        }
        findViewById<Button>(R.id.btn_scan).setOnClickListener {
            val intent = Intent(this@ScanTextActivity, CameraActivity::class.java)
            intent.putExtra("outputFilePath", getSaveFile().absolutePath)
            intent.putExtra("contentType", "general")
            startActivityForResult(intent, 1)
        }
        // With IS_SCAN = 1 the screen behaves as if the camera icon had been tapped as soon as it
        // opens.
        if (scanType == 1) {
            findViewById<ImageView>(R.id.scan).performClick()
        }
        findViewById<Button>(R.id.search).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Checks run in order, empty first and then length: a 16-character entry gives the
                // vin_not_17 toast and sends no request.
                if (findViewById<EditText>(R.id.car_code).text.toString().equals("")) {
                    toast(getString(R.string.vin_no_empty))
                } else if (findViewById<EditText>(R.id.car_code).text.toString().length != 17) {
                    toast(getString(R.string.vin_not_17))
                } else {
                    // Both panels stay hidden while the request runs. Only the success path shows
                    // the details panel again, so after an error or a non-919 code they remain
                    // hidden.
                    findViewById<ScrollView>(R.id.ll_info)
                        .setVisibility(View.GONE)
                    findViewById<RelativeLayout>(R.id.ll_remote_list)
                        .setVisibility(View.GONE)
                    showProcess("")
                    // The VIN is passed both as the first service argument and inside the
                    // parameter map.
                    var params = HashMap<String, String>()
                    params["VIN"] = findViewById<EditText>(R.id.car_code).getText().toString()
                    runRxLambda(MyApplication.instance.service.searchBleRcforVIN(findViewById<EditText>(R.id.car_code).getText().toString(), params),
                        {
                          // Only error_code 919 counts as a found vehicle. Any other code hides
                          // the spinner and shows the invalid-VIN dialog, leaving earlier list
                          // data in place.
                          if (it.error_code == 919) {
                              hideProcess()
                              findViewById<ScrollView>(R.id.ll_info)
                                  .setVisibility(View.VISIBLE)
                              findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.select()
                              // Every field uses safe calls, so a response without vinCarInfo
                              // blanks all detail text views instead of throwing.
                              var carInfo : CarInfoEntity? = it.contentData?.vinCarInfo
                              findViewById<TextView>(R.id.tv_anquanqinang).text = carInfo?.air_bag
                              findViewById<TextView>(R.id.tv_biansuqileixing).text = carInfo?.transmission_type
                              findViewById<TextView>(R.id.tv_btingchannianfen).text = carInfo?.made_year
                              findViewById<TextView>(R.id.tvCarCode).text = carInfo?.brand_name
                              findViewById<TextView>(R.id.tvCarInfoType).text = carInfo?.model_name
                              findViewById<TextView>(R.id.tv_chanjiamingchen).text = carInfo?.manufacturer
                              findViewById<TextView>(R.id.tv_cheliangjibie).text = carInfo?.vehicle_level
                              findViewById<TextView>(R.id.tv_chemenshu).text = carInfo?.door_num
                              findViewById<TextView>(R.id.tv_cheshenxingshi).text = carInfo?.car_body
                              findViewById<TextView>(R.id.tv_chexi).text = carInfo?.car_line
                              findViewById<TextView>(R.id.tv_dangweishu).text = carInfo?.gears_num
                              findViewById<TextView>(R.id.tv_fadongji).text = carInfo?.engine_type
                              findViewById<TextView>(R.id.tv_fadongjigangshu).text = carInfo?.cylinder_number
                              // The VIN is shown uppercased whatever case the server returned.
                              findViewById<TextView>(R.id.tvMeterCode).text = carInfo?.vin?.toUpperCase()
                              findViewById<TextView>(R.id.tv_niankuan).text = carInfo?.year
                              findViewById<TextView>(R.id.tv_paifangbiaozhun).text = carInfo?.effluent_standard
                              findViewById<TextView>(R.id.tv_pailiang).text = carInfo?.output_volume
                              findViewById<TextView>(R.id.tv_penshe).text = carInfo?.jet_type
                              findViewById<TextView>(R.id.tv_qigangleixing).text = carInfo?.cylinder_form
                              findViewById<TextView>(R.id.tv_qudongfangshi).text = carInfo?.drive_style
                              findViewById<TextView>(R.id.tv_ranyoubiaohao).text = carInfo?.fuel_num
                              findViewById<TextView>(R.id.tvranyouType).text = carInfo?.fuel_Type
                              findViewById<TextView>(R.id.tv_shangshiyuefen).text = carInfo?.made_month
                              findViewById<TextView>(R.id.tv_shengchannianfen).text = carInfo?.made_year
                              findViewById<TextView>(R.id.tv_shopname).text = carInfo?.sale_name
                              findViewById<TextView>(R.id.tvSudu).text = carInfo?.power
                              findViewById<TextView>(R.id.tvType).text = carInfo?.car_type
                              findViewById<TextView>(R.id.tv_zhidaojiage).text = carInfo?.guiding_price
                              findViewById<TextView>(R.id.tv_zhongliang).text = carInfo?.car_weight
                              findViewById<TextView>(R.id.tv_zuoweishu).text = carInfo?.seat_num
                              findViewById<TextView>(R.id.tv_zuzhuangchang).text = carInfo?.assembly_factory

                              toast(getString(R.string.get_success))
                              // A null rcData becomes an empty list, so getItemCount returns 0 and
                              // the tip switches to its empty state rather than finish.
                              list = it.contentData?.rcData ?: arrayListOf()
                              if (list == null || list.size == 0) {
                                  findViewById<LoadingTip>(R.id.loadedTip).setLoadingTip(LoadingTip.LoadStatus.empty)
                              } else {
                                  findViewById<LoadingTip>(R.id.loadedTip).setLoadingTip(LoadingTip.LoadStatus.finish)
                              }
                              findViewById<RecyclerView>(R.id.recylerView).adapter?.notifyDataSetChanged()
                          }else{
                              hideProcess()
                              showTipDialog(getString(R.string.Vin_code_does_not_accord_with_the_standard))
                          }
                        },
                        {
                            hideProcess()
                            // A failed request shows the error state in the list tip and leaves
                            // the previous list contents untouched.
                            findViewById<LoadingTip>(R.id.loadedTip).setLoadingTip(LoadingTip.LoadStatus.error)
                            it?.printStackTrace()
                        })


                }
            }
        })
        // An event-bus message on this key reruns OCR on the last saved image in quiet mode, with
        // no spinner and no failure toast.
        mRxManager?.on("1232142145142141", Action1<String> {
            scanText(true)
        })
    }

    /**
     * The directory is created if needed and the file name is fixed, so each capture overwrites
     * the previous one and scanText always reads the newest image.
     */
    fun getSaveFile(): File {
        var file = File(SystemConstants.imagesPath)
        if (!file.exists()) {
            file.mkdirs()
        }
        return File(SystemConstants.imagesPath, "scan_result.jpg")
    }

    /**
     * A cancelled camera (any result other than RESULT_OK) leaves the screen unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            scanText(false)
        }
    }

    /**
     * isBack true means the scan was triggered by the event bus. It skips the progress dialog and
     * the failure toast, but a successful match still fills the input and searches.
     */
    private fun scanText(isBack: Boolean) {
        if (!isBack) {
            showProcess(getString(R.string.scaning))
        }
        // The OCR request is started from a new thread. Both callbacks post back through
        // runOnUiThread because they touch views and dialogs.
        thread() {
            val filePath = getSaveFile().getAbsolutePath()
            val param = GeneralBasicParams()
            param.setImageFile(File(filePath))
            // Recognition is limited to English, which fits the Latin letters and digits of a VIN.
            param.setLanguageType("ENG")
            OCR.getInstance(this@ScanTextActivity)
                .recognizeAccurateBasic(param, object : OnResultListener<GeneralResult> {
                    override fun onResult(result: GeneralResult) {
                        runOnUiThread {

                            e(this@ScanTextActivity, result!!.jsonRes)
                            val jsonString = result!!.jsonRes
                            if (!isBack) {
                                hideProcess()
                            }
                            val root: JsonObject =
                                Gson().fromJson(
                                    jsonString,
                                    JsonObject::class.java
                                )
                            var node: JsonArray? = null
                            try {
                                // If words_result is missing or not an array, the cast throws, the
                                // exception is caught, node stays null and the loop below runs
                                // zero times, so the scan fails.
                                node = root["words_result"] as JsonArray
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            var text: String = ""
                            for (i in 0 until (node?.size() ?: 0)) {
                                if (node != null) {
                                    var resNode: JsonObject = node.get(i).asJsonObject

                                    // toString on the JSON element keeps the surrounding quotes,
                                    // and the regex strips them along with spaces and punctuation.
                                    // For example "LSVAB2180E2 123456" becomes LSVAB2180E2123456,
                                    // which is 17 characters.
                                    text = resNode["words"].toString()
                                    text = text.replace("[^a-z^A-Z^0-9]".toRegex(), "")
                                    // The first recognised line that cleans down to exactly 17
                                    // characters wins. If none does, text holds the last line's
                                    // cleaned value and fails the check below.
                                    if (text != "" && text.length == 17) {
                                        break;
                                    }
                                }
                            }
                            if (text != "" && text.length == 17) {
                                findViewById<EditText>(R.id.car_code).setText(text)
                                // Other subscribers are told about the successful scan before the
                                // search starts.
                                RxBus.getInstance().post("SCAN_SCUESS", "")
                                // Clicking in code sends the OCR result through the same
                                // validation and network path as a manual search.
                                findViewById<Button>(R.id.search).performClick()
                            } else {
                                if (!isBack) {
                                    toast(getString(R.string.scan_fail))
                                }
                            }
                        }
                    }

                    // OCR failures are only logged and, outside quiet mode, shown as a scan_fail
                    // toast. The input field is not changed.
                    override fun onError(error: OCRError) {
                        runOnUiThread {
                            e(this@ScanTextActivity, error.toString())
                            if (!isBack) {
                                hideProcess()
                                toast(getString(R.string.scan_fail))
                            }
                        }
                    }
                })
        }
    }

    /**
     * At startup list is still empty, so this only refreshes an empty RecyclerView.
     */
    fun initDatas() {
        findViewById<RecyclerView>(R.id.recylerView).adapter?.notifyDataSetChanged()
    }

    private fun initList() {
        var layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.recylerView).layoutManager = layoutManager
        // AdviseAdapter is an inner class, so it always reads the activity's current list field
        // rather than a copy.
        findViewById<RecyclerView>(R.id.recylerView).adapter = AdviseAdapter()
    }

    inner class AdviseAdapter : RecyclerView.Adapter<AdviseAdapter.TextViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_right_model, parent, false)
            return TextViewHolder(view)
        }

        override fun getItemCount() = list.size

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            // The image view is bound through a nullable cast, so the image load is skipped when
            // the row layout has no such view.
            holder?.lv_customize_item_image?.let {
                load(it, list[position].dImgurl, R.drawable.rc_image_error)
            }
            holder.lv_customize_item_text.text = list[position].dName
            val color: Int = Color.BLACK
            holder.lv_customize_item_text.setTextColor(color)

            // The safe call inside the template prints "null" when the entry is missing.
            var t = "FCCID   ${list[position]?.fccid}"
            holder.tv_fccid.text = t

            // dUpdateTime must be a decimal millisecond timestamp; the formatted string is then
            // split into date and time.
            var millis: Long = java.lang.Long.parseLong(list[position].dUpdateTime)
            var recentTS: String = TimeUtil.getStringByFormat(millis)
            // The split takes characters 11 to 18 as the time and 0 to 9 as the date, so the
            // formatted string must be at least 19 characters long.
            holder.tv_time.text = recentTS.substring(11, 19)
            holder.tv_data.text = recentTS.substring(0, 10)
            holder.tv_type.text = list[position].dMode
            // The mode text is extended step by step: dMode "A" with dRate "315" and an empty
            // dChip becomes "A  315 MHZ".
            if (list.get(position)?.dRate != "") {
                holder.tv_type.text = holder.tv_type.text.toString() + "  " + list.get(position)?.dRate + " MHZ"
            }
            if (list.get(position)?.dChip != "") {
                holder.tv_type.text = holder.tv_type.text.toString() + "  " + list.get(position)?.dChip + " 芯片"
            }
            holder.tv_flag.visibility = View.GONE
            // dType 0 hides both badges. 1, 2 and 7 show a rotated label plus their own drawable.
            // Any other value hides the drawable and blanks the label but leaves it visible.
            if (list[position].dType == 0) {
                holder.tv_remote_type.visibility = View.GONE
                holder.ele_tip.visibility = View.GONE
            } else {
                holder.tv_remote_type.visibility = View.VISIBLE
                // The label is rotated 45 degrees, which suits a corner badge.
                holder.tv_remote_type.setDegrees(45)
                when (list[position].dType) {
                    1 -> {
                        holder.ele_tip.visibility = View.VISIBLE
                        holder.ele_tip.setBackgroundResource(R.drawable.smart)
                    }
                    2 -> {
                        holder.ele_tip.visibility = View.VISIBLE
                        holder.ele_tip.setBackgroundResource(R.drawable.ele_zh)
                    }
                    7 -> {
                        holder.ele_tip.visibility = View.VISIBLE
                        holder.ele_tip.setBackgroundResource(R.drawable.icon_mqb)
                    }
                    else -> {
                        holder.ele_tip.visibility = View.GONE
                        holder.tv_remote_type.text = ""
                    }
                }
            }
            // The click handler captures the position given at bind time and passes that entry to
            // the detail screen as a Parcelable, with an empty car name.
            holder.root.setOnClickListener{
                val intent = Intent()
                intent.setClass(this@ScanTextActivity, RemoteControlDetailActivity().javaClass)
                intent.putExtra("carName", "")
                intent.putExtra("remoteControlEntity", list[position] as Parcelable)
                startActivity(intent)
            }
        }

        inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * This is the only nullable view reference, matching the nullable cast in init and the
             * let in onBindViewHolder.
             */
            var lv_customize_item_image: ImageView?
            var root: RelativeLayout
            var lv_customize_item_text: TextView
            var tv_type: TextView
            var tv_chip: TextView
            var tv_key: TextView
            var tv_flag: TextView
            var tv_time: TextView
            var tv_fccid: TextView

            var tv_data: TextView
            var iv_new: ImageView

            var ele_tip: ImageView
            var tv_remote_type: RotateTextView

            /**
             * Each view is looked up once per holder, so rebinding a recycled row needs no further
             * findViewById calls. The casts throw if item_right_model lacks any of the other IDs.
             */
            init {
                lv_customize_item_image = itemView.findViewById<View>(R.id.lv_customize_item_image) as ImageView?
                lv_customize_item_text = itemView.findViewById<View>(R.id.lv_customize_item_text) as TextView
                tv_type = itemView.findViewById<View>(R.id.tv_type) as TextView
                tv_chip = itemView.findViewById<View>(R.id.tv_chip) as TextView
                tv_key = itemView.findViewById<View>(R.id.tv_key) as TextView
                tv_time = itemView.findViewById<View>(R.id.tv_time) as TextView
                tv_fccid = itemView.findViewById<View>(R.id.tv_fccid) as TextView
                tv_flag = itemView.findViewById<View>(R.id.tv_flag) as TextView
                iv_new = itemView.findViewById<View>(R.id.iv_new) as ImageView
                ele_tip = itemView.findViewById<View>(R.id.ele_tip) as ImageView
                tv_data = itemView.findViewById<View>(R.id.tv_data) as TextView
                tv_remote_type = itemView.findViewById<View>(R.id.tv_remote_type) as RotateTextView
                root = itemView.findViewById<View>(R.id.root) as RelativeLayout

            }

        }
    }
}
