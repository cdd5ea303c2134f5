package com.draratro.jmd.ui.minibaby;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratro.common.base.BaseActivity;
import com.draratro.common.commonwidget.SweetAlert.SweetAlertDialog;
import com.draratro.jmd.R;
import com.draratro.jmd.bean.ChipTypeEntity;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.bluetooth.minicommand.RequestCreateChipCommand;
import com.draratro.jmd.bluetooth.minicommand.RequestDistinguishChipCommand;
import com.draratro.jmd.otg.OtgServer;
import com.draratro.jmd.widget.ClearEditText;

import java.util.Arrays;

import rx.functions.Action1;

/**
 * Creates a chip whose data the user gives: the chip type list (ChipCreateByChipFragment) opens it
 * with the chosen type ("chipTypeEntity"), and one panel shows, picked by the type's name (4D, 4C,
 * T5 33, T5, 8C, 7935) or else by its group (1 4D, 4 T5, 7 8C). "Identify" reads the chip on the
 * coil (RequestDistinguishChipCommand) and shows its type and ID; the create buttons send the
 * group, the type number and the panel's hex data (RequestCreateChipCommand, reply 0 for failed).
 */
public class ChipCreateActivity extends BaseActivity implements AbstractCommand.ReceivedCommandListener {

    TextView tv4dName;
    TextView tvKey;
    ImageView pwdLockImg;
    TextView tvDistinguish;
    ImageView distinguishWriteLockImg;
    TextView tvID;
    ImageView idLockImg;
    TextView tvSecretKey;
    ImageView secretKeyLockImg;
    LinearLayout chip4dContent;
    TextView tvTip;
    Button btDistinguish;
    LinearLayout rlDistinguish;
    TextView tv4cName;
    ClearEditText tv4cKey;
    ClearEditText tv4cEE;
    LinearLayout chip4cContent;
    Button create4cAll1;
    Button create4cAll2;
    TextView tvT5Name;
    ClearEditText tvT5EE;
    ClearEditText tvT5data;
    TextView t5_tip;
    LinearLayout chipT5Content;
    TextView tvT533Name;
    ClearEditText tvT533data1;
    ClearEditText tvT533data;
    LinearLayout chipT533Content;
    TextView tv8cName;
    ClearEditText tv8Cdata;
    LinearLayout chip8cContent;
    TextView tv7935Name;
    TextView t5Lable;
    TextView tv7935Key;
    LinearLayout chip7935Content;
    Button btReadCode;

    private final RequestDistinguishChipCommand distinguishCommand = new RequestDistinguishChipCommand();
    private final RequestCreateChipCommand createCommand = new RequestCreateChipCommand();
    private ChipTypeEntity chipType;
    private LinearLayout panel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chip_create;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        chipType = getIntent().getParcelableExtra("chipTypeEntity");
        setTitle(chipType.getName());
        mRxManager.on("MINI_BABY_NO_USE", new Action1<Boolean>() {
            @Override
            public void call(Boolean o) {
                finish();
            }
        });
        distinguishCommand.setReceivedCommandListener(this);
        createCommand.setReceivedCommandListener(this);
        panel = panelFor(chipType);
        for (LinearLayout content : new LinearLayout[]{chip4dContent, chip4cContent, chipT5Content, chipT533Content, chip8cContent, chip7935Content}) {
            content.setVisibility(content == panel ? View.VISIBLE : View.GONE);
        }
        tv4dName.setText(chipType.getName());
        tv4cName.setText(chipType.getName());
        tvT5Name.setText(chipType.getName());
        tvT533Name.setText(chipType.getName());
        tv8cName.setText(chipType.getName());
        tv7935Name.setText(chipType.getName());
        btReadCode.setVisibility(panel == chip4cContent ? View.GONE : View.VISIBLE);
    }

    private LinearLayout panelFor(ChipTypeEntity type) {
        String name = type.getName().toUpperCase();
        if (name.contains("4D")) {
            return chip4dContent;
        } else if (name.contains("4C")) {
            return chip4cContent;
        } else if (name.contains("T5") && name.contains("33")) {
            return chipT533Content;
        } else if (name.contains("T5")) {
            return chipT5Content;
        } else if (name.contains("8C")) {
            return chip8cContent;
        } else if (name.contains("7935")) {
            return chip7935Content;
        } else if ("1".equals(type.getParentId())) {
            return chip4dContent;
        } else if ("7".equals(type.getParentId())) {
            return chip8cContent;
        }
        return chipT5Content;
    }

    public void onViewClicked(View view) {
        if (!BluetoothServer.getInstance().isConnectBabyMini()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btDistinguish:
                startProgressDialog(R.string.Identify_tip, false);
                distinguishCommand.send();
                break;
            case R.id.create_4c_all1:
                create(new byte[]{1}, tv4cKey, tv4cEE);
                break;
            case R.id.create_4c_all2:
                create(new byte[]{2}, tv4cKey, tv4cEE);
                break;
            case R.id.btReadCode:
                if (panel == chipT5Content) {
                    create(new byte[0], tvT5EE, tvT5data);
                } else if (panel == chipT533Content) {
                    create(new byte[0], tvT533data1, tvT533data);
                } else if (panel == chip8cContent) {
                    create(new byte[0], tv8Cdata);
                } else {
                    create(new byte[0]);
                }
                break;
        }
    }

    /** Group and type number first, then the mode bytes and each field's hex. */
    private void create(byte[] mode, TextView... fields) {
        byte[] data = {(byte) Integer.parseInt(chipType.getParentId()), (byte) chipType.getNumber()};
        data = HandleBluetoothDateConstants.concat(data, mode);
        for (TextView field : fields) {
            String hex = field.getText().toString().replace(" ", "");
            if (hex.isEmpty() || hex.length() % 2 != 0 || !hex.matches("[0-9a-fA-F]+")) {
                field.setError(getString(R.string.input_hex_tip));
                return;
            }
            data = HandleBluetoothDateConstants.concat(data, HandleBluetoothDateConstants.stringToByte(hex));
        }
        startProgressDialog(R.string.chip_creating, false);
        createCommand.sendNoTimeOut(data);
    }

    @Override
    public void receivedSuccess(byte function, byte... data) {
        if (function == distinguishCommand.getFucByte()) {
            stopProgressDialog();
            if (data[0] == 0) {
                tvTip.setText(R.string.Recognition_failed_tip);
                return;
            }
            rlDistinguish.setVisibility(View.VISIBLE);
            tvDistinguish.setText(HandleBluetoothDateConstants.getHexStrings(data[0]));
            tvID.setText(HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(data, 17, 21)));
            tvSecretKey.setText(HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(data, 21, 27)));
            tvKey.setText(HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(data, 27, 31)));
        } else if (function == createCommand.getFucByte()) {
            if (data[0] == 0) {
                sweetAlertDialog.setTitleText(getString(R.string.create_fail));
                sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                tvTip.setText(R.string.create_fail);
            } else {
                sweetAlertDialog.setTitleText(getString(R.string.create_success));
                sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                tvTip.setText(R.string.create_success);
            }
        }
    }

    @Override
    public void receivedFail(byte function, String message) {
        sweetAlertDialog.setTitleText(message);
        sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

    @Override
    public void bluetoothDisconnected(byte function) {
        stopProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        distinguishCommand.setReceivedCommandListener(null);
        createCommand.setReceivedCommandListener(null);
        BluetoothServer.getInstance().abstractCommand = null;
        OtgServer.getInstance().abstractCommand = null;
    }
}
