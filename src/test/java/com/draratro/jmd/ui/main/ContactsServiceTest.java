package com.draratro.jmd.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.R;
import com.draratro.jmd.bean.SobotHistoryMessage;
import com.draratro.jmd.ui.LoggedIn;
import com.draratro.jmd.ui.main.fragment.ContacsFragment;
import com.draratro.jmd.ui.main.fragment.MyInfoFragment;
import com.draratro.jmd.ui.sobot.activity.SobotChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Job 36, the old contacts tab (ContacsFragment, which no screen routes to now, hosted here as a
 * tab would be): the account's friends from the server, and its customer-service row opening the
 * customer-service chat, where what the customer writes stays in the history; and the Me tab's
 * after-sale row, which names the account's own after-sale contact.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ContactsServiceTest {
    private LoggedIn in;

    @Before
    public void logIn() throws Exception {
        in = new LoggedIn();
    }

    @After
    public void stop() {
        in.stop();
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void friendsListAndCustomerServiceChat() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContacsFragment tab = new ContacsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        LoggedIn.idle(1500);
        List<String> shown = LoggedIn.texts(host);
        assertTrue(shown.toString(), shown.contains("Workshop"));

        tab.getView().findViewById(R.id.layout_customer_service).performClick();
        SobotChatActivity chat = in.next();
        assertTrue(LoggedIn.texts(chat).contains("Lin"));
        first(chat.getWindow().getDecorView(), EditText.class).setText("my key does not start");
        first(chat.getWindow().getDecorView(), Button.class).performClick();
        LoggedIn.idle(300);
        ListView list = first(chat.getWindow().getDecorView(), ListView.class);
        assertEquals("Lin: my key does not start", list.getAdapter().getItem(list.getAdapter().getCount() - 1));
        assertEquals("my key does not start", SobotHistoryMessage.getSobHistoryMessage()
                .get(SobotHistoryMessage.getSobHistoryMessage().size() - 1).getContent());
    }

    @Test
    public void theMeTabsAfterSaleRowNamesTheAccountsOwnContact() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyInfoFragment me = new MyInfoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        LoggedIn.idle(1500);

        me.getView().findViewById(R.id.rl_sale).performClick();
        LoggedIn.idle(1500);
        assertTrue(LoggedIn.dialog().toString(), LoggedIn.dialog().contains("你的专属售后为：王经理\n联系方式：13900000003"));
    }
}
