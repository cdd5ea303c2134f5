package com.ralvelix.smartcard.ui.main;

import static com.ralvelix.smartcard.SmartRig.await;
import static com.ralvelix.smartcard.SmartRig.next;
import static com.ralvelix.smartcard.SmartRig.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.baserx.RxBus;
import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.otg.OtgServer;
import com.ralvelix.smartcard.R;
import com.ralvelix.smartcard.SmartRig;
import com.ralvelix.smartcard.ui.blue.BlueMangerActivity;
import com.ralvelix.smartcard.ui.main.activity.MainActivity;
import com.ralvelix.smartcard.ui.remote.SelectDownTypeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 33: the module's home as the Magic Key tile opens it (the rig hands the login over as the tile
 * does): the function grid, a function's screen, the Bluetooth manager, and a points code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MagicKeyHomeTest {

    @Rule
    public final SmartRig rig = new SmartRig();

    @Test
    public void theHomeOpensAFunctionAndTheBluetoothManager() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.recylerView);
        await(() -> grid.getChildCount() == 7);
        View download = withText(grid, main.getString(R.string.remote_down));
        ((View) download.getParent()).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        next(main, SelectDownTypeActivity.class);

        main.onOptionsItemSelected(new RoboMenuItem(R.id.blue));
        next(main, BlueMangerActivity.class);
    }

    @Test
    public void bluetoothIsRefusedWhileOtgRuns() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OtgServer.getInstance().isRunning = true;
        try {
            main.onOptionsItemSelected(new RoboMenuItem(R.id.blue));
        } finally {
            OtgServer.getInstance().isRunning = false;
        }
        assertEquals(main.getString(R.string.otg2), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aPointsCodeCreditsOnceAndIsThenRefused() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int before = rig.user().getIntValue("magicIntegral");
        RxBus.getInstance().post("GET_INTEGRAL", "MG-0500-0001");
        await(() -> "+500 points".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 500, rig.user().getIntValue("magicIntegral"));

        RxBus.getInstance().post("GET_INTEGRAL", "MG-0500-0001");
        await(() -> "this code has been used".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 500, rig.user().getIntValue("magicIntegral"));
    }
}
