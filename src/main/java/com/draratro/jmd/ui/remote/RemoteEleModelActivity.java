/*
 * Reads remote controls only from the local greenDAO store. Three conditions must all hold: the
 * brand id matches the brand passed in, dType is 3, and the status is allowed by the "isAdmin"
 * login preference. Results are ordered by ascending dSort. The adapter is rebuilt each time the
 * rows are loaded, and row clicks index the same list the adapter was given.
 */
package com.draratro.jmd.ui.remote;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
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

/**
 * Shows the type-3 remote controls of one brand passed in as "model"; tapping one opens
 * RemoteEleDetailActivity with that entity.
 */
@NBSInstrumented
public class RemoteEleModelActivity extends BaseActivity {

    /**
     * The brand comes from the "model" extra; its id filters the query and its name becomes the
     * title.
     */
    private ListView listView;
    private CarBrandEntity brand;
    private int type;
    /**
     * Package-private and reassigned by loadRemoteControls. The click listener reads it when a row
     * is tapped, so it indexes whatever list is current.
     */
    List<RemoteControlEntity> remoteControls = new ArrayList<>();
    private SimpleRemoteControlAdapter adapter;

    /**
     * Replaces remoteControls with fresh query results and sets a new adapter over them, so a
     * repeated call shows current database contents.
     */
    private void loadRemoteControls() {
        remoteControls = new ArrayList<>();
        QueryBuilder<RemoteControlEntity> remoteControlQueryBuilder = DaoHelper.getInstance(mContext).getDaoSession().getRemoteControlEntityDao().queryBuilder();
        // The string is compared with "1" directly, so any other stored value falls into the
        // non-admin branch.
        String isAdmin = SharedPreferencesUtils.getLoginPreferences("isAdmin");
        // Admins see any status other than 0. For example, a type-3 remote control with status 2
        // appears for them but not for other users.
        if (isAdmin.equals("1")) {
            remoteControlQueryBuilder.where(RemoteControlEntityDao.Properties.DStatus.notEq(0),
                    RemoteControlEntityDao.Properties.DBrandId.eq(brand.getId()),
                    RemoteControlEntityDao.Properties.DType.eq(3))
                    .orderAsc(RemoteControlEntityDao.Properties.DSort);
        } else {
            // Non-admin users see only remote controls with status 1.
            remoteControlQueryBuilder.where(RemoteControlEntityDao.Properties.DStatus.eq(1),
                    RemoteControlEntityDao.Properties.DBrandId.eq(brand.getId()),
                    RemoteControlEntityDao.Properties.DType.eq(3))
                    .orderAsc(RemoteControlEntityDao.Properties.DSort);
        }
        remoteControls = remoteControlQueryBuilder.list();
        adapter = new SimpleRemoteControlAdapter(this, remoteControls, true);
        listView.setAdapter(adapter);
    }

    /**
     * "model" must be present in the intent, because the brand's name and id are read without a
     * check.
     */
    @Override
    public void initView() {
        brand = getIntent().getParcelableExtra("model");
        type = getIntent().getIntExtra("type", 0);
        setTitle(brand.getdName());
        listView = (ListView) findViewById(2131296855);
        // This first adapter wraps the empty starting list. loadRemoteControls immediately
        // replaces it with one over the query results.
        adapter = new SimpleRemoteControlAdapter(this, remoteControls, true);
        listView.setAdapter(adapter);

        loadRemoteControls();

        // Positions map one-to-one onto remoteControls, since the adapter was built from that same
        // list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, RemoteEleDetailActivity.class);
                // The selected entity goes to the detail screen as the "remoteControlEntity"
                // extra.
                intent.putExtra("remoteControlEntity", remoteControls.get(i));
                startActivity(intent);
            }
        });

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
        NBSTraceEngine.startTracing(RemoteEleModelActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(i, RemoteEleModelActivity.class.getName());
        return super.onKeyDown(i, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(RemoteEleModelActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(RemoteEleModelActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(RemoteEleModelActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(RemoteEleModelActivity.class.getName());
        super.onStop();
    }
}
