/*
 * Shows a pull-to-refresh list of logistics records, with one row per goods order showing its
 * shipping state, recipient and goods image. initView wires the list and adapter, then starts the
 * first load. loadData waits 500 ms and asks JMDHttpClient for the list; on response code 501 it
 * parses the content into JMDLogisticsEntity objects and hands them to setListData, which replaces
 * or appends rows depending on the adapter's refresh flag. The LoadingTip overlay tracks each
 * stage: loading while waiting, then finish, empty or error.
 */
package com.draratro.jmd.ui.integral;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.animator.ScaleAnimatorProvider;
import com.aspsine.irecyclerview.baseadapter.BaseReclyerViewAdapter;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.draratro.common.base.BaseFragment;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.JMDLogisticsEntity;
import com.draratro.jmd.widget.AvatarImageView;

import java.util.List;

public class LogisticsFragment extends BaseFragment {
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    LogisticsAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_logistics;

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        mAdapter = new LogisticsAdapter(mContext);
        mAdapter.openLoadAnimation(new ScaleAnimatorProvider());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        irc.setLayoutManager(layoutManager);
        irc.setAdapter(mAdapter);
        // A pull-to-refresh marks the adapter's page as a refresh and empties the adapter first,
        // so setListData replaces rows rather than appending to old ones.
        irc.setOnRefreshListener(() -> {
            mAdapter.getPageBean().setRefresh(true);
                mAdapter.clear();
            loadData();
        });
        loadData();
    }

    private void loadData() {

        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        // The request starts 500 ms later through a Handler on the calling thread's looper, so the
        // loading state stays visible for at least that long.
        new Handler().postDelayed(() -> JMDHttpClient.getLogisticsList(new AbsCallback<JMDResponse>() {

            @Override
            public void onSuccess(JMDResponse loginInfoResult) {
                // The view is gone when the user left before the answer came.
                if (loadedTip == null) return;
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                irc.setRefreshing(false);
                // Only error code 501 counts as success here; any other code shows the get_fail
                // text both in the tip, with the empty state, and as a toast.
                if (loginInfoResult.getError_code() == 501) {
                    List<JMDLogisticsEntity> list = JSON.parseArray(loginInfoResult.getContentData().toString(), JMDLogisticsEntity.class);
                    // A null or empty parse result shows the empty state without calling
                    // setListData.
                    if (list!=null&&list.size()>0) {
                        setListData(list);
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                    } else {
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                    }

                } else {
                    loadedTip.setTips(getString(R.string.get_fail));
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                    showShortToast(getString(R.string.get_fail));
                }
            }

            // Transport failures and exceptions both end in the error state and stop the refresh
            // spinner.
            @Override
            public void onFail(JMDResponse jmdResponse) {
                if (loadedTip == null) return;
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                irc.setRefreshing(false);
            }

            @Override
            public void onError(Exception e) {
                if (loadedTip == null) return;
                irc.setRefreshing(false);
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            }
        }), 500);
    }

    /**
     * In refresh mode the adapter's rows are replaced and the spinner is stopped; otherwise the
     * rows are appended and the load-more footer is hidden. The tip then follows the adapter's
     * total size, not the size of this batch, so appending zero rows to a non-empty list still
     * shows finish.
     */
    public void setListData(List<JMDLogisticsEntity> data) {
        if (mAdapter.getPageBean().isRefresh()) {
            mAdapter.reset(data);
            irc.setRefreshing(false);
        } else {
            mAdapter.addAll(data);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        }
        if (mAdapter.getData().size() > 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        } else {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        }
    }

    /**
     * Creates a LogisticsViewHolder for each row; setData casts each item to JMDLogisticsEntity,
     * so only such objects may be added to this adapter.
     */
    class LogisticsAdapter extends BaseReclyerViewAdapter {

        public LogisticsAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(mContext).inflate(R.layout.item_logistics, null);
            return new LogisticsViewHolder(root, mContext);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            if (holder instanceof LogisticsViewHolder) {
                ((LogisticsViewHolder) holder).setData(get(position), position);
            }
        }

    }


    class LogisticsViewHolder extends RecyclerView.ViewHolder {

        Context mContext;
        View root;
        TextView tv_time;
        TextView tv_status;
        TextView tv_shop_name;
        TextView tv_name;
        TextView tv_detail;
        TextView tv_moblie;
        TextView tv_address;

        AvatarImageView img;

        public LogisticsViewHolder(View itemView, Context context) {
            super(itemView);
            this.mContext = context;
            root = itemView;
            initIntegralViewHolder();
        }

        /**
         * Field names and view ids do not line up one to one: tv_detail reads tv_info, tv_name
         * reads tv_username, and tv_shop_name reads tv_name.
         */
        private void initIntegralViewHolder() {
            tv_time = root.findViewById(R.id.tv_time);
            tv_status = root.findViewById(R.id.tv_status);
            tv_detail = root.findViewById(R.id.tv_info);
            tv_address = root.findViewById(R.id.tv_address);
            tv_name = root.findViewById(R.id.tv_username);
            tv_shop_name = root.findViewById(R.id.tv_name);
            tv_moblie = root.findViewById(R.id.tv_mobile);
            img = root.findViewById(R.id.img);
        }


        public void setData(Object data, int position) {
            JMDLogisticsEntity jmdLogisticsEntity = (JMDLogisticsEntity) data;
          tv_time.setText( jmdLogisticsEntity.getTime());
            // An isSend value of 1 shows the shipped text in green; every other value, including
            // 0, shows unshipped in red.
            if (jmdLogisticsEntity.getIsSend()==1){
                tv_status.setTextColor(Color.GREEN);
                tv_status.setText(R.string.shipped_already);
            }else {
                tv_status.setTextColor(Color.RED);
                tv_status.setText(R.string.unshipped);
            }
            JMDHttpClient.JMDPicasso(jmdLogisticsEntity.getgImage(),img,R.drawable.rc_image_error);
            tv_moblie.setText(jmdLogisticsEntity.getMobile());
            tv_address.setText(jmdLogisticsEntity.getAddress());
            tv_detail.setText(jmdLogisticsEntity.getLogisticsInfo());
            tv_name.setText(jmdLogisticsEntity.getUsername());
           tv_shop_name.setText(jmdLogisticsEntity.getgName());
        }
    }

}
