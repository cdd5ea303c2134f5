/*
 * Shows a keyword search screen for remote-control entries and opens a detail screen for the entry
 * the user taps. The search button and pull-to-refresh both call getList, which checks the
 * keyword, sets the loading tip and sends the request through runRxLambda. On success it replaces
 * the shared list field and then notifies the adapter, which reads that field for every count and
 * bind. When DOWNLOAD_SUCCESS is posted through mRxManager, the progress is hidden and the screen
 * closes.
 */
package com.ralvelix.smartcard.ui.remote

import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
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

class SearchRemoteActivity : BaseActivity() {


    // Read by getList and the adapter. Each response replaces it rather than changing it in place,
    // and it starts empty, so no rows show until a search succeeds.
    var list = ArrayList<RemoteControlEntity>()

    override fun initView() {
        setTitle(R.string.search)
        // initList must run before initDatas: the adapter is created there, and without it the
        // safe call in initDatas does nothing.
        initList()
        initDatas()
        baseRefreshLayout.setOnRefreshListener { getList() }
        btSearch.setOnClickListener {
            getList()
        }
        // The Boolean payload is ignored; any DOWNLOAD_SUCCESS event hides progress and finishes
        // this activity.
        mRxManager?.on("DOWNLOAD_SUCCESS") { _: Boolean ->
            hideProcess()
            finish()
        }

    }

    private fun getList() {

        // Only truly empty text is rejected, so a keyword of spaces is still sent. The refresh
        // spinner is stopped here because a pull-to-refresh may have started it.
        if (searchBar.text.toString().isEmpty()) {
            toast(getString(R.string.search_hint))
            baseRefreshLayout.setRefreshing(false)
            return
        }

        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading)

