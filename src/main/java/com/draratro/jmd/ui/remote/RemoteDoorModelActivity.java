/*
 * Lists the remote controls stored for one car brand, which arrives as the "model" extra. It first
 * asks the server for that brand's remotes changed since the newest stored one. On the success
 * code it upserts them and re-reads the local table. Tapping a row opens that remote's detail
 * screen. loadedTip is assigned by the generated ButterKnife binding class.
 */
package com.draratro.jmd.ui.remote;

import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.CarBrandEntity;
import com.draratro.jmd.bean.RemoteControlEntity;
import com.draratro.jmd.dao.GreenDaoManager;
import com.draratro.jmd.dao.RemoteControlEntityDao;
import com.draratro.jmd.widget.listview.Adapter.RightDoorAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class RemoteDoorModelActivity extends BaseActivity {

    @Override

    public int getLayoutId() {

        return R.layout.activity_door_remote_list;

    }


    @Override
    public void initView() {
        // This requires a CarBrandEntity parcelable under "model", as the brand list activity
        // sends it.
        carBrandEntity = getIntent().getParcelableExtra("model");
        type = getIntent().getIntExtra("type", 0);
        setTitle(carBrandEntity.getdName());
        lv_right = (ListView) findViewById(R.id.lv_right);
        rightAdapter = new RightDoorAdapter(this, remoteControlEntities, true);
        lv_right.setAdapter(rightAdapter);
        // The listener reads the field at tap time, so it indexes whatever list initData last
        // installed.
        lv_right.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(mContext, RemoteControlDetailActivity.class);
            intent.putExtra("remoteControlEntity", remoteControlEntities.get(position));
            startActivity(intent);
        });
        loadData();
    }

    /**
     * Reads from the local table only. Admins (login preference "isAdmin" equals "1") see every
     * row of this brand whose flag is not 0, and other users only rows with flag 1, both sorted by
     * name. A fresh adapter replaces the old one each time.
     */
    private void initData() {
        remoteControlEntities = new ArrayList<>();
        QueryBuilder<RemoteControlEntity> db = GreenDaoManager.getInstance(mContext).getDaoSession().getRemoteControlEntityDao().queryBuilder();
        if(SharedPreferencesUtils.getLoginPreferences("isAdmin").equals("1"))
            db.where(RemoteControlEntityDao.Properties.DFlag.notEq(0), RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId())).orderAsc(RemoteControlEntityDao
                    .Properties.DName);
        else
            db.where(RemoteControlEntityDao.Properties.DFlag.eq(1), RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId())).orderAsc(RemoteControlEntityDao
                    .Properties.DName);

        List<RemoteControlEntity> mList = db.list();
        remoteControlEntities = mList;
        if (mList != null && mList.size() != 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);

        } else {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        }
        rightAdapter = new RightDoorAdapter(this, remoteControlEntities, true);
        lv_right.setAdapter(rightAdapter);
    }

    @Override
    public void initPresenter() {
    }


    /**
     * The update time comes from the newest stored remote of this brand with distinguish 2. An
     * empty result or an unparsable value gives 0, which requests all of them. Failure, error or
     * any response code other than 6513 shows the error status.
     */
    void loadData() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        QueryBuilder<RemoteControlEntity> db = GreenDaoManager.getInstance(getApplicationContext()).getDaoSession().getRemoteControlEntityDao().queryBuilder();
        db.where(RemoteControlEntityDao.Properties.DBrandId.eq(carBrandEntity.getId()), RemoteControlEntityDao.Properties.DDistinguish.eq(2));
        db.orderDesc(RemoteControlEntityDao.Properties.DUpdateTime);
        List<RemoteControlEntity> mList = db.list();
        long updateTime = 0;
        if (mList == null || mList.size() == 0) {
            updateTime = 0;
        } else {
            try {
                updateTime = Long.parseLong(mList.get(0).getdUpdateTime());
            } catch (Exception e) {
                updateTime = 0;
            }
        }
        JMDHttpClient.getRemotesByCarId(updateTime, 2, carBrandEntity.getId(), new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse data) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            }

            @Override
            public void onSuccess(JMDResponse data) {
                if (data.getError_code() == 6513) {
                    JSONObject jsonObject = JSON.parseObject(data.getContentData().toString());
                    List<RemoteControlEntity> remoteControlEntities = JSON.parseArray(jsonObject.getString("contentData"), RemoteControlEntity.class);
                    // The list is passed to the upsert as parsed, then the table is re-read so
                    // local and server rows appear together.
                    GreenDaoManager.getInstance(getApplicationContext()).getDaoSession().getRemoteControlEntityDao().insertOrReplaceInTx(remoteControlEntities);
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
     * Package-private so that RemoteDoorModelActivity_ViewBinding in the same package can assign
     * it.
     */
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    private ListView lv_right;
    private CarBrandEntity carBrandEntity;
    private RightDoorAdapter rightAdapter;
    /**
     * Starts as an empty list so the adapter built in initView has data before loadData finishes.
     */
    private List<RemoteControlEntity> remoteControlEntities = new ArrayList<>();
    private int type;
}
