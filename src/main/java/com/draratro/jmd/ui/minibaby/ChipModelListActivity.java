/*
 * Shows, for the car brand passed in the intent, a two-pane picker: a left ListView of that
 * brand's models and a right IRecyclerView of distinct chip names from its remote-control records.
 * initView wires the views and builds the chip adapter, then fills both panes from the local
 * greenDAO database through initData, then calls loadData. loadData asks the server for records
 * newer than the newest stored update time, upserts them and reruns initData. Tapping a left row
 * moves the single selected flag and requeries chips for that model, or for the whole brand on row
 * 0. Models are ordered by PinyinComparator, which relies on checkType.
 */
package com.draratro.jmd.ui.minibaby;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.animator.ScaleAnimatorProvider;
import com.aspsine.irecyclerview.baseadapter.CommonAdpter;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.CarBrandEntity;
import com.draratro.jmd.bean.RemoteControlEntity;
import com.draratro.jmd.dao.DaoSession;
import com.draratro.jmd.dao.GreenDaoManager;
import com.draratro.jmd.dao.RemoteControlEntityDao;
import com.draratro.jmd.utils.CharacterParser;
import com.draratro.jmd.widget.listview.Adapter.LeftAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import rx.functions.Action1;

public class ChipModelListActivity extends BaseActivity {
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    /**
     * Model rows for the left pane; after initData, index 0 is always the synthetic "all models"
     * row.
     */
    private List<CarBrandEntity> carBrandEntities;
    private LeftAdapter leftAdapter;
    /**
     * Parallel to carBrandEntities with one entry per row; exactly one is true, marking the
     * selected row for LeftAdapter.
     */
    private List<Boolean> flagArray;
    private ListView lv_left;
    private IRecyclerView lv_right;
    /**
     * Holds the latest chip query result; removeDuplicate prunes this same list in place before it
     * reaches the adapter.
     */
    private List<RemoteControlEntity> remoteControlEntities = new ArrayList<RemoteControlEntity>();
    private CarBrandEntity carBrandEntity;
    /**
     * Must exist before initData runs, because initData calls adapter.clear().
     */
    CommonAdpter adapter;

