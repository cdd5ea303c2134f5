/*
 * Builds the user's "my" page, filling the avatar, nickname, contact line and points balance from
 * the saved login preferences and a server request, with pull-to-refresh to fetch the points
 * again. initView subscribes to event-bus keys, so other screens can push new avatar, nickname,
 * contact, points or OTG-check results into these views. Row clicks either open other activities,
 * log the user out, fetch and show an after-sales contact, or run the OTG check. That check
 * depends on call order: showDialog, then startCheck creates pDialog, then a delayed bus post
 * reaches the "CHECK_OTG" subscriber, which turns that same pDialog into the result message.
 */
package com.draratro.jmd.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.draratro.common.base.BaseFragment;
import com.draratro.common.baseapp.AppManager;
import com.draratro.common.basebean.JMDResponse;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.commonutils.ImageLoaderUtils;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonwidget.SweetAlert.SweetAlertDialog;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.app.AppApplication;
import com.ralvelix.smartcard.data.AdminUser;
import com.draratro.jmd.bean.ContancsEntity;
import com.draratro.jmd.bean.ImageEntity;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.dao.GreenDaoManager;
import com.draratro.jmd.ui.integral.AddressMangerActivity;
import com.draratro.jmd.ui.integral.IntegralShopActivity;
import com.draratro.jmd.ui.main.activity.LoginActivity;
import com.ralvelix.smartcard.ui.remote.AdviseActivity;
import com.draratro.jmd.ui.system.ModifypwdActivity;
import com.draratro.jmd.ui.system.MyInfoDetailActivity;
import com.draratro.jmd.ui.system.PhotosDetailActivity;
import com.draratro.jmd.ui.system.SettingActivity;
import com.draratro.jmd.ui.system.UserCourseActivity;
import com.draratro.jmd.ui.system.VersionInfoActivity;
import com.draratro.jmd.ui.system.WebActivity;
import com.draratro.jmd.ui.three.DeviceInfoActivity;
import com.draratro.jmd.ui.zone.activity.CircleZoneActivity;
import com.draratro.jmd.widget.AvatarImageView;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:我的页面
 */
public class MyInfoFragment extends BaseFragment {


