package com.draratro.jmd.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.draratro.common.baseapp.AppManager;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.basebean.JMDUserEntity;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.BluetoothPacketCodec;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.host.DeviceStandIn;
import com.draratro.jmd.host.HostServer;
import com.draratro.jmd.host.Store;
import com.draratro.jmd.jni.AesCrcCalculate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * What the device screens find when the program opens them: the server replacement, the seeded
 * account logged in (as LoginPresenter stores it) and the seeded DraraTro2 connected over
 * Bluetooth to the device stand-in (as MainActivity and BuletoothManagerActivity leave it).
 */
final class DeviceSession {

    /** The seeded DraraTro2: id bytes 4..15 read as "67305985-134678021-202050057". */
    static final byte[] DRARATRO2 = {0x11, 0x22, 0x33, 0x44, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    HostServer server;
    DeviceStandIn device;
    BluetoothDevice draraTro;
    BluetoothServer bluetooth;
    /** The screen in front when the device starts an exchange (as MainActivity would be). */
    Activity host;

    DeviceSession start() throws Exception {
        open();
        assertTrue(bluetooth.connect(draraTro));
        // the device detail that connecting asks for carries the id later frames use
        idleUntil(() -> HandleBluetoothDateConstants.machine[4] == 1);
        return this;
    }

    /** As start, with the DraraTro2 in reach but not yet connected. */
    DeviceSession open() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        AesCrcCalculate.aesInit();
        server = new HostServer(Store.seeded()).start(0);
        JMDHttpClient.ip = server.url();
        logIn("8613800000000", "e10adc3949ba59abbe56e057f20f883e");

        host = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().addActivity(host);
        Field instance = BluetoothServer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        HandleBluetoothDateConstants.machine = BluetoothPacketCodec.defaultKey.clone();
        bluetooth = BluetoothServer.getInstance();
        bluetooth.init(host);
        draraTro = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(draraTro).setName("DraraTro-0001");
        device = new DeviceStandIn(DRARATRO2, "1.20").grantsFrom(server.store).attach(draraTro);
        return this;
    }

    void stop() {
        bluetooth.disConnect();
        bluetooth.context.unregisterReceiver(bluetooth.receiver);
        ShadowBluetoothDevice.reset();
        server.stop();
    }

    private void logIn(String user, String password) {
        JMDResponse[] answer = new JMDResponse[1];
        JMDHttpClient.LoginAPP("", user, password, 2, new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                answer[0] = response;
            }

            @Override
            public void onFail(JMDResponse response) {
                answer[0] = response;
            }

            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        });
        idleUntil(() -> answer[0] != null);
        JMDUserEntity account = JSON.parseObject(answer[0].getContentData().toString(), JMDUserEntity.class);
        SharedPreferencesUtils.saveLoginPreferences("username", user);
        SharedPreferencesUtils.saveLoginPreferences("uuid", account.getUuid());
        SharedPreferencesUtils.saveLoginPreferences("nickName", account.getNickName());
        SharedPreferencesUtils.saveLoginPreferences("jmdtoken", account.getJmdtoken());
    }

    /**
     * The last toast says the text: the screens toast through the application (its language) or
     * through themselves (the app's chosen language).
     */
    static boolean toasted(Context screen, int text) {
        String toast = ShadowToast.getTextOfLatestToast();
        return screen.getString(text).equals(toast) || RuntimeEnvironment.getApplication().getString(text).equals(toast);
    }

    /** The screen the given one started last, created as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the view that handles clicks on the text (a list row, a dialog's button). */
    static void click(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View view = find(root, text);
        assertNotNull("no " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the main looper (where the device's frames and the server's answers arrive) until done. */
    static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
