/*
 * Searches remote-control records by keyword and shows the results in a vertical RecyclerView. The
 * refresh gesture and the search button both call getList. getList sends the search bar text as
 * "keyWord" through runRxLambda and, on success, replaces the shared `list` field and notifies the
 * adapter. AdviseAdapter reads `list` on every bind, so swapping the reference works as long as
 * notifyDataSetChanged follows. Tapping a row opens OtherRemoteDetailActivity with that row's
 * entity, and a "DOWNLOAD_SUCCESS" event hides progress and closes this screen.
 */
package com.ralvelix.smartcard.ui.remote

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity
import com.draratro.common.commonwidget.LoadingTip
import com.draratro.jmd.widget.RotateTextView
import com.draratro.common.commonutils.TimeUtil
import com.dalralio.common.utils.load
import com.dalralio.common.utils.toast

import kotlinx.android.synthetic.main.activity_search.*

class OtherSearchRemoteActivity : BaseActivity() {

    // Holds the current results. getList replaces the whole reference instead of mutating it, and
    // the adapter reads it at bind and count time.
    private var list = ArrayList<RemoteControlEntity>()

    override fun initView() {
        setTitle(R.string.search)
        initList()
        // initList must run first, because initDatas calls through recylerView.adapter, which
        // stays null until initList sets it.
        initDatas()
        baseRefreshLayout.setOnRefreshListener { getList() }
        btSearch.setOnClickListener { getList() }
        // When mRxManager is null, the safe call skips the subscription, so the screen then never
        // closes on a download event.
        val rxManager = mRxManager
        rxManager?.on("DOWNLOAD_SUCCESS") { _: Boolean ->
            hideProcess()
            finish()
        }
    }

