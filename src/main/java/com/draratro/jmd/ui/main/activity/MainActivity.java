/*
 * Runs the app's home screen: a bottom tab bar switches between a device-function fragment and a
 * my-info fragment, and a custom title header shows which Bluetooth or OTG device is connected.
 * onCreate creates or restores the fragments, measures the tab bar for its show/hide animation,
 * opens USB devices that already have permission and fetches a remote notice. initView builds the
 * tabs and header and subscribes to named mRxManager events. Those handlers share title_device,
 * tv_blue_status and ntbTitle, and they read the BluetoothServer and OtgServer singletons; while
 * OTG is running, Bluetooth connect, disconnect and adapter-off events leave the header alone. The
 * unread circle-news count is kept in login preferences and grows with each fetch.
 */
package com.draratro.jmd.ui.main.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.baseapp.AppManager;
import com.draratro.common.baseapp.BaseApplication;
import com.draratro.common.basebean.JMDResponse;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonutils.TimeUtil;
import com.draratro.common.commonutils.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.draratro.common.commonwidget.SweetAlert.SweetAlertDialog;
import com.draratro.common.commonwidget.TabEntity;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.ralvelix.smartcard.data.AdminUser;
import com.draratro.jmd.bean.ApiConfigE;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.otg.DraraTroParameter;
import com.draratro.jmd.otg.OtgServer;
import com.draratro.jmd.ui.bluetooth.BuletoothManagerActivity;
import com.draratro.jmd.ui.device.activity.DeviceDateilActivity;
import com.draratro.jmd.ui.main.fragment.DeviceFunctionFragment;
import com.draratro.jmd.ui.main.fragment.MyInfoFragment;
import com.draratro.jmd.ui.main.fragment.SelectAdminUserDialog;
import com.draratro.jmd.ui.minibaby.MiniBabyDetailActivity;
import com.draratro.jmd.ui.obd.ObdInfomationActivity;
import com.draratro.jmd.ui.scan.activity.ScanZxingActivity;
import com.draratro.jmd.ui.zone.bean.New;
import com.draratro.jmd.ui.zone.bean.NewList;
import com.draratro.jmd.utils.UpdateUtils;
import com.draratro.jmd.widget.MyFloatActionButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

public class MainActivity extends BaseActivity {



