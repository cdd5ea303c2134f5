package com.draratro.jmd.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.alibaba.fastjson.JSONObject;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.Program;
import com.draratro.jmd.R;
import com.draratro.jmd.host.HostServer;
import com.draratro.jmd.host.Store;
import com.draratro.jmd.ui.device.activity.GetInfoByOpenTimesActivity;
import com.draratro.jmd.ui.main.activity.BindDeviceActivity;
import com.draratro.jmd.ui.main.activity.LoginActivity;
import com.draratro.jmd.ui.main.activity.MainActivity;
import com.draratro.jmd.ui.main.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The start: the manifest's launcher, the splash screen, then the screen the server's
 * answer to the stored account chooses: login without one or when the server refuses it, the main
 * screen with Home and Me when it accepts it, binding a device when the account has none; the Home
 * banner opens the screen of the class a type-2 entry names.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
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

    private Activity start() {
        Activity splash = program.launch();
        assertTrue(splash instanceof SplashActivity);
        return program.next(Duration.ofSeconds(10));
    }

    @Test
    public void withoutAStoredAccountTheLoginScreenFollows() {
        assertTrue(start() instanceof LoginActivity);
    }

    @Test
    public void aStoredAccountTheServerAcceptsOpensHomeAndMe() {
        Program.storeAccount(server, "8613800000000", "123456");
        Activity main = start();
        assertTrue(main instanceof MainActivity);
        List<String> shown = Program.texts(main);
        // the two tabs, Home and Me
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(main.getResources().getStringArray(R.array.tab_title))));
    }

    @Test
    public void aStoredAccountShowsItsPhoneOnMe() {
        Program.storeAccount(server, "8613800000000", "123456");
        start();
        program.step("tap 确定");
        assertTrue(Program.texts(program.step("tap 我的")).contains("8613800000000"));
    }

    @Test
    public void theStartsBackGoesThroughTheScreensOwnKeyHandling() {
        Program.storeAccount(server, "8613800000000", "123456");
        Activity main = start();
        program.step("tap 确定");
        program.step("back");
        // Main takes the back key and asks for a second press before it exits
        assertEquals(BaseApplication.getAppContext().getString(R.string.click_two_back), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aStoredAccountTheServerRefusesLeadsToLogin() {
        Program.storeAccount(server, "8613800000000", "654321");
        assertTrue(start() instanceof LoginActivity);
    }

    @Test
    public void aBannerOfType2OpensTheScreenItNames() {
        server.store.table("banners").removeIf(banner -> !"收银台".equals(((JSONObject) banner).getString("title")));
        Program.storeAccount(server, "8613800000000", "123456");
        start();
        program.step("tap 确定");
        assertTrue(program.step("tap @id/banner") instanceof GetInfoByOpenTimesActivity);
    }

    @Test
    public void dontRemindStopsTheMiniBabysUpdatePrompt() {
        Program.storeAccount(server, "8613800000000", "123456");
        start();
        program.step("tap 确定");
        RxBus.getInstance().post("MINI_HAS_UPDATE_INFO", "2.05");
        program.idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        program.step("tap " + program.current().getString(R.string.no__note));
        assertFalse(prompt.isShowing());

        RxBus.getInstance().post("MINI_HAS_UPDATE_INFO", "2.05");
        program.idle();
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aStoredAccountWithoutADeviceIsSentToBindOne() {
        Program.storeAccount(server, "workshop01", "abc12345");
        Activity bind = start();
        assertTrue(bind instanceof BindDeviceActivity);
        assertEquals("workshop01", bind.getIntent().getStringExtra("username"));
    }

    @Test
    public void aFirstStartAsksForItsPermissionsAndGoesOnOnceTheyAreGranted() {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = program.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked));
        shadowOf(app).grantPermissions(asked);
        splash.onRequestPermissionsResult(1, asked, new int[asked.length]);
        assertTrue(program.next(Duration.ofSeconds(10)) instanceof LoginActivity);
    }
}
