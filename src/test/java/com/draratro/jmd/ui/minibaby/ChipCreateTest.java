package com.draratro.jmd.ui.minibaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 12: ChipCreateListActivity lists the chip types it fetches from the server (groups, then a
 * group's types), and creating a type writes it to the blank chip on the MiniBaby's coil.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ChipCreateTest {

    @Rule
    public final MiniBabyRig rig = new MiniBabyRig();

    @Test
    public void createsTheChosenTypeOnTheBlankChip() {
        rig.device.placeBlankChip();
        ChipCreateListActivity list = Robolectric.buildActivity(ChipCreateListActivity.class).setup().visible().get();

        View group = MiniBabyRig.awaitRow(list, "46");
        group.performClick();
        View type = MiniBabyRig.awaitRow(list, "46 (PCF7936)");
        type.performClick();
        MiniBabyRig.tapDialogButton(list.fragment1.sweetAlertDialog, list.getString(R.string.confirm));

        MiniBabyRig.await(() -> list.getString(R.string.create_success).equals(list.fragment1.sweetAlertDialog.getTitleText()));
        assertEquals(0x46, rig.device.chip()[0]);
    }

    @Test
    public void withNoBlankChipTheCreationFails() {
        ChipCreateListActivity list = Robolectric.buildActivity(ChipCreateListActivity.class).setup().visible().get();

        MiniBabyRig.awaitRow(list, "48").performClick();
        MiniBabyRig.awaitRow(list, "48 (Megamos)").performClick();
        MiniBabyRig.tapDialogButton(list.fragment1.sweetAlertDialog, list.getString(R.string.confirm));

        MiniBabyRig.await(() -> list.getString(R.string.create_fail_48).equals(list.fragment1.sweetAlertDialog.getTitleText()));
    }
}