    /**
     * Replaced with a new UpdateUtils on every onResume, so the update check runs each time this
     * screen comes back to the front.
     */
    private UpdateUtils manager;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.fab)
    MyFloatActionButton fab;
    private String[] mTitles;
    /**
     * Indexed in step with mTitles in initTab, as is mIconSelectIds. The tab_title array must
     * therefore have no more than two entries, or the loop reads past these arrays.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.tab_function_normal, R.mipmap.tab_user_normal};
    private int[] mIconSelectIds = {
            R.mipmap.tab_function_pressed, R.mipmap.tab_user_pressed,};
    /**
     * Filled by initTab, which only appends, so a second call would duplicate every tab.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    /**
     * Created or restored by tag in initFragment, then shown or hidden by SwitchTo. Both fragment
     * fields must be non-null before SwitchTo runs.
     */
    private DeviceFunctionFragment deviceFunctionFragment = null;

    /**
     * Also called directly by the update_news handler and by getCircleNews to pass on the unread
     * count.
     */
    private MyInfoFragment myInfoFragment = null;


    /**
     * Inflated by initHeaderView and set as the title view for tab 0. The event handlers keep its
     * two TextViews up to date.
     */
    private View headerviewDevice;
    private TextView title_device, tv_blue_status;

    //菜单显示隐藏动画
    private static int tabLayoutHeight;


    /**
     * Only ever makes the status visible. Hiding it is left to the disconnect and OTG handlers.
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Applied again on every resume, because the DraraTro1 flag can change while this screen
        // is not in front.
        if (DraraTroParameter.isHandBaby1Flag()) {
            tv_blue_status.setVisibility(View.VISIBLE);
            title_device.setText(R.string.draratro);
        }
    }

    /**
     * Builds the tabs, the title and the header, then subscribes to events and hands this activity
     * to BluetoothServer. The stored send_type flag is reset to false each time this runs, and the
     * floating button opens AfterSaleActivity.
     */
    @Override
    public void initView() {
        initTab();

        setTitle(R.string.title_message);
        ntbTitle.setBackVisibility(false);
        initHeaderView();
        initEvent();
        onReceive();
        BluetoothServer.getInstance().init(this);
        SharedPreferences sp = getApplicationContext().getSharedPreferences("send_type", Context.MODE_PRIVATE);
        sp.edit().putBoolean("send_type", false).apply();
        fab.setOnClickListener(view -> {
            //售后
            startActivity(AfterSaleActivity.class);
        });
    }

    /**
     * Restarts the UI only when the stored language does not already contain the requested one.
     * For example, with "zh" stored, asking for "en" saves "en", finishes every activity and
     * starts a fresh MainActivity; asking for "zh" again does nothing.
     */
    private void setLanguage(String language) {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("language_type", Context.MODE_PRIVATE);
        String type = sharedPreferences.getString("language_type", "");
        if (!type.contains(language)) {
            sharedPreferences.edit().putString("language_type", language).apply();
            AppManager.getAppManager().finishAllActivity();
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Each subscription is keyed by an event name, and the declared Action1 type must match the
     * payload posted under that name. OTG_CONNECT_STATUS, for one, is posted with a Boolean from
     * onCreate.
     */
    private void initEvent() {
        //正在连接HandyBaby1 显示蓝牙连接状态
        mRxManager.on("RECEIVED_DraraTro1setFlag", new Action1<Boolean>() {
            @Override
            public void call(Boolean isReceived) {
                // The Boolean payload is ignored. Any post of this event shows the DraraTro
                // title.
                tv_blue_status.setVisibility(View.VISIBLE);
                title_device.setText(R.string.draratro);
            }
        });
        mRxManager.on("MENU_SHOW_HIDE", new Action1<Boolean>() {
            @Override
            public void call(Boolean isShow) {
                startAnimation(isShow);
            }
        });
        // Clears the Bluetooth running flag, then starts the login screen before every activity is
        // finished.
        mRxManager.on("other_login", new Action1<Object>() {
            @Override
            public void call(Object o) {
                showShortToast(R.string.Your_account_is_logged_in_different_place_please_log_in_again);
                BluetoothServer.getInstance().isRunning = false;
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                AppManager.getAppManager().finishAllActivity();
            }
        });
        mRxManager.on("MINIBABY_CONNECT", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {

            }
        });
        // On true, the news fetch runs after 500 ms through a Handler on the calling thread's
        // looper. On false, the badge is hidden and the fragment is given a count of zero; the
        // stored Unread value is left as it is.
        mRxManager.on("update_news", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getCircleNews();
                        }
                    }, 500);
                } else {
                    tabLayout.hideMsg(4);
                    myInfoFragment.getUnReadNews(0);
                }
            }
        });
        mRxManager.on("exit", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                exitAPP();
            }
        });
        // The battery string s is appended as received, after the connected and battery-capacity
        // labels.
        mRxManager.on("MINI_DIANLIANG", new Action1<String>() {
            @Override
            public void call(String s) {
                tv_blue_status.setText(getString(R.string.has_connect) + " " + getString(R.string.Battery_capacity) + s);
            }
        });
        // On false the header falls back to the Bluetooth state. If Bluetooth is running but has
        // no named device, the header is left unchanged and only a log line is written.
        mRxManager.on("OTG_CONNECT_STATUS", new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                //OTG连接状态
                if (result) {
                    // OTG takes priority. Once connected, the title shows DraraTro or the generic
                    // OTG label, whatever the Bluetooth state.
                    tv_blue_status.setVisibility(View.VISIBLE);
                    if (DraraTroParameter.isHandBaby1Flag()) {
                        title_device.setText(R.string.draratro);
                    } else {
                        title_device.setText(R.string.otg_device);
                    }
                } else {
                    //蓝牙状态
                    if (BluetoothServer.getInstance().isRunning) {
                        if (BluetoothServer.getInstance().device != null
                                && BluetoothServer.getInstance().device.getName().length() > 0) {
                            tv_blue_status.setVisibility(View.VISIBLE);
                            title_device.setText(BluetoothServer.getInstance().device.getName());
                        } else {
                            try {
                                // Reading the name of a null device throws here. The catch logs
                                // that exception instead.
                                LogUtils.e("连接蓝牙信息为空" + BluetoothServer.getInstance().device.getName());
                            } catch (Exception e) {
                                LogUtils.e("蓝牙信息连接异常", e.toString());
                            }
                        }
                    } else {
                        title_device.setText(R.string.not_connected_device);
                        tv_blue_status.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Binds the chosen AdminUser by id. The progress dialog opened here is closed in each of
        // the three callbacks.
        mRxManager.on("SELECT_ADMIN", new Action1<AdminUser>() {
            @Override
            public void call(AdminUser adminUser) {
                startProgressDialog(true);
                JMDHttpClient.bindSaler(adminUser.getId(), new AbsCallback<JMDResponse>() {
                    @Override
                    public void onSuccess(JMDResponse response) {
                        stopProgressDialog();
                        // 501 is the success code these calls use. onError and onFail also
                        // close the progress dialog and report the failure.
                        if (response.getError_code() == 501) {
                            showShortToast("绑定成功");
                        } else {
                            showShortToast("绑定失败");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        stopProgressDialog();
                        showShortToast("绑定失败");
                    }

                    @Override
                    public void onFail(JMDResponse fail) {
                        stopProgressDialog();
                        showShortToast("绑定失败");
                    }
                });
            }
        });
    }

    /**
     * Any reply code other than 501 leads to getAdminList so the user can pick one; errors and
     * failures are ignored.
     */
    private void getMyAdmin() {

        JMDHttpClient.getMySaler(new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                if (response.getError_code() != 501) {
                    getAdminList();
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFail(JMDResponse fail) {

            }
        });
    }

    /**
     * On code 501, the sales list is parsed and shown in a SelectAdminUserDialog under the
     * argument key "list". Other codes, errors and failures show nothing.
     */
    private void getAdminList() {
        //获取销售列表
        JMDHttpClient.getAllSaler(new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                if (response.getError_code() == 501) {
                    // contentData is turned into JSON text and then parsed into AdminUser objects.
                    // The Parcelable cast on the next line needs this list to be an ArrayList of
                    // Parcelable items.
                    List<AdminUser> adminUsers = JSON.parseArray(JSON.toJSON(response.getContentData()).toString(), AdminUser.class);
                    SelectAdminUserDialog selectAdminUserDialog = new SelectAdminUserDialog();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) adminUsers);
                    selectAdminUserDialog.setArguments(bundle);
                    selectAdminUserDialog.show(getSupportFragmentManager(), "SelectAdminUserDialog");
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFail(JMDResponse fail) {

            }
        });
    }

    /**
     * Code 6112 marks success. Content items and praise items are merged into one list, sorted by
     * New's own ordering, and their count is added to the stored unread total.
     */
    private void getCircleNews() {
        JMDHttpClient.getCricleNews(new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {

                if (response.getError_code() == 6112) {
                    NewList newList = JSON.parseObject(response.getContentData().toString(), NewList.class);
                    ArrayList<New> result = new ArrayList<>();
                    // When both lists are null, result stays empty and the count below is left
                    // unchanged.
                    if (newList.getCricleContentBasices() == null && newList.getCriclePraiceEBasices() == null) {

                    } else {
                        if (newList.getCricleContentBasices() != null) {
                            result.addAll(newList.getCricleContentBasices());
                        }
                        if (newList.getCriclePraiceEBasices() != null) {
                            result.addAll(newList.getCriclePraiceEBasices());
                        }
                        Collections.sort(result);
                    }
                    //累加未读数量
                    int lastUnread;
                    try {
                        // A missing or non-numeric stored Unread value counts as 0.
                        lastUnread = Integer.parseInt(SharedPreferencesUtils.getLoginPreferences("Unread"));
                    } catch (Exception e) {
                        lastUnread = 0;
                    }
                    // Example: stored "3" and two new items give 5. The value 5 is saved, a dot is
                    // shown and the fragment gets 5, and the avatar saved is that of the first
                    // item after sorting. With no new items and a stored 0, the badge is hidden.
                    if (result.size() > 0) {
                        lastUnread += result.size();
                        SharedPreferencesUtils.saveLoginPreferences("newsAvatar", result.get(0).getOriginalAvatar());
                        SharedPreferencesUtils.saveLoginPreferences("Unread", lastUnread + "");
                        tabLayout.showDot(4);
                        myInfoFragment.getUnReadNews(lastUnread);
                    } else {
                        myInfoFragment.getUnReadNews(lastUnread);
                        if (lastUnread == 0) {
                            tabLayout.hideMsg(4);
                        } else {
                            tabLayout.showDot(4);
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFail(JMDResponse fail) {

            }
        });
    }

    @Override
    public void initPresenter() {
    }

    /**
     * Fragments are set up first because the tab bar and the header title depend on them. The tab
     * height is measured before any hide animation can run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment(savedInstanceState);
        // A measure spec of 0 is UNSPECIFIED, so the bar reports its natural height before layout
        // has happened.
        tabLayout.measure(0, 0);
        tabLayoutHeight = tabLayout.getMeasuredHeight();
        OtgServer.getInstance().init(this);
        try {
            UsbManager mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
            if (mUsbManager != null && mUsbManager.getDeviceList() != null) {
                Collection<UsbDevice> deviceList = mUsbManager.getDeviceList().values();
                // Each attached device that already has permission is opened, and a successful
                // open posts OTG_CONNECT_STATUS true, which the handler from initEvent picks up.
                // Devices without permission get a request whose result is broadcast with the
                // com.android.jmd.USB_PERMISSION action.
                for (UsbDevice device : deviceList) {
                    if (mUsbManager.hasPermission(device)) {
                        if (OtgServer.getInstance().OpenUsbDevice(device)) {
                            //发送广播更新UI
                            RxBus.getInstance().post("OTG_CONNECT_STATUS", true);
                        }
                    } else {
                        //申请权限
                        PendingIntent mPermissionIntent = PendingIntent.getBroadcast(mContext, 0,
                                new Intent("com.android.jmd.USB_PERMISSION"), 0);
                        mUsbManager.requestPermission(device, mPermissionIntent);
                    }
                }
            }
        } catch (Exception ignored) {
        }

        showNotice();
    }

    /**
     * Asks for notice type "2". On code 501 it stores the notice's upTime and shows a dialog when
     * the content text is non-empty.
     */
    private void showNotice() {
        SharedPreferences sp = BaseApplication.getAppContext().getSharedPreferences("REMOTE_NOTICE", Context.MODE_PRIVATE);
        long lastNoticeTime = sp.getLong("REMOTE_NOTICE", 0);
        JMDHttpClient.getRemeteNotice("2", new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                if (response.getError_code() == 501) {
                    ApiConfigE apiConfigE = JSON.parseObject(response.getContentData().toString(), ApiConfigE.class);
                    sp.edit().putLong("REMOTE_NOTICE", apiConfigE.getUpTime()).apply();
                    if (apiConfigE.getContenTxt()!=null && !apiConfigE.getContenTxt().equals("")) {
                        showNoticeDialog(apiConfigE.getContenTxt(), TimeUtil.getStringByFormat(apiConfigE.getUpTime()));
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFail(JMDResponse fail) {

            }
        });

    }

    /**
     * The title is the first ten characters of the formatted time followed by the notice label.
     * The dialog is kept in the inherited sweetAlertDialog field.
     */
    private void showNoticeDialog(String content, String time) {
        sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
        sweetAlertDialog.setTitleText(time.substring(0, 10) + " " + getString(R.string.notice));
        sweetAlertDialog.setContentText(content);
        sweetAlertDialog.show();
    }

    /**
     * Height and alpha are animated together over 500 ms. Hiding goes from tabLayoutHeight to 0
     * and from alpha 1 to 0, and showing reverses both; for a measured 150 px, hiding runs 150 to
     * 0.
     */
    private void startAnimation(boolean isShow) {
        ValueAnimator valueAnimator;
        ObjectAnimator animator;
        final ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
        if (!isShow) {
            valueAnimator = ValueAnimator.ofInt(tabLayoutHeight, 0);
            animator = ObjectAnimator.ofFloat(tabLayout, "alpha", 1f, 0f);
        } else {
            valueAnimator = ValueAnimator.ofInt(0, tabLayoutHeight);
            animator = ObjectAnimator.ofFloat(tabLayout, "alpha", 0f, 1f);
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // The same LayoutParams object is written and set again on every frame, which
                // triggers a new layout at that height.
                layoutParams.height = (Integer) animation.getAnimatedValue();
                tabLayout.setLayoutParams(layoutParams);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.playTogether(valueAnimator, animator);
        set.start();
    }


    /**
     * Unregisters the Bluetooth receiver from the context BluetoothServer holds, which is the one
     * passed to init in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OtgServer.getInstance().unregisterReceiver();
        BluetoothServer.getInstance().context.unregisterReceiver(BluetoothServer.getInstance().receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        manager = new UpdateUtils(this);
        manager.getUpdateMsg();
    }

    /**
     * Falls back to "zh" when nothing is stored. Matching uses contains, and any value that
     * contains neither "zh" nor "en" gets the system default locale. updateConfiguration applies
     * the change to this activity's resources.
     */
    public void changeAppLanguage() {
        SharedPreferences sp = getApplicationContext().getSharedPreferences("language_type", Context.MODE_PRIVATE);
        String language = sp.getString("language_type", "zh");
        Resources resources = this.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // 应用用户选择语言
        if (language.contains("zh")) {
            // The "zh" branch shows Chinese, as MyContextWrapper does, and keeps the stored choice
            // whatever the system language is.
            configuration.setLocale(Locale.CHINESE);
            SharedPreferences mSharedPreferences = getApplicationContext().getSharedPreferences("language_type", Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = mSharedPreferences.edit();
            // commit writes the preference synchronously, unlike the apply calls used elsewhere.
            mEditor.putString("language_type", language).commit();//提交修改
        } else if (language.contains("en")) {
            configuration.setLocale(Locale.ENGLISH);
        } else {
            configuration.setLocale(Locale.getDefault());
        }
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * 初始化底部导航栏
     */
    private void initTab() {
        // Tab i uses title i and icon pair i.
        mTitles = getResources().getStringArray(R.array.tab_title);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                SwitchTo(position);

            }

            @Override
            public void onTabReselect(int position) {

            }

        });

    }

    /**
     * 初始化主页Fragment
     */
    private void initFragment(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int mIndex = 0;
        if (savedInstanceState != null) {    // “内存重启”时调用
            //获取“内存重启”时保存的索引下标
            deviceFunctionFragment = (DeviceFunctionFragment) getSupportFragmentManager().findFragmentByTag("deviceFunctionFragment");
            myInfoFragment = (MyInfoFragment) getSupportFragmentManager().findFragmentByTag("myInfoFragment");
            mIndex = savedInstanceState.getInt("HOME_CURRENT_TAB_POSITION");
        } else {
            deviceFunctionFragment = new DeviceFunctionFragment();
            myInfoFragment = new MyInfoFragment();
            //   需要切换的时候，通过对应的索引更改显示隐藏状态
            transaction.add(R.id.fl_body, deviceFunctionFragment, "deviceFunctionFragment");
            transaction.add(R.id.fl_body, myInfoFragment, "myInfoFragment");
        }
        // This add transaction is committed before SwitchTo commits its hide/show, so the
        // fragments are added before one is hidden.
        transaction.commit();
        SwitchTo(mIndex);
        tabLayout.setCurrentTab(mIndex);
        dynamicAddSkinEnableView(tabLayout, "tatlayout", R.color.colorPrimary);
    }

    /**
     * Only positions 0 and 1 do anything; for any other position the transaction is left
     * uncommitted. commitAllowingStateLoss lets a tab switch go through even after state has been
     * saved.
     */
    private void SwitchTo(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                transaction.hide(myInfoFragment);
                transaction.show(deviceFunctionFragment);
                transaction.commitAllowingStateLoss();

                // SwitchTo(0) uses headerviewDevice as the title, so initHeaderView must have
                // inflated it first.
                ntbTitle.setTitle(headerviewDevice);
                ntbTitle.setRightImagVisibility(true);
                ntbTitle.setRightImagSrc(R.drawable.icon_scan);
                ntbTitle.setOnRightImagListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MainActivity.this.mContext, ScanZxingActivity.class);
                        startActivity(intent);
                    }
                });
                ntbTitle.setRightTitleVisibility(false);
                break;
            case 1:
                transaction.hide(deviceFunctionFragment);
                transaction.show(myInfoFragment);
                transaction.commitAllowingStateLoss();
                ntbTitle.setTitle(R.string.myinfo);
                ntbTitle.setRightImagVisibility(false);

                ntbTitle.setRightTitleVisibility(false);
                break;
        }

    }

    /**
     * Set by the first back press and cleared two seconds later on a Timer thread.
     */
    private boolean isExit = false;


    /**
     * 返回键响应
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Back is always consumed here, so the default back handling never finishes this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click(); //调用双击退出函数
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 保存当前的fragment索引下标
     *
     * @param outState 保存用于“内存重启”
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.e("onSaveInstanceState进来了1");
        if (tabLayout != null) {
            LogUtils.e("onSaveInstanceState进来了2");
            outState.putInt("HOME_CURRENT_TAB_POSITION", tabLayout.getCurrentTab());
        }
    }

    /**
     * When Bluetooth is running, the initial title comes from connectDevDetail; otherwise the
     * not-connected label is shown and the status view keeps its layout visibility. Tapping the
     * header opens the Bluetooth manager.
     */
    private void initHeaderView() {
        headerviewDevice = LayoutInflater.from(this).inflate(R.layout.headerview_device, null);
        title_device = (TextView) headerviewDevice.findViewById(R.id.tv_title_device);
        tv_blue_status = (TextView) headerviewDevice.findViewById(R.id.tv_blue_status);
        if (!BluetoothServer.getInstance().isRunning) {
            title_device.setText(R.string.not_connected_device);
        } else {
            title_device.setText(BluetoothServer.getInstance().connectDevDetail.getName());
            tv_blue_status.setVisibility(View.VISIBLE);
        }
        headerviewDevice.setOnClickListener(view -> startActivity(new Intent(mContext, BuletoothManagerActivity.class)));
        //动态添加可换肤的控件
        View v = headerviewDevice.findViewById(R.id.root);
        dynamicAddSkinEnableView(v, "background", R.drawable.bg_item_nothing);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Example: a press at 0 s shows the hint. A second press at 1.5 s schedules exit one second
     * later, but a press at 2.5 s counts as a first press again. Each press creates its own Timer.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            ToastUtils.showShort(R.string.click_two_back);
            new Timer().schedule(new TimerTask() {
                public void run() {
                    isExit = false;
                }
            }, 2000);

        } else {
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    exitAPP();
                }
            }, 1000);

        }
    }

    //退出整个Apk
    public void exitAPP() {
        android.os.Process.killProcess(android.os.Process.myPid());
        this.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_main;
    }

    /**
     * Subscribes to three Intent events for Bluetooth connection and adapter state.
     */
    public void onReceive() {
        mRxManager.on("blue_connect", (Intent intent) -> {
            //连接成功广播
            if (!OtgServer.getInstance().isRunning) {

                ToastUtils.showShort(getString(R.string.device_connect_success));
                if (BluetoothServer.getInstance().device != null
                        && BluetoothServer.getInstance().device.getName().length() > 0) {

                    tv_blue_status.setVisibility(View.VISIBLE);
                    title_device.setText(BluetoothServer.getInstance().device.getName());
                    // The first match wins: OBD, then DraraTro, then e-baby or MiniBaby. The OBD
                    // test reads connectDevDetail.name, while the other two read the device name.
                    // Any other name leaves the left icon as it was.
                    if (BluetoothServer.getInstance().connectDevDetail.name.contains("OBD")) {
                        ntbTitle.setLeftImagVisibility(true);
                        ntbTitle.setLeftImagSrc(R.drawable.obd_mini);
                        ntbTitle.setOnLeftImagListener(view -> startActivity(ObdInfomationActivity.class));

                        // Announces an OBD connection to other subscribers on the bus.
                        RxBus.getInstance().post("OBD_CONNECT", true);
                    } else if (BluetoothServer.getInstance().device.getName().contains("DraraTro")) {
                        ntbTitle.setLeftImagVisibility(true);
                        ntbTitle.setLeftImagSrc(R.drawable.device_mini);
                        ntbTitle.setOnLeftImagListener(view -> startActivity(DeviceDateilActivity.class));
                    } else if (BluetoothServer.getInstance().device.getName().contains("e-baby")
                            || BluetoothServer.getInstance().device.getName().contains("MiniBaby")) {
                        ntbTitle.setLeftImagVisibility(true);
                        ntbTitle.setLeftImagSrc(R.drawable.mini_baby);
                        ntbTitle.setOnLeftImagListener(view -> startActivity(MiniBabyDetailActivity.class));
                    }

                } else {
                    try {
                        LogUtils.e("连接蓝牙信息为空" + BluetoothServer.getInstance().connectDevDetail.getName());
                    } catch (Exception e) {
                        LogUtils.e("蓝牙信息连接异常", e.toString());
                    }

                }
            }
        });
        // Resets the header and hides the left icon, unless OTG is running.
        mRxManager.on("blue_disconnect", (Intent intent) -> {
            if (!OtgServer.getInstance().isRunning) {
                title_device.setText(R.string.not_connected_device);
                tv_blue_status.setVisibility(View.GONE);
                ntbTitle.setLeftImagVisibility(false);
                showShortToast(getString(R.string.Bluetooth_has_been_disconnected));
            }

        });
        mRxManager.on("android.bluetooth.adapter.action.STATE_CHANGED", (Intent intent) -> {

            // A missing extra reads as -1, which matches neither OFF nor ON.
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {

                if (!OtgServer.getInstance().isRunning) {
                    showShortToast(getString(R.string.Bluetooth_has_been_closed));
                    title_device.setText(R.string.not_connected_device);
                    tv_blue_status.setVisibility(View.GONE);
                    ntbTitle.setLeftImagVisibility(false);
                }

            }
            // The ON branch runs whether or not OTG is running, and it posts the whole Intent
            // again under the EXTRA_STATE key string.
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON) {
                showShortToast(getString(R.string.Bluetooth_has_been_opened));
                RxBus.getInstance().post(BluetoothAdapter.EXTRA_STATE, intent);
            }
        });

    }
}
