package com.draratro.jmd.ui.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import com.dalralio.common.utils.MD5Utils;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.app.SophixStubApplication;
import com.draratro.jmd.ui.LoggedIn;
import com.draratro.jmd.ui.main.activity.LoginActivity;
import com.draratro.jmd.ui.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Profile and account data: a new nickname, a new e-mail address, proven by the code sent
 * to it and the account's password, and a new password, given the old one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SophixStubApplication.class)
public class ProfileTest {
    private static final String MAIL = "lin.wei@example.com";
    private LoggedIn user;
    private ModifyEmailActivity screen;

    @Before
    public void logIn() throws Exception {
        user = new LoggedIn();
    }

    private void newAddressWithItsCode() {
        screen = user.open(ModifyEmailActivity.class);
        ((TextView) screen.findViewById(R.id.new_email)).setText(MAIL);
        screen.findViewById(R.id.tv_register_getcode).performClick();
        LoggedIn.until(() -> user.server.store.sentCode(MAIL) != null);
        ((TextView) screen.findViewById(R.id.et_register_code)).setText(user.server.store.sentCode(MAIL));
    }

    /** Types as a user does, through the keyboard's connection to the focused field (a plain text has none). */
    private static void type(View field, String text) {
        field.requestFocus();
        InputConnection keyboard = field.onCreateInputConnection(new EditorInfo());
        assertNotNull("no keyboard reaches the field", keyboard);
        keyboard.commitText(text, 1);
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
        newAddressWithItsCode();
        type(screen.findViewById(R.id.ed_password), "123456");
        screen.findViewById(R.id.btn_comfirm).performClick();
        LoggedIn.until(screen::isFinishing);
        assertEquals(MAIL, mail());
        assertEquals(MAIL, SharedPreferencesUtils.getLoginPreferences("email"));
    }

    @Test
    public void aWrongPasswordKeepsTheOldAddress() {
        newAddressWithItsCode();
        type(screen.findViewById(R.id.ed_password), "654321");
        screen.findViewById(R.id.btn_comfirm).performClick();
        LoggedIn.until(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().equals(screen.getApplication().getString(R.string.Password_error)));
        assertFalse(screen.isFinishing());
        assertNotEquals(MAIL, mail());
    }

    @Test
    public void aNewNicknameReachesTheServerAndMe() {
        MainActivity main = user.open(MainActivity.class);
        MyInfoDetailActivity detail = user.open(MyInfoDetailActivity.class);
        detail.findViewById(R.id.nicknameLayout).performClick();
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        box.getFocusables(View.FOCUS_DOWN).stream().filter(v -> v instanceof EditText)
                .map(v -> (EditText) v).findFirst().orElseThrow().setText("Lin Wei");
        LoggedIn.click(box, detail.getString(R.string.confirm));
        assertEquals("Lin Wei", user.server.store.find("users", "username", LoggedIn.PHONE).getString("nickName"));
        assertEquals("Lin Wei", ((TextView) detail.findViewById(R.id.tvName)).getText().toString());
        assertEquals("Lin Wei", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndTheRightOneSetsTheNewOne() throws Exception {
        ModifypwdActivity change = user.open(ModifypwdActivity.class);
        ((TextView) change.findViewById(R.id.tv_old_password)).setText("111111");
        ((TextView) change.findViewById(R.id.ed_password)).setText("abc12345");
        ((TextView) change.findViewById(R.id.et_continue_password)).setText("abc12345");
        change.findViewById(R.id.btn_register_next).performClick();
        LoggedIn.idle(1500);
        assertEquals(change.getString(R.string.Old_password_error), ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());

        ((TextView) change.findViewById(R.id.tv_old_password)).setText("123456");
        change.findViewById(R.id.btn_register_next).performClick();
        LoggedIn.until(change::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        JMDResponse[] in = new JMDResponse[1];
        JMDHttpClient.LoginAPP("", LoggedIn.PHONE, MD5Utils.MD5("abc12345"), 2, new AbsCallback<JMDResponse>() {
            public void onSuccess(JMDResponse r) { in[0] = r; }
            public void onError(Exception e) { throw new IllegalStateException(e); }
            public void onFail(JMDResponse r) { in[0] = r; }
        });
        LoggedIn.until(() -> in[0] != null);
        assertEquals(1201, in[0].getError_code());
    }
}