    private fun getList() {
        // An empty search bar never reaches the network. The spinner is stopped here as well,
        // because a pull-to-refresh gesture has already started it.
        if (searchBar.text.toString() == "") {
            toast(getString(R.string.search_hint))
            baseRefreshLayout.isRefreshing = false
            return
        }
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading)
        // Inside apply, `this` is the map, so the request carries the single "keyWord" entry
        // holding the search bar text.
        HashMap<String, String>().apply {
            put(
                "keyWord",
                searchBar.text.toString()
            )
            runRxLambda(MyApplication.instance.service.searchOtherBleRcforKeyWord(this), {
                // Both callbacks hide progress and stop the spinner, so the screen leaves its
                // loading state whichever way the call ends.
                hideProcess()
                baseRefreshLayout.isRefreshing = false
                // An empty result clears `list` and switches the tip to the empty state.
                if (it.contentData!!.rcData!!.isEmpty()) {
                    toast(getString(R.string.no_update))
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty)
                    list = ArrayList()
                    recylerView.adapter?.notifyDataSetChanged()
                } else {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish)
                    list = it.contentData!!.rcData!!
                    recylerView.adapter?.notifyDataSetChanged()
                }
            }, {
                hideProcess()
                baseRefreshLayout.isRefreshing = false
                // Only the tip changes on failure. The previous `list` and its rows stay as they
                // were.
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error)
                it?.printStackTrace()
            })
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    // Only asks the adapter to redraw. With the initial empty `list`, nothing shows until a search
    // succeeds.
    fun initDatas() {
        recylerView.adapter?.notifyDataSetChanged()
    }

    private fun initList() {
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        recylerView.layoutManager = manager
        recylerView.adapter = AdviseAdapter()
    }

    // Binds each RemoteControlEntity in `list` to one item_right_model row, reading the outer
    // field directly by position.
    inner class AdviseAdapter() : RecyclerView.Adapter<AdviseAdapter.TextViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            val adviseHolder = TextViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_right_model, parent, false)
            )
            return adviseHolder
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            // If the image cannot be loaded, rc_image_error is shown instead.
            holder.lv_customize_item_image?.load(
                list[position].getdImgurl(),
                R.drawable.rc_image_error
            )
            holder.lv_customize_item_text!!.text = list[position].getdName()
            holder.lv_customize_item_text!!.setTextColor(Color.BLACK)

            val fccid = "FCCID   " + list[position]?.fccid
            holder.tv_fccid!!.text = fccid
            // The update time is parsed to Long and formatted by TimeUtil, then split by fixed
            // offsets: characters 0–9 go to tv_data and 11–18 go to tv_time, so the formatted
            // string must be at least 19 characters long.
            val date = TimeUtil.getStringByFormat(list[position].getdUpdateTime().toLong())
            holder.tv_time!!.text = date.substring(11, 19)
            holder.tv_data!!.text = date.substring(0, 10)
            // tv_type starts as the mode and gains suffixes for each non-empty field. For example,
            // mode "M", rate "315" and chip "C" give "M  315 MHZ  C " followed by the s39 string.
            holder.tv_type!!.text = list[position].getdMode()
            if (list[position].dRate != "") holder.tv_type!!.text =
                holder.tv_type!!.text.toString() + "  " + list[position].dRate + " MHZ"



            if (list[position].dChip != "") holder.tv_type!!.text =
                holder.tv_type!!.text.toString() + "  " + list[position].dChip + " " + this@OtherSearchRemoteActivity.getString(R.string.s39)
            // tv_flag is hidden for every row in this list.
            holder.tv_flag!!.visibility = View.GONE
            // dType 0 hides both the rotated label and the badge. Types 1, 2 and 7 show ele_tip
            // with the smart, ele_zh or icon_mqb background. Any other nonzero type shows
            // tv_remote_type with its text blanked and hides ele_tip.
            if (list[position].dType == 0) {
                holder.tv_remote_type!!.visibility = View.GONE
                holder.ele_tip!!.visibility = View.GONE
            } else {
                holder.tv_remote_type!!.visibility = View.VISIBLE
                // The label is drawn rotated by 45 degrees.
                holder.tv_remote_type!!.setDegrees(45)
                when (list[position].dType) {
                    1 -> {
                        holder.ele_tip!!.visibility = View.VISIBLE
                        holder.ele_tip!!.setBackgroundResource(R.drawable.smart)
                    }
                    2 -> {
                        holder.ele_tip!!.visibility = View.VISIBLE
                        holder.ele_tip!!.setBackgroundResource(R.drawable.ele_zh)
                    }

                    7 -> {
                        holder.ele_tip!!.visibility = View.VISIBLE
                        holder.ele_tip!!.setBackgroundResource(R.drawable.icon_mqb)
                    }
                    else -> {
                        holder.ele_tip!!.visibility = View.GONE
                        holder.tv_remote_type!!.text = ""
                    }
                }
            }
            // Opens the detail screen with an empty "carName" and the row's entity under
            // "remoteControlEntity". Passing the entity as an extra requires it to be a Parcelable
            // or Serializable type.
            holder.root.setOnClickListener {
                val intent=Intent()
                intent.setClass(this@OtherSearchRemoteActivity,OtherRemoteDetailActivity().javaClass)
                intent.putExtra("carName", "")
                intent.putExtra("remoteControlEntity",list[position])
                startActivity(intent)
            }

        }

        /**
         * Follows whichever list reference getList last assigned.
         */
        override fun getItemCount(): Int = list.size

        inner class TextViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            var lv_customize_item_image: ImageView?=null
            var lv_customize_item_text: TextView?=null
            var tv_type: TextView?=null
            var tv_chip: TextView?=null
            var tv_key: TextView?=null
            var tv_time: TextView?=null
            var tv_fccid: TextView?=null
            var tv_flag: TextView?=null
            var ele_tip: ImageView?=null
            var tv_data: TextView?=null
            var iv_new: ImageView?=null
            var tv_remote_type: RotateTextView? = null
            lateinit var root: RelativeLayout

            /**
             * The lookups run once per inflated row, so recycled holders reuse these references in
             * onBindViewHolder without searching the view tree again.
             */
            init {
                lv_customize_item_image = itemView.findViewById(R.id.lv_customize_item_image)
                lv_customize_item_text = itemView.findViewById(R.id.lv_customize_item_text)
                tv_type = itemView.findViewById(R.id.tv_type)
                tv_chip = itemView.findViewById(R.id.tv_chip)
                tv_key = itemView.findViewById(R.id.tv_key)
                tv_time = itemView.findViewById(R.id.tv_time)
                tv_fccid = itemView.findViewById(R.id.tv_fccid)
                tv_flag = itemView.findViewById(R.id.tv_flag)
                ele_tip = itemView.findViewById(R.id.ele_tip)
                tv_data = itemView.findViewById(R.id.tv_data)
                iv_new = itemView.findViewById(R.id.iv_new)
                tv_remote_type = itemView.findViewById(R.id.tv_remote_type)
                root = itemView.findViewById(R.id.root)
            }
        }
    }

}
