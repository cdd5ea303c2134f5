/*
 * Builds a home screen of two fixed three-column tile grids and a server-fed image banner, and
 * reacts to events arriving through mRxManager. Tapping a tile starts the activity class stored in
 * its FuntionEntity; tapping a banner slide opens a web link or an activity named by class. Update
 * events raise a prompt held in the shared mdAlertDialog field, unless the user turned that prompt
 * off through its left button. Start and finish events show, reword or hide the tip bar, and the
 * decode_type they record decides which activity a tap on the bar opens.
 */
package com.draratro.jmd.ui.main.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.baseadapter.CommonAdpter;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.draratro.jmd.otg.OtgServer;
import com.draratro.common.base.BaseFragment;
import com.draratro.common.baseapp.BaseApplication;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.app.AppApplication;
import com.draratro.jmd.bean.FuntionEntity;
import com.draratro.jmd.bean.ImageEntity;
import com.draratro.jmd.ui.device.DraraTro1Activity;
import com.draratro.jmd.ui.device.DraraTroActivity;
import com.draratro.jmd.ui.device.activity.AntitheftInquiriesActivity;
import com.draratro.jmd.ui.device.activity.CrackCardActivity;
import com.draratro.jmd.ui.device.activity.Decode48Activity;
import com.draratro.jmd.ui.device.activity.DecodeNormalActivity;
import com.draratro.jmd.ui.device.activity.DeviceUpdateActivity;
import com.draratro.jmd.ui.minibaby.MiniBabyActivity;
import com.draratro.jmd.ui.minibaby.MiniBabyUpdateActivity;
import com.draratro.jmd.ui.obd.ObdActivity;
import com.draratro.jmd.ui.obd.ObdUpdateActivity;
import com.draratro.jmd.ui.remote.RemoteControlListActivity;
import com.draratro.jmd.ui.scan.activity.NetworkDecodeActivity;
import com.draratro.jmd.ui.system.WebActivity;
import com.draratro.jmd.ui.tool.JmdClientActivity;
import com.draratro.jmd.ui.tool.ScanTextActivity;
import com.draratro.jmd.widget.CustomGridLayoutLayoutManager;
import com.ralvelix.smartcard.app.MyApplication;
import com.ralvelix.smartcard.ui.main.activity.MainActivity;
import com.ralvelix.smartcard.ui.main.fragment.ShopActivity;
import com.ralvelix.smartcard.ui.main.fragment.VideoListFragment;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The views are injected by DeviceFunctionFragment_ViewBinding through ButterKnife.bind in
 * onCreateView and cleared again in onDestroyView.
 */
