/*
 * Shows details of an 8E chip from the byte array passed in the fragment's "content" argument.
 * initView passes the array to a method that sets fixed texts and builds the ID label from two
 * separate byte ranges, shown as hex.
 */
package com.draratro.jmd.ui.chip.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.draratro.jmd.ui.minibaby.fragment.AbsChipFragment;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;

import java.util.Arrays;

/**
 * 奥迪8E芯片
 */
public class Chip8EDetailFragment extends AbsChipFragment {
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
    @BindView(R.id.tvChipDetail)
    TextView tvChipDetail;

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // A missing "content" argument leads to a failure inside the copyOfRange calls below.
        byte[] content = getArguments().getByteArray("content");
        hand4CChipContent(content);
    }

    private void hand4CChipContent(byte[] content) {
        tvChipName.setText("8E芯片");
        tvBrand.setText("雅阁/奥迪");
        // the ID is built from bytes 13..14 followed by bytes 21..22
        String id1 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(content, 13, 15));
        // The second range requires at least 21 bytes; a 21 or 22 byte array gives a zero-padded
        // tail.
        String id2 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(content, 21, 23));
        tvId.setText("ID:"+id1+id2);
        tvBrand.setText("8E芯片");
        tvChipDetail.setText("奥迪支持助手拷贝");
        // The type label is fixed and does not depend on content.
        tvpCfType.setText("EM4079");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chip8e;
    }

}
