/*
 * Shows the details of a chip read as a byte array from the fragment arguments under "content":
 * status text is fixed, title and kind text come from single-byte checks, and bytes 13 to 20
 * become a hex ID. Brand is cleared and tvpCfType always gets the same fixed notice.
 */
package com.draratro.jmd.ui.chip.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.draratro.jmd.ui.minibaby.fragment.AbsChipFragment;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;

import java.util.Arrays;

public class Chip13DetailFragment extends AbsChipFragment {
    @BindView(R.id.tvChipName)
    TextView tvChipName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvBrand)
    TextView tvBrand;
    @BindView(R.id.tvChipDetail)
    TextView tvChipDetail;
    @BindView(R.id.tvpCfType)
    TextView tvpCfType;

    @Override
    protected void initView() {
        byte[] content = getArguments().getByteArray("content");
        hand11ChipContent(content);
    }


    // content[6] == 0xf5: T5 variant, content[8]: chip kind
    private void hand11ChipContent(byte[] content) {
        String status = "可拷贝";
        // As in Chip11DetailFragment, the array needs at least 13 bytes or copyOfRange throws;
        // bytes missing up to index 20 appear as zeros in the ID.
        String id = "ID:" + HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(content, 13,
                21));
        String chipDetail = "";
        if (content[6] == (byte) 0xf5) {
            tvChipName.setText("T5__13芯片");
        } else {
            tvChipName.setText("13芯片");
        }
        byte chipType;
        chipType = content[8];
        if (chipType == (byte) 0x12) {
            chipDetail = "蓝魔芯片";
        } else if (chipType == (byte) 0x13) {
            chipDetail = "红魔芯片";
        }
        tvId.setText(id);
        tvChipDetail.setText(chipDetail);
        tvStatus.setText(status);
        tvBrand.setText("");
        tvpCfType.setText("别克13请使用陶瓷T5拷贝或手工匹配");
    }

    @Override
    protected int getLayoutId() {
        // Returns the same layout id as Chip11DetailFragment, yet the binding also requires
        // tvBrand, so the view given to it must contain that id.
        return R.layout.fragment_chip11;
    }

    @Override
    public void initPresenter() {

    }
}
