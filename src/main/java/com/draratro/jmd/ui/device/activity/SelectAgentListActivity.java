/*
 * Shows a refreshable vertical list of agents fetched from the server, and a tap on a row opens
 * the registration-decode screen with that agent passed as the serializable "agentEntity" extra.
 * initView builds the adapter before it starts the load, so the load callbacks always have an
 * adapter to fill. Pull-to-refresh runs the same load again. When the stored language lacks "zh",
 * the list is skipped and a fixed placeholder agent is forwarded instead. The lifecycle overrides
 * only wrap their super calls with performance-tracing hooks.
 */
package com.draratro.jmd.ui.device.activity;

import android.os.Bundle;
import android.view.KeyEvent;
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
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.api.ResultCallback;
import com.draratro.jmd.bean.AgentEntity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import rx.functions.Action1;

@NBSInstrumented
public class SelectAgentListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    IRecyclerView iRecyclerView;
    /**
     * Created in initRecyclerView. The success callback in loadAgents uses it, so initRecyclerView
     * must run before any load.
     */
    private CommonAdpter adapter;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_agent_list;
    }


    /**
     * Fetches all agents in one request, and every outcome stops the refresh spinner so a
     * pull-to-refresh never stays spinning. Errors and failure responses show the error view and
     * leave the rows already shown in place.
     */
    private void loadAgents() {
        JMDHttpClient.getAgents(new ResultCallback<JMDResponse>() {
            @Override
            public void onError(Exception e) {
                showErrorView();
                iRecyclerView.setRefreshing(false);
            }

            @Override
            public void onFail(JMDResponse response) {
                iRecyclerView.setRefreshing(false);
                showErrorView();

            }

            @Override
            public void onSuccess(JMDResponse response) {
                // Clearing before adding makes each refresh replace the list instead of appending
                // to it. The content data is parsed as a JSON array of AgentEntity, so an array of
                // three objects gives three rows.
                adapter.clear();
                iRecyclerView.setRefreshing(false);
                adapter.addAll(JSON.parseArray(response.getContentData().toString(), AgentEntity.class));
            }
        });
    }

    private void initRecyclerView() {
        adapter = new CommonAdpter<AgentEntity>(mContext, R.layout.item_select_agency) {


            // These fields are reassigned on every bind, so they only ever hold the views of the
            // most recently bound row.
            public TextView areaText, idText, nameText;

            @Override
            public void convert(ViewHolderHelper holder, AgentEntity entity) {
                areaText = holder.getView(R.id.area_text);
                idText = holder.getView(R.id.id_text);
                nameText = holder.getView(R.id.name_text);
                nameText.setText(entity.getNameZh());
                areaText.setText(entity.getArea());
                idText.setText(entity.getAgentId());
                // A new listener is set on each bind, so a recycled row opens the entity it shows
                // now, not the one it was first built for.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tracing enter and exit calls bracket the navigation so that the
                        // click is measured as one action.
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("agentEntity", entity);
                        SelectAgentListActivity.this.startActivity(Register48DecodeActivity.class, bundle);
                        NBSActionInstrumentation.onClickEventExit();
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        iRecyclerView.setLayoutManager(layoutManager);
    }


    @Override
    public void initView() {
        setTitle(R.string.string_select_repair_center);
        initRecyclerView();
        // The request is sent before the language check, so it goes out even when the screen is
        // about to finish below.
        loadAgents();
        // A true value on the "open48status" event closes this list, and a false value is ignored.
        mRxManager.on("open48status", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    finish();
                }
            }
        });
        // Any language string without "zh", for example "en", takes this path. Calling finish()
        // afterwards removes the list from the back stack, so pressing back does not return to it.
        if (!SharedPreferencesUtils.getLanguage().contains("zh")) {
            //其他语言省略选择直接跳转其他
            AgentEntity agentEntity = new AgentEntity();
            agentEntity.setAgentId("11111");
            agentEntity.setNameZh("Other");
            Bundle bundle = new Bundle();
            bundle.putSerializable("agentEntity", agentEntity);
            startActivity(Register48DecodeActivity.class, bundle);
            finish();
        }

    }


    @Override
    public void onLoadMore(View loadMoreView) {

    }

    @Override
    public void onRefresh() {
        // Keeps the spinner showing until one of the callbacks in loadAgents turns it off.
        iRecyclerView.setRefreshing(true);
        loadAgents();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and its end is marked after it, so the measured
        // span covers the creation work done in the base class.
        NBSTraceEngine.startTracing(SelectAgentListActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SelectAgentListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SelectAgentListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SelectAgentListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SelectAgentListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SelectAgentListActivity.class.getName());
        super.onStop();
    }
}
