/*
 * Shows the car brands that have type-3 remote-control records and keeps the local greenDAO tables
 * for brands and remote controls in step with the server. initView reads the newest stored brand
 * update time and passes it to syncBrands. syncBrands fetches newer brands, then newer remote
 * controls, storing each batch before the next request, and finally calls loadFromDb. loadFromDb
 * rebuilds the brand list and the name-deduplicated remote members from the database, and
 * showBrands tags each brand with an index letter, sorts the brands and hands them to the adapter
 * and side bar. If a request fails or throws, loadFromDb is called with whatever is already
 * stored; a success reply whose code is not 6513 shows an error state instead.
 */
package com.draratro.jmd.ui.remote;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonutils.StringUtils;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.adapter.BrandAdapter;
import com.draratro.jmd.api.ApiCallback;
import com.draratro.jmd.api.GroupApi;
import com.draratro.jmd.bean.CarBrandEntity;
import com.draratro.jmd.bean.MemberInfo;
import com.draratro.jmd.bean.RemoteControlEntity;
import com.draratro.jmd.dao.CarBrandEntityDao;
import com.draratro.jmd.dao.DaoHelper;
import com.draratro.jmd.dao.RemoteControlEntityDao;
import com.draratro.jmd.widget.ClearEditText;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.yuyh.library.imgsel.R;

import io.rong.imkit.mention.SideBar;
import io.rong.imkit.tools.CharacterParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

