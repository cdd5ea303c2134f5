package com.draratro.common.skinloader.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.draratro.common.R;
import com.draratro.common.skin.listener.SkinLoaderListener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A loaded skin (a resource package, as ChangeSkinActivity hands to SkinManager) replaces the
 * app's colours it names; the others, and all after restoreDefaultTheme, stay the app's.
 */
@RunWith(RobolectricTestRunner.class)
public class SkinManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private SkinManager skin;
    private final StringBuilder events = new StringBuilder();
    private final SkinLoaderListener listener = new SkinLoaderListener() {
        @Override
        public void onStart() {
            events.append("start ");
        }

        @Override
        public void onSuccess() {
            events.append("success");
        }

        @Override
        public void onFailed() {
            events.append("failed");
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        skin = SkinManager.getInstance();
        skin.init(app);
        skin.restoreDefaultTheme();
    }

    /** A skin package that makes colorPrimary red, built with aapt as the app's resources are. */
    private File redSkin() throws Exception {
        File dir = folder.newFolder("skin");
        File values = new File(dir, "res/values");
        values.mkdirs();
        Files.write(new File(dir, "AndroidManifest.xml").toPath(),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"com.draratro.skin.red\"/>"
                        .getBytes(StandardCharsets.UTF_8));
        Files.write(new File(values, "colors.xml").toPath(),
                "<resources><color name=\"colorPrimary\">#FF0000</color></resources>".getBytes(StandardCharsets.UTF_8));
        File apk = new File(dir, "skin_red.skin");
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", "AndroidManifest.xml", "-S", "res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath())
                .directory(dir).inheritIO().start();
        assertEquals(0, aapt.waitFor());
        return apk;
    }

    @Test
    public void aLoadedSkinReplacesTheColoursItNamesAndNoOthers() throws Exception {
        int appPrimary = app.getColor(R.color.colorPrimary);
        TextView title = new TextView(app);
        skin.applySkin(title, "background", R.color.colorPrimary);
        assertEquals(appPrimary, ((ColorDrawable) title.getBackground()).getColor());

        skin.load(redSkin().getPath(), listener);

        assertEquals("start success", events.toString());
        assertEquals(Color.RED, skin.getColor(R.color.colorPrimary));
        assertEquals(app.getColor(R.color.skin_blue_color), skin.getColor(R.color.skin_blue_color));
        skin.applySkin(title, "textColor", R.color.colorPrimary);
        assertEquals(Color.RED, title.getCurrentTextColor());

        skin.restoreDefaultTheme();
        assertEquals(appPrimary, skin.getColor(R.color.colorPrimary));
    }

    @Test
    public void aMissingSkinFileFailsAndKeepsTheAppsColours() {
        skin.load(new File(folder.getRoot(), "skin_black.skin").getPath(), listener);

        assertEquals("start failed", events.toString());
        assertEquals(app.getColor(R.color.colorPrimary), skin.getColor(R.color.colorPrimary));
    }

    @Test
    public void aSkinChangeReachesTheScreensAttached() throws Exception {
        StringBuilder updates = new StringBuilder();
        SkinManager.OnSkinUpdateListener screen = () -> updates.append("update ");
        skin.attach(screen);
        skin.load(redSkin().getPath(), null);
        skin.restoreDefaultTheme();
        skin.detach(screen);
        skin.restoreDefaultTheme();
        assertEquals("update update ", updates.toString());
    }
}
