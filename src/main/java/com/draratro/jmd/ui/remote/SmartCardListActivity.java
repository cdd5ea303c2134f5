/*
 * Shows a searchable, letter-indexed list of car brands kept in a local greenDAO database and
 * refreshed from the server. initView wires the views and starts a background thread that finds
 * the newest stored update time and hands it to synDate, which fetches brands changed since then,
 * stores them and calls iniLocaldate. iniLocaldate reads the active brands back through the
 * raw-SQL query helper, and initDate tags each with an index letter, sorts them with
 * PinyinComparator and publishes them to the adapter on the UI thread. Typing in the search box
 * replaces the adapter data with matching brands and remote-control entries, and clearing the box
 * restores the full sorted list.
 */
package com.draratro.jmd.ui.remote;

import android.content.Intent;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;
import com.draratro.jmd.adapter.MembersAdapter;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.CarBrandEntity;
import com.draratro.jmd.bean.MemberInfo;
import com.draratro.jmd.bean.RemoteControlEntity;
import com.draratro.jmd.dao.CarBrandEntityDao;
import com.draratro.jmd.dao.DaoSession;
import com.draratro.jmd.dao.GreenDaoManager;
import com.draratro.jmd.dao.RemoteControlEntityDao;
import com.draratro.jmd.utils.CharacterParser;
import com.draratro.jmd.widget.ClearEditText;
import com.draratro.jmd.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SmartCardListActivity extends BaseActivity {

    private ListView mListView;
    private SideBar mSideBar;

    private MembersAdapter mAdapter;
    /**
     * Full sorted list; the adapter holds this same instance whenever the search box is empty, so
     * initDate refills it in place instead of replacing it.
     */
    private List<MemberInfo> mAllMemberList;
    private LoadingTip loadedTip;
    /**
     * Holds the rows from the last search or local reload.
     */
    List<CarBrandEntity> carBrandEntities = new ArrayList<>();

    @Override
    public void initView() {
        setTitle(R.string.smart_card);

        // The sync button is shown only when the stored language contains "zh".
        if (SharedPreferencesUtils.getLanguage().contains("zh")) {
            ntbTitle.setRightTitleVisibility(true);
        } else {
            ntbTitle.setRightTitleVisibility(false);
        }
        ntbTitle.setRightTitle(getString(R.string.syn_date));
        ntbTitle.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A manual sync empties both local tables first, so synDate(0) asks the server for
                // everything rather than only newer rows.
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
                GreenDaoManager.getInstance(mContext).getDaoSession().getCarBrandEntityDao().deleteAll();
                GreenDaoManager.getInstance(mContext).getDaoSession().getRemoteControlEntityDao().deleteAll();
                synDate(0);
            }
        });

        ClearEditText mClearEditText = findViewById(R.id.clear_edittext);
        mListView = findViewById(R.id.rc_list);
        mSideBar = findViewById(R.id.rc_sidebar);
        TextView dialog = findViewById(R.id.rc_popup_bg);
        mSideBar.setTextView(dialog);

        mAdapter = new MembersAdapter();
        mListView.setAdapter(mAdapter);

        mAllMemberList = new ArrayList<>();

        loadedTip = findViewById(R.id.loadedTip);
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                MemberInfo memberInfo = (MemberInfo) mAdapter.getItem(position);
                Intent intent = new Intent(mContext, SmartCardModelListActivity.class);
                // The brand entity is handed to the model list screen under the "model" key.
                intent.putExtra("model", memberInfo.getCarBrandEntity());
                startActivity(intent);
            }
        });

        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used; -1 means no entry has
                // that section, and the list is left where it is.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }

            }
        });

        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                List<MemberInfo> list = new ArrayList<>();
                if (TextUtils.isEmpty(s.toString())) {
                    // Empty text shows the full list again; this is the shared instance, not a
                    // copy.
                    list = mAllMemberList;
                } else {
                    // escape quotes so the typed text cannot break out of the SQL literal
                    String sql = "select * from CAR_BRAND_ENTITY where  D_FLAG=1 and D_TYPE=1 and D_NAME like '%" + s.toString().replace("'", "''") + "%'";
                    // Uses the same D_FLAG=1 and D_TYPE=1 filter as iniLocaldate, so a search only
                    // finds rows that the full list can show.
                    carBrandEntities = query(GreenDaoManager.getInstance(getApplicationContext()).getDaoSession(), sql);
                    for (int i = 0; i < carBrandEntities.size(); i++) {
                        MemberInfo personInfo = new MemberInfo(carBrandEntities.get(i), 1);
                        if (carBrandEntities.get(i) == null) {
                            LogUtils.e("" + i);
                            continue;
                        }
                        // Same letter rule as initDate: if the spelling starts with "b" the letter
                        // is "B"; if it is empty or starts with a digit such as "3", the letter is
                        // "#".
                        String pinyin = CharacterParser.getInstance().getSpelling(carBrandEntities.get(i).getdName());
                        String sortString;
                        if (pinyin != null && pinyin.length() > 0) {
                            sortString = pinyin.substring(0, 1).toUpperCase();
                        } else {
                            sortString = "#";
                        }
                        if (sortString.matches("[A-Z]")) {
                            personInfo.setLetter(sortString.toUpperCase());
                        } else {
                            personInfo.setLetter("#");
                        }
                        list.add(personInfo);
                    }
                    QueryBuilder<RemoteControlEntity> queryBuilderRemote = GreenDaoManager.getInstance(getApplicationContext()).getDaoSession().getRemoteControlEntityDao().queryBuilder();
                    // Also matches remote-control entries with DDistinguish 4 and DFlag 1 whose
                    // name contains the typed text; they are tagged with type 0 and added after
                    // the brands.
                    queryBuilderRemote.where(RemoteControlEntityDao.Properties.DDistinguish.eq(4)
                            , RemoteControlEntityDao.Properties.DName.like("%" + s.toString() + "%")
                            , RemoteControlEntityDao.Properties.DFlag.eq(1));
                    List<RemoteControlEntity> remoteControlEntities = queryBuilderRemote.list();
                    for (int i = 0; i < remoteControlEntities.size(); i++) {
                        MemberInfo personInfo = new MemberInfo(remoteControlEntities.get(i), 0);
                        if (remoteControlEntities.get(i) == null) {
                            LogUtils.e("" + i);
                            continue;
                        }
                        String pinyin = CharacterParser.getInstance().getSpelling(remoteControlEntities.get(i).getdName());
                        String sortString;
                        if (pinyin != null && pinyin.length() > 0) {
                            sortString = pinyin.substring(0, 1).toUpperCase();
                        } else {
                            sortString = "#";
                        }
                        if (sortString.matches("[A-Z]")) {
                            personInfo.setLetter(sortString.toUpperCase());
                        } else {
                            personInfo.setLetter("#");
                        }
                        list.add(personInfo);
                    }

                }
                // Search results are not sorted, so they appear in query order with brands first.
                mAdapter.setData(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);

        // 取本地最新的更新时间，从该时间起同步数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sorting by update time in descending order puts the newest row first, and its
                // time becomes the starting point of the incremental sync.
                QueryBuilder<CarBrandEntity> queryBuilder = GreenDaoManager.getInstance(mContext).getDaoSession().getCarBrandEntityDao().queryBuilder();
                queryBuilder.orderDesc(CarBrandEntityDao.Properties.DUpdateTime);
                List<CarBrandEntity> remoteControlEntities = queryBuilder.list();
                long dUpdateTime = 0;
                // An empty table or an unparsable time leaves the value at 0, which requests a
                // full download.
                if (remoteControlEntities != null && remoteControlEntities.size() != 0) {
                    try {
                        dUpdateTime = Long.parseLong(remoteControlEntities.get(0).getdUpdateTime());
                    } catch (Exception e) {
                    }
                }
                synDate(dUpdateTime);
            }
        }).start();

    }


    /**
     * Runs on the caller's background thread so the spelling lookups and the sort stay off the UI
     * thread; only the final swap is posted.
     */
    private void initDate(List<CarBrandEntity> carInfos) {
        List<MemberInfo> sortedList = new ArrayList<>();
        for (int i = 0; i < carInfos.size(); i++) {
            // The MemberInfo is built before the null check, but a null entry is logged by its
            // index and skipped, so it never reaches the list.
            MemberInfo personInfo = new MemberInfo(carInfos.get(i), 1);
            if (carInfos.get(i) == null) {
                LogUtils.e("" + i);
                continue;
            }
            String pinyin = CharacterParser.getInstance().getSpelling(carInfos.get(i).getdName());
            String sortString;
            if (pinyin != null && pinyin.length() > 0) {
                sortString = pinyin.substring(0, 1).toUpperCase();
            } else {
                sortString = "#";
            }
            // Anything outside A-Z, such as a digit or symbol, is grouped under "#".
            if (sortString.matches("[A-Z]")) {
                personInfo.setLetter(sortString.toUpperCase());
            } else {
                personInfo.setLetter("#");
            }
            sortedList.add(personInfo);
        }
        // Orders by index letter only; entries with the same letter keep their query order because
        // the sort is stable.
        Collections.sort(sortedList, PinyinComparator.getInstance());
        // Clearing and refilling the shared list and notifying the adapter happen together on the
        // UI thread, so the adapter never sees a half-filled list.
        runOnUiThread(() -> {
            mAllMemberList.clear();
            mAllMemberList.addAll(sortedList);
            mAdapter.setData(mAllMemberList);
            mAdapter.notifyDataSetChanged();
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
            mListView.setVisibility(View.VISIBLE);
            mSideBar.setVisibility(View.VISIBLE);
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_remote_control;
    }


    /**
     * Orders entries by their index letter, placing "@" before every other letter and "#" after
     * every other letter.
     */
    public static class PinyinComparator implements Comparator<MemberInfo> {

        /**
         * Created lazily on first use and reused for every later sort.
         */
        public static PinyinComparator instance = null;

        public static PinyinComparator getInstance() {
            if (instance == null) {
                instance = new PinyinComparator();
            }
            return instance;
        }

        /**
         * Equal letters give 0; otherwise "@" on the left or "#" on the right gives -1, the mirror
         * case gives 1, and other letters compare as strings. For example, "B" against "#" gives
         * -1, so "#" entries sort to the end.
         */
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
     * Fetches brands changed since dUpdateTime; every callback path ends in iniLocaldate, so the
     * list is shown from local data even when the request fails.
     */
    void synDate(long dUpdateTime) {
        JMDHttpClient.getCarBrands(dUpdateTime, new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(final JMDResponse response) {
                // Parsing and the database write run on a new thread rather than on the callback's
                // thread.
                new Thread(() -> {
                    // The payload is parsed and stored only when the error code equals 6513; with
                    // any other code nothing is written, but the local data is still reloaded.
                    if (response.getError_code() == 6513) {
                        // The response's content data is itself a JSON object whose "contentData"
                        // field holds the brand array.
                        JSONObject jsonObject = JSON.parseObject(response.getContentData().toString());
                        List<CarBrandEntity> parsed = JSON.parseArray(jsonObject.getString("contentData"), CarBrandEntity.class);
                        if (parsed != null && parsed.size() > 0) {
                            // Rows whose key already exists are replaced, and the whole batch is
                            // written in one transaction.
                            GreenDaoManager.getInstance(mContext).getDaoSession().getCarBrandEntityDao().insertOrReplaceInTx(parsed);
                        }
                    }
                    iniLocaldate();
                }).start();
            }

            @Override
            public void onFail(JMDResponse response) {
                // On failure the list is still built from whatever is already stored.
                iniLocaldate();
            }

            @Override
            public void onError(Exception e) {
                iniLocaldate();
            }
        });
    }

    private void iniLocaldate() {
        // carBrandEntities is shared by search and this reload, and each of them replaces
        // its contents on the UI thread.
        List<CarBrandEntity> carInfos = query(GreenDaoManager.getInstance(mContext).getDaoSession()
                , "select * from CAR_BRAND_ENTITY where  D_FLAG=1 and D_TYPE=1 and D_NAME is not null ");
        runOnUiThread(() -> {
            carBrandEntities.clear();
            carBrandEntities = carInfos;
        });
        // With no stored rows the loading tip switches to the empty state, and the list and side
        // bar stay hidden.
        if (carInfos != null && carInfos.size() > 0) {
            initDate(carInfos);
        } else {
            runOnUiThread(() -> {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            });
        }
    }

    /**
     * Maps each row by column position (type, flag, id, name, parent id, update time, English
     * name, image), so it depends on the column order of CAR_BRAND_ENTITY as returned by "select
     * *".
     */
    List<CarBrandEntity> query(DaoSession daoSession, String sql) {
        ArrayList<CarBrandEntity> varlist = new ArrayList<CarBrandEntity>();
        Cursor cursor = daoSession.getDatabase().rawQuery(sql, null);
        try {
            // An empty result skips the loop and returns an empty list, never null.
            if (cursor.moveToFirst()) {
                do {
                    CarBrandEntity carInfo = new CarBrandEntity();
                    carInfo.setdType(cursor.getInt(0));
                    carInfo.setdFlag(cursor.getInt(1));
                    carInfo.setId(cursor.getString(2));
                    carInfo.setdName(cursor.getString(3));
                    carInfo.setdParentId(cursor.getString(4));
                    carInfo.setdUpdateTime(cursor.getString(5));
                    carInfo.setdNameEn(cursor.getString(6));
                    carInfo.setDBrandImg(cursor.getString(7));
                    varlist.add(carInfo);
                } while (cursor.moveToNext());
            }
        } finally {
            // The cursor is closed in the finally block even if reading a row throws.
            cursor.close();
        }
        return varlist;
    }

    @Override
    public void initPresenter() {

    }
}
