package com.ralvelix.smartcard.ui.main;

import static com.ralvelix.smartcard.SmartRig.await;
import static com.ralvelix.smartcard.SmartRig.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.TextView;

import com.draratro.common.baseapp.BaseApplication;
import com.ralvelix.smartcard.R;
import com.ralvelix.smartcard.SmartRig;
import com.ralvelix.smartcard.ui.main.activity.LoginActivity;
import com.ralvelix.smartcard.ui.main.activity.MainActivity;
import com.ralvelix.smartcard.ui.main.activity.RegisterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 43: the module's own sign-up and login (where its user page sends a signed-out user): an
 * account registered with the code the server sent, then logged in, opens the module's home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ModuleLoginTest {

    @Rule
    public final SmartRig rig = new SmartRig();

    @Test
    public void registersWithTheSentCodeThenLogsInToTheHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        text(register, R.id.phone, "13900000001");
        register.findViewById(R.id.btCode).performClick();
        await(() -> rig.server.store.sentCode("8613900000001") != null);
        text(register, R.id.code, rig.server.store.sentCode("8613900000001"));
        text(register, R.id.nickname, "Wang");
        text(register, R.id.password, "abc123");
        text(register, R.id.re_password, "abc123");
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        register.findViewById(R.id.register).performClick();
        await(register::isFinishing);
        assertEquals(register.getString(R.string.register_success), ShadowToast.getTextOfLatestToast());
        assertNotNull(rig.server.store.find("users", "username", "8613900000001"));

        text(login, R.id.username, "13900000001");
        text(login, R.id.password, "abc123");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        await(login::isFinishing);
        next(login, MainActivity.class);
    }

    @Test
    public void loginNeedsTheAgreementAndTheRightPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        text(login, R.id.username, "13800000000");
        text(login, R.id.password, "654321");
        login.findViewById(R.id.login).performClick();
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        await(() -> login.getString(R.string.pwd_error).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    private static void text(android.app.Activity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }
}