    @BindView(R.id.qiandao)
    TextView qiandao;
    @BindView(R.id.main_srl)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.img_person)
    AvatarImageView imgPerson;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.tv_phone_tip)
    TextView tv_phone_tip;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.rl_jiaocheng)
    RelativeLayout rl_jiaocheng;
    @BindView(R.id.rl_circle)
    RelativeLayout rl_circle;
    @BindView(R.id.tv_unread)
    TextView tvUnread;
    @BindView(R.id.rl_reset_password)
    RelativeLayout rl_reset_password;
    @BindView(R.id.rl_integral)
    RelativeLayout rl_integral;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rl_banner)
    RelativeLayout rl_banner;

    /**
     * The confirm dialog currently on screen, shared by showDialog and getMyAdmin; each call
     * overwrites it, and the button listeners dismiss whatever this field holds when they are
     * clicked.
     */
    private NormalAlertDialog mdAlertDialog;

    /**
     * Banner entries from the last successful image-list response, kept so a banner click at
     * position n can read the link of entry n.
     */
    private List<ImageEntity> imageEntityList;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_myinfo;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Registers the sign-in button so its background follows the skin, then fills the profile
        // views once before any bus update arrives.
        dynamicAddSkinEnableView(qiandao, "background", R.drawable.btn_all_bg);
        setUserBaseInfo();
        // Redraws the avatar from the current preferences and mirrors uuid, avatar and nickname
        // into the local contacts table; insertOrReplace replaces a stored row with the same key
        // instead of adding a second one.
        mRxManager.on("update_avater", (Boolean b) -> {
            imgPerson.setAvatar(SharedPreferencesUtils.getLoginPreferences("nickName"),SharedPreferencesUtils.getLoginPreferences("avatar"),R.drawable.rc_default_portrait);
            ContancsEntity entity = new ContancsEntity();
            entity.setUuid(SharedPreferencesUtils.getLoginPreferences("uuid"));
            entity.setAvatar(SharedPreferencesUtils.getLoginPreferences("avatar"));
            entity.setNickName(SharedPreferencesUtils.getLoginPreferences("nickName"));
            GreenDaoManager.getInstance(AppApplication.getAppContext()).getDaoSession().getContancsEntityDao().insertOrReplace(entity);
        });
        mRxManager.on("update_nickname", (Boolean b) -> {
            tvName.setText(SharedPreferencesUtils.getLoginPreferences("nickName"));
        });
        // Login type "0" shows the phone, "1" the email and "2" the account value; any other type
        // leaves both views unchanged. The same mapping is repeated for "update_email" and in
        // setUserBaseInfo.
        mRxManager.on("update_moblie", (Boolean b) -> {
            if (SharedPreferencesUtils.getLoginPreferences("type").equals("0")) {
                tv_phone_tip.setText(getString(R.string.phone_tip));
                tv_phone.setText(SharedPreferencesUtils.getLoginPreferences("phone"));
            } else if (SharedPreferencesUtils.getLoginPreferences("type").equals("1")) {
                tv_phone_tip.setText(getString(R.string.email_tip));
                tv_phone.setText(SharedPreferencesUtils.getLoginPreferences("email"));
            } else if (SharedPreferencesUtils.getLoginPreferences("type").equals("2")) {
                tv_phone_tip.setText(getString(R.string.account_tip));
                tv_phone.setText(SharedPreferencesUtils.getLoginPreferences("account_tip"));
            }
        });
        mRxManager.on("update_email", (Boolean b) -> {
            if (SharedPreferencesUtils.getLoginPreferences("type").equals("0")) {
                tv_phone_tip.setText(getString(R.string.phone_tip));
                tv_phone.setText(SharedPreferencesUtils.getLoginPreferences("phone"));
            } else if (SharedPreferencesUtils.getLoginPreferences("type").equals("1")) {
                tv_phone_tip.setText(getString(R.string.email_tip));
                tv_phone.setText(SharedPreferencesUtils.getLoginPreferences("email"));
            } else if (SharedPreferencesUtils.getLoginPreferences("type").equals("2")) {
                tv_phone_tip.setText(getString(R.string.account_tip));
                tv_phone.setText(SharedPreferencesUtils.getLoginPreferences("account_tip"));
            }
        });
        // Runs when startCheck's delayed post arrives and reuses the progress dialog that
        // startCheck created, so it needs startCheck to have run first; true switches the dialog
        // to a success message, false to a warning.
        mRxManager.on("CHECK_OTG", (Boolean b) -> {
            if (b) {
                pDialog.setTitleText(getString(R.string.support_otg)).setConfirmText(getString(R.string.confirm))
                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            } else {
                pDialog.setTitleText(getString(R.string.no_support_otg)).setConfirmText(getString(R.string.confirm))
                        .changeAlertType(SweetAlertDialog.WARNING_TYPE);
            }
        });

        // Takes the points text ready-made from the poster, while "INTEGRAL_CHANGE" makes this
        // page request the balance again itself.
        mRxManager.on("INTEGRAL_UPDATE", (String b) -> {
            tv_jifen.setText(b);
        });

        mRxManager.on("INTEGRAL_CHANGE", (Boolean b) -> {
            getJifen();
        });

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // A pull gesture only calls getJifen again; every callback path there clears the spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            getJifen();
        });
        getJifen();

        // On any language whose code lacks "zh", the tutorial, circle and points-shop rows are
        // hidden.
        if(!SharedPreferencesUtils.getLanguage().contains("zh")){
            rl_jiaocheng.setVisibility(View.GONE);
            rl_circle.setVisibility(View.GONE);
            rl_integral.setVisibility(View.GONE);

        }
    }

    /**
     * Requests the points balance for the stored uuid; the text changes only when the response
     * code is 9099, so on failure, error or any other code the last shown value stays.
     */
    private void getJifen() {
        JMDHttpClient.getIntegral(SharedPreferencesUtils.getLoginPreferences("uuid"), new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse data) {
                // Each of the three callbacks stops the refresh spinner, so a pull can never leave
                // it spinning whatever the outcome.
                MyInfoFragment.this.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(JMDResponse data) {
                MyInfoFragment.this.swipeRefreshLayout.setRefreshing(false);
                if (data.getError_code() == 9099) {
                    tv_jifen.setText(data.getContentData().toString());
                }
            }

            @Override
            public void onError(Exception e) {
                MyInfoFragment.this.swipeRefreshLayout.setRefreshing(false);

            }
        });
    }

    /**
     * Sets up the banner: autoplay with a 3000 ms delay, images stretched with FIT_XY, and a
     * placeholder drawable used while an image loads and when it fails.
     */
    private void initBanner(){
        banner.setIndicatorGravity(6);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoaderUtils.display(context,imageView,path.toString(),R.drawable.no_banner, R.drawable.no_banner);
            }
        });
        // Clicks are matched by position to imageEntityList, which holds the same order as the URL
        // list given to the banner; a non-null, non-empty link opens in WebActivity, otherwise the
        // points shop opens.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if(imageEntityList.get(position).getLink() != null && !"".equals(imageEntityList.get(position).getLink())){
                    WebActivity.startAction(mContext,imageEntityList.get(position).getLink(),true);
                }else{
                    startActivity(IntegralShopActivity.class);
                }
            }
        });
    }

    /**
     * Requests banner images for the current language with the fixed argument 17; on fail or error
     * nothing changes, so the banner keeps its layout state.
     */
    private void getImageList(){
        JMDHttpClient.getShopImageList(SharedPreferencesUtils.getLanguage(), 17, new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse data) {

            }

            @Override
            public void onSuccess(JMDResponse data) {
                // Only code 501 with at least one entry shows and starts the banner; an empty list
                // or any other code hides both the banner area and the sign-in button.
                if(501 == data.getError_code()){
                    rl_banner.setVisibility(View.VISIBLE);
                    imageEntityList = JSON.parseArray(data.getContentData().toString(),ImageEntity.class);
                    if(imageEntityList.size() > 0){
                        List<String> imageList = new ArrayList<String>();
                        List<String> titleList = new ArrayList<String>();
                        // Builds the image and title lists in the same order as imageEntityList,
                        // so banner position, title and click target all refer to one entry.
                        for(ImageEntity entity : imageEntityList){
                            imageList.add(entity.getUrl());
                            titleList.add(entity.getTitle());
                        }
                        banner.setBannerStyle(3);
                        banner.setImages(imageList);
                        banner.setBannerTitles(titleList);
                        banner.start();
                    }else{
                        rl_banner.setVisibility(View.GONE);
                        qiandao.setVisibility(View.GONE);
                    }
                }else{
                    rl_banner.setVisibility(View.GONE);
                    qiandao.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Shows the unread badge for any non-zero count and hides it at 0; for example, a count of 3
     * shows "3".
     */
    public void getUnReadNews(int count) {
        if (count == 0) {
            tvUnread.setVisibility(View.GONE);
        } else {
            tvUnread.setVisibility(View.VISIBLE);
            tvUnread.setText("" + count);
        }
    }

    /**
     * Fills the header from login preferences; an exception from the avatar view is printed and
     * skipped, so the name and contact line are still set.
     */
    private void setUserBaseInfo() {
        try {
            imgPerson.setAvatar(SharedPreferencesUtils.getLoginPreferences("nickName"),SharedPreferencesUtils.getLoginPreferences("avatar"),R.drawable.rc_default_portrait);

        } catch (Exception e) {
            e.printStackTrace();
        }
        tvName.setText(SharedPreferencesUtils.getLoginPreferences("nickName"));
        if (SharedPreferencesUtils.getLoginPreferences("type").equals("0")) {
            tv_phone_tip.setText(getString(R.string.phone_tip));
            tv_phone.setText(SharedPreferencesUtils.getLoginPreferences("phone"));
        } else if (SharedPreferencesUtils.getLoginPreferences("type").equals("1")) {
            tv_phone_tip.setText(getString(R.string.email_tip));
            tv_phone.setText(SharedPreferencesUtils.getLoginPreferences("email"));
        } else if (SharedPreferencesUtils.getLoginPreferences("type").equals("2")) {
            tv_phone_tip.setText(getString(R.string.account_tip));
            tv_phone.setText(SharedPreferencesUtils.getLoginPreferences("account_tip"));
        }
    }

    /**
     * Progress dialog created by startCheck and later changed by the "CHECK_OTG" subscriber; it
     * stays null until the first check.
     */
    SweetAlertDialog pDialog;

    @SuppressWarnings("ConstantConditions")
    @OnClick({R.id.ll_address, R.id.tv_exit_now_account, R.id.rl_myinfo, R.id.rl_device, R.id.rl_version, R.id.rl_set,
            R.id.rl_jiaocheng, R.id.rl_check_otg, R.id.rl_feed, R.id.rl_circle, R.id.rl_sale,R.id.rl_reset_password,R.id.rl_integral,R.id.img_person,R.id.qiandao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                startActivity(AddressMangerActivity.class);
                break;
            // Opens the server address plus "/cj" in WebActivity.
            case R.id.qiandao:
                WebActivity.startAction(mContext, JMDHttpClient.ip+"/cj",false);
                break;
            case R.id.rl_integral:
                startActivity(new Intent(mContext, IntegralShopActivity.class));
                break;
            case R.id.rl_reset_password:
                startActivity(ModifypwdActivity.class);
                break;
            case R.id.rl_set:
                startActivity(SettingActivity.class);
                break;
            //用户教程
            case R.id.rl_jiaocheng:
                startActivity(UserCourseActivity.class);

                break;
            case R.id.rl_sale:
                getMyAdmin();
                break;

            //检测手机OTG功能
            case R.id.rl_check_otg:
                showDialog(getString(R.string.check_otg));
                break;
            case R.id.rl_feed:
                startActivity(AdviseActivity.class);
                break;
            //圈子
            case R.id.rl_circle:
                // Passes the "persion" extra as true to CircleZoneActivity.
                Intent intent = new Intent(mContext, CircleZoneActivity.class);
                intent.putExtra("persion",true);
                startActivity(intent);
                break;
            // Closes every tracked activity, clears the login preferences and stops the Bluetooth
            // server flag before LoginActivity starts, so the new screen finds no saved login; the
            // host activity is finished last.
            case R.id.tv_exit_now_account:
                //退出
                AppManager.getAppManager().finishAllActivity();
                SharedPreferencesUtils.clearLoginPreferences();
                BluetoothServer.getInstance().isRunning = false;
                startActivity(LoginActivity.class);
                getActivity().finish();
                break;
            case R.id.img_person:
                // Opens the avatar stored in preferences in the photo viewer.
                PhotosDetailActivity.startAction(mContext,SharedPreferencesUtils.getLoginPreferences("avatar"),true);
                break;

            case R.id.rl_myinfo:
                startActivity(MyInfoDetailActivity.class);
                break;

            case R.id.rl_device:
                startActivity(DeviceInfoActivity.class);
                break;

            case R.id.rl_version:
                startActivity(VersionInfoActivity.class);
                break;

        }
    }

    /**
     * Shows a cancel/confirm dialog with the given text; only the right-hand confirm button goes
     * on to startCheck, and both buttons dismiss the dialog first.
     */
    public void showDialog(String content) {
        NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(mContext)
                .setTitleText(mContext.getString(R.string.tip))
                .setContentText(content)
                .setRightButtonText(mContext.getString(R.string.confirm))
                .setLeftButtonText(mContext.getString(R.string.cancel))
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        mdAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        mdAlertDialog.dismiss();
                        startCheck();
                    }
                });

        mdAlertDialog = new NormalAlertDialog(builder);
        mdAlertDialog.show();
    }

    /**
     * Shows a spinning progress dialog and, after 5000 ms on this thread's Handler, posts
     * "CHECK_OTG". The posted value depends only on the API level: below 14 it is false, 14 or
     * above it is true, so no device hardware is queried.
     */
    private void startCheck() {
        pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.show();
        pDialog.setTitleText(getString(R.string.check_otg_wait));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT < 14) {
                    RxBus.getInstance().post("CHECK_OTG", false);
                } else {
                    RxBus.getInstance().post("CHECK_OTG", true);
                }
            }
        }, 5000);
    }


    /**
     * Requests the after-sales contact; only response code 501 produces a dialog, and every other
     * outcome does nothing visible.
     */
    private void getMyAdmin() {

        JMDHttpClient.getMySaler(new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse data) {

            }

            @Override
            public void onSuccess(JMDResponse data) {
                if (data.getError_code() == 501) {
                    // contentData is turned back into JSON text and parsed, so whatever object
                    // type the client returns becomes an AdminUser with a name and phone.
                    AdminUser myAdnimSaler = JSON.parseObject(JSON.toJSON(data.getContentData()).toString(), AdminUser.class);
                    NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(mContext)
                            .setTitleText(mContext.getString(R.string.tip))
                            .setContentText("你的专属售后为："+myAdnimSaler.getName()+"\n联系方式："+myAdnimSaler.getPhone())
                            .setRightButtonText("立即联系")
                            .setLeftButtonText(mContext.getString(R.string.cancel))
                            .setOnclickListener(new DialogOnClickListener() {
                                @Override
                                public void clickLeftButton(View view) {
                                    mdAlertDialog.dismiss();
                                }

                                @Override
                                public void clickRightButton(View view) {
                                    mdAlertDialog.dismiss();
                                    // ACTION_DIAL with a "tel:" URI opens the dialer with the
                                    // number filled in and leaves placing the call to the user.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + myAdnimSaler.getPhone());
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            });

                    mdAlertDialog = new NormalAlertDialog(builder);
                    mdAlertDialog.show();
                }
            }

            @Override
            public void onError(Exception e) {

            }

        });
    }

}
