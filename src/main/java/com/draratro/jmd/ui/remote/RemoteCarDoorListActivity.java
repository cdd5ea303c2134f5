/*
 * Lists car brands for door remotes, grouped under the first letter of each name's pinyin
 * spelling, with a letter side bar and a text filter. At startup, and when the title bar's right
 * button is pressed, the newest brand update time in the local greenDAO store is passed to
 * fetchBrands. fetchBrands downloads newer brands and then newer remote controls, saving both, and
 * then calls loadLocalBrands. loadLocalBrands rebuilds the list from the database through
 * showBrands. If either request fails, or its callback reports an error, the list is filled from
 * local data only. Tapping a row opens RemoteDoorCarModelActivity with that brand.
 */
package com.draratro.jmd.ui.remote;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import com.draratro.common.commonutils.StringUtils;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.common.commonwidget.NormalTitleBar;
import com.draratro.jmd.adapter.BrandAdapter;
import com.draratro.jmd.api.ApiCallback;
import com.draratro.jmd.api.GroupApi;
import com.draratro.jmd.bean.CarBrandEntity;
import com.draratro.jmd.bean.MemberInfo;
import com.draratro.jmd.bean.RemoteControlEntity;
import com.draratro.jmd.dao.CarBrandEntityDao;
import com.draratro.jmd.dao.RemoteControlEntityDao;
import com.draratro.jmd.dao.DaoHelper;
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
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

@NBSInstrumented
public class RemoteCarDoorListActivity extends BaseActivity {
    /**
     * members is built by loadLocalBrands. sortedMembers is the list handed to the adapter, and
     * row clicks index into it.
     */
    ListView listView;
    BrandAdapter adapter;
    private SideBar sideBar;
    LoadingTip loadingTip;
    List<MemberInfo> members;
    List<MemberInfo> sortedMembers;
    List<CarBrandEntity> brands = new ArrayList<>();


    /**
     * Reads brands with dType 3 and dStatus 1 from the local store. For each brand with a
     * non-empty name it builds a MemberInfo with an index letter and adds it to members. Display
     * is then handed to showBrands, which builds its own sorted list from the same brands. If the
     * query returns nothing, the loading tip shows the empty state and the list is left as it was.
     */
    private void loadLocalBrands() {
        QueryBuilder<CarBrandEntity> carBrandEntityQueryBuilder =
                DaoHelper.getInstance(mContext).getDaoSession().getCarBrandEntityDao().queryBuilder();
        carBrandEntityQueryBuilder.where
                (CarBrandEntityDao.Properties.DType.eq(3), CarBrandEntityDao.Properties.DStatus.eq(1));
        brands = carBrandEntityQueryBuilder.list();
        members.clear();
        for (CarBrandEntity g : brands) {
            if (StringUtils.isEmpty(g.getdName())) {
                continue;
            }
            MemberInfo GroupInfo = new MemberInfo(g, 1);

            // The index letter is the upper-cased first character of the name's pinyin. A spelling
            // that starts with "b" gives "B". An empty spelling, or one that starts with a digit
            // or symbol, gives "#".
            String pinyin = CharacterParser.getInstance().getSelling(g.getdName());
            String sortString;
            if (pinyin == null || pinyin.length() <= 0) {
                sortString = "#";
            } else {
                sortString = pinyin.substring(0, 1).toUpperCase();
            }

            if (sortString.matches("[A-Z]")) {
                GroupInfo.setLetter(sortString.toUpperCase());
            } else {
                GroupInfo.setLetter("#");
            }
            members.add(GroupInfo);
        }

        if (brands != null && brands.size() > 0) {
            loadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
            showBrands(brands);
        } else {
            loadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        }
    }

