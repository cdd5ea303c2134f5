/*
 * Shows details of an 8C chip from the raw byte array passed in the fragment's "content" argument.
 * initView reads the array and fills the name, brand, status and ID labels. The brand depends on a
 * single byte, and the ID is shown as hex.
 */
package com.draratro.jmd.ui.chip.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.draratro.jmd.ui.minibaby.fragment.AbsChipFragment;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;

import java.util.Arrays;

/**
 * 8C芯片
 */
public class Chip8CDetailFragment extends AbsChipFragment {
    /**
     * These fields are set through the BindView annotations before initView uses them.
     */
    @BindView(R.id.tvChipName)
    TextView tvChipName;
    @BindView(R.id.tvpCfType)
    TextView tvpCfType;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tvBrand)
    TextView tvBrand;

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // If the "content" argument is missing, content is null and the read of content[5] fails.
        byte[] content = getArguments().getByteArray("content");
        hand4CChipContent(content);
    }

    private void hand4CChipContent(byte[] content) {
        tvChipName.setText("8C芯片");
        // byte 5 is the crypto flag, bytes 13..20 are the chip ID
        byte crypto = content[5];
        byte cfType = content[7];
        // A value of exactly 0x00 selects the first label; any other byte selects the second.
        String type = crypto == (byte) 0x00 ? "马自达/海马" : "空白8C";
        tvBrand.setText(type);
        // The status text is fixed and does not depend on the content bytes.
        tvStatus.setText("可拷贝");
        // copyOfRange takes eight bytes, 13 to 20. An array shorter than 13 throws here; an array
        // of 13 to 20 bytes is padded with zeros.
        String id = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(content, 13,21));
        tvId.setText("ID:"+id);
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id bound above.
        return R.layout.fragment_chip8c;
    }

}
