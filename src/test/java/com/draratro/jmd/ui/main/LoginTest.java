package com.draratro.jmd.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalralio.common.utils.MD5Utils;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.Program;
import com.draratro.jmd.R;
import com.draratro.jmd.host.HostServer;
import com.draratro.jmd.host.Store;
import com.draratro.jmd.ui.main.activity.BindDeviceActivity;
import com.draratro.jmd.ui.main.activity.LoginActivity;
import com.draratro.jmd.ui.main.activity.MainActivity;
import com.ralvelix.smartcard.app.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Job 1, logging in: the login screen the start leads to (no stored account) checks its fields,
 * logs in with the phone number behind its country's code, stores the account for the next start
 * and copies it to the smartcard module, then opens the main screen; Me logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Program program = new Program();
    private HostServer server;
    private Activity login;

    @Before
    public void openLogin() throws Exception {
        server = new HostServer(Store.seeded()).start(0);
        Program.pointAt(server);
        program.launch();
        login = program.next(Duration.ofSeconds(10));
        assertTrue(login instanceof LoginActivity);
    }

    @After
    public void stopServer() {
        program.end();
        server.stop();
    }

    private Intent logIn(String phone, String password, boolean agreed) {
        ((TextView) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_login_pwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(agreed);
        login.findViewById(R.id.btn_login).performClick();
        return program.run(Duration.ofSeconds(2));
    }

    private boolean toasted(int text) {
        String toast = ShadowToast.getTextOfLatestToast();
        return login.getString(text).equals(toast) || RuntimeEnvironment.getApplication().getString(text).equals(toast);
    }

    @Test
    public void theAccountLogsInIsKeptForTheNextStartAndLogsOut() {
        Intent next = logIn("13800000000", "123456", true);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("u1000", SharedPreferencesUtils.getLoginPreferences("uuid"));
        assertEquals("8613800000000", SharedPreferencesUtils.getLoginPreferences("username"));
        assertEquals(MD5Utils.MD5("123456"), SharedPreferencesUtils.getLoginPreferences("password"));
        // the smartcard module has the same account
        assertEquals("u1000", MyApplication.instance.getData("uuid", ""));
        Activity main = program.open(next);
        assertTrue(main instanceof MainActivity);

        // Me's "log out": the login screen, and the next start has no account
        main.findViewById(R.id.tv_exit_now_account).performClick();
        Intent out = program.run(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), out.getComponent().getClassName());
        assertFalse(SharedPreferencesUtils.isLogin());
    }

    @Test
    public void anAccountNameLogsInAndMeShowsThatName() {
        login.findViewById(R.id.tv_change).performClick();
        program.idle();
        server.store.find("devices", "devid", "1001-2002-3003").put("uuid", "u1001");
        Activity main = program.open(logIn("workshop01", "abc12345", true));
        assertEquals("workshop01", ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void theScreenRefusesWhatTheServerWouldNot() {
        assertNull(logIn("13800000000", "123456", false));
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast());
        assertNull(logIn("", "123456", true));
        assertTrue(toasted(R.string.please_input_username));
        assertNull(logIn("13800000000", "", true));
        assertTrue(toasted(R.string.please_input_password));
        assertNull(logIn("13800000000", "654321", true));
        assertTrue(toasted(R.string.Password_error));
        assertNull(logIn("13900000000", "123456", true));
        assertTrue(toasted(R.string.User_does_not_exist));
        assertEquals("", SharedPreferencesUtils.getLoginPreferences("uuid"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void anAccountWithoutADeviceGoesToBindOne() {
        // the mail or account name, without the country's code (the next click counts once this one is done)
        login.findViewById(R.id.tv_change).performClick();
        program.idle();
        Intent next = logIn("workshop01", "abc12345", true);
        assertEquals(BindDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("workshop01", next.getStringExtra("username"));
        assertEquals(MD5Utils.MD5("abc12345"), next.getStringExtra("password"));
    }
}
