package com.draratro.jmd.ui.device;

import static com.draratro.jmd.ui.device.DeviceSession.click;
import static com.draratro.jmd.ui.device.DeviceSession.idleUntil;
import static com.draratro.jmd.ui.device.DeviceSession.next;
import static com.draratro.jmd.ui.device.DeviceSession.toasted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.R;
import com.draratro.jmd.ui.device.activity.DeviedInputActivity;
import com.draratro.jmd.ui.device.activity.GetInfoByOpenTimesActivity;
import com.draratro.jmd.ui.device.activity.RecoveryDNACertificateActivity;
import com.draratro.jmd.ui.scan.activity.DecodeDeviceActivity;
import com.draratro.jmd.ui.system.LookAgentListActivity;
import com.draratro.jmd.ui.system.ProductDetailActivity;
import com.draratro.jmd.ui.system.ProductListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Job 40, the screens the Home banner opens by the class name the server gives: buying decode
 * counts (paid through the payment service, which answers unpaid unless a test pays) or topping
 * them up with a token, the device's DNA certificate written back to it, device entry, the QR
 * decode, the agents and the products.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RechargeAndToolsTest {

    private final DeviceSession session = new DeviceSession();
    private JSONObject seeded;

    @Before
    public void setUp() throws Exception {
        session.start();
        seeded = session.server.store.find("devices", "devid", "67305985-134678021-202050057");
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        PayTask.setResultStatusForTests(null);
        session.stop();
    }

    @Test
    public void buyingCountsStaysUnpaidWhileThePaymentIsUnpaid() {
        GetInfoByOpenTimesActivity cashier = chooseAgentAndThreeCounts();
        pay(cashier);

        idleUntil(() -> cashier.getString(R.string.recharge_failure).equals(cashier.sweetAlertDialog.getTitleText()));
        JSONObject order = session.server.store.table("payments").getJSONObject(0);
        assertEquals("recharge48", order.getString("kind"));
        assertEquals(300, order.getIntValue("amount"));
        assertFalse(order.getBooleanValue("paid"));
        assertFalse(cashier.isFinishing());
    }

    @Test
    public void paidCountsCloseTheCashier() {
        PayTask.setResultStatusForTests("9000");
        GetInfoByOpenTimesActivity cashier = chooseAgentAndThreeCounts();
        pay(cashier);

        idleUntil(cashier::isFinishing);
        assertTrue(toasted(cashier, R.string.recharge_success));
    }

    @Test
    public void theCountStaysWithinItsBounds() {
        GetInfoByOpenTimesActivity cashier = Robolectric.buildActivity(GetInfoByOpenTimesActivity.class).setup().get();
        TextView count = cashier.findViewById(R.id.tv_time);
        tap(cashier.findViewById(R.id.img_reduce));
        tap(cashier.findViewById(R.id.img_reduce));

        assertEquals("0", count.getText().toString());
        assertTrue(toasted(cashier, R.string.The_number_of_times_can_not_be_less_than0));
    }

    @Test
    public void aTokenTopsUpTheDeviceOnce() {
        GetInfoByOpenTimesActivity cashier = Robolectric.buildActivity(GetInfoByOpenTimesActivity.class).setup().get();
        tap(cashier.findViewById(R.id.bt_token));
        ((EditText) cashier.findViewById(R.id.tv_token)).setText("CARD96A0001");
        tap(cashier.findViewById(R.id.bt_pay));

        idleUntil(() -> cashier.getString(R.string.recharge_success).equals(cashier.sweetAlertDialog.getTitleText()));
        assertEquals(10, seeded.getIntValue("times96"));

        tap(cashier.findViewById(R.id.bt_pay));
        idleUntil(() -> cashier.getString(R.string.token_has_use).equals(cashier.sweetAlertDialog.getTitleText()));
        ((EditText) cashier.findViewById(R.id.tv_token)).setText("NOSUCHTOKEN");
        tap(cashier.findViewById(R.id.bt_pay));
        idleUntil(() -> cashier.getString(R.string.token_is_not_exist).equals(cashier.sweetAlertDialog.getTitleText()));
        assertEquals(10, seeded.getIntValue("times96"));
    }

    @Test
    public void theDevicesCertificateIsFoundByItsDnaAndWritten() {
        RecoveryDNACertificateActivity screen = Robolectric.buildActivity(RecoveryDNACertificateActivity.class).setup().get();

        idleUntil(() -> toasted(screen, R.string.write_success));
        byte[] certificate = session.server.store.files.get("/files/cert/DNA0001.cer");
        byte[] write = certificateWrite();
        assertNotNull(write);
        assertArrayEquals(certificate, Arrays.copyOf(write, certificate.length));
    }

    @Test
    public void aDnaWithoutCertificateWritesNothing() {
        seeded.remove("certificate");
        RecoveryDNACertificateActivity screen = Robolectric.buildActivity(RecoveryDNACertificateActivity.class).setup().get();

        idleUntil(() -> toasted(screen, R.string.Unable_to_find_device_corresponding_certificate));
        assertNull(certificateWrite());
    }

    @Test
    public void aDeviceIsEnteredOnlyWithBothFields() {
        DeviedInputActivity screen = Robolectric.buildActivity(DeviedInputActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.tvDevide1)).setText("1234-5678-9012");
        tap(screen.findViewById(R.id.tv_save));
        assertTrue(session.server.store.table("shipments").isEmpty());

        ((EditText) screen.findViewById(R.id.tid)).setText("T-77");
        tap(screen.findViewById(R.id.tv_save));

        idleUntil(() -> "录入成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(session.server.store.find("devices", "devid", "1234-5678-9012"));
        assertEquals("T-77", session.server.store.table("shipments").getJSONObject(0).getString("tid"));
    }

    @Test
    public void aScannedCodeIsSentForDecoding() {
        Intent scanned = new Intent().putExtra("result", "67305985-134678021-202050057");
        DecodeDeviceActivity screen = Robolectric.buildActivity(DecodeDeviceActivity.class, scanned).setup().get();

        idleUntil(() -> "解码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((TextView) screen.findViewById(R.id.rece_tv)).getText().toString().isEmpty());
    }

    @Test
    public void theAgentsAreListedWithAPlaceholderForAMissingPhone() {
        session.server.store.find("agents", "agentId", "A002").remove("phone");
        LookAgentListActivity screen = Robolectric.buildActivity(LookAgentListActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();

        idleUntil(() -> shown(root, "13900000002"));
        assertTrue(shown(root, "莫斯科代理"));
        assertTrue(shown(root, screen.getString(R.string.no_something)));
    }

    @Test
    public void aProductOpensItsDetail() {
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        idleUntil(() -> shown(root, "配件"));
        click(root, "DraraTro 2");

        ProductDetailActivity detail = next(list, ProductDetailActivity.class);
        assertEquals("DraraTro 2", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        assertEquals("1999 ¥", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(detail.getString(R.string.type) + "设备", ((TextView) detail.findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void productsUnreachableShowTheErrorTip() {
        session.server.stop();
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();

        idleUntil(() -> shown(root, list.getString(R.string.common_tip_error)));
    }

    /** The cashier with the agents loaded, the Shenzhen agent chosen and the count raised to 3. */
    private GetInfoByOpenTimesActivity chooseAgentAndThreeCounts() {
        GetInfoByOpenTimesActivity cashier = Robolectric.buildActivity(GetInfoByOpenTimesActivity.class).setup().get();
        Spinner agents = cashier.findViewById(R.id.sp_select);
        idleUntil(() -> agents.getAdapter().getCount() == 2);
        agents.setSelection(1);
        layOut(cashier.getWindow().getDecorView());
        idleUntil(() -> ((TextView) cashier.findViewById(R.id.tv_agent)).getText().toString().contains("深圳代理"));
        tap(cashier.findViewById(R.id.img_add));
        tap(cashier.findViewById(R.id.img_add));
        assertEquals("3", ((TextView) cashier.findViewById(R.id.tv_time)).getText().toString());
        return cashier;
    }

    /** Pay, then confirm the recharge in the cashier's dialog, the one that shows its recharge prompt. */
    private static void pay(GetInfoByOpenTimesActivity cashier) {
        tap(cashier.findViewById(R.id.bt_pay));
        String prompt = cashier.getString(
                R.string.When_the_data_is_paid_and_uploaded_once_the_server_decodes_the_calculation_successfull_it_will_deduct_the_cost_of_your_account_Is_it_necessary_to_recharge_it);
        View dialog = ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing)
                .map(shown -> shown.getWindow().getDecorView()).filter(root -> shown(root, prompt)).findFirst().orElse(null);
        assertNotNull("no recharge prompt", dialog);
        click(dialog, cashier.getString(R.string.confirm));
    }

    /** The data of the certificate block the app wrote (header 0xFF, function 0x12), or null. */
    private byte[] certificateWrite() {
        for (byte[] frame : session.device.written()) {
            if (frame[1] == (byte) 0xFF && frame[2] == 0x12) {
                return Arrays.copyOfRange(frame, 3, frame.length);
            }
        }
        return null;
    }

    /** A tap, then the main looper run: ButterKnife takes the next click only after that. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** A text view under the root (laid out, so list rows are bound) shows the text. */
    private static boolean shown(View root, String text) {
        layOut(root);
        return find(root, text);
    }

    private static boolean find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (find(((android.view.ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
