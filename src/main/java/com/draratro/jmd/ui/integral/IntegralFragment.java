/*
 * Shows the signed-in user's integral history as a paged list with pull-to-refresh and load-more.
 * initView sets up the adapter and both listeners, then calls loadData for page 1. loadData
 * requests the current page after a 500 ms delay. Its callbacks either pass the parsed page to
 * setListData or call resetLoadMore to undo a page step. The fields page and count are shared
 * across these calls and decide which page is requested and whether more exist. The refresh flag
 * in the adapter's page bean tells setListData whether to replace or append.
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
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonutils.TimeUtil;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.JmdIntegralE;
import com.draratro.jmd.bean.LayuiPageE;

public class IntegralFragment extends BaseFragment {
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    IntegralAdapter mAdapter;
    /**
     * Sent as the page size in every request; the load-more checks multiply page by the literal
     * 10, so the two agree only while this stays 10.
     */
    private static final int PAGEZIZE = 10;   //每页显示的条数
    /**
     * 1-based number of the page being requested. Refresh resets it to 1 and load-more adds one
     * before requesting; resetLoadMore takes one back when that request fails or returns nothing.
     */
    private int page = 1;
    /**
     * Total record count from the last 9101 response. It is 0 until then, so before the first
     * answer page * 10 >= count holds (10 >= 0) and load-more does nothing.
     */
    public int count;

    @Override
    public void initView() {
        mAdapter = new IntegralAdapter(mContext);
        mAdapter.openLoadAnimation(new ScaleAnimatorProvider());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        irc.setLayoutManager(manager);
        irc.setAdapter(mAdapter);

        // Refresh sets the page bean flag so setListData replaces rather than appends, restarts at
        // page 1 and clears the adapter, so the list is empty while the request runs.
        irc.setOnRefreshListener(() -> {
            mAdapter.getPageBean().setRefresh(true);
            page = 1;
            mAdapter.clear();
            loadData();
        });

        irc.setOnLoadMoreListener(view -> {
            // Ignores the gesture while a load is running or once the fetched pages cover the
            // total; e.g. with count 25, page 2 gives 20 < 25 and goes on to page 3, while page 3
            // gives 30 >= 25 and stops.
            if (irc.getLoadMoreStatus() == LoadMoreFooterView.Status.LOADING || page * 10 >= count) {
                return;
            }
            // LOADING is set before the delay so repeat gestures during that second are ignored,
            // and it is the state resetLoadMore checks before undoing the page step.
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            // The one-second wait plus loadData's own 500 ms delay means a load-more request goes
            // out about 1.5 s after the gesture.
            new Handler().postDelayed(() -> {
                mAdapter.getPageBean().setRefresh(false);
                page++;
                loadData();
            }, 1 * 1000);
        });
        loadData();
    }

    /**
     * Shows the loading tip, then after 500 ms requests the current page for the uuid kept in
     * login preferences; each callback stops the refresh spinner.
     */
    private void loadData() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        new Handler().postDelayed(() -> {
            JMDHttpClient.getIntegralList(SharedPreferencesUtils.getLoginPreferences("uuid"), page, PAGEZIZE, new AbsCallback<JMDResponse>() {
                @Override
                public void onFail(JMDResponse response) {
                    // The view is gone when the user left before the answer came.
                    if (loadedTip == null) return;
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    irc.setRefreshing(false);
                    resetLoadMore();
                }

                @Override
                public void onSuccess(JMDResponse response) {
                    if (loadedTip == null) return;
                    // finish is set before the code check so the loading tip ends for every
                    // answer; the branches below may switch it to empty.
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                    irc.setRefreshing(false);
                    // Only error code 9101 leads to parsing: contentData is turned back into JSON
                    // text and parsed as LayuiPageE. Any other code is handled like a failed
                    // fetch.
                    if (response.getError_code() == 9101) {
                        LayuiPageE layuiPageE = JSON.parseObject(response.getContentData().toString(), LayuiPageE.class);
                        // count is updated before the emptiness check, so the load-more limit
                        // follows the latest total even when this page has no rows.
                        count = layuiPageE.getCount();
                        if (layuiPageE.getData() != null && layuiPageE.getData().size() > 0) {
                            setListData(layuiPageE);
                            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                        } else {
                            // An empty page shows the empty state, and resetLoadMore rolls page
                            // back after a load-more so the next attempt asks for the same page
                            // again.
                            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                            resetLoadMore();
                        }
                    } else {
                        resetLoadMore();
                        // The get_fail text is shown both inside the empty-state tip and as a
                        // toast.
                        loadedTip.setTips(getString(R.string.get_fail));
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                        showShortToast(getString(R.string.get_fail));
                    }
                }

                @Override
                public void onError(Exception e) {
                    if (loadedTip == null) return;
                    irc.setRefreshing(false);
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    resetLoadMore();
                }
            });
        }, 500L);
    }

    /**
     * Undoes a load-more step only when not refreshing and the footer is still LOADING; e.g. a
     * failed page 3 returns page to 2, so the next load-more requests page 3 again. During a
     * refresh page is already 1 and stays so.
     */
    private void resetLoadMore() {
        if (!mAdapter.getPageBean().isRefresh() && irc.getLoadMoreStatus() == LoadMoreFooterView.Status.LOADING) {
            page--;
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        }
    }

    /**
     * Replaces the items on refresh and appends them on load-more, hides the footer once page * 10
     * reaches the total (page 2 with total 20 gives 20 >= 20), and picks finish or empty from the
     * adapter's item count.
     */
    public void setListData(LayuiPageE body) {
        if (mAdapter.getPageBean().isRefresh()) {
            mAdapter.reset(body.getData());
            irc.setRefreshing(false);
        } else {
            mAdapter.addAll(body.getData());
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        }
        if (page * 10 >= body.getCount()) {
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        }
        if (mAdapter.getData().size() > 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        } else {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral;
    }

    class IntegralAdapter extends BaseReclyerViewAdapter {

        public IntegralAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every view type gets an IntegralViewHolder over item_integral, inflated with no
            // parent.
            return new IntegralViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_integral, null), mContext);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            if (holder instanceof IntegralViewHolder) {
                ((IntegralViewHolder) holder).setData(get(position), position);
            }
        }
    }

    class IntegralViewHolder extends RecyclerView.ViewHolder {
        View root;
        Context mContext;
        TextView tv_time, //时间
                tv_status,//状态，或是金额变动
                totel,//总金额
                tv_detail;//详细描述

        public IntegralViewHolder(View itemView, Context context) {
            super(itemView);
            mContext = context;
            root = itemView;
            initIntegralViewHolder();

        }

        private void initIntegralViewHolder() {
            tv_time = (TextView) root.findViewById(R.id.time);
            tv_status = (TextView) root.findViewById(R.id.status);
            tv_detail = (TextView) root.findViewById(R.id.detail);
            totel = (TextView) root.findViewById(R.id.totel);
        }

        /**
         * The item is cast to JmdIntegralE. The total is the balance before the entry plus or
         * minus the change, both converted to double; e.g. front 100 and num 20 show 120.0 for a
         * gain and 80.0 for a loss.
         */
        public void setData(Object item, int position) {
            JmdIntegralE jmdBalanceE = (JmdIntegralE) item;
            tv_time.setText(TimeUtil.getStringByFormat(jmdBalanceE.getrTime()));
            // getPlusMinus equal to 1 shows a green plus; any other value shows a red minus.
            if (jmdBalanceE.getPlusMinus() == 1) {
                tv_status.setText("+" + jmdBalanceE.getIntegralNum());
                tv_status.setTextColor(Color.parseColor("#FF358C05"));
                totel.setText(getString(R.string.tip_jifen) + (Double.valueOf(jmdBalanceE.getIntegralFront()) + Double.valueOf(jmdBalanceE.getIntegralNum())));
            } else {
                tv_status.setText("-" + jmdBalanceE.getIntegralNum());
                tv_status.setTextColor(Color.RED);
                double f1 = Double.valueOf(jmdBalanceE.getIntegralFront());
                double f2 = Double.valueOf(jmdBalanceE.getIntegralNum());
                totel.setText(getString(R.string.tip_jifen) + (f1 - f2));

            }
            // Source 1001 shows the fixed use_remote string instead of the entry's notes.
            if (jmdBalanceE.getrSource() == 1001) {
                tv_detail.setText(R.string.use_remote);
            } else {
                tv_detail.setText(jmdBalanceE.getrNotes());
            }
        }
    }
}
