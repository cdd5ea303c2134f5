package com.draratro.jmd.ui.minibaby.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.widget.keyboard.KeyboardEditText;

import java.util.Arrays;

/**
 * The 4D chip. Its content after the type byte: mode (5), round number (6), ID (17..20), two
 * 40-bit secret keys (21..25, 26..30), key (31..34), password (35..38) and the pages 7..12, 18
 * and 30 (4 bytes each from 39). "40"/"80" switch between the 40-bit and the 80-bit key view;
 * the write and lock buttons write the content with the edited fields to the chip on the coil
 * (a lock also shows the lock mark of its field).
 */
public class Chip4DDetailFragment extends BluetoothFunctionFragment {

    TextView DistinguishLock, DistinguishWrite, allRead, allWrite, all_read_40, btChipEdit, chipCopy;
    ImageView distinguishWriteLockImg, idLockImg, imgChipType, pwdLockImg, secretKeyLockImg;
    TextView idLock, idWrite, id_tip, pwdLock, pwdWrite, secretKeyLock, secretKeyWrite, turn40, turn80;
    Button inquiry;
    LinearLayout llChipDetail, llChipEdit, ll_80_detail, ll_key, ll_password;
    ImageView page10LockImg, page11LockImg, page12LockImg, page18LockImg, page30LockImg, page7LockImg, page8LockImg, page9LockImg;
    TextView tv4Dkey, tvBrand, tvChipDetail, tvChipName, tvId, tvPage30, tvPassword, tvPcfType, tvRoundNumber, tvSign, tvStatus, tvSupportChip;
    KeyboardEditText tvDistinguish, tvID, tvKey, tvPage7, tvPage8, tvPage9, tvPage10, tvPage11, tvPage12, tvPage18, tvSecretKey1, tvSecretKey2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chip4d;
    }

    @Override
    public void initPresenter() {

    }

    private TextView[] pages() {
        return new TextView[]{tvPage7, tvPage8, tvPage9, tvPage10, tvPage11, tvPage12, tvPage18, tvPage30};
    }

    @Override
    public void onDataReceived(byte[] data) {
        tvChipName.setText(getString(R.string.chip_4d));
        tvDistinguish.setText(HandleBluetoothDateConstants.getHexStrings(data[0]));
        tvPcfType.setText(HandleBluetoothDateConstants.getHexStrings(data[5]));
        tvRoundNumber.setText(HandleBluetoothDateConstants.getHexStrings(data[6]));
        tvId.setText(HandleBluetoothDateConstants.getHexStrings(data, 17, 21));
        tvID.setText(tvId.getText());
        tvSecretKey1.setText(HandleBluetoothDateConstants.getHexStrings(data, 21, 26));
        tvSecretKey2.setText(HandleBluetoothDateConstants.getHexStrings(data, 26, 31));
        tv4Dkey.setText(tvSecretKey1.getText().toString() + tvSecretKey2.getText());
        tvKey.setText(HandleBluetoothDateConstants.getHexStrings(data, 31, 35));
        tvPassword.setText(HandleBluetoothDateConstants.getHexStrings(data, 35, 39));
        TextView[] pages = pages();
        for (int i = 0; i < pages.length; i++) {
            pages[i].setText(HandleBluetoothDateConstants.getHexStrings(data, 39 + 4 * i, 43 + 4 * i));
        }
        tvStatus.setText(R.string.readable);
        tvSupportChip.setText(R.string.copy_chip_support);
        llChipEdit.setVisibility(View.GONE);
        ll_80_detail.setVisibility(View.GONE);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.bt_back) {
            getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
        } else if (id == R.id.btChipEdit) {
            isTowFace = true;
            llChipDetail.setVisibility(View.GONE);
            llChipEdit.setVisibility(View.VISIBLE);
        } else if (id == R.id.chip_copy) {
            showConfirmDialog(getString(R.string.sweet_alert_before_copy));
        } else if (id == R.id.allRead || id == R.id.all_read_40 || id == R.id.inquiry) {
            sendRequest();
        } else if (id == R.id.turn_40) {
            ll_80_detail.setVisibility(View.GONE);
        } else if (id == R.id.turn_80) {
            ll_80_detail.setVisibility(View.VISIBLE);
        } else {
            if (id == R.id.DistinguishLock) {
                distinguishWriteLockImg.setVisibility(View.VISIBLE);
            } else if (id == R.id.idLock) {
                idLockImg.setVisibility(View.VISIBLE);
            } else if (id == R.id.pwdLock) {
                pwdLockImg.setVisibility(View.VISIBLE);
            } else if (id == R.id.secretKeyLock) {
                secretKeyLockImg.setVisibility(View.VISIBLE);
            }
            write();
        }
    }

    /** The content rebuilt from the edit fields, written to the chip on the coil. */
    private void write() {
        if (content == null) {
            return;
        }
        byte[] data = Arrays.copyOf(content, Math.max(content.length, 71));
        TextView[] fields = {tvID, tvSecretKey1, tvSecretKey2, tvKey};
        int[] offsets = {17, 21, 26, 31};
        int[] lengths = {4, 5, 5, 4};
        for (int i = 0; i < fields.length; i++) {
            if (!put(data, offsets[i], lengths[i], fields[i])) {
                return;
            }
        }
        TextView[] pages = pages();
        for (int i = 0; i < pages.length; i++) {
            if (!put(data, 39 + 4 * i, 4, pages[i])) {
                return;
            }
        }
        content = data;
        startProgressDialog(R.string.write_files, false);
        pairingDone = true;
        controlRequester.sendNoTimeOut(data);
    }

    private boolean put(byte[] data, int offset, int length, TextView field) {
        String hex = field.getText().toString().replace(" ", "");
        if (hex.length() != length * 2 || !hex.matches("[0-9a-fA-F]+")) {
            field.setError(getString(R.string.input_hex_tip));
            return false;
        }
        System.arraycopy(HandleBluetoothDateConstants.stringToByte(hex), 0, data, offset, length);
        return true;
    }

    @Override
    public void backChipMainFace() {
        super.backChipMainFace();
        llChipEdit.setVisibility(View.GONE);
        llChipDetail.setVisibility(View.VISIBLE);
    }
}
