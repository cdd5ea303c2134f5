package com.draratro.jmd.ui.minibaby.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.widget.keyboard.KeyboardEditText;

import java.util.Arrays;

/**
 * The 49 chip: its ID (bytes 17..20), eight 4-byte pages (each 8 bytes apart from byte 17) and four
 * keys (bytes 81..96). The edit face lets each page be changed and written back: the chip's content
 * with the page replaced goes to the blank on the coil, as the copy does.
 */
public class Chip49DetailFragment extends BluetoothFunctionFragment {

    TextView allRead;
    TextView btChipEdit;
    TextView chipCopy;
    ImageView imgChipType;
    LinearLayout llChipDetail;
    LinearLayout llChipEdit;
    TextView p1Write, p2Write, p3Write, p4Write, p5Write, p6Write, p7Write, p8Write;
    TextView tvBrand;
    TextView tvChipDetail;
    TextView tvChipName;
    TextView tvId;
    KeyboardEditText tvKey1, tvKey2, tvKey3, tvKey4;
    KeyboardEditText tvPage1, tvPage2, tvPage3, tvPage4, tvPage5, tvPage6, tvPage7, tvPage8;
    TextView tvStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chip49;
    }

    @Override
    public void initPresenter() {

    }

    private KeyboardEditText[] pages() {
        return new KeyboardEditText[]{tvPage1, tvPage2, tvPage3, tvPage4, tvPage5, tvPage6, tvPage7, tvPage8};
    }

    @Override
    public void onDataReceived(byte[] data) {
        tvChipName.setText(getString(R.string.chip_49));
        tvId.setText(HandleBluetoothDateConstants.getHexStrings(data, 17, 21));
        KeyboardEditText[] pages = pages();
        for (int i = 0; i < pages.length; i++) {
            pages[i].setText(HandleBluetoothDateConstants.getHexStrings(data, 17 + 8 * i, 21 + 8 * i));
        }
        KeyboardEditText[] keys = {tvKey1, tvKey2, tvKey3, tvKey4};
        for (int i = 0; i < keys.length; i++) {
            keys[i].setText(HandleBluetoothDateConstants.getHexStrings(data, 81 + 4 * i, 85 + 4 * i));
        }
        tvStatus.setText(R.string.readable);
        llChipEdit.setVisibility(View.GONE);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.bt_chip_edit) {
            isTowFace = true;
            llChipDetail.setVisibility(View.GONE);
            llChipEdit.setVisibility(View.VISIBLE);
        } else if (id == R.id.chipCopy) {
            showConfirmDialog(getString(R.string.sweet_alert_before_copy));
        } else if (id == R.id.allRead) {
            sendRequest();
        } else {
            int[] writes = {R.id.p1_write, R.id.p2_write, R.id.p3_write, R.id.p4_write, R.id.p5_write, R.id.p6_write, R.id.p7_write, R.id.p8_write};
            for (int i = 0; i < writes.length; i++) {
                if (id == writes[i]) {
                    writePage(17 + 8 * i, pages()[i]);
                }
            }
        }
    }

    /** The chip content with one 4-byte page replaced, written to the chip on the coil. */
    private void writePage(int offset, TextView page) {
        byte[] bytes = HandleBluetoothDateConstants.stringToByte(page.getText().toString().replace(" ", ""));
        if (content == null || bytes.length != 4) {
            showShortToast(R.string.input_hex_tip);
            return;
        }
        System.arraycopy(bytes, 0, content, offset, 4);
        startProgressDialog(R.string.write_files, false);
        pairingDone = true;
        controlRequester.sendNoTimeOut(Arrays.copyOf(content, content.length));
    }

    @Override
    public void backChipMainFace() {
        super.backChipMainFace();
        llChipEdit.setVisibility(View.GONE);
        llChipDetail.setVisibility(View.VISIBLE);
    }
}
