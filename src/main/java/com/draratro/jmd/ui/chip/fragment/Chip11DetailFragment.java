/*
 * Turns a chip byte array, read from the fragment arguments under "content", into text for five
 * views. The parser picks status and title text by comparing single bytes against fixed values,
 * shows kind text only for chip numbers 0x11 and 0x12, and formats bytes 13 to 20 as a hex ID,
 * then clears tvpCfType.
 */
package com.draratro.jmd.ui.chip.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.draratro.common.base.BaseFragment;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;

import java.util.Arrays;

public class Chip11DetailFragment extends BaseFragment {
    @BindView(R.id.tvChipName)
    TextView tvChipName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvChipDetail)
    TextView tvChipDetail;
    @BindView(R.id.tvpCfType)
    TextView tvpCfType;
    @Override
    protected void initView() {
        byte[] content = getArguments().getByteArray("content");
        hand11ChipContent(content);
    }
    // content[0]: chip number, content[6] == 0xf5: T5 variant, content[7]: copy status, content[8]: chip kind
    private void hand11ChipContent(byte[] content) {
        byte chipType = 0;
        String status = "";
        // Each constant is cast to byte because Java bytes are signed: 0xee alone is the int 238,
        // which would never equal a byte holding -18.
        if (content[7] == (byte) 0x10) {
            status = "可拷贝";
        } else if (content[7] == (byte) 0xee) {
            status = "不支持拷贝";
        }

        // Needs at least 13 bytes, since copyOfRange throws when its start passes the length;
        // bytes missing up to index 20 come back as zeros, so a 15-byte array ends the ID with six
        // zero bytes.
        String id = "ID:" + HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(content, 13,
                21));
        String chipDetail = "";
        if (content[0] == (byte) 0x11) {

            if (content[6] == (byte) 0xf5) {
                tvChipName.setText("T5__11芯片");
            } else {
                tvChipName.setText("11芯片");
            }
            chipType = content[8];
            if (chipType == (byte) 0x12) {
                chipDetail = "蓝魔芯片";
            } else if (chipType == (byte) 0x13) {
                chipDetail = "红魔芯片";
            }
        } else if (content[0] == (byte) 0x12) {
            if (content[6] == (byte) 0xf5) {
                tvChipName.setText("T5__12芯片");
            } else {
                tvChipName.setText("12芯片");
            }
            chipType = content[8];
            if (chipType == (byte) 0x12) {
                chipDetail = "蓝魔芯片";
            } else if (chipType == (byte) 0x13) {
                chipDetail = "红魔芯片";
            }
        }
        else if (content[0] == (byte) 0x14) {
            if (content[6] == (byte) 0xf5) {
                tvChipName.setText("T5__14芯片");
            } else {
                tvChipName.setText("14芯片");
            }
        }
        else if (content[0] == (byte) 0x20) {
            // Chip 0x20 resets the status, so byte 7 of 0x10 shows no text here and only 0xee
            // still gives a status.
            status = "";
            if (content[7] == (byte) 0xee) {
                status = "不支持拷贝";
            }
            if (content[6] == (byte) 0xf5) {
                tvChipName.setText("T5__20芯片");
            } else {
                tvChipName.setText("20芯片");
            }
        }
        // Any other chip number never sets the title and leaves the kind text empty, though ID and
        // status are still written.
        tvId.setText(id);
        tvChipDetail.setText(chipDetail);
        tvStatus.setText(status);
        tvpCfType.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chip11;
    }

    @Override
    public void initPresenter() {

    }
}