    /**
     * View setup must come before the final fetchBrands call. fetchBrands and its callbacks use
     * loadingTip, sortedMembers and adapter, so all of these are assigned earlier in this method.
     */
    @Override
    public void initView() {
        setTitle(R.string.door_remote);
        ntbTitle.setRightTitleVisibility(true);
        ntbTitle.setRightTitle(getString(R.string.syn_date));
        ntbTitle.setOnRightTextListener(new NormalTitleBar.OnRightTextListener() {
            @Override
            public void onClick() {
                // Takes the dUpdateTime of the first row in descending order, meaning the newest,
                // across all brands regardless of type. An empty table or an unparsable value
                // leaves the time at 0.
                long l = 0;
                QueryBuilder<CarBrandEntity> qb = DaoHelper.getInstance(mContext).getDaoSession().getCarBrandEntityDao().queryBuilder();
                qb.orderDesc(CarBrandEntityDao.Properties.DUpdateTime);
                List<CarBrandEntity> list = qb.list();
                if (list != null && list.size() != 0) {
                    try {
                        l = Long.parseLong(list.get(0).getdUpdateTime());
                    } catch (Exception e) {
                    }
                }
                fetchBrands(l);
            }
        });
        ClearEditText clearEditText = (ClearEditText) findViewById(2131296525);
        listView = (ListView) findViewById(2131297115);
        sideBar = (SideBar) findViewById(2131297169);
        TextView overlay = (TextView) findViewById(2131297147);
        sideBar.setTextView(overlay);
        adapter = new BrandAdapter();

        listView.setAdapter(adapter);
        // Both lists are created here, before any fetch, so that the callbacks can clear and
        // refill them.
        sortedMembers = new ArrayList<>();
        members = new ArrayList<>();
        loadingTip = (LoadingTip) findViewById(2131296845);
        loadingTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is looked up in sortedMembers, the same list given to the adapter
                // by showBrands.
                Intent intent = new Intent(mContext, RemoteDoorCarModelActivity.class);
                CarBrandEntity g = sortedMembers.get(position).getCarBrandEntity();
                intent.putExtra("model", g);
                startActivity(intent);
            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // The adapter returns -1 when no row starts with the touched letter; the current
                // scroll position is then kept.
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });

        //根据输入框输入值的改变来过滤搜索
        clearEditText.addTextChangedListener(new TextWatcher() {

            // Re-filters the adapter on every keystroke, using the full current text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) {
                    adapter.filter(s.toString());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same newest-update-time lookup as the title button, run once when the screen opens.
        long l = 0;
        QueryBuilder<CarBrandEntity> qb = DaoHelper.getInstance(mContext).getDaoSession().getCarBrandEntityDao().queryBuilder();
        qb.orderDesc(CarBrandEntityDao.Properties.DUpdateTime);
        List<CarBrandEntity> list = qb.list();
        if (list != null && list.size() != 0) {
            try {
                l = Long.parseLong(list.get(0).getdUpdateTime());
            } catch (Exception e) {
            }
        }
        fetchBrands(l);
    }

    /**
     * Converts each brand into a MemberInfo with an index letter; a null entry is logged by its
     * index and skipped. Unlike loadLocalBrands, this does not skip brands with empty names. The
     * result is sorted, given to the adapter, and the list and side bar are made visible.
     */
    private void showBrands(List<CarBrandEntity> brands) {
        sortedMembers.clear();
        for (int i = 0; i < brands.size(); i++) {
            MemberInfo GroupInfo = new MemberInfo(brands.get(i), 1);
            if (brands.get(i) == null) {
                LogUtils.e(i + "");
            } else {
                String pinyin = CharacterParser.getInstance().getSelling(brands.get(i).getdName());
                String sortString;
                if (pinyin == null || pinyin.length() <= 0) {
                    sortString = "#";
                } else {
                    sortString = pinyin.substring(0, 1).toUpperCase();
                }

                if (sortString.matches("[A-Z]")) {
                    GroupInfo.setLetter(sortString.toUpperCase());
                } else {
                    GroupInfo.setLetter("#");
                }
                sortedMembers.add(GroupInfo);
            }

        }
        // Collections.sort is stable, so brands that share a letter keep the order in which the
        // database returned them.
        Collections.sort(sortedMembers, LetterComparator.getInstance());
        adapter.setData(sortedMembers);
        adapter.notifyDataSetChanged();
        loadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        listView.setVisibility(View.VISIBLE);
        sideBar.setVisibility(View.VISIBLE);
    }


    /**
     * Orders MemberInfo by index letter. The single instance is created lazily on the first
     * getInstance call and reused after that.
     */
    public static class LetterComparator implements Comparator<MemberInfo> {
        public static LetterComparator instance = null;

        public static LetterComparator getInstance() {
            if (instance == null) {
                instance = new LetterComparator();
            }
            return instance;
        }

        /**
         * Equal letters compare as 0. "@" sorts before everything and "#" after everything; all
         * other letters compare as strings. For example, comparing "#" with "A" skips the first
         * branch and reaches lhs equal to "#", returning 1, so "#" goes after "A".
         */
        @Override
        public int compare(MemberInfo lhs, MemberInfo rhs) {
            if (lhs.getLetter().equals(rhs.getLetter())) {
                return 0;
            }
            if (lhs.getLetter().equals("@")
                    || rhs.getLetter().equals("#")) {
                return -1;
            } else if (lhs.getLetter().equals("#")
                    || rhs.getLetter().equals("@")) {
                return 1;
            } else {
                return lhs.getLetter().compareTo(rhs.getLetter());
            }
        }
    }

    /**
     * time is the newest brand update time known locally; 0 when none is known.
     */
    void fetchBrands(final long time) {
        loadingTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        GroupApi.getCarBrandList(time, new ApiCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse model) {
                // Only error code 6513 is handled as success. Any other code shows the code in the
                // loading tip and in a toast.
                if (model.getError_code() == 6513) {
                    JSONObject jsonObject = JSON.parseObject(model.getContentData().toString());
                    // The response's content is parsed as a JSON object, and its "contentData"
                    // string is then parsed as an array of brands.
                    brands = JSON.parseArray(jsonObject.getString("contentData"), CarBrandEntity.class);
                    if (brands != null && brands.size() > 0) {
                        // Insert-or-replace in one transaction, so brands that already exist are
                        // overwritten by the downloaded versions.
                        DaoHelper.getInstance(mContext).getDaoSession().getCarBrandEntityDao().insertOrReplaceInTx(brands);
                    }
                    long l = 0;
                    QueryBuilder<RemoteControlEntity> qb = DaoHelper.getInstance(mContext).getDaoSession().getRemoteControlEntityDao().queryBuilder();
                    qb.orderDesc(RemoteControlEntityDao.Properties.DUpdateTime);
                    List<RemoteControlEntity> list = qb.list();
                    if (list != null && list.size() != 0) {
                        // When brands were fetched from time 0, the remote-control time also stays
                        // 0, even if remote controls are already stored.
                        if (time != 0) {
                            try {
                                l = Long.parseLong(list.get(0).getdUpdateTime());
                            } catch (Exception e) {
                            }
                        }
                    }
                    // The list is rebuilt only after the remote controls are saved, or after this
                    // request fails, so the brand list reflects both downloads.
                    GroupApi.getRemoteControlList(l, new ApiCallback<JMDResponse>() {
                        @Override
                        public void onFail(JMDResponse model) {
                            loadLocalBrands();
                        }

                        @Override
                        public void onError(Exception ex) {
                            loadLocalBrands();
                        }

                        @Override
                        public void onSuccess(JMDResponse model) {
                            if (model.getError_code() == 6513) {
                                JSONObject jsonObject = JSON.parseObject(model.getContentData().toString());
                                List<RemoteControlEntity> remoteControlEntities = JSON.parseArray(jsonObject.getString("contentData"), RemoteControlEntity.class);
                                if (remoteControlEntities != null && remoteControlEntities.size() > 0) {
                                    DaoHelper.getInstance(mContext).getDaoSession().getRemoteControlEntityDao().insertOrReplaceInTx(remoteControlEntities);
                                }
                                loadLocalBrands();
                            } else {

                                // A rejected remote-control response leaves the list unrefreshed.
                                // The already-saved brands show up only on a later load.
                                loadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
                                loadingTip.setTips(getString(R.string.do_error_code) + model.getError_code());
                                showShortToast(getString(R.string.do_error_code) + model.getError_code());
                            }
                        }
                    });
                } else {
                    loadingTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    loadingTip.setTips(getString(R.string.do_error_code) + model.getError_code());
                    showShortToast(getString(R.string.do_error_code) + model.getError_code());
                }
            }

            // Network or request failure falls back to whatever brands are already stored locally.
            @Override
            public void onFail(JMDResponse model) {
                loadLocalBrands();
            }

            @Override
            public void onError(Exception ex) {
                loadLocalBrands();
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return 2131492927;
    }

    /**
     * The lifecycle and key overrides below each call the monitoring agent's hooks around the
     * matching super call and otherwise keep the default behavior.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(RemoteCarDoorListActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(i, RemoteCarDoorListActivity.class.getName());
        return super.onKeyDown(i, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(RemoteCarDoorListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(RemoteCarDoorListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(RemoteCarDoorListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(RemoteCarDoorListActivity.class.getName());
        super.onStop();
    }
}
