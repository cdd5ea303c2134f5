/*
 * Shows a pull-to-refresh list of remote-control entries fetched from the app service and opens a
 * follow-up screen for the row that is tapped. loadList runs at start and on each refresh, swaps
 * in a new list and tells the adapter to redraw. The adapter reads that same list field for its
 * row count and for each row. A tap either starts one of two fixed activities by id or calls
 * getBrand, which queries by remote id before deciding whether to navigate. The screen closes
 * itself when an "isShowPwd" or "DOWNLOAD_SUCCESS" event arrives through mRxManager.
 */
package com.ralvelix.smartcard.ui.remote

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.ralvelix.smartcard.ui.chip.activity.BeiqiActivity
import com.ralvelix.smartcard.ui.chip.activity.BydActivity
import com.ralvelix.smartcard.ui.chip.activity.ChangchengActivity
import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity
import com.draratro.common.commonwidget.LoadingTip
import com.dalralio.common.utils.startUI
import com.dalralio.common.utils.toast

import kotlinx.android.synthetic.main.activity_search_pwd.*

import rx.functions.Action1

class SearchPwdActivity : BaseActivity() {

    /**
     * Shared with the adapter and replaced whole on each successful load; it starts empty, so the
     * list shows no rows until the first reply.
     */
    var list : ArrayList<RemoteControlEntity> = ArrayList()
    override fun getLayoutId(): Int {
        return R.layout.activity_search_pwd
    }


    override fun initView() {
        setTitle(getString(R.string.s43))
        initList()
        // A swipe reruns the same load that initView starts just below.
        baseRefreshLayout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            loadList()
        })
        loadList()
        mRxManager.on("isShowPwd", Action1<String> {
            finish()
        })
        // Also hides any progress dialog left open by getBrand before closing.
        mRxManager?.on("DOWNLOAD_SUCCESS", Action1<Boolean> {
            hideProcess()
            finish()
        })
    }

    private fun loadList() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading)
        MyApplication.instance.service
                .getSpecialRcBlueData(HashMap())
                .runRxLambda({
                    baseRefreshLayout.setRefreshing(false)
                    // An empty reply keeps the old list and rows in place and only switches the
                    // tip to its empty state.
                    if (it.contentData!!.isEmpty()) {
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty)
                    } else {
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish)
                        // The field is reassigned rather than filled, so the adapter must be told
                        // to redraw afterwards or it keeps showing the old rows.
                        list = it.contentData as ArrayList<RemoteControlEntity>
                        recylerView.adapter?.notifyDataSetChanged()
                    }

                },{
                    // On failure, the refresh spinner stops, the empty state is shown and the
                    // error message appears both as the tip text and as a toast.
                    baseRefreshLayout.setRefreshing(false)
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty)
                    loadedTip.setTips(it?.message)
                    toast(it?.message)
                })
    }


    private fun initList() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recylerView.layoutManager = linearLayoutManager
        recylerView.adapter = AdviseAdapter()

    }

    inner class AdviseAdapter : RecyclerView.Adapter<AdviseAdapter.TextViewHolder>() {
        inner class TextViewHolder : RecyclerView.ViewHolder {
            var tvName: androidx.appcompat.widget.AppCompatTextView
            var root: View
            constructor(itemView: View) : super(itemView) {
                root = itemView.findViewById(R.id.root)
                tvName = itemView.findViewById<View>(R.id.tv_name) as androidx.appcompat.widget.AppCompatTextView
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdviseAdapter.TextViewHolder {
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_search_pwd, parent, false)
            return TextViewHolder(inflate)
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            // The listener reads list[position] when the row is tapped, so it uses whatever list
            // is current at that moment.
            holder.root.setOnClickListener {
                // Ids are compared as strings; these two ids open fixed screens directly, with no
                // network call.
                if (list!![position].id == "1885"){
                    startUI(BydActivity().javaClass)
                }else if(list!![position].id == "2863"){
                    startUI(ChangchengActivity().javaClass)
                }else{
                    val remoteId = list!![position].id
                    val name = list!![position].dName
                    getBrand(remoteId,name)
                }
            }
            // Row label comes from the entry's dName.
            holder.tvName.text = list!![position].getdName()

        }

        override fun getItemCount(): Int {
            return list!!.size
        }
    }

    /**
     * 判断是否需要跳转
     */
    fun getBrand(id:String,name:String){
        // The progress dialog shown here is hidden in both the success and the failure callback.
        showProcess(R.string.loading)
        val map = HashMap<String, String>()
        map["remoteId"]=id
        MyApplication.instance.service
                .getSpecialRcBlueDataByRemoteId(map)
                .runRxLambda({
                    hideProcess()
                    val code = it.error_code
                    // Only error_code 501 leads to BeiqiActivity; any other code just closes the
                    // progress dialog and stays on this screen.
                    if (code == 501){
                        val intent = Intent()
                        intent.setClass(this@SearchPwdActivity, BeiqiActivity().javaClass)
                        intent.putExtra("remoteId",id)
                        intent.putExtra("title",name)
                        // The tip extra is the string form of contentData, whatever type the reply
                        // carries.
                        intent.putExtra("tip",it.contentData.toString())
                        startActivity(intent)
                    }
                },{
                    hideProcess()
                })
    }
}
