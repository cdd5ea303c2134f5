package com.draratro.jmd.ui.remote;

import static com.draratro.jmd.ui.ScreenDriver.next;
import static com.draratro.jmd.ui.ScreenDriver.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.draratro.jmd.R;
import com.draratro.jmd.ui.ScreenDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The door remote library (opened by class name, as the Home banner and the tool menu do): its own
 * kind of brand from the server, the brand's remotes of that kind, and the remote's detail. The
 * smart-card library is in RemoteLibraryTest, written to the device.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorAndSmartCardLibraryTest {
    private ScreenDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new ScreenDriver();
        driver.login("8613800000000", "123456");
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void aDoorRemoteIsFoundByItsMaker() {
        RemoteDoorListActivity makers = Robolectric.buildActivity(RemoteDoorListActivity.class).setup().get();
        ListView makerList = makers.findViewById(R.id.rc_list);
        ScreenDriver.await(() -> makerList.getAdapter().getCount() == 1);
        makerList.performItemClick(null, 0, 0);

        RemoteDoorModelActivity remotes = next(makers, RemoteDoorModelActivity.class);
        ListView remoteList = remotes.findViewById(R.id.lv_right);
        ScreenDriver.await(() -> remoteList.getAdapter() != null && remoteList.getAdapter().getCount() == 1);
        remoteList.performItemClick(null, 0, 0);

        RemoteControlDetailActivity detail = next(remotes, RemoteControlDetailActivity.class);
        assertEquals("卷帘门", text(detail, R.id.carType));
        assertEquals("卷帘门 4键", text(detail, R.id.name));
    }
}