public class DeviceFunctionFragment extends BaseFragment {
    @BindView(R.id.menus)
    IRecyclerView menus;
    @BindView(R.id.menus_ohter)
    IRecyclerView menus_ohter;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Starts empty and is replaced as a whole by getImageList on a 501 response, and banner click
     * positions index into it. A click can only arrive after banner.start(), which runs only once
     * this list is filled.
     */
    private List<ImageEntity> imageEntityList =new ArrayList<>();



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_function;
    }

    @Override
    protected void initView() {
        tvTip.setSelected(true);

        initList(menus);

        initListOther(menus_ohter);

        initBanner();

        // The request is asynchronous, so the banner stays empty until onSuccess runs.
        getImageList();
       // Each update prompt appears only while its own preference flag still reads true, which is
       // the default when the key is missing. The prompt's left button writes false to that key,
       // so the prompt stops showing from then on.
       mRxManager.on("DEVICE_HAS_UPDATE_INFO", data -> {
           if(BaseApplication.getAppContext().getSharedPreferences("update",Context.MODE_PRIVATE).getBoolean("update",true))
           showDialog(getString(R.string.has_new_device_version_tip,data),DeviceUpdateActivity.class);
       });
        mRxManager.on("MINI_HAS_UPDATE_INFO", data -> {
            if(BaseApplication.getAppContext().getSharedPreferences("mini_update",Context.MODE_PRIVATE).getBoolean("mini_update",true))
            showDialog(getString(R.string.has_new_mini_version_tip,data),MiniBabyUpdateActivity.class);
        });

        // The OBD prompt uses its own "update_obd" file and key, so turning it off leaves the
        // device and MiniBaby prompts on.
        mRxManager.on("OBD_HAS_UPDATE_INFO", (String data) -> {
            if(BaseApplication.getAppContext().getSharedPreferences("update_obd",Context.MODE_PRIVATE).getBoolean("update_obd",true))
            showObdDialog(data);
        });
        // Both success events dismiss whichever prompt mdAlertDialog holds at that moment; the
        // null check covers the case where no prompt has been shown yet.
        mRxManager.on("OBD_update_success_info", data -> {
            if(mdAlertDialog!=null)
                mdAlertDialog.dismiss();
        });
        mRxManager.on("update_success_info", data -> {
            if(mdAlertDialog!=null)
                mdAlertDialog.dismiss();
        });
        // decode_type is kept for onViewClicked: data 6 later opens Decode48Activity, while data 1
        // to 5 open DecodeNormalActivity. A value outside 1 to 6 still shows the bar but leaves
        // its previous text in place.
        mRxManager.on("start_decode", (Integer data) -> {
            decode_type=data;
            llTip.setVisibility(View.VISIBLE);
            isDoingBackground=true;
            if(data==1){
                tvTip.setText(R.string.Software_background_decoding70_network);
            }else if(data==2){
                tvTip.setText(R.string.Software_background_decoding72G_network);
            }else if(data==3){
                tvTip.setText(R.string.Software_background_decoding83_network);
            }else if(data==4){
                tvTip.setText(R.string.Software_background_decoding46_network);
            }else if(data==5){
                tvTip.setText(R.string.Software_background_decoding48_network);
            }else if(data==6){
                tvTip.setText(R.string.Software_background_decoding96_network);
            }
        });

        // Code 7 makes a tap on the tip bar open CrackCardActivity.
        mRxManager.on("receivedCrackCard", data -> {
            llTip.setVisibility(View.VISIBLE);
            isDoingBackground=true;
            tvTip.setText(R.string.Software_background_decoding_card_network);
            decode_type=7;
        });

        // Code 8 makes a tap on the tip bar open DeviceUpdateActivity.
        mRxManager.on("startUpdate", data -> {
            llTip.setVisibility(View.VISIBLE);
            isDoingBackground=true;
            tvTip.setText(R.string.Software_background_updating_device);
            decode_type=8;
        });

        // On success the bar is hidden. On failure it stays visible with a failure text, and
        // decode_type is left unchanged, so a tap still opens the matching detail screen.
        mRxManager.on("finishDecode", (Boolean data) -> {
            isDoingBackground=false;
            if(data)
                llTip.setVisibility(View.GONE);
            else
                tvTip.setText(R.string.decode_fail_click_to_look_detail);
        });

        mRxManager.on("finishCrackCard", (Boolean data) -> {
            isDoingBackground=false;
            if(data)
                llTip.setVisibility(View.GONE);
            else
                tvTip.setText(R.string.Card_decode_fail_click_to_look_detail);
        });

        mRxManager.on("finishUpdate", (Boolean data) -> {
            isDoingBackground=false;
            if(data)
                llTip.setVisibility(View.GONE);
            else
                tvTip.setText(R.string.Update_fail_click_to_look_detail);
        });


    }

    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it may show a
     * toast, sends the request with code 1 without waiting for the answer, and returns false.
     */
    private boolean checkPermission(){
        if (ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 检查该权限是否已经获取
            // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
            // 如果没有授予该权限，就去提示用户请求
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showShortToast(getString(R.string.please_give_power));
            }

            // 请求权限
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission
                            .WRITE_EXTERNAL_STORAGE},
                    1);
            return false;
        }
