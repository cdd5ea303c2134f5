package com.draratro.jmd.ui.chip.fragment;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.draratro.jmd.ui.minibaby.fragment.AbsChipFragment;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.widget.ClearEditText;

import java.util.Arrays;

/**
 * Decodes the 48 chip content handed in as the "content" argument and fills the labels and
 * editable fields with its type, brand, lock state and memory values.
 */
public class Chip48DetailFragment extends AbsChipFragment {
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.tvpCfType)
    TextView tvpCfType;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tvKey)
    ClearEditText tvKey;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvBrand)
    TextView tvBrand;
    @BindView(R.id.tvChipName)
    TextView tvChipName;
    @BindView(R.id.tvPin)
    ClearEditText tvPin;
    @BindView(R.id.tvUM1)
    ClearEditText tvUM1;
    @BindView(R.id.tvUM2)
    ClearEditText tvUM2;
    @BindView(R.id.tvUid)
    ClearEditText tvUid;
    @BindView(R.id.tvChipDetail)
    TextView tvChipDetail;
    Unbinder unbinder;

    @Override
    protected void initView() {
        // The fragment needs a "content" argument; without it getArguments() or the byte array is
        // null and decoding fails.
        hand48ChipContent(getArguments().getByteArray("content"));
    }

    /**
     * The header bytes start at offset 5: config type at 5, chip type at 6, lock byte at 7 and
     * key-encrypt byte at 8. The field reads go up to index 134, so the array must hold at least
     * 135 bytes or copyOfRange throws.
     */
    private void hand48ChipContent(byte[] byteData) {
        tvChipName.setText("48芯片");
        String brand = "";//品牌
        String state = "";// 锁的状态
        String Status = "";//加密状态
        String chipDetail = "";//芯片详细信息
        String pCfType = "";//配置类型
        int m = 5;
        // Read before the override below, and only byte 7 is overwritten, so the config type is
        // never changed by it.
        byte pcfType = byteData[m];//配置类型
        byte type = byteData[m + 1];
        // This writes into the caller's array, so anyone holding the same bytes sees the change.
        if (byteData[m] == 0x14) {
            // V4070 chips are always reported with the 0xEE status byte
            byteData[m + 2] = (byte) 0xEE;
        }
        byte locked = byteData[m + 2];
        byte isKeyEncrypt = byteData[m + 3];
        // Each field is rebuilt from two-byte slices spaced eight bytes apart, highest bits first.
        // The ID, for example, joins bytes 37-38 and 29-30 into an 8-digit hex string when
        // getHexStrings writes two digits per byte.
        String id39_32 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(byteData, 37, 37 + 2));
        String id31_24 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(byteData, 29, 29 + 2));
        String id = id39_32 + id31_24;
        String PIN_103_96 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(byteData, 101, 101 + 2));
        String PIN_95_88 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(byteData, 93, 93 + 2));
        String pin1 = PIN_103_96 + PIN_95_88;
        String UM1_23_16 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(byteData, 21, 21 + 2));
        String UM1_15_8 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(byteData, 13, 13 + 2));
        String UM11 = UM1_23_16 + UM1_15_8;
        String UM2_135_128 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(byteData, 133, 133 + 2));
        String UM2_127_120 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(byteData, 125, 125 + 2));
        String UM2_119_112 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(byteData, 117, 117 + 2));
        String UM2_111_104 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(byteData, 109, 109 + 2));
        String UM22 = UM2_135_128 + UM2_127_120 + UM2_119_112 + UM2_111_104;
        String key1 = "";
        String Key_87_80 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(byteData, 85, 85 + 2));
        String Key_79_72 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(byteData, 77, 77 + 2));
        String Key_71_64 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(byteData, 69, 69 + 2));
        String Key_63_56 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(byteData, 61, 61 + 2));
        String Key_55_48 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(byteData, 53, 53 + 2));
        // This slice starts six bytes after the previous one, not eight like the others, so keep
        // its offset as it is when editing the key layout.
        String Key_47_40 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(byteData, 47, 47 + 2));
        key1 = Key_87_80 + Key_79_72 + Key_71_64 + Key_63_56 + Key_55_48 + Key_47_40;

        // Config code 0x15 sets only the chip detail, and an unknown code leaves both the type and
        // the detail empty.
        switch (pcfType) {
            case (byte) 0x10:
                pCfType = "EM4170";
                chipDetail = "原厂48";
                break;
            case (byte) 0x11:
            case (byte) 0x12:
                pCfType = "EM4170";
                chipDetail = "副厂48";
                break;
            case (byte) 0x13:
                pCfType = "Megamos AES";
                chipDetail = "MQB钥匙";
                break;
            case (byte) 0x14:
                pCfType = "V4070";
                chipDetail = "48芯片";
                break;
            case (byte) 0x15:
                chipDetail="C_JMD48";
                break;
            case (byte) 0x16:
                pCfType = "红魔芯片";
                chipDetail = "48芯片";
                break;
        }
        // Megamos AES chips carry no brand or lock state
        if (pcfType != (byte) 0x13) {
            // Any value other than 0x10 or 0x00 leaves the state empty, so only the brand is
            // shown.
            if (isKeyEncrypt == (byte) 0x10) {
                state = "已锁";
            } else if (isKeyEncrypt == (byte) 0x00) {
                state = "未锁";
            }
            switch (type) {
                case (byte) 0x10:
                    brand = "普通48";
                    break;
                case (byte) 0x11:
                    brand = "大众加密48-A1";
                    break;
                case (byte) 0x12:
                    brand = "奥迪加密48-A2";
                    break;
                case (byte) 0x13:
                    brand = "西雅特加密48-A3";
                    break;
                case (byte) 0x14:
                    brand = "斯柯达加密48-A4";
                    break;
                case (byte) 0x15:
                    brand = "捷达专用48";
                    break;
                case (byte) 0x16:
                    brand = "凯迪拉克专用48";
                    break;
                case (byte) 0x17:
                    brand = "中华金杯专用48";
                    break;
                case (byte) 0x18:
                    brand = "凯越48";
                    break;
            }
        }
        // For Megamos AES both parts are empty, so the brand label ends up blank.
        brand += state;
        switch (locked) {
            case (byte) 0xEE:
                Status = "支持96位解码";
                // Types 0x11 to 0x14 are the encrypted brands above, and they replace the decode
                // text with the recognised-only text.
                switch (type) {
                    case (byte) 0x11:
                    case (byte) 0x12:
                    case (byte) 0x13:
                    case (byte) 0x14:
                        Status = "可识别";
                        break;
                }
                // Here pcfType is compared with the int 0x13, which works only because a byte 0x13
                // widens to the same value.
                if (pcfType == 0x13) {
                    Status = "可识别";
                }
                break;
            case (byte) 0x10:
                Status = "可拷贝";
                break;
            case (byte) 0x11:
            case (byte) 0x12:
                Status = "可解码";
                break;
        }
        tvPin.setText(pin1);
        tvUM1.setText(UM11);
        tvUM2.setText(UM22);
        tvKey.setText(key1);
        tvUid.setText(id);
        tvId.setText("ID:" + id);
        tvChipDetail.setText(chipDetail);
        tvStatus.setText(Status);
        tvBrand.setText(brand);
        tvpCfType.setText(pCfType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chip48;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Besides allRead, the raw numbers are resource ids given as literals; they must match the
     * layout's generated ids.
     */
    @OnClick({R.id.allRead, 2131297764, 2131296423, 2131296425, 2131296907, 2131297766, 2131297765})
    public void onViewClicked(View view) {
        // Every id falls through to the default branch, so these taps do nothing yet.
        switch (view.getId()) {
            default:
                return;
        }
    }
}
