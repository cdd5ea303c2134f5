/*
 * Lists course catalogs as foldable rows, each holding its courses. initDate runs an incremental
 * sync: it takes the newest local update time, fetches the newer catalogs, upserts them, then does
 * the same for the courses. When both requests succeed, or as soon as one fails or errors,
 * initLocalDate renders from the local database. Each row's binding queries that catalog's courses
 * and builds the fold items, and tapping an item opens a PDF view or a detail screen.
 * Pull-to-refresh clears the adapter and repeats the sync.
 */
package com.draratro.jmd.ui.system;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.baseadapter.CommonAdpter;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.DisplayUtil;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.CourseCatalogEntity;
import com.draratro.jmd.bean.CourseEntity;
import com.draratro.jmd.dao.CourseCatalogEntityDao;
import com.draratro.jmd.dao.CourseEntityDao;
import com.draratro.jmd.dao.GreenDaoManager;
import com.draratro.jmd.widget.FoldLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class UserCourseActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.list)
    IRecyclerView iRecyclerView;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    /**
     * Raw-typed adapter, created in initList and filled by initLocalDate.
     */
    private CommonAdpter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_course;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(getString(R.string.user_book));
        initList();
        // initList must run first, because initLocalDate adds rows to the adapter it creates.
        initDate();
    }

    private void initDate() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        QueryBuilder<CourseCatalogEntity> queryBuilder1 = GreenDaoManager.getInstance(mContext).getDaoSession().getCourseCatalogEntityDao()
                .queryBuilder();
        // Sorting by update time, newest first, puts the newest timestamp at index 0. An empty
        // table sends 0.
        queryBuilder1.orderDesc(CourseCatalogEntityDao.Properties.DUpdateTime);
        List<CourseCatalogEntity> Entities1 = queryBuilder1.list();
        long time = 0;
        if (Entities1 == null || Entities1.size() == 0) {
            time = 0;
        } else {
            time = Entities1.get(0).getdUpdateTime();
        }
        JMDHttpClient.getCourseCatalog(time, new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse jmdResponse) {
                initLocalDate();
            }

            @Override
            public void onSuccess(JMDResponse jmdResponse) {
                // The response's contentData is itself a JSON object, and the array is read from
                // its own "contentData" key.
                JSONObject jsonObject = JSON.parseObject(jmdResponse.getContentData().toString());
                courseCatalogEntities = JSON.parseArray(jsonObject.getString("contentData"), CourseCatalogEntity.class);
                if (courseCatalogEntities != null && courseCatalogEntities.size() > 0) {
                    // Rows are upserted in one transaction, so entries that are already stored are
                    // replaced rather than duplicated.
                    GreenDaoManager.getInstance(mContext).getDaoSession().getCourseCatalogEntityDao().insertOrReplaceInTx(courseCatalogEntities);
                }
                QueryBuilder<CourseEntity> queryBuilder = GreenDaoManager.getInstance(mContext).getDaoSession().getCourseEntityDao()
                        .queryBuilder();
                queryBuilder.orderDesc(CourseEntityDao.Properties.DUpdateTime);
                List<CourseEntity> list2 = queryBuilder.list();
                long utime = 0;
                if (list2 == null || list2.size() == 0) {
                    utime = 0;
                } else {
                    utime = list2.get(0).getdUpdateTime();
                }
                // The course request starts only after the catalog response succeeds, so the two
                // syncs run one after the other.
                JMDHttpClient.getCourse(utime, new AbsCallback<JMDResponse>() {
                    @Override
                    public void onFail(JMDResponse jmdResponse) {
                        initLocalDate();
                    }

                    @Override
                    public void onSuccess(JMDResponse jmdResponse) {
                        JSONObject jsonObject = JSON.parseObject(jmdResponse.getContentData().toString());
                        List<CourseEntity> CourseEntities = JSON.parseArray(jsonObject.getString("contentData"), CourseEntity.class);
                        if (CourseEntities != null && CourseEntities.size() > 0) {
                            GreenDaoManager.getInstance(mContext).getDaoSession().getCourseEntityDao().insertOrReplaceInTx(CourseEntities);
                        }
                        // Rendering waits until the courses are saved, so each row's course query
                        // sees the new data.
                        initLocalDate();
                    }

                    @Override
                    public void onError(Exception e) {
                        initLocalDate();
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                initLocalDate();
            }
        });
    }

    void initLocalDate() {
        // The status is set to finish first and then changed to empty when no catalog matches.
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        QueryBuilder<CourseCatalogEntity> queryBuilder = GreenDaoManager.getInstance(mContext).getDaoSession().getCourseCatalogEntityDao().queryBuilder();
        // Shows only catalogs whose flag is 1 and whose catalog id is 3.
        queryBuilder.where(CourseCatalogEntityDao.Properties.DFlag.eq(1), CourseCatalogEntityDao.Properties.DCatalogId.eq(3));
        courseCatalogEntities = queryBuilder.list();
        if (courseCatalogEntities == null || courseCatalogEntities.size() == 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        }
        // Ends the pull-to-refresh animation, whether the data came from the network or only from
        // local storage.
        iRecyclerView.setRefreshing(false);
        adapter.addAll(courseCatalogEntities);
    }


    /**
     * Shared by the sync callback and initLocalDate. initLocalDate replaces it with the filtered
     * query result before adding it to the adapter.
     */
    List<CourseCatalogEntity> courseCatalogEntities;

    private void initList() {
        adapter = new CommonAdpter<CourseCatalogEntity>(mContext, R.layout.item_course_main) {
            // Reassigned on every bind. The click listener uses the local course list, not this
            // field.
            public FoldLayout foldLayout;

            @Override
            public void convert(ViewHolderHelper h, CourseCatalogEntity item) {
                foldLayout = (FoldLayout) h.getView(R.id.foldlayout);
                foldLayout.setTile(item.getDName());
                // Each bind queries the courses of that catalog with flag 1, so a row's contents
                // always come from the database at bind time.
                QueryBuilder<CourseEntity> queryBuilder = GreenDaoManager.getInstance(mContext).getDaoSession().getCourseEntityDao().queryBuilder();
                queryBuilder.where(CourseEntityDao.Properties.DFlag.eq(1), CourseEntityDao.Properties.DCatalogId.eq(item.getId()));
                List<CourseEntity> courseEntity = queryBuilder.list();
                List<View> contentLayoutIds = new ArrayList<>();
                for (CourseEntity Entity : courseEntity) {
                    View view = getLayoutInflater().inflate(R.layout.item_course, null);
                    TextView name = (TextView) view.findViewById(R.id.tv_name);
                    // An empty course name leaves the layout's default text in place.
                    if (!("").equals(Entity.getdName())) {
                        name.setText(Entity.getdName());
                    }
                    contentLayoutIds.add(view);
                }
                foldLayout.addItemView(contentLayoutIds);
                foldLayout.setOnItemClickListener(new FoldLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A description containing ".pdf" opens the asset page pdf.html in
                        // WebActivity, with the description appended as the query. Any other
                        // course opens the detail screen.
                        if (courseEntity.get(position).getdDes().contains(".pdf")) {
                            WebActivity.startAction(UserCourseActivity.this, "file:///android_asset/pdf.html?" + courseEntity.get(position).getDDes(), false);
                        } else {
                            UserCourseDetailActivity.Action(mContext, courseEntity.get(position));
                        }
                    }
                });
                // The expanded height is 60dp per course. For example, 3 courses give 180dp,
                // converted to pixels.
                foldLayout.initAnimation(DisplayUtil.dip2px(courseEntity.size() * 60));
            }

        };
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setLoadMoreEnabled(true);
        iRecyclerView.setRefreshEnabled(true);
        iRecyclerView.setAdapter(adapter);
        iRecyclerView.setNestedScrollingEnabled(false);
        iRecyclerView.setHasFixedSize(true);
        iRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext);
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        iRecyclerView.setLayoutManager(layoutmanager);
    }

    @Override
    public void onRefresh() {
        // The adapter is cleared before reloading, because initLocalDate only appends rows.
        adapter.clear();
        initDate();
    }
}
