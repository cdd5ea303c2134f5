package com.ralvelix.smartcard.ui.main;

import static com.ralvelix.smartcard.SmartRig.await;
import static com.ralvelix.smartcard.SmartRig.next;
import static com.ralvelix.smartcard.SmartRig.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draratro.common.baseapp.BaseApplication;
import com.ralvelix.smartcard.R;
import com.ralvelix.smartcard.SmartRig;
import com.ralvelix.smartcard.ui.main.activity.AddressMangerActivity;
import com.ralvelix.smartcard.ui.main.activity.AfterSaleOtherActivity;
import com.ralvelix.smartcard.ui.main.activity.EditAddressActivity;
import com.ralvelix.smartcard.ui.main.activity.ShopDetailActivity;
import com.ralvelix.smartcard.ui.main.activity.ShopRecordActivity;
import com.ralvelix.smartcard.ui.main.fragment.ShopActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 25: the module's mall from the Home "integral" tile: goods bought with magic points, the order
 * read back in the records (points log and logistics), delivery addresses, after-sale contacts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MagicMallTest {

    @Rule
    public final SmartRig rig = new SmartRig();

    @Test
    public void buysGoodsWithPointsAndFindsTheOrderInTheRecords() {
        rig.user().put("magicIntegral", 500);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        TextView balance = shop.findViewById(R.id.tv_integral);
        RecyclerView goods = shop.findViewById(R.id.lv_right);
        await(() -> "500".equals(balance.getText().toString()) && goods.getChildCount() == 1);
        assertEquals("智能卡钥匙胚", ((TextView) goods.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // the struck-through old price is the goods' money price (0 here), not its 300 points
        assertEquals(shop.getString(R.string.old_price) + ":0 " + shop.getString(R.string.integral_title),
                ((TextView) goods.getChildAt(0).findViewById(R.id.tv_o_price)).getText().toString());

        goods.getChildAt(0).findViewById(R.id.bt_exchange).performClick();
        ShopDetailActivity detail = next(shop, ShopDetailActivity.class);
        TextView address = detail.findViewById(R.id.tv_address);
        await(() -> address.getText().length() > 0);
        assertEquals("南山区科技园 1 号", address.getText().toString());
        detail.findViewById(R.id.go_shop).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("下单成功"));
        // the order's REFRESH_VIEW reloads the balance on the mall
        await(() -> "200".equals(balance.getText().toString()));

        shop.findViewById(R.id.record).performClick();
        ShopRecordActivity record = next(shop, ShopRecordActivity.class);
        ViewPager pages = record.findViewById(R.id.viewpager);
        // the points log: the 300 spent on the order
        await(() -> withText(pages.getChildAt(0), "-300") != null);
        pages.setCurrentItem(1);
        await(() -> pages.getChildCount() == 2 && withText(pages.getChildAt(1), "智能卡钥匙胚") != null);
        assertNotNull(withText(pages.getChildAt(1), record.getString(R.string.unshipped)));

        shop.findViewById(R.id.fab).performClick();
        AfterSaleOtherActivity afterSale = next(shop, AfterSaleOtherActivity.class);
        await(() -> withText(afterSale.findViewById(R.id.recylerView), "商城售后 小王") != null);
    }

    @Test
    public void tooFewPointsLeaveTheBalanceAndTellTheUser() {
        rig.user().put("magicIntegral", 100);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        RecyclerView goods = shop.findViewById(R.id.lv_right);
        await(() -> goods.getChildCount() == 1);
        goods.getChildAt(0).findViewById(R.id.bt_exchange).performClick();
        ShopDetailActivity detail = next(shop, ShopDetailActivity.class);
        await(() -> ((TextView) detail.findViewById(R.id.tv_address)).getText().length() > 0);
        detail.findViewById(R.id.go_shop).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(detail.getString(R.string.integral_not_enough), shadowOf(tip).getMessage().toString());
        assertEquals(100, rig.user().getIntValue("magicIntegral"));
        assertTrue(rig.server.store.table("magicOrders").isEmpty());
    }

    @Test
    public void theAddressBookAddsAnAddressAndRefusesAnEmptyName() {
        AddressMangerActivity book = Robolectric.buildActivity(AddressMangerActivity.class).setup().get();
        RecyclerView addresses = book.findViewById(R.id.irc);
        await(() -> withText(addresses, "Lin Wei") != null);
        book.findViewById(R.id.add_address).performClick();
        EditAddressActivity edit = next(book, EditAddressActivity.class);
        edit.findViewById(R.id.btn_comfirm).performClick();
        assertEquals(edit.getString(R.string.please_input_name), ShadowToast.getTextOfLatestToast());

        ((TextView) edit.findViewById(R.id.tvName)).setText("Chen Jie");
        ((TextView) edit.findViewById(R.id.tvPhone)).setText("13900000000");
        ((TextView) edit.findViewById(R.id.tv_address)).setText("福田区 2 号");
        edit.findViewById(R.id.btn_comfirm).performClick();
        await(edit::isFinishing);
        // ADDRESS_ADD reloads the book
        await(() -> withText(addresses, "Chen Jie") != null);
        assertNotNull(rig.server.store.find("addresses", "name", "Chen Jie"));
    }
}
