/*
 * Shows the user's saved addresses in a pull-to-refresh list loaded from the server, and opens the
 * address editor to add or change one. initView wires up the adapter, the refresh listener and an
 * "ADDRESS_ADD" subscription, and each of these calls getAddress. getAddress waits 500 ms,
 * requests the list, and passes a non-empty result to setListData. setListData either replaces or
 * appends rows, depending on the adapter's refresh flag. When the "ischoose" extra is true,
 * tapping a row posts that address on the "chooseAddress" event and closes the screen instead of
 * opening the editor. LoadingTip reflects the loading, error, empty or finished state of each
 * request.
 */
package com.draratro.jmd.ui.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.animator.ScaleAnimatorProvider;
import com.aspsine.irecyclerview.baseadapter.BaseReclyerViewAdapter;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.alibaba.fastjson.JSON;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.JMDUserAddressEntity;
import com.draratro.jmd.widget.AvatarImageView;

import java.util.List;

public class AddressMangerActivity extends BaseActivity {

    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.irc)
    IRecyclerView irc;
    /**
     * The adapter's page bean carries the refresh flag that setListData reads to choose between
     * replacing and appending rows.
     */
    AddressAdapter mAdapter;

    @Override
    public void initView() {
        setTitle(R.string.my_address);
        dynamicAddSkinEnableView(findViewById(R.id.add_address), "background", R.drawable.btn_all_bg);
        mAdapter = new AddressAdapter(mContext);
        mAdapter.openLoadAnimation(new ScaleAnimatorProvider());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        irc.setLayoutManager(layoutManager);
        irc.setAdapter(mAdapter);
        // Pull-to-refresh sets the refresh flag before fetching, so the response replaces the
        // current rows instead of being appended to them.
        irc.setOnRefreshListener(() -> {
            mAdapter.getPageBean().setRefresh(true);
            getAddress();
        });
        getAddress();
            // Re-fetches on "ADDRESS_ADD", the event name EditAddressActivity posts after a
            // successful add or update, so the list reflects the change on return.
            mRxManager.on("ADDRESS_ADD",(msg) -> {
                getAddress();
            });
        // Choose mode only adds a prompt here; its real effect is in the row click handler.
        if (getIntent().getBooleanExtra("ischoose", false)) {
            this.showShortToast(R.string.please_choose_address);
        }
    }

    /**
     * Shows the loading state, then issues the request 500 ms later through a new Handler. All
     * three callbacks stop the refresh spinner and set a final tip state. Each call schedules its
     * own request, so refreshing quickly can start overlapping fetches.
     */
    private void getAddress() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        new Handler().postDelayed(() -> JMDHttpClient.GetUserAddr(new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse jmdResponse) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                irc.setRefreshing(false);
            }

            @Override
            public void onSuccess(JMDResponse jmdResponse) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                irc.setRefreshing(false);
                // The response's content data is turned into a string and parsed as a JSON array
                // of address entities.
                List<JMDUserAddressEntity> jmdUserAddressEntities = JSON.parseArray(jmdResponse.getContentData().toString(), JMDUserAddressEntity.class);
                // A null or empty result shows the empty state without calling setListData, so the
                // adapter keeps any rows it already had.
                if (jmdUserAddressEntities != null && jmdUserAddressEntities.size() > 0) {
                    setListData(jmdUserAddressEntities);
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                } else {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                }
            }

            @Override
            public void onError(Exception e) {
                irc.setRefreshing(false);
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            }
        }), 500);
    }

    /**
     * If refresh is set, reset replaces all rows; otherwise addAll appends the new rows after the
     * existing ones. The final tip comes from the adapter's total size, not from the size of this
     * batch.
     */
    public void setListData(List<JMDUserAddressEntity> lists) {
        if (mAdapter.getPageBean().isRefresh()) {
            mAdapter.reset(lists);
            irc.setRefreshing(false);
        } else {
            mAdapter.addAll(lists);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        }
        // The load-more footer is hidden after either branch, because each request returns the
        // whole list at once.
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        if (mAdapter.getData().size() > 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        } else {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        }
    }

    @Override
    public void initPresenter() {

    }
/**
 * Starts the editor with no extras, so its "type" defaults to 0 and it opens in add mode.
 */
@OnClick(R.id.add_address)
public void onclick(){
    startActivity(EditAddressActivity.class);
}
    @Override
    public int getLayoutId() {
        return R.layout.activity_address_manger;
    }

    /**
     * Builds one IntegralViewHolder per row from item_address and binds it with the item at that
     * position.
     */
    class AddressAdapter extends BaseReclyerViewAdapter {

        public AddressAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the item root's layout_ attributes are not
            // applied, so the layout manager supplies default layout params.
            return new IntegralViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_address, null), mContext);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            if (holder instanceof IntegralViewHolder) {
                ((IntegralViewHolder) holder).setData(get(position), position);
            }
        }
    }

    /**
     * Holds one row's views, looked up once when the holder is created and reused each time it is
     * bound.
     */
    class IntegralViewHolder extends RecyclerView.ViewHolder {
        Context mContext;
        View root;
        TextView bt_edit;
        TextView tv_name;
        TextView tv_address;
        AvatarImageView img;

        public IntegralViewHolder(View itemView, Context context) {
            super(itemView);
            this.mContext = context;
            root = itemView;
            initIntegralViewHolder();
        }

        private void initIntegralViewHolder() {
            bt_edit = (TextView) root.findViewById(R.id.bt_edit);
            tv_name = (TextView) root.findViewById(R.id.tv_name);
            tv_address = (TextView) root.findViewById(R.id.tv_address);
            img = (AvatarImageView) root.findViewById(R.id.img);
        }

        /**
         * The name must have at least one character, because substring(0, 1) throws on an empty
         * name; that first character is drawn on the gray avatar.
         */
        public void setData(Object object, int position) {
            JMDUserAddressEntity jmdUserAddressEntity = (JMDUserAddressEntity) object;
            tv_name.setText(jmdUserAddressEntity.getName());
            img.setTextAndColor(jmdUserAddressEntity.getName().substring(0, 1), img.getResources().getColor(R.color.gray));
            // The address marked as top gets a red "[+label+] " prefix built with Html.fromHtml;
            // other addresses show plain text.
            if(jmdUserAddressEntity.getIsTop() == 1)
            tv_address.setText(Html.fromHtml("<font color='red' size='14'>[+"+getString(R.string.use_address)+"+] </font>" + jmdUserAddressEntity.getAdress()));
            else tv_address.setText(jmdUserAddressEntity.getAdress());
            // Passes type 1 and the entity as a parcelable extra, which EditAddressActivity reads
            // to start in edit mode with the fields filled in.
            bt_edit.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, EditAddressActivity.class);
                intent.putExtra("type",1);
                intent.putExtra("jmdUserAddressEntity",jmdUserAddressEntity);
                startActivity(intent);
            });
            root.setOnClickListener(v->{
                // Choose mode returns the tapped address through RxBus and closes this screen;
                // otherwise a row tap behaves like the edit button.
                if (getIntent().getBooleanExtra("ischoose", false)) {
                    RxBus.getInstance().post("chooseAddress",jmdUserAddressEntity);
                    AddressMangerActivity.this.finish();
                }else{
                    Intent intent = new Intent(mContext, EditAddressActivity.class);
                    intent.putExtra("type",1);
                    intent.putExtra("jmdUserAddressEntity",jmdUserAddressEntity);
                    startActivity(intent);
                }
            });
        }
    }

}
