/*
 * Shows the user's integral balance in a list header above the integral-mall goods and lets the
 * user exchange a good for integral. getJifen fetches the balance into integral and, on a success
 * response, calls loadData, which fetches the goods after 500 ms and fills the adapter through
 * setListData. Pull-to-refresh and the INTEGRAL_CHANGE event both rerun this chain. Tapping an
 * affordable good stores its serial in shopId and opens AddressMangerActivity; a chooseAddress
 * event carrying an address then sends the purchase for shopId, and the result is written into
 * sweetAlertDialog.
 */
package com.draratro.jmd.ui.integral;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.common.commonwidget.SweetAlert.SweetAlertDialog;
import com.draratro.common.skinloader.load.SkinManager;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.JMDIntegralMallGoodsEntity;
import com.draratro.jmd.bean.JMDUserAddressEntity;
import com.draratro.jmd.ui.system.WebActivity;
import com.draratro.jmd.widget.AvatarImageView;
import com.draratro.jmd.widget.NumberRunningTextView;

import java.util.List;

public class IntegralShopActivity extends BaseActivity {
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    IntegralShopAdapter mAdapter;
    /**
     * Lives in the list header rather than the activity layout, so it is looked up in the inflated
     * header instead of being bound.
     */
    NumberRunningTextView tv_integral;
    /**
     * Serial of the good last tapped with enough integral; the chooseAddress handler buys whatever
     * this holds when the address event arrives.
     */
    private String shopId;
    /**
     * Balance from the last 9099 response, compared against each good's discounted price when rows
     * are bound and tapped; it stays 0 until that response, and other codes leave the previous
     * value.
     */
    private double integral = 0;

    @Override
    public void initView() {
        setTitle(getString(R.string.integral));
        ntbTitle.setRightTitle(getString(R.string.record));
        ntbTitle.setRightTitleVisibility(true);
        ntbTitle.setOnRightTextListener(view -> startActivity(ShopRecordActivity.class));

        mAdapter = new IntegralShopAdapter(mContext);
        mAdapter.openLoadAnimation(new ScaleAnimatorProvider());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        irc.setLayoutManager(manager);
        irc.setAdapter(mAdapter);
        // Refresh reloads the balance first and the goods follow from getJifen; the page bean flag
        // makes setListData replace the items.
        irc.setOnRefreshListener(() -> {
            mAdapter.getPageBean().setRefresh(true);
            getJifen();
        });
        // The header holds the balance view and the give button, and it is added to the list
        // before the first load.
        View shopHeader = LayoutInflater.from(mContext).inflate(R.layout.shop_header, null);
        TextView giveBtn = shopHeader.findViewById(R.id.bt_give);
        // The give button is made visible only when the saved language contains zh; otherwise it
        // keeps the visibility the header layout gives it.
        if (SharedPreferencesUtils.getLanguage().contains("zh")) {
            giveBtn.setVisibility(View.VISIBLE);
        }
        giveBtn.setOnClickListener(view -> startActivity(GiveIntegralActivity.class));
        tv_integral = shopHeader.findViewById(R.id.tv_integral);
        irc.addHeaderView(shopHeader);
        getJifen();
        // INTEGRAL_CHANGE, posted after a successful purchase below, reruns the balance-then-goods
        // chain.
        mRxManager.on("INTEGRAL_CHANGE", (Boolean b) -> getJifen());
        // Sends the purchase of the good in shopId for the chosen address id after showing the
        // progress dialog; each callback then retitles and retypes sweetAlertDialog, so that field
        // must be set when a result arrives.
        mRxManager.on("chooseAddress", (JMDUserAddressEntity userAddressEntity) -> {
            startProgressDialog(true);
            JMDHttpClient.IntegralMallGoodsBuy(shopId, userAddressEntity.getAddId(), new AbsCallback<JMDResponse>() {
                @Override
                public void onFail(JMDResponse response) {
                    sweetAlertDialog.setTitleText(getString(R.string.do_error_code) + response.getError_code());
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }

                @Override
                public void onSuccess(JMDResponse response) {
                    // Code 505 takes the success path: the dialog shows shop_success, and when
                    // contentData is present it is appended as TOKEN text, copied to the clipboard
                    // and announced with a toast.
                    if (505 == response.getError_code()) {
                        sweetAlertDialog.setTitleText(getString(R.string.shop_success));
                        if (response.getContentData() != null) {
                            sweetAlertDialog.setTitleText(getString(R.string.shop_success) + "\nTOKEN:" + response.getContentData().toString());
                            // The clipboard class is chosen by SDK level:
                            // android.content.ClipboardManager from Honeycomb on, the older
                            // android.text one below it.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                                android.content.ClipboardManager cmb = (android.content.ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(response.getContentData().toString());
                                cmb.getText();
                            } else {
                                android.text.ClipboardManager cmb = (android.text.ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(response.getContentData().toString());
                                cmb.getText();
                            }
                            showShortToast(R.string.token_has_copy);

                        }
                        sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        // Posting INTEGRAL_CHANGE fires the listener registered above, so the
                        // balance and every button state are refreshed after the spend.
                        RxBus.getInstance().post("INTEGRAL_CHANGE", true);
                    } else if (504 == response.getError_code()) {
                        sweetAlertDialog.setTitleText(getString(R.string.integral_not_enough));
                        sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    } else if (541 == response.getError_code()) {
                        sweetAlertDialog.setTitleText("该功能TOKEN每位用户只能兑换一次");
                        sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    } else {
                        sweetAlertDialog.setTitleText(getString(R.string.do_error_code) + response.getError_code());
                        sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                }

                @Override
                public void onError(Exception e) {
                    // Network errors reuse the same dialog with the network-exception text.
                    sweetAlertDialog.setTitleText(getString(R.string.network_exception_check_the_network_again_and_re_request_the_server_press_the_confirmation_key));
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }
            });
        });


    }

    /**
     * Requests the balance for the stored uuid. Only code 9099 updates the header, integral and
     * the INTEGRAL_UPDATE broadcast, but any success response goes on to loadData; failure and
     * error stop here and leave the list as it was.
     */
    private void getJifen() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        JMDHttpClient.getIntegral(SharedPreferencesUtils.getLoginPreferences("uuid"), new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse response) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                irc.setRefreshing(false);
            }

