package com.draratro.jmd.ui.remote;

import static com.draratro.jmd.ui.ScreenDriver.next;
import static com.draratro.jmd.ui.ScreenDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draratro.jmd.R;
import com.draratro.jmd.bean.CarBrandEntity;
import com.draratro.jmd.bean.RemoteControlEntity;
import com.draratro.jmd.ui.ScreenDriver;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Remote test feedback (a remote's detail, "feedback"): the note and a picture chosen in the image
 * selector go to the server, the picture first; an empty form and a remote the server does not know
 * are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedAdviseTest {
    private ScreenDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new ScreenDriver();
        driver.login("8613800000000", "123456");
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void aNoteWithAPictureIsSavedWithTheRemote() throws Exception {
        FeedAdviseActivity screen = open(remote("5459"));
        assertEquals("大众", text(screen, R.id.tv_brand));
        assertEquals("大众 3键", text(screen, R.id.tv_remote_name));

        GridView grid = screen.findViewById(R.id.gridview);
        grid.getAdapter().getView(0, null, grid).performClick(); // the add cell
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ImgSelActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture().getAbsolutePath());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", chosen));
        assertEquals(2, grid.getAdapter().getCount());

        ((EditText) screen.findViewById(R.id.tv_success)).setText("Works on a 2016 Passat");
        screen.findViewById(R.id.bt_confirm).performClick();
        String rewarded = String.format(screen.getString(R.string.feed_sucess_tip), "5");
        ScreenDriver.await(() -> rewarded.equals(screen.sweetAlertDialog.getTitleText()));

        JSONObject advice = driver.server.store.find("advice", "content", "Works on a 2016 Passat");
        assertEquals("5459", advice.getString("remoteId"));
        assertEquals("u1000", advice.getString("uuid"));
        JSONObject attached = JSON.parseArray(advice.getString("images")).getJSONObject(0);
        assertEquals(1, attached.getIntValue("type"));
        String uploaded = attached.getString("url");
        assertTrue(uploaded.startsWith(driver.server.url()));
        assertTrue(driver.server.store.files.containsKey(uploaded.substring(driver.server.url().length())));
    }

    @Test
    public void anEmptyFormOrAnUnknownRemoteIsRefused() {
        FeedAdviseActivity screen = open(remote("5459"));
        screen.findViewById(R.id.bt_confirm).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_input_advise), ShadowToast.getTextOfLatestToast());
        assertNull(driver.server.store.find("advice", "uuid", "u1000"));

        RemoteControlEntity gone = remote("5459");
        gone.setId("9999");
        FeedAdviseActivity unknown = open(gone);
        ((EditText) unknown.findViewById(R.id.tvFail)).setText("Does not start the car");
        unknown.findViewById(R.id.bt_confirm).performClick();
        String failed = unknown.getString(R.string.feed_fail);
        ScreenDriver.await(() -> failed.equals(unknown.sweetAlertDialog.getTitleText()));
        assertNull(driver.server.store.find("advice", "content", "Does not start the car"));
    }

    /** A remote as the library lists read it from the server. */
    private RemoteControlEntity remote(String id) {
        return JSON.parseObject(driver.server.store.find("remotes", "id", id).toJSONString(), RemoteControlEntity.class);
    }

    /** As a remote's detail screen opens it: the remote and its brand. */
    private FeedAdviseActivity open(RemoteControlEntity remote) {
        JSONObject brand = driver.server.store.find("brands", "id", remote.getdBrandId());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedAdviseActivity.class)
                .putExtra("remoteControlEntity", remote)
                .putExtra("carBrandEntity", JSON.parseObject(brand.toJSONString(), CarBrandEntity.class));
        return Robolectric.buildActivity(FeedAdviseActivity.class, intent).setup().get();
    }

    private static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "key.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
