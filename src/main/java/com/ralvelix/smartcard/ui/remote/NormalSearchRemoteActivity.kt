/*
 * Lets the user search remote controls by keyword and shows the matches in a vertical list. The
 * search box text is sent as the keyWord parameter through runRxLambda, and the result replaces
 * the shared list field. The inner AdviseAdapter reads that field directly, so a
 * notifyDataSetChanged after each replacement redraws the rows. Pull-to-refresh and the search
 * button run the same request, while the loading tip moves between loading, empty, finish and
 * error. Tapping a row opens NormalRemoteDetailActivity with that entity, and a DOWNLOAD_SUCCESS
 * event closes this screen.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity
import com.draratro.jmd.widget.ClearEditText
import com.draratro.common.commonwidget.LoadingTip
import com.ralvelix.smartcard.view.RefreshLayout
import com.draratro.jmd.widget.RotateTextView
import com.dalralio.common.utils.load
import com.dalralio.common.utils.toast
import com.draratro.common.commonutils.TimeUtil

import rx.functions.Action1

class NormalSearchRemoteActivity : BaseActivity() {
    /**
     * Shared between the activity and its adapter. getList replaces the reference rather than
     * filling it, which works because the adapter looks the property up again on every call.
     */
    @JvmField
    var list = arrayListOf<RemoteControlEntity>()
    override fun initView() {
        setTitle(R.string.search);
        // initList must run before initDatas, because it installs the adapter that initDatas
        // notifies. In the other order the safe call would find no adapter and do nothing.
        initList()
        initDatas()
        (findViewById(R.id.baseRefreshLayout) as RefreshLayout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getList()
            }
        })
        (findViewById(R.id.btSearch) as TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getList()
            }
        })
        // When a DOWNLOAD_SUCCESS event arrives, the screen hides its progress and finishes. If
        // mRxManager is null, no listener is registered.
        mRxManager?.on("DOWNLOAD_SUCCESS", Action1<Boolean> {
            hideProcess()
            finish()
        })
    }

    private fun getList() {
        // Only an exactly empty field is rejected, so text made only of spaces is still sent. The
        // refresh spinner is stopped here because a pull-to-refresh may have started it.
        if ((findViewById(R.id.searchBar) as ClearEditText).text.toString() == "") {
            toast(getString(R.string.search_hint))
            (findViewById(R.id.baseRefreshLayout) as RefreshLayout).isRefreshing = false
            return
        }
        (findViewById(R.id.loadedTip) as LoadingTip).setLoadingTip(LoadingTip.LoadStatus.loading)
        var map = hashMapOf<String, String>();
        map.put("keyWord", (findViewById(R.id.searchBar) as ClearEditText).text.toString())
        // The first lambda handles the reply and the second handles a failure. Both stop the
        // spinner so it never stays stuck after a request.
        runRxLambda(MyApplication.instance.service.searchNorBleRcforKeyWord(map),
                {
                    hideProcess()
                    (findViewById(R.id.baseRefreshLayout) as RefreshLayout).isRefreshing = false
                    // Requires the reply, its contentData and its rcData all to be non-null. An
                    // empty rcData takes this branch and clears the rows that are shown.
                    if (it?.contentData?.rcData?.isEmpty()!!) {
                        toast(getString(R.string.no_update))
                        (findViewById(R.id.loadedTip) as LoadingTip).setLoadingTip(LoadingTip.LoadStatus.empty)
                        list = arrayListOf()
                        (findViewById(R.id.recylerView) as RecyclerView).adapter?.notifyDataSetChanged()
                        return@runRxLambda
                    } else {
                        (findViewById(R.id.loadedTip) as LoadingTip).setLoadingTip(LoadingTip.LoadStatus.finish)
                        // The cast needs rcData to be an ArrayList at run time, or it throws
                        // ClassCastException.
                        list = it.contentData?.rcData as ArrayList<RemoteControlEntity>
                        val recylerView = findViewById(R.id.recylerView) as RecyclerView
                        val adapter = recylerView.adapter
                        adapter?.notifyDataSetChanged()
                    }
                }, {
            hideProcess()
            (findViewById(R.id.baseRefreshLayout) as RefreshLayout).isRefreshing = false
            (findViewById(R.id.loadedTip) as LoadingTip).setLoadingTip(LoadingTip.LoadStatus.error)
            it?.printStackTrace()
        })

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    /**
     * Asks the adapter to redraw whatever list holds at that moment.
     */
    fun initDatas() {
        val recylerView = findViewById(R.id.recylerView) as RecyclerView
        val adapter = recylerView.adapter
        adapter?.notifyDataSetChanged()
    }

    private fun initList() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        (findViewById(R.id.recylerView) as RecyclerView).layoutManager = layoutManager
        (findViewById(R.id.recylerView) as RecyclerView).adapter = AdviseAdapter()
    }

    /**
     * Binds each RemoteControlEntity in list to an item_right_model row.
     */
    inner class AdviseAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<AdviseAdapter.TextViewHolder>() {

        /**
         * Looks up each row view once, when the holder is built. Only the image is used with a
         * safe call, so the other views must exist in the layout, or the !! in onBindViewHolder
         * throws.
         */
        inner class TextViewHolder(itemView: android.view.View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
            var lv_customize_item_image: ImageView? = itemView.findViewById(R.id.lv_customize_item_image) as ImageView?
            var lv_customize_item_text = itemView.findViewById(R.id.lv_customize_item_text) as TextView?
            var tv_type = itemView.findViewById(R.id.tv_type) as TextView?
            var tv_chip = itemView.findViewById(R.id.tv_chip) as TextView?
            var tv_key = itemView.findViewById(R.id.tv_key) as TextView?
            var tv_time = itemView.findViewById(R.id.tv_time) as TextView?
            var tv_fccid = itemView.findViewById(R.id.tv_fccid) as TextView?
            var tv_flag = itemView.findViewById(R.id.tv_flag) as TextView?
            var ele_tip = itemView.findViewById(R.id.ele_tip) as ImageView?
            var tv_data = itemView.findViewById(R.id.tv_data) as TextView?
            var iv_new = itemView.findViewById(R.id.iv_new) as ImageView?
            var tv_remote_type = itemView.findViewById(R.id.tv_remote_type) as RotateTextView?
            var root = itemView.findViewById(R.id.root) as RelativeLayout

        }

        override fun onCreateViewHolder(parent: ViewGroup,
                                        viewType: Int): TextViewHolder {
            val view: android.view.View = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_right_model, parent, false)
            return TextViewHolder(view)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            holder.lv_customize_item_image?.let { it.load(list[position].getdImgurl(), R.drawable.rc_image_error) }
            holder.lv_customize_item_text!!.setText(list[position].getdName())
            holder.lv_customize_item_text!!.setTextColor(Color.BLACK)
            // The spaces are inserted literally before the fccid value.
            var str = "FCCID   ${list[position].fccid}";
            holder.tv_fccid!!.setText(str)
            val sdf = TimeUtil.getStringByFormat(list[position].getdUpdateTime().toLong())
            // time part and date part of the formatted update time
            holder.tv_time!!.setText(sdf.substring(11, 19))
            holder.tv_data!!.setText(sdf.substring(0, 10))
            holder.tv_type!!.setText(list[position].getdMode())
            // Rate and chip are appended only when they are not empty. For example, mode "X", rate
            // "315" and chip "46" give "X  315 MHZ  46 " followed by the s39 string.
            if (list[position].dRate != "") {
                holder.tv_type!!.setText("${holder.tv_type!!.text.toString()}  ${list[position].dRate} MHZ")
            }
            if (list[position].dChip != "") {
                holder.tv_type!!.setText("${holder.tv_type!!.text.toString()}  ${list[position].dChip} ${getString(R.string.s39)}")
            }
            // The flag view is hidden on every row.
            holder.tv_flag!!.visibility = View.GONE
            // A dType of 0 hides both the corner label and the badge. Values 1, 2 and 7 show the
            // badge with their own drawable. Any other value hides the badge and clears the
            // label's text, but leaves the label visible.
            if (list[position].dType == 0) {
                holder.tv_remote_type!!.visibility = View.GONE
                holder.ele_tip!!.visibility = View.GONE
            } else {
                holder.tv_remote_type!!.visibility = View.VISIBLE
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
            // The position captured at bind time is used to index list when the row is tapped.
            holder.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent = Intent()
                    intent.setClass(this@NormalSearchRemoteActivity, NormalRemoteDetailActivity()::class.java)
                    intent.putExtra("carName", "")
                    // The entity must implement Parcelable for this cast. carName is always sent
                    // as an empty string.
                    intent.putExtra("remoteControlEntity", list[position] as Parcelable)
                    startActivity(intent)
                }
            })

        }

    }
}
