/*
 * Shows a vertical, pull-to-refreshable list of courses and opens the one the user taps. initView
 * sets the title, attaches an empty CourseAdapter and ties refresh to initData. initData fetches
 * the list through runRxLambda, replaces courseCatalogEntities, sorts it and switches the
 * LoadingTip between loading, empty, finish and error. The adapter reads courseCatalogEntities
 * through the outer instance on every bind, so it sees each replacement once notifyDataSetChanged
 * runs.
 */
package com.ralvelix.smartcard.ui.main.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.ralvelix.smartcard.ui.course.UserCourseDetailActivity
import com.ralvelix.smartcard.ui.course.entity.CourseNew
import com.ralvelix.smartcard.ui.main.model.UserViewModel
import com.draratro.jmd.ui.system.WebActivity
import com.draratro.common.commonwidget.LoadingTip
import com.ralvelix.smartcard.view.RefreshLayout
import com.dalralio.common.utils.e
import com.dalralio.common.utils.getData
import com.dalralio.common.utils.LANG
import com.dalralio.common.utils.load

class VideoListFragment : BaseActivity()  {
    /**
     * Shared between initData, which swaps in a new list on each successful load, and the adapter,
     * which reads it on each bind and count.
     */
    var courseCatalogEntities = ArrayList<CourseNew>()

    private var tvUsername: TextView? = null
    private var viewModel: UserViewModel? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_list
    }


    override fun initView() {
        title = getString(R.string.video_book)

        initList()
        findViewById<RefreshLayout>(R.id.baseRefreshLayout).setOnRefreshListener {
            // The refresh spinner is stopped at once; progress is shown by the LoadingTip that
            // initData sets to loading.
            findViewById<RefreshLayout>(R.id.baseRefreshLayout).isRefreshing = false
            initData()
        }
    }

    override fun initData() {
        findViewById<LoadingTip>(R.id.loadedTip).setLoadingTip(LoadingTip.LoadStatus.loading)

        // Requests with 1 and the value getData returns for LANG, given "zh" as its second
        // argument; the first lambda handles the result, the second the failure.
        runRxLambda(MyApplication.instance.service.Specifications(1, getData(LANG, "zh")),
            {
                // Replaces the list instead of filling it, so earlier items are dropped on each
                // refresh.
                courseCatalogEntities = it.contentData as ArrayList<CourseNew>
                // Order comes from CourseNew's own comparison.
                courseCatalogEntities.sort()
                // An empty result shows the empty state.
                if(courseCatalogEntities.size == 0){
                    findViewById<LoadingTip>(R.id.loadedTip).setLoadingTip(LoadingTip.LoadStatus.empty)
                }else{
                    findViewById<LoadingTip>(R.id.loadedTip).setLoadingTip(LoadingTip.LoadStatus.finish)
                    findViewById<RecyclerView>(R.id.iRecyclerView).adapter?.notifyDataSetChanged()
                }
            },
            {
                // On failure the list keeps its earlier contents and only the tip changes to
                // error.
                e(this@VideoListFragment, it.toString())
                it?.printStackTrace()
                findViewById<LoadingTip>(R.id.loadedTip).setLoadingTip(LoadingTip.LoadStatus.error)

            })

    }

    private fun initList() {
        val linearLayoutManager = LinearLayoutManager(this)
        //设置为垂直布局，这也是默认的
        linearLayoutManager.orientation = OrientationHelper.VERTICAL
        findViewById<RecyclerView>(R.id.iRecyclerView).layoutManager = linearLayoutManager

        // Attached before any data arrives, so getItemCount is 0 until the first successful load.
        findViewById<RecyclerView>(R.id.iRecyclerView).adapter = CourseAdapter()
    }

    inner class CourseAdapter() : RecyclerView.Adapter<CourseAdapter.TextViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): TextViewHolder {
            return TextViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_video_list, parent, false)
            )
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            holder.tv_name.text = courseCatalogEntities[position].tileStr
            holder.tv_introduction.text = courseCatalogEntities[position].introduction
            holder.tv_time.text = courseCatalogEntities[position].times

            holder.img.load( courseCatalogEntities[position].cover)

            // Each bind sets a new listener, replacing the one left by the view's previous
            // position.
            holder.foldLayout.setOnClickListener {

               if(courseCatalogEntities[position].type == "1"){
                    if (courseCatalogEntities[position].contenStr.contains(".pdf")) {
                        WebActivity.startAction(
                            this@VideoListFragment,
                            "file:///android_asset/pdf.html?" + courseCatalogEntities[position].contenStr,
                            false
                        )
                    } else {
                        WebActivity.startAction(
                            this@VideoListFragment,
                            courseCatalogEntities[position].contenStr,
                            false
                        )
                    }
                }else{
                   UserCourseDetailActivity.Action(
                       this@VideoListFragment,
                       courseCatalogEntities[position]
                   )

                }


            }

            // Holders are recycled, so GONE must be set explicitly, or a flag bound for an earlier
            // item would stay visible.
            if (courseCatalogEntities[position].flagVar != "") {
                holder.tv_flag.visibility = View.VISIBLE
                holder.tv_flag.text = courseCatalogEntities[position].flagVar
            }else{
                holder.tv_flag.visibility = View.GONE
            }
        }

        override fun getItemCount(): Int {
            return courseCatalogEntities.size
        }

        /**
         * Looks up each child view once per holder so binding does no further findViewById calls.
         */
        inner class TextViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            var foldLayout: View = itemView.findViewById(R.id.root)
            var tv_flag: TextView = itemView.findViewById(R.id.tv_flag)
            var img: ImageView = itemView.findViewById(R.id.img_view)
            var img_video: ImageView = itemView.findViewById(R.id.img_video)
            var tv_time: TextView = itemView.findViewById(R.id.tv_time)
            var tv_introduction: TextView = itemView.findViewById(R.id.tv_introduction)
            var tv_name: TextView = itemView.findViewById(R.id.tv_name)
        }
    }

}
