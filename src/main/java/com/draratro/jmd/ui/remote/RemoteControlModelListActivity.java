/*
 * Shows the remote controls stored for one car brand in two lists: car models on the left and
 * matching remotes on the right. On start it reads the newest update time among the brand's
 * locally stored remotes and sends it to the server through JMDHttpClient. It writes the reply
 * into the greenDAO database, and only then fills both lists from local queries. When the login
 * preference isAdmin is "1", the visible rows widen from flag 1 to any nonzero flag. A type of 1
 * also admits distinguish 3, while any other type matches its distinguish value exactly. Picking a
 * left entry requeries the right list, and picking a remote opens one of two detail screens.
 */
package com.draratro.jmd.ui.remote;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.SharedPreferencesUtils;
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
import com.draratro.jmd.widget.listview.Adapter.RightAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class RemoteControlModelListActivity extends BaseActivity {
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    /**
     * Left list of car models, backed by carBrandEntities.
     */
    private ListView lv_left;
    /**
     * Right list of remote controls, backed by remoteControlEntities.
     */
    private ListView lv_right;
    /**
     * Model entries for the left list; after initData, index 0 is the "All" entry and the rest are
     * ordered by PinyinComparator.
     */
    private List<CarBrandEntity> carBrandEntities;
    /**
     * The brand received in the "model" intent extra; its id filters every query in this class.
     */
    private CarBrandEntity carBrandEntity;
    /**
     * Selection flags shared with LeftAdapter and kept index-aligned with carBrandEntities; a left
     * click leaves only the clicked index true.
     */
    private List<Boolean> flagArray;
    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;
    /**
     * The remotes currently shown on the right; the left click handler replaces it and the right
     * click handler reads it, so a clicked position maps to the entry the adapter shows.
     */
    private List<RemoteControlEntity> remoteControlEntities = new ArrayList<>();
    /**
     * From the "type" extra, defaulting to 0; a value of 1 selects distinguish values 1 and 3, and
     * any other value selects that exact distinguish value.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_model_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The intent must carry a "model" extra, because loadData and every query read
        // carBrandEntity and type, which are set here.
        carBrandEntity = getIntent().getParcelableExtra("model");
        type = getIntent().getIntExtra("type", 0);
        setTitle(carBrandEntity.getdName());
        lv_left = (ListView) findViewById(R.id.lv_left);
        carBrandEntities = new ArrayList<>();
        flagArray = new ArrayList<>();
        lv_right = (ListView) findViewById(R.id.lv_right);
        // The lists are filled only from loadData's success callback through initData, not by this
        // call itself.
        loadData();
        //左侧listview中的监听
        lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /*把点击过的listview背景改为次选色，未选中过的清空*/
                for (int i = 0; i < carBrandEntities.size(); i++) {
                    if (i == position) {
                        flagArray.set(i, true);
                    } else {
                        flagArray.set(i, false);
                    }
                }
                //提示数据更变
                leftAdapter.notifyDataSetChanged();
                String modelId = carBrandEntities.get(position).getId();
                QueryBuilder qb = GreenDaoManager.getInstance(mContext).getDaoSession().getRemoteControlEntityDao().queryBuilder();
                // Position 0 is the "All" entry added by initData, so this query filters by brand
                // only, like initData's own query; other positions also filter by the clicked
                // model id.
                if (position == 0) {
                    if (SharedPreferencesUtils.getLoginPreferences("isAdmin").equals("1")) {//管理员可见所有
                        // In every branch, type 1 admits distinguish 1 or 3, admins see any
                        // nonzero flag, other users see only flag 1, and rows sort by distinguish
                        // and then by name.
                        if (type == 1)
                            qb.where(qb.or(RemoteControlEntityDao.Properties.DDistinguish.eq(3), RemoteControlEntityDao.Properties.DDistinguish.eq(type)), RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId()), RemoteControlEntityDao.Properties.DFlag.notEq(0)).orderAsc(RemoteControlEntityDao.Properties.DDistinguish, RemoteControlEntityDao.Properties.DName);
                        else
                            qb.where(RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId()), RemoteControlEntityDao.Properties.DFlag.notEq(0), RemoteControlEntityDao.Properties.DDistinguish.eq(type)).orderAsc(RemoteControlEntityDao.Properties.DDistinguish, RemoteControlEntityDao.Properties.DName);
                    } else {//用户可见查找可用的
                        if (type == 1)
                            qb.where(RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId()), RemoteControlEntityDao.Properties.DFlag.eq(1), qb.or(RemoteControlEntityDao.Properties.DDistinguish.eq(type), RemoteControlEntityDao.Properties.DDistinguish.eq(3))).orderAsc(RemoteControlEntityDao.Properties.DDistinguish, RemoteControlEntityDao.Properties.DName);
                        else
                            qb.where(RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId()), RemoteControlEntityDao.Properties.DFlag.eq(1), RemoteControlEntityDao.Properties.DDistinguish.eq(type)).orderAsc(RemoteControlEntityDao.Properties.DDistinguish, RemoteControlEntityDao.Properties.DName);
                    }
                    remoteControlEntities = qb.list();
                    // Only the all-models list is deduplicated by name; a single model's list
                    // keeps entries that share a name.
                    remoteControlEntities = removeDuplicate(remoteControlEntities);
                } else {
                    if (SharedPreferencesUtils.getLoginPreferences("isAdmin").equals("1")) {
                        if (type == 1) {
                            qb.where(qb.or(RemoteControlEntityDao.Properties.DDistinguish.eq(3), RemoteControlEntityDao.Properties.DDistinguish.eq(type)), RemoteControlEntityDao.Properties.DModelId.eq(modelId), RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId()), RemoteControlEntityDao.Properties.DFlag.notEq(0));
                            qb.orderAsc(RemoteControlEntityDao.Properties.DDistinguish, RemoteControlEntityDao.Properties.DName);
                        } else {
                            qb.where(RemoteControlEntityDao.Properties.DModelId.eq(modelId), RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId()), RemoteControlEntityDao.Properties.DFlag.notEq(0), RemoteControlEntityDao.Properties.DDistinguish.eq(type)).orderAsc(RemoteControlEntityDao.Properties.DDistinguish, RemoteControlEntityDao.Properties.DName);
                        }
                    } else {//用户可见查找可用的
                        if (type == 1) {
                            qb.where(qb.or(RemoteControlEntityDao.Properties.DDistinguish.eq(3), RemoteControlEntityDao.Properties.DDistinguish.eq(type)), RemoteControlEntityDao.Properties.DModelId.eq(modelId), RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId()), RemoteControlEntityDao.Properties.DFlag.eq(1));
                            qb.orderAsc(RemoteControlEntityDao.Properties.DDistinguish, RemoteControlEntityDao.Properties.DName);
                        } else {
                            qb.where(RemoteControlEntityDao.Properties.DModelId.eq(modelId), RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId()), RemoteControlEntityDao.Properties.DFlag.eq(1), RemoteControlEntityDao.Properties.DDistinguish.eq(type)).orderAsc(RemoteControlEntityDao.Properties.DDistinguish, RemoteControlEntityDao.Properties.DName);
                        }
                    }
                    remoteControlEntities = qb.list();
                }
                // A new adapter is built because remoteControlEntities now refers to a different
                // list from the one the old adapter holds.
                rightAdapter = new RightAdapter(mContext,
                        remoteControlEntities);
                lv_right.setAdapter(rightAdapter);
            }
        });
        lv_right.setOnItemClickListener((parent, view, position, id) -> {
            // Distinguish 3 opens RemoteEleDetailActivity and any other value opens
            // RemoteControlDetailActivity; both receive the entity as the "remoteControlEntity"
            // extra.
            if (remoteControlEntities.get(position).getdDistinguish() == 3) {
                Intent intent = new Intent(mContext, RemoteEleDetailActivity.class);
                intent.putExtra("remoteControlEntity", remoteControlEntities.get(position));
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, RemoteControlDetailActivity.class);
                intent.putExtra("remoteControlEntity", remoteControlEntities.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Syncs this brand's remotes with the server and calls initData on success. The local query
     * applies no flag filter, so the update time it finds covers every stored row of this brand
     * and type.
     */
    void loadData() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        QueryBuilder qb = GreenDaoManager.getInstance(getApplicationContext()).getDaoSession().getRemoteControlEntityDao().queryBuilder();
        if (type == 1) {
            qb.where(qb.or(RemoteControlEntityDao.Properties.DDistinguish.eq(3), RemoteControlEntityDao.Properties.DDistinguish.eq(type)), RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId()));
        } else {
            qb.where(RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId()), RemoteControlEntityDao.Properties.DDistinguish.eq(type));
        }
        // Newest first, so element 0 holds the latest update time; the column is read as a string
        // and parsed to long below.
        qb.orderDesc(RemoteControlEntityDao.Properties.DUpdateTime);

        List<RemoteControlEntity> remoteControlEntities = qb.list();
        // Stays 0 when nothing is stored or the stored value does not parse as a long, and then 0
        // is sent to the server.
        long dataUpdateTime = 0L;
        if (remoteControlEntities != null && remoteControlEntities.size() != 0) {
            try {
                dataUpdateTime = Long.parseLong(remoteControlEntities.get(0).getdUpdateTime());
            } catch (Exception e) {

            }
        }
        // The request carries that time, the type and the brand id; every failure path sets the
        // error tip and leaves both lists unfilled.
        JMDHttpClient.getRemotesByCarId(dataUpdateTime, type, carBrandEntity.getId(), new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse result) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            }

            @Override
            public void onSuccess(JMDResponse result) {
                // Only response code 6513 is treated as carrying data; any other code shows the
                // error tip.
                if (result.getError_code() == 6513) {
                    // The payload is nested: the response's contentData is parsed as a JSON
                    // object, and its own "contentData" field holds the array of remotes.
                    String data = JSON.parseObject(result.getContentData().toString()).getString("contentData");
                    List<RemoteControlEntity> entities = JSON.parseArray(data, RemoteControlEntity.class);
                    // The rows are written in one transaction, and rows with an existing key are
                    // replaced, so repeated syncs update stored remotes instead of duplicating
                    // them.
                    GreenDaoManager.getInstance(getApplicationContext()).getDaoSession().getRemoteControlEntityDao().insertOrReplaceInTx(entities);
                    // initData reads back from the database, so it must run after the insert.
                    initData();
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
     * Fills both lists from the local database: the right list with the brand's remotes across all
     * models, and the left list with the models that remotes of this brand refer to.
     */
    private void initData() {
        remoteControlEntities = new ArrayList<>();
        QueryBuilder qb = GreenDaoManager.getInstance(mContext).getDaoSession().getRemoteControlEntityDao().queryBuilder();
        // Each branch pairs the right-list query with raw SQL that picks CAR_BRAND_ENTITY rows
        // whose ID appears as D_MODEL_ID among this brand's remotes and whose D_NAME is not null;
        // the brand id is bound to its single placeholder.
        String sql = "";
        if (SharedPreferencesUtils.getLoginPreferences("isAdmin").equals("1")) {  //管理员可见所有
            if (type == 1) {
                qb.where(qb.or(RemoteControlEntityDao.Properties.DDistinguish.eq(3), RemoteControlEntityDao.Properties.DDistinguish.eq(type)), RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId()), RemoteControlEntityDao.Properties.DFlag.notEq(0));
                qb.orderAsc(RemoteControlEntityDao.Properties.DDistinguish, RemoteControlEntityDao.Properties.DName);
                sql = "select * from CAR_BRAND_ENTITY where ID in(select D_MODEL_ID from REMOTE_CONTROL_ENTITY where D_DISTINGUISH in(1,3) and D_FLAG>0 and D_BRAND_ID=? group by D_MODEL_ID) and D_NAME is not null";
            } else {
                qb.where(RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId()), RemoteControlEntityDao.Properties.DFlag.notEq(0), RemoteControlEntityDao.Properties.DDistinguish.eq(type)).orderAsc(RemoteControlEntityDao.Properties.DDistinguish, RemoteControlEntityDao.Properties.DName);
                sql = "select * from CAR_BRAND_ENTITY where ID in(select D_MODEL_ID from REMOTE_CONTROL_ENTITY where D_DISTINGUISH =0 and D_FLAG>0 and D_BRAND_ID=? group by D_MODEL_ID) and D_NAME is not null";
            }
        } else {//用户可见可用的
            if (type == 1) {
                qb.where(qb.or(RemoteControlEntityDao.Properties.DDistinguish.eq(3), RemoteControlEntityDao.Properties.DDistinguish.eq(type)), RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId()), RemoteControlEntityDao.Properties.DFlag.eq(1));
                qb.orderAsc(RemoteControlEntityDao.Properties.DDistinguish, RemoteControlEntityDao.Properties.DName);
                sql = "select * from CAR_BRAND_ENTITY where ID in(select D_MODEL_ID from REMOTE_CONTROL_ENTITY where D_DISTINGUISH in(1,3) and D_FLAG=1 and D_BRAND_ID=?  group by D_MODEL_ID) and D_NAME is not null";
            } else {
                qb.where(RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId()), RemoteControlEntityDao.Properties.DFlag.eq(1), RemoteControlEntityDao.Properties.DDistinguish.eq(type)).orderAsc(RemoteControlEntityDao.Properties.DDistinguish, RemoteControlEntityDao.Properties.DName);
                sql = "select * from CAR_BRAND_ENTITY where ID in(select D_MODEL_ID from REMOTE_CONTROL_ENTITY where D_DISTINGUISH =0 and D_FLAG=1 and D_BRAND_ID=? group by D_MODEL_ID) and D_NAME is not null";
            }
        }
        remoteControlEntities = qb.list();
        remoteControlEntities = removeDuplicate(remoteControlEntities);
        carBrandEntities = query(GreenDaoManager.getInstance(mContext).getDaoSession(), sql, new String[]{String.valueOf(carBrandEntity.getId())});
        // 根据a-z进行排序源数据
        Collections.sort(carBrandEntities, new PinyinComparator());
        rightAdapter = new RightAdapter(this, remoteControlEntities);
        lv_right.setAdapter(rightAdapter);
        // The left click handler recognizes this entry by its position 0, not by its field values.
        carBrandEntities.add(0, new CarBrandEntity(2, 0, carBrandEntity.getId(), getString(R.string.All_car_model), "", "0", "All", ""));
        // One flag is added per entry and only index 0 is true, matching the "All" entry whose
        // remotes the right list shows at first.
        if (carBrandEntities != null && carBrandEntities.size() > 0) {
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
        // The empty or finish tip depends only on the right list.
        if (remoteControlEntities == null || remoteControlEntities.size() == 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        } else {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    /**
     * Removes, in place, each later entry whose name equals an earlier entry's name once all
     * spaces are stripped, keeps the first occurrence, and returns the same list. The inner index
     * walks from the end toward i, so a removal never shifts a position still to be checked. For
     * example, with names "A B", "C", "AB", pass i=0 removes "AB" at j=2 and keeps "C" at j=1,
     * leaving "A B", "C". Every dName must be non-null, and an empty list skips the loop.
     */
    public List removeDuplicate(List<RemoteControlEntity> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                RemoteControlEntity remote1 = list.get(j);
                RemoteControlEntity remote2 = list.get(i);
                if (remote1.getdName().replace(" ", "").equals(remote2.getdName().replace(" ", ""))) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * Runs raw SQL on the session's database and builds one CarBrandEntity per row, reading
     * columns 0 to 7 by position. The selected columns must therefore come in this order: type,
     * flag, id, name, parent id, update time, English name, image. An empty result gives an empty
     * list, and the cursor is closed in finally even if a read throws.
     */
    List<CarBrandEntity> query(DaoSession dao, String sql, String[] args) {
        ArrayList<CarBrandEntity> brands = new ArrayList<CarBrandEntity>();

        Cursor cursor = dao.getDatabase().rawQuery(sql, args);
        try {
            if (cursor.moveToFirst()) {
                do {
                    CarBrandEntity brand = new CarBrandEntity();
                    brand.setdType(cursor.getInt(0));
                    brand.setdFlag(cursor.getInt(1));
                    brand.setId(cursor.getString(2));
                    brand.setdName(cursor.getString(3));
                    brand.setdParentId(cursor.getString(4));
                    brand.setdUpdateTime(cursor.getString(5));
                    brand.setdNameEn(cursor.getString(6));
                    brand.setDBrandImg(cursor.getString(7));
                    brands.add(brand);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return brands;
    }

    /**
     * Names containing "其他", "其它", "Other" or "other" go last, and names starting with a
     * non-Chinese character come before names starting with a Chinese one. Two Chinese names
     * compare only the first letter of their spelling. Because Collections.sort is stable, Chinese
     * names with the same initial keep their query order.
     */
    public class PinyinComparator implements Comparator<CarBrandEntity> {

        @Override
        public int compare(CarBrandEntity lhs, CarBrandEntity rhs) {
            // lhs is checked first, so when both names contain one of these words the result is 1.
            if ((lhs.getdName().contains("其他")) || (lhs.getdName().contains("其它")) || (lhs.getdName().contains("Other")) || (lhs.getdName().contains("other"))) {
                return 1;
            } else if ((rhs.getdName().contains("其他")) || (rhs.getdName().contains("其它")) || (rhs.getdName().contains("Other")) || (rhs.getdName().contains("other"))) {
                return -1;
            } else {
                char ch1 = lhs.getdName().charAt(0);
                char ch2 = rhs.getdName().charAt(0);
                if (checkType(ch1) != CharType.CHINESE
                        && checkType(ch2) != CharType.CHINESE) {
                    // The shorter name is padded with spaces to equal length before compareTo. For
                    // example, "A4" against "A10" becomes "A4 " against "A10", and since '4' is
                    // greater than '1', A10 sorts first: the order follows characters, not numeric
                    // value.
                    if (lhs.getdName().length() == rhs.getdName().length()) {
                        return lhs.getdName().compareTo(rhs.getdName());
                    } else if (lhs.getdName().length() > rhs.getdName().length()) {
                        int index = lhs.getdName().length() - rhs.getdName().length();
                        String x = rhs.getdName();
                        for (int j = 0; j < index; j++) {
                            x += " ";
                        }
                        return lhs.getdName().compareTo(x);
                    } else {
                        int index = rhs.getdName().length() - lhs.getdName().length();
                        String x = lhs.getdName();
                        for (int j = 0; j < index; j++) {
                            x += " ";
                        }
                        return x.compareTo(rhs.getDName());
                    }
                } else if (checkType(ch1) != CharType.CHINESE
                        && checkType(ch2) == CharType.CHINESE) {
                    return -1;
                } else if (checkType(ch1) == CharType.CHINESE
                        && checkType(ch2) != CharType.CHINESE) {
                    return 1;
                } else {
                    // Only the uppercased first character of each spelling is compared below.
                    String str1 = CharacterParser.getInstance().getSpelling(lhs.getdName());
                    String str2 = CharacterParser.getInstance().getSpelling(rhs.getdName());
                    String strinit1 = str1;
                    String strinit2 = str2;
                    if (str1 != null && str1.length() > 0) {
                        strinit1 = str1.substring(0, 1).toUpperCase();
                    }
                    if (str2 != null && str2.length() > 0) {
                        strinit2 = str2.substring(0, 1).toUpperCase();
                    }
                    // An initial of "@" on the left or "#" on the right sorts lhs first, the
                    // reverse sorts it last, and otherwise the initials compare as strings.
                    if (strinit1.equals("@") || strinit2.equals("#")) {
                        return -1;
                    } else if (strinit1.equals("#") || strinit2.equals("@")) {
                        return 1;
                    } else {
                        return strinit1.compareTo(strinit2);
                    }
                }
            }
        }
    }

    /**
     * Classifies a character by code point. The CJK ideograph block up to 0x9FBB is CHINESE. In
     * the fullwidth block, fullwidth Latin letters are LETTER and fullwidth digits are NUM.
     * Printable ASCII splits into digits, letters and OTHER, Latin-1 from 0xC0 upward is LETTER,
     * and everything else, space and controls included, is OTHER. For example, 'Ａ' (0xFF21) gives
     * LETTER and '5' (0x35) gives NUM.
     */
    private CharType checkType(final char letter) {
        if (letter >= 0x4E00 && letter <= 0x9FBB) {
            return CharType.CHINESE;
        } else {
            if (letter >= 0xFF00 && letter <= 0xFFEF) {
                if (letter >= 0xFF21 && letter <= 0xFF3A) {
                    return CharType.LETTER;
                } else if (letter >= 0xFF41 && letter <= 0xFF5A) {
                    return CharType.LETTER;
                } else if (letter >= 0xFF10 && letter <= 0xFF19) {
                    return CharType.NUM;
                } else {
                    return CharType.OTHER;
                }
            } else if (letter >= 0x21 && letter <= 0x7E) {
                if (letter >= 0x30 && letter <= 0x39) {
                    return CharType.NUM;
                } else if (letter >= 0x41 && letter <= 0x5A) {
                    return CharType.LETTER;
                } else if (letter >= 0x61 && letter <= 0x7A) {
                    return CharType.LETTER;
                } else {
                    return CharType.OTHER;
                }
            } else {
                if (letter >= 0xA1 && letter <= 0xFF) {
                    if (letter >= 0xC0 && letter <= 0xFF) {
                        return CharType.LETTER;
                    } else {
                        return CharType.OTHER;
                    }
                } else {
                    return CharType.OTHER;
                }
            }
        }
    }

    /**
     * Results of checkType; PinyinComparator only tests whether a value is CHINESE.
     */
    enum CharType {
        OTHER,
        NUM,
        LETTER,
        CHINESE
    }

}
