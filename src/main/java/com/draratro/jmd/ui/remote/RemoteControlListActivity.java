/*
 * Shows a letter-indexed list of car brands from a local GreenDao table, keeps that table in step
 * with a server, and filters brands and remote-control entries by typed name. initView wires the
 * views and starts a thread that takes the newest stored update time and passes it to
 * syncCarBrands. A successful response is upserted, then loadCarBrandsFromDb rereads the table and
 * hands it to displayBrands, which sorts off the UI thread and posts only the view changes. The
 * title bar's right action empties both tables and resyncs from time 0. Tapping an entry opens a
 * model list for a brand, or one of two detail screens for a remote control.
 */
package com.draratro.jmd.ui.remote;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;
import com.draratro.jmd.pager.MemberInfoAdapter;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.api.ResultCallback;
import com.draratro.jmd.bean.CarBrandEntity;
import com.draratro.jmd.bean.MemberInfo;
import com.draratro.jmd.bean.RemoteControlEntity;
import com.draratro.jmd.dao.CarBrandEntityDao;
import com.draratro.jmd.dao.DaoSession;
import com.draratro.jmd.dao.GreenDaoManager;
import com.draratro.jmd.dao.RemoteControlEntityDao;
import com.draratro.jmd.utils.PinyinHelper;
import com.draratro.jmd.widget.ClearEditText;
import com.draratro.jmd.widget.SideBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * The annotation and the lifecycle overrides at the end of the class serve the tracing agent;
 * building the list does not depend on them.
 */
@NBSInstrumented
public class RemoteControlListActivity extends BaseActivity {
    private ListView listView;
    private MemberInfoAdapter adapter;
    private LoadingTip loadingTip;
    private SideBar sideBar;

    /**
     * Sorted full list shown when the filter is empty. It changes only inside the block that
     * displayBrands posts to the UI thread, and an empty filter hands this same object to the
     * adapter.
     */
    private List<MemberInfo> memberInfos;
    /**
     * Only the filter writes this field; loadCarBrandsFromDb and the startup thread declare locals
     * of the same name that shadow it.
     */
    List<CarBrandEntity> carBrands = new ArrayList<>();

    /**
     * Reads brands with D_FLAG=1, D_TYPE=1 and a non-null D_NAME on the calling thread, which is a
     * new worker thread on the success path. A non-empty result goes to displayBrands, which posts
     * its own UI work. Otherwise only the loading state is ended on the UI thread, and the list
     * and side bar are left as they were.
     */
    private void loadCarBrandsFromDb() {
        List<CarBrandEntity> carBrands = queryCarBrands(GreenDaoManager.getInstance(getApplicationContext()).getDaoSession(),
                "select * from CAR_BRAND_ENTITY where  D_FLAG=1 and D_TYPE=1 and D_NAME is not null ");
        if (carBrands != null && carBrands.size() > 0) {
            displayBrands(carBrands);
        } else {
            runOnUiThread(() -> loadingTip.setLoadingTip(LoadingTip.LoadStatus.finish));
        }
    }

