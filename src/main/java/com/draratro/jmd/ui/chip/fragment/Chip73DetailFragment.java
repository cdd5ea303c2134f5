/*
 * Shows a fixed chip name and status for the 73 chip, plus an ID read from the byte payload stored
 * in the fragment arguments under the key "content". initView reads that payload, and
 * hand4CChipContent fills the bound views.
 */
package com.draratro.jmd.ui.chip.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.draratro.common.base.BaseFragment;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;

import java.util.Arrays;

public class Chip73DetailFragment extends BaseFragment {
    @BindView(R.id.tvChipName)
    TextView tvChipName;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tv_id)
    TextView tvId;

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        byte[] content = getArguments().getByteArray("content");
        hand4CChipContent(content);
    }

    /**
     * 73芯片内容详情
     */
    private void hand4CChipContent(byte[] content) {
        tvChipName.setText("73芯片");
        tvStatus.setText("不支持拷贝");
        // content needs at least 61 bytes, because copyOfRange zero-pads any shortfall at the end.
        // Bytes 61 to 76 form the ID, shown as two eight-byte halves joined together.
        String s1 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(content, 61, 69));
        String s2 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(content, 69, 77));
        tvId.setText("ID:" +s1+s2);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chip73;
    }
}
