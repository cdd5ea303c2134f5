/*
 * Shows a tappable, hierarchical list of chip types and asks a connected mini device to create the
 * chosen chip. On start it loads root-level types from the server, stores them in the local
 * greenDAO table and lists them. If the server call fails, it lists whatever it has already
 * loaded. Tapping a type that has no parent opens its children. Tapping a child either opens
 * ChipCreateActivity or, once the user confirms in a dialog, sends RequestCreateChipCommand. The
 * command's replies come back through the ReceivedCommandListener callbacks, which update that
 * same dialog; onResume registers the fragment as the listener, so it must run before any reply
 * can arrive.
 */
package com.draratro.jmd.ui.minibaby.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.baseadapter.CommonAdpter;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.draratro.common.base.BaseFragment;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.common.commonwidget.SweetAlert.SweetAlertDialog;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.ChipTypeEntity;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.command.GetDeviceDetailCommand;
import com.draratro.jmd.bluetooth.minicommand.RequestCreateChipCommand;
import com.draratro.jmd.dao.ChipTypeEntityDao;
import com.draratro.jmd.dao.GreenDaoManager;
import com.draratro.jmd.otg.OtgServer;
import com.draratro.jmd.ui.minibaby.ChipCreateActivity;
import com.draratro.jmd.utils.VideoUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ChipCreateByChipFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, AbstractCommand.ReceivedCommandListener {

    @BindView(R.id.list_group)
    IRecyclerView iRecyclerView;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    /**
     * Holds the rows of the current level; convert binds each one and sets up its click behaviour.
     */
    private CommonAdpter<ChipTypeEntity> adapter;

    /**
     * The rows last loaded from the database at any level. onBackPressed reads its first row to
     * tell the root level from a child level, and the network callbacks reuse it when a sync does
     * not succeed.
     */
    List<ChipTypeEntity> list;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the current command held by the OTG and Bluetooth server singletons, so they no
        // longer point at commands from this screen after it is destroyed.
        OtgServer.getInstance().abstractCommand = null;
        BluetoothServer.getInstance().abstractCommand = null;
    }

    @Override
    public void initView() {
        initListView();
        initData();

    }

    private void initListView() {
        adapter = new CommonAdpter<ChipTypeEntity>(mContext, R.layout.item_chip_create) {
            public TextView tv_name;

            @Override
            public void convert(ViewHolderHelper holder, ChipTypeEntity chipTypeEntity) {
                tv_name = holder.getView(R.id.tv_name);


                // Stores the row most recently bound, which is what receivedSuccess reads when it
                // picks a failure message.
                ChipCreateByChipFragment.this.chipTypeEntity = chipTypeEntity;
                holder.getConvertView().setOnClickListener(v -> {

                    // A row with a parent is a concrete chip type. A row without a parent is a
                    // group, and tapping it drills into that group's children.
                    if (chipTypeEntity.getParentId() != null) {
                        if (chipTypeEntity.getParentId().equals("1")) {
                            Intent intent = new Intent(mContext, ChipCreateActivity.class);
                            intent.putExtra("chipTypeEntity", chipTypeEntity);
                            // Only this branch detaches the command listener before it leaves the
                            // screen; onResume attaches it again when the fragment comes back.
                            createChipCommand.setReceivedCommandListener(null);
                            ChipCreateByChipFragment.this.startActivity(intent);
                        } else if (chipTypeEntity.getParentId().equals("4")) {
                            Intent intent = new Intent(mContext, ChipCreateActivity.class);
                            intent.putExtra("chipTypeEntity", chipTypeEntity);
                            ChipCreateByChipFragment.this.startActivity(intent);
                        } else if (chipTypeEntity.getParentId().equals("7")) {
                            Intent intent = new Intent(mContext, ChipCreateActivity.class);
                            intent.putExtra("chipTypeEntity", chipTypeEntity);
                            ChipCreateByChipFragment.this.startActivity(intent);
                        } else if (chipTypeEntity.getId().equals("85") || chipTypeEntity.getId().equals("86") || chipTypeEntity.getId().equals("91") || chipTypeEntity.getId().equals("119") ||
                                chipTypeEntity.getId().equals("82") || chipTypeEntity.getId().equals("83") || chipTypeEntity.getId().equals("115") || chipTypeEntity.getId().equals("117") || chipTypeEntity.getId().equals("134")) {
                            Intent intent = new Intent(mContext, ChipCreateActivity.class);
                            intent.putExtra("chipTypeEntity", chipTypeEntity);
                            ChipCreateByChipFragment.this.startActivity(intent);
                        } else {
                            // Any other chip type is created on the device, but only while the
                            // mini device is connected over Bluetooth. Otherwise the tap does
                            // nothing.
                            if (BluetoothServer.getInstance().isConnectBabyMini()) {
                                sweetAlertDialog = new SweetAlertDialog(mContext, 4);

                                sweetAlertDialog.setTitleText(getString(R.string.create_chip_tip));
                                sweetAlertDialog.setCustomImage(R.drawable.mini_chip_tip);
                                sweetAlertDialog.setConfirmText(getString(R.string.confirm));
                                sweetAlertDialog.setCancelText(getString(R.string.cancel));
                                sweetAlertDialog.setConfirmClickListener(sweetAlertDialog -> {
                                    // Removes the confirm listener first, so a second tap cannot
                                    // send the command twice while the dialog shows progress.
                                    sweetAlertDialog.setConfirmClickListener(null);
                                    sweetAlertDialog.changeAlertType(5);
                                    sweetAlertDialog.setTitleText(getString(R.string.chip_creating));
                                    // The payload is two bytes: the parent id parsed as an
                                    // integer, then the entity's number. For example, parent "3"
                                    // with number 5 gives {3, 5}. The casts keep only the low 8
                                    // bits, so 300 becomes 44. A parent id that is not numeric
                                    // makes parseInt throw.
                                    createChipCommand.sendNoTimeOut(new byte[]{(byte) Integer.parseInt(chipTypeEntity.getParentId()), (byte) chipTypeEntity.getNumber()});
                                });
                                sweetAlertDialog.show();

                            }
                        }
                    } else {
                        // Replaces the group list with the children of the tapped group.
                        ChipCreateByChipFragment.this.adapter.clear();
                        ChipCreateByChipFragment.this.initLocalDataById(chipTypeEntity.getId());
                    }


                });
                tv_name.setText(chipTypeEntity.getName());
            }
        };
        // Load-more and refresh are switched on, but onLoadMore is empty, so only pull-to-refresh
        // has any effect.
        iRecyclerView.setLoadMoreEnabled(true);
        iRecyclerView.setRefreshEnabled(true);

        iRecyclerView.setAdapter(adapter);
        iRecyclerView.setNestedScrollingEnabled(false);
        iRecyclerView.setHasFixedSize(true);
        iRecyclerView.setOnLoadMoreListener(this);

        iRecyclerView.setOnRefreshListener(this);

        iRecyclerView.setNestedScrollingEnabled(false);

        iRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Goes up at most one level, back to the root. If the visible list comes from the root (its
     * first row has no parent), the activity finishes. An empty list also reloads the root rather
     * than closing.
     */
    public void onBackPressed() {
        if (list == null || list.size() == 0) {
            adapter.clear();
            initLocalDataById("");
            return;
        }


        if (list.get(0).getParentId() == null) {
            getActivity().finish();
        } else {

            adapter.clear();
            initLocalDataById("");
        }
    }


    /**
     * An empty Id selects root rows, meaning those whose ParentId is null. Any other Id selects
     * that group's children. Each where call on the greenDAO QueryBuilder is ANDed with the
     * others, and rows come out oldest UpdateTime first.
     */
    private void initLocalDataById(String Id) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);


        QueryBuilder<ChipTypeEntity> qb = GreenDaoManager.getInstance(mContext).getDaoSession().getChipTypeEntityDao().queryBuilder();
        qb.orderAsc(ChipTypeEntityDao.Properties.UpdateTime);
        if (Id.equals("")) {
            qb.where(ChipTypeEntityDao.Properties.ParentId.isNull());
        } else {
            qb.where(ChipTypeEntityDao.Properties.ParentId.eq(Id));
        }

        qb.where(ChipTypeEntityDao.Properties.Flag.eq(1));
        // Unless the device language code is "09", the ids listed here are left out of the
        // results.
        if (!GetDeviceDetailCommand.languageType.equals("09")) {
            qb.where(ChipTypeEntityDao.Properties.Id.notEq("124"), ChipTypeEntityDao.Properties.Id.notEq("126"), ChipTypeEntityDao.Properties.Id.notEq("125")
                    , ChipTypeEntityDao.Properties.Id.notEq("127"), ChipTypeEntityDao.Properties.Id.notEq("128")
                    , ChipTypeEntityDao.Properties.Id.notEq("129"), ChipTypeEntityDao.Properties.Id.notEq("130")
                    , ChipTypeEntityDao.Properties.Id.notEq("131"));
        }
        list = qb.list();
        // An empty result stops the refresh spinner and shows the empty state. On success only the
        // tip changes, and the rows are appended to the cleared adapter.
        if (list == null || list.size() == 0) {
            iRecyclerView.setRefreshing(false);
            ChipCreateByChipFragment.this.loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            return;
        }

        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        adapter.addAll(list);

    }

    private void initData() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        // Always passes 0 as the update time, so every load or refresh requests the server list
        // from that point.
        initNetwordData(0);
    }


    private void initNetwordData(long updateTime) {
        JMDHttpClient.getChipType(SharedPreferencesUtils.getLanguage(), updateTime, new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                // Only error code 501 counts as success here. The content data is parsed as a JSON
                // array of ChipTypeEntity, upserted in one transaction, and then the root level is
                // read back from the database.
                if (response.getError_code() == 501) {
                    iRecyclerView.setRefreshing(false);
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                    List<ChipTypeEntity> chipTypes = JSON.parseArray(response.getContentData().toString(),
                            ChipTypeEntity.class);

                    if (chipTypes != null && chipTypes.size() != 0) {
                        GreenDaoManager.getInstance(mContext).getDaoSession().getChipTypeEntityDao().insertOrReplaceInTx(chipTypes);
                    }
                    QueryBuilder<ChipTypeEntity> qb = GreenDaoManager.getInstance(mContext).getDaoSession().getChipTypeEntityDao().queryBuilder();
                    qb.orderAsc(ChipTypeEntityDao.Properties.UpdateTime);
                    // This re-query takes root rows with Flag 1, without the language-based id
                    // exclusion that initLocalDataById applies.
                    qb.where(ChipTypeEntityDao.Properties.ParentId.isNull());
                    qb.where(ChipTypeEntityDao.Properties.Flag.eq(1));
                    list = qb.list();
                    if (list != null && list.size() != 0) {
                        adapter.clear();
                        adapter.addAll(list);
                    } else {
                        ChipCreateByChipFragment.this.loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                    }
                } else {
                    // For any other code, and likewise in onFail and onError, the list keeps the
                    // rows it already had. The error state shows only when nothing has been loaded
                    // yet.
                    if (list != null && list.size() != 0) {
                        adapter.clear();
                        adapter.addAll(list);
                    } else {
                        ChipCreateByChipFragment.this.iRecyclerView.setRefreshing(false);
                        ChipCreateByChipFragment.this.loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    }
                }
            }

            @Override
            public void onFail(JMDResponse response) {
                if (list != null && list.size() != 0) {
                    adapter.clear();
                    adapter.addAll(list);
                } else {
                    ChipCreateByChipFragment.this.iRecyclerView.setRefreshing(false);
                    ChipCreateByChipFragment.this.loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                }
            }

            @Override
            public void onError(Exception e) {
                if (list != null && list.size() != 0) {
                    adapter.clear();
                    adapter.addAll(list);
                } else {
                    ChipCreateByChipFragment.this.iRecyclerView.setRefreshing(false);
                    ChipCreateByChipFragment.this.loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chip_create_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onLoadMore(View loadMoreView) {

    }


    @Override
    public void onRefresh() {
        initData();
        // Calls initData first and then sets the spinner. The callbacks turn the spinner off only
        // on paths that reach setRefreshing(false).
        iRecyclerView.setRefreshing(true);
    }

    /**
     * One command instance is shared by the click handler, which sends it, and receivedSuccess,
     * which matches replies against its function byte.
     */
    RequestCreateChipCommand createChipCommand = new RequestCreateChipCommand();


    ChipTypeEntity chipTypeEntity;

    @Override
    public void receivedSuccess(byte value, byte... data) {
        // Ignores replies to other commands. A first data byte of 0x00 means creation failed, and
        // the parent id picks a type-specific message. A parent id outside "1" to "7" shows no
        // message.
        if (value == createChipCommand.getFucByte()) {
            if (data[0] == 0x00) {
                if (chipTypeEntity.getParentId() == null)
                    handFail(getString(R.string.create_fail));
                else if (chipTypeEntity.getParentId().equals("1")) {
                    handFail(getString(R.string.create_fail_4d));
                } else if (chipTypeEntity.getParentId().equals("2")) {
                    handFail(getString(R.string.create_fail_));
                } else if (chipTypeEntity.getParentId().equals("3")) {
                    handFail(getString(R.string.create_fail_48));
                } else if (chipTypeEntity.getParentId().equals("4")) {
                    handFail(getString(R.string.create_fail_t5));
                } else if (chipTypeEntity.getParentId().equals("5")) {
                    handFail(getString(R.string.create_fail_47));
                } else if (chipTypeEntity.getParentId().equals("6")) {
                    handFail(getString(R.string.create_fail_7935));
                } else if (chipTypeEntity.getParentId().equals("7")) {
                    handFail(getString(R.string.create_fail_8c));
                }
            } else {
                // Any non-zero status switches the same dialog to its success state and plays the
                // success sound.
                sweetAlertDialog.changeAlertType(2);
                VideoUtils.playMp3(mContext, "mp3/create_success.mp3");
                sweetAlertDialog.setTitleText(getString(R.string.create_success));

            }

        }
    }

    @Override
    public void receivedFail(byte value, String errorMsg) {

        // handFail first shows the failure state with the raw message. The title is then replaced,
        // and a device timeout gets its own mini-device hint instead of the generic text.
        handFail(errorMsg);
        if (errorMsg.equals(getString(R.string.device_timeout_information_failure))) {
            sweetAlertDialog.setTitleText(getString(R.string.minibaby_no_return_tip));
        } else
            sweetAlertDialog.setTitleText(errorMsg);

    }

    @Override
    public void bluetoothDisconnected(byte value) {

        sweetAlertDialog.dismiss();
    }

    /**
     * Reuses the creation dialog for the failure state and shows it again, in case it was closed.
     */
    void handFail(String str) {
        sweetAlertDialog.setTitleText(str).changeAlertType(1);
        sweetAlertDialog.setCancelText(getString(R.string.cancel));
        sweetAlertDialog.show();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here, instead of once in initView, re-attaches the listener after
        // ChipCreateActivity detached it and the user came back.
        createChipCommand.setReceivedCommandListener(this);
    }
}
