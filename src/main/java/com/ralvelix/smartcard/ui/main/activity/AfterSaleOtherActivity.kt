/*
 * Shows a vertical list of after-sale contacts loaded from the saleList service call, and dials a
 * contact when its row is tapped. The list field is shared between getList_2, which clears and
 * refills it, and the inner adapter, which reads it by position. A successful response sets the
 * loading tip to finish or empty, while a failure shows empty with the error text and a toast.
 * Either callback stops the refresh indicator.
 */
package com.ralvelix.smartcard.ui.main.activity

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.draratro.jmd.bean.AfterSaleEntity
import com.draratro.common.commonwidget.LoadingTip
import com.dalralio.common.utils.getData
import com.dalralio.common.utils.getLANG
import com.dalralio.common.utils.toast
import kotlinx.android.synthetic.main.activity_after_sale.*
import java.util.ArrayList
import java.util.HashMap

class AfterSaleOtherActivity : BaseActivity(){

    override fun initView() {
        setTitle("售后")
        initList()
    }

    override fun getLayoutId(): Int = R.layout.activity_after_sale

    override fun initData() {
        super.initData()
        getList_2()
    }

    /**
     * Adapter data, emptied at the start of every fetch and filled only when the response holds at
     * least one entry.
     */
    var list: ArrayList<AfterSaleEntity> = ArrayList()

    /**
     * Puts the tip into loading, clears the list and requests saleList with no parameters;
     * contentData is asserted non-null on success.
     */
    private fun getList_2(){
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading)
        list.clear()

        runRxLambda(MyApplication.instance.service.saleList(HashMap()), {
            baseRefreshLayout.isRefreshing = false
            if (it.contentData!!.isEmpty()) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty)
            } else {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish)
                list.addAll(it.contentData!!)
                // Nothing is notified when no adapter is attached.
                recylerView.adapter?.notifyDataSetChanged()
            }
        }, {
            baseRefreshLayout.isRefreshing = false
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty)
            loadedTip.setTips(it?.message)
            toast(it?.message)
        })
    }

    private fun initList() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recylerView.layoutManager = linearLayoutManager
        recylerView.adapter =
                AfterSaleAdapter()
    }

    /**
     * Adapter over list that renders item_after rows with the contact's nickName.
     */
    inner class AfterSaleAdapter : RecyclerView.Adapter<AfterSaleAdapter.TextViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            return TextViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_after, parent, false)
            )
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            // The listener looks up list[position] at tap time, so it dials whichever entry
            // occupies that index then.
            holder.root.setOnClickListener {
                val intent = Intent(Intent.ACTION_DIAL)
                var s = list[position].mobile
                // In a Chinese locale the first two characters of the number are dropped before dialing
                if (getData(this@AfterSaleOtherActivity, getLANG(),"zh").contains("zh")){
                    // Drops the first two characters, so "12345" dials "345"; mobile must be
                    // non-null and at least two characters long.
                    s = s!!.substring(2,s.length)
                }
                // The dial intent only pre-fills the dialer; the user still places the call.
                intent.data = Uri.parse("tel:$s")
                startActivity(intent)
            }
            holder.tvName.text = list[position].nickName
        }

        /**
         * The row count follows the list size directly, so it is zero until a fetch succeeds with
         * data.
         */
        override fun getItemCount(): Int {
            return list.size
        }

        inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tvName: TextView = itemView.findViewById(R.id.tv_username)
            var root: RelativeLayout = itemView.findViewById(R.id.root)

        }
    }
}
