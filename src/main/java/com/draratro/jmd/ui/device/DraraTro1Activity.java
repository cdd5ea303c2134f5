package com.draratro.jmd.ui.device;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.baseadapter.CommonAdpter;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.draratro.common.base.BaseActivity;
import com.draratro.jmd.R;
import com.draratro.jmd.bean.FuntionEntity;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.otg.DraraTroParameter;
import com.draratro.jmd.otg.OtgServer;
import com.draratro.jmd.ui.device.activity.HandBaby1UpdateActivity;
import com.draratro.jmd.widget.CustomGridLayoutLayoutManager;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Status screen for the device tracked by DraraTroParameter: connection state, hardware edition,
 * firmware version and language, plus a grid holding one update entry.
 */
public class DraraTro1Activity extends BaseActivity {
    @BindView(R.id.irv_device)
    IRecyclerView irvDevice;
    @BindView(R.id.tv_blue_status)
    TextView tvBlueStatus;
    @BindView(R.id.tv_blue)
    TextView tvBlue;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    @BindView(R.id.tv_lang_type)
    TextView tvLangType;
    public MyCommonAdpter adapterDevice;
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the labels are rebuilt from DraraTroParameter
        // each time.
        if (DraraTroParameter.isHandBaby1Flag()) {
            tvBlueStatus.setText(R.string.has_connect);
            // A hardware version of exactly -110 shows the plus label; every other value shows the
            // lite label.
            if(DraraTroParameter.getHardwareVersion()==-110) {
                tvBlue.setText(R.string.hardware_plus);
            }else {
                tvBlue.setText(R.string.hardware_lite);
            }
            // getSoftwareVersion() must hold at least three entries. Each of the first three is
            // converted separately, and the results are joined with dots into a three-part
            // version.
            tvVersionCode.setText(HandleBluetoothDateConstants.getHexStringToDecString(HandleBluetoothDateConstants.getHexStringInOnes(DraraTroParameter.getSoftwareVersion()[0]))
                    +"."+HandleBluetoothDateConstants.getHexStringToDecString(HandleBluetoothDateConstants.getHexStringInOnes(DraraTroParameter.getSoftwareVersion()[1]))
                    +"."+HandleBluetoothDateConstants.getHexStringToDecString(HandleBluetoothDateConstants.getHexStringInOnes(DraraTroParameter.getSoftwareVersion()[2])));
            tvLangType.setText(HandleBluetoothDateConstants.getHexStringInOnes(DraraTroParameter.getLanguageVersion()));


        }else {
            tvBlueStatus.setText(R.string.no_connect);
            if(DraraTroParameter.isSerialOTG()){
                // When disconnected over serial OTG, this four-byte frame is written again on
                // every resume. The status stays at no_connect until one of the events registered
                // in initView changes it.
                byte[] send=new byte[]{(byte) 0xE7,0x02,(byte) 0xEE,0x00};
                // last byte is the XOR check of the two bytes before it
                send[3]= (byte) (send[1]^send[2]);
                OtgServer.getInstance().SerialWrite(send);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_handy_baby1;
    }

    @Override
    public void initView() {
        setTitle(R.string.draratro);
        initList(irvDevice);
        adapterDevice = new MyCommonAdpter(mContext, R.layout.item_gridview);
        FuntionEntity entity2 = new FuntionEntity(R.mipmap.icon_draratro_update, R.string.title_update, HandBaby1UpdateActivity.class);
        adapterDevice.add(entity2);
        irvDevice.setAdapter(adapterDevice);
        // Only false clears the fields. True leaves them untouched, because the details arrive
        // with RECEIVED_DraraTro1setFlag.
        mRxManager.on("OTG_CONNECT_STATUS", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if(!aBoolean){
                    tvBlueStatus.setText(R.string.no_connect);
                    tvBlue.setText("");
                    tvVersionCode.setText("");
                    tvLangType.setText("");
                }

            }
        });
        // The payload is not read: any emission marks the device connected and reloads every field
        // from DraraTroParameter. The labels here are literal text, while onResume uses string
        // resources, so change both together.
        mRxManager.on("RECEIVED_DraraTro1setFlag", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                tvBlueStatus.setText(R.string.has_connect);
                if(DraraTroParameter.getHardwareVersion()==-110) {
                    tvBlue.setText("plus版");
                }else {
                    tvBlue.setText("普通版");
                }
                tvVersionCode.setText(HandleBluetoothDateConstants.getHexStringToDecString(HandleBluetoothDateConstants.getHexStringInOnes(DraraTroParameter.getSoftwareVersion()[0]))
                        +"."+HandleBluetoothDateConstants.getHexStringToDecString(HandleBluetoothDateConstants.getHexStringInOnes(DraraTroParameter.getSoftwareVersion()[1]))
                        +"."+HandleBluetoothDateConstants.getHexStringToDecString(HandleBluetoothDateConstants.getHexStringInOnes(DraraTroParameter.getSoftwareVersion()[2])));
                tvLangType.setText(HandleBluetoothDateConstants.getHexStringInOnes(DraraTroParameter.getLanguageVersion()));
            }
        });
    }

    @Override
    public void initPresenter() {

    }
    /**
     * Loading, refreshing and the grid's own scrolling are all turned off. The items are added
     * once in initView.
     */
    private void initList(IRecyclerView mRecyclerView) {
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        CustomGridLayoutLayoutManager manager = new CustomGridLayoutLayoutManager(3, 1);
        manager.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(manager);
    }


    /**
     * Not static, because convert and its click handler use the activity's adapterDevice, mContext
     * and getResources.
     */
    public class MyCommonAdpter extends CommonAdpter<FuntionEntity> {
        public MyCommonAdpter(Context context, int layoutId) {
            super(context, layoutId);
        }

        public MyCommonAdpter(Context context, int layoutId, ArrayList<FuntionEntity> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolderHelper viewHolderHelper, final FuntionEntity funtionEntity) {
            final TextView title = viewHolderHelper.getView(R.id.textView);
            ImageView img_logo = viewHolderHelper.getView(R.id.imageView);
            ImageView red = viewHolderHelper.getView(R.id.im_new);
            title.setText(getResources().getString(funtionEntity.getTitleId()));
            img_logo.setBackgroundResource(funtionEntity.getDrawableId());
            if (funtionEntity.isShowRed()) {
                red.setVisibility(View.VISIBLE);
            } else {
                red.setVisibility(View.GONE);

            }
            viewHolderHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index 0 is the update entry only because initView adds that single item.
                    // Adding items ahead of it moves the badge clearing to another entry.
                    if (funtionEntity.getTitleId() == R.string.title_update) {
                        adapterDevice.getAll().get(0).setShowRed(false);
                        adapterDevice.notifyDataSetChanged();
                        Intent intent = new Intent(mContext, funtionEntity.getClassName());
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, funtionEntity.getClassName());
                        mContext.startActivity(intent);
                    }

                }
            });

        }
    }

}
