/*
 * Shows the details of a chip whose byte array arrives in the fragment arguments under "content".
 * The parser labels two eight-byte hex runs as ID and IMMO, putting the IMMO text in tvpCfType and
 * clearing brand, while title and kind text come from bytes 6 and 8.
 */
package com.draratro.jmd.ui.chip.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.draratro.common.base.BaseFragment;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;

import java.util.Arrays;

public class Chip33DetailFragment extends BaseFragment {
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
        hand33ChipContent(content);
    }

    // ID is at bytes 61..68, IMMO data at bytes 69..76
    private void hand33ChipContent(byte[] content) {
        String status = "可拷贝";
        String chipDetail = "";
        // The array needs at least 69 bytes, or the IMMO copy below throws; with exactly 69, the
        // ID is whole and IMMO shows eight zero bytes.
        String id = "ID:" + HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(content, 61,
                69));
        if (content[6] == (byte) 0xf5) {
            tvChipName.setText("T5__33芯片");
        } else {
            tvChipName.setText("33芯片");
        }
        if (content[8] == (byte) 0x12) {
            chipDetail = "蓝魔芯片";
        } else if (content[8] == (byte) 0x13) {
            // Byte 8 of 0x13 maps to a different label here than in the 11 and 13 fragments.
            chipDetail = "绿魔芯片";
        }

        tvId.setText(id);
        tvChipDetail.setText(chipDetail);
        tvStatus.setText(status);
        String immo = "IMMO:" + HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(content, 69,
                77));
        tvBrand.setText("");
        tvpCfType.setText(immo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chip33;
    }

    @Override
    public void initPresenter() {

    }
}
