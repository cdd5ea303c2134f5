/*
 * Shows the agent list fetched from the server in a pull-to-refresh recycler list. initListView
 * must run before initData, since the HTTP callbacks use the adapter it creates. Each successful
 * response replaces the adapter's contents with the parsed AgentDetailEntity array. Failures and
 * errors stop the refresh spinner and show the error view. Pull-to-refresh reruns the same request
 * and onLoadMore does nothing, so the whole list arrives in one response.
 */
package com.draratro.jmd.ui.system;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.baseadapter.CommonAdpter;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.StringUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.AgentDetailEntity;

import java.util.List;

/**
 * 查看代理商列表
 */
public class LookAgentListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private CommonAdpter adapter;
    @BindView(R.id.list)
    IRecyclerView iRecyclerView;
    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setTitle(R.string.agent_list);
        initListView();
        initData();
    }
    private void initListView() {

        // Each row shows the getNameZh name, the area and the agent id as given. Phone and user
        // name fall back to the no_something string when they are empty.
        adapter = new CommonAdpter<AgentDetailEntity>(mContext, R.layout.item_look_agent) {
            private TextView tvArea;
            private TextView tvAreaCode;
            private TextView tvName;
            private TextView userphone;
            private TextView username;
            @Override
            public void convert(ViewHolderHelper helper, final AgentDetailEntity item) {
                tvArea = helper.getView(R.id.tv_area);
                tvAreaCode = helper.getView(R.id.tv_area_code);
                tvName = helper.getView(R.id.tv_name);
                userphone=helper.getView(R.id.user_phone);
                username=helper.getView(R.id.user_name);
                tvName.setText(item.getNameZh());
                tvArea.setText(item.getArea());
                tvAreaCode.setText(item.getAgentId());
                userphone.setText(StringUtils.isEmpty(item.getPhone()) ? getString(R.string.no_something):item.getPhone());
                username.setText(StringUtils.isEmpty(item.getUserName()) ? getString(R.string.no_something):item.getUserName());
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }

        };
        iRecyclerView.setLoadMoreEnabled(true);
        iRecyclerView.setRefreshEnabled(true);
        iRecyclerView.setAdapter(adapter);
        iRecyclerView.setNestedScrollingEnabled(false);
        iRecyclerView.setHasFixedSize(true);
        iRecyclerView.setOnLoadMoreListener(this);
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        iRecyclerView.setLayoutManager(linearLayoutManager);
    }
    private void initData() {
        JMDHttpClient.getAgentListDetail(new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse bean) {
                iRecyclerView.setRefreshing(false);
                showErrorView();
            }

            @Override
            public void onSuccess(JMDResponse request) {
                // The adapter is cleared only on success, so a failed refresh keeps the rows
                // already shown.
                adapter.clear();
                iRecyclerView.setRefreshing(false);
                // getContentData() must render as a JSON array of agent objects, since its
                // toString output is what fastjson parses into AgentDetailEntity.
                List<AgentDetailEntity> agentDetailEntities= JSON.parseArray(request.getContentData().toString(),AgentDetailEntity.class);
                adapter.addAll(agentDetailEntities);
            }

            @Override
            public void onError(Exception e) {
        
                showErrorView();
                iRecyclerView.setRefreshing(false);

            }
        });
    }

    @Override
    public void onLoadMore(View loadMoreView) {
    
    }

    @Override
    public void onRefresh() {
        // The spinner is turned on here and turned off again by whichever of the three callbacks
        // runs.
        iRecyclerView.setRefreshing(true);
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_agent;
    }


}
