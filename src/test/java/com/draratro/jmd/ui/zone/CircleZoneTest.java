package com.draratro.jmd.ui.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.draratro.common.baseapp.BaseApplication;
import com.draratro.jmd.R;
import com.draratro.jmd.ui.LoggedIn;
import com.draratro.jmd.ui.zone.activity.CirclePublishActivity;
import com.draratro.jmd.ui.zone.activity.CircleZoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 35, the friend circle: the feed the Me tab opens ("persion"), likes and comments on a post,
 * a post with pictures published from the feed; another user's circle; an empty post refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CircleZoneTest {
    private LoggedIn in;

    @Before
    public void logIn() throws Exception {
        in = new LoggedIn();
    }

    @After
    public void stop() {
        in.stop();
    }

    private CircleZoneActivity myCircle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleZoneActivity.class);
        intent.putExtra("persion", true); // as MyInfoFragment opens it
        return in.open(intent);
    }

    private String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private CirclePublishActivity openPublish(CircleZoneActivity feed) {
        feed.findViewById(R.id.iv_right).performClick();
        return in.next();
    }

    @Test
    public void feedLikesCommentsAndAPostWithPictures() throws Exception {
        CircleZoneActivity feed = myCircle();
        List<String> shown = LoggedIn.texts(feed);
        assertTrue(shown.toString(), shown.contains("Workshop") && shown.contains("New remote done!"));

        feed.findViewById(R.id.likeButton).performClick();
        LoggedIn.idle(1500);
        JSONObject post = in.server.store.find("circles", "id", 1);
        assertEquals(1, post.getJSONArray("criclePraice").size());
        assertTrue(LoggedIn.texts(feed).contains("Lin"));

        feed.findViewById(R.id.commentLayout).performClick();
        LoggedIn.idle(300);
        assertEquals(View.VISIBLE, feed.findViewById(R.id.editTextBodyLl).getVisibility());
        ((EditText) feed.findViewById(R.id.et_vehicle_model)).setText("Nice work");
        feed.findViewById(R.id.icon_send).performClick();
        LoggedIn.idle(1500);
        assertEquals(1, post.getJSONArray("cricleContent").size());
        assertTrue(LoggedIn.texts(feed).toString(), LoggedIn.texts(feed).contains("Lin: Nice work"));

        CirclePublishActivity publish = openPublish(feed);
        ((EditText) publish.findViewById(R.id.et_content)).setText("Two keys cut");
        GridView grid = publish.findViewById(R.id.gridview);
        grid.getAdapter().getView(0, null, grid).performClick(); // the "add" cell opens the picture picker
        Intent picker = shadowOf(publish).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture("a.png"));
        paths.add(picture("b.png"));
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        publish.findViewById(R.id.tv_save).performClick();
        LoggedIn.idle(3000);

        List<JSONObject> mine = in.server.store.where("circles", p -> "u1000".equals(p.getString("uuid")));
        assertEquals(1, mine.size());
        assertEquals(2, mine.get(0).getJSONArray("contentUrls").size());
        assertEquals(1, mine.get(0).getJSONArray("contentUrls").getJSONObject(1).getIntValue("type"));
        assertTrue(publish.isFinishing());
        assertTrue(LoggedIn.texts(feed).contains("Two keys cut"));
    }

    @Test
    public void anEmptyPostIsRefused() {
        CirclePublishActivity publish = openPublish(myCircle());
        publish.findViewById(R.id.tv_save).performClick();
        LoggedIn.idle(500);
        assertEquals(publish.getString(R.string.circle_publish_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(in.server.store.where("circles", p -> "u1000".equals(p.getString("uuid"))).isEmpty());
        assertFalse(publish.isFinishing());
    }

    @Test
    public void anotherUsersCircleShowsOnlyTheirPosts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleZoneActivity.class);
        intent.putExtra("person", false);
        intent.putExtra("uuid", "u1002");
        intent.putExtra("nickname", "Admin");
        CircleZoneActivity admin = in.open(intent);
        List<String> shown = LoggedIn.texts(admin);
        assertTrue(shown.toString(), shown.contains("Admin") && !shown.contains("New remote done!"));
        assertEquals(View.GONE, admin.findViewById(R.id.iv_right).getVisibility());
    }
}
