/*
 * Shows a searchable, letter-indexed list of car brands whose rows come from the local greenDAO
 * tables, and refreshes those tables from the server. initView wires the views, reads the newest
 * stored brand update time and passes it to synDate. Every synDate outcome ends in iniLocaldate.
 * iniLocaldate reads the filtered brands and hands them to initDate, which builds and sorts the
 * rows and then publishes them to mAllMemberList and the adapter. Typing in the search box swaps
 * the adapter data for brand and remote-control matches, and clearing it restores mAllMemberList.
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

/**
 * 车型列表显示activity
 */
public class RemoteDoorListActivity extends BaseActivity {

    /**
     * The SideBar draws the letter index; touching a letter scrolls this ListView to the first row
     * with that letter.
     */
    private ListView mListView;
    private SideBar mSideBar;
    //数据源
    private List<MemberInfo> mAllMemberList;
    //适配器
    private MembersAdapter mAdapter;
    private LoadingTip loadedTip;
    /**
     * Overwritten by every non-empty search; initView's local variable of the same name shadows
     * it.
     */
    List<CarBrandEntity> carBrandEntities = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_door_remote;
    }

    @Override
    public void initPresenter() {
    }

    /**
     * Maps every row of a raw SQL result to a CarBrandEntity by column position, so the SQL must
     * return columns in exactly the order type, flag, id, name, parent id, update time, English
     * name, brand image. An empty result gives an empty list. The cursor is closed in finally even
     * if a getter throws.
     */
    List<CarBrandEntity> query(DaoSession daoSession, String sql, String... selectionArgs) {
        List<CarBrandEntity> carBrandEntities = new ArrayList<>();
        CarBrandEntity carBrandEntity;
        Cursor cursor = daoSession.getDatabase().rawQuery(sql, selectionArgs);
        try {
            if (cursor.moveToFirst()) {
                do {
                    carBrandEntity = new CarBrandEntity();
                    carBrandEntity.setdType(cursor.getInt(0));
                    carBrandEntity.setdFlag(cursor.getInt(1));
                    carBrandEntity.setId(cursor.getString(2));
                    carBrandEntity.setdName(cursor.getString(3));
                    carBrandEntity.setdParentId(cursor.getString(4));
                    carBrandEntity.setdUpdateTime(cursor.getString(5));
                    carBrandEntity.setdNameEn(cursor.getString(6));
                    carBrandEntity.setDBrandImg(cursor.getString(7));
                    carBrandEntities.add(carBrandEntity);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return carBrandEntities;
    }

    @Override
    public void initView() {

        setTitle(R.string.door_remote);
        // The sync button in the title bar is shown only when the stored language string contains
        // "zh".
        if (SharedPreferencesUtils.getLanguage().contains("zh"))
            ntbTitle.setRightTitleVisibility(true);
        else
            ntbTitle.setRightTitleVisibility(false);

        ntbTitle.setRightTitle(getString(R.string.syn_date));
        // A full resync: both local tables are emptied first, then synDate(0) asks the server for
        // everything. Because the car brand table is empty, the list becomes empty if the request
        // fails.
        ntbTitle.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
                GreenDaoManager.getInstance(mContext).getDaoSession().getCarBrandEntityDao().deleteAll();
                GreenDaoManager.getInstance(mContext).getDaoSession().getRemoteControlEntityDao().deleteAll();
                synDate(0);
            }
        });

        ClearEditText mClearEditText = (ClearEditText) findViewById(R.id.door_edit_text);
        mListView = (ListView) findViewById(R.id.rc_list);
        mSideBar = (SideBar) findViewById(R.id.rc_sidebar);
        TextView dialog = (TextView) findViewById(R.id.rc_popup_bg);
        mSideBar.setTextView(dialog);//设置一个屏幕中间显示汉字的控件

        mAdapter = new MembersAdapter();

        mListView.setAdapter(mAdapter);
        mAllMemberList = new ArrayList<>();
        loadedTip = (LoadingTip) findViewById(R.id.loadedTip);
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);

        // Rows built with type 1 wrap a CarBrandEntity and open the model list for that brand. Any
        // other type wraps a RemoteControlEntity and opens its detail screen.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MemberInfo section = mAdapter.getItem(position);
                if (section.getType() == 1) {
                    Intent intent = new Intent(mContext, RemoteDoorModelActivity.class);
                    intent.putExtra("model", section.getCarBrandEntity());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, RemoteControlDetailActivity.class);
                    intent.putExtra("remoteControlEntity", section.getRemoteControlEntity());
                    startActivity(intent);
                }
            }
        });
        /**通过右边sidebar的触屏事件知道用户点击到了哪个字母，进而可以在listview中定位这个字母
         * */
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A position of -1 means no row starts with the touched letter, so the list is
                // left where it is.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });

        /**
         * 根据输入框中的内容过滤数据并更新ListView
         */
        mClearEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // Filtering works against the database, not the in-memory list. A non-empty query
            // collects brands with flag 1 and type 3 and remote controls with distinguish 2 and
            // flag 1 whose names contain the text. Brands come first, then remotes, with no
            // sorting. For example, typing "a" uses the LIKE pattern "%a%".
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                List<MemberInfo> mTempList = new ArrayList<MemberInfo>();
                if (TextUtils.isEmpty(s.toString())) {
                    // Empty text reuses the full sorted list itself rather than a copy.
                    mTempList = mAllMemberList;
                } else {
                    // Bound through "?" so the typed text is passed as an argument and not spliced
                    // into the SQL. The SELECT * column order must match the index mapping in
                    // query().
                    String sql = "select * from CAR_BRAND_ENTITY where  D_FLAG=1 and D_TYPE=3 and D_NAME like ?";

                    carBrandEntities = query(GreenDaoManager.getInstance(getApplicationContext()).getDaoSession(), sql, "%" + s.toString() + "%");
                    for (int i = 0; i < carBrandEntities.size(); i++) {
                        MemberInfo memberSortModel = new MemberInfo(carBrandEntities.get(i), 1);
                        if (carBrandEntities.get(i) == null) {
                            LogUtils.e(i + "");
                            continue;
                        }
                        // The index letter comes from the first character of the spelling. If
                        // getSpelling returns "aodi", the letter is "A". A null or empty spelling,
                        // or a first character outside A–Z such as "3", gives "#".
                        String pinyin = CharacterParser.getInstance().getSpelling(carBrandEntities.get(i).getdName());
                        String sortString;
                        if (pinyin != null && pinyin.length() > 0)
                            sortString = pinyin.substring(0, 1).toUpperCase();
                        else sortString = "#";
                        if (sortString.matches("[A-Z]")) {
                            memberSortModel.setLetter(sortString.toUpperCase());
                        } else {
                            memberSortModel.setLetter("#");
                        }
                        mTempList.add(memberSortModel);
                    }

                    QueryBuilder<RemoteControlEntity> db = GreenDaoManager.getInstance(getApplicationContext()).getDaoSession().getRemoteControlEntityDao().queryBuilder();
                    db.where(RemoteControlEntityDao.Properties.DDistinguish.eq(2),
                            RemoteControlEntityDao.Properties.DName.like("%" + s.toString() + "%"),
                            RemoteControlEntityDao.Properties.DFlag.eq(1));

                    List<RemoteControlEntity> remoteControlEntities = db.list();
                    for (int i = 0; i < remoteControlEntities.size(); i++) {
                        MemberInfo memberSortModel = new MemberInfo(remoteControlEntities.get(i), 0);
                        if (remoteControlEntities.get(i) == null) {
                            LogUtils.e(i + "");
                            continue;
                        }
                        String pinyin = CharacterParser.getInstance().getSpelling(remoteControlEntities.get(i).getdName());
                        String sortString;
                        if (pinyin != null && pinyin.length() > 0)
                            sortString = pinyin.substring(0, 1).toUpperCase();
                        else sortString = "#";
                        if (sortString.matches("[A-Z]")) {
                            memberSortModel.setLetter(sortString.toUpperCase());
                        } else {
                            memberSortModel.setLetter("#");
                        }
                        mTempList.add(memberSortModel);
                    }
                }
                mAdapter.setData(mTempList);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        // Finds the newest stored brand by sorting on update time descending and reading the first
        // row. An empty table, or a time that Long.parseLong rejects, yields 0, which asks the
        // server for everything.
        QueryBuilder<CarBrandEntity> db = GreenDaoManager.getInstance(mContext).getDaoSession().getCarBrandEntityDao().queryBuilder();
        db.orderDesc(CarBrandEntityDao.Properties.DUpdateTime);
        List<CarBrandEntity> carBrandEntities = db.list();
        long updateTime = 0;
        if (carBrandEntities == null || carBrandEntities.size() == 0) {
            updateTime = 0;
        } else {
            try {
                updateTime = Long.parseLong(carBrandEntities.get(0).getdUpdateTime());
            } catch (Exception e) {
                updateTime = 0;
            }
        }
        synDate(updateTime);
    }

    /**
     * This can run on the worker thread started in synDate. The list update, the adapter
     * notification and the view changes are posted to the UI thread.
     */
    private void initDate(List<CarBrandEntity> carBrandEntities) {
        // Each brand becomes a type-1 row. Null entries are logged by index and skipped.
        List<MemberInfo> memberList = new ArrayList<>();
        for (int i = 0; i < carBrandEntities.size(); i++) {
            MemberInfo memberSortModel = new MemberInfo(carBrandEntities.get(i), 1);
            if (carBrandEntities.get(i) == null) {
                LogUtils.e(i + "");
                continue;
            }
            String pinyin = CharacterParser.getInstance().getSpelling(carBrandEntities.get(i).getdName());
            String sortString;
            if (pinyin != null && pinyin.length() > 0)
                sortString = pinyin.substring(0, 1).toUpperCase();
            else sortString = "#";
            if (sortString.matches("[A-Z]")) {
                memberSortModel.setLetter(sortString.toUpperCase());
            } else {
                memberSortModel.setLetter("#");
            }
            memberList.add(memberSortModel);
        }
        // Sorting happens before the hand-off, so the UI thread only copies the finished list.
        Collections.sort(memberList, PinyinComparator.getInstance());
        runOnUiThread(() -> {
            mAllMemberList.clear();
            mAllMemberList.addAll(memberList);
            mAdapter.setData(mAllMemberList);
            mAdapter.notifyDataSetChanged();
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
            mListView.setVisibility(View.VISIBLE);
            mSideBar.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Asks the server for brands changed after updateTime. Failure and error both fall back to
     * showing whatever is cached locally.
     */
    void synDate(long updateTime) {
        JMDHttpClient.getCarBrands(updateTime, new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse data) {
                iniLocaldate();
            }

            @Override
            public void onSuccess(JMDResponse data) {
                // Parsing and the transactional upsert run on a new thread, and the list reload
                // also starts there. Rows are written only when the response code is 6513 and the
                // nested "contentData" string parses to a non-empty list. insertOrReplaceInTx
                // replaces rows whose key already exists.
                new Thread(() -> {
                    if (data.getError_code() == 6513) {
                        JSONObject jsonObject = JSON.parseObject(data.getContentData().toString());
                        List<CarBrandEntity> carBrandEntities = JSON.parseArray(jsonObject.getString("contentData"), CarBrandEntity.class);
                        if (carBrandEntities != null && carBrandEntities.size() > 0) {
                            GreenDaoManager.getInstance(mContext).getDaoSession().getCarBrandEntityDao().insertOrReplaceInTx(carBrandEntities);
                        }
                    }
                    // Runs whatever the response code, so a response other than 6513 still shows
                    // the cached brands.
                    iniLocaldate();
                }).start();


            }

            @Override
            public void onError(Exception e) {
                iniLocaldate();
            }
        });
    }

    /**
     * Only brands with type 3, flag 1 and a non-null name are listed. An empty result shows the
     * empty status on the UI thread.
     */
    private void iniLocaldate() {
        QueryBuilder<CarBrandEntity> db = GreenDaoManager.getInstance(mContext).getDaoSession().getCarBrandEntityDao().queryBuilder();
        db.where(CarBrandEntityDao.Properties.DType.eq(3), CarBrandEntityDao.Properties.DFlag.eq(1), CarBrandEntityDao.Properties.DName.isNotNull());
        List<CarBrandEntity> carBrandEntities = db.list();
        if (carBrandEntities != null && carBrandEntities.size() > 0) {
            initDate(carBrandEntities);
        } else {
            runOnUiThread(() -> {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            });
        }
    }

    /**
     * Orders rows by index letter only: "@" sorts before everything, "#" after everything, and
     * other letters sort by String.compareTo. Rows with equal letters compare as 0, so
     * Collections.sort keeps their incoming order. For example, "#" against "A" returns 1, and "B"
     * against "C" returns a negative value.
     */
    public static class PinyinComparator implements Comparator<MemberInfo> {
        public static PinyinComparator instance;

        /**
         * The comparator is created on the first call and reused afterwards.
         */
        public static PinyinComparator getInstance() {
            if (instance == null) instance = new PinyinComparator();
            return instance;
        }

        @Override
        public int compare(MemberInfo lhs, MemberInfo rhs) {
            if (lhs.getLetter().equals(rhs.getLetter())) {
                return 0;
            } else if (lhs.getLetter().equals("@")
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

}
