/*
 * Shows one course item passed in through Action. initView reads the item back from the intent,
 * uses its tileStr as the title and renders its contenStr as HTML, with images loaded through
 * URLImageGetter.
 */
package com.ralvelix.smartcard.ui.course

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.ralvelix.smartcard.ui.course.entity.CourseNew
import com.draratro.common.commonwidget.LoadingTip
import com.draratro.jmd.utils.HtmlGetter
import com.draratro.jmd.utils.URLImageGetter
import kotlinx.android.synthetic.main.activity_user_course_detail.*

/**
 * 指南详情
 */
class UserCourseDetailActivity : BaseActivity() {

    private lateinit var mUrlImageGetter:URLImageGetter
    var courseEntity: CourseNew? = null

    companion object {
        /**
         * The item travels as a Parcelable extra under "courseEntity", the key initView reads.
         * initView requires it to be non-null.
         */
        fun Action(mContext: Context, courseEntity: CourseNew?) {
            var intent = Intent(mContext, UserCourseDetailActivity::class.java)
            intent.putExtra("courseEntity", courseEntity)
            mContext.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_course_detail
    }

    override fun initView() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading)
        courseEntity = intent.getParcelableExtra<CourseNew>("courseEntity")
        setTitle(courseEntity!!.tileStr)
        tv_update_time.visibility = View.GONE
        // Makes links in the rendered HTML respond to taps.
        detail_body_tv.setMovementMethod(LinkMovementMethod.getInstance())
        // 处理 URL 图片显示
        mUrlImageGetter = URLImageGetter(detail_body_tv)
        // HtmlGetter is passed as the tag handler for tags that Html does not handle itself.
        detail_body_tv.text = Html.fromHtml(courseEntity!!.contenStr, mUrlImageGetter,HtmlGetter())
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish)
    }


}
