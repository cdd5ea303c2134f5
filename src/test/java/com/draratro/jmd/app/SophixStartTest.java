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
 * its @SophixEntry names, whose onCreate opens the database and sets up the smartcard module.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SophixStubApplication.class)
public class SophixStartTest {

    @Test
    public void theShellStartsAppApplication() {
        Application shell = RuntimeEnvironment.getApplication();
        assertTrue(shell instanceof SophixStubApplication);
        assertTrue(BaseApplication.getAppContext() instanceof AppApplication);
        assertTrue(shell.getDatabasePath("jmd.db").exists());
        assertSame(BaseApplication.getAppContext(), MyApplication.instance.getApplication());
    }
}
