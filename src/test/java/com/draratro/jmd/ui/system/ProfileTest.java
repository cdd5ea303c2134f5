package com.draratro.jmd.ui.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.widget.TextView;

import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.app.SophixStubApplication;
import com.draratro.jmd.ui.LoggedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Profile and account data (job 27): a new e-mail address, proven by the code sent to it and the
 * account's password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SophixStubApplication.class)
public class ProfileTest {
    private static final String MAIL = "lin.wei@example.com";
    private LoggedIn user;
    private ModifyEmailActivity screen;

    @Before
    public void open() throws Exception {
        user = new LoggedIn();
        screen = user.open(ModifyEmailActivity.class);
        ((TextView) screen.findViewById(R.id.new_email)).setText(MAIL);
        screen.findViewById(R.id.tv_register_getcode).performClick();
        LoggedIn.until(() -> user.server.store.sentCode(MAIL) != null);
        ((TextView) screen.findViewById(R.id.et_register_code)).setText(user.server.store.sentCode(MAIL));
    }

    @After
    public void stop() {
        user.stop();
    }

    private String mail() {
        return user.server.store.find("users", "username", LoggedIn.PHONE).getString("email");
    }

    @Test
    public void theNewAddressWithItsCodeReplacesTheAccountsEmail() {
        ((TextView) screen.findViewById(R.id.ed_password)).setText("123456");
        screen.findViewById(R.id.btn_comfirm).performClick();
        LoggedIn.until(screen::isFinishing);
        assertEquals(MAIL, mail());
        assertEquals(MAIL, SharedPreferencesUtils.getLoginPreferences("email"));
    }

    @Test
    public void aWrongPasswordKeepsTheOldAddress() {
        ((TextView) screen.findViewById(R.id.ed_password)).setText("654321");
        screen.findViewById(R.id.btn_comfirm).performClick();
        LoggedIn.until(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().equals(screen.getApplication().getString(R.string.Password_error)));
        assertFalse(screen.isFinishing());
        assertNotEquals(MAIL, mail());
    }
}
