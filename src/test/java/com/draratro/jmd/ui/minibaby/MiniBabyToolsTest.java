package com.draratro.jmd.ui.minibaby;

import static org.junit.Assert.assertEquals;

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
 * Job 14, the MiniBaby's tools as its grid opens them: repairing the remote on the antenna.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MiniBabyToolsTest {

    @Rule
    public final MiniBabyRig rig = new MiniBabyRig();

    @Test
    public void repairingTheRemoteOnTheAntennaReportsTheRepair() {
        rig.device.holdRemote(new byte[]{1, 1});
        RemoteFixActivity fix = Robolectric.buildActivity(RemoteFixActivity.class).setup().get();

        ((TextView) fix.findViewById(R.id.tv_fix)).performClick();
        MiniBabyRig.await(() -> fix.getString(R.string.fix_success).equals(fix.sweetAlertDialog.getTitleText()));
    }
}
