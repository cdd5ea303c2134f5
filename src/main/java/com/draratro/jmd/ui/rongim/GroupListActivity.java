/*
 * Shows a list of groups in a pull-to-refresh IRecyclerView filled from GroupApi.getGroupList.
 * initView reads the isSelectChat extra and sets up the right title image only outside that mode.
 * It then wires the list, runs the first load and subscribes to the update_group_list event.
 * loadGroups shows a progress dialog and, on a success code, replaces the adapter's contents with
 * the parsed groups; every outcome closes the dialog and the refresh indicator.
 */
package com.draratro.jmd.ui.rongim;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.R;

import com.alibaba.fastjson.JSON;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.baseadapter.CommonAdpter;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.jmd.api.ApiCallback;
import com.draratro.jmd.api.GroupApi;
import com.draratro.jmd.bean.GroupEntity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

@NBSInstrumented
public class GroupListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

        /**
         * Stays false unless the launching intent sets isSelectChat to true. In that mode the
         * right title image is left unconfigured.
         */
        boolean selectChatMode = false;
        @BindView(R.id.text)
        TextView text;
        @BindView(com.draratro.jmd.R.id.idEmptyView)
        RelativeLayout idEmptyView;
    
        @BindView(com.draratro.jmd.R.id.iRecyclerView)
        IRecyclerView iRecyclerView;
        private CommonAdpter<GroupEntity> adapter;
    
        @Override
        public void initView() {
            
            setTitle(getString(com.yuyh.library.imgsel.R.string.group));
            selectChatMode = getIntent().getBooleanExtra("isSelectChat",false);
            if (!selectChatMode){
                ntbTitle.setRightImagVisibility(true);
                ntbTitle.setRightImagSrc(2131231014);
                ntbTitle.setOnRightImagListener(new RightImageClickListener(this));
                ntbTitle.setRightTitleVisibility(false);
            }
    
            // setupRecyclerView has to run before loadGroups, because the load callbacks write to
            // adapter and iRecyclerView, which are wired only there.
            setupRecyclerView();
            // 加载组列表信息
            loadGroups();
    
            // mRxManager delivers update_group_list events to a GroupListUpdateSubscriber that
            // holds this activity.
            mRxManager.on("update_group_list", new GroupListUpdateSubscriber(this));
        }
    
        private void setupRecyclerView() {
            adapter = new GroupListAdapter(this, mContext, 2131493094);
            // Load-more is switched on, but onLoadMore is empty, so reaching the bottom fetches
            // nothing. All data arrives through loadGroups.
            iRecyclerView.setLoadMoreEnabled(true);
            iRecyclerView.setRefreshEnabled(true);
            iRecyclerView.setAdapter(adapter);
            iRecyclerView.setNestedScrollingEnabled(false);
            iRecyclerView.setHasFixedSize(true);
            iRecyclerView.setOnLoadMoreListener(this);
            iRecyclerView.setOnRefreshListener(this);
            iRecyclerView.setNestedScrollingEnabled(false);
            text.setText(com.yuyh.library.imgsel.R.string.no_group);
            iRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
    
        @Override
        public void onRefresh() {
            // loadGroups starts before the indicator is turned on. Each of its callbacks turns the
            // indicator off again with setRefreshing(false).
            loadGroups();
            iRecyclerView.setRefreshing(true);
        }
    
        @Override
        public void onLoadMore(View loadMoreView) {
        }
    
        @Override
        public int getLayoutId() {
            return 2131493065;
        }
    
        @Override
        public void initPresenter() {
    
        }

    /**
     * 加载组信息
     */
        final void loadGroups() {
        // Each of the three callbacks calls stopProgressDialog, so the dialog opened here closes
        // on error, failure and success alike.
        startProgressDialog(true);
        GroupApi.getGroupList(new ApiCallback<JMDResponse>() {
            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                iRecyclerView.setRefreshing(false);
            }
    
            @Override
            public void onFail(JMDResponse result) {
                iRecyclerView.setRefreshing(false);
                stopProgressDialog();
            }
    
            @Override
            public void onSuccess(JMDResponse result) {
                stopProgressDialog();
                int resultCode = result.getError_code();
                // Only error_code 4540 counts as a loaded list. Any other code, even inside
                // onSuccess, leaves the current list untouched and shows the failure toast.
                if (resultCode == 4540) {
                    // The content payload is turned back into a string and parsed by fastjson as a
                    // JSON array of GroupEntity.
                    List<GroupEntity> groupEntityList = JSON.parseArray(result.getContentData().toString(), GroupEntity.class);
                    iRecyclerView.setRefreshing(false);
                    // Clearing before addAll makes each load replace the list, so repeated
                    // refreshes do not pile up duplicate groups.
                    adapter.clear();
                    adapter.addAll(groupEntityList);
                } else {
                    iRecyclerView.setRefreshing(false);
                    showShortToast(getString(com.yuyh.library.imgsel.R.string.Getting_group_data_failure));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and activityCreateEndIns runs after it, so the
        // traced span covers the superclass's creation work. The other lifecycle methods bracket
        // their super calls the same way.
        NBSTraceEngine.startTracing(GroupListActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, GroupListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(GroupListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(GroupListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(GroupListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // onStop reports the stop before calling super.onStop and has no matching end hook.
        NBSApplicationStateMonitor.getInstance().activityStopped(GroupListActivity.class.getName());
        super.onStop();
    }
}
