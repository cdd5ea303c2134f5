package com.ralvelix.smartcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draratro.jmd.host.HostServer;
import com.draratro.jmd.host.Store;
import com.draratro.jmd.otg.OtgServer;
import com.ralvelix.smartcard.app.MyApplication;
import com.ralvelix.smartcard.data.ReturnData;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import rx.Observable;

/**
 * What the module's screens stand on, as the program sets it up: the server replacement, MyApplication
 * set up by AppApplication on JMDHttpClient's address, the seeded account logged in and handed to the
 * module the way DeviceFunctionFragment's tiles do (loginByUserInfo, setLang, OTG flag). A test holds
 * it as its @Rule.
 */
public final class SmartRig extends ExternalResource {

    public HostServer server;
    public String uuid;

    @Override
    protected void before() throws Exception {
        server = new HostServer(Store.seeded()).start(0);
        Application app = RuntimeEnvironment.getApplication();
        MyApplication.setInstance(app, true, server.url());
        Map<String, Object> login = new HashMap<>();
        login.put("username", "8613800000000");
        login.put("password", "e10adc3949ba59abbe56e057f20f883e");
        ReturnData<Object> in = answer(MyApplication.App().service.login(login));
        assertEquals(1201, (int) in.getError_code());
        Map<?, ?> user = (Map<?, ?>) in.getContentData();
        uuid = (String) user.get("uuid");
        OtgServer.getInstance().isBleOtg = true;
        MyApplication.loginByUserInfo(app, "8613800000000", "e10adc3949ba59abbe56e057f20f883e", uuid,
                (String) user.get("jmdtoken"), (String) user.get("nickName"), "0", "1", "", "2");
        MyApplication.setLang(app, true);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** The account's row in the server's store. */
    public com.alibaba.fastjson.JSONObject user() {
        return server.store.find("users", "uuid", uuid);
    }

    public static <T> ReturnData<T> answer(Observable<ReturnData<T>> call) {
        return call.toBlocking().first();
    }

    /** Runs the main looper (the server answers on its own threads) until it holds. */
    public static void await(BooleanSupplier condition) {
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

    /** Starts the screen that the given activity started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The first view under root that shows the text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
