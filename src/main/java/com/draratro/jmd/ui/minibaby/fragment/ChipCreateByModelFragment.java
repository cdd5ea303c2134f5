/*
 * Lists car brands alphabetically under a letter sidebar and opens ChipModelListActivity for the
 * brand the user taps. On start a background thread finds the newest brand update time stored
 * locally and requests only newer brands from the server. It upserts them into greenDAO and then
 * reloads every brand from the database with raw SQL. The rows become MemberInfo entries with an
 * initial letter, are sorted by PinyinComparator, and reach the adapter before the UI is refreshed
 * on the main thread.
 */
package com.draratro.jmd.ui.minibaby.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draratro.common.base.BaseFragment;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;
import com.draratro.jmd.adapter.MembersAdapter;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.CarBrandEntity;
import com.draratro.jmd.bean.MemberInfo;
import com.draratro.jmd.dao.CarBrandEntityDao;
import com.draratro.jmd.dao.DaoSession;
import com.draratro.jmd.dao.GreenDaoManager;
import com.draratro.jmd.ui.minibaby.ChipModelListActivity;
import com.draratro.jmd.utils.CharacterParser;
import com.draratro.jmd.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ChipCreateByModelFragment extends BaseFragment {

    @BindView(R.id.rc_sidebar)
    SideBar mSideBar;
    @BindView(R.id.rc_popup_bg)
    TextView letterPopup;
    @BindView(R.id.rc_list)
    ListView mListView;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    private MembersAdapter mAdapter;
    /**
     * The sorted list handed to the adapter. initDate clears and refills it.
     */
    private List<MemberInfo> mAllMemberList;
    /**
     * Gets the same entries as mAllMemberList in load order. iniLocaldate clears it before each
     * reload.
     */
    private List<MemberInfo> mAllRemote;

    @Override
    public void initView() {
        mSideBar.setTextView(letterPopup);
        mAdapter = new MembersAdapter();
        mListView.setAdapter(mAdapter);
        mAllMemberList = new ArrayList<>();
        mAllRemote = new ArrayList<>();


        mListView.setOnItemClickListener((parent, view, position, id) -> {
            MemberInfo m = mAdapter.getItem(position);
            Intent intent = new Intent(mContext, ChipModelListActivity.class);
            intent.putExtra("model", m.getCarBrandEntity());
            startActivity(intent);
        });
        mSideBar.setOnTouchingLetterChangedListener(letter -> {
            // Jumps to the first entry under the touched letter. A result of -1 means no entry has
            // that letter, so the list stays where it is.
            int position = mAdapter.getPositionForSection(letter.charAt(0));
            if (position != -1) {
                mListView.setSelection(position);
            }
        });



        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        new Thread(() -> {

            QueryBuilder<CarBrandEntity> qb = GreenDaoManager.getInstance(mContext.getApplicationContext()).getDaoSession().getCarBrandEntityDao().queryBuilder();
            // Sorting by DUpdateTime descending puts the newest row first. Its time becomes the
            // sync point, so only brands changed after it are requested.
            qb.orderDesc(CarBrandEntityDao.Properties.DUpdateTime);
            List<CarBrandEntity> carBrandEntities = qb.list();
            long time = 0;
            if (carBrandEntities != null && carBrandEntities.size() != 0)
                try {
                    // An empty table, or a time that does not parse, leaves time at 0, which asks
                    // for the full brand list.
                    time = Long.parseLong(carBrandEntities.get(0).getdUpdateTime());
                } catch (Exception e) {
                }
            synDate(time);
        }).start();

    }


    void synDate(long time) {
        JMDHttpClient.getCarBrands(time, new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {

                new Thread(() -> {
                    // On code 6513 the content data is itself a JSON object, and its "contentData"
                    // string holds the brand array. The database is always reloaded afterwards,
                    // even when the code differs or the array is empty.
                    if (response.getError_code() == 6513) {// 请求成功
                        JSONObject js = JSON.parseObject(response.getContentData().toString());
                        carBrandEntities = JSON.parseArray(js.getString("contentData"), CarBrandEntity.class);
                        if (carBrandEntities != null && carBrandEntities.size() > 0) {
                            GreenDaoManager.getInstance(mContext.getApplicationContext()).getDaoSession().getCarBrandEntityDao().insertOrReplaceInTx(carBrandEntities);
                        }
                    }
                    iniLocaldate();
                }).start();


            }

            @Override
            public void onFail(JMDResponse response) {
                // A failed sync still shows the locally stored brands.
                iniLocaldate();
            }

            @Override
            public void onError(Exception e) {
                iniLocaldate();
            }
        });
    }

    /**
     * Holds the brands from the latest sync, and then the rows that iniLocaldate reads back from
     * the database.
     */
    List<CarBrandEntity> carBrandEntities = new ArrayList<>();

    private void initDate(List<CarBrandEntity> carlist) {
        mAllMemberList.clear();
        for (int i = 0; i < carlist.size(); i++) {


            MemberInfo memberInfo = new MemberInfo(carlist.get(i), 1);

            // Null entries are logged by index and skipped, so they never reach the list.
            if (carlist.get(i) == null) {
                LogUtils.e(i + "");
            } else {
                String name = CharacterParser.getInstance().getSpelling(carlist.get(i).getdName());// 获取全拼
                String letter = null;
                if (name != null && name.length() > 0) {
                    // The initial is the first character of the spelling that CharacterParser
                    // returns, upper-cased. A spelling starting "b" gives "B". A digit, other
                    // symbol or empty spelling gives "#".
                    letter = name.substring(0, 1).toUpperCase();// 获取拼音首字母
                } else {
                    letter = "#";
                }
                if (letter.matches("[A-Z]")) {
                    memberInfo.setLetter(letter.toUpperCase());// 大写
                } else {
                    memberInfo.setLetter("#");// 否则设置为#
                }

                mAllRemote.add(memberInfo);
                mAllMemberList.add(memberInfo);
            }
        }

        Collections.sort(mAllMemberList, PinyinComparator.getInstance());


        // The adapter gets its data on the calling thread, but notifyDataSetChanged and the view
        // updates run on the UI thread. They are skipped if the fragment is no longer attached to
        // an activity.
        mAdapter.setData(mAllMemberList);
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            mAdapter.notifyDataSetChanged();
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);


            mListView.setVisibility(View.VISIBLE);
            mSideBar.setVisibility(View.VISIBLE);
        });
    }

    private void iniLocaldate() {
        carBrandEntities.clear();
        mAllRemote.clear();


        // Only brands with flag 1, type 1 and a non-null name are listed.
        carBrandEntities = query(GreenDaoManager.getInstance(mContext.getApplicationContext()).getDaoSession(), "select * from CAR_BRAND_ENTITY where D_FLAG=1 and D_TYPE=1 and D_NAME is not null ");
        if (carBrandEntities != null && carBrandEntities.size() > 0) {
            initDate(carBrandEntities);
        } else {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> {

                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            });
        }


    }


    /**
     * Maps each cursor row by column position rather than by name, so it depends on the column
     * order of CAR_BRAND_ENTITY as returned by select *. The finally block closes the cursor even
     * if a read throws.
     */
    List<CarBrandEntity> query(DaoSession dao, String str) {
        List<CarBrandEntity> list = new ArrayList<>();
        Cursor c = dao.getDatabase().rawQuery(str, null);

        try {
            if (c.moveToFirst()) {
                do {
                    CarBrandEntity car = new CarBrandEntity();
                    car.setdType(c.getInt(0));
                    car.setdFlag(c.getInt(1));
                    car.setId(c.getString(2));
                    car.setdName(c.getString(3));
                    car.setdParentId(c.getString(4));
                    car.setdUpdateTime(c.getString(5));
                    car.setdNameEn(c.getString(6));
                    car.setDBrandImg(c.getString(7));
                    list.add(car);
                } while (c.moveToNext());
            }
        } finally {
            c.close();
        }
        return list;

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_chip_model;
    }

    @Override
    public void initPresenter() {

    }

    public static class PinyinComparator implements Comparator<MemberInfo> {

        public static PinyinComparator instance = null;

        /**
         * Created lazily on first use and shared afterwards. The comparator holds no state.
         */
        public static PinyinComparator getInstance() {

            if (instance == null) {
                instance = new PinyinComparator();
            }
            return instance;
        }

        /**
         * Entries with the same letter compare equal. "@" sorts before everything and "#" after
         * everything, and other letters compare as strings. For example, compare("#", "A") returns
         * 1 and compare("A", "#") returns -1, so "#" ends up last.
         */
        public int compare(MemberInfo o1, MemberInfo o2) {
            if (o1.getLetter().equals(o2.getLetter())) {
                return 0;
            } else if (o1.getLetter().equals("@") || o2.getLetter().equals("#")) {
                return -1;
            } else if (o1.getLetter().equals("#") || o2.getLetter().equals("@")) {
                return 1;
            } else {
                return o1.getLetter().compareTo(o2.getLetter());
            }
        }
    }
}
