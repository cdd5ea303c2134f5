/*
 * Shows the remote controls stored locally for one brand, which arrives as the "model" extra,
 * ordered by dSort. Which rows appear depends on the "isAdmin" login preference: "1" shows every
 * status except 0, and any other value shows only status 1. Nothing is fetched from the network
 * here. Tapping a row opens RemoteControlDetailActivity with that remote control.
 */
package com.draratro.jmd.ui.remote;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import com.draratro.common.base.BaseActivity;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.bean.CarBrandEntity;
import com.draratro.jmd.bean.RemoteControlEntity;
import com.draratro.jmd.dao.RemoteControlEntityDao;
import com.draratro.jmd.dao.DaoHelper;
import com.draratro.jmd.widget.adapter.SimpleRemoteControlAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

@NBSInstrumented
public class RemoteDoorCarModelActivity extends BaseActivity {

    private ListView listView;
    private CarBrandEntity brand;
    private int type;
    private SimpleRemoteControlAdapter adapter;
    /**
     * Holds the rows currently shown. loadRemoteControls replaces it, and the click listener reads
     * this field, so it always sees the latest list.
     */
    private List<RemoteControlEntity> remoteControls = new ArrayList<>();

    /**
     * Builds a new query and a new adapter on each call, instead of updating the adapter that
     * already exists. For example, a remote control with dStatus 2 is listed for an admin but not
     * for other users.
     */
    private void loadRemoteControls() {
        remoteControls = new ArrayList<>();
        QueryBuilder<RemoteControlEntity> remoteControlQueryBuilder = DaoHelper.getInstance(mContext).getDaoSession().getRemoteControlEntityDao().queryBuilder();
        String isAdmin = SharedPreferencesUtils.getLoginPreferences("isAdmin");
        if (isAdmin.equals("1")) {
            remoteControlQueryBuilder.where(RemoteControlEntityDao.Properties.DStatus.notEq(0), RemoteControlEntityDao.Properties.DBrandId.eq(brand.getId()))
                    .orderAsc(RemoteControlEntityDao.Properties.DSort);
        } else {
            remoteControlQueryBuilder.where(RemoteControlEntityDao.Properties.DStatus.eq(1), RemoteControlEntityDao.Properties.DBrandId.eq(brand.getId()))
                    .orderAsc(RemoteControlEntityDao.Properties.DSort);
        }
        remoteControls = remoteControlQueryBuilder.list();
        // The adapter receives the same list object that the click listener indexes, so row
        // positions match list positions.
        adapter = new SimpleRemoteControlAdapter(this, remoteControls, true);
        listView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        // The "model" extra must be present, because its name is used as the title right away.
        brand = getIntent().getParcelableExtra("model");
        type = getIntent().getIntExtra("type", 0);
        setTitle(brand.getdName());
        listView = (ListView) findViewById(2131296855);
        // A first adapter over the empty starting list is set here. loadRemoteControls replaces it
        // with one over the query results.
        adapter = new SimpleRemoteControlAdapter(this, remoteControls, true);
        listView.setAdapter(adapter);

        loadRemoteControls();

        // The lambda reads the field at click time, so it uses the list set by the latest
        // loadRemoteControls call.
        listView.setOnItemClickListener(((parent, view, position, id) -> {
            Intent intent = new Intent(mContext, RemoteControlDetailActivity.class);
            intent.putExtra("remoteControlEntity", remoteControls.get(position));
            startActivity(intent);
        }));

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return 2131492928;
    }

    /**
     * The lifecycle and key overrides below call the monitoring agent's hooks around the matching
     * super call and otherwise keep the default behavior.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(RemoteDoorCarModelActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(i, RemoteDoorCarModelActivity.class.getName());
        return super.onKeyDown(i, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(RemoteDoorCarModelActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(RemoteDoorCarModelActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(RemoteDoorCarModelActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(RemoteDoorCarModelActivity.class.getName());
        super.onStop();
    }
}
