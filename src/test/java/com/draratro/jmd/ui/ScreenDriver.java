package com.draratro.jmd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.basebean.JMDUserEntity;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.Program;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.dao.GreenDaoManager;
import com.draratro.jmd.host.HostServer;
import com.draratro.jmd.host.Store;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Drives screens against the server replacement: starts it on loopback for JMDHttpClient, logs in
 * as LoginPresenter does (the login preferences the screens read) and waits for answers that come
 * back on the main looper.
 */
public final class ScreenDriver {
    public final HostServer server;

    public ScreenDriver() throws Exception {
        Program.clicksOn();
        // GreenDaoManager keeps the database an earlier test opened (rows naming that test's server)
        Field dao = GreenDaoManager.class.getDeclaredField("instance");
        dao.setAccessible(true);
        dao.set(null, null);
        server = new HostServer(Store.seeded()).start(0);
        JMDHttpClient.ip = server.url();
    }

    /** Logs in with a seeded account and keeps what LoginPresenter keeps. */
    public JMDUserEntity login(String username, String password) {
        AtomicReference<JMDResponse> answer = new AtomicReference<>();
        JMDHttpClient.LoginAPP("", username, md5(password), 2, new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                answer.set(response);
            }

            @Override
            public void onFail(JMDResponse response) {
                answer.set(response);
            }

            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        });
        await(() -> answer.get() != null);
        assertEquals(1201, answer.get().getError_code());
        JMDUserEntity user = JSON.parseObject(answer.get().getContentData().toString(), JMDUserEntity.class);
        SharedPreferencesUtils.saveLoginPreferences("username", username);
        SharedPreferencesUtils.saveLoginPreferences("password", md5(password));
        SharedPreferencesUtils.saveLoginPreferences("uuid", user.getUuid());
        SharedPreferencesUtils.saveLoginPreferences("nickName", user.getNickName());
        SharedPreferencesUtils.saveLoginPreferences("jmdtoken", user.getJmdtoken());
        SharedPreferencesUtils.saveLoginPreferences("isAdmin", user.getIsAdmin() + "");
        return user;
    }

    public void stop() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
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

    /** The screen the given one started last, created as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
