/*
 * Screen that asks a connected Bluetooth device to identify a key chip, then shows a detail
 * fragment for the reported chip type. Tapping btDistinguish sends a RequestDistinguishChipCommand
 * and registers this activity as its listener. receivedSuccess reads the first byte of the reply:
 * zero means failure; any other value hides the prompt and puts the matching fragment into
 * chipContent, passing it the whole reply. Failures are shown in the base activity's
 * sweetAlertDialog.
 */
package com.draratro.jmd.ui.chip;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratro.common.base.BaseActivity;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.minicommand.RequestDistinguishChipCommand;
import com.draratro.jmd.ui.chip.fragment.Chip11DetailFragment;
import com.draratro.jmd.ui.chip.fragment.Chip13DetailFragment;
import com.draratro.jmd.ui.chip.fragment.Chip33DetailFragment;
import com.draratro.jmd.ui.chip.fragment.Chip46DetailFragment;
import com.draratro.jmd.ui.chip.fragment.Chip47DetailFragment;
import com.draratro.jmd.ui.chip.fragment.Chip48DetailFragment;
import com.draratro.jmd.ui.minibaby.fragment.Chip4AaesDetailFragment;
import com.draratro.jmd.ui.minibaby.fragment.Chip4AvgaDetailFragment;
import com.draratro.jmd.ui.minibaby.fragment.Chip4CDetailFragment;
import com.draratro.jmd.ui.minibaby.fragment.Chip4DDetailFragment;
import com.draratro.jmd.ui.chip.fragment.Chip73DetailFragment;
import com.draratro.jmd.ui.chip.fragment.Chip7935DetailFragment;
import com.draratro.jmd.ui.chip.fragment.Chip8ADetailFragment;
import com.draratro.jmd.ui.chip.fragment.Chip8CDetailFragment;
import com.draratro.jmd.ui.chip.fragment.Chip8EDetailFragment;

public class ShowChipActivity extends BaseActivity implements AbstractCommand.ReceivedCommandListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_chip_old;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(R.string.chip_distinguish);
        dynamicAddSkinEnableView(btDistinguish, "background", R.drawable.btn_all_bg);
    }

    @BindView(R.id.chipContent)
    FrameLayout chipContent;
    @BindView(R.id.btDistinguish)
    Button btDistinguish;
    @BindView(R.id.rlDistinguish)
    RelativeLayout rlDistinguish;

    @OnClick(R.id.btDistinguish)
    public void onViewClicked() {
        // Without a connection the tap is silently ignored.
        if (BluetoothServer.getInstance().isConnectBabyMini()) {
            // The progress dialog stays open until a reply arrives; only the success path below
            // stops it.
            startProgressDialog("识别中，请稍后", true);
            requestDistinguishChipCommand.send();
            // Replies for this command instance are delivered to receivedSuccess or receivedFail
            // on this activity.
            requestDistinguishChipCommand.setReceivedCommandListener(this);
        }
    }

    @Override
    public void receivedSuccess(byte fucByte, byte... content) {

        // Replies whose function byte differs from the distinguish command's are ignored.
        if (fucByte == requestDistinguishChipCommand.getFucByte()) {
            // A first byte of zero is the device's failure signal.
            if (content[0] == 0) {
                handFail("识别失败，请调整钥匙位置重试");
            } else {
                stopProgressDialog();
                rlDistinguish.setVisibility(View.GONE);
                chipContent.setVisibility(View.VISIBLE);
                Bundle bundle = new Bundle();
                // The full reply, including its first byte, is passed to the fragment under the
                // key "content".
                bundle.putByteArray("content", content);
                FragmentManager mFragmentManager = getSupportFragmentManager();
                FragmentTransaction mFragmentTransaction = mFragmentManager
                        .beginTransaction();

                // Chip46DetailFragment is the default when no branch matches. For example, 0x12
                // selects Chip11DetailFragment, which 0x11, 0x14 and 0x20 also share.
                Fragment fragment = new Chip46DetailFragment();
                if (content[0] == 0x46) {
                    fragment = new Chip46DetailFragment();
                } else if (content[0] == 0x47) {
                    fragment = new Chip47DetailFragment();
                } else if (content[0] == 0x4d) {
                    fragment = new Chip4DDetailFragment();
                } else if (content[0] == 0x11 || content[0] == 0x12 || content[0] == 0x14 || content[0] == 0x20) {
                    fragment = new Chip11DetailFragment();
                } else if (content[0] == 0x13) {
                    fragment = new Chip13DetailFragment();
                } else if (content[0] == 0x33) {
                    fragment = new Chip33DetailFragment();
                } else if (content[0] == 0x48) {
                    fragment = new Chip48DetailFragment();
                } else if (content[0] == 0x73) {
                    fragment = new Chip73DetailFragment();
                } else if (content[0] == (byte) 0x8e) {
                    fragment = new Chip8EDetailFragment();
                } else if (content[0] == (byte) 0x8a) {
                    fragment = new Chip8ADetailFragment();
                } else if (content[0] == (byte) 0x8c) {
                    fragment = new Chip8CDetailFragment();
                } else if (content[0] == (byte) 0x4c) {
                    fragment = new Chip4CDetailFragment();
                } else if (content[0] == (byte) 0x4b) {
                    fragment = new Chip4AaesDetailFragment();
                } else if (content[0] == (byte) 0x4a) {
                    fragment = new Chip4AvgaDetailFragment();
                } else if (content[0] == (byte) 0x44) {
                    fragment = new Chip7935DetailFragment();
                }
                fragment.setArguments(bundle);
                // replace removes any earlier fragment in chipContent, so a repeated
                // identification swaps in the new details.
                mFragmentTransaction.replace(R.id.chipContent, fragment);
                mFragmentTransaction.show(fragment);
                // The reply arrives asynchronously, possibly after state was saved; this commit
                // avoids an exception in that case, but the change may be lost if the activity is
                // restored.
                mFragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void receivedFail(byte fucByte, String message) {
        // The failure message from the Bluetooth layer is shown to the user as it is.
        handFail(message);
    }

    void handFail(String s) {
        // Reuses the single dialog held by the base activity, setting its title before showing it.
        sweetAlertDialog.setTitleText(s)
                .changeAlertType(1);

        sweetAlertDialog.show();
    }

    /**
     * Created when the activity is created, so the command exists before any click and its
     * function byte can be matched against replies.
     */
    RequestDistinguishChipCommand requestDistinguishChipCommand = new RequestDistinguishChipCommand();

    @Override
    public void bluetoothDisconnected(byte fucByte) {

    }
}
