package com.draratro.jmd.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalralio.common.utils.MD5Utils;
import com.draratro.jmd.Program;
import com.draratro.jmd.R;
import com.draratro.jmd.host.HostServer;
import com.draratro.jmd.host.Store;
import com.draratro.jmd.ui.main.activity.LoginActivity;
import com.draratro.jmd.ui.system.ResetPwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Job 3, a forgotten password: the login screen's "forgot password" opens the reset, which sets a
 * new password with the code the server sends to the account's phone, then goes back to the login.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPwdTest {
    private final Program program = new Program();
    private HostServer server;
    private Activity reset;

    @Before
    public void openReset() throws Exception {
        server = new HostServer(Store.seeded()).start(0);
        Program.pointAt(server);
        program.launch();
        Activity login = program.next(Duration.ofSeconds(10));
        login.findViewById(R.id.tv_forget_pwd).performClick();
        reset = program.open(program.run(Duration.ofSeconds(1)));
        assertTrue(reset instanceof ResetPwdActivity);
        type(R.id.et_register_phone, "13800000000");
        reset.findViewById(R.id.tv_register_getcode).performClick();
        program.idle();
        type(R.id.ed_password, "newpass1");
        type(R.id.et_continue_password, "newpass1");
    }

    @After
    public void stopServer() {
        program.end();
        server.stop();
    }

    private void type(int field, String text) {
        ((TextView) reset.findViewById(field)).setText(text);
    }

    @Test
    public void theCodeSentToThePhoneSetsANewPassword() {
        // the tip names where the code went: a phone number's
        assertEquals(reset.getString(R.string.has_send_code) + reset.getString(R.string.phone_num), ShadowToast.getTextOfLatestToast());
        String code = server.store.sentCode("8613800000000");
        assertNotNull(code);
        type(R.id.et_register_code, code);
        reset.findViewById(R.id.btn_register_next).performClick();
        Intent next = program.run(Duration.ofSeconds(2));
        assertEquals(MD5Utils.MD5("newpass1"), server.store.find("users", "username", "8613800000000").getString("password"));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongCodeChangesNothing() {
        type(R.id.et_register_code, "000000".equals(server.store.sentCode("8613800000000")) ? "111111" : "000000");
        reset.findViewById(R.id.btn_register_next).performClick();
        program.idle();
        String wrong = reset.getString(R.string.verification_code_error);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, wrong.equals(toast) || RuntimeEnvironment.getApplication().getString(R.string.verification_code_error).equals(toast));
        assertEquals(MD5Utils.MD5("123456"), server.store.find("users", "username", "8613800000000").getString("password"));
        assertFalse(reset.isFinishing());
    }

    @Test
    public void aConfirmationThatDiffersIsRefused() {
        type(R.id.et_continue_password, "otherpass2");
        type(R.id.et_register_code, server.store.sentCode("8613800000000"));
        reset.findViewById(R.id.btn_register_next).performClick();
        program.idle();
        assertEquals(reset.getString(R.string.tow_times_input_no_compare), ShadowToast.getTextOfLatestToast());
        assertEquals(MD5Utils.MD5("123456"), server.store.find("users", "username", "8613800000000").getString("password"));
        assertFalse(reset.isFinishing());
    }
}