            @Override
            public void onSuccess(JMDResponse response) {
                if (response.getError_code() == 9099) {
                    tv_integral.setContent(response.getContentData().toString());
                    // integral is set before loadData so rows bound from the new list compare
                    // against the fresh balance; parseDouble throws if contentData is not numeric
                    // text.
                    integral = Double.parseDouble(response.getContentData().toString());
                    RxBus.getInstance().post("INTEGRAL_UPDATE", response.getContentData().toString());
                }
                loadData();
            }

            @Override
            public void onError(Exception e) {
                irc.setRefreshing(false);
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            }
        });

    }

    private void loadData() {
        // After 500 ms fetches every good in one request with no paging; a null contentData or an
        // empty parsed array shows the empty state.
        new Handler().postDelayed(() -> JMDHttpClient.IntegralMallGoods(new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse response) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                irc.setRefreshing(false);
            }

            @Override
            public void onSuccess(JMDResponse response) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                irc.setRefreshing(false);
                if (response.getContentData() != null) {
                    // contentData is serialized back to JSON text and parsed as an array of
                    // JMDIntegralMallGoodsEntity.
                    List<JMDIntegralMallGoodsEntity> list = JSON.parseArray(response.getContentData().toString(), JMDIntegralMallGoodsEntity.class);
                    if (list != null && list.size() > 0) {
                        setListData(list);
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                    } else {
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                    }
                } else {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                }

            }

            @Override
            public void onError(Exception e) {
                irc.setRefreshing(false);
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            }
        }), 500L);
    }

    /**
     * Replaces the items when the page bean's refresh flag is set and appends otherwise; the
     * footer is hidden in both branches, and the tip shows finish or empty from the adapter's item
     * count.
     */
    public void setListData(List<JMDIntegralMallGoodsEntity> list) {
        if (mAdapter.getPageBean().isRefresh()) {
            mAdapter.reset(list);
            irc.setRefreshing(false);
        } else {
            mAdapter.addAll(list);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        }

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

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_shop;
    }

    class IntegralShopAdapter extends BaseReclyerViewAdapter {

        public IntegralShopAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every view type gets an IntegralViewHolder over item_shop, inflated with no parent.
            return new IntegralViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop, null), mContext);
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
        TextView tv_time,
                tv_name,//名称
                tv_des,//描述
                tv_library,//库存
                tv_n_price,//现价
                tv_o_price,//原价
                tv_discount,//折扣
                bt_exchange;
        AvatarImageView img;

        public IntegralViewHolder(View itemView, Context context) {
            super(itemView);
            mContext = context;
            root = itemView;
            initIntegralViewHolder();

        }

        private void initIntegralViewHolder() {
            tv_time = (TextView) root.findViewById(R.id.tv_time);
            tv_name = (TextView) root.findViewById(R.id.tv_name);
            tv_des = (TextView) root.findViewById(R.id.tv_des);
            tv_library = (TextView) root.findViewById(R.id.tv_library);
            tv_n_price = (TextView) root.findViewById(R.id.tv_n_price);
            tv_o_price = (TextView) root.findViewById(R.id.tv_o_price);
            tv_discount = (TextView) root.findViewById(R.id.tv_discount);
            img = (AvatarImageView) root.findViewById(R.id.img);
            bt_exchange = (TextView) root.findViewById(R.id.bt_exchange);

        }

        /**
         * Fills one goods row. The current price is gMoney times gDiscounts cut to an int, e.g.
         * 150 at 0.5 gives 75. The discount text is gDiscounts times 10.0, so 0.5 shows 5.0
         * followed by percent_off.
         */
        public void setData(Object item, int position) {
            JMDIntegralMallGoodsEntity jmdIntegralMallGoodsEntity = (JMDIntegralMallGoodsEntity) item;
            tv_name.setText(jmdIntegralMallGoodsEntity.getgName());
            JMDHttpClient.JMDPicasso(jmdIntegralMallGoodsEntity.getgImage(), img, R.drawable.rc_image_error);
            tv_discount.setText("" + jmdIntegralMallGoodsEntity.getGdiscounts() * 10.0 + getString(R.string.percent_off));
            tv_time.setText("" + jmdIntegralMallGoodsEntity.getgMax() + getString(R.string.per_people));
            tv_des.setText(jmdIntegralMallGoodsEntity.getgIntroduction());
            tv_library.setText("" + jmdIntegralMallGoodsEntity.getgNum());
            tv_n_price.setText(getString(R.string.now_price) + (int) (jmdIntegralMallGoodsEntity.getgMoney() * jmdIntegralMallGoodsEntity.getGdiscounts()) + getString(R.string.integral_title));
            tv_o_price.setText(getString(R.string.old_price) + jmdIntegralMallGoodsEntity.getgMoney() + getString(R.string.integral_title));
            // setFlags replaces the paint's flags with strike-through alone, so the old price is
            // struck on every bind.
            tv_o_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            bt_exchange.setText(jmdIntegralMallGoodsEntity.getBtnMsg());
            // isSkip 1 makes the row and the button open skipUrl in WebActivity and enables the
            // button whatever the stock or balance.
            if (jmdIntegralMallGoodsEntity.getIsSkip() == 1) {
                View.OnClickListener onClickListener = view -> {
                    WebActivity.startAction(mContext, jmdIntegralMallGoodsEntity.getSkipUrl(), false);
                };
                root.setOnClickListener(onClickListener);
                bt_exchange.setOnClickListener(onClickListener);
                bt_exchange.setBackground(SkinManager.getInstance().getDrawable(R.drawable.btn_all_bg));
                bt_exchange.setEnabled(true);
            }else{
                // Otherwise the button is disabled when stock is 0 or below, or when integral is
                // under the truncated discounted price; e.g. a price of 75 with a balance of 74
                // disables it.
                if (jmdIntegralMallGoodsEntity.getgNum() <= 0) {
                    bt_exchange.setBackgroundResource(R.drawable.bg_no_click);
                    bt_exchange.setEnabled(false);
                } else {
                    if ((integral >= (int) (jmdIntegralMallGoodsEntity.getgMoney() * jmdIntegralMallGoodsEntity.getGdiscounts()))) {
                        bt_exchange.setBackground(SkinManager.getInstance().getDrawable(R.drawable.btn_all_bg));
                        bt_exchange.setEnabled(true);
                    } else {
                        bt_exchange.setBackgroundResource(R.drawable.bg_no_click);
                        bt_exchange.setEnabled(false);
                    }
                }
                // The handler checks the balance again at tap time, using integral as it is at
                // that moment; the row and the button share this handler.
                View.OnClickListener onClickListener = view -> {
                    if ((integral >= (int) (jmdIntegralMallGoodsEntity.getgMoney() * jmdIntegralMallGoodsEntity.getGdiscounts()))) {
                        // shopId is set before either path opens address selection, so the later
                        // chooseAddress event buys this good.
                        shopId = jmdIntegralMallGoodsEntity.getgSerial();
                        // msgStatus 1 first shows msgContent in a warning dialog, and only its
                        // confirm opens AddressMangerActivity. That dialog is assigned to the same
                        // sweetAlertDialog field the purchase callbacks write to.
                        if (jmdIntegralMallGoodsEntity.getMsgStatus() == 1) {
                            String msg = jmdIntegralMallGoodsEntity.getMsgContent();
                            sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
                            sweetAlertDialog.setTitleText(msg);
                            sweetAlertDialog.setCancelText(getString(R.string.cancel));
                            sweetAlertDialog.setConfirmText(getString(R.string.confirm));
                            sweetAlertDialog.setConfirmClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismiss();
                                Intent intent = new Intent(mContext, AddressMangerActivity.class);
                                intent.putExtra("ischoose", true);
                                startActivity(intent);
                            });
                            sweetAlertDialog.show();
                        } else {
                            Intent intent = new Intent(mContext, AddressMangerActivity.class);
                            intent.putExtra("ischoose", true);
                            startActivity(intent);
                        }
                    } else {
                        showShortToast(R.string.integral_not_enough);
                    }

                };
                root.setOnClickListener(onClickListener);
                bt_exchange.setOnClickListener(onClickListener);
            }
        }
    }
}
