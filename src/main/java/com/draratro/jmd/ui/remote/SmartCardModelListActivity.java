/*
 * Shows the remote-control records of one car brand, passed in the intent under "model", as two
 * linked lists: car models on the left and matching records on the right. initView wires both
 * click handlers and then calls loadData. loadData asks the server only for records newer than the
 * latest local update time, stores the reply in the local greenDAO table, and calls initData to
 * rebuild both lists from that table. Selecting a left row re-queries the table for that model,
 * and selecting a right row opens SmartCardDetailActivity with that record. The
 * remoteControlEntities field is reassigned each time a right adapter is built, so right-row
 * positions index the list on screen.
 */
package com.draratro.jmd.ui.remote;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonutils.StringUtils;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.CarBrandEntity;
import com.draratro.jmd.bean.RemoteControlEntity;
import com.draratro.jmd.dao.GreenDaoManager;
import com.draratro.jmd.dao.RemoteControlEntityDao;
import com.draratro.jmd.utils.CharacterParser;
import com.draratro.jmd.widget.listview.Adapter.LeftAdapter;
import com.draratro.jmd.widget.listview.Adapter.RightAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SmartCardModelListActivity extends BaseActivity {

    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;
    private ListView lv_left;
    private ListView lv_right;
    private CarBrandEntity carBrandEntity;
    private List<CarBrandEntity> carBrandEntities;
    /**
     * One flag per row of carBrandEntities, in the same order; true marks the highlighted left
     * row. Row 0 of carBrandEntities is the "All" entry that initData inserts.
     */
    private List<Boolean> flagArray;
    private List<RemoteControlEntity> remoteControlEntities = new ArrayList<>();

    /**
     * Filled by SmartCardModelListActivity_ViewBinding, not by findViewById like the two list
     * views.
     */
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    @Override
    public int getLayoutId() {
        return R.layout.activity_model_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The brand must be passed under "model"; every query below filters by its id.
        carBrandEntity = getIntent().getParcelableExtra("model");
        setTitle(carBrandEntity.getdName());
        lv_left = findViewById(R.id.lv_left);
        carBrandEntities = new ArrayList<>();
        flagArray = new ArrayList<>();
        lv_right = findViewById(R.id.lv_right);

        lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // Leaves only the clicked row flagged for the left adapter. flagArray must be at
                // least as long as carBrandEntities for set to succeed.
                for (int i = 0; i < carBrandEntities.size(); i++) {
                    if (i == arg2) {
                        flagArray.set(i, true);
                    } else {
                        flagArray.set(i, false);
                    }
                }
                leftAdapter.notifyDataSetChanged();
                String id = carBrandEntities.get(arg2).getId();
                QueryBuilder<RemoteControlEntity> builder = GreenDaoManager.getInstance(mContext).getDaoSession().getRemoteControlEntityDao().queryBuilder();
                // Row 0 is the "All" entry, so it filters by brand only and drops records whose
                // names match once spaces are removed. Other rows also filter by the clicked
                // model's id.
                if (arg2 == 0) {
                    // Admins (isAdmin "1") see records whose DFlag is anything but 0; others see
                    // only DFlag 1. Both order by DRate, then DName.
                    if (SharedPreferencesUtils.getLoginPreferences("isAdmin").equals("1")) {
                        builder.where(RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId()), RemoteControlEntityDao.Properties.DFlag.notEq(0),
                                RemoteControlEntityDao.Properties.DDistinguish.eq(4)).orderAsc(RemoteControlEntityDao.Properties.DRate, RemoteControlEntityDao.Properties.DName);
                    } else {
                        builder.where(RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId()), RemoteControlEntityDao.Properties.DFlag.eq(1),
                                RemoteControlEntityDao.Properties.DDistinguish.eq(4)).orderAsc(RemoteControlEntityDao.Properties.DRate, RemoteControlEntityDao.Properties.DName);
                    }
                    remoteControlEntities = builder.list();
                    remoteControlEntities = removeDuplicate(remoteControlEntities);
                } else {
                    if (SharedPreferencesUtils.getLoginPreferences("isAdmin").equals("1")) {
                        builder.where(RemoteControlEntityDao.Properties.DModelId.eq(id), RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId()), RemoteControlEntityDao.Properties.DFlag.notEq(0),
                                RemoteControlEntityDao.Properties.DDistinguish.eq(4)).orderAsc(RemoteControlEntityDao.Properties.DRate, RemoteControlEntityDao.Properties.DName);
                    } else {//非管理员
                        builder.where(RemoteControlEntityDao.Properties.DModelId.eq(id), RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId()), RemoteControlEntityDao.Properties.DFlag.eq(1),
                                RemoteControlEntityDao.Properties.DDistinguish.eq(4)).orderAsc(RemoteControlEntityDao.Properties.DRate, RemoteControlEntityDao.Properties.DName);
                    }
                    remoteControlEntities = builder.list();
                }
                // Reassigning the field just above, with a new adapter over the same list, keeps
                // right-row clicks pointing at the records shown.
                rightAdapter = new RightAdapter(mContext, remoteControlEntities);
                lv_right.setAdapter(rightAdapter);
            }
        });

        lv_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                //点击后跳到车型详情界面
                Intent intent = new Intent(mContext, SmartCardDetailActivity.class);
                // arg2 indexes remoteControlEntities, the same list the current right adapter was
                // built from.
                intent.putExtra("remoteControlEntity", (Parcelable) remoteControlEntities.get(arg2));
                startActivity(intent);
            }
        });

        // Runs after both listeners are set; the lists stay empty until the server answers.
        loadData();
    }

    void loadData() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        QueryBuilder<RemoteControlEntity> queryBuilder = GreenDaoManager.getInstance(getApplicationContext()).getDaoSession().getRemoteControlEntityDao().queryBuilder();
        // Takes the brand's local records whose DDistinguish is 3 or 4, newest DUpdateTime first,
        // so element 0 holds the latest time.
        queryBuilder.where(queryBuilder.or(RemoteControlEntityDao.Properties.DDistinguish.eq(3),
                RemoteControlEntityDao.Properties.DDistinguish.eq(4)), RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId()));
        queryBuilder.orderDesc(RemoteControlEntityDao.Properties.DUpdateTime);
        List<RemoteControlEntity> beans = queryBuilder.list();
        // Stays 0 when there are no local records or the newest time is not a parseable long, so
        // the request then starts from 0.
        long lastTime = 0;
        if (beans != null && beans.size() != 0) {
            try {
                lastTime = Long.parseLong(beans.get(0).getdUpdateTime());
            } catch (Exception e) {
            }
        }
        JMDHttpClient.getRemotesByCarId(lastTime, 4, carBrandEntity.getId(), new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse data) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            }

            @Override
            public void onSuccess(JMDResponse response) {
                // Only error code 6513 counts as success. The response's contentData is parsed as
                // JSON, and its own "contentData" string holds the record array.
                if (response.getError_code() == 6513) {
                    Object contentData = response.getContentData();
                    JSONObject json = JSON.parseObject(contentData.toString());
                    List<RemoteControlEntity> controlEntities = JSON.parseArray(json.getString("contentData"), RemoteControlEntity.class);
                    // Writes all records in one transaction, replacing rows with the same key, so
                    // initData then reads the merged local table.
                    GreenDaoManager.getInstance(getApplicationContext()).getDaoSession().getRemoteControlEntityDao().insertOrReplaceInTx(controlEntities);
                    initData();
                } else {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                }
            }

            @Override
            public void onError(Exception ex) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            }
        });

    }

    private void initData() {
        remoteControlEntities = new ArrayList<>();

        QueryBuilder<RemoteControlEntity> builder = GreenDaoManager.getInstance(mContext).getDaoSession().getRemoteControlEntityDao().queryBuilder();
        // Same filter as the "All" row in the left click handler, so the first right list matches
        // selecting row 0.
        if (SharedPreferencesUtils.getLoginPreferences("isAdmin").equals("1")) {
            builder.where(RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId()), RemoteControlEntityDao.Properties.DFlag.notEq(0)
                    , RemoteControlEntityDao.Properties.DDistinguish.eq(4)).orderAsc(RemoteControlEntityDao.Properties.DRate, RemoteControlEntityDao.Properties.DName);
        } else {
            builder.where(RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId()), RemoteControlEntityDao.Properties.DFlag.eq(1)
                    , RemoteControlEntityDao.Properties.DDistinguish.eq(4)).orderAsc(RemoteControlEntityDao.Properties.DRate, RemoteControlEntityDao.Properties.DName);
        }
        remoteControlEntities = builder.list();
        // Builds the left list from the models of records that have a non-empty DModelId and a
        // non-null model. The contains check skips models already added.
        for (RemoteControlEntity controlEntity : remoteControlEntities) {
            if (!StringUtils.isEmpty(controlEntity.getDModelId())) {
                if (!carBrandEntities.contains(controlEntity.getModel()) && controlEntity.getModel() != null)
                    carBrandEntities.add(controlEntity.getModel());
            }
        }
        // Sorting happens before the "All" entry goes in at index 0, so that entry stays first
        // whatever its name.
        Collections.sort(carBrandEntities, new PinyinComparator());
        remoteControlEntities = removeDuplicate(remoteControlEntities);
        rightAdapter = new RightAdapter(this, remoteControlEntities);
        lv_right.setAdapter(rightAdapter);
        //加入筛选按钮
        carBrandEntities.add(0, new CarBrandEntity(2, 0, carBrandEntity.getId(), getString(R.string.All_car_model), "", "0", "All", ""));

        //初始化左边的ListView内容部分
        if (carBrandEntities != null && carBrandEntities.size() > 0) {
            // Appends one flag per left row with only row 0 true, matching the unfiltered right
            // list. Because it appends, flagArray has to start empty for flags to line up with
            // rows.
            for (int i = 0; i < carBrandEntities.size(); i++) {
                if (i == 0) {
                    flagArray.add(true);
                } else {
                    flagArray.add(false);
                }
            }
        }
        leftAdapter = new LeftAdapter(this, carBrandEntities, flagArray);
        lv_left.setAdapter(leftAdapter);

        // The empty state shows when no record passed the brand and flag filter, even if the left
        // list has models.
        if (remoteControlEntities == null || remoteControlEntities.size() == 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        } else {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    /**
     * Removes, in place, every later record whose dName equals an earlier one once spaces are
     * stripped, keeps the first, and returns the same list. Scanning j downward from the end means
     * remove(j) never shifts an index still to be checked. Example: ["A B","AB","C"]: with i=0,
     * "C" does not match and "AB" does and is removed, leaving ["A B","C"]. For i=1 the bound
     * (size−1 = 1) stops the loop.
     */
    public List removeDuplicate(List<RemoteControlEntity> cs) {
        for (int i = 0; i < cs.size() - 1; i++) {
            for (int j = cs.size() - 1; j > i; j--) {
                if (cs.get(j).getdName().replace(" ", "").equals(cs.get(i).getdName().replace(" ", ""))) {
                    cs.remove(j);
                }
            }
        }
        return cs;
    }

    /**
     * Orders left-list models. Names containing "其他", "其它", "Other" or "other" go last. Names
     * whose first character is not Chinese come before names starting with Chinese. Two
     * non-Chinese names compare as strings, and two Chinese names compare by the upper-cased first
     * character of their CharacterParser spelling.
     */
    public class PinyinComparator implements Comparator<CarBrandEntity> {

        @Override
        public int compare(CarBrandEntity o1, CarBrandEntity o2) {
            // o1 is checked first, so when both names contain one of these words, o1 is still
            // reported as greater.
            if (o1.getdName().contains("其他") || o1.getdName().contains("其它") || o1.getdName().contains("Other") || o1.getdName().contains("other")) {
                return 1;
            } else if (o2.getdName().contains("其他") || o2.getdName().contains("其它") || o2.getdName().contains("Other") || o2.getdName().contains("other")) {
                return -1;
            } else {
                char firstChar1 = o1.getdName().charAt(0);
                char firstChar2 = o2.getdName().charAt(0);
                // Only each name's first character decides its type.
                CharType charType1 = checkType(firstChar1);
                CharType charType2 = checkType(firstChar2);
                if (charType1 != CharType.CHINESE && charType2 != CharType.CHINESE) {
                    //无中文进行字符串长度的占位补齐，然后直接运用字符串比较
                    if (o1.getdName().length() == o2.getdName().length()) {
                        return o1.getdName().compareTo(o2.getdName());
                    } else if (o1.getdName().length() > o2.getdName().length()) {
                        // The shorter name is right-padded with spaces to equal length before
                        // compareTo. Example: "AB" vs "ABC" compares "AB " with "ABC"; space
                        // (0x20) is below 'C', so "AB" sorts first.
                        int sub = o1.getdName().length() - o2.getdName().length();
                        String suffix = o2.getdName();
                        for (int i = 0; i < sub; i++) {
                            suffix += " ";
                        }
                        return o1.getdName().compareTo(suffix);
                    } else {
                        int sub = o2.getdName().length() - o1.getdName().length();
                        String suffix = o1.getdName();
                        for (int i = 0; i < sub; i++) {
                            suffix += " ";
                        }
                        return suffix.compareTo(o2.getDName());
                    }
                } else {
                    //字母在前，中文在后
                    if (charType1 != CharType.CHINESE && charType2 == CharType.CHINESE) {
                        return -1;
                    } else if (charType1 == CharType.CHINESE && charType2 != CharType.CHINESE) {
                        return 1;
                    } else {
                        // Only the first character of each spelling, upper-cased, is compared, so
                        // two Chinese names with the same initial compare as equal. A null or
                        // empty spelling is compared as is.
                        String pinyin1 = CharacterParser.getInstance().getSpelling(o1.getdName());
                        String pinyin2 = CharacterParser.getInstance().getSpelling(o2.getdName());
                        String sortString1 = pinyin1;
                        if (pinyin1 != null && pinyin1.length() > 0) {
                            sortString1 = pinyin1.substring(0, 1).toUpperCase();
                        }
                        String sortString2 = pinyin2;
                        if (pinyin2 != null && pinyin2.length() > 0) {
                            sortString2 = pinyin2.substring(0, 1).toUpperCase();
                        }
                        // A spelling initial of "@" sorts before anything else and "#" sorts
                        // after, checked before the plain letter comparison.
                        if (sortString1.equals("@") || sortString2.equals("#")) {
                            return -1;
                        } else if (sortString1.equals("#") || sortString2.equals("@")) {
                            return 1;
                        } else {
                            return sortString1.compareTo(sortString2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Classifies a char by Unicode range. CJK ideographs 0x4E00–0x9FBB are CHINESE. Fullwidth
     * forms 0xFF00–0xFFEF split into fullwidth Latin letters, fullwidth digits and OTHER.
     * Printable ASCII 0x21–0x7E splits into digits, letters and OTHER. 0xC0–0xFF count as letters,
     * and everything else, space included, is OTHER. Example: 'A' (0x41) gives LETTER.
     */
    private CharType checkType(char ch) {
        if (ch >= 0x4E00 && ch <= 0x9FBB) {
            return CharType.CHINESE;
        } else if (ch >= 0xFF00 && ch <= 0xFFEF) {
            if ((ch >= 0xFF21 && ch <= 0xFF3A) || (ch >= 0xFF41 && ch <= 0xFF5A)) {
                return CharType.LETTER;
            } else if (ch >= 0xFF10 && ch <= 0xFF19) {
                return CharType.NUM;
            } else {
                return CharType.OTHER;
            }
        } else if (ch >= 0x21 && ch <= 0x7E) {
            if (ch >= 0x30 && ch <= 0x39) {
                return CharType.NUM;
            } else if ((ch >= 0x41 && ch <= 0x5A) || (ch >= 0x61 && ch <= 0x7A)) {
                return CharType.LETTER;
            } else {
                return CharType.OTHER;
            }
        } else if (ch >= 0xA1 && ch <= 0xFF) {
            if (ch >= 0xC0 && ch <= 0xFF) {
                return CharType.LETTER;
            }
            return CharType.OTHER;
        } else {
            return CharType.OTHER;
        }
    }

    /**
     * 用于判断传入的字符类型枚举
     */
    enum CharType {
        /**
         * PinyinComparator only tests for CHINESE, so the other three values all count as
         * non-Chinese there.
         */
        OTHER, NUM, LETTER, CHINESE
    }
}
