package com.draratro.jmd.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.app.SophixStubApplication;
import com.draratro.jmd.ui.system.WebActivity;
import com.draratro.jmd.utils.CryptoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * Web pages: the page a screen opens, and its bridge ("android") that tells the page the
 * device link's state and the account's token, and passes instructions on only over a live link;
 * a link to another site opens in the browser and not beside the bridge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SophixStubApplication.class)
public class WebPageBridgeTest {
    private DeviceSession session;
    private WebActivity screen;
    private ShadowWebView page;
    private WebActivity.JsBridge bridge;

    @Before
    public void open() throws Exception {
        session = new DeviceSession().start();
        String url = session.server.url() + "/cj";
        screen = Robolectric.buildActivity(WebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url)).setup().get();
        page = shadowOf((WebView) screen.findViewById(R.id.webview));
        assertEquals(url, page.getLastLoadedUrl());
        bridge = (WebActivity.JsBridge) page.getJavascriptInterface("android");
    }

    @After
    public void stop() {
        session.stop();
    }

    private String answer() {
        DeviceSession.idleUntil(() -> page.getLastLoadedUrl().startsWith("javascript:"));
        return page.getLastLoadedUrl();
    }

    @Test
    public void thePageLearnsTheLinkAndTheAccountsToken() throws Exception {
        bridge.BluetoothRequest();
        assertEquals("javascript:BluetoothStatus('1')", answer());
        bridge.GetTokenRequest();
        String token = answer().replaceAll("^javascript:GetTokenResponse\\('(.*)'\\)$", "$1");
        assertEquals(SharedPreferencesUtils.getLoginPreferences("jmdtoken"), CryptoUtils.decrypt(token));
    }

    @Test
    public void withoutALinkThePageIsToldSoAndNoInstructionGoesOut() throws Exception {
        session.bluetooth.disConnect();
        bridge.BluetoothRequest();
        assertEquals("javascript:BluetoothStatus('2')", answer());
        int written = session.device.written().size();
        assertEquals(-1, bridge.SendInstruct(CryptoUtils.encrypt("0102", CryptoUtils.key)));
        assertEquals(written, session.device.written().size());
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowser() {
        WebView view = screen.findViewById(R.id.webview);
        assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(view, session.server.url() + "/next"));
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "https://elsewhere.example/page"));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://elsewhere.example/page", opened.getDataString());
    }
}
