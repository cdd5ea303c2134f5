package com.draratro.jmd.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.draratro.common.baseapp.BaseApplication;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.basebean.JMDUserEntity;
import com.draratro.jmd.host.HostServer;
import com.draratro.jmd.host.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.function.Consumer;

/**
 * The login screen's jobs through JMDHttpClient against the server replacement: registering with a
 * code sent to the phone, logging in (and binding a device when the account has none), and the
 * refusals the screens show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class JMDHttpClientTest {

    private static final String SEEDED_PHONE = "8613800000000";
    private static final String FREE_DEVICE = "1001-2002-3003";

    private HostServer server;

    @Before
    public void startServer() throws Exception {
        server = new HostServer(Store.seeded()).start(0);
        // as LoginActivity and SettingActivity do when the server line is chosen
        JMDHttpClient.ip = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void registersWithTheSentCodeThenLogsInBindingADevice() {
        String phone = "8613900000001";
        JMDUserEntity to = new JMDUserEntity();
        to.setTo(phone);
        assertEquals(1, answer(cb -> JMDHttpClient.getRegisterCode(JSON.toJSONString(to), cb)).getStatus());
        String code = server.store.sentCode(phone);

        JMDResponse registered = answer(cb -> JMDHttpClient.register(md5("secret1"), phone, code, "Tester", "zh", "", "", cb));
        assertEquals(1101, registered.getError_code());

        // a new account has no device yet: the login screen opens the bind screen, which logs in with one
        assertEquals(1217, answer(cb -> JMDHttpClient.LoginAPP("", phone, md5("secret1"), 2, cb)).getError_code());
        JMDResponse in = answer(cb -> JMDHttpClient.LoginAPP(FREE_DEVICE, phone, md5("secret1"), 2, cb));
        assertEquals(1201, in.getError_code());
        JMDUserEntity user = JSON.parseObject(in.getContentData().toString(), JMDUserEntity.class);
        assertEquals("Tester", user.getNickName());
        assertEquals(2, user.getDevidType());
        assertNotNull(user.getJmdtoken());

        assertEquals(1201, answer(cb -> JMDHttpClient.LoginAPP("", phone, md5("secret1"), 2, cb)).getError_code());
    }

    @Test
    public void registrationRefusesAWrongCodeAndATakenNumber() {
        String phone = "8613900000002";
        JMDUserEntity to = new JMDUserEntity();
        to.setTo(phone);
        answer(cb -> JMDHttpClient.getRegisterCode(JSON.toJSONString(to), cb));
        String wrong = server.store.sentCode(phone).equals("000000") ? "000001" : "000000";

        assertEquals(1104, answer(cb -> JMDHttpClient.register(md5("secret1"), phone, wrong, "T", "zh", "", "", cb)).getError_code());
        assertEquals(1102, answer(cb -> JMDHttpClient.register(md5("secret1"), SEEDED_PHONE, "123456", "T", "zh", "", "", cb)).getError_code());
        JMDUserEntity bad = new JMDUserEntity();
        bad.setTo("12ab");
        assertEquals(1103, answer(cb -> JMDHttpClient.getRegisterCode(JSON.toJSONString(bad), cb)).getError_code());
    }

    @Test
    public void loginRefusesAWrongPasswordAnUnknownAccountAndAnotherAccountsDevice() {
        assertEquals(1200, answer(cb -> JMDHttpClient.LoginAPP("", SEEDED_PHONE, md5("654321"), 2, cb)).getError_code());
        assertEquals(1211, answer(cb -> JMDHttpClient.LoginAPP("", "8613999999999", md5("123456"), 2, cb)).getError_code());
        assertEquals(1201, answer(cb -> JMDHttpClient.LoginAPP("", SEEDED_PHONE, md5("123456"), 2, cb)).getError_code());

        String owned = "67305985-134678021-202050057"; // bound to the seeded account
        assertEquals(1217, answer(cb -> JMDHttpClient.LoginAPP(owned, "workshop01", md5("abc12345"), 2, cb)).getError_code());
        assertEquals(1218, answer(cb -> JMDHttpClient.LoginAPP("1-2-3", "workshop01", md5("abc12345"), 2, cb)).getError_code());
    }

    @Test
    public void aRefusedRequestGoesToOnFailAndNoServerToOnError() throws IOException {
        // getPerson needs a login: without the JMDToken the server refuses (status 0)
        Object refused = result(cb -> JMDHttpClient.getPerson(cb));
        assertTrue(refused instanceof Failed);
        assertEquals(119, ((Failed) refused).response.getError_code());

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        JMDHttpClient.ip = "http://127.0.0.1:" + closedPort;
        assertTrue(result(cb -> JMDHttpClient.getPerson(cb)) instanceof IOException);
    }

    // ---- helpers

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Failed {
        final JMDResponse response;

        Failed(JMDResponse response) {
            this.response = response;
        }
    }

    /** The answer that reached onSuccess. */
    private static JMDResponse answer(Consumer<AbsCallback<JMDResponse>> request) {
        Object r = result(request);
        if (!(r instanceof JMDResponse)) {
            throw new AssertionError("not onSuccess: " + r);
        }
        return (JMDResponse) r;
    }

    /** Runs the request and the main looper until a callback comes: a JMDResponse, a Failed or an Exception. */
    private static Object result(Consumer<AbsCallback<JMDResponse>> request) {
        Object[] got = new Object[1];
        request.accept(new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                got[0] = response;
            }

            @Override
            public void onError(Exception e) {
                got[0] = e;
            }

            @Override
            public void onFail(JMDResponse response) {
                got[0] = new Failed(response);
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (got[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertNotNull("no callback", got[0]);
        return got[0];
    }
}