        // The request body holds the single keyWord entry, which is the raw search-bar text.
        val map = HashMap<String, String>()
        map.put("keyWord", searchBar.text.toString())
        runRxLambda(MyApplication.instance.service.searchBleRcforKeyWord(map),
                {
                    // Both result branches stop the progress and the refresh spinner before the
                    // list is updated.
                    hideProcess()
                    baseRefreshLayout.setRefreshing(false)
                    // An empty result clears the list and switches the tip to the empty state.
                    if (it.contentData!!.rcData!!.isEmpty()) {

                        toast(getString(R.string.no_update))
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty)
                        list = ArrayList()
                        recylerView.adapter?.notifyDataSetChanged()

                    } else {
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish)
                        // The list field now refers to the response's own list, and the next
                        // notify redraws from it.
                        list = it.contentData!!.rcData!!
                        recylerView.adapter?.notifyDataSetChanged()
                    }
                },
                {
                    // On failure the earlier rows stay in place; only the tip switches to the
                    // error state and the stack trace is printed.
                    hideProcess()
                    baseRefreshLayout.setRefreshing(false)
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error)

                    it?.printStackTrace()
                })

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }


    // The list is still empty at this point, so this notify draws no rows.
    fun initDatas() {
        recylerView.adapter?.notifyDataSetChanged()
    }


    private fun initList() {
        val mLinearLayoutManager = LinearLayoutManager(this)
        mLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL // 可设置横向滑动
        recylerView.layoutManager = mLinearLayoutManager
        recylerView.adapter = AdviseAdapter()
    }

    // Binds each element of the activity's list field to an item_right_model row, and each row
    // opens RemoteControlDetailActivity when tapped.
    inner class AdviseAdapter : RecyclerView.Adapter<AdviseAdapter.TextViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {

            return TextViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_right_model, parent, false))
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            holder.lv_customize_item_image?.load(list[position].getdImgurl(),
                    R.drawable.rc_image_error)

            holder.lv_customize_item_text!!.text = list[position].getdName()
            holder.lv_customize_item_text!!.setTextColor(Color.BLACK)
            holder.tv_fccid!!.text ="FCCID   ${list[position].fccid}"
            // The formatted time is split by fixed positions. With a "yyyy-MM-dd HH:mm:ss" string,
            // characters 0–9 give the date and 11–18 give the time. A shorter string makes
            // substring throw.
            val time = TimeUtil.getStringByFormat(list[position].getdUpdateTime().toLong())
            holder.tv_time!!.text = time!!.substring(11, 19)
            holder.tv_data!!.text =time!!.substring(0, 10)
            holder.tv_type!!.text = list[position].getdMode()

            // The type text is built step by step. For example, mode "ASK", rate "433" and an
            // empty chip give "ASK  433 MHZ".
            if (list[position].dRate != "") {
                holder.tv_type!!.text = "${holder.tv_type!!.text}  ${list[position].dRate} MHZ"
            }

            if (list[position].dChip != "") {
                holder.tv_type!!.text = "${holder.tv_type!!.text}  ${list[position].dChip} ${getString(R.string.s39)}"
            }


            // The flag label is hidden on every row.
            holder.tv_flag!!.visibility = View.GONE


            // Each branch sets visibility explicitly, because recycled holders keep the state of
            // the row they showed before. Type 0 hides both the rotated label and the badge. Types
            // 1, 2 and 7 show a badge drawable. Any other value shows the label with empty text
            // and no badge.
            if (list[position].dType == 0) {
                holder.tv_remote_type!!.visibility = View.GONE
                holder.ele_tip!!.visibility = View.GONE
            } else {
                holder.tv_remote_type!!.visibility = View.VISIBLE
                // The label is drawn rotated by 45 degrees.
                holder.tv_remote_type!!.degrees = 45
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
                        holder.tv_remote_type!!.setText("")
                    }
                }


            }


            // The listener captures the position given at bind time. The entity is cast to
            // Parcelable for the extra, so the cast throws if the entity does not implement it.
            // carName is always sent as an empty string.
            holder.root.setOnClickListener {
                val intent = Intent()
                intent.setClass(this@SearchRemoteActivity, RemoteControlDetailActivity().javaClass)
                intent.putExtra("carName", "")
                intent.putExtra("remoteControlEntity", list[position] as Parcelable)
                startActivity(intent)
            }

        }

        /**
         * Looks up the row's views once per holder. root is cast without a null check, so the item
         * layout must contain R.id.root.
         */
        inner class TextViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var lv_customize_item_image: ImageView?
            var lv_customize_item_text: TextView?
            var tv_type: TextView?
            var tv_chip: TextView?
            var tv_key: TextView?
            var tv_time: TextView?
            var tv_fccid: TextView?
            var tv_flag: TextView?
            var ele_tip: ImageView?
            var tv_data: TextView?
            var iv_new: ImageView?
            var tv_remote_type: RotateTextView?
            var root: RelativeLayout

            init {
                lv_customize_item_image =
                        itemView.findViewById(R.id.lv_customize_item_image) as ImageView?
                lv_customize_item_text = itemView.findViewById(R.id.lv_customize_item_text) as TextView?
                tv_type = itemView.findViewById(R.id.tv_type) as TextView?
                tv_chip = itemView.findViewById(R.id.tv_chip) as TextView?
                tv_key = itemView.findViewById(R.id.tv_key) as TextView?
                tv_time = itemView.findViewById(R.id.tv_time) as TextView?
                tv_fccid = itemView.findViewById(R.id.tv_fccid) as TextView?
                tv_flag = itemView.findViewById(R.id.tv_flag) as TextView?
                ele_tip = itemView.findViewById(R.id.ele_tip) as ImageView?
                tv_data = itemView.findViewById(R.id.tv_data) as TextView?
                iv_new = itemView.findViewById(R.id.iv_new) as ImageView?
                tv_remote_type = itemView.findViewById(R.id.tv_remote_type) as RotateTextView?
                root = itemView.findViewById(R.id.root) as RelativeLayout
            }
        }
    }
}
