package com.draratro.common.baserx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.clj.fastble.baserx.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A screen's RxManager hears the bus events of the tags it subscribed to, until it is cleared. */
@RunWith(RobolectricTestRunner.class)
public class RxManagerTest {

    private static void deliver() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void subscriptionsHearTheirOwnTagUntilCleared() {
        RxManager manager = new RxManager();
        List<Object> heard = new ArrayList<>();
        manager.<Integer>on("change_skin", heard::add);
        manager.<String>on("update_group_list", text -> heard.add("group:" + text));

        manager.post("change_skin", 7);
        RxBus.getInstance().post("update_group_list", "new");
        RxBus.getInstance().post("other_tag", "ignored");
        deliver();
        assertEquals(Arrays.<Object>asList(7, "group:new"), heard);

        manager.clear();
        RxBus.getInstance().post("change_skin", 8);
        deliver();
        assertEquals(2, heard.size());
    }

    @Test
    public void clearingOneScreenLeavesAnotherSubscribedToTheSameTag() {
        RxManager closed = new RxManager();
        RxManager open = new RxManager();
        List<Object> heardByClosed = new ArrayList<>();
        List<Object> heardByOpen = new ArrayList<>();
        closed.on("BLUE_RECEIVED", heardByClosed::add);
        open.on("BLUE_RECEIVED", heardByOpen::add);

        closed.clear();
        RxBus.getInstance().post("BLUE_RECEIVED", "frame");
        deliver();

        assertEquals(0, heardByClosed.size());
        assertEquals(Arrays.<Object>asList("frame"), heardByOpen);
        open.clear();
    }
}
