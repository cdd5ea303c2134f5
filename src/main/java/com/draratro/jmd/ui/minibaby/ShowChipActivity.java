/*
 * Identifies a chip through the connected device and shows a detail screen for it. initView and
 * each btDistinguish tap, when the BluetoothServer check passes, open a progress dialog and send
 * RequestDistinguishChipCommand. receivedSuccess reports failure for a zero type byte; otherwise
 * it picks an AbsChipFragment subclass, hands it the whole reply in a Bundle and swaps the
 * identify panel for the fragment container. The fragment field is the screen state that onKeyDown
 * uses to step back before finishing. The same dialog also reports the bt_collection read, and the
 * title-bar speaker icon and volume keys drive the music stream.
 */
package com.draratro.jmd.ui.minibaby;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratro.common.base.BaseActivity;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.bluetooth.minicommand.GetBYDCollectionDataCommand;
import com.draratro.jmd.bluetooth.minicommand.RequestDistinguishChipCommand;
import com.draratro.jmd.otg.OtgServer;
import com.draratro.jmd.ui.minibaby.fragment.AbsChipFragment;
import com.draratro.jmd.ui.minibaby.fragment.Chip11DetailFragment;
import com.draratro.jmd.ui.chip.fragment.Chip13DetailFragment;
import com.draratro.jmd.ui.minibaby.fragment.Chip33DetailFragment;
import com.draratro.jmd.ui.chip.fragment.Chip46DetailFragment;
import com.draratro.jmd.ui.chip.fragment.Chip47DetailFragment;
import com.draratro.jmd.ui.chip.fragment.Chip48DetailFragment;
import com.draratro.jmd.ui.minibaby.fragment.Chip49DetailFragment;
import com.draratro.jmd.ui.minibaby.fragment.Chip4AaesDetailFragment;
import com.draratro.jmd.ui.minibaby.fragment.Chip4AvgaDetailFragment;
import com.draratro.jmd.ui.minibaby.fragment.Chip4CDetailFragment;
import com.draratro.jmd.ui.minibaby.fragment.Chip4DDetailFragment;
import com.draratro.jmd.ui.minibaby.fragment.Chip5CDetailFragment;
import com.draratro.jmd.ui.minibaby.fragment.Chip73DetailFragment;
import com.draratro.jmd.ui.chip.fragment.Chip7935DetailFragment;
import com.draratro.jmd.ui.chip.fragment.Chip8ADetailFragment;
import com.draratro.jmd.ui.chip.fragment.Chip8CDetailFragment;
import com.draratro.jmd.ui.chip.fragment.Chip8EDetailFragment;
import com.draratro.jmd.ui.minibaby.fragment.ChipAtmelDetailFragment;
import com.draratro.jmd.utils.VideoUtils;
import com.draratro.jmd.utils.ViewUtils;

import rx.functions.Action1;

public class ShowChipActivity extends BaseActivity implements AbstractCommand.ReceivedCommandListener {

    @BindView(R.id.rlDistinguish)
    LinearLayout rlDistinguish;

    @BindView(R.id.chipContent)
    FrameLayout chipContent;

    @BindView(R.id.btDistinguish)
    Button btDistinguish;

    @BindView(R.id.bt_collection)
    Button bt_collection;

    /**
     * Its listener is set once in initView and cleared in onDestroy, so every reply for it arrives
     * in receivedSuccess or receivedFail below.
     */
    RequestDistinguishChipCommand requestDistinguishChipCommand = new RequestDistinguishChipCommand();

    GetBYDCollectionDataCommand getBYDCollectionDataCommand=new GetBYDCollectionDataCommand();

    /**
     * Null while the identify panel is showing, and set to the chosen detail fragment once a type
     * byte matches; onKeyDown and onDestroy both check it.
     */
    AbsChipFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_chip;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(R.string.chip_distinguish);

