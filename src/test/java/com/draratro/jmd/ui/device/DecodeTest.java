package com.draratro.jmd.ui.device;

import static com.draratro.jmd.ui.device.DeviceSession.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.ui.device.activity.CrackCardActivity;
import com.draratro.jmd.ui.device.activity.Decode48Activity;
import com.draratro.jmd.ui.device.activity.DecodeMainActivity;
import com.draratro.jmd.ui.device.activity.DecodeNormalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

/**
 * Job 37, decoding: the device hands over chip data, the decode screen opens, the server decodes it
 * and the key goes back to the device, while Home's tip bar follows the events; data the server has
 * no key for fails; a 96 decode needs decoding times left on the device and uses one; a card's data
 * is decoded the same way and its key written back through the card reply; the decode menu leads
 * to the normal decode and, once 48 decoding is opened, to the 48 decode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DecodeTest {

    private final DeviceSession session = new DeviceSession();
    private final List<String> events = new ArrayList<>();
    private Observable<Object> started;
    private Observable<Object> finished;

    @Before
    public void setUp() throws Exception {
        session.start();
        // what Home's tip bar listens to
        started = RxBus.getInstance().register("start_decode");
        started.subscribe(type -> events.add("start " + type));
        finished = RxBus.getInstance().register("finishDecode");
        finished.subscribe(ok -> events.add("finish " + ok));
    }

    @After
    public void tearDown() {
        RxBus.getInstance().unregister("start_decode", started);
        RxBus.getInstance().unregister("finishDecode", finished);
        session.stop();
    }

    @Test
    public void theDevicesDataIsDecodedOnTheServerAndTheKeyGoesBackToTheDevice() throws Exception {
        ActivityController<DecodeNormalActivity> screen = handOver((byte) 0x04, seeded("70"), DecodeNormalActivity.class);

        idleUntil(() -> events.size() == 2);
        assertEquals(List.of("start 1", "finish true"), events);
        assertEquals(screen.get().getString(R.string.decode_success_key, "4A1B2C3D4E5F"), text(screen));
        byte[] key = HandleBluetoothDateConstants.getStringToByteNoSpace("4A1B2C3D4E5F");
        idleUntil(() -> session.device.written().stream().anyMatch(f -> f[2] == 0x04
                && Arrays.equals(key, Arrays.copyOfRange(f, 3, 9))));
    }

    @Test
    public void dataTheServerHasNoKeyForFails() throws Exception {
        byte[] data = seeded("70");
        data[0] ^= 1;
        ActivityController<DecodeNormalActivity> screen = handOver((byte) 0x04, data, DecodeNormalActivity.class);

        idleUntil(() -> events.size() == 2);
        assertEquals(List.of("start 1", "finish false"), events);
        assertEquals(screen.get().getString(R.string.cant_code), text(screen));
    }

    @Test
    public void a96DecodeNeedsDecodingTimesLeftAndUsesOne() throws Exception {
        JSONObject device = session.server.store.find("devices", "devid", "67305985-134678021-202050057");
        ActivityController<Decode48Activity> refused = handOver((byte) 0x06, seeded("96"), Decode48Activity.class);
        idleUntil(() -> events.size() == 2);
        assertEquals(List.of("start 6", "finish false"), events);
        assertEquals(refused.get().getString(R.string.decode_fail_code, 503), text(refused));
        refused.destroy();

        device.put("times96", 1);
        ActivityController<Decode48Activity> decoded = handOver((byte) 0x06, seeded("96"), Decode48Activity.class);
        idleUntil(() -> events.size() == 4);
        assertEquals("finish true", events.get(3));
        assertEquals(0, device.getIntValue("times96"));
        assertTrue(text(decoded).contains("96A1B2C3D4E5F60718293A4B5C6D7E8F"));
    }

    @Test
    public void aCardIsDecodedAndItsKeyWrittenThroughTheCardReply() throws Exception {
        Observable<Object> card = RxBus.getInstance().register("receivedCrackCard");
        card.subscribe(ok -> events.add("card"));
        Observable<Object> cardDone = RxBus.getInstance().register("finishCrackCard");
        cardDone.subscribe(ok -> events.add("card " + ok));
        try {
            handOver((byte) 0x05, (byte) 0x00, seeded("card"), CrackCardActivity.class);

            idleUntil(() -> events.size() == 2);
            assertEquals(List.of("card", "card true"), events);
            byte[] key = HandleBluetoothDateConstants.getStringToByteNoSpace("CA5E7011223344556677");
            idleUntil(() -> session.device.written().stream().anyMatch(f -> f[0] == 0x20 && f[1] == 0x05 && f[2] == 0x01
                    && Arrays.equals(key, Arrays.copyOfRange(f, 3, 13))));
        } finally {
            RxBus.getInstance().unregister("receivedCrackCard", card);
            RxBus.getInstance().unregister("finishCrackCard", cardDone);
        }
    }

    @Test
    public void theDecodeMenuOpensTheNormalDecodeAndTheOpened48Decode() {
        DecodeMainActivity menu = Robolectric.buildActivity(DecodeMainActivity.class).setup().get();
        menu.findViewById(R.id.btn_normal_decode).performClick();
        AdapterView<?> types = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), AdapterView.class);
        types.performItemClick(null, 1, R.id.General_decoding);
        assertEquals(DecodeNormalActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // an opening of 48 decoding (Register48DecodeActivity) leads on to the 48 decode
        RxBus.getInstance().post("open48status", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Decode48Activity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    private static <V> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private <T extends DecodeNormalActivity> ActivityController<T> handOver(byte function, byte[] data, Class<T> type) throws Exception {
        return handOver((byte) 0x03, function, data, type);
    }

    /** The device sends the data; the command opens the decode screen over the host. */
    private <T extends DecodeNormalActivity> ActivityController<T> handOver(byte set, byte function, byte[] data, Class<T> type) throws Exception {
        session.device.send(set, function, data);
        idleUntil(() -> shadowOf(session.host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(session.host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private byte[] seeded(String kind) throws Exception {
        String hex = session.server.store.find("decodes", "type", kind).getString("data");
        return HandleBluetoothDateConstants.getStringToByteNoSpace(hex);
    }

    private static String text(ActivityController<? extends DecodeNormalActivity> screen) {
        return ((TextView) screen.get().findViewById(R.id.text_process)).getText().toString();
    }
}
