package com.draratro.jmd.ui.device;

import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.draratro.jmd.R;
import com.draratro.jmd.app.SophixStubApplication;
import com.draratro.jmd.host.DeviceStandIn;
import com.draratro.jmd.host.UsbLink;
import com.draratro.jmd.otg.OtgServer;
import com.draratro.jmd.ui.LoggedIn;
import com.draratro.jmd.ui.device.activity.DeviceUpdateActivity;
import com.draratro.jmd.ui.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 5 over USB (OTG): the main screen's receiver opens a DraraTro plugged in by cable, the
 * screens that Home leads to talk to it over the cable, and pulling the cable ends the link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SophixStubApplication.class)
public class ConnectByUsbTest {
    private LoggedIn user;

    @Before
    public void open() throws Exception {
        user = new LoggedIn();
    }

    @After
    public void stop() {
        UsbLink.unplug();
        user.stop();
    }

    @Test
    public void aDraraTroPluggedInByUsbAnswersHomesScreensUntilItIsUnplugged() throws Exception {
        MainActivity main = user.open(MainActivity.class);
        UsbLink.plugIn(new DeviceStandIn(DeviceSession.DRARATRO2, "1.20").grantsFrom(user.server.store));
        LoggedIn.until(() -> OtgServer.getInstance().isRunning);

        LoggedIn.click(main, main.getString(R.string.draratro2));
        DraraTroActivity grid = user.next();
        LoggedIn.click(grid, grid.getString(R.string.title_update));
        DeviceUpdateActivity update = user.next();
        TextView version = update.findViewById(R.id.tv_version_code);
        LoggedIn.until(() -> "1.20".equals(version.getText().toString()));

        UsbLink.unplug();
        LoggedIn.idle(300);
        assertFalse(OtgServer.getInstance().isRunning);
    }
}
