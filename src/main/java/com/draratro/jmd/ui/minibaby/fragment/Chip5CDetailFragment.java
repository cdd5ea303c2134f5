/*
 * Shows details for an MQB 5C chip within the shared chip-fragment framework. It supplies the 5C
 * layout, and when chip content arrives it fills the name, ID and type views; only the ID comes
 * from the received bytes. The back control hands off to the activity's key handling.
 */
package com.draratro.jmd.ui.minibaby.fragment;

import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;

import java.util.Arrays;

public class Chip5CDetailFragment extends AbsChipFragment {
    @BindView(R.id.imgChipType)
    ImageView imgChipType;
    @BindView(R.id.tvChipName)
    TextView tvChipName;
    @BindView(R.id.tvChipDetail)
    TextView tvChipDetail;
    @BindView(R.id.id_tip)
    TextView idTip;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tvChipType)
    TextView tvChipType;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.chip_copy)
    TextView chipCopy;
    @BindView(R.id.bt_back)
    TextView btBack;
    @BindView(R.id.llChipDetail)
    LinearLayout llChipDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_5c;
    }

    @Override
    public void handChipPageStatus(byte[] bytes) {

    }
    @Override
    public void receivedSuccess(byte status, byte... bytes) {

    }

    @Override
    public void handDecodeSuccess() {

    }

    @Override
    public void handChipContent(byte[] in) {
        // Copies bytes 17 to 20 (the end index 21 is exclusive), four bytes that getHexStrings
        // formats as hex; an array shorter than 17 bytes makes copyOfRange throw, while one of 17
        // to 20 bytes is zero-padded.
        String uid = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(in, 17, 21));
        tvChipName.setText("MQB "+"5C");
        tvId.setText(uid);
        tvChipType.setText("NCP21A2W");

    }

    @Override
    public void backChipMainFace(){isTowFace = false;}


    @OnClick(R.id.bt_back)
    public void onViewClicked1() {
        // Passes a back key code with a null event to the activity, so leaving this screen follows
        // whatever the activity does for KEYCODE_BACK.
        getActivity().onKeyDown(KeyEvent.KEYCODE_BACK,null);

    }

    @Override
    public void initPresenter() {

    }
}
