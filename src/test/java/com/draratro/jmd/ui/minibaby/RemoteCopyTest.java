package com.draratro.jmd.ui.minibaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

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
 * Job 13: RemoteCopyActivity scans the remote held to the MiniBaby's antenna, shows what it decoded,
 * copies it, and spends one of the account's remote credits on the server for the copied id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RemoteCopyTest {

    @Rule
    public final MiniBabyRig rig = new MiniBabyRig();

    /** Decoded, 433.92 MHz ASK, PT2262, 24 bits, 500 baud, no encryption, rolling part A1 B2 C3 D4. */
    private static final byte[] PT2262 = {1, 1, (byte) 0xA9, (byte) 0x80, 0, 2, 0, 24, 1, (byte) 0xF4, 4, 4,
            (byte) 0xA1, (byte) 0xB2, (byte) 0xC3, (byte) 0xD4};

    @Test
    public void scansTheRemoteCopiesItAndSpendsACredit() {
        rig.device.holdRemote(PT2262);

        RemoteCopyActivity copy = Robolectric.buildActivity(RemoteCopyActivity.class).setup().get();

        MiniBabyRig.await(() -> copy.sweetAlertDialog.getTitleText().contains(copy.getString(R.string.all_left_upload_count)));
        assertEquals("PT2262", ((TextView) copy.findViewById(R.id.tvType)).getText().toString());
        assertEquals("24", ((TextView) copy.findViewById(R.id.tvBit)).getText().toString());
        assertEquals("ASK   433.92MHZ", ((TextView) copy.findViewById(R.id.tvRate)).getText().toString());
        assertEquals(copy.getString(R.string.remote_copy_success) + "3.0V," + copy.getString(R.string.all_left_upload_count) + "4",
                copy.sweetAlertDialog.getTitleText());
        assertEquals(4, rig.server.store.find("users", "uuid", "u1000").getIntValue("remoteCredits"));
        assertNotNull(rig.server.store.find("generatedIds", "id", "A1B2C3D4"));
    }

    @Test
    public void withNoCreditsLeftTheCopyIsNotCounted() {
        rig.server.store.find("users", "uuid", "u1000").put("remoteCredits", 0);
        rig.device.holdRemote(PT2262);

        RemoteCopyActivity copy = Robolectric.buildActivity(RemoteCopyActivity.class).setup().get();

        MiniBabyRig.await(() -> copy.sweetAlertDialog.getTitleText().contains(copy.getString(R.string.upload_limit_reached)));
        assertNull(rig.server.store.find("generatedIds", "id", "A1B2C3D4"));
    }
}
