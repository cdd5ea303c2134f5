/*
 * Shows the course catalog as a vertical list. initView sets up the list, then initDate asks the
 * service for the catalog and passes the result to initLocalDate. initLocalDate replaces the
 * shared courseCatalogEntities list and tells the adapter to redraw. CourseAdapter reads that same
 * field for its count and rows, so new data must be assigned there before notifyDataSetChanged.
 * Pull-to-refresh repeats the request, and tapping a row opens either a web page or the detail
 * screen, depending on the item's type.
 */
package com.ralvelix.smartcard.ui.course

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.network.runRxLambda
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.ralvelix.smartcard.ui.course.entity.CourseNew
import com.draratro.jmd.ui.system.WebActivity
import com.draratro.common.commonwidget.LoadingTip
import com.dalralio.common.utils.LANG
import com.dalralio.common.utils.e
import com.dalralio.common.utils.getData
import kotlinx.android.synthetic.main.activity_user_course.*

/**
 * 课程
 */
class UserCourseActivity : BaseActivity() {

    // Shared backing list for CourseAdapter; it starts empty, so no rows appear until the first
    // response arrives.
    var courseCatalogEntities = arrayListOf<CourseNew>()

    override fun getLayoutId(): Int {
        return R.layout.activity_user_course
    }

    override fun initView() {
        setTitle(getString(R.string.course))
        initList()
        initDate()
        baseRefreshLayout.setOnRefreshListener {
            // The pull spinner is dismissed at once because loadedTip shows progress during the
            // reload instead.
            baseRefreshLayout.isRefreshing = false
            initDate()
        }
    }

    private fun initList() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        iRecyclerView.layoutManager = layoutManager
        iRecyclerView.adapter = CourseAdapter()
    }

    private fun initDate() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading)
        // Requests the catalog with 1 and the language from getData(LANG, "zh"). Success goes to
        // initLocalDate; failure logs and switches the tip to error, leaving any earlier rows on
        // screen.
        runRxLambda(MyApplication.getInstance().service.Specifications(1, getData(LANG, "zh")),
            {
                initLocalDate(it.contentData)
            }, {
                e(it.toString())
                it?.printStackTrace()
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error)
            })
    }

    fun initLocalDate(contentData: List<CourseNew>?) {

        // Replaces the field rather than copying into it, so the adapter sees the new list on the
        // next notify.
        courseCatalogEntities=contentData as ArrayList<CourseNew>
        // An empty result shows the empty state and also clears the list.
        if (0 == courseCatalogEntities.size) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty)
            iRecyclerView.adapter?.notifyDataSetChanged()
        } else {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish)
            iRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    inner class CourseAdapter : RecyclerView.Adapter<CourseAdapter.TextViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            val view: View = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_main, parent, false)
            return TextViewHolder(view)
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            holder.foldLayout.setText(courseCatalogEntities.get(position).tileStr)
            holder.foldLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Type "1" opens the bundled pdf.html asset with contenStr appended as its
                    // query string; any other type opens UserCourseDetailActivity with the whole
                    // item.
                    if(courseCatalogEntities.get(position).type.equals("1")){
                        WebActivity.startAction(this@UserCourseActivity,"file:///android_asset/pdf.html?"+ courseCatalogEntities.get(position).contenStr,false)
                    }else{
                        UserCourseDetailActivity.Action(this@UserCourseActivity,courseCatalogEntities.get(position))
                    }

                }
            })
        }

        override fun getItemCount(): Int {
            return courseCatalogEntities.size
        }

        inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            var foldLayout: TextView = itemView.findViewById(R.id.foldlayout)

        }
    }
}
