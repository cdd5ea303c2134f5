package com.draratro.jmd.ui.device;

import static com.draratro.jmd.ui.device.DeviceSession.click;
import static com.draratro.jmd.ui.device.DeviceSession.idleUntil;
import static com.draratro.jmd.ui.device.DeviceSession.toasted;
import static com.draratro.jmd.ui.device.DeviceSession.next;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.R;
import com.draratro.jmd.ui.device.activity.GrantAuthorizationActivity;
import com.draratro.jmd.ui.device.activity.Register48DecodeActivity;
import com.draratro.jmd.ui.device.activity.SelectAgentListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 8, decode authorisations and the paid 48-decode opening (the DraraTro grid's authorisation
 * tile): the device's own authorisation is written to it and the device activated; opening 48
 * decoding through an agent stays unopened while the payment service answers unpaid, and opens
 * only once a test's payment goes through, or with a recharge card the store issued; a grant the
 * device does not hold is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class GrantAuthorizationTest {

    private final DeviceSession session = new DeviceSession();
    private JSONObject seeded;

    @Before
    public void setUp() throws Exception {
        session.start();
        seeded = session.server.store.find("devices", "devid", "67305985-134678021-202050057");
    }

    @After
    public void tearDown() {
        PayTask.setResultStatusForTests(null);
        PayTask.setPaidListenerForTests(null);
        session.stop();
    }

    @Test
    public void theDevicesAuthorisationIsWrittenAndTheDeviceActivated() {
        GrantAuthorizationActivity screen = Robolectric.buildActivity(GrantAuthorizationActivity.class).setup().get();
        screen.findViewById(R.id.ll_48).performClick();

        idleUntil(() -> toasted(screen, R.string.activation_successful));
        assertTrue(written(0x09));
        assertTrue(written(0x08));
        assertTrue(seeded.getLongValue("activated") > 0);
    }

    @Test
    public void anAuthorisationTheDeviceDoesNotHoldIsRefused() {
        GrantAuthorizationActivity screen = Robolectric.buildActivity(GrantAuthorizationActivity.class).setup().get();
        screen.findViewById(R.id.ll_72).performClick();

        idleUntil(() -> toasted(screen, R.string.Authorization_does_not_exist));
        assertFalse(written(0x09));
    }

    @Test
    public void opening48StaysUnopenedWhileThePaymentIsUnpaid() {
        Register48DecodeActivity register = payForOpening(0);

        idleUntil(() -> toasted(register, R.string.pay_fail));
        assertFalse(seeded.getBooleanValue("open48"));
        assertFalse(written(0x09));
        assertFalse(register.isFinishing());
    }

    @Test
    public void opening48PaidWritesTheOpeningToTheDevice() {
        PayTask.setResultStatusForTests("9000");
        // the payment service tells the server of the paid order (out_trade_no=...&...)
        PayTask.setPaidListenerForTests(order -> session.server.store
                .find("payments", "orderId", order.substring(order.indexOf('=') + 1, order.indexOf('&'))).put("paid", true));
        Register48DecodeActivity register = payForOpening(0);

        idleUntil(register::isFinishing);
        assertTrue(toasted(register, R.string.open_success));
        assertTrue(seeded.getBooleanValue("open48"));
        assertTrue(written(0x09));
    }

    @Test
    public void aRechargeCardOpens48OnlyWhenTheStoreIssuedIt() {
        Register48DecodeActivity register = payForOpening(1);
        enterCard("0000-1111");
        idleUntil(() -> toasted(register, R.string.Inviting_code_error));
        assertFalse(seeded.getBooleanValue("open48"));

        register.findViewById(R.id.tv_no_helper).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                register.getResources().getStringArray(R.array.pay_type)[1]);
        enterCard("CARD48A0001");
        idleUntil(register::isFinishing);
        assertTrue(seeded.getBooleanValue("open48") && written(0x09));
        assertTrue(session.server.store.find("tokens", "token", "CARD48A0001").getBooleanValue("used"));
    }

    private static void enterCard(String text) {
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        box.getFocusables(View.FOCUS_DOWN).stream().filter(v -> v instanceof EditText)
                .map(v -> (EditText) v).findFirst().orElseThrow().setText(text);
        click(box, box.getContext().getString(R.string.confirm));
    }

    /** Grant screen, "96" (48 decoding is not open), an agent, no assistant, pay online (way 0) or a recharge card (1). */
    private Register48DecodeActivity payForOpening(int way) {
        seeded.put("activated", 1700000000000L);
        GrantAuthorizationActivity screen = Robolectric.buildActivity(GrantAuthorizationActivity.class).setup().get();
        screen.findViewById(R.id.ll_96).performClick();
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        SelectAgentListActivity agents = next(screen, SelectAgentListActivity.class);
        idleUntil(() -> {
            try {
                click(agents.getWindow().getDecorView(), "深圳代理");
                return true;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        Register48DecodeActivity register = next(agents, Register48DecodeActivity.class);
        idleUntil(() -> !register.sweetAlertDialog.isShowing());
        register.findViewById(R.id.tv_no_helper).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        click(choice.getWindow().getDecorView(), register.getResources().getStringArray(R.array.pay_type)[way]);
        return register;
    }

    private boolean written(int function) {
        return session.device.written().stream().anyMatch(f -> f[0] == 0x20 && f[1] == (byte) 0xFF && f[2] == function);
    }
}
