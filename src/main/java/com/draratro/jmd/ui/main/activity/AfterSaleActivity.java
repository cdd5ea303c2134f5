/*
 * Lists after-sale service contacts, and each row shows an avatar, a nickname and a phone button
 * that opens the dialer. initView sets up the list, then initData fetches the contacts through
 * JMDHttpClient.getCustomerList. On response code 4590 the adapter's rows are replaced with the
 * parsed AfterSaleEntity list. Pull-to-refresh reruns the same fetch, while the LoadingTip overlay
 * shows loading, finish, empty or error for each stage.
 */
package com.draratro.jmd.ui.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.animator.ScaleAnimatorProvider;
import com.aspsine.irecyclerview.baseadapter.CommonAdpter;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.AfterSaleEntity;
import com.draratro.jmd.widget.AvatarImageView;

import java.util.List;

public class AfterSaleActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.list_group)
    IRecyclerView iRecyclerView;
    private  CommonAdpter<AfterSaleEntity> adapter;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @Override
    public int getLayoutId() {
        return R.layout.activity_after_sale;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(R.string.after_sale_list);
        initListView();
        initData();
    }

    private void initListView() {
        // convert runs for each row as it is bound; the view references are kept in fields of the
        // adapter and reassigned every time, so they hold only the row bound last.
        adapter = new CommonAdpter<AfterSaleEntity>(mContext, R.layout.item_after) {
            public TextView userName;
            public AvatarImageView userAvaver;
            public ImageView phone;

            @Override
            public void convert(ViewHolderHelper viewHolderHelper, AfterSaleEntity mAfterSaleEntity) {
                userAvaver = viewHolderHelper.getView(R.id.img_community_head);
               viewHolderHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                userName = viewHolderHelper.getView(R.id.tv_contance_username);
                phone=viewHolderHelper.getView(R.id.phone);
              phone.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // The dial intent only fills in the number in the dialer. When the saved
                      // language contains zh, the first two characters of the mobile are dropped,
                      // so a mobile of 0012345 is dialed as 12345.
                      Intent intent = new Intent(Intent.ACTION_DIAL);
                      String data=mAfterSaleEntity.getMobile();
                      intent.setData(Uri.parse("tel:" + (SharedPreferencesUtils.getLanguage().contains("zh")?data.substring(2,data.length()):data)));
                      startActivity(intent);
                  }
              });
                // The avatar is loaded only when the thumbnail is not an empty string; an empty
                // one leaves the image view as it was.
                if (!"".equals(mAfterSaleEntity.getThumbAvatar())) {
                    userAvaver.setAvatar(mAfterSaleEntity.getThumbAvatar(),R.drawable.rc_default_portrait);
                }
                userName.setText(mAfterSaleEntity.getNickName());
            }

        };
        // Both pull-to-refresh and load-more are switched on, and this activity is registered
        // below as the listener for each.
        iRecyclerView.setLoadMoreEnabled(true);
        iRecyclerView.setRefreshEnabled(true);
        adapter.openLoadAnimation(new ScaleAnimatorProvider());
        iRecyclerView.setAdapter(adapter);
        iRecyclerView.setNestedScrollingEnabled(false);
        iRecyclerView.setHasFixedSize(true);
        iRecyclerView.setOnLoadMoreListener(this);
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setNestedScrollingEnabled(false);
        iRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initData() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            JMDHttpClient.getCustomerList(new AbsCallback<JMDResponse>() {
                    @Override
                    public void onSuccess(JMDResponse groupInfoResult) {
                        // Code 4590 is the only success case. The tip is set to finish first, then
                        // to empty when the parsed list is null or has no items, but the adapter
                        // is cleared and refilled either way.
                        if (groupInfoResult.getError_code()==4590) {
                            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                            List<AfterSaleEntity> listData = JSON.parseArray(groupInfoResult.getContentData().toString(), AfterSaleEntity.class);
                            if (listData == null || listData.size() == 0) {
                                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                            }
                            iRecyclerView.setRefreshing(false);
                            adapter.clear();
                            adapter.addAll(listData);
                        } else {
                            // Any other code shows the error state and a toast with the group-data
                            // failure text.
                            iRecyclerView.setRefreshing(false);
                            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                            showShortToast(getString(R.string.Getting_group_data_failure));
                        }
                    }
                    // onFail and onError both stop the refresh spinner and show the error state,
                    // with no toast.
                    @Override
                    public void onFail(JMDResponse jmdResponse) {
                        iRecyclerView.setRefreshing(false);
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);

                    }

                    @Override
                    public void onError(Exception e) {
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                        iRecyclerView.setRefreshing(false);

                    }
                });


    }

    @Override
    public void onLoadMore(View loadMoreView) {

    }

    /**
     * Refresh reruns the full fetch and then turns the spinner on; the callbacks of that fetch
     * turn it off.
     */
    @Override
    public void onRefresh() {
        initData();
        iRecyclerView.setRefreshing(true);
    }
}