    /**
     * Taken from the "type" extra, with 0 when it is absent. 0 picks the brand title and any other
     * value the instrument title. In the filter only 1 searches DDistinguish 1 and 3; every other
     * value searches 0. For example, type 2 gets the instrument title but searches DDistinguish 0.
     */
    int type;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            setTitle(R.string.select_car_brand);
        } else {
            setTitle(R.string.select_instrument_car);
        }
        ntbTitle.setRightTitleVisibility(true);
        ntbTitle.setRightTitle(getString(R.string.update));
        ntbTitle.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                loadingTip.setLoadingTip(LoadingTip.LoadStatus.loading);
                // Both tables are emptied before syncCarBrands(0), so the server is asked for
                // every brand; 0 is also the value startup uses when nothing is stored. The remote
                // control table is only emptied here, not refilled.
                new Thread(() -> {
                    GreenDaoManager.getInstance(getApplicationContext()).getDaoSession().getCarBrandEntityDao().deleteAll();
                    GreenDaoManager.getInstance(getApplicationContext()).getDaoSession().getRemoteControlEntityDao().deleteAll();
                    syncCarBrands(0);
                }).start();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ClearEditText editText = (ClearEditText) findViewById(R.id.filter_edit);
        listView = (ListView) findViewById(R.id.listview);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        TextView tv_dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(tv_dialog);
        adapter = new MemberInfoAdapter();
        listView.setAdapter(adapter);
        memberInfos = new ArrayList<>();
        loadingTip = (LoadingTip) findViewById(R.id.loading_tip);
        loadingTip.setLoadingTip(LoadingTip.LoadStatus.loading);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                MemberInfo memberInfo = adapter.getItem(position);
                // Brand entries are built with type 1 and remote control entries with type 0, as
                // in the filter below. A brand opens the model list and passes on this screen's
                // type.
                if (memberInfo.getType() == 1) {
                    Intent intent = new Intent(mContext, RemoteControlModelListActivity.class);
                    intent.putExtra("model", memberInfo.getCarBrandEntity());
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else {
                    // A dDistinguish of 3 opens RemoteEleDetailActivity; any other value, 0 and 1
                    // included, opens RemoteControlDetailActivity under the same extra key.
                    if (memberInfo.getRemoteControlEntity().getdDistinguish() == 3) {
                        Intent intent = new Intent(mContext, RemoteEleDetailActivity.class);
                        intent.putExtra("remoteControlEntity", memberInfo.getRemoteControlEntity());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, RemoteControlDetailActivity.class);
                        intent.putExtra("remoteControlEntity", memberInfo.getRemoteControlEntity());
                        startActivity(intent);
                    }
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no entry starts with the touched letter, and the list then keeps its
                // current scroll position.
                if (position != -1) {
                    listView.setSelection(position);
                }

            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                List<MemberInfo> filterDateList = new ArrayList<>();
                //为空时，显示所有列表数据
                if (TextUtils.isEmpty(s.toString())) {
                    // The adapter receives memberInfos itself rather than a copy, so a later
                    // displayBrands refill shows up here too.
                    filterDateList = memberInfos;
                } else {
                    // Single quotes are doubled so that the typed text stays inside the SQL
                    // literal; for example, O'Neil becomes O''Neil. A null D_NAME never satisfies
                    // LIKE, so no null check is needed.
                    String sql = "select * from CAR_BRAND_ENTITY where  D_FLAG=1 and D_TYPE=1 and D_NAME like '%"
                            + s.toString().replace("'", "''") + "%'";
                    carBrands = queryCarBrands(GreenDaoManager.getInstance(getApplicationContext()).getDaoSession(), sql);

                    // Each brand gets a letter from the first character of its pinyin,
                    // upper-cased. Any result outside A to Z, or an empty or null pinyin, becomes
                    // "#"; for example, pinyin starting with "b" gives "B" and pinyin starting
                    // with "3" gives "#".
                    for (int i = 0; i < carBrands.size(); i++) {
                        MemberInfo memberInfo = new MemberInfo(carBrands.get(i), 1);
                        if (carBrands.get(i) == null) {
                            LogUtils.e(i + "");
                            continue;
                        }
                        String py = PinyinHelper.getInstance().toPinyin(carBrands.get(i).getdName());
                        String firstWord;
                        if (py != null && py.length() > 0)
                            firstWord = py.substring(0, 1).toUpperCase();
                        else {
                            firstWord = "#";
                        }
                        if (firstWord.matches("[A-Z]")) {
                            memberInfo.setLetter(firstWord.toUpperCase());
                        } else {
                            memberInfo.setLetter("#");
                        }
                        filterDateList.add(memberInfo);
                    }
                    QueryBuilder queryBuilder = GreenDaoManager.getInstance(getApplicationContext()).getDaoSession().getRemoteControlEntityDao().queryBuilder();
                    // Both branches also require DFlag 1 and a DName containing the raw typed
                    // text. These queries run on the UI thread because text watchers are called
                    // there.
                    if (type == 1) {
                        queryBuilder.where(queryBuilder.or(RemoteControlEntityDao.Properties.DDistinguish.eq(3), RemoteControlEntityDao.Properties.DDistinguish.eq(1)),
                                RemoteControlEntityDao.Properties.DName.like("%" + s.toString() + "%"), RemoteControlEntityDao.Properties.DFlag.eq(1));
                    } else {
                        queryBuilder.where(RemoteControlEntityDao.Properties.DDistinguish.eq(0), RemoteControlEntityDao.Properties.DName.like("%" + s.toString() + "%"), RemoteControlEntityDao.Properties.DFlag.eq(1));
                    }
                    List<RemoteControlEntity> remoteControlEntities = queryBuilder.list();
                    for (int i = 0; i < remoteControlEntities.size(); i++) {
                        MemberInfo memberInfo = new MemberInfo(remoteControlEntities.get(i), 0);
                        if (remoteControlEntities.get(i) == null) {
                            LogUtils.e(i + "");
                            continue;
                        }
                        String py = PinyinHelper.getInstance().toPinyin(remoteControlEntities.get(i).getdName());
                        String firstWord;
                        if (py != null && py.length() > 0)
                            firstWord = py.substring(0, 1).toUpperCase();
                        else {
                            firstWord = "#";
                        }
                        if (firstWord.matches("[A-Z]")) {
                            memberInfo.setLetter(firstWord.toUpperCase());
                        } else {
                            memberInfo.setLetter("#");
                        }

                        filterDateList.add(memberInfo);
                    }
                }

                // The filtered list is not sorted: brands come first in table order, followed by
                // remote controls.
                adapter.setData(filterDateList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        loadingTip.setLoadingTip(LoadingTip.LoadStatus.loading);

        /*
          更新车型
         */
        new Thread(() -> {
            // The newest stored DUpdateTime is the resume point for the server request. For
            // example, rows holding "1500" and "1800" send 1800, while an empty table or an
            // unparsable value leaves 0.
            QueryBuilder queryBuilder = GreenDaoManager.getInstance(getApplicationContext()).getDaoSession().getCarBrandEntityDao().queryBuilder();
            queryBuilder.orderDesc(CarBrandEntityDao.Properties.DUpdateTime);
            List<CarBrandEntity> carBrands = queryBuilder.list();
            long lastUpdateTime = 0;
            if (carBrands != null && carBrands.size() != 0) {
                try {
                    lastUpdateTime = Long.parseLong(carBrands.get(0).getdUpdateTime());
                } catch (Exception e) {

                }
            }
            syncCarBrands(lastUpdateTime);
        }).start();
    }

    /**
     * Called from worker threads. The list is built and sorted here, and only the list swap,
     * adapter notification and view changes are posted to the UI thread.
     */
    private void displayBrands(List<CarBrandEntity> carBrands) {
        // Built in a local list so that the shared memberInfos changes only inside the posted
        // block, while the UI thread may be reading it.
        List<MemberInfo> memberInfos = new ArrayList<>();
        for (int i = 0; i < carBrands.size(); i++) {
            MemberInfo memberInfo = new MemberInfo(carBrands.get(i), 1);
            if (carBrands.get(i) == null) {
                LogUtils.e(i + "");
                continue;
            }
            String py = PinyinHelper.getInstance().toPinyin(carBrands.get(i).getdName());

            String firstWord;
            if (py != null && py.length() > 0)
                firstWord = py.substring(0, 1).toUpperCase();
            else {
                firstWord = "#";
            }
            if (firstWord.matches("[A-Z]")) {
                memberInfo.setLetter(firstWord.toUpperCase());
            } else {
                memberInfo.setLetter("#");
            }

            memberInfos.add(memberInfo);
        }
        // Sorting happens on the calling worker thread; LetterComparator puts "#" entries after
        // every letter.
        Collections.sort(memberInfos, LetterComparator.getInstance());
        runOnUiThread(() -> {
            // Cleared and refilled in place instead of being replaced, so an adapter still holding
            // this object after an empty filter sees the new contents.
            RemoteControlListActivity.this.memberInfos.clear();
            RemoteControlListActivity.this.memberInfos.addAll(memberInfos);
            adapter.setData(RemoteControlListActivity.this.memberInfos);
            adapter.notifyDataSetChanged();
            loadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
            listView.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Requests brands changed since lastUpdateTime. On success with getError_code() equal to 6513,
     * the "contentData" string inside the response's content data is parsed into CarBrandEntity
     * rows, upserted, and then the table is reread. Other success codes end without a reread.
     * Errors and failures reread whatever is already stored.
     */
    void syncCarBrands(long lastUpdateTime) {
        JMDHttpClient.getCarBrandList(lastUpdateTime, new ResultCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                // Parsing, the upsert and the reread run on a new thread, not on the thread that
                // delivered the callback.
                new Thread(() -> {
                    if (response.getError_code() == 6513) {
                        JSONObject json = JSON.parseObject(response.getContentData().toString());
                        List<CarBrandEntity> carBrands = JSON.parseArray(json.getString("contentData"), CarBrandEntity.class);
                        if (carBrands != null && carBrands.size() > 0) {
                            // Rows whose key already exists are replaced, so brands that are sent
                            // again update instead of duplicating, all inside one transaction.
                            GreenDaoManager.getInstance(getApplicationContext()).getDaoSession().getCarBrandEntityDao().insertOrReplaceInTx(carBrands);
                        }
                        loadCarBrandsFromDb();
                    }
                }).start();
            }

            @Override
            public void onError(Exception e) {
                loadCarBrandsFromDb();
            }

            @Override
            public void onFail(JMDResponse response) {
                loadCarBrandsFromDb();
            }
        });
    }

    /**
     * Maps columns by position: 0 to 7 become type, flag, id, name, parent id, update time,
     * English name and brand image. Callers therefore use select * and rely on the table's column
     * order. The result is never null; no matching rows gives an empty list.
     */
    List<CarBrandEntity> queryCarBrands(DaoSession daoSession, String sql) {
        List<CarBrandEntity> carBrandEntities = new ArrayList<>();
        Database db = daoSession.getDatabase();
        Cursor c;
        // The instrumented rawQuery is used only when db is itself an SQLiteDatabase; otherwise
        // the GreenDao wrapper runs the query.
        if (!((Object) db instanceof SQLiteDatabase)) {
            c = db.rawQuery(sql, null);
        } else {
            c = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) db, sql, null);
        }
        try {
            if (c.moveToFirst()) {
                do {
                    CarBrandEntity carBrandEntity = new CarBrandEntity();
                    carBrandEntity.setdType(c.getInt(0));
                    carBrandEntity.setdFlag(c.getInt(1));
                    carBrandEntity.setId(c.getString(2));
                    carBrandEntity.setdName(c.getString(3));
                    carBrandEntity.setdParentId(c.getString(4));
                    carBrandEntity.setdUpdateTime(c.getString(5));
                    carBrandEntity.setdNameEn(c.getString(6));
                    carBrandEntity.setDBrandImg(c.getString(7));
                    carBrandEntities.add(carBrandEntity);
                } while (c.moveToNext());
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a column throws.
            c.close();
        }
        return carBrandEntities;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_remote_control_brand_list;
    }


    /**
     * Orders entries by letter, with "@" first, "#" last and plain string order otherwise. For
     * example, "B" sorts before "C", "Z" before "#", and equal letters compare as 0.
     */
    public static class LetterComparator implements Comparator<MemberInfo> {
        public static LetterComparator instance = null;

        /**
         * Created on first use and reused afterwards; the comparator holds no state, so one
         * instance serves every sort.
         */
        public static LetterComparator getInstance() {
            if (instance == null) {
                instance = new LetterComparator();
            }
            return instance;
        }

        @Override
        public int compare(MemberInfo o1, MemberInfo o2) {
            if (o1.getLetter().equals(o2.getLetter())) {
                return 0;
            } else if (o1.getLetter().equals("@")
                    || o2.getLetter().equals("#")) {
                return -1;
            } else if (o1.getLetter().equals("#")
                    || o2.getLetter().equals("@")) {
                return 1;
            } else {
                return o1.getLetter().compareTo(o2.getLetter());
            }
        }
    }

    /**
     * Each lifecycle override only surrounds the superclass call with tracing hooks, so begin
     * calls stay before super and end calls after it to cover that call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(RemoteControlListActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        NBSActionInstrumentation.onKeyDownAction(paramInt, RemoteControlListActivity.class.getName());
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(RemoteControlListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(RemoteControlListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(RemoteControlListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The stop is reported before super runs and has no matching end hook.
        NBSApplicationStateMonitor.getInstance().activityStopped(RemoteControlListActivity.class.getName());
        super.onStop();
    }
}
