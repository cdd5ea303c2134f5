package com.draratro.jmd.ui.chip.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratro.jmd.ui.minibaby.fragment.AbsChipFragment;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.widget.ClearEditText;

import java.util.Arrays;

public class Chip46DetailFragment extends AbsChipFragment {
    @BindView(R.id.tvChipName)
    TextView tvChipName;
    @BindView(R.id.tvChipDetail)
    TextView tvChipDetail;
    @BindView(R.id.tvpCfType)
    TextView tvpCfType;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tvPage1)
    ClearEditText tvPage1;
    @BindView(R.id.p1Write)
    TextView p1Write;
    @BindView(R.id.p1Lock)
    TextView p1Lock;
    @BindView(R.id.tvPage2)
    ClearEditText tvPage2;
    @BindView(R.id.p2Write)
    TextView p2Write;
    @BindView(R.id.p2Lock)
    TextView p2Lock;
    @BindView(R.id.tvPage3)
    ClearEditText tvPage3;
    @BindView(R.id.p3Write)
    TextView p3Write;
    @BindView(R.id.p3Lock)
    TextView p3Lock;
    @BindView(R.id.tvPage4)
    ClearEditText tvPage4;
    @BindView(R.id.p4Write)
    TextView p4Write;
    @BindView(R.id.p4Lock)
    TextView p4Lock;
    @BindView(R.id.tvPage5)
    ClearEditText tvPage5;
    @BindView(R.id.p5Write)
    TextView p5Write;
    @BindView(R.id.p5Lock)
    TextView p5Lock;
    @BindView(R.id.tvPage6)
    ClearEditText tvPage6;
    @BindView(R.id.p6Write)
    TextView p6Write;
    @BindView(R.id.p6Lock)
    TextView p6Lock;
    @BindView(R.id.tvPage7)
    ClearEditText tvPage7;
    @BindView(R.id.p7Write)
    TextView p7Write;
    @BindView(R.id.p7Lock)
    TextView p7Lock;
    @BindView(R.id.tvPage8)
    ClearEditText tvPage8;
    @BindView(R.id.p8Write)
    TextView p8Write;
    @BindView(R.id.p8Lock)
    TextView p8Lock;
    @BindView(R.id.tvBrand)
    TextView tvBrand;
    @BindView(R.id.changeModel)
    TextView changeModel;
    @BindView(R.id.tvKey)
    TextView tvKey;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    private String pwdKey = "";
    private String plaintext = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chip46;
    }

    @Override
    public void initPresenter() {
    }


    @Override
    protected void initView() {
        // The "content" argument must be present. A null array fails inside the parsing below.
        byte[] bytes = getArguments().getByteArray("content");
        hand46ChipContent(bytes);
    }

    /**
     * Fills every field from one raw 46-chip response. The eight pages start at byte 17 and are 8
     * bytes apart, and each page uses 4 bytes: page n covers bytes 17+8(n-1) to 20+8(n-1). Page 8
     * therefore needs bytes up to index 76. Arrays.copyOfRange throws when a start index is past
     * the array end, and it pads a short tail with zeros.
     */
    private void hand46ChipContent(byte[] bytes) {
        String page1 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(bytes, 17, 17 + 4));
        String page2 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(bytes, 25, 25 + 4));
        String page3 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(bytes, 33, 33 + 4));
        String page4 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(bytes, 41, 41 + 4));
        String page5 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(bytes, 49, 49 + 4));
        String page6 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(bytes, 57, 57 + 4));
        String page7 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(bytes, 65, 65 + 4));
        String page8 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(bytes, 73, 73 + 4));
        String chipType = "";
        String brand = "";
        String status = "";
        String cfType = "";

        tvPage1.setText(page1);
        tvPage2.setText(page2);
        tvPage3.setText(page3);
        tvPage4.setText(page4);
        tvPage5.setText(page5);
        tvPage6.setText(page6);
        tvPage7.setText(page7);
        tvPage8.setText(page8);
        // The password key is bytes 35..36, which are the last two bytes of page 3, followed by
        // all of page 2 (bytes 25..28). The order matters: the two page-3 bytes come first.
        String password = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(bytes, 35, 35 + 2)) + HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(bytes, 25, 25 + 4));
        pwdKey = password;
        // The plaintext key is page 2 alone, so it is the tail of pwdKey without its first two
        // bytes.
        plaintext = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(bytes, 25, 25 + 4));

        // Byte 5 packs two fields. The high nibble selects the brand or mode and the low nibble
        // the model. For example, 0x26 gives type 0x20 and model 0x06, which shows "C-JMD6A". Any
        // model value not listed leaves chipType empty.
        int type = bytes[5] & 0xF0;
        int model = bytes[5] & 0x0F;
        // The ID shown is the same four bytes as page 1.
        String id = "ID:" + HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(bytes, 17, 17 + 4));

        if (type == 0x00) {
            brand = "加密模式";
            if (model == 0x02) {
                chipType = "C-JMD6";
            } else if (model == 0x03) {
                chipType = "TPX3/4";
            } else if (model == 0x04) {
                chipType = "CN3(TPX3_GM)";
            } else if (model == 0x06) {
                chipType = "C-JMD6A";
            } else if (model == 0x07) {
                chipType = "蓝魔芯片";
            } else if (model == 0x08) {
                chipType = "红魔芯片";
            }
        } else if (type == 0x10) {
            brand = "明码模式 空白未使用";
            if (model == 0x02) {
                chipType = "C-JMD6";
            } else if (model == 0x03) {
                chipType = "TPX3/4";
            } else if (model == 0x04) {
                chipType = "CN3(TPX3_GM)";
            } else if (model == 0x06) {
                chipType = "C-JMD6A";
            } else if (model == 0x07) {
                chipType = "蓝魔芯片";
            } else if (model == 0x08) {
                chipType = "红魔芯片";
            }
        } else if (type == 0x20) {
            brand = "加密模式 空白未使用";
            if (model == 0x02 || model == 0x01) {
                chipType = "(JMD6)";
            } else if (model == 0x06) {
                chipType = "C-JMD6A";
            } else if (model == 0x07) {
                chipType = "蓝魔芯片";
            } else if (model == 0x08) {
                chipType = "红魔芯片";
            }
        } else if (type == 0x30) {
            brand = "尼桑钥匙";
            if (model == 0x02 || model == 0x01) {
                chipType = "(JMD6)";
            } else if (model == 0x06) {
                chipType = "C-JMD6A";
            } else if (model == 0x07) {
                chipType = "蓝魔芯片";
            } else if (model == 0x08) {
                chipType = "红魔芯片";
            }
        } else if (type == 0x40) {
            brand = "本田钥匙";
            if (model == 0x02 || model == 0x01) {
                chipType = "(JMD6)";
            } else if (model == 0x06) {
                chipType = "C-JMD6A";
            } else if (model == 0x07) {
                chipType = "蓝魔芯片";
            } else if (model == 0x08) {
                chipType = "红魔芯片";
            }
        } else if (type == 0x50) {
            brand = "长城";
            //匹配状态
            if (bytes[33] == 0x00) {
                chipType = " (未匹配)";
            } else if (bytes[33] == 0x01) {
                chipType = " (已匹配)";
            }
        } else if (type == 0x60) {
            if (bytes[33] == 0x00) {
                chipType = " (未匹配)";
            } else if (bytes[33] == 0x01) {
                chipType = " (已匹配)";
            }
            brand = "海马";
        } else if (type == 0x70) {
            if (bytes[33] == 0x00) {
                chipType = " (未匹配)";
            } else if (bytes[33] == 0x01) {
                chipType = " (已匹配)";
            }
            brand = "吉利/华普";
        } else if (type == 0x80) {
            if (bytes[33] == 0x00) {
                chipType = " (未匹配)";
            } else if (bytes[33] == 0x01) {
                chipType = " (已匹配)";
            }
            brand = "众泰";
        } else if (type == 0x90) {
            if (bytes[33] == 0x00) {
                chipType = " (未匹配)";
            } else if (bytes[33] == 0x01) {
                chipType = " (已匹配)";
            }
            brand = "奇瑞";
        } else if (type == 0xA0) {
            brand = "本田雅阁";
        } else if (type == 0xB0) {
            brand = "西门子";
        } else if (type == 0xC0) {
            brand = "铃木";
        } else if (type == 0xD0) {
            brand = "东风";
        } else if (type == 0xE0) {
            brand = "北斗星";
        } else if (type == 0xF0) {
            brand = "长城H6";
        }

        //芯片型号
        int firstbute = bytes[6] & 0xFF;
        if (firstbute == 0x36 && type < 0x20) {
            cfType = "PCF7936(HITAG2)";
        } else if (firstbute == 0x46 && type < 0x20) {
            cfType = "PCF7946(HITAG2)";
        } else if (firstbute == 0x47 && type < 0x20) {
            cfType = "PCF7947(HITAG2)";
        } else if (firstbute == 0x42 && type < 0x20) {
            cfType = "PCF7942(HITAG2)";
        } else if (firstbute == 0x43 && type < 0x20) {
            cfType = "PCF7943(HITAG2)";
        } else if (firstbute == 0x41 && type < 0x20) {
            cfType = "PCF7941(HITAG2)";
        } else if (firstbute == 0x52 && type < 0x20) {
            cfType = "46智能卡 PCF7952";
        } else if (firstbute == 0x52 && type > 0x20) {
            cfType = "PCF7952(HITAG2)";
        } else if (firstbute == 0x61 && type < 0x20) {
            cfType = "PCF7961(HITAG2)";
        } else if (firstbute == 0x45 && type < 0x20) {
            cfType = "PCF7945/7953(HITAG2)";
        } else if (firstbute == 0x45 && type > 0x20) {
            cfType = "PCF7945(HITAG2)";
        } else if (firstbute == 0x37 && type > 0x20) {
            cfType = "GM芯片(HITAG2)";
        } else if (firstbute == 0xD0 && type > 0x20) {
            cfType = "智能卡GM(HITAG2)";
        } else if (firstbute == 0x6E && type < 0x20) {
            cfType = "PCF7961E(HITAG2) 别克/2015+";
        } else if (firstbute == 0x6E && type > 0x20) {
            cfType = "PCF7961E(HITAG2)";
        }

        //芯片其他状态
        if ((byte) (bytes[7] & 0xC0) == 0x10) {
            status = "可拷贝";
        } else if ((byte) (bytes[7] & 0xC0) == 0x11 || (byte) (bytes[7] & 0xC0) == 0x12) {
            status = "可解码";
        } else if ((byte) (bytes[7] & 0xC0) == 0xEE) {
            status = "不可拷贝";
        }


        tvId.setText(id);
        tvChipDetail.setText(chipType);
        tvStatus.setText(status);
        tvBrand.setText(brand);


        // Bit 3 (mask 0x08) of byte 41, the first byte of page 4, picks the initial key display.
        // Adding 256 forces a 9-digit binary string, and dropping the leading digit leaves exactly
        // 8 digits with the high bit first, so charAt(4) is bit 3. For example, 0x08 becomes
        // 100001000, then 00001000, and charAt(4) is '1', which gives password mode.
        int c = bytes[41] & 0xff;
        String s1 = Integer.toBinaryString(c + 256).substring(1);
        String model1 = "";
        // The label text set here is what onViewClicked compares against later. Both places must
        // use identical strings.
        if (s1.charAt(4) == '1') {
            model1 = "密码模式";
            tvKey.setText(pwdKey);
        } else {
            tvKey.setText(plaintext);
            model1 = "明码模式";
        }
        // The label must be set together with tvKey so that the toggle in onViewClicked starts
        // from a state that matches the key shown.
        changeModel.setText(model1);
        tvpCfType.setText(cfType);
        tvChipName.setText("46芯片");
    }

    /**
     * Only changeModel does anything. The page write and lock buttons and tip_img are bound, but
     * their clicks fall through to break.
     */
    @OnClick({R.id.p1Write, R.id.p1Lock, R.id.p2Write, R.id.p2Lock, R.id.p3Write, R.id.p3Lock, R.id.p4Write,
            R.id.p4Lock, R.id.p5Write, R.id.p5Lock, R.id.p6Write, R.id.p6Lock, R.id.p7Write, R.id.p7Lock, R.id.p8Write,
            R.id.p8Lock, R.id.changeModel, R.id.tip_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.p1Write:
            case R.id.p1Lock:
            case R.id.p2Write:
            case R.id.p2Lock:
            case R.id.p3Write:
            case R.id.p3Lock:
            case R.id.p4Write:
            case R.id.p4Lock:
            case R.id.p5Write:
            case R.id.p5Lock:
            case R.id.p6Write:
            case R.id.p6Lock:
            case R.id.p7Write:
            case R.id.p7Lock:
            case R.id.p8Write:
            case R.id.p8Lock:
            case R.id.tip_img:
                break;
            case R.id.changeModel:
                // This toggles between the two keys captured at load time and does not read the
                // chip again. Any label other than plaintext mode switches the display to
                // plaintext mode.
                if (changeModel.getText().equals("明码模式")) {
                    changeModel.setText("密码模式");
                    tvKey.setText(pwdKey);
                } else {
                    changeModel.setText("明码模式");
                    tvKey.setText(plaintext);
                }
                break;
        }
    }
}
