package com.draratro.jmd.ui.system;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.draratro.common.base.BaseActivity;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;
import com.draratro.jmd.bean.CourseEntity;
import com.draratro.jmd.utils.HtmlGetter;
import com.draratro.jmd.utils.URLImageGetter;

/**
 * 指南详情: one course of the user guide, its description rendered from HTML with its pictures and
 * clickable links.
 */
public class UserCourseDetailActivity extends BaseActivity {
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.detail_body_tv)
    TextView detailBodyTv;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    public static void Action(Context context, CourseEntity courseEntity) {
        Intent intent = new Intent(context, UserCourseDetailActivity.class);
        intent.putExtra("courseEntity", courseEntity);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_course_detail;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        CourseEntity course = getIntent().getParcelableExtra("courseEntity");
        setTitle(course.getdName());
        tvUpdateTime.setVisibility(View.GONE);
        detailBodyTv.setMovementMethod(LinkMovementMethod.getInstance());
        detailBodyTv.setText(Html.fromHtml(course.getdDes(), new URLImageGetter(detailBodyTv), new HtmlGetter()));
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }
}
