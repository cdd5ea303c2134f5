/*
 * Shows the contents of an 8A chip that arrives as a byte array. initView takes the bytes from the
 * fragment arguments, and hand4CChipContent decodes them into a brand label, a key-role label, an
 * id and thirteen four-byte pages shown in editable fields. The views are bound to the fields
 * through Butter Knife annotations. One click handler is attached to every per-page lock and write
 * button and to the read-all button, and it dispatches on the view id.
 */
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

/**
 * 8a芯片
 */
public class Chip8ADetailFragment extends AbsChipFragment {
    @BindView(R.id.tvStatus)
    TextView tvStatus;


    @BindView(R.id.tvChipName)
    TextView tvChipName;
    @BindView(R.id.tvBrand)
    TextView tvBrand;
    @BindView(R.id.tvpCfType)
    TextView tvpCfType;
    @BindView(R.id.tv_id)
    TextView tvId;

    @BindView(R.id.tvKey)
    TextView tvKey;

    /**
     * Lock buttons for pages 1 to 13; together with the write buttons and allRead, they are the
     * views routed to onViewClicked.
     */
    @BindView(R.id.p1Lock)
    TextView p1Lock;

    @BindView(R.id.p2Lock)
    TextView p2Lock;

    @BindView(R.id.p3Lock)
    TextView p3Lock;

    @BindView(R.id.p4Lock)
    TextView p4Lock;

    @BindView(R.id.p5Lock)
    TextView p5Lock;

    @BindView(R.id.p6Lock)
    TextView p6Lock;

    @BindView(R.id.p7Lock)
    TextView p7Lock;

    @BindView(R.id.p8Lock)
    TextView p8Lock;

    @BindView(R.id.p9Lock)
    TextView p9Lock;

    @BindView(R.id.p10Lock)
    TextView p10Lock;

    @BindView(R.id.p11Lock)
    TextView p11Lock;

    @BindView(R.id.p12Lock)
    TextView p12Lock;

    @BindView(R.id.p13Lock)
    TextView p13Lock;

    @BindView(R.id.p1Write)
    TextView p1Write;

    @BindView(R.id.p2Write)
    TextView p2Write;

    @BindView(R.id.p3Write)
    TextView p3Write;

    @BindView(R.id.p4Write)
    TextView p4Write;

    @BindView(R.id.p5Write)
    TextView p5Write;

    @BindView(R.id.p6Write)
    TextView p6Write;

    @BindView(R.id.p7Write)
    TextView p7Write;

    @BindView(R.id.p8Write)
    TextView p8Write;

    @BindView(R.id.p9Write)
    TextView p9Write;

    @BindView(R.id.p10Write)
    TextView p10Write;

    @BindView(R.id.p11Write)
    TextView p11Write;

    @BindView(R.id.p12Write)
    TextView p12Write;

    @BindView(R.id.p13Write)
    TextView p13Write;
    @BindView(R.id.allRead)
    TextView allRead;

    /**
     * Editable fields that hold pages 1 to 13 as text, filled by hand4CChipContent.
     */
    @BindView(R.id.tvPage1)
    ClearEditText tvPage1;
    @BindView(R.id.tvPage2)
    ClearEditText tvPage2;
    @BindView(R.id.tvPage3)
    ClearEditText tvPage3;
    @BindView(R.id.tvPage4)
    ClearEditText tvPage4;
    @BindView(R.id.tvPage5)
    ClearEditText tvPage5;
    @BindView(R.id.tvPage6)
    ClearEditText tvPage6;
    @BindView(R.id.tvPage7)
    ClearEditText tvPage7;
    @BindView(R.id.tvPage8)
    ClearEditText tvPage8;
    @BindView(R.id.tvPage9)
    ClearEditText tvPage9;
    @BindView(R.id.tvPage10)
    ClearEditText tvPage10;
    @BindView(R.id.tvPage11)
    ClearEditText tvPage11;
    @BindView(R.id.tvPage12)
    ClearEditText tvPage12;
    @BindView(R.id.tvPage13)
    ClearEditText tvPage13;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chip8a;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // Reads the chip bytes stored under the "content" key. Without an arguments bundle this
        // line throws, and if the key is absent the decode below throws on the null array.
        byte[] content = getArguments().getByteArray("content");

