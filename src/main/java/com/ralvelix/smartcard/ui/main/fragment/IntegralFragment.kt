/*
 * Shows a paged list of integral records fetched from the service, ten per page, with
 * pull-to-refresh and load-more. initView wires the adapter and both listeners, then loads the
 * first page. loadData sends page, pageSize and uuid; on success it hands the page to setListData,
 * which replaces or appends rows depending on the adapter's pageBean.isRefresh flag. The fields
 * page and count are shared by all of these: refresh resets page to 1, load-more advances it
 * before the request, resetLoadMore steps it back after a failed load-more, and count from the
 * last response decides whether any pages remain.
 */
package com.ralvelix.smartcard.ui.main.fragment

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.aspsine.irecyclerview.animator.ScaleAnimatorProvider
import com.aspsine.irecyclerview.baseadapter.BaseReclyerViewAdapter
import com.aspsine.irecyclerview.widget.LoadMoreFooterView
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseFragment
import com.draratro.jmd.bean.JmdIntegralE
import com.draratro.jmd.bean.LayuiPageE
import com.draratro.common.commonwidget.LoadingTip
import com.dalralio.common.utils.getData
import com.dalralio.common.utils.getUUID
import com.dalralio.common.utils.toast
import com.draratro.common.commonutils.TimeUtil
import kotlinx.android.synthetic.main.fragment_integral_list_magic.*

class IntegralFragment :BaseFragment(){

    var mAdapter:IntegralAdapter?=null
    // Sent as pageSize and multiplied by page to tell whether every record has been fetched.
    val PAGEZIZE=10
    // One-based page number, already advanced to the requested page while a load-more request is
    // in flight.
    var page=1
    // Total record count from the last successful response; it stays 0 until then, so load-more
    // does nothing before the first page arrives.
    var count=0;
    override fun getLayoutId(): Int {
      return R.layout.fragment_integral_list_magic
    }

