/*
 * Runs a single remote repair exchange. When tv_fix is tapped and BluetoothServer reports a baby
 * mini connection, it opens a progress dialog, sends a FixRemoteCommand and registers this
 * activity as the receiver. receivedSuccess turns that dialog into a success or failure message
 * based on the first data byte. receivedFail shows the error text, and a disconnect closes the
 * dialog. The activity finishes on a "MINI_BABY_NO_USE" event, and onDestroy nulls abstractCommand
 * on both server singletons.
 */
package com.draratro.jmd.ui.minibaby;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratro.common.base.BaseActivity;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.minicommand.FixRemoteCommand;
import com.draratro.jmd.otg.OtgServer;

import rx.functions.Action1;

public class RemoteFixActivity extends BaseActivity implements AbstractCommand.ReceivedCommandListener{


    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_fix)
    TextView tvFix;


    /**
     * One command instance is reused for every tap, so its function byte is what identifies its
     * replies.
     */
    FixRemoteCommand fixRemoteCommand=new FixRemoteCommand();

    @Override
    public int getLayoutId() {
        return R.layout.activity_fix_remote;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(R.string.fix_remote);

        mRxManager.on("MINI_BABY_NO_USE", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BluetoothServer.getInstance().abstractCommand=null;
        OtgServer.getInstance().abstractCommand=null;
    }


    @OnClick(R.id.tv_fix)
    public void onViewClicked() {
        if(BluetoothServer.getInstance().isConnectBabyMini()) {
            startProgressDialog(R.string.fix_ing,false);
            fixRemoteCommand.send();
            fixRemoteCommand.setReceivedCommandListener(this);
        }
    }

    @Override
    public void receivedSuccess(byte fucByte, byte... data) {

        // Replies with other function bytes are ignored. A matching reply must carry at least one
        // data byte: 0x01 gives the success text, and any other value, such as 0x00, gives the
        // failure text.
        if(fucByte==fixRemoteCommand.getFucByte()){
            if(data[0]==0x01){

                sweetAlertDialog.changeAlertType(2);
                sweetAlertDialog.setTitleText(getString(R.string.fix_success));

            }else {

                sweetAlertDialog.setTitleText(getString(R.string.fix_fail));
                sweetAlertDialog.changeAlertType(1);

            }
        }

    }

    @Override
    public void receivedFail(byte fucByte, String errorMsg) {
        sweetAlertDialog.setTitleText(errorMsg);
        sweetAlertDialog.changeAlertType(1);
    }

    @Override
    public void bluetoothDisconnected(byte fucByte) {
        stopProgressDialog();
    }

}
