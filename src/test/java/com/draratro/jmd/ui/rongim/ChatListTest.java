package com.draratro.jmd.ui.rongim;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.draratro.common.baseapp.BaseApplication;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat message sent in a private conversation shows in the private conversation list
 * (SubConversationListActivity, as the chat kit opens it), on the sender's side and, once that
 * user connects, on the receiver's side as unread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ChatListTest {

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> rows(ListView list) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts(list.getAdapter().getView(i, null, list), out);
        }
        return out;
    }

    @Test
    public void aSentMessageShowsInBothSidesConversationLists() {
        RongIM.connect("chat-ann;im", null);
        RongIM.getInstance().sendMessage(Message.obtain("chat-bob", Conversation.ConversationType.PRIVATE,
                TextMessage.obtain("key is ready")), null, null, null);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.draratro.jmd/subconversationlist?type=private"));
        SubConversationListActivity activity = Robolectric.buildActivity(SubConversationListActivity.class, intent).setup().get();
        ListView list = listIn(activity.getWindow().getDecorView());
        List<String> annSees = rows(list);
        assertTrue(annSees.toString(), annSees.contains("chat-bob") && annSees.contains("key is ready"));

        RongIM.connect("chat-bob;im", null);
        List<String> bobSees = rows(list);
        assertTrue(bobSees.toString(), bobSees.contains("chat-ann") && bobSees.contains("key is ready") && bobSees.contains("1"));
    }
}
