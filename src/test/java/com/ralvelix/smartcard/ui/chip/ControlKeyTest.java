package com.ralvelix.smartcard.ui.chip;

import static com.ralvelix.smartcard.SmartRig.await;
import static com.ralvelix.smartcard.SmartRig.next;
import static com.ralvelix.smartcard.SmartRig.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.dalralio.common.utils.ContextUtilKtKt;
import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.host.CopierStandIn;
import com.ralvelix.smartcard.R;
import com.ralvelix.smartcard.SmartRig;
import com.ralvelix.smartcard.ui.blue.BlueMangerActivity;
import com.ralvelix.smartcard.ui.chip.activity.ChipDataEditActivity;
import com.ralvelix.smartcard.ui.chip.activity.ControlKeyActivity;
import com.ralvelix.smartcard.ui.copy.CopyActivity;
import com.ralvelix.smartcard.ui.remote.RemoteControlDetailActivity;
import com.ralvelix.smartcard.ui.remote.RemoteDownloadTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * Job 42, the key control: with no copier connected a key opens the BLE connect screen, which scans,
 * connects the copier and closes; then a key press and a key setting go to the copier, and the
 * setting's acknowledgement shows on the screen. A remote's chip edit and the remote copy with the
 * copier connected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ControlKeyTest {

    @Rule
    public final SmartRig rig = new SmartRig();

    private CopierStandIn copier;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        copier = new CopierStandIn("C0:11:22:33:44:55", "@Magic-C01");
    }

    @After
    public void tearDown() throws Exception {
        Field instance = BleManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ShadowBluetoothDevice.reset();
    }

    @Test
    public void keysGoToTheCopierConnectedFromTheScreen() {
        ControlKeyActivity keys = Robolectric.buildActivity(ControlKeyActivity.class).setup().get();
        keys.findViewById(R.id.setting_unlock).performClick();
        assertTrue(copier.written().isEmpty());

        connect(keys);

        View lock = keys.findViewById(R.id.lock);
        long now = SystemClock.uptimeMillis();
        lock.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        lock.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        List<byte[]> written = copier.written();
        assertEquals(2, written.size());
        assertArrayEquals(new byte[]{0x10, 0x01}, Arrays.copyOf(written.get(0), 2));
        assertArrayEquals(new byte[]{0x10, 0x00}, Arrays.copyOf(written.get(1), 2));

        keys.findViewById(R.id.setting_unlock).performClick();
        assertArrayEquals(new byte[]{0x11, 0x01, 0x01}, Arrays.copyOf(written.get(2), 3));
        TextView shown = keys.findViewById(R.id.revice);
        await(() -> shown.getText().length() > 0);
        assertTrue(shown.getText().toString(), shown.getText().toString().startsWith("B515110101"));
    }

    @Test
    public void aCopierThatDropsTheLinkIsAskedForAgain() {
        ControlKeyActivity keys = Robolectric.buildActivity(ControlKeyActivity.class).setup().get();
        keys.findViewById(R.id.setting_lock).performClick();
        connect(keys);
        copier.switchOff();
        await(() -> !BleManager.getInstance().isConnected(BleManager.getInstance().getBleDevice()));
        keys.findViewById(R.id.setting_lock).performClick();
        assertTrue(copier.written().isEmpty());
        next(keys, BlueMangerActivity.class);
    }

    @Test
    public void aRemotesChipEditSendsBackItsPagesOnceAllAreWhole() {
        RemoteControlDetailActivity detail = RemoteDownloadTest.bydQinDetail();
        detail.findViewById(R.id.chip_edit).performClick();
        connect(detail);
        detail.findViewById(R.id.chip_edit).performClick();
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ChipDataEditActivity edit = next(detail, ChipDataEditActivity.class);
        await(() -> edit.findViewById(R.id.ll_edit).getVisibility() == View.VISIBLE);
        assertEquals("46A1B2C3", ((TextView) edit.findViewById(R.id.tvPage1)).getText().toString());

        ((TextView) edit.findViewById(R.id.tvPage8)).setText("1234");
        edit.findViewById(R.id.confirm_button).performClick();
        assertEquals(edit.getString(R.string.please_finish), ShadowToast.getTextOfLatestToast());
        ((TextView) edit.findViewById(R.id.tvPage8)).setText("12345678");
        edit.findViewById(R.id.confirm_button).performClick();
        assertTrue(edit.isFinishing());
        await(() -> ContextUtilKtKt.getChipDatas().length == 416);
        assertArrayEquals(new byte[]{0x12, 0x34, 0x56, 0x78}, Arrays.copyOfRange(ContextUtilKtKt.getChipDatas(), 24, 28));
    }

    @Test
    public void theRemoteCopyAsksForItsSlotWithTheCopierConnected() {
        CopyActivity copy = Robolectric.buildActivity(CopyActivity.class).setup().get();
        DialogFragment dialog = (DialogFragment) copy.getSupportFragmentManager().findFragmentByTag("asdsa");
        RecyclerView devices = dialog.requireView().findViewById(R.id.recylerView);
        await(() -> devices.getChildCount() == 1);
        devices.getChildAt(0).findViewById(R.id.btn_connect).performClick();
        await(() -> BleManager.getInstance().isConnected(BleManager.getInstance().getBleDevice()));
        copy.findViewById(R.id.copy).performClick();
        View slots = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(slots, copy.getString(R.string.as1w)));
    }

    @Test
    public void confirmingASlotBeforeAnyCaptureShowsAnErrorAndStays() {
        CopyActivity copy = Robolectric.buildActivity(CopyActivity.class).setup().get();
        DialogFragment dialog = (DialogFragment) copy.getSupportFragmentManager().findFragmentByTag("asdsa");
        RecyclerView devices = dialog.requireView().findViewById(R.id.recylerView);
        await(() -> devices.getChildCount() == 1);
        devices.getChildAt(0).findViewById(R.id.btn_connect).performClick();
        await(() -> BleManager.getInstance().isConnected(BleManager.getInstance().getBleDevice()));
        copy.findViewById(R.id.copy).performClick();
        // nothing captured yet, so the rate field is empty; the user confirms the preselected slot
        View slots = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        withText(slots, copy.getString(R.string.comfirm)).performClick();
        await(() -> copy.getString(R.string.error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(copy.isFinishing());
    }

    /** Connects the copier from the BLE screen that the given screen opened. */
    private void connect(Activity from) {
        BlueMangerActivity connect = next(from, BlueMangerActivity.class);
        DialogFragment dialog = (DialogFragment) connect.getSupportFragmentManager()
                .findFragmentByTag(BlueMangerActivity.class.getSimpleName());
        RecyclerView devices = dialog.requireView().findViewById(R.id.recylerView);
        await(() -> devices.getChildCount() == 1);
        assertEquals("C0:11:22:33:44:55", ((TextView) devices.getChildAt(0).findViewById(R.id.txt_mac)).getText().toString());
        devices.getChildAt(0).findViewById(R.id.btn_connect).performClick();
        await(connect::isFinishing);
        assertEquals("C0:11:22:33:44:55", BleManager.getInstance().getBleDevice().getMac());
    }
}