        hand4CChipContent(content);

    }

    /**
     * Decodes the raw chip bytes and writes them into the bound views. The array needs at least 49
     * bytes for the direct data[48] reads. Arrays.copyOfRange throws when a start index passes the
     * array length and pads with zero bytes when only the end does, so a full display needs 113
     * bytes.
     */
    private void hand4CChipContent(byte[] data) {
        tvChipName.setText("8A芯片");
        String keyRole = "";
        // Joins bytes 1 to 4 big-endian, each masked to 0..255 first so sign extension cannot
        // spill into higher bytes; for example 00 00 00 3F gives 63.
        long hitagtype = ((data[1] & 0xff) << 24) + ((data[2] & 0xff) << 16) + ((data[3] & 0xff) << 8) + (data[4] & 0xff);
        int keyType = data[6] & 0xff;
        String carName;
        // The branches are tried in order and the first match picks the brand. The 0x7ff mask
        // keeps the low 11 bits, so this holds when byte 4 is 0x3F and the low three bits of byte
        // 3 are zero.
        if ((hitagtype & 0x7ff) == 63) {
            carName = "现代智能卡";
        } else if ((hitagtype & 0x1f) == 0x0f) {
            carName = "长安CS75";
        } else if (keyType == 0x8b) {
            carName = "起亚智能卡";
        } else if (data[48] == 0x20) {
            carName = "卡罗拉";
        } else {
            // The cast is needed because 0x99 as an int is 153 while the stored byte reads as
            // -103, so the test would never be true without it. keyRole is set only in this
            // branch, so every other brand sets the role field to an empty string.
            keyRole = data[48] == (byte) 0x99 ? "主钥匙" : "副钥匙";
            carName = "丰田  钥匙 2013+";
        }
        this.tvpCfType.setText(keyRole);
        this.tvBrand.setText(carName);

        // The id reuses bytes 29 to 32, the same slice shown as page 3.
        tvId.setText(HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(data, 29, 33)));
        // Each page is four bytes, and page n starts at 13 + 8 × (n − 1): page 1 at 13, page 2 at
        // 21, up to page 13 at 109. The four bytes between pages are skipped. copyOfRange excludes
        // its end index, so 13..17 takes bytes 13 to 16.
        String p1 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(data, 13, 17));
        String p2 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(data, 21, 25));
        String p3 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(data, 29, 33));
        String p4 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(data, 37, 41));
        String p5 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(data, 45, 49));
        String p6 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(data, 53, 57));
        String p7 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(data, 61, 65));
        String p8 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(data, 69, 73));
        String p9 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(data, 77, 81));
        String p10 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(data, 85, 89));
        String p11 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(data, 93, 97));
        String p12 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(data, 101, 105));
        String p13 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(data, 109, 113));
        // Each field gets the hex text of its own page, so the order of these setText calls has no
        // effect.
        tvPage1.setText(p1);
        tvPage2.setText(p2);
        tvPage3.setText(p3);
        tvPage4.setText(p4);
        tvPage5.setText(p5);
        tvPage6.setText(p6);
        tvPage7.setText(p7);
        tvPage8.setText(p8);
        tvPage9.setText(p9);
        tvPage10.setText(p10);
        tvPage11.setText(p11);
        tvPage13.setText(p13);
        tvPage12.setText(p12);
    }

    /**
     * One handler serves all thirteen lock buttons, all thirteen write buttons and the read-all
     * button, and tells them apart by view id.
     */
    @OnClick({R.id.p1Lock, R.id.p1Write, R.id.p2Lock, R.id.p2Write, R.id.p3Lock, R.id.p3Write, R.id.p4Lock, R.id.p4Write,
            R.id.p5Lock, R.id.p5Write, R.id.p6Lock, R.id.p6Write, R.id.p7Lock, R.id.p7Write, R.id.p8Lock, R.id.p8Write,
            R.id.p9Lock, R.id.p9Write, R.id.p10Lock, R.id.p10Write, R.id.p11Lock, R.id.p11Write, R.id.p12Lock,
             R.id.p12Write, R.id.p13Lock, R.id.p13Write, R.id.allRead})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.p1Lock:
                break;
            case R.id.p1Write:
                break;
            case R.id.p2Lock:
                break;
            case R.id.p2Write:
                break;
            case R.id.p3Lock:
                break;
            case R.id.p3Write:
                break;
            case R.id.p4Lock:
                break;
            case R.id.p4Write:
                break;
            case R.id.p5Lock:
                break;
            case R.id.p5Write:
                break;
            case R.id.p6Lock:
                break;
            case R.id.p6Write:
                break;
            case R.id.p7Lock:
                break;
            case R.id.p7Write:
                break;
            case R.id.p8Lock:
                break;
            case R.id.p8Write:
                break;
            case R.id.p9Lock:
                break;
            case R.id.p9Write:
                break;
            case R.id.p10Lock:
                break;
            case R.id.p10Write:
                break;
            case R.id.p11Lock:
                break;
            case R.id.p11Write:
                break;
            case R.id.p12Lock:
                break;
            case R.id.p12Write:
                break;
            case R.id.p13Lock:
                break;
            case R.id.p13Write:
                break;
            case R.id.allRead:
                break;
        }
    }
}