    /**
     * Builds the right-pane adapter, in which each row shows only the record's chip text, and
     * attaches it to lv_right with a vertical LinearLayoutManager.
     */
    private void initListView() {

        adapter = new CommonAdpter<RemoteControlEntity>(mContext, R.layout.item_chip_create) {
            TextView tv_name;

            @Override
            public void convert(ViewHolderHelper holderHelper, final RemoteControlEntity remoteControlEntity) {
                tv_name = holderHelper.getView(R.id.tv_name);
                tv_name.setText(remoteControlEntity.getdChip());
                holderHelper.getConvertView().setOnClickListener(v -> {
                });
            }
        };
        lv_right.setLoadMoreEnabled(true);
        lv_right.setRefreshEnabled(true);
        adapter.openLoadAnimation(new ScaleAnimatorProvider());
        lv_right.setAdapter(adapter);
        lv_right.setNestedScrollingEnabled(false);
        lv_right.setHasFixedSize(true);
        lv_right.setNestedScrollingEnabled(false);
        lv_right.setLayoutManager(new LinearLayoutManager(mContext));


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_create_model_list;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // Requires a Parcelable CarBrandEntity under "model"; its id filters every query below,
        // and its name becomes the title.
        carBrandEntity = getIntent().getParcelableExtra("model");
        setTitle(carBrandEntity.getdName());
        lv_left = (ListView) findViewById(R.id.lv_left);
        carBrandEntities = new ArrayList<>();
        flagArray = new ArrayList<>();
        lv_right = findViewById(R.id.lv_right);
        // 收到 MINI_BABY_NO_USE 事件时关闭页面
        mRxManager.on("MINI_BABY_NO_USE", new Action1<Boolean>() {
            @Override
            public void call(Boolean isFinish) {
                finish();
            }
        });

        // The order matters: the adapter must exist before initData clears it, and loadData runs
        // last so cached rows show while the network request is pending.
        initListView();

        initData();
        lv_left.setOnItemClickListener((parent, view, position, id) -> {
            // Relies on flagArray having the same size as carBrandEntities, which initData
            // guarantees; only the tapped position ends up true.
            for (int i = 0; i < carBrandEntities.size(); i++) {
                if (i == position) {
                    flagArray.set(i, true);
                } else {
                    flagArray.set(i, false);
                }
            }

            leftAdapter.notifyDataSetChanged();
            String modelId = carBrandEntities.get(position).getId();
            QueryBuilder<RemoteControlEntity> query = GreenDaoManager.getInstance(mContext).getDaoSession().getRemoteControlEntityDao().queryBuilder();
            // Row 0 is the synthetic "all" row, so it filters by brand only and ignores modelId.
            // Other rows add the model id. Both exclude D_FLAG 0 and null or empty chips and sort
            // chips ascending.
            if (position == 0) {
                query.where(RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId()), RemoteControlEntityDao.Properties.DFlag.notEq(0), RemoteControlEntityDao.Properties.DChip.isNotNull(), RemoteControlEntityDao.Properties.DChip.notEq("")).orderAsc(RemoteControlEntityDao.Properties.DChip);
                remoteControlEntities = query.list();
            } else {
                query.where(RemoteControlEntityDao.Properties.DModelId.eq(modelId), RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId()), RemoteControlEntityDao.Properties.DFlag.notEq(0), RemoteControlEntityDao.Properties.DChip.isNotNull(), RemoteControlEntityDao.Properties.DChip.notEq(""));
                query.orderAsc(RemoteControlEntityDao.Properties.DChip);
                remoteControlEntities = query.list();
            }
            adapter.clear();
            adapter.addAll(removeDuplicate(remoteControlEntities));
        });
        loadData();
    }

    /**
     * Finds this brand's newest record with D_DISTINGUISH 1 or 3 (descending update time, so index
     * 0) and sends its update time as modifyTime. The value stays 0 when nothing is stored or the
     * stored value is not a number.
     */
    void loadData() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        QueryBuilder<RemoteControlEntity> query = GreenDaoManager.getInstance(getApplicationContext()).getDaoSession().getRemoteControlEntityDao().queryBuilder();
        query.where(query.or(RemoteControlEntityDao.Properties.DDistinguish.eq(3), RemoteControlEntityDao.Properties.DDistinguish.eq(1)), RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId()));
        query.orderDesc(RemoteControlEntityDao.Properties.DUpdateTime);
        List<RemoteControlEntity> remoteControlEntityList = query.list();
        long modifyTime = 0l;
        if (remoteControlEntityList != null && remoteControlEntityList.size() != 0) {
            try {
                modifyTime = Long.parseLong(remoteControlEntityList.get(0).getdUpdateTime());
            } catch (Exception e) {
            }
        }
        JMDHttpClient.getRemotesByCarId(modifyTime, 1, carBrandEntity.getId(), new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse response) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            }

            @Override
            public void onSuccess(JMDResponse response) {
                // Only error code 6513 is treated as success; any other code, onFail and onError
                // all show the error state.
                if (response.getError_code() == 6513) {
                    // The response content is itself JSON whose "contentData" string holds the
                    // record array.
                    JSONObject allDataJson = JSON.parseObject(response.getContentData().toString());
                    String data = allDataJson.getString("contentData");
                    List<RemoteControlEntity> entityList = JSON.parseArray(data, RemoteControlEntity.class);
                    // insertOrReplaceInTx writes all records in one transaction, replacing stored
                    // rows with the same key. initData then rebuilds both panes, which also resets
                    // the selection to row 0.
                    GreenDaoManager.getInstance(getApplicationContext()).getDaoSession()
                            .getRemoteControlEntityDao().insertOrReplaceInTx(entityList);
                    initData();
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                } else {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                }
            }

            @Override
            public void onError(Exception e) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            }
        });

    }

    /**
     * Reloads both panes from the database: chips for the whole brand on the right, and models
     * with matching remotes on the left. It recreates leftAdapter and selects row 0.
     */
    private void initData() {
        remoteControlEntities = new ArrayList<>();
        QueryBuilder<RemoteControlEntity> query = GreenDaoManager.getInstance(mContext).getDaoSession().getRemoteControlEntityDao().queryBuilder();
        query.where(RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId()), RemoteControlEntityDao.Properties.DFlag.notEq(0), RemoteControlEntityDao.Properties.DChip.isNotNull(), RemoteControlEntityDao.Properties.DChip.notEq(""));
        query.orderAsc(RemoteControlEntityDao.Properties.DChip);

        // 该品牌下含有 D_DISTINGUISH 为1或3且 D_FLAG=1 遥控的车型
        String subString = "select * from CAR_BRAND_ENTITY where ID in(select D_MODEL_ID from REMOTE_CONTROL_ENTITY where D_DISTINGUISH in(1,3) and D_FLAG=1 and D_BRAND_ID=" + carBrandEntity.getId() + "  group by D_MODEL_ID) and D_NAME is not null";

        remoteControlEntities = query.list();
        // Runs the raw SQL above, and query() maps the resulting columns by position.
        carBrandEntities = query(GreenDaoManager.getInstance(mContext).getDaoSession(), subString);
        // Sorting happens before the synthetic row is inserted, so that row stays at index 0
        // regardless of its name.
        Collections.sort(carBrandEntities, new PinyinComparator());
        adapter.clear();
        adapter.addAll(removeDuplicate(remoteControlEntities));
        // The click handler never reads this row's id, because position 0 queries by brand only.
        carBrandEntities.add(0, new CarBrandEntity(2, 0, carBrandEntity.getId(), getString(R.string.All_car_model), "", "0", "All", ""));
        flagArray.clear();
        if (carBrandEntities != null && carBrandEntities.size() > 0)
            for (int i = 0; i < carBrandEntities.size(); i++) {
                if (i == 0) {
                    flagArray.add(true);
                } else {
                    flagArray.add(false);
                }

            }
        leftAdapter = new LeftAdapter(ChipModelListActivity.this, carBrandEntities, flagArray);
        lv_left.setAdapter(leftAdapter);
    }

    /**
     * Removes, in place and in O(n²), later records whose chip equals an earlier one once spaces
     * are stripped, so the first occurrence wins. j walks backwards so removals never shift
     * unvisited indexes. Example: ["ID46", "4D", "ID 46"] becomes ["ID46", "4D"] when i=0, j=2
     * matches. It needs non-null chips, which both callers' queries ensure.
     */
    public List removeDuplicate(List<RemoteControlEntity> list) {
        for (int i = 0; i < list.size() - 1; i++) {

            for (int j = list.size() - 1; j > i; j--) {
                String ja = ((RemoteControlEntity) list.get(j)).getdChip().replace(" ", "");
                String ii = ((RemoteControlEntity) list.get(i)).getdChip().replace(" ", "");
                if (ja.equals(ii)) {
                    list.remove(j);

                }
            }
        }
        return list;

    }

    /**
     * Reads each cursor row by column index, so the select * above only works if
     * CAR_BRAND_ENTITY's columns are in the order type, flag, id, name, parent id, update time,
     * English name, image. The finally block closes the cursor even if a read throws.
     */
    List<CarBrandEntity> query(DaoSession daoSession, String sql) {

        ArrayList<CarBrandEntity> resultEntityList = new ArrayList();
        Cursor c = daoSession.getDatabase().rawQuery(sql, null);
        try {
            if (c.moveToFirst()) {

                do {
                    CarBrandEntity brandEntity = new CarBrandEntity();
                    brandEntity.setdType(c.getInt(0));
                    brandEntity.setdFlag(c.getInt(1));
                    brandEntity.setId(c.getString(2));
                    brandEntity.setdName(c.getString(3));
                    brandEntity.setdParentId(c.getString(4));
                    brandEntity.setdUpdateTime(c.getString(5));
                    brandEntity.setdNameEn(c.getString(6));
                    brandEntity.setDBrandImg(c.getString(7));
                    resultEntityList.add(brandEntity);
                } while (c.moveToNext());
            }
        } finally {
            c.close();
        }
        return resultEntityList;

    }

    /**
     * Classifies one char: 0x4E00–0x9FBB is CHINESE; the fullwidth block 0xFF00–0xFFEF splits into
     * fullwidth letters, digits and OTHER; printable ASCII 0x21–0x7E splits the same way; in
     * Latin-1, all of 0xC0–0xFF counts as LETTER. For example, 'Ａ' (0xFF21) is LETTER, '7' is NUM,
     * and a space (0x20) is OTHER.
     */
    private CharType checkType(char c) {
        //判断是否为汉字
        if (c >= 0x4E00 && c <= 0x9fbb) {
            return CharType.CHINESE;
            //判断是否为全角
        } else if (c >= 0xFF00 && c <= 0xFFEF) {
            // 全角A-Z
            if ((c >= 0xFF21 && c <= 0xFF3A) || (c >= 0xFF41 && c <= 0xFF5A)) {
                return CharType.LETTER;
            } else if (c >= 0xFF10 && c <= 0xFF19) {
                return CharType.NUM;
            } else {
                return CharType.OTHER;
            }
            //判断是否为半角
        } else if (c >= 0x21 && c <= 0x7E) {
            //半角0-9
            if (c >= 0x30 && c <= 0x39) {
                return CharType.NUM;
                //半角A-Z   a-z
            } else if ((c >= 0x41 && c <= 0x5A) || (c >= 0x61 && c <= 0x7A)) {
                return CharType.LETTER;
            } else {
                return CharType.OTHER;
            }
        } else if (c >= 0xA1 && c <= 0xFF) {
            if (c >= 0xC0 && c <= 0xFF) {
                return CharType.LETTER;
            } else {
                return CharType.OTHER;
            }
        } else {
            return CharType.OTHER;
        }
    }

    /**
     * PinyinComparator only checks for CHINESE; the other values are never distinguished there.
     */
    enum CharType {
        OTHER,
        NUM,
        LETTER,
        CHINESE
    }

    /**
     * Orders model names as follows: names containing an "other" marker go last; names with a
     * non-Chinese first char come before Chinese ones; two Chinese names compare by the uppercased
     * first letter of their CharacterParser spelling; anything else is a string comparison after
     * space-padding.
     */
    public class PinyinComparator implements Comparator<CarBrandEntity> {

        public int compare(CarBrandEntity o1, CarBrandEntity o2) {
            if (o1.getdName().contains("其他") || o1.getdName().contains("其它") || o1.getdName().contains("Other") || o1.getdName().contains("other")) {
                return 1;
            }
            if (o2.getdName().contains("其他") || o2.getdName().contains("其它") || o2.getdName().contains("Other") || o2.getdName().contains("other")) {
                return -1;
            }
            // Assumes every name is non-empty; charAt(0) throws on "".
            char o1_c = o1.getdName().charAt(0);
            char o2_c = o2.getdName().charAt(0);
            if(checkType(o1_c)==CharType.CHINESE||checkType(o2_c)==CharType.CHINESE){
                if(checkType(o1_c)!=CharType.CHINESE&&checkType(o2_c)==CharType.CHINESE){
                    return -1;
                }else if(checkType(o1_c)==CharType.CHINESE&&checkType(o2_c)!=CharType.CHINESE){
                    return 1;
                }

                String py1 = CharacterParser.getInstance().getSpelling(o1.getdName());
                String py2 = CharacterParser.getInstance().getSpelling(o2.getdName());
                if (py1 != null && py1.length() > 0) {
                    py1 = py1.substring(0, 1).toUpperCase();
                }
                if (py2 != null && py2.length() > 0) {
                    py2 = py2.substring(0, 1).toUpperCase();
                }
                // A spelling starting with "@" sorts before others, and one starting with "#"
                // sorts after; otherwise the first letters are compared alphabetically.
                if (py1.equals("@") || py2.equals("#")) {
                    return -1;
                } else if (py1.equals("#") || py2.equals("@")) {
                    return 1;
                } else {
                    return py1.compareTo(py2);
                }
            }
            // Pads the shorter name with spaces to equal length before comparing. For example,
            // "BM" vs "BMW" compares "BM " with "BMW"; ' ' is less than 'W', so "BM" sorts first.
            if(o1.getdName().length()==o2.getdName().length()){
                return o1.getdName().compareTo(o2.getdName());
            }else if(o1.getdName().length()>o2.getdName().length()){
                int dvalue=o1.getdName().length()-o2.getdName().length();
                String temp=o2.getdName();
                for (int i=0;i<dvalue;i++){
                    temp+=" ";
                }
                return o1.getdName().compareTo(temp);
            }else{
                int dvalue=o2.getdName().length()-o1.getdName().length();
                String temp=o1.getdName();
                for (int i=0;i<dvalue;i++){
                    temp+=" ";
                }
                return temp.compareTo(o2.getdName());
            }
        }
    }

}
