/*
 * Shows details for a chip family chosen from the byte payload in the arguments. Byte 6 picks the
 * displayed chip name, byte 7 can override the status text, and bytes 61 to 76 form the ID.
 * tvBrand is bound but not written here.
 */
package com.draratro.jmd.ui.chip.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.draratro.jmd.ui.minibaby.fragment.AbsChipFragment;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;

import java.util.Arrays;

public class Chip7935DetailFragment extends AbsChipFragment {
    @BindView(R.id.tvChipName)
    TextView tvChipName;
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
        byte[] content = getArguments().getByteArray("content");
        hand4CChipContent(content);
    }

    /**
     * 35芯片内容详情
     */
    private void hand4CChipContent(byte[] content) {
        // The type cases are the decimal values of bytes 0x40, 0x41, 0x42 and 0x45, matching the
        // names shown. Any other value, including 0x44, falls through to the default name.
        byte typeBute = content[6];
        byte status = content[7];
        String s1 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(content, 61, 69));
        String s2 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(content, 69, 77));
        tvId.setText("ID:" +s1+s2);
        switch (typeBute) {
            case 64:
                tvChipName.setText("40芯片");
                tvStatus.setText("欧宝/奇瑞");
                break;
            case 65:
                tvChipName.setText("41芯片");
                break;
            case 66:
                tvChipName.setText("42芯片");
                tvStatus.setText("捷达/大众");
                break;
            case 69:
                tvChipName.setText("45芯片");
                break;
            default:
                tvChipName.setText("44芯片");
                break;
        }
        // Runs after the type switch, so a status of 17 or 18 replaces the brand text set for type
        // 64 or 66. -18 is the byte 0xEE, because Java bytes are signed. Any other status value
        // leaves tvStatus as it was.
        switch (status) {
            case 17:
            case 18:
                tvStatus.setText("可解码");
                break;
            case -18:
                tvStatus.setText("不支持拷贝");
                break;
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chip7935;
    }
}
