package com.draratro.jmd.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalralio.common.utils.MD5Utils;
import com.draratro.jmd.Program;
import com.draratro.jmd.R;
import com.draratro.jmd.host.HostServer;
import com.draratro.jmd.host.Store;
import com.draratro.jmd.ui.main.activity.RegisterActivity;
import com.draratro.jmd.ui.main.activity.RegisterEnActivity;
import com.draratro.jmd.ui.main.activity.SelectCountryActivity;
import com.draratro.jmd.ui.main.activity.UserProtocolActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Job 2, registering: the login screen's "register" opens the user protocol, whose button opens the
 * registration of the user's language; the Chinese one registers a phone number or mail address
 * with the code the server sends to it, the other one an account name.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final Program program = new Program();
    private HostServer server;

    @Before
    public void startServer() throws Exception {
        server = new HostServer(Store.seeded()).start(0);
        Program.pointAt(server);
    }

    @After
    public void stopServer() {
        program.end();
        server.stop();
    }

    private Activity registration(String language) {
        app.getSharedPreferences("language_type", Context.MODE_PRIVATE).edit().putString("language_type", language).commit();
        program.open(new Intent(app, UserProtocolActivity.class));
        program.current().findViewById(R.id.button).performClick();
        return program.next(Duration.ofSeconds(1));
    }

    private static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    private static boolean toasted(Activity screen, int text) {
        String toast = ShadowToast.getTextOfLatestToast();
        return screen.getString(text).equals(toast) || RuntimeEnvironment.getApplication().getString(text).equals(toast);
    }

    /** Fills the Chinese form for a phone number and asks the server for its code. */
    private Activity askCode(String phone) {
        Activity register = registration("zh");
        assertTrue(register instanceof RegisterActivity);
        type(register, R.id.et_name, "Wen");
        type(register, R.id.ed_password, "abc123");
        type(register, R.id.et_continue_password, "abc123");
        type(register, R.id.et_register_phone, phone);
        register.findViewById(R.id.tv_register_getcode).performClick();
        program.idle();
        return register;
    }

    @Test
    public void aPhoneNumberRegistersWithTheCodeSentToIt() {
        Activity register = askCode("13912345678");
        // the country's dialling code goes in front of the number, as the server knows the account
        String code = server.store.sentCode("8613912345678");
        assertNotNull(code);
        assertFalse(register.findViewById(R.id.tv_register_getcode).isEnabled());
        type(register, R.id.et_register_code, code);
        register.findViewById(R.id.btn_register_next).performClick();
        program.idle();

        JSONObject user = server.store.find("users", "username", "8613912345678");
        assertNotNull(user);
        assertEquals(MD5Utils.MD5("abc123"), user.getString("password"));
        assertEquals("Wen", user.getString("nickName"));
        assertTrue(toasted(register, R.string.register_success));
        assertTrue(register.isFinishing());
    }

    @Test
    public void aWrongCodeOrATakenNumberIsRefused() {
        Activity register = askCode("13912345678");
        type(register, R.id.et_register_code, "000000".equals(server.store.sentCode("8613912345678")) ? "111111" : "000000");
        register.findViewById(R.id.btn_register_next).performClick();
        program.idle();
        assertTrue(toasted(register, R.string.verification_code_error));
        assertNull(server.store.find("users", "username", "8613912345678"));
        assertFalse(register.isFinishing());

        // the seeded account's number
        type(register, R.id.et_register_phone, "13800000000");
        type(register, R.id.et_register_code, "123456");
        register.findViewById(R.id.btn_register_next).performClick();
        program.idle();
        assertTrue(toasted(register, R.string.has_register));
        assertFalse(register.isFinishing());
    }

    @Test
    public void aMailAddressTypedInPhoneModeGetsTheCodeAndRegistersAsTyped() {
        Activity register = askCode("wen@example.com");
        String code = server.store.sentCode("wen@example.com");
        assertNotNull(code);
        type(register, R.id.et_register_code, code);
        register.findViewById(R.id.btn_register_next).performClick();
        program.idle();
        assertNotNull(server.store.find("users", "username", "wen@example.com"));
    }

    @Test
    public void thePickedCountrysCodeGoesInFrontOfTheNumber() {
        Activity register = registration("zh");
        register.findViewById(R.id.tv_code).performClick();
        Intent pick = shadowOf(register).getNextStartedActivityForResult().intent;
        assertEquals(SelectCountryActivity.class.getName(), pick.getComponent().getClassName());
        Activity countries = program.open(pick);
        String hongKong = ((TextView) countries.findViewById(R.id.rl_xianggang_code)).getText().toString();
        countries.findViewById(R.id.rl_xianggang).performClick();
        assertTrue(countries.isFinishing());
        shadowOf(register).receiveResult(pick, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());

        type(register, R.id.et_register_phone, "61234567");
        register.findViewById(R.id.tv_register_getcode).performClick();
        program.idle();
        assertNotNull(server.store.sentCode(hongKong + "61234567"));
    }

    @Test
    public void anotherLanguageRegistersAnAccountName() {
        Activity register = registration("en");
        assertTrue(register instanceof RegisterEnActivity);
        type(register, R.id.et_register_phone, "keysmith7");
        type(register, R.id.et_name, "Sam");
        type(register, R.id.ed_password, "abc123");
        type(register, R.id.et_continue_password, "abc123");
        type(register, R.id.et_skype, "+44 20 7946 0000");
        type(register, R.id.et_email, "sam@example.com");
        register.findViewById(R.id.btn_register_next).performClick();
        program.idle();

        JSONObject user = server.store.find("users", "username", "keysmith7");
        assertNotNull(user);
        assertEquals("sam@example.com", user.getString("email"));
        assertTrue(register.isFinishing());
    }
}
