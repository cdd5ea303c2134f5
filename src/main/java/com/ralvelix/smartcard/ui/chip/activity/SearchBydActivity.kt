/*
 * Searches a remote service for records that match a typed key and lists each one with its
 * identifier, a colored status label and a time string. getList_2 clears the shared list, calls
 * ChipDecode_BYD_Result with the key and refills the list on success. The adapter reads that same
 * list, so each change is followed by notifyDataSetChanged. A search runs on start, on keyboard
 * actions and on pull-to-refresh. Tapping a row whose dStrat is 3 opens its fData in another
 * screen, and a DOWNLOAD_SUCCESS event closes this one.
 */
package com.ralvelix.smartcard.ui.chip.activity

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.data.BydSearchEntity
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.draratro.jmd.widget.ClearEditText
import com.draratro.common.commonwidget.LoadingTip
import com.ralvelix.smartcard.view.RefreshLayout
import com.dalralio.common.utils.toast

import java.util.ArrayList
import java.util.HashMap

class SearchBydActivity : BaseActivity() {
    /**
     * Backing data shared by the adapter and getList_2. It is cleared at the start of each search
     * and filled only from a successful, non-empty response.
     */
    var list: ArrayList<BydSearchEntity> = arrayListOf()

    /**
     * Holds no copy of the data and reads the outer list on each bind.
     */
    inner class AdviseAdapter :
        RecyclerView.Adapter<AdviseAdapter.TextViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            return TextViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_byd_search_result, parent, false)
            )
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            holder.root.setOnClickListener {
                // Only status 3 rows react to a tap; rows with other statuses get a listener that
                // does nothing.
                if(list[position].dStrat == 3){
                    val intent = Intent(this@SearchBydActivity, BydRemoteListActivity()::class.java)
                    intent.putExtra("fData", list[position].fData)
                    startActivity(intent)
                }
            }
            holder.mTvTitle.text = list[position].dSid
            // Maps dStrat 1 to 4 to a label and a color, with 1 and 2 sharing the same orange. Any
            // other value leaves the text and color already on the holder, which a recycled holder
            // may carry over from another row.
            if(list[position].dStrat == 1){
                holder.mTvResult.text = getString(R.string.byd_status_1)
                holder.mTvResult.setTextColor(Color.parseColor("#FF9800"))
            }else if(list[position].dStrat == 2){
                holder.mTvResult.text = getString(R.string.byd_status_2)
                holder.mTvResult.setTextColor(Color.parseColor("#FF9800"))
            }else if(list[position].dStrat == 3){
                holder.mTvResult.text = getString(R.string.byd_status_3)
                holder.mTvResult.setTextColor(Color.parseColor("#4CAF50"))
            }else if(list[position].dStrat == 4){
                holder.mTvResult.text = getString(R.string.byd_status_4)
                holder.mTvResult.setTextColor(Color.parseColor("#F44336"))
            }


            holder.mTvTime.text = list[position].timeStr
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class TextViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            var mTvTitle: TextView
            var mTvResult: TextView
            var mTvTime: TextView
            var root: View

            init {
                mTvTitle = itemView.findViewById(R.id.tv_title)
                mTvResult = itemView.findViewById(R.id.tv_result)
                mTvTime = itemView.findViewById(R.id.tv_time)
                root = itemView.findViewById(R.id.root)
            }
        }

    }

    override fun initView() {
        setTitle(getString(R.string.bye_search))
        // Any editor action, such as the keyboard's search or done key, starts a new query.
        // Returning false leaves the event unconsumed, so default handling still runs.
        findViewById<ClearEditText>(R.id.search).setOnEditorActionListener{v,actionId, event ->
            getList_2()
            return@setOnEditorActionListener false
        }
        initList()
        getList_2()

        // Closes the search screen when a DOWNLOAD_SUCCESS event arrives.
        mRxManager?.on("DOWNLOAD_SUCCESS") { _: Boolean ->
            finish()
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_byd_search
    }

    private fun initList() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.recylerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recylerView).adapter = AdviseAdapter()
        findViewById<RefreshLayout>(R.id.baseRefreshLayout).setOnRefreshListener {
            getList_2()
        }
    }

    private fun getList_2(){
        findViewById<LoadingTip>(R.id.loadedTip).setLoadingTip(LoadingTip.LoadStatus.loading)
        // Clearing and notifying before the request stops stale rows from showing during loading
        // and keeps old and new results from mixing.
        list.clear()
        findViewById<RecyclerView>(R.id.recylerView).adapter?.notifyDataSetChanged()
        val map = HashMap<String, String>()
        map["key"] = findViewById<ClearEditText>(R.id.search).text.toString()
        // The first lambda handles the response and the second the failure; both stop the refresh
        // spinner.
        runRxLambda(MyApplication.getInstance().service.ChipDecode_BYD_Result(map), {
            findViewById<RefreshLayout>(R.id.baseRefreshLayout).isRefreshing = false
            // An empty result shows the empty state and leaves the list empty.
            if(it.contentData!!.isEmpty()){
                findViewById<LoadingTip>(R.id.loadedTip).setLoadingTip(LoadingTip.LoadStatus.empty)
            }else {
                findViewById<LoadingTip>(R.id.loadedTip).setLoadingTip(LoadingTip.LoadStatus.finish)
                list.addAll(it.contentData!!)
                findViewById<RecyclerView>(R.id.recylerView).adapter?.notifyDataSetChanged()
            }
        }, {
            findViewById<RefreshLayout>(R.id.baseRefreshLayout).isRefreshing = false
            // On failure, the empty state shows the error message and a toast repeats it.
            findViewById<LoadingTip>(R.id.loadedTip).setLoadingTip(LoadingTip.LoadStatus.empty)
            findViewById<LoadingTip>(R.id.loadedTip).setTips(it?.message)
            toast(it?.message)
        })
    }
}
