package com.ralvelix.smartcard.ui.chip;

import static com.ralvelix.smartcard.SmartRig.await;
import static com.ralvelix.smartcard.SmartRig.next;
import static com.ralvelix.smartcard.SmartRig.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalralio.common.utils.ContextUtilKtKt;
import com.draratro.common.baseapp.BaseApplication;
import com.ralvelix.smartcard.R;
import com.ralvelix.smartcard.SmartRig;
import com.ralvelix.smartcard.ui.blue.BlueMangerActivity;
import com.ralvelix.smartcard.ui.chip.activity.AuthActivity;
import com.ralvelix.smartcard.ui.chip.activity.BeiqiActivity;
import com.ralvelix.smartcard.ui.chip.activity.BydActivity;
import com.ralvelix.smartcard.ui.chip.activity.BydRemoteListActivity;
import com.ralvelix.smartcard.ui.chip.activity.SearchBydActivity;
import com.ralvelix.smartcard.ui.remote.SearchPwdActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 42, the password search: the remotes whose password can be searched (BAIC with its tip), the
 * BYD key decodes the server holds for the account and a decoded key's remotes; the name
 * authentication in front of BYD, and the copier in front of reading or writing a key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PasswordSearchTest {

    @Rule
    public final SmartRig rig = new SmartRig();

    @Test
    public void theBaicSearchShowsItsTipAndNeedsTheCopier() {
        SearchPwdActivity search = Robolectric.buildActivity(SearchPwdActivity.class).setup().get();
        RecyclerView remotes = search.findViewById(R.id.recylerView);
        await(() -> withText(remotes, "北汽 EU5 智能卡") != null);
        ((View) withText(remotes, "北汽 EU5 智能卡").getParent()).performClick();
        await(() -> shadowOf(search).peekNextStartedActivity() != null);
        BeiqiActivity baic = next(search, BeiqiActivity.class);
        assertEquals("北汽智能卡需先查询密码，查询一次用一个 TOKEN", ((TextView) baic.findViewById(R.id.tip)).getText().toString());
        baic.findViewById(R.id.search).performClick();
        next(baic, BlueMangerActivity.class);
    }

    @Test
    public void aDecodedKeyListsItsRemotes() {
        rig.server.store.find("bydKeys", "dSid", "BYD0001A").put("dStrat", 3);
        BydActivity byd = Robolectric.buildActivity(BydActivity.class).setup().get();
        byd.findViewById(R.id.search).performClick();
        SearchBydActivity search = next(byd, SearchBydActivity.class);
        RecyclerView keys = search.findViewById(R.id.recylerView);
        await(() -> withText(keys, "BYD0001A") != null);
        assertNotNull(withText(keys, search.getString(R.string.byd_status_3)));
        ((View) withText(keys, "BYD0001A").getParent()).performClick();

        BydRemoteListActivity remotes = next(search, BydRemoteListActivity.class);
        RecyclerView list = remotes.findViewById(R.id.recylerView);
        await(() -> withText(list, "比亚迪 秦 智能卡") != null);
    }

    @Test
    public void anUnauthenticatedUserIsSentToAuthAndWritingNeedsTheCopier() {
        BydActivity byd = Robolectric.buildActivity(BydActivity.class).setup().get();
        ContextUtilKtKt.saveData(byd, ContextUtilKtKt.AUTH, "1");
        byd.findViewById(R.id.search).performClick();
        assertEquals(byd.getString(R.string.please_goto_auth), ShadowToast.getTextOfLatestToast());
        next(byd, AuthActivity.class);

        ContextUtilKtKt.saveData(byd, ContextUtilKtKt.AUTH, "2");
        shadowOf(byd.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        byd.findViewById(R.id.downFile).performClick();
        next(byd, BlueMangerActivity.class);
    }
}
