package com.draratro.jmd.ui.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.draratro.common.baserx.RxManager;
import com.draratro.common.commonwidget.NormalTitleBar;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.app.SophixStubApplication;
import com.draratro.jmd.ui.LoggedIn;
import com.draratro.jmd.ui.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings: a skin chosen from the settings loads and colours the title bar; resetting
 * restores the default skin, stores its name and tells the screens. A language chosen restarts the
 * main screen in it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SophixStubApplication.class)
public class SkinTest {
    private LoggedIn user;
    private ChangeSkinActivity screen;
    private final List<Integer> told = new ArrayList<>();
    private final RxManager listener = new RxManager();

    @Before
    public void open() throws Exception {
        user = new LoggedIn();
        listener.<Integer>on("change_skin", told::add);
        screen = user.open(ChangeSkinActivity.class);
    }

    @After
    public void stop() {
        listener.clear();
        user.stop();
    }

    private String stored() {
        return screen.getApplication().getSharedPreferences("skin_string", Context.MODE_PRIVATE).getString("skin_string", null);
    }

    private static int titleColour(SettingActivity settings) {
        NormalTitleBar title = settings.findViewById(R.id.ntb_title);
        return ((ColorDrawable) title.getRlCommonTitle().getBackground()).getColor();
    }

    @Test
    public void aChosenSkinColoursTheTitleBarAndResetRestoresTheDefault() {
        SettingActivity settings = user.open(SettingActivity.class);
        settings.findViewById(R.id.ll_skin).performClick();
        ChangeSkinActivity skins = user.next();
        skins.findViewById(R.id.black).performClick();
        LoggedIn.idle(300);
        assertEquals(skins.getString(R.string.change_skin_success), ShadowToast.getTextOfLatestToast());
        assertTrue(skins.isFinishing());
        assertEquals(0xFF212121, titleColour(settings)); // skin_black's colorPrimary
        assertEquals(skins.getString(R.string.skin_black), stored());

        screen.findViewById(R.id.reset).performClick();
        LoggedIn.idle(300);
        assertEquals(settings.getColor(R.color.colorPrimary), titleColour(settings));
        assertEquals(screen.getString(2131691021), stored());
        assertEquals(List.of(2131691016, 2131691021), told);
    }

    @Test
    public void aLanguageChosenRestartsTheMainScreenInIt() {
        SharedPreferencesUtils.saveLoginPreferences("isAdmin", "1"); // the language row shows to administrators
        SettingActivity settings = user.open(SettingActivity.class);
        settings.findViewById(R.id.ll_language_type).performClick();
        LoggedIn.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "English");
        assertTrue(settings.isFinishing());
        MainActivity main = user.next();
        assertTrue(LoggedIn.texts(main).toString(), LoggedIn.texts(main).containsAll(List.of("Home", "Me")));
    }
}
