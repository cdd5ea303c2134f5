package com.draratro.jmd.ui.three;

import static com.draratro.jmd.ui.LoggedIn.dialog;
import static com.draratro.jmd.ui.LoggedIn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draratro.jmd.R;
import com.draratro.jmd.app.SophixStubApplication;
import com.draratro.jmd.ui.LoggedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My devices: the account's bound DraraTro2, MiniBaby and DraraTro devices, binding by
 * an id typed into the input sheet, and unbinding through the confirmation or the DraraTro list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SophixStubApplication.class)
public class MyDevicesTest {
    private static final String DRARATRO2 = "67305985-134678021-202050057";
    private static final String MINIBABY = "4004-5005-6006";
    private static final String DRARATRO = "7007-8008-9009";
    private LoggedIn user;
    private DeviceInfoActivity screen;

    @Before
    public void open() throws Exception {
        user = new LoggedIn();
        screen = user.open(DeviceInfoActivity.class);
    }

    @After
    public void stop() {
        user.stop();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private String owner(String devid) {
        return user.server.store.find("devices", "devid", devid).getString("uuid");
    }

    /** Types the id into the input sheet the button opened and confirms it. */
    private DialogFragment enter(int button, String devid) {
        screen.findViewById(button).performClick();
        idle(300);
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("getSupportFragmentManager");
        ((EditText) sheet.getView().findViewById(R.id.code)).setText(devid);
        sheet.getView().findViewById(R.id.confirm).performClick();
        idle(1500);
        return sheet;
    }

    @Test
    public void bindingAndUnbindingEachKindChangesTheAccountsDevices() {
        String uuid = user.server.store.find("users", "username", LoggedIn.PHONE).getString("uuid");
        assertEquals(DRARATRO2, text(R.id.tv_device2));
        assertEquals(screen.getString(R.string.un_bind_device), text(R.id.bind_device2));
        assertEquals(screen.getString(R.string.bind_device_new), text(R.id.bind_mini));

        DialogFragment sheet = enter(R.id.bind_mini, MINIBABY);
        LoggedIn.until(() -> MINIBABY.equals(text(R.id.tv_mini)));
        assertNull(sheet.getDialog());
        assertEquals(uuid, owner(MINIBABY));
        assertEquals(screen.getString(R.string.un_bind_device), text(R.id.bind_mini));

        enter(R.id.bind_device3, DRARATRO);
        LoggedIn.until(() -> screen.findViewById(R.id.bind_device3_list).getVisibility() == View.VISIBLE);
        assertEquals(uuid, owner(DRARATRO));
        screen.findViewById(R.id.bind_device3_list).performClick();
        idle(300);
        DialogFragment list = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("deviceListDialog");
        RecyclerView rows = list.getView().findViewById(R.id.recylerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertEquals(DRARATRO, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_device)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.bind_device3).performClick();
        LoggedIn.until(() -> screen.findViewById(R.id.bind_device3_list).getVisibility() == View.GONE);
        assertEquals("", owner(DRARATRO));

        screen.findViewById(R.id.bind_device2).performClick(); // unbind, after the confirmation
        idle(300);
        LoggedIn.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(android.R.string.ok));
        LoggedIn.until(() -> screen.findViewById(R.id.tv_device2).getVisibility() == View.GONE);
        assertEquals("", owner(DRARATRO2));
        assertEquals(screen.getString(R.string.bind_device_new), text(R.id.bind_device2));
    }

    @Test
    public void anUnknownOrForeignIdIsRefusedAndTheSheetStaysOpen() {
        DialogFragment sheet = enter(R.id.bind_device3, "9999-9999-9999");
        assertEquals(screen.getString(R.string.device_no_exist), ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.getDialog().isShowing());

        user.server.store.find("devices", "devid", MINIBABY).put("uuid", "someone-else");
        sheet = enter(R.id.bind_mini, MINIBABY);
        assertTrue(dialog().toString(), dialog().contains(screen.getString(R.string.aretretreter)));
        assertTrue(sheet.getDialog().isShowing());
        assertEquals("someone-else", owner(MINIBABY));
        assertFalse(screen.findViewById(R.id.tv_mini).getVisibility() == View.VISIBLE);
    }
}
