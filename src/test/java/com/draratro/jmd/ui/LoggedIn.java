package com.draratro.jmd.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.basebean.JMDUserEntity;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.host.HostServer;
import com.draratro.jmd.host.Store;
import com.ralvelix.smartcard.app.MyApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A user logged in against the server replacement, as the login screen leaves the app: the "IP"
 * preference and JMDHttpClient.ip on the server, the account's login preferences saved. Screens
 * are opened from the intents the program starts, and the main looper runs while the server answers.
 */
public final class LoggedIn {
    public static final String PHONE = "8613800000000";
    public static final String PASSWORD_MD5 = "e10adc3949ba59abbe56e057f20f883e"; // 123456

    public final HostServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    public LoggedIn() throws Exception {
        server = new HostServer(Store.seeded()).start(0);
        SharedPreferencesUtils.saveLoginPreferences("IP", server.url());
        JMDHttpClient.ip = server.url();
        // the smartcard module on that address, as AppApplication sets it up at a start
        MyApplication.setInstance(app, SharedPreferencesUtils.getLanguage().contains("zh"), JMDHttpClient.ip);
        JMDResponse[] in = new JMDResponse[1];
        JMDHttpClient.LoginAPP("", PHONE, PASSWORD_MD5, 2, new AbsCallback<JMDResponse>() {
            public void onSuccess(JMDResponse r) { in[0] = r; }
            public void onError(Exception e) { throw new IllegalStateException(e); }
            public void onFail(JMDResponse r) { in[0] = r; }
        });
        for (int i = 0; i < 500 && in[0] == null; i++) idle(20);
        JMDUserEntity user = JSON.parseObject(in[0].getContentData().toString(), JMDUserEntity.class);
        // the preferences LoginPresenter saves for a phone login
        SharedPreferencesUtils.saveLoginPreferences("username", PHONE);
        SharedPreferencesUtils.saveLoginPreferences("password", PASSWORD_MD5);
        SharedPreferencesUtils.saveLoginPreferences("uuid", user.getUuid());
        SharedPreferencesUtils.saveLoginPreferences("jmdtoken", user.getJmdtoken());
        SharedPreferencesUtils.saveLoginPreferences("nickName", user.getNickName());
        SharedPreferencesUtils.saveLoginPreferences("avatar", user.getThumbAvatar());
        SharedPreferencesUtils.saveLoginPreferences("devidType", user.getDevidType() + "");
        SharedPreferencesUtils.saveLoginPreferences("type", "0");
        SharedPreferencesUtils.saveLoginPreferences("areacode", "86");
        SharedPreferencesUtils.saveLoginPreferences("phone", PHONE);
    }

    public void stop() {
        // the screens end as the system ends them, so their bus subscriptions go with them
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop().destroy();
        }
        server.stop();
    }

    /** Creates, starts and resumes the activity of an intent, then lets it load. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            screens.add(screen);
            idle(1500);
            return (T) screen.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T extends Activity> T open(Class<T> type) {
        return open(new Intent(app, type));
    }

    /** The activity the program started last, opened. */
    public <T extends Activity> T next() {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", started);
        return open(started);
    }

    /** Runs the main looper's clock for the given time in small steps, the server answering meanwhile. */
    public static void idle(long millis) {
        for (long t = 0; t <= millis; t += 50) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs the main looper until the condition holds (a download or the server answering on its own threads). */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) idle(100);
        org.junit.Assert.assertTrue("timed out", done.getAsBoolean());
    }

    /** The visible texts under a view, in view order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Clicks the first visible view under root showing exactly this text (or the row holding it), then lets the program run. */
    public static void click(View root, String text) {
        View found = find(root, text);
        assertNotNull("no view shows " + text + " in " + texts(root), found);
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) found = (View) found.getParent();
        found.performClick();
        idle(1500);
    }

    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the list row that shows this text (the row's own listener, as a tap on the row). */
    public static void clickRow(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text, view);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(1500);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the dialog shown last. */
    public static List<String> dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return texts(dialog.getWindow().getDecorView());
    }
}