    override fun initView() {
        super.initView()
        mAdapter= IntegralAdapter(activity)
        mAdapter!!.openLoadAnimation(ScaleAnimatorProvider())
        var lm= LinearLayoutManager(activity)
        irc.layoutManager=lm
        irc.adapter=mAdapter
        irc.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh() {
                // Setting isRefresh makes setListData replace the rows rather than append them,
                // and clearing first drops stale rows even if the request fails.
                var pageBean=mAdapter!!.pageBean
                pageBean.isRefresh=true
                page=1
                mAdapter!!.clear()
                loadData()
            }
        })
        irc.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(view: View?) {
                // 判断是否正在加载
                if (irc.getLoadMoreStatus() === LoadMoreFooterView.Status.LOADING) {
                    return
                }
                // 判读是否还有更多
                if (page * PAGEZIZE >= count) {
                    return
                }
                // The footer is set to LOADING before the delay, so further scrolls during the
                // one-second wait return at the first check instead of queueing extra pages.
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING)
                Handler().postDelayed({
                    val pageBean = mAdapter!!.pageBean
                    pageBean.isRefresh = false
                    page++
                    loadData()
                }, 1000)
            }
        })
        loadData()
    }

    fun loadData(){
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading)

        val map1=HashMap<String,String>()
        // Values go into the map as strings, such as "1" and "10" for the first page.
        map1.put("page", """${page}""")
        map1.put("pageSize", """${PAGEZIZE}""")
        map1.put("uuid", getData(this, getUUID()))

        MyApplication.getInstance().service.getMgIntegralList(map1)
            .runRxLambda({response ->
                // The view is gone when the user left before the answer came.
                if (view == null) return@runRxLambda
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish)
                irc.setRefreshing(false);
                var error_code=response.error_code
                // Only code 9101 is treated as success; a null or any other code goes to the
                // failure branch.
                if(error_code!=null&&error_code==9101){
                    var entity=response.contentData as LayuiPageE
                     // Count is stored before the data check, so an empty page still updates the
                     // total used by the load-more check.
                     count=entity.count
                     if(entity!=null&&entity.data!=null&&entity.data!!.size>0){

                        setListData(entity)
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish)
                    }else{
                         loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty)
                    }
                }else{
                    loadedTip.setTips(getString(R.string.get_fail)+response.error_code.toString())
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty)
                    toast(this, getString(R.string.get_fail))
                    // A failed load-more must not leave page pointing at a page that never
                    // arrived.
                    resetLoadMore()
                }
            },
                {e:Throwable ->
                    if (view == null) return@runRxLambda
                    resetLoadMore()
                    loadedTip.setTips(getString(R.string.get_fail))
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty)
                    toast(this, getString(R.string.get_fail))
            })



    }

    // Stops the refresh spinner and hides the footer; after a failed load-more (not a refresh) it
    // steps page back by one, so page 3 becomes 2 and the next scroll asks for page 3 again.
    private fun resetLoadMore(){
        irc.setRefreshing(false)
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE)
        if(!mAdapter!!.pageBean.isRefresh&&page>1){
            page--
        }
    }

    fun setListData(layuiPageE :LayuiPageE){

        var  pageBean = mAdapter!!.pageBean;
        if (pageBean.isRefresh) {
            // A refresh swaps in the new rows, while a load-more adds them after the existing
            // rows.
            mAdapter!!.reset(layuiPageE.data as MutableList<Any>)
            irc.setRefreshing(false);
        } else {
            mAdapter!!.addAll(layuiPageE.data as MutableList<Any>)
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        }
        // 如果查询回来的数据大于总数则不显示更多
        if (page * PAGEZIZE >=   layuiPageE.count ) {
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        }
        // The tip state is based on every row in the adapter, not only the rows from this
        // response.
        if (mAdapter!!.data!!.size > 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish)
        } else {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty)
        }
    }


    // Binds rows only through IntegralViewHolder, after the base adapter's own binding runs.
    class IntegralAdapter(context: Context?) :BaseReclyerViewAdapter<Any>(context){
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            if(holder is IntegralViewHolder){
                val item=get(position)
                holder.setData(item,position)
            }

        }
        override fun onCreateViewHolder(parent: ViewGroup,  viewType: Int): RecyclerView.ViewHolder {
            var view= LayoutInflater.from(mContext).inflate(R.layout.item_integral_magic,null)
            var holder= IntegralViewHolder(view,mContext)
            return holder
        }

    }

    // Looks up the time, status, detail and total text views once, when the holder is created.
    class IntegralViewHolder (root:View,mContext: Context):RecyclerView.ViewHolder(root){
        var root:View
        var mContext:Context
        var tv_time: TextView?=null
        var tv_status:TextView?=null
        var tv_detail: TextView?=null
        var totel:TextView?=null
        init {
            this.root=root
            this.mContext=mContext
          initIntegralViewHolder()
        }

        private fun initIntegralViewHolder(){
            tv_time=root.findViewById(R.id.time)
                as TextView
            tv_status=root.findViewById(R.id.status)
                    as TextView
            tv_detail=root.findViewById(R.id.detail)
                    as TextView
            totel=root.findViewById(R.id.totel)
                    as TextView

        }
        /**
         * Casts the row to JmdIntegralE. When plusMinus is 1, the amount is shown in green, with
         * "+" added only when integralNum is above zero, so "5" shows as "+5" and "0" as "0". The
         * total line then joins the tip text with integralFront and integralNum as text. For any
         * other plusMinus value, the amount is shown in red with "-" in front and the total is
         * cleared.
         */
        fun setData ( d:Any?,position:Int){
            var data= d  as JmdIntegralE?
            tv_time?.let {
                tv_time!!.setText(TimeUtil.getStringByFormat(data!!.getrTime()))
            }

            if(data?.plusMinus!=null&&data.plusMinus==1){
                if(data!!.integralNum.toDouble()>0){
                    tv_status!!.setText("+"+data.integralNum)
                }else{
                    tv_status!!.setText(data.integralNum)
                }
                tv_status!!.setTextColor(Color.parseColor("#FF358C05"))
                totel?.let {
                    totel!!.setText(mContext.getString(R.string.tip_jifen)+data.integralFront+data.integralNum)
                }

            }else {
                tv_status!!.setText("-"+data?.integralNum)
                tv_status!!.setTextColor(Color.RED)
                totel?.setText("")
            }
            // Source 1001 shows the fixed use_remote string; any other source shows the record's
            // own notes.
            if(data?.getrSource()!=null&&data.getrSource()==1001){
                tv_detail?.let {
                    tv_detail!!.setText(R.string.use_remote)
                }
            }else{
                tv_detail?.let {
                    tv_detail!!.setText(data?.getrNotes())
                }
            }
        }


    }
}
