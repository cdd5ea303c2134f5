package com.draratro.jmd.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.draratro.common.baseapp.BaseApplication;
import com.ralvelix.smartcard.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app starts through its hot-patch shell: SophixStubApplication hands on to the application
 * its @SophixEntry names, whose onCreate runs to its end: the smartcard module is set up on it, with
 * its database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SophixStubApplication.class)
public class SophixStartTest {

    @Test
    public void theShellStartsAppApplication() {
        Application shell = RuntimeEnvironment.getApplication();
        assertTrue(shell instanceof SophixStubApplication);
        assertTrue(BaseApplication.getAppContext() instanceof AppApplication);
        // the last step of AppApplication.onCreate: the smartcard module on this application, with its database
        assertSame(BaseApplication.getAppContext(), MyApplication.instance.getApplication());
        assertTrue(shell.getDatabasePath("smart.db").exists());
    }
}
