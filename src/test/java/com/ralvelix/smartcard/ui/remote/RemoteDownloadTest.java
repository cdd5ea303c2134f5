package com.ralvelix.smartcard.ui.remote;

import static com.ralvelix.smartcard.SmartRig.await;
import static com.ralvelix.smartcard.SmartRig.next;
import static com.ralvelix.smartcard.SmartRig.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalralio.common.utils.ContextUtilKtKt;
import com.draratro.common.baseapp.BaseApplication;
import com.ralvelix.smartcard.R;
import com.ralvelix.smartcard.SmartRig;
import com.ralvelix.smartcard.data.MemberInfo;
import com.ralvelix.smartcard.ui.blue.BlueMangerActivity;
import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity;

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
 * the remote's details; writing it needs the copier, so without one the Bluetooth manager opens;
 * a test report on the remote, listed with the others.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RemoteDownloadTest {

    @Rule
    public final SmartRig rig = new SmartRig();

    @Test
    public void findsABrandsRemoteAsksForTheCopierToWriteItAndTakesFeedback() {
        rig.server.store.find("smartRemotes", "id", "1885").put("userFeedback", 1);
        RemoteControlDetailActivity detail = bydQinDetail();
        assertEquals("比亚迪 秦 智能卡", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        assertEquals("433 MHZ", ((TextView) detail.findViewById(R.id.tv_pinlv)).getText().toString());
        detail.findViewById(R.id.creat_control).performClick();
        next(detail, BlueMangerActivity.class);

        detail.findViewById(R.id.llFeedAdvise).performClick();
        FeedAdviseListActivity feedback = next(detail, FeedAdviseListActivity.class);
        feedback.findViewById(R.id.btRemoteSave).performClick();
        FeedAdviseActivity advise = next(feedback, FeedAdviseActivity.class);
        text(advise, R.id.tv_success, "写卡成功，可启动");
        text(advise, R.id.tv_car, "秦 2019");
        text(advise, R.id.tv_address, "深圳");
        advise.findViewById(R.id.bt_confirm).performClick();
        await(advise::isFinishing);
        assertEquals("1885", rig.server.store.find("smartRemarks", "remark", "写卡成功，可启动").getString("remoteId"));
        // ADD_ADVISE_SUCCESS reloads the list
        await(() -> withText(feedback.findViewById(R.id.recylerView), "写卡成功，可启动") != null);
    }

    /** The BYD Qin smart card's details, reached from the download menu through its brand and model. */
    public static RemoteControlDetailActivity bydQinDetail() {
        SelectDownTypeActivity select = Robolectric.buildActivity(SelectDownTypeActivity.class).setup().get();
        select.findViewById(R.id.wuxian).performClick();
        RemoteControlListActivity brands = next(select, RemoteControlListActivity.class);
        ListView brandList = brands.findViewById(R.id.mListView);
        await(() -> brandList.getAdapter().getCount() == 4);
        // the brand's row shows its name
        View row = brandList.getAdapter().getView(item(brandList, "比亚迪"), null, brandList);
        assertEquals(View.VISIBLE, withText(row, "比亚迪").getVisibility());
        click(brandList, item(brandList, "比亚迪"));

        RemoteControlModelListActivity models = next(brands, RemoteControlModelListActivity.class);
        ListView remotes = models.findViewById(R.id.lv_right);
        await(() -> remotes.getAdapter() != null && remotes.getAdapter().getCount() == 1);
        click(remotes, 0);

        return next(models, RemoteControlDetailActivity.class);
    }

    @Test
    public void feedbackNeedsItsTextAndAWholeVin() {
        FeedAdviseActivity advise = Robolectric.buildActivity(FeedAdviseActivity.class, new Intent()
                .putExtra("carBrandName", "秦").putExtra("type", 1)
                .putExtra("remoteControlEntity", new RemoteControlEntity())).setup().get();
        advise.findViewById(R.id.bt_confirm).performClick();
        assertEquals(advise.getString(R.string.please_input_advise), ShadowToast.getTextOfLatestToast());
        text(advise, R.id.tv_success, "ok");
        text(advise, R.id.tv_car, "秦 2019");
        text(advise, R.id.tv_address, "深圳");
        text(advise, R.id.tv_vin, "LGXC16DF");
        advise.findViewById(R.id.bt_confirm).performClick();
        assertEquals(advise.getString(R.string.vin_no_right), ShadowToast.getTextOfLatestToast());
        assertEquals(1, rig.server.store.table("smartRemarks").size());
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

    private static void text(android.app.Activity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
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
