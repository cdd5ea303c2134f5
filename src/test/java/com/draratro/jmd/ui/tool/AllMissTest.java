package com.draratro.jmd.ui.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.draratro.jmd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * All-keys-lost matching (Home, "all miss cal"): the screen the tile opens holds the matching part,
 * which says where the matching is worked out.
 */
@RunWith(RobolectricTestRunner.class)
public class AllMissTest {
    @Test
    public void theHomeTileOpensTheMatchingPart() {
        JmdClientActivity screen = Robolectric.buildActivity(JmdClientActivity.class).setup().get();
        assertEquals(screen.getString(R.string.all_miss_cal), ((TextView) screen.ntbTitle.findViewById(R.id.tv_title)).getText().toString());
        Fragment part = screen.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(part instanceof AllMissFragment);
        assertEquals(screen.getString(R.string.all_miss_client_tip), ((TextView) part.getView()).getText().toString());
    }
}