@NBSInstrumented
public class RemoteElectronicActivity extends BaseActivity {
    ListView listView;
    LoadingTip loadingTip;
    BrandAdapter adapter;
    /**
     * Brand rows handed to the adapter, rebuilt by showBrands on every call.
     */
    List<MemberInfo> memberList;
    /**
     * One entry per distinct remote-control name, built with type 2 by addRemoteMember and cleared
     * at the start of each loadFromDb.
     */
    List<MemberInfo> remoteMembers;
    /**
     * Brands gathered by loadFromDb. During syncBrands it briefly holds the downloaded batch until
     * loadFromDb clears and refills it.
     */
    List<CarBrandEntity> brands = new ArrayList<>();
    private SideBar sideBar;
    /**
     * Names already added to remoteMembers, each followed by a newline, so addRemoteMember can
     * find whole-name matches in a single string.
     */
    String seenNames = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_remote_electronic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(RemoteElectronicActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initView() {

        setTitle(R.string.remote_ele);
        ntbTitle.setRightTitleVisibility(true);
        ntbTitle.setRightTitle(getString(R.string.syn_date));
        // The title bar's right text, a data-sync label, gets its click listener here.
        ntbTitle.setOnRightTextListener(new RightTextListener2(this));
        ClearEditText mClearEditText = findViewById(R.id.filter_edit);
        listView = findViewById(R.id.country_lvcountry);
        sideBar = findViewById(R.id.sidrbar);
        TextView dialog = findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        adapter = new BrandAdapter();
        listView.setAdapter(adapter);
        memberList = new ArrayList<>();
        remoteMembers = new ArrayList<>();
        loadingTip = findViewById(R.id.loadTip);
        loadingTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        listView.setOnItemClickListener(new ItemClickListener(this));
        sideBar.setOnTouchingLetterChangedListener(new TouchingLetterListener(this));
        mClearEditText.addTextChangedListener(new TextChangedListener(this));
        //获取数据库最新品牌数据同步时间
        QueryBuilder<CarBrandEntity> b1 = DaoHelper.getInstance(mContext).getSession().getCarBrandEntityDao().queryBuilder();
        // Sorting descending puts the most recently updated brand first, so only element 0 is
        // read. An empty table or a value that is not a number leaves bTime at 0.
        b1.orderDesc(CarBrandEntityDao.Properties.dUpdateTime);
        List<CarBrandEntity> bList = b1.list();
        long bTime = 0;
        if (bList != null && bList.size() != 0) {
            try {
                bTime = Long.parseLong(bList.get(0).getdUpdateTime());
            } catch (Exception ex) {
            }
        }
        // The sync starts as soon as the views are set up, and the loading tip stays visible until
        // a callback changes it.
        syncBrands(bTime);

    }

    private void loadFromDb() {
        //从数据库加载品牌信息
        brands.clear();
        remoteMembers.clear();
        seenNames = "";
        QueryBuilder<RemoteControlEntity> b1 = DaoHelper.getInstance(mContext).getSession().getRemoteControlEntityDao().queryBuilder();
        // Admins see controls with any enabled value except 0, so a row with enabled = 2 appears
        // for them but not for other users. Both branches require type 3 and a brand id that is
        // not "".
        if (SharedPreferencesUtils.getLoginPreferences("isAdmin").equals("1")) {
            b1.where(RemoteControlEntityDao.Properties.type.eq(3), RemoteControlEntityDao.Properties.dBrandId.notEq(""), RemoteControlEntityDao.Properties.enabled.notEq(0));
        } else {
            b1.where(RemoteControlEntityDao.Properties.type.eq(3), RemoteControlEntityDao.Properties.dBrandId.notEq(""), RemoteControlEntityDao.Properties.enabled.eq(1));
        }
        List<RemoteControlEntity> rList = b1.list();
        for (RemoteControlEntity ent : rList) {
            // The SQL condition notEq("") does not exclude rows whose brand id is null, so this
            // check drops empty ids of both kinds.
            if (StringUtils.isEmpty(ent.getDBrandId()))
                continue;
            addRemoteMember(ent);
            // Duplicates are detected with CarBrandEntity equality, and controls that have no
            // linked brand are left out.
            if (!brands.contains(ent.getBrand()) && ent.getBrand() != null)
                brands.add(ent.getBrand());
        }
        // With no brand collected the tip switches to the empty state, and the list keeps whatever
        // it showed before.
        if (brands != null && brands.size() > 0) {
            loadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
            showBrands(brands);
        } else
            loadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
    }

    private void showBrands(List<CarBrandEntity> bList) {
        memberList.clear();
        for (int i = 0; i < bList.size(); i++) {
            // Type 1 marks a brand row. Type 2 is used for remote-control rows in addRemoteMember.
            MemberInfo mem = new MemberInfo(bList.get(i), 1);
            // A null brand is logged by its index and skipped, so it never reaches memberList.
            if (bList.get(i) == null) {
                LogUtils.e(i + "");
                continue;
            }
            String pinyin = CharacterParser.getInstance().getSelling(bList.get(i).getdName());
            String sortString;
            if (pinyin != null && pinyin.length() > 0) {
                sortString = pinyin.substring(0, 1).toUpperCase();
            } else {
                sortString = "#";
            }
            // Only a single letter A–Z is kept as the index letter. If the converted name starts
            // with "b", the letter is "B"; if it starts with "3", or the conversion gives an empty
            // string, the letter is "#".
            if (!sortString.matches("[A-Z]")) {
                mem.setLetter("#");
            } else
                mem.setLetter(sortString.toUpperCase());
            memberList.add(mem);
        }
        // Uses the same letter ordering as RemoteCarDoorListActivity, so the side bar letters line
        // up with the list order.
        Collections.sort(memberList, RemoteCarDoorListActivity.LetterComparator.getInstance());
        adapter.setData(memberList);
        adapter.notifyDataSetChanged();
        loadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        listView.setVisibility(View.VISIBLE);
        sideBar.setVisibility(View.VISIBLE);
    }

    void syncBrands(final long lastSyncTime) {
        loadingTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        //从服务器加载新增品牌信息
        GroupApi.getCarBrands(lastSyncTime, new ApiCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse model) {

                // 6513 is the success code for this call. The payload is an object whose
                // "contentData" field holds the brand array.
                if (6513 == model.getError_code()) {
                    JSONObject obj = JSON.parseObject(model.getContentData().toString());
                    brands = JSON.parseArray(obj.getString("contentData"), CarBrandEntity.class);
                    if (brands == null) {
                        brands = new ArrayList<>();
                    }
                    if (brands != null && brands.size() > 0) {
                        // A single transaction inserts new brand rows and replaces existing rows
                        // with the same key.
                        DaoHelper.getInstance(mContext).getSession().getCarBrandEntityDao().insertOrReplaceInTx(brands);
                    }
                    //获取数据库最新品牌车型数据同步时间
                    QueryBuilder<RemoteControlEntity> b1 = DaoHelper.getInstance(mContext).getSession().getRemoteControlEntityDao().queryBuilder();
                    b1.orderDesc(RemoteControlEntityDao.Properties.dUpdateTime);
                    List<RemoteControlEntity> bList = b1.list();
                    long bTime = 0;
                    // If brands were fetched from 0, meaning the local brand table was empty,
                    // remote controls are also fetched from 0 whatever is already stored.
                    // Otherwise the newest stored control time is used.
                    if (bList != null && bList.size() != 0 && lastSyncTime != 0) {
                        try {
                            bTime = Long.parseLong(bList.get(0).getdUpdateTime());
                        } catch (Exception ex) {
                        }
                    }
                    //从服务器加载新增品牌车型信息
                    GroupApi.getRemoteControls(bTime, new ApiCallback<JMDResponse>() {
                        @Override
                        public void onSuccess(JMDResponse result) {

                            // A success reply with any other code sets the error tip and a toast
                            // showing the code. The list is not reloaded from the database in that
                            // case.
                            if (6513 == result.getError_code()) {
                                JSONObject obj = JSON.parseObject(result.getContentData().toString());
                                List<RemoteControlEntity> searchProducts = JSON.parseArray(obj.getString("contentData"), RemoteControlEntity.class);
                                if (searchProducts != null && searchProducts.size() > 0) {
                                    DaoHelper.getInstance(mContext).getSession().getRemoteControlEntityDao().insertOrReplaceInTx(searchProducts);
                                }
                                loadFromDb();
                            } else {
                                loadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
                                loadingTip.setTips(getString(R.string.do_error_code) + result.getError_code());
                                showShortToast(getString(R.string.do_error_code) + result.getError_code());
                            }
                        }

                        @Override
                        public void onFail(JMDResponse error) {

                            // A failed or interrupted control sync still shows the brands and
                            // controls already stored, including any brands saved in this run.
                            loadFromDb();
                        }

                        @Override
                        public void onError(Exception e) {
                            loadFromDb();
                        }

                    });

                } else {
                    // A brand reply with a code other than 6513 stops the chain here: no control
                    // sync runs and nothing is loaded from the database.
                    loadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    loadingTip.setTips(getString(R.string.do_error_code) + model.getError_code());
                    showShortToast(getString(R.string.do_error_code) + model.getError_code());
                }


            }

            @Override
            public void onFail(JMDResponse error) {
                // When the brand request fails or throws, no control sync is attempted and only
                // stored data is shown.
                loadFromDb();

            }

            @Override
            public void onError(Exception e) {
                loadFromDb();
            }

        });

    }

    void addRemoteMember(RemoteControlEntity rc) {
        String data = rc.getdName();
        // Wrapping both sides in newlines forces a whole-name match. With seenNames "AB\nC\n",
        // checking "B" tests whether "\nAB\nC\n" contains "\nB\n", which is false, so "B" is added
        // even though "AB" contains it.
        if (data != null && !data.equals("") && !("\n" + seenNames).contains("\n" + data + "\n")) {
            MemberInfo mem = new MemberInfo(rc, 2);
            String pinyin = CharacterParser.getInstance().getSelling(data);
            String sortString;
            if (pinyin != null && pinyin.length() > 0) {
                sortString = pinyin.substring(0, 1).toUpperCase();
            } else {
                sortString = "#";
            }
            if (!sortString.matches("[A-Z]")) {
                mem.setLetter("#");
            } else
                mem.setLetter(sortString.toUpperCase());
            // The name is recorded only after a member is created, so empty names never enter
            // seenNames.
            seenNames += data + "\n";
            remoteMembers.add(mem);
        }
    }

    @Override
    public void initPresenter() {

    }

    /**
     * This override and the other lifecycle overrides below wrap the superclass call in the
     * monitoring agent's begin and end hooks, and otherwise keep the default behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, RemoteElectronicActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(RemoteElectronicActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(RemoteElectronicActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(RemoteElectronicActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(RemoteElectronicActivity.class.getName());
        super.onStop();
    }

}
