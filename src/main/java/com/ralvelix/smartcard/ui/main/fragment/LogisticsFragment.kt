/*
 * Loads logistics entries from the app service and shows them in a pull-to-refresh list, with a
 * LoadingTip that shows loading, finished, empty or failure states. initView sets up the adapter
 * and list, then starts loadData; a pull-to-refresh clears the adapter and loads again. loadData
 * sends the request and hands a good result to setListData, which either replaces or extends the
 * adapter data depending on the page bean's refresh flag. Each row is bound by a view holder that
 * casts the untyped adapter item to JMDLogisticsEntity.
 */
package com.ralvelix.smartcard.ui.main.fragment

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aspsine.irecyclerview.IRecyclerView
import com.aspsine.irecyclerview.animator.ScaleAnimatorProvider
import com.aspsine.irecyclerview.baseadapter.BaseReclyerViewAdapter
import com.aspsine.irecyclerview.widget.LoadMoreFooterView
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseFragment
import com.draratro.jmd.bean.JMDLogisticsEntity
import com.draratro.jmd.widget.AvatarImageView
import com.draratro.common.commonwidget.LoadingTip
import com.dalralio.common.utils.load
import com.dalralio.common.utils.toast
import java.util.HashMap

class LogisticsFragment : BaseFragment() {
    /**
     * Assigned in initView, so initView must run before loadData or setListData touch it.
     */
    lateinit var mAdapter: LogisticsFragment.LogisticsAdapter
    override fun getLayoutId() = R.layout.fragment_integral_list_magic

    override fun initView() {
        super.initView()
        mAdapter = LogisticsAdapter(activity)
        mAdapter.openLoadAnimation(ScaleAnimatorProvider())
        val layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<IRecyclerView>(R.id.irc).layoutManager = layoutManager
        requireView().findViewById<IRecyclerView>(R.id.irc).adapter = mAdapter
        // The refresh flag is set before clearing so that setListData takes the reset path for the
        // new result.
        requireView().findViewById<IRecyclerView>(R.id.irc).setOnRefreshListener {
            mAdapter.pageBean.isRefresh = true
            mAdapter.clear()
            loadData()
        }
        loadData()
    }

    private fun loadData() {
        // The request carries an empty parameter map, so the same list is asked for on every load.
        requireView().findViewById<LoadingTip>(R.id.loadedTip).setLoadingTip(LoadingTip.LoadStatus.loading)
        val map = HashMap<String, Any>()
        runRxLambda(
            MyApplication.instance.service.GetMagicLogistics(map),
            { response ->
                // The view is gone when the user left before the answer came.
                if (view == null) return@runRxLambda
                requireView().findViewById<LoadingTip>(R.id.loadedTip)
                    .setLoadingTip(LoadingTip.LoadStatus.finish)
                // Stops the pull-to-refresh spinner whatever the outcome of the response.
                requireView().findViewById<IRecyclerView>(R.id.irc).setRefreshing(false)
                // Only error_code 501 is treated as success; a null code or any other value, for
                // example 200, takes the failure branch with the fail text, the empty state and a
                // toast.
                if (response.error_code != null && response.error_code == 501) {
                    // A 501 response with null contentData shows the empty state.
                    val list = response.contentData
                    if (list != null && list.size > 0) {
                        setListData(list)
                        requireView().findViewById<LoadingTip>(R.id.loadedTip)
                            .setLoadingTip(LoadingTip.LoadStatus.finish)
                    } else {
                        requireView().findViewById<LoadingTip>(R.id.loadedTip)
                            .setLoadingTip(LoadingTip.LoadStatus.empty)
                    }
                } else {
                    requireView().findViewById<LoadingTip>(R.id.loadedTip).setTips(getString(R.string.get_fail))
                    requireView().findViewById<LoadingTip>(R.id.loadedTip)
                        .setLoadingTip(LoadingTip.LoadStatus.empty)
                    toast(getString(R.string.get_fail))
                }
            },
            { e ->
                e?.printStackTrace()
                // The error callback also returns early when the view has been destroyed, after
                // logging the error.
                if (view == null) return@runRxLambda
                requireView().findViewById<IRecyclerView>(R.id.irc).setRefreshing(false)
                requireView().findViewById<LoadingTip>(R.id.loadedTip)
                    .setTips(getString(R.string.get_fail))
                requireView().findViewById<LoadingTip>(R.id.loadedTip)
                    .setLoadingTip(LoadingTip.LoadStatus.empty)
                toast(getString(R.string.get_fail))
            })
    }

