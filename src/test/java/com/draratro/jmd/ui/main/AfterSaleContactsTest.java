package com.draratro.jmd.ui.main;

import static com.draratro.jmd.ui.LoggedIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draratro.jmd.R;
import com.draratro.jmd.app.SophixStubApplication;
import com.draratro.jmd.ui.LoggedIn;
import com.draratro.jmd.ui.main.activity.AfterSaleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * After-sale contacts: the service staff the server lists, each row dialling its own
 * number (the country code the server keeps dropped in the Chinese version).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SophixStubApplication.class)
public class AfterSaleContactsTest {
    private LoggedIn user;

    @Before
    public void logIn() throws Exception {
        user = new LoggedIn();
    }

    @After
    public void stop() {
        user.stop();
    }

    private String dialled(AfterSaleActivity screen) {
        RecyclerView rows = screen.findViewById(R.id.list_group);
        View row = null;
        for (int i = 0; row == null && i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.phone) != null) row = rows.getChildAt(i);
        }
        row.findViewById(R.id.phone).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getData().getSchemeSpecificPart();
    }

    @Test
    public void theContactsAreListedAndEachRowDialsItsNumber() {
        AfterSaleActivity screen = user.open(AfterSaleActivity.class);
        assertTrue(texts(screen).toString(), texts(screen).contains("售后 小张"));
        assertEquals("13900000001", dialled(screen));

        RuntimeEnvironment.getApplication().getSharedPreferences("language_type", Context.MODE_PRIVATE)
                .edit().putString("language_type", "en").commit();
        assertEquals("8613900000001", dialled(screen));
    }

    @Test
    public void aServerWithoutTheListShowsTheErrorTip() {
        user.server.stop();
        AfterSaleActivity screen = user.open(AfterSaleActivity.class);
        assertTrue(texts(screen).toString(), texts(screen).stream().noneMatch(t -> t.equals("售后 小张")));
        assertTrue(texts(screen).toString(), texts(screen).contains(screen.getString(R.string.common_tip_error)));
    }
}
