package com.draratro.jmd.ui.minibaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.draratro.common.baseapp.AppManager;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.common.basebean.JMDUserEntity;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.host.HostServer;
import com.draratro.jmd.host.MiniBabyStandIn;
import com.draratro.jmd.host.Store;
import com.draratro.jmd.jni.AesCrcCalculate;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * What the MiniBaby screens stand on, as the program sets it up: the server replacement with the
 * seeded account logged in (as LoginPresenter saves it), BluetoothServer initialised by a host
 * activity (as MainActivity does) and connected to the MiniBaby stand-in. A test holds it as its @Rule.
 */
public final class MiniBabyRig extends ExternalResource {

    /** Bytes 4..15 read as the serial of the device. */
    static final byte[] DEVICE_ID = {0x21, 0x22, 0x23, 0x24, 5, 0, 0, 0, 6, 0, 0, 0, 7, 0, 0, 0};

    HostServer server;
    BluetoothServer bluetooth;
    MiniBabyStandIn device;
    BluetoothDevice miniBaby;
    private boolean connect = true;

    /** The MiniBaby in Bluetooth reach, not connected yet (the Bluetooth screen connects it). */
    MiniBabyRig inReach() {
        connect = false;
        return this;
    }

    @Override
    protected void before() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        AesCrcCalculate.aesInit();
        server = new HostServer(Store.seeded()).start(0);
        JMDHttpClient.ip = server.url();
        logIn("8613800000000", "e10adc3949ba59abbe56e057f20f883e");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().addActivity(host);
        Field instance = BluetoothServer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        bluetooth = BluetoothServer.getInstance();
        bluetooth.init(host);
        miniBaby = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66");
        shadowOf(miniBaby).setName("MiniBaby-0001");
        device = new MiniBabyStandIn(DEVICE_ID, "1.08");
        device.attach(miniBaby);
        if (!connect) {
            return;
        }
        assertTrue(bluetooth.connect(miniBaby));
        // the detail that connecting asks for gives the machine id later frames carry
        await(() -> "1.08".equals(com.draratro.jmd.bluetooth.command.GetDeviceDetailCommand.systemVersion));
    }

    @Override
    protected void after() {
        // runs what the last click posted (ButterKnife's click debounce re-enables clicks that way)
        shadowOf(Looper.getMainLooper()).idle();
        bluetooth.disConnect();
        bluetooth.context.unregisterReceiver(bluetooth.receiver);
        ShadowBluetoothDevice.reset();
        server.stop();
    }

    /** LoginAPP and the preferences LoginPresenter keeps. */
    void logIn(String account, String md5Password) {
        JMDResponse[] got = new JMDResponse[1];
        JMDHttpClient.LoginAPP("", account, md5Password, 2, new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                got[0] = response;
            }

            @Override
            public void onFail(JMDResponse response) {
                got[0] = response;
            }

            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        });
        await(() -> got[0] != null);
        assertEquals(1201, got[0].getError_code());
        JMDUserEntity user = JSON.parseObject(got[0].getContentData().toString(), JMDUserEntity.class);
        SharedPreferencesUtils.saveLoginPreferences("username", account);
        SharedPreferencesUtils.saveLoginPreferences("uuid", user.getUuid());
        SharedPreferencesUtils.saveLoginPreferences("jmdtoken", user.getJmdtoken());
        SharedPreferencesUtils.saveLoginPreferences("isAdmin", user.getIsAdmin() + "");
        SharedPreferencesUtils.saveLoginPreferences("isRegistration", user.getIsRegistration() + "");
    }

    /** The list row (a RecyclerView child) that shows text, once the list has it. */
    static android.view.View awaitRow(android.app.Activity activity, String text) {
        android.view.View[] row = new android.view.View[1];
        await(() -> (row[0] = row(activity.getWindow().getDecorView(), text)) != null);
        return row[0];
    }

    private static android.view.View row(android.view.View view, String text) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = row(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(android.view.View view, String text) {
        if (view instanceof android.widget.TextView) {
            return text.contentEquals(((android.widget.TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the button of a shown dialog that reads text (the sweet alerts build theirs in code). */
    static void tapDialogButton(android.app.Dialog dialog, String text) {
        android.view.View button = find(dialog.getWindow().getDecorView(), text);
        assertTrue("no button " + text, button != null);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static android.view.View find(android.view.View view, String text) {
        if (view instanceof android.widget.Button && text.contentEquals(((android.widget.Button) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper (the device and the server answer on their own threads) until it holds. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
