package com.draratro.jmd.ui.system;

import static com.draratro.jmd.ui.LoggedIn.click;
import static com.draratro.jmd.ui.LoggedIn.dialog;
import static com.draratro.jmd.ui.LoggedIn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.dalralio.common.utils.SystemConstants;
import com.draratro.jmd.R;
import com.draratro.jmd.app.SophixStubApplication;
import com.draratro.jmd.ui.LoggedIn;
import com.draratro.jmd.ui.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Version information: the installed version against the server's newest, and a newer
 * version's download, which reaches the installer only as an archive signed like this app. The
 * main screen offers a newer version each time it comes to the front and hands its download to the
 * system installer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SophixStubApplication.class)
public class VersionInfoTest {
    private LoggedIn user;
    private JSONObject newest;

    @Before
    public void logIn() throws Exception {
        user = new LoggedIn();
        newest = user.server.store.find("appVersions", "kind", "app");
    }

    @After
    public void stop() {
        user.stop();
    }

    @Test
    public void theInstalledNewestVersionOffersNoDownload() {
        VersionInfoActivity screen = user.open(VersionInfoActivity.class);
        assertEquals("3.2.0", ((android.widget.TextView) screen.findViewById(R.id.tv_version_num)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.im_new).getVisibility());
        screen.findViewById(R.id.rl_version).performClick();
        assertEquals(screen.getString(R.string.now_version_has_new), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewerVersionIsDownloadedAndAnUnsignedArchiveIsNotInstalled() {
        newest.put("version", "3.3.0");
        VersionInfoActivity screen = user.open(VersionInfoActivity.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.im_new).getVisibility());
        screen.findViewById(R.id.rl_version).performClick();
        idle(300);
        assertTrue(dialog().toString(), String.join("\n", dialog()).contains("3.3.0"));

        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.Download));
        File apk = new File(SystemConstants.appUpdatePath, "jmd-3.2.0.apk");
        LoggedIn.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(apk.getPath(), apk.exists() && apk.length() > 0);
        assertEquals(screen.getApplication().getString(R.string.download_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aVersionWithATwoDigitPartIsOfferedAsNewer() {
        newest.put("version", "3.10.0");
        VersionInfoActivity screen = user.open(VersionInfoActivity.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.im_new).getVisibility());
    }

    private static boolean offered(String title) {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && LoggedIn.texts(d.getWindow().getDecorView()).contains(title));
    }

    @Test
    public void theMainScreenOffersANewerVersionWhenItComesToTheFrontAndHandsItsDownloadToTheInstaller() throws Exception {
        // StoragePaths took its folders from the storage of the first test in this JVM that loaded it,
        // FileProvider keeps the roots it read first: on a phone both are the one storage
        ShadowEnvironment.setExternalStorageDirectory(
                new File(SystemConstants.appUpdatePath).getParentFile().getParentFile().getParentFile().toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(1500);
        String title = main.get().getString(R.string.A_new_version_is_detected);
        assertFalse(offered(title));

        newest.put("version", "3.3.0");
        main.pause().resume();
        idle(1500);
        assertTrue(offered(title));

        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.get().getString(R.string.Download));
        LoggedIn.until(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Intent installer = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("com.draratro.jmd.FileProvider", installer.getData().getAuthority());
        main.pause().stop().destroy();
    }
}