return true;
    }
    // 回调监听   授权或拒绝 的 回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        // The result is only passed to the superclass; nothing here reacts to a grant or a
        // refusal.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
    /**
     * Tiles appear in the order they are added, not the order they are created. The eight tiles
     * fill rows of 3, 3 and 2. Scrolling and nested scrolling are turned off so the grid does not
     * scroll on its own.
     */
    private void initListOther(IRecyclerView irc) {
        irc.setLoadMoreEnabled(false);
        irc.setRefreshEnabled(false);
        irc.setNestedScrollingEnabled(false);
        CustomGridLayoutLayoutManager gridLayoutManagerfgb = new CustomGridLayoutLayoutManager(3, OrientationHelper.VERTICAL);
        gridLayoutManagerfgb.setScrollEnabled(false);
        irc.setLayoutManager(gridLayoutManagerfgb);
        MyCommonAdpter adapterfgb = new MyCommonAdpter(mContext, R.layout.item_gridview);
        FuntionEntity antitheftEntity = new FuntionEntity(R.mipmap.icon_theft, R.string.title_query, AntitheftInquiriesActivity.class);
        FuntionEntity crackCardEntity = new FuntionEntity(R.mipmap.icon_all_cal, R.string.all_miss_cal, JmdClientActivity.class);
        FuntionEntity carCodeEntity = new FuntionEntity(R.mipmap.icon_vin, R.string.scan_car_code, ScanTextActivity.class);
        FuntionEntity integral= new FuntionEntity(R.mipmap.icon_integral, R.string.integral, ShopActivity.class);
        FuntionEntity courses= new FuntionEntity(R.mipmap.icon_course, R.string.user_book, VideoListFragment.class);
        FuntionEntity networkdecode= new FuntionEntity(R.drawable.icon_search, R.string.network_decoding, NetworkDecodeActivity.class);
        FuntionEntity blueKey= new FuntionEntity(R.drawable.icon_blue_down, R.string.Magic_Key, MainActivity.class);
        FuntionEntity tool= new FuntionEntity(R.mipmap.icon_other_remote, R.string.jmd_tool, RemoteControlListActivity.class);
        adapterfgb.add(networkdecode);
        adapterfgb.add(blueKey);
        adapterfgb.add(integral);
        adapterfgb.add(courses);
        adapterfgb.add(tool);
        adapterfgb.add(antitheftEntity);
        adapterfgb.add(carCodeEntity);
        adapterfgb.add(crackCardEntity);
        irc.setAdapter(adapterfgb);

    }

    /**
     * Four tiles, so the grid has a full row of three and then a single tile.
     */
    private void initList(IRecyclerView irc) {
        irc.setLoadMoreEnabled(false);
        irc.setRefreshEnabled(false);
        irc.setNestedScrollingEnabled(false);
        CustomGridLayoutLayoutManager gridLayoutManagerfgb = new CustomGridLayoutLayoutManager(3, OrientationHelper.VERTICAL);
        gridLayoutManagerfgb.setScrollEnabled(false);
        irc.setLayoutManager(gridLayoutManagerfgb);
        MyCommonAdpter adapterfgb = new MyCommonAdpter(mContext, R.layout.item_gridview);
        FuntionEntity draratro = new FuntionEntity(R.mipmap.icon_draratro1, R.string.draratro, DraraTro1Activity.class);
        FuntionEntity attL = new FuntionEntity(R.mipmap.icon_draratro, R.string.draratro2, DraraTroActivity.class);
        FuntionEntity u1 = new FuntionEntity(R.mipmap.icon_obd, R.string.obd, ObdActivity.class);
        FuntionEntity mini = new FuntionEntity(R.mipmap.icon_minibaby, R.string.minibaby, MiniBabyActivity.class);
        adapterfgb.add(draratro);
        adapterfgb.add(attL);
        adapterfgb.add(u1);
        adapterfgb.add(mini);
        irc.setAdapter(adapterfgb);
    }


    /**
     * A null entity is ignored. Tiles are told apart by their title string id, so changing the
     * title id of the Magic_Key or integral tile also stops the login step below from running for
     * it.
     */
    private void clickItem(FuntionEntity funtionEntity) {
        if (funtionEntity == null)
            return;
        if(funtionEntity.getTitleId()== R.string.Magic_Key||funtionEntity.getTitleId()== R.string.integral){
            // Before those two tiles open, the OTG flag is set and the stored login preferences
            // are passed to MyApplication.loginByUserInfo.
            OtgServer.getInstance().isBleOtg=true;
            MyApplication.loginByUserInfo(AppApplication.getAppContext(),
                    SharedPreferencesUtils.getLoginPreferences("username"),
                    SharedPreferencesUtils.getLoginPreferences("password"),
                    SharedPreferencesUtils.getLoginPreferences("uuid"),
                    SharedPreferencesUtils.getLoginPreferences("jmdtoken"),
                    SharedPreferencesUtils.getLoginPreferences("nickname"),
                    SharedPreferencesUtils.getLoginPreferences("isAdmin"),
                    SharedPreferencesUtils.getLoginPreferences("BleCarAuthor"),
                    SharedPreferencesUtils.getLoginPreferences("avatar"),
                    SharedPreferencesUtils.getLoginPreferences("isRegistration"));
            // Any stored language containing "zh" counts as Chinese for MyApplication.setLang.
            boolean isZHong =SharedPreferencesUtils.getLanguage().contains("zh");
            MyApplication.setLang(getActivity().getApplication(),isZHong);
        }

        // Every tile, including the two above, ends here and starts the class stored in its
        // entity.
        Intent intent = new Intent(mContext, funtionEntity.getClassName());
        mContext.startActivity(intent);
    }

    public class MyCommonAdpter extends CommonAdpter<FuntionEntity> {

        public MyCommonAdpter(Context context, int layoutId, List<FuntionEntity> datas) {
            super(context, layoutId, datas);
        }

        public MyCommonAdpter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void convert(ViewHolderHelper helper, FuntionEntity funtionEntity) {
            // Each cell shows its title from the string id and its icon as a background. It also
            // shows the im_new badge only when isShowRed is true.
            TextView textView = helper.getView(R.id.textView);
            ImageView imageView = helper.getView(R.id.imageView);
            ImageView img_new = helper.getView(R.id.im_new);
            textView.setText(getResources().getString(funtionEntity.getTitleId()));
            imageView.setBackgroundResource(funtionEntity.getDrawableId());
            if(funtionEntity.isShowRed()){
                img_new.setVisibility(View.VISIBLE);
            }else {
                img_new.setVisibility(View.GONE);
            }
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both branches call clickItem. The permission check only decides whether a
                    // warning toast is shown, and it sends the request as a side effect.
                    if(checkPermission()){
                        clickItem(funtionEntity);
                    }else {
                        showLongToast("当前无权限，可能会存在使用问题");
                        clickItem(funtionEntity);
                    }

                }
            });
        }

    }

    private void initBanner() {
        // Slides advance automatically every 3000 ms, which is 3 seconds.
        banner.setIndicatorGravity(6);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // path is one of the URL strings given to setImages; no_banner is used as the
                // placeholder image.
                JMDHttpClient.JMDPicasso(path.toString(), imageView, R.drawable.no_banner);
            }
        });

        banner.setOnBannerListener(position -> {
            // Type 1 opens a non-empty link in WebActivity. Type 2 treats the link as a fully
            // qualified class name and starts that class. Any other type does nothing.
            if (imageEntityList.get(position).getType() == 1) {
                if (imageEntityList.get(position).getLink() != null && !"".equals(imageEntityList.get(position).getLink()))
                    WebActivity.startAction(mContext, imageEntityList.get(position).getLink(), true);
            } else if (imageEntityList.get(position).getType() == 2) {
                // If the class name can't be loaded or started, the exception is printed and the
                // click has no effect.
                try {
                    startActivity(Class.forName(imageEntityList.get(position).getLink()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void getImageList() {
        JMDHttpClient.getImageList(SharedPreferencesUtils.getLanguage(), new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse jmdResponse) {
                // Only error code 501 is handled, as the success case. onFail and onError do
                // nothing, so the banner stays as it was.
                if (501 == jmdResponse.getError_code()) {
                    // The content is parsed as a JSON array of ImageEntity, and the result
                    // replaces the list that banner clicks index into.
                    imageEntityList = JSON.parseArray(jmdResponse.getContentData().toString(), ImageEntity.class);
                    // If the array is empty, the banner is never started.
                    if (imageEntityList.size() > 0) {
                        List<String> images = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        // Both lists are built in the same loop, so the image and the title at
                        // index i come from the same entity, the one a click at position i looks
                        // up.
                        for (ImageEntity im : imageEntityList) {
                            images.add(im.getUrl());
                            titles.add(im.getTitle());
                        }

                        banner.setBannerStyle(3);
                        banner.setImages(images);
                        banner.setBannerTitles(titles);
                        banner.start();
                    }
                }
            }

            @Override
            public void onFail(JMDResponse jmdResponse) {

            }

            @Override
            public void onError(Exception ex) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initPresenter() {

    }
    /**
     * Both prompt methods and the two success listeners use this field, so at most one prompt is
     * tracked at a time.
     */
    private NormalAlertDialog mdAlertDialog;

    /**
     * Holds 0 until a start event sets 1 to 8. It is read only by onViewClicked.
     */
    private int decode_type=0;
    @OnClick(R.id.ll_tip)
    public void onViewClicked() {
        // Codes 0 and 1 to 5 all fall through to DecodeNormalActivity. For example, after
        // "start_decode" with 3, a tap opens DecodeNormalActivity.
        if(decode_type==6){
            startActivity(Decode48Activity.class);
        }else if(decode_type==7){
            startActivity(CrackCardActivity.class);
        }else  if(decode_type==8){
            startActivity(DeviceUpdateActivity.class);
        }else {
            startActivity(DecodeNormalActivity.class);
        }
    }

    /**
     * Dismisses any earlier prompt before replacing the reference, so only one is visible. Left
     * ("don't remind") writes false to the key its prompt reads: "mini_update" for the MiniBaby's,
     * "update" otherwise. Right opens the given activity.
     */
    public void showDialog(String masseg, final Class activity) {
        if (mdAlertDialog != null)
            mdAlertDialog.dismiss();
        NormalAlertDialog.Builder dialog = new NormalAlertDialog.Builder(mContext)
                .setTitleText(mContext.getString(R.string.tip))
                .setContentText(masseg)
                .setRightButtonText(mContext.getString(R.string.confirm))
                .setLeftButtonText(mContext.getString(R.string.no__note))
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        // The field is read when the button is clicked, so the call dismisses
                        // whichever dialog the field holds at that time.
                        mdAlertDialog.dismiss();
                        String key = activity == MiniBabyUpdateActivity.class ? "mini_update" : "update";
                        BaseApplication.getAppContext().getSharedPreferences(key,
                                Context.MODE_PRIVATE).edit().putBoolean(key, false).apply();

                    }

                    @Override
                    public void clickRightButton(View view) {
                        mdAlertDialog.dismiss();
                        mContext.startActivity(new Intent(mContext, activity));
                    }
                });
        // The field is set before show(), so the button handlers and the success listeners reach
        // this dialog.
        mdAlertDialog = new NormalAlertDialog(dialog);
        mdAlertDialog.show();

    }
    /**
     * Same layout as showDialog, but the target is always ObdUpdateActivity and its left button
     * writes false to "update_obd". It replaces mdAlertDialog without first dismissing an earlier
     * prompt.
     */
    public void showObdDialog(String str) {

        NormalAlertDialog.Builder dialog = new NormalAlertDialog.Builder(mContext)
                .setTitleText(mContext.getString(R.string.tip))
                .setContentText(str)
                .setRightButtonText(mContext.getString(R.string.confirm))
                .setLeftButtonText(mContext.getString(R.string.no__note))
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        mdAlertDialog.dismiss();
                        BaseApplication.getAppContext().getSharedPreferences("update_obd",
                                Context.MODE_PRIVATE).edit().putBoolean("update_obd", false).apply();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        mdAlertDialog.dismiss();
                        mContext.startActivity(new Intent(mContext, ObdUpdateActivity.class));
                    }
                });
        mdAlertDialog = new NormalAlertDialog(dialog);
        mdAlertDialog.show();
    }


    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass inflates the layout first; binding then fills the annotated view fields
        // and attaches the ll_tip click handler.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    /**
     * Set to true by the start events and to false by the three finish events.
     */
    boolean isDoingBackground=false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound view fields to null. Calling it a second time would throw, because
        // the binding clears its target on the first call.
        unbinder.unbind();
    }

}
