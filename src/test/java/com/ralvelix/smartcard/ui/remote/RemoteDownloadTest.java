package com.ralvelix.smartcard.ui.remote;

import static com.ralvelix.smartcard.SmartRig.await;
import static com.ralvelix.smartcard.SmartRig.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalralio.common.utils.ContextUtilKtKt;
import com.draratro.common.baseapp.BaseApplication;
import com.ralvelix.smartcard.R;
import com.ralvelix.smartcard.SmartRig;
import com.ralvelix.smartcard.data.MemberInfo;
import com.ralvelix.smartcard.ui.blue.BlueMangerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 41: a remote of the Bluetooth library from the download menu: brands, the brand's remotes,
 * the remote's details; writing it needs the copier, so without one the Bluetooth manager opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RemoteDownloadTest {

    @Rule
    public final SmartRig rig = new SmartRig();

    @Test
    public void findsABrandsRemoteAndAsksForTheCopierToWriteIt() {
        SelectDownTypeActivity select = Robolectric.buildActivity(SelectDownTypeActivity.class).setup().get();
        select.findViewById(R.id.wuxian).performClick();
        RemoteControlListActivity brands = next(select, RemoteControlListActivity.class);
        ListView brandList = brands.findViewById(R.id.mListView);
        await(() -> brandList.getAdapter().getCount() == 4);
        click(brandList, item(brandList, "比亚迪"));

        RemoteControlModelListActivity models = next(brands, RemoteControlModelListActivity.class);
        ListView remotes = models.findViewById(R.id.lv_right);
        await(() -> remotes.getAdapter() != null && remotes.getAdapter().getCount() == 1);
        click(remotes, 0);

        RemoteControlDetailActivity detail = next(models, RemoteControlDetailActivity.class);
        assertEquals("比亚迪 秦 智能卡", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        assertEquals("433 MHZ", ((TextView) detail.findViewById(R.id.tv_pinlv)).getText().toString());
        detail.findViewById(R.id.creat_control).performClick();
        next(detail, BlueMangerActivity.class);
    }

    @Test
    public void theOtherLibraryIsForAdminsAndAnUpdateCheckWithoutNewsSaysSo() {
        ContextUtilKtKt.saveData(RuntimeEnvironment.getApplication(), ContextUtilKtKt.ISADMIN, "0");
        SelectDownTypeActivity select = Robolectric.buildActivity(SelectDownTypeActivity.class).setup().get();
        assertEquals(View.INVISIBLE, select.findViewById(R.id.other).getVisibility());

        RemoteControlListActivity brands = Robolectric.buildActivity(RemoteControlListActivity.class).setup().get();
        brands.findViewById(R.id.tvClose).performClick();
        await(() -> brands.getString(R.string.no_update).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static int item(ListView list, String brand) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (brand.equals(((MemberInfo) list.getAdapter().getItem(i)).getCarBrandEntity().getdName())) {
                return i;
            }
        }
        throw new AssertionError(brand + " not listed");
    }

    private static void click(ListView list, int position) {
        assertTrue(list.performItemClick(list.getAdapter().getView(position, null, list), position, position));
    }
}
