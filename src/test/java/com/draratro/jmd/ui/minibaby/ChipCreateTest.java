package com.draratro.jmd.ui.minibaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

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
    public void aTypeThatTakesItsDataOpensTheCreateScreenThatWritesIt() {
        rig.device.placeBlankChip();
        ChipCreateListActivity list = Robolectric.buildActivity(ChipCreateListActivity.class).setup().visible().get();
        MiniBabyRig.awaitRow(list, "4D").performClick();
        MiniBabyRig.awaitRow(list, "4D (60)").performClick();
        ChipCreateActivity create = Robolectric.buildActivity(ChipCreateActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, create.chip4dContent.getVisibility());

        create.btReadCode.performClick();
        MiniBabyRig.await(() -> create.getString(R.string.create_success).contentEquals(create.tvTip.getText()));
        assertEquals(0x60, rig.device.chip()[0]);
    }

    @Test
    public void theCreateScreenSendsNothingUntilItsFieldsHoldHex() {
        rig.device.placeBlankChip();
        ChipCreateListActivity list = Robolectric.buildActivity(ChipCreateListActivity.class).setup().visible().get();
        MiniBabyRig.awaitRow(list, "T5").performClick();
        MiniBabyRig.awaitRow(list, "T5").performClick();
        ChipCreateActivity create = Robolectric.buildActivity(ChipCreateActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();

        create.tvT5EE.setText("12G4");
        create.btReadCode.performClick();
        assertNotNull(create.tvT5EE.getError());
        MiniBabyRig.await(() -> true);
        assertNull(rig.device.chip());
    }

    @Test
    public void withNoBlankChipTheCreationFails() {
        ChipCreateListActivity list = Robolectric.buildActivity(ChipCreateListActivity.class).setup().visible().get();

        MiniBabyRig.awaitRow(list, "48").performClick();
        MiniBabyRig.awaitRow(list, "48 (Megamos)").performClick();
        MiniBabyRig.tapDialogButton(list.fragment1.sweetAlertDialog, list.getString(R.string.confirm));

        MiniBabyRig.await(() -> list.getString(R.string.create_fail_48).equals(list.fragment1.sweetAlertDialog.getTitleText()));
    }

    @Test
    public void backFromAGroupsTypesReturnsToTheGroupsThenLeaves() {
        ChipCreateListActivity list = Robolectric.buildActivity(ChipCreateListActivity.class).setup().visible().get();
        MiniBabyRig.awaitRow(list, "46").performClick();
        MiniBabyRig.awaitRow(list, "46 (PCF7936)");

        list.onBackPressed();
        MiniBabyRig.awaitRow(list, "48");
        assertFalse(list.isFinishing());
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }
}
