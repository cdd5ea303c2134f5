package com.draratro.jmd.ui.minibaby;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.R;
import com.draratro.jmd.ui.minibaby.fragment.Chip11DetailFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Job 11: the MiniBaby identifies the chip on its coil, ShowChipActivity shows the detail that the
 * chip type picks (from the chip's whole record), and the detail copies the chip onto a blank one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ShowChipTest {

    @Rule
    public final MiniBabyRig rig = new MiniBabyRig();

    /** A low-frequency 2nd-generation (11) chip that can be copied, ID 11 22 .. 88. */
    private static byte[] chip11() {
        byte[] chip = new byte[64];
        chip[0] = 0x11;
        chip[7] = 0x10;
        chip[8] = 0x12;
        for (int i = 0; i < 8; i++) {
            chip[13 + i] = (byte) (0x11 * (i + 1));
        }
        return chip;
    }

    @Test
    public void identifiesTheChipOnTheCoilAndCopiesItToABlank() {
        byte[] original = chip11();
        rig.device.placeChip(original);

        ShowChipActivity screen = Robolectric.buildActivity(ShowChipActivity.class).setup().get();
        MiniBabyRig.await(() -> screen.fragment != null && screen.fragment.getView() != null);

        Chip11DetailFragment detail = (Chip11DetailFragment) screen.fragment;
        TextView name = detail.getView().findViewById(R.id.tv_chip_name);
        TextView id = detail.getView().findViewById(R.id.tv_id);
        assertEquals(screen.getString(R.string.generation_2), name.getText().toString());
        assertEquals("1122334455667788", id.getText().toString());
        assertEquals(screen.getString(R.string.readable), ((TextView) detail.getView().findViewById(R.id.tv_status)).getText().toString());

        rig.device.placeBlankChip();
        detail.getView().findViewById(R.id.chip_copy).performClick();
        MiniBabyRig.tapDialogButton(detail.sweetAlertDialog, screen.getString(R.string.confirm));
        MiniBabyRig.await(() -> screen.getString(R.string.result_success).equals(detail.sweetAlertDialog.getTitleText()));
        assertArrayEquals(Arrays.copyOf(original, 135), rig.device.chip());
    }

    @Test
    public void showsBothIdsOfAType33Chip() {
        // an 80-byte record: the two IDs at 61..68 and 69..76
        byte[] chip = new byte[80];
        chip[0] = 0x33;
        for (int i = 0; i < 16; i++) {
            chip[61 + i] = (byte) (0xA0 + i);
        }
        rig.device.placeChip(chip);

        ShowChipActivity screen = Robolectric.buildActivity(ShowChipActivity.class).setup().get();
        MiniBabyRig.await(() -> screen.fragment != null && screen.fragment.getView() != null);

        TextView id = screen.fragment.getView().findViewById(R.id.tv_id);
        assertEquals("A0A1A2A3A4A5A6A7\nA8A9AAABACADAEAF", id.getText().toString());
        // the detail shows inside the frame that the identify fades in (chip_content)
        assertTrue(screen.chipContent.isShown() && screen.chipContent.findViewById(R.id.tv_id) == id);
    }

    @Test
    public void anEmptyCoilIsReportedAsNotRecognised() {
        ShowChipActivity screen = Robolectric.buildActivity(ShowChipActivity.class).setup().get();

        MiniBabyRig.await(() -> screen.getString(R.string.Recognition_failed_tip).equals(screen.sweetAlertDialog.getTitleText()));
        assertNull(screen.fragment);
    }
}
