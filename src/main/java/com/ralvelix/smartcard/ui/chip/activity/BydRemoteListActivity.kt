/*
 * Lists remote-control entries fetched from the backend for the chip data string passed in the
 * intent, and opens a creation dialog when one is tapped. initView reads "fData", sets up the
 * RecyclerView adapter and pull-to-refresh, starts the first load, and subscribes to a
 * "DOWNLOAD_SUCCESS" event that closes the screen. getList empties the shared `list`, requests
 * entries keyed by the first eight characters of fData, and refills `list` on success. The adapter
 * reads that same `list` for every row. selectType stores the chosen entity, resets a position
 * key, saves fData through helper functions and shows the single reused dialog.
 */
package com.ralvelix.smartcard.ui.chip.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.ralvelix.smartcard.ui.chip.fragment.SelectBydCreateDialogFragment
import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity
import com.draratro.common.commonwidget.LoadingTip
import com.draratro.jmd.widget.RotateTextView
import com.dalralio.common.utils.getData
import com.dalralio.common.utils.getLANG
import com.dalralio.common.utils.load
import com.dalralio.common.utils.setBydChipDatas
import com.dalralio.common.utils.setPositionKey
import com.dalralio.common.utils.toast
import com.draratro.common.commonutils.TimeUtil

import kotlinx.android.synthetic.main.activity_byd_search.*

import rx.functions.Action1

/**
 *@description: 遥控器列表
 */

class BydRemoteListActivity : BaseActivity(){
    var fData = ""
    var dialog = SelectBydCreateDialogFragment()
    var list = arrayListOf<RemoteControlEntity>()
    override fun getLayoutId()= R.layout.activity_byd_search
    override fun initView() {
        setTitle("BYD")
        // The "fData" extra must be present, because the !! throws otherwise; getList also needs
        // it to have at least eight characters for its substring.
        fData = intent.getStringExtra("fData")!!
        initList()
        getList()
        // Any "DOWNLOAD_SUCCESS" event delivered through mRxManager finishes this screen; the
        // Boolean payload is ignored.
        mRxManager?.on("DOWNLOAD_SUCCESS", Action1<Boolean> {
            finish()
        })
    }

