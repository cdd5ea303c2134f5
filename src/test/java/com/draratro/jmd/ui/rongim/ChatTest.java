package com.draratro.jmd.ui.rongim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.R;
import com.draratro.jmd.rongim.MyPushMessageReceiver;
import com.draratro.jmd.rongim.RongIMManagerUtils;
import com.draratro.jmd.ui.LoggedIn;

import cn.rongcloud.contactca.activities.ContactDetailActivity;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Job 34, chat: after login the chat starts as LoginPresenter starts it (RongIMManagerUtils.init,
 * then connect with the account's IM token); a private chat opened as the kit opens it reaches the
 * other account; a member leaves a group from its details; a chat's push opens its conversation and
 * a system message's push the system messages; a received file, once fetched, offers to be opened,
 * and an installer goes to the installer by the app's FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ChatTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LoggedIn in;

    @Before
    public void logIn() throws Exception {
        in = new LoggedIn();
        RongIMManagerUtils.init();
        RongIMManagerUtils.reconnect(token("u1000"));
    }

    @After
    public void stop() {
        in.stop();
    }

    private String token(String uuid) {
        return in.server.store.user(uuid).getString("imtoken");
    }

    /** The screen the kit's "rong://" intent started last, as the manifest routes it. */
    private <T extends android.app.Activity> T routed() {
        Intent started = shadowOf(app).getNextStartedActivity();
        ResolveInfo target = app.getPackageManager().resolveActivity(started, 0);
        started.setComponent(new ComponentName(app, target.activityInfo.name));
        return in.open(started);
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
    public void aPrivateChatReachesTheOtherAccount() {
        RongIM.getInstance().startPrivateChat(app, "u1001", "Workshop");
        ConversationActivity chat = routed();
        first(chat.getWindow().getDecorView(), EditText.class).setText("the key is cut");
        LoggedIn.click(chat, "Send");
        assertTrue(LoggedIn.texts(chat).contains("the key is cut"));

        RongIMManagerUtils.reconnect(token("u1001"));
        app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.draratro.jmd/conversationlist"))
                .setPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        ConversationlistActivity list = routed();
        LoggedIn.idle(1500);
        List<String> workshopSees = LoggedIn.texts(list);
        assertTrue(workshopSees.toString(), workshopSees.contains("the key is cut"));
    }

    @Test
    public void aContactPickedForACardOpensTheCardForTheChat() {
        RongIM.getInstance().startPrivateChat(app, "u1001", "Workshop");
        ConversationActivity chat = routed();
        LoggedIn.click(chat, "+");
        LoggedIn.click(chat, chat.getString(R.string.rc_plugins_contact));
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        ContactListActivity contacts = in.open(pick);
        LoggedIn.idle(500);
        ListView list = contacts.findViewById(R.id.rc_ListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("Workshop".equals(((ContactListActivity.ContactItem) list.getAdapter().getItem(i)).user.getName())) {
                list.performItemClick(null, i, i);
            }
        }
        shadowOf(chat).receiveResult(pick, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        Intent card = shadowOf(app).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(Conversation.ConversationType.PRIVATE, card.getSerializableExtra("conversationType"));
        assertEquals("u1001", card.getStringExtra("targetId"));
    }

    @Test
    public void aMemberLeavesAGroupFromItsDetails() {
        RongIM.getInstance().startConversation(app, io.rong.imlib.model.Conversation.ConversationType.GROUP, "G1", "JMD");
        ConversationActivity chat = routed();
        chat.findViewById(R.id.image_right).performClick();
        GroupDetailActivity detail = in.next();
        assertEquals(View.GONE, detail.findViewById(R.id.group_dismiss).getVisibility()); // only the administrator dismisses
        detail.findViewById(R.id.group_quit).performClick();
        LoggedIn.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.confirm));
        assertNull(in.server.store.where("groups", g -> true).get(0).getJSONArray("members").stream()
                .filter(m -> "u1000".equals(((com.alibaba.fastjson.JSONObject) m).getString("uuid"))).findFirst().orElse(null));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aChatsPushOpensItsConversationAndASystemMessagesPushTheSystemMessages() {
        PushNotificationMessage push = new PushNotificationMessage();
        push.setConversationType(RongPushClient.ConversationType.PRIVATE);
        push.setTargetId("u1001");
        new MyPushMessageReceiver().onReceive(app, new Intent(PushMessageReceiver.MESSAGE_CLICKED).putExtra("message", push));
        ConversationActivity chat = routed(); // a chat's push is left to the kit, which opens the chat
        assertEquals("u1001", chat.getIntent().getData().getQueryParameter("targetId"));

        push.setConversationType(RongPushClient.ConversationType.SYSTEM);
        new MyPushMessageReceiver().onReceive(app, new Intent(PushMessageReceiver.MESSAGE_CLICKED).putExtra("message", push));
        assertEquals(SystemMessageManagerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens a received file kept at dir/name and taps the button that fetches it. */
    private FilePreviewExActivity fetched(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), "manual".getBytes(StandardCharsets.UTF_8));
        FileMessage content = FileMessage.obtain(Uri.fromFile(file));
        content.setLocalPath(null);
        content.setFileUrl(Uri.fromFile(file));
        Message message = Message.obtain("u1001", Conversation.ConversationType.PRIVATE, content);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FilePreviewExActivity preview = in.open(new Intent(app, FilePreviewExActivity.class)
                .putExtra("FileMessage", content).putExtra("Message", message));
        preview.findViewById(R.id.download_action_btn).performClick();
        LoggedIn.idle(100);
        return preview;
    }

    @Test
    public void aReceivedFileOnceFetchedOffersToBeOpened() throws Exception {
        FilePreviewExActivity preview = fetched(app.getCacheDir(), "manual.txt");
        Button action = preview.findViewById(R.id.download_action_btn);
        assertEquals(View.GONE, preview.findViewById(R.id.download_progress_layout).getVisibility());
        assertEquals(preview.getString(R.string.look_word), action.getText().toString());
    }

    @Test
    public void aReceivedInstallerGoesToTheInstallerThroughTheAppsFileProvider() throws Exception {
        FilePreviewExActivity preview = fetched(new File(app.getCacheDir(), "rong_download"), "tool.apk");
        preview.findViewById(R.id.download_action_btn).performClick();
        Intent install = shadowOf(preview).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
    }
}
