package com.ralvelix.smartcard.ui.chip;

import static com.ralvelix.smartcard.SmartRig.await;
import static com.ralvelix.smartcard.SmartRig.next;
import static com.ralvelix.smartcard.SmartRig.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalralio.common.utils.ContextUtilKtKt;
import com.draratro.common.baseapp.BaseApplication;
import com.ralvelix.smartcard.R;
import com.ralvelix.smartcard.SmartRig;
import com.ralvelix.smartcard.ui.blue.BlueMangerActivity;
import com.ralvelix.smartcard.ui.chip.activity.AuthActivity;
import com.ralvelix.smartcard.ui.chip.activity.BydActivity;
import com.ralvelix.smartcard.ui.chip.activity.BydRemoteListActivity;
import com.ralvelix.smartcard.ui.chip.activity.SearchBydActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 42 (BYD): the key decodes the server holds for the account, and a decoded key's remotes; the
 * name authentication in front of them, and the copier in front of writing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BydSearchTest {

    @Rule
    public final SmartRig rig = new SmartRig();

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
