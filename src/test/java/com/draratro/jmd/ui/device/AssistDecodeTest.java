package com.draratro.jmd.ui.device;

import static com.draratro.jmd.ui.device.DeviceSession.idleUntil;
import static com.draratro.jmd.ui.device.DeviceSession.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;

import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.R;
import com.draratro.jmd.ui.device.fragment.CopyFragment;
import com.draratro.jmd.ui.obd.DecodeDazhongActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 17, the assist decode: the device hands over the car's data (set 03, function 14), the assist
 * decode opens over the screen in front on its copy tab, and that tab holds the data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AssistDecodeTest {

    private final DeviceSession session = new DeviceSession();

    @Before
    public void setUp() throws Exception {
        session.start();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void theDevicesDataOpensTheCopyTab() throws Exception {
        byte[] data = new byte[136];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 7);
        }
        session.device.send((byte) 0x03, (byte) 0x14, data);
        idleUntil(() -> shadowOf(session.host).peekNextStartedActivity() != null);
        DecodeDazhongActivity screen = next(session.host, DecodeDazhongActivity.class);

        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        CopyFragment copy = (CopyFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CopyFragment).findFirst().get();
        assertArrayEquals(data, copy.getArguments().getByteArray("dates"));
    }
}