    /**
     * The refresh flag picks reset (replace all rows) or addAll (append). The final status follows
     * the adapter's total size, not the new list, so appending 0 rows to 4 existing ones still
     * shows finish.
     */
    fun setListData(layuiPageE: List<JMDLogisticsEntity>) {
        if (mAdapter.getPageBean().isRefresh) {
            mAdapter.reset(layuiPageE)
            requireView().findViewById<IRecyclerView>(R.id.irc).setRefreshing(false)
        } else {
            mAdapter.addAll(layuiPageE)
            requireView().findViewById<IRecyclerView>(R.id.irc)
                .setLoadMoreStatus(LoadMoreFooterView.Status.GONE)
        }
        if (mAdapter.data.size > 0) {
            requireView().findViewById<LoadingTip>(R.id.loadedTip)
                .setLoadingTip(LoadingTip.LoadStatus.finish)
        } else {
            requireView().findViewById<LoadingTip>(R.id.loadedTip)
                .setLoadingTip(LoadingTip.LoadStatus.empty)
        }
    }

    /**
     * Items are held as Any? and cast to JMDLogisticsEntity only in LogisticsViewHolder.setData.
     */
    class LogisticsAdapter(context: Context?) : BaseReclyerViewAdapter<Any?>(context) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val v = LayoutInflater.from(mContext).inflate(R.layout.item_logistics_magic, null)
            return LogisticsViewHolder(v, mContext)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            if (holder is LogisticsViewHolder) {
                holder.setData(get(position), position)
            }
        }
    }

    class LogisticsViewHolder(var root: View, var mContext: Context) : RecyclerView.ViewHolder(root) {

        var tv_status: TextView? = null
        var tv_time: TextView? = null
        var tv_address: TextView? = null
        var tv_name: TextView? = null
        var tv_shop_name: TextView? = null
        var img: AvatarImageView? = null
        var tv_moblie: TextView? = null
        var tv_detail: TextView? = null

        init {
            initIntegralViewHolder()
        }

        private fun initIntegralViewHolder() {
            // Each lookup is cast to a non-null type, so a missing id or a different view type in
            // item_logistics_magic throws while the holder is built.
            tv_time = root.findViewById<View>(R.id.tv_time) as TextView
            tv_status = root.findViewById<View>(R.id.tv_status) as TextView
            // Field names and layout ids differ: tv_info feeds tv_detail, tv_username feeds
            // tv_name and tv_name feeds tv_shop_name.
            tv_detail = root.findViewById<View>(R.id.tv_info) as TextView
            tv_address = root.findViewById<View>(R.id.tv_address) as TextView
            tv_name = root.findViewById<View>(R.id.tv_username) as TextView
            tv_shop_name = root.findViewById<View>(R.id.tv_name) as TextView
            tv_moblie = root.findViewById<View>(R.id.tv_mobile) as TextView
            img = root.findViewById<View>(R.id.img) as AvatarImageView
        }

        fun setData(jmdIntegralE: Any?, position: Int) {
            // A null item passes the cast and every text is cleared, but a non-null item of
            // another type throws ClassCastException.
            val data = jmdIntegralE as JMDLogisticsEntity?
            tv_time?.text = data?.time
            // Only isSend equal to 1 counts as shipped; 0, any other value, or a null item shows
            // the red unshipped text.
            if (data?.isSend == 1) {
                // The non-null assertion holds because initIntegralViewHolder always assigns
                // tv_status or throws.
                tv_status!!.setTextColor(Color.GREEN)
                tv_status?.setText(R.string.shipped_already)
            } else {
                tv_status!!.setTextColor(Color.RED)
                tv_status?.setText(R.string.unshipped)
            }
            // A null item or a null gImage shows the error placeholder.
            img?.load(data?.getgImage(), R.drawable.rc_image_error)
            // A null value passed to a TextView shows an empty string rather than the previous
            // row's text, so reused holders do not keep stale data.
            tv_moblie?.text = data?.mobile
            tv_address?.text = data?.address
            tv_detail?.text = data?.logisticsInfo
            tv_name?.text = data?.username
            tv_shop_name?.text = data?.getgName()

        }
    }
}
