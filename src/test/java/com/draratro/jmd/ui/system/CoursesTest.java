package com.draratro.jmd.ui.system;

import static com.draratro.jmd.ui.LoggedIn.click;
import static com.draratro.jmd.ui.LoggedIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.draratro.jmd.app.SophixStubApplication;
import com.draratro.jmd.ui.LoggedIn;
import com.ralvelix.smartcard.ui.main.fragment.VideoListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Tutorials and courses: the user guide synchronised from the server into the app's
 * database and read from there, and the smartcard module's video list opening a course or its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SophixStubApplication.class)
public class CoursesTest {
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
    public void aGuideCourseOpensItsDescription() {
        UserCourseActivity guide = user.open(UserCourseActivity.class);
        assertTrue(texts(guide).toString(), texts(guide).contains("生成遥控"));
        click(guide, "第一次生成遥控");
        UserCourseDetailActivity detail = user.next();
        assertTrue(texts(detail).toString(), texts(detail).contains("连接设备，选择品牌与遥控，按提示生成。"));
    }

    @Test
    public void theGuideStoredOnceIsShownWithoutTheServer() {
        user.open(UserCourseActivity.class);
        user.server.stop();
        UserCourseActivity again = user.open(UserCourseActivity.class);
        assertTrue(texts(again).toString(), texts(again).contains("生成遥控") && texts(again).contains("第一次生成遥控"));
    }

    @Test
    public void theVideoListOpensACourseOrItsPage() {
        VideoListFragment videos = user.open(VideoListFragment.class);
        assertTrue(texts(videos).toString(), texts(videos).containsAll(java.util.List.of("1. 写入智能卡", "2. 设备说明书")));
        assertTrue(texts(videos).toString(), texts(videos).stream().noneMatch(t -> t.contains("Writing")));

        click(videos, "1. 写入智能卡");
        com.ralvelix.smartcard.ui.course.UserCourseDetailActivity course = user.next();
        assertTrue(texts(course).toString(), String.join("\n", texts(course)).contains("连接设备，选择遥控，按提示写入。"));

        click(videos, "2. 设备说明书");
        Intent page = shadowOf(videos).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(user.server.url() + "/files/img/launch.png", page.getStringExtra("url"));
    }
}
