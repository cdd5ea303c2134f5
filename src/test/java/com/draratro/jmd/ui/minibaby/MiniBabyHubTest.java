package com.draratro.jmd.ui.minibaby;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.R;
import com.draratro.jmd.ui.bluetooth.BuletoothManagerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

/**
 * Job 9, the MiniBaby hub: the Bluetooth screen (the main header opens it) connects the MiniBaby it
 * finds and closes, back to the main screen, whose Mini tile opens the hub; the hub shows the device
 * with the battery and language of the detail it asks for, and its tiles (all on the screen) open the
 * MiniBaby screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MiniBabyHubTest {

    @Rule
    public final MiniBabyRig rig = new MiniBabyRig().inReach();

    @Test
    public void theConnectedMiniBabyShowsInTheHub() {
        BuletoothManagerActivity screen = Robolectric.buildActivity(BuletoothManagerActivity.class).setup().get();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, rig.miniBaby)
                .putExtra(BluetoothDevice.EXTRA_RSSI, (short) -40));
        ListView list = screen.findViewById(R.id.list_device);
        MiniBabyRig.await(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        MiniBabyRig.await(screen::isFinishing);
        assertEquals("MiniBaby-0001", RuntimeEnvironment.getApplication()
                .getSharedPreferences("blue_device", Context.MODE_PRIVATE).getString("USE_LAST_MINIBABY", ""));

        MiniBabyActivity hub = Robolectric.buildActivity(MiniBabyActivity.class).setup().get();
        assertEquals(hub.getString(R.string.has_connect), text(hub, R.id.tv_blueStatus));
        assertEquals("MiniBaby-0001", text(hub, R.id.tv_blue));
        assertEquals("1.08", text(hub, R.id.tv_VersionCode));
        MiniBabyRig.await(() -> "100%".equals(text(hub, R.id.tv_Battery)));
        assertEquals("简体中文", text(hub, R.id.tv_language));
        hub.findViewById(R.id.tv_blueStatus).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.has_connect), ShadowToast.getTextOfLatestToast());

        // the user taps the tile where the screen (1080 x 1920) shows it
        View root = hub.getWindow().getDecorView();
        root.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ViewGroup tiles = hub.findViewById(R.id.irv_mini);
        shadowOf(hub).clearNextStartedActivities();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            TextView tile = tiles.getChildAt(i).findViewById(R.id.textView);
            if (tile != null && tile.getText().toString().equals(hub.getString(R.string.title_device_detail))) {
                tiles.getChildAt(i).performClick();
            }
        }
        Intent opened = shadowOf(hub).getNextStartedActivity();
        assertEquals(MiniBabyDetailActivity.class.getName(), opened == null ? null : opened.getComponent().getClassName());
    }

    private static String text(MiniBabyActivity hub, int id) {
        return ((TextView) hub.findViewById(id)).getText().toString();
    }
}
