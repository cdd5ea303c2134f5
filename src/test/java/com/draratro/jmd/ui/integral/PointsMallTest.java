package com.draratro.jmd.ui.integral;

import static com.draratro.jmd.ui.LoggedIn.click;
import static com.draratro.jmd.ui.LoggedIn.clickRow;
import static com.draratro.jmd.ui.LoggedIn.dialog;
import static com.draratro.jmd.ui.LoggedIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.draratro.jmd.R;
import com.draratro.jmd.app.SophixStubApplication;
import com.draratro.jmd.ui.LoggedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The points mall as the Me tab's points row opens it: the balance, buying goods for an address
 * added on the way, the order with that address in the records (left before the logistics load, it
 * ends quietly), and giving points to another account with an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SophixStubApplication.class)
public class PointsMallTest {
    private LoggedIn user;

    @Before
    public void logIn() throws Exception {
        user = new LoggedIn();
    }

    @After
    public void stop() {
        user.stop();
    }

    @Test
    public void buyingGoodsForANewAddressSpendsThePointsAndListsTheOrderWithTheAddress() {
        IntegralShopActivity shop = user.open(IntegralShopActivity.class);
        assertTrue(texts(shop).toString(), texts(shop).contains("1200"));

        click(shop, "兑换"); // the first goods: 300 points
        AddressMangerActivity addresses = user.next();
        addresses.findViewById(R.id.add_address).performClick();
        EditAddressActivity add = user.next();
        ((EditText) add.findViewById(R.id.tvName)).setText("Zhou Min");
        ((EditText) add.findViewById(R.id.tvPhone)).setText("13900000001");
        ((EditText) add.findViewById(R.id.tv_address)).setText("杭州市西湖区文三路 1 号");
        add.findViewById(R.id.btn_comfirm).performClick();
        LoggedIn.idle(1500);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"); // 添加成功
        clickRow(addresses, "Zhou Min");
        assertTrue(addresses.isFinishing());
        LoggedIn.idle(2000);
        assertTrue(dialog().toString(), dialog().contains("兑换成功"));
        assertTrue(texts(shop).toString(), texts(shop).contains("900"));

        click(shop, "记录");
        ShopRecordActivity records = user.next();
        List<String> shown = texts(records);
        assertTrue(shown.toString(), shown.contains("钥匙胚 x10") && shown.contains("未发货") && shown.contains("-300"));
        assertTrue(shown.toString(), shown.contains("杭州市西湖区文三路 1 号"));
    }

    @Test
    public void pointsGoToAnotherAccountWithTheSmsCodeOnly() {
        GiveIntegralActivity give = user.open(GiveIntegralActivity.class);
        ((EditText) give.findViewById(R.id.phone)).setText("workshop01");
        ((EditText) give.findViewById(R.id.tv_integral_num)).setText("200");
        click(give, "确认提交");
        GiveIntegralConfirmActivity confirm = user.next();
        assertTrue(texts(confirm).containsAll(List.of("workshop01", "200")));

        confirm.findViewById(R.id.tv_register_getcode).performClick();
        LoggedIn.idle(1500);
        String code = user.server.store.sentCode(LoggedIn.PHONE);
        EditText codeField = confirm.findViewById(R.id.newPhone);
        codeField.setText(code.equals("000000") ? "000001" : "000000");
        confirm.findViewById(R.id.bt_give).performClick();
        LoggedIn.idle(1500);
        assertTrue(dialog().toString(), dialog().contains("验证码不正确或过期"));
        assertFalse(confirm.isFinishing());

        codeField.setText(code);
        confirm.findViewById(R.id.bt_give).performClick();
        LoggedIn.idle(1500);
        assertTrue(dialog().toString(), dialog().contains("转赠成功"));
        assertEquals("1000", user.server.store.find("users", "username", LoggedIn.PHONE).getString("integral"));
    }

    @Test
    public void recordsLeftBeforeTheLogisticsArriveEndQuietly() {
        ActivityController<ShopRecordActivity> records = Robolectric.buildActivity(ShopRecordActivity.class).setup();
        LoggedIn.idle(100);
        records.pause().stop().destroy();
        LoggedIn.idle(1500);
        assertTrue(records.get().isDestroyed());
    }
}