        mRxManager.on("MINI_BABY_NO_USE", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                finish();
            }
        });

        dynamicAddSkinEnableView(btDistinguish, "background", R.drawable.btn_all_bg);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The title bar's back arrow goes through onKeyDown, so it follows the same step-back
        // rules as the hardware back key; the null event is never read there.
        ntbTitle.setOnLeftImagListener(v -> onKeyDown(KeyEvent.KEYCODE_BACK, null));
        requestDistinguishChipCommand.setReceivedCommandListener(this);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The music stream level read here is cached in volume, and both the speaker icon and the
        // volume-down key work from this cached value.
        volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (volume == 0) {
            ntbTitle.setRightImagSrc(R.drawable.no_voice);
        } else {
            ntbTitle.setRightImagSrc(R.drawable.voice);
        }
        ntbTitle.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between mute and half of the stream maximum using integer division: with
                // a maximum of 15 the level becomes 7. The cached volume is updated to match, so
                // the next tap mutes again.
                if (volume == 0) {
                    ntbTitle.setRightImagSrc(R.drawable.voice);
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                    volume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2;
                } else {
                    ntbTitle.setRightImagSrc(R.drawable.no_voice);
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                    volume = 0;
                }
            }
        });

        // Identification starts right away only when isConnectBabyMini1 reports true; the
        // btDistinguish button checks isConnectBabyMini instead.
        if (BluetoothServer.getInstance().isConnectBabyMini1()) {
            startProgressDialog(R.string.Identify_tip,false);
            requestDistinguishChipCommand.send();
        }


    }

    @OnClick(R.id.btDistinguish)
    public void onViewClicked() {

        if(BluetoothServer.getInstance().isConnectBabyMini()) {
            VideoUtils.releasePlayer();
            startProgressDialog(R.string.Identify_tip,false);
            requestDistinguishChipCommand.send();
        }
    }

    @OnClick(R.id.bt_collection)
    public void onViewClicked1() {

        if(BluetoothServer.getInstance().isConnectBabyMini()) {
            VideoUtils.releasePlayer();
            startProgressDialog(R.string.reading_date,false);
            // The collection request goes out through sendNoTimeOut with a null argument. Its
            // reply reaches the second branch of receivedSuccess because this activity is
            // registered as the listener.
            getBYDCollectionDataCommand.sendNoTimeOut(null);
            getBYDCollectionDataCommand.setReceivedCommandListener(this);
        }
    }

    @Override
    public void receivedSuccess(byte fucByte, byte... data) {
        if (fucByte == requestDistinguishChipCommand.getFucByte()) {

            // data[0] is the recognized chip type, 0 when recognition failed
            if (data[0] == 0x00) {
                // The failure dialog offers a retry: confirming switches the dialog to type 5,
                // restores the identify title and resends the same request through sendNoTimeOut,
                // so the reply comes back into this method.
                handFail(getString(R.string.Recognition_failed_tip));
                VideoUtils.playMp3(mContext, "mp3/Distinguish_fail.mp3");
                sweetAlertDialog.setCancelText(getString(R.string.cancel));
                sweetAlertDialog.setConfirmText(getString(R.string.confirm));
                sweetAlertDialog.setConfirmClickListener(sweetAlertDialog1 -> {
                    sweetAlertDialog.changeAlertType(5);
                    sweetAlertDialog.setTitleText(getString(R.string.Identify_tip));
                    requestDistinguishChipCommand.sendNoTimeOut(null);
                });
            } else {
                stopProgressDialog();
                // The panels are swapped before the type byte is matched, so this swap also
                // happens for the unsupported case at the end of the chain.
                ViewUtils.fadeOut(rlDistinguish);
                ViewUtils.fadeIn(chipContent);
                Bundle bundle = new Bundle();
                // The fragment receives the whole reply under "content" with the type byte
                // included, so data[0] is still the type inside it.
                bundle.putByteArray("content", data);
                if (data[0] == 0x46) {
                    fragment = new Chip46DetailFragment();
                    showFragment(bundle);
                } else if (data[0] == 0x47) {
                    fragment = new Chip47DetailFragment();
                    showFragment(bundle);
                } else if (data[0] == 0x4D) {
                    fragment = new Chip4DDetailFragment();
                    showFragment(bundle);
                } else if (data[0] == 0x11 || data[0] == 0x12 || data[0] == 0x14 || data[0] == 0x20) {
                    fragment = new Chip11DetailFragment();
                    showFragment(bundle);
                } else if (data[0] == 0x13) {
                    fragment = new Chip13DetailFragment();
                    showFragment(bundle);
                } else if (data[0] == 0x33) {
                    fragment = new Chip33DetailFragment();
                    showFragment(bundle);
                } else if (data[0] == 0x48) {
                    fragment = new Chip48DetailFragment();
                    showFragment(bundle);
                } else if (data[0] == 0x49) {
                    fragment = new Chip49DetailFragment();
                    showFragment(bundle);
                } else if (data[0] == 0x73) {
                    fragment = new Chip73DetailFragment();
                    showFragment(bundle);
                } else if (data[0] == (byte) 0x8E) {
                    fragment = new Chip8EDetailFragment();
                    showFragment(bundle);
                } else if (data[0] == (byte) 0x8A) {
                    fragment = new Chip8ADetailFragment();
                    showFragment(bundle);
                } else if (data[0] == (byte) 0x8C) {
                    fragment = new Chip8CDetailFragment();
                    showFragment(bundle);
                } else if (data[0] == 0x4C) {
                    fragment = new Chip4CDetailFragment();
                    showFragment(bundle);
                } else if (data[0] == 0x4B) {
                    fragment = new Chip4AaesDetailFragment();
                    showFragment(bundle);
                } else if (data[0] == 0x4A) {
                    fragment = new Chip4AvgaDetailFragment();
                    showFragment(bundle);
                } else if (data[0] == 0x5C) {
                    fragment = new Chip5CDetailFragment();
                    showFragment(bundle);
                } else if (data[0] == 0x6A) {
                    fragment = new ChipAtmelDetailFragment();
                    showFragment(bundle);
                } else if (data[0] == 0x44 || data[0] == 0x42) {
                    fragment = new Chip7935DetailFragment();
                    showFragment(bundle);
                } else {
                    // No fragment is assigned here, so the fragment field keeps its previous
                    // value, which is null when coming from the identify panel.
                    showShortToast(R.string.not_supported_chip);
                }

            }
        }else if(getBYDCollectionDataCommand.getFucByte()==fucByte){
            // The collection reply is shown as a hex string of all its bytes in the dialog title,
            // and the dialog is switched to type 2.
            sweetAlertDialog.changeAlertType(2);
            sweetAlertDialog.setTitleText("数据："+HandleBluetoothDateConstants.getHexString(data));
        }
    }

    /**
     * Precondition: the fragment field must already hold the new instance. commitAllowingStateLoss
     * lets the swap go through even after the activity state has been saved, where commit would
     * throw.
     */
    private void showFragment(Bundle bundle) {
        fragment.setArguments(bundle);
        setTitle(R.string.chip_detail);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.chipContent, fragment);
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void receivedFail(byte fucByte, String errorMsg) {
        handFail(errorMsg);
        // A timeout is recognised by matching the device_timeout_information_failure string, and
        // its message is replaced with minibaby_no_return_tip; other errors are shown as given.
        if (errorMsg.equals(getString(R.string.device_timeout_information_failure))) {
            sweetAlertDialog.setTitleText(getString(R.string.minibaby_no_return_tip));
        }
    }

    @Override
    public void bluetoothDisconnected(byte fucByte) {
        sweetAlertDialog.dismiss();
    }

    /**
     * Both failure paths in this class go through here, so the error text and type 1 are set on
     * the one shared dialog before it is shown.
     */
    void handFail(String msg) {
        sweetAlertDialog.setTitleText(msg)
                .changeAlertType(1);
        sweetAlertDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the command's pending runnable from its handler so it cannot run after the
        // activity is gone, then drops the listener.
        requestDistinguishChipCommand.handler.removeCallbacks(requestDistinguishChipCommand.runnable);
        requestDistinguishChipCommand.setReceivedCommandListener(null);
        BluetoothServer.getInstance().abstractCommand = null;
        OtgServer.getInstance().abstractCommand = null;
        if (fragment != null)
            fragment.onDestroy();
        fragment = null;
    }

    private int volume;
    AudioManager mAudioManager;

    /**
     * Consumes every key by returning true. Back steps out of a detail view or finishes, the
     * volume keys set the music stream directly, and any other key is swallowed with no action.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragment != null) {
                // When isTowFace is set, the fragment handles back itself through backChipMainFace
                // and the detail view stays. Otherwise the fragment is removed, the identify panel
                // returns and both servers' abstractCommand fields are cleared.
                if (!fragment.isTowFace) {
                    ViewUtils.fadeOut(chipContent);
                    ViewUtils.fadeIn(rlDistinguish);
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commitAllowingStateLoss();
                    BluetoothServer.getInstance().abstractCommand = null;
                    OtgServer.getInstance().abstractCommand = null;
                    if (fragment != null)
                        fragment.onDestroy();
                    setTitle(R.string.chip_distinguish);
                    fragment = null;
                } else {
                    fragment.backChipMainFace();
                }
            } else {
                finish();
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Volume up reads the live stream level and raises it one step, up to the maximum: 14
            // of 15 becomes 15, and 15 stays 15. It does not update the cached volume field.
            int m = mAudioManager.getStreamMaxVolume(mAudioManager.STREAM_MUSIC);
            int c = mAudioManager.getStreamVolume(mAudioManager.STREAM_MUSIC);
            if (c < m) {
                c++;
            }
            mAudioManager.setStreamVolume(mAudioManager.STREAM_MUSIC, c, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Volume down lowers the cached volume field instead, stopping at 0. For example,
            // after the speaker icon sets a 15-step stream to 7, two presses give 5.
            if (volume > 0) {
                volume--;
            }
            mAudioManager.setStreamVolume(mAudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        }
        return true;
    }
}
