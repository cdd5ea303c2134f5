package com.draratro.jmd.ui.device;

import static com.draratro.jmd.ui.device.DeviceSession.click;
import static com.draratro.jmd.ui.device.DeviceSession.idleUntil;
import static com.draratro.jmd.ui.device.DeviceSession.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.R;
import com.draratro.jmd.ui.obd.ObdActivity;
import com.draratro.jmd.ui.obd.ObdBindListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Job 15, the OBD box: the OBD grid's "My OBD" tile lists the boxes the server has bound to the
 * account, and a box disabled there is disabled on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ObdBoxTest {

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
    public void theBoundBoxIsListedAndDisabled() {
        ObdActivity grid = Robolectric.buildActivity(ObdActivity.class).setup().get();
        click(grid.getWindow().getDecorView(), grid.getString(R.string.my_obd_list));
        ObdBindListActivity list = next(grid, ObdBindListActivity.class);
        // the list asks the server half a second after it shows its loading tip
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View root = list.getWindow().getDecorView();
        idleUntil(() -> root.findViewById(R.id.tv_bind_status) != null);
        TextView state = root.findViewById(R.id.tv_bind_status);
        assertEquals("STM32A0001", ((TextView) root.findViewById(R.id.tv_obd)).getText().toString());
        assertEquals("正常使用", state.getText().toString());

        root.findViewById(R.id.changStatus).performClick();
        idleUntil(() -> "已禁用".equals(state.getText().toString()));
        assertEquals("2", session.server.store.find("obds", "obdId", "STM32A0001").getString("status"));
    }
}