    private fun initList() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recylerView.layoutManager = linearLayoutManager
        recylerView.adapter = AdviseAdapter()
        // Pull-to-refresh reruns the full load, and both result callbacks in getList clear the
        // refreshing spinner.
        baseRefreshLayout.setOnRefreshListener {
            getList()
        }
    }

    private fun getList() {
        // The list is cleared and redrawn before the request, so the screen is empty while loading
        // and old entries are gone even if the request then fails.
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading)
        list.clear()
        recylerView.adapter?.notifyDataSetChanged()
        // Only the first 8 characters of fData are sent, e.g. "ABCDEFGH1234" becomes "ABCDEFGH"; a
        // shorter string makes substring throw before any request is made.
        runRxLambda(MyApplication.getInstance().service.getBydRcList(fData.substring(0,8), hashMapOf()),
                {
                    baseRefreshLayout.isRefreshing = false
                    // A null contentData throws here; an empty one shows the empty tip and leaves
                    // the list unchanged.
                    if (it.contentData!!.isEmpty()) {
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty)
                    } else {
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish)
                        list.addAll(it.contentData!!)
                        recylerView.adapter?.notifyDataSetChanged()
                    }
                },
                {
                    baseRefreshLayout.isRefreshing = false
                    // On error the empty state is shown together with the error message, which is
                    // also toasted.
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty)
                    loadedTip.setTips(it?.message)
                    toast(it?.message)
                }
            )

    }

    internal fun selectType(remoteControlEntity: RemoteControlEntity){
        // One dialog instance is reused for every tap, so a tap while it is still attached is
        // ignored rather than showing the same fragment twice.
        if (dialog.isAdded) return
        dialog.setRemoteControlEntity(remoteControlEntity)
        // The position key and chip data are stored before the dialog is shown.
        setPositionKey(0)
        setBydChipDatas(fData)
        dialog.show(supportFragmentManager, "SelectBydCreateDialogFragment")
    }

    inner class AdviseAdapter : RecyclerView.Adapter<AdviseAdapter.TextViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            return TextViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_bye_remote,
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            holder.lv_customize_item_image.load(list[position].getdImgurl(),R.drawable.rc_image_error)
            holder.lv_customize_item_text.text = list[position].getdName()
            holder.lv_customize_item_text.setTextColor(Color.BLACK)
            // A non-empty fccid is shown after "FCCID" and three spaces; otherwise the text is
            // cleared so a recycled holder does not keep the previous row's value.
            if(list[position]?.fccid != ""){
                val s = "FCCID   "+ list[position]?.fccid
                holder.tv_fccid.text = s
            }else{
                holder.tv_fccid.text = ""
            }
            // The update time string is parsed as a Long and formatted, then sliced by fixed
            // positions: chars 0–9 go to the date view and 11–18 to the time view, which fits a
            // layout like yyyy-MM-dd HH:mm:ss.
            val time = TimeUtil.getStringByFormat(list[position].getdUpdateTime().toLong())
            holder.tv_time.text = time.substring(11,19)
            holder.tv_data.text = time.substring(0,10)
            // The type line is built by appending: mode "A", rate "433" and chip "46" give "A  433
            // MHZ  46 " followed by the localized chips string; an empty rate or chip skips that
            // part.
            holder.tv_type.text = list[position].getdMode()
            if (list[position].dRate != ""){
                holder.tv_type.text = holder.tv_type.text.toString()+"  "+ list[position].dRate +" MHZ"
            }
            if (list[position].dChip != ""){
                holder.tv_type.text = holder.tv_type.text.toString() +"  "+ list[position].dChip+" "+getString(R.string.chips)
            }
            // Tapping the row passes this entry to selectType.
            holder.root.setOnClickListener {
                selectType(list[position])
            }
            holder.iv_new.visibility = View.GONE
            // dType 0 hides both badge views. Any other value shows the label rotated 45 degrees.
            // Values 1 and 2 pick a Chinese or English badge from the stored language setting,
            // which defaults to "zh". Value 7 uses one fixed badge. Any other value hides the
            // badge and blanks the label.
            if(list[position].dType == 0){
                holder.tv_remote_type.visibility = View.GONE
                holder.ele_tip.visibility = View.GONE
            }else{
                holder.tv_remote_type.visibility = View.VISIBLE
                holder.tv_remote_type.setDegrees(45)
                when (list[position].dType) {
                    1 -> {
                        holder.ele_tip.visibility = View.VISIBLE
                        if(getData(this@BydRemoteListActivity,getLANG(),"zh")=="zh"){
                            holder.ele_tip.setBackgroundResource(R.drawable.smart)
                        }else{
                            holder.ele_tip.setBackgroundResource(R.drawable.smart_en)
                        }
                    }
                    2 -> {
                        holder.ele_tip.visibility = View.VISIBLE
                        if(getData(this@BydRemoteListActivity,getLANG(),"zh")=="zh"){
                            holder.ele_tip.setBackgroundResource(R.drawable.ele_zh)
                        }else{
                            holder.ele_tip.setBackgroundResource(R.drawable.ele_en)
                        }
                    }
                    7 -> {
                        holder.ele_tip.visibility = View.VISIBLE
                        holder.ele_tip.setBackgroundResource(R.drawable.icon_mqb)

                    }else ->{
                    holder.ele_tip.visibility = View.GONE
                    holder.tv_remote_type.text = ""
                }
                }
            }
            // testState 1 shows the checked marker in the stored language; any other value hides
            // it.
            if(list[position].testState == 1){
                holder.lv_check_image.visibility = View.VISIBLE
                if(getData(this@BydRemoteListActivity,getLANG(),"zh")=="zh"){
                    holder.lv_check_image.setBackgroundResource(R.drawable.icon_has_check)
                }else{
                    holder.lv_check_image.setBackgroundResource(R.drawable.icon_has_check_en)
                }
            }else{
                holder.lv_check_image.visibility = View.GONE
            }
            // The flag text is hidden only when dFlag is 1.
            if(list[position].dFlag == 1){
                holder.tv_flag.visibility = View.GONE
            }else{
                holder.tv_flag.visibility = View.VISIBLE
            }
            holder.tv_diy.text = list[position]?.diyStr
        }

        /**
         * Each child view is looked up once when the holder is created and reused on every later
         * bind.
         */
        inner class TextViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
            var lv_customize_item_image: ImageView = convertView.findViewById(R.id.lv_customize_item_image)
            var iv_new: ImageView = convertView.findViewById(R.id.iv_new)
            var lv_customize_item_text: TextView = convertView.findViewById(R.id.lv_customize_item_text)
            var tv_type: TextView = convertView.findViewById(R.id.tv_type)
            var tv_key: TextView = convertView.findViewById(R.id.tv_key)
            var tv_flag: TextView = convertView.findViewById(R.id.tv_flag)
            var tv_time: TextView = convertView.findViewById(R.id.tv_time)
            var tv_fccid: TextView = convertView.findViewById(R.id.tv_fccid)
            var ele_tip: ImageView = convertView.findViewById(R.id.ele_tip)
            var tv_data: TextView = convertView.findViewById(R.id.tv_data)
            var tv_chip: TextView = convertView.findViewById(R.id.tv_chip)
            var tv_remote_type: RotateTextView = convertView.findViewById(R.id.tv_remote_type)
            var lv_check_image: View = convertView.findViewById(R.id.lv_check_image)
            var tv_diy: TextView = convertView.findViewById(R.id.tv_diy)
            var root: View = convertView.findViewById(R.id.root)
        }
    }

}
