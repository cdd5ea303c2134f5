package com.draratro.jmd.ui.minibaby;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 44, the older chip identification (ui.chip.ShowChipActivity): reached only as the Home
 * banner opens an activity by its class name; it identifies the chip on the MiniBaby's coil and
 * shows the older detail of that chip type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OldChipIdentifyTest {

    @Rule
    public final MiniBabyRig rig = new MiniBabyRig();

    @Test
    public void theBannersClassNameOpensItAndItShowsTheIdentifiedChip() {
        byte[] chip = new byte[64];
        chip[0] = 0x11;
        chip[7] = 0x10;
        for (int i = 0; i < 8; i++) {
            chip[13 + i] = (byte) (0x11 * (i + 1));
        }
        rig.device.placeChip(chip);
        // the banner's link (type 2) is the activity's class name
        Intent banner = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.draratro.jmd.ui.chip.ShowChipActivity");
        com.draratro.jmd.ui.chip.ShowChipActivity screen =
                Robolectric.buildActivity(com.draratro.jmd.ui.chip.ShowChipActivity.class, banner).setup().get();

        screen.findViewById(R.id.btDistinguish).performClick();
        MiniBabyRig.await(() -> {
            Fragment detail = screen.getSupportFragmentManager().findFragmentById(R.id.chipContent);
            return detail != null && detail.getView() != null;
        });
        View detail = screen.getSupportFragmentManager().findFragmentById(R.id.chipContent).getView();
        assertEquals("11芯片", ((TextView) detail.findViewById(R.id.tvChipName)).getText().toString());
        assertEquals("ID:1122334455667788", ((TextView) detail.findViewById(R.id.tv_id)).getText().toString());
        assertEquals("可拷贝", ((TextView) detail.findViewById(R.id.tvStatus)).getText().toString());
    }

    @Test
    public void aType20ChipIsShownWithTheChip11Detail() {
        byte[] chip = new byte[64];
        chip[0] = 0x20;
        rig.device.placeChip(chip);
        Intent banner = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.draratro.jmd.ui.chip.ShowChipActivity");
        com.draratro.jmd.ui.chip.ShowChipActivity screen =
                Robolectric.buildActivity(com.draratro.jmd.ui.chip.ShowChipActivity.class, banner).setup().get();

        screen.findViewById(R.id.btDistinguish).performClick();
        MiniBabyRig.await(() -> {
            Fragment detail = screen.getSupportFragmentManager().findFragmentById(R.id.chipContent);
            return detail != null && detail.getView() != null;
        });
        Fragment detail = screen.getSupportFragmentManager().findFragmentById(R.id.chipContent);
        assertEquals(com.draratro.jmd.ui.chip.fragment.Chip11DetailFragment.class, detail.getClass());
        assertEquals("20芯片", ((TextView) detail.getView().findViewById(R.id.tvChipName)).getText().toString());
    }
}
