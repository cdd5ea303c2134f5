package com.draratro.jmd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalralio.common.utils.MD5Utils;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.host.HostServer;
import com.draratro.jmd.utils.RegularVerifyUtils;
import com.ralvelix.smartcard.app.MyApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The program under Robolectric as a user's device runs it: the server replacement that the login
 * preference "IP" points at, the launcher activity of the manifest, and each screen the program
 * opens after it, created from the intent the program started. The main looper's clock moves in
 * small steps while the server answers on its own threads.
 */
public final class Program {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<? extends Activity> screen;
    /** The screens under the front one, stopped, most recent first. */
    private final Deque<ActivityController<? extends Activity>> below = new ArrayDeque<>();
    /** The latest system screen the program asked for (a camera, a dialler), which the host doesn't have. */
    private Intent asked;

    public Program() {
        clicksOn();
    }

    /**
     * ButterKnife takes a click only after the last click's re-enabling has run on the main looper;
     * a test that ended before it ran leaves clicks off for the tests after it.
     */
    public static void clicksOn() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Points the app at the server the way the login screen's line switch does: the "IP" preference and
     * JMDHttpClient.ip; and the module's client, which AppApplication sets up from JMDHttpClient.ip when the
     * application starts (here it started before the preference was stored).
     */
    public static void pointAt(HostServer server) {
        SharedPreferencesUtils.saveLoginPreferences("IP", server.url());
        JMDHttpClient.ip = server.url();
        MyApplication.setInstance(RuntimeEnvironment.getApplication(), SharedPreferencesUtils.getLanguage().contains("zh"), server.url());
    }

    /**
     * Stores an account as an earlier login on the device leaves it: the name, the MD5 of the
     * password, the account's uuid (which makes the app count as logged in), and the rest that
     * LoginPresenter keeps from the login's answer: session, chat token, profile, rights, device
     * type, and by the name's kind the e-mail, account or phone that Me and the details show.
     */
    public static void storeAccount(HostServer server, String username, String password) {
        JSONObject user = server.store.find("users", "username", username);
        SharedPreferencesUtils.saveLoginPreferences("username", username);
        SharedPreferencesUtils.saveLoginPreferences("password", MD5Utils.MD5(password));
        SharedPreferencesUtils.saveLoginPreferences("uuid", user == null ? username : user.getString("uuid"));
        if (user == null) {
            return;
        }
        String[] kept = {"imtoken", "imtoken", "avatar", "thumbAvatar", "nickName", "nickName", "isAdmin", "isAdmin",
                "isRegistration", "isRegistration", "isRegist", "isLocksmithRegistration", "BleCarAuthor", "bleCarAuthor"};
        for (int i = 0; i < kept.length; i += 2) {
            SharedPreferencesUtils.saveLoginPreferences(kept[i], user.getString(kept[i + 1]));
        }
        JSONObject device = server.store.find("devices", "uuid", user.getString("uuid"));
        SharedPreferencesUtils.saveLoginPreferences("devidType", device == null ? "" : device.getString("type"));
        SharedPreferencesUtils.saveLoginPreferences("jmdtoken", server.store.openSession(user));
        String type = username.contains("@") ? "1" : RegularVerifyUtils.checkAccout(username) ? "2" : "0";
        SharedPreferencesUtils.saveLoginPreferences("type", type);
        SharedPreferencesUtils.saveLoginPreferences(type.equals("1") ? "email" : type.equals("2") ? "account_tip" : "phone", username);
        if (type.equals("2")) {
            SharedPreferencesUtils.saveLoginPreferences("email", user.getString("email"));
        }
    }

    /** Starts the manifest's launcher activity, with the permissions it asks for granted. */
    public Activity launch() {
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Creates, starts and resumes the activity of an intent the program started. */
    public Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup();
            idle();
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity current() {
        return screen.get();
    }

    /**
     * Lets the program run (its clock and the server) until it starts another activity, then opens
     * that one; the screen left behind is paused, and destroyed if it finished. Null when the
     * program starts none within the time.
     */
    public Activity next(Duration clock) {
        Intent started = run(clock);
        if (started == null) {
            return null;
        }
        ActivityController<? extends Activity> left = screen;
        left.pause().stop();
        if (left.get().isFinishing()) {
            left.destroy();
        } else {
            below.push(left);
        }
        return open(started);
    }

    /**
     * Ends the screens the program opened, as the system does when they close: the front one is
     * paused, stopped and destroyed, then those under it, so none stays subscribed to the bus.
     */
    public void end() {
        if (screen != null) {
            below.push(screen.pause().stop());
            screen = null;
        }
        while (!below.isEmpty()) {
            below.pop().destroy();
        }
    }

    /** A step that can't be taken on the screen in front: no such view, field or step. */
    public static final class CannotStep extends RuntimeException {
        CannotStep(String message) {
            super(message);
        }
    }

    /**
     * One step a user makes on the front screen (README "Start"): {@code tap TEXT} or
     * {@code tap @id/NAME} (in the dialog in front if one shows), {@code type NAME TEXT} into the
     * field of that id (or one without an id showing NAME as its hint), {@code back}, {@code wait SECONDS},
     * {@code tap @id/NAME N} (that group's Nth cell) or {@code photo} (the camera asked for hands back a picture).
     * Then the program runs for a few seconds; the screen it ends on, which is the one under the
     * front screen if that finished (given the result it set, when it was started for one).
     */
    public Activity step(String line) {
        String[] words = line.trim().split(" ", 3);
        Activity front = screen.get();
        Dialog dialog = dialog(front);
        View root = dialog != null ? dialog.getWindow().getDecorView() : front.getWindow().getDecorView();
        long seconds = 3;
        switch (words[0]) {
            case "tap":
                String what = line.trim().substring(4);
                View view = what.startsWith("@id/") ? root.findViewById(front.getResources().getIdentifier(
                        what.substring(4).split(" ")[0], "id", front.getPackageName())) : find(root, what);
                if (what.startsWith("@id/") && words.length > 2 && view instanceof ViewGroup) {
                    // tap @id/NAME N: the group's Nth cell (a grid's cell that shows no text)
                    layOut(root);
                    view = ((ViewGroup) view).getChildAt(Integer.parseInt(words[2]) - 1);
                }
                if (view instanceof ViewGroup && !view.isClickable() && !view.hasOnClickListeners()) {
                    // a finger on the middle of a group (a carousel's shown page): what lies under it takes the tap
                    long now = SystemClock.uptimeMillis();
                    float x = view.getWidth() / 2f;
                    float y = view.getHeight() / 2f;
                    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                    break;
                }
                while (view != null && !view.isClickable() && !view.hasOnClickListeners()
                        && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
                    view = (View) view.getParent();
                }
                if (view == null) {
                    throw new CannotStep("nothing on the screen shows " + what);
                }
                if (view.getParent() instanceof AdapterView && !view.hasOnClickListeners()) {
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                } else {
                    // pressed during the click, as under a finger (the settings' switches act only then)
                    view.setPressed(true);
                    view.performClick();
                    view.setPressed(false);
                }
                break;
            case "type":
                TextView field = root.findViewById(front.getResources().getIdentifier(words[1], "id", front.getPackageName()));
                field = field != null ? field : hinted(root, words[1]);
                if (field == null || !field.onCheckIsTextEditor()) { // a label takes no typing
                    throw new CannotStep("no field " + words[1] + " on the screen");
                }
                field.setText(words.length > 2 ? words[2] : "");
                break;
            case "back":
                // the back key, pressed and let go, to the window in front (its screen's own key handling sees it)
                for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                    KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                    if (dialog != null) {
                        dialog.dispatchKeyEvent(key);
                    } else {
                        front.dispatchKeyEvent(key);
                    }
                }
                break;
            case "wait":
                seconds = Long.parseLong(words[1]);
                break;
            case "photo":
                // the system's camera takes a picture for the screen that asked for one (into the file it named)
                Bitmap picture = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
                picture.eraseColor(Color.rgb(40, 120, 200));
                Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                try (OutputStream file = output == null ? OutputStream.nullOutputStream()
                        : app.getContentResolver().openOutputStream(output)) {
                    picture.compress(Bitmap.CompressFormat.JPEG, 90, file);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                shadowOf(front).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("data", picture));
                break;
            default:
                throw new CannotStep("no such step: " + line);
        }
        Intent started = run(Duration.ofSeconds(seconds));
        if (started != null) {
            below.push(screen);
            screen.pause().stop();
            return open(started);
        }
        while (screen.get().isFinishing() && !below.isEmpty()) {
            Activity done = screen.get();
            screen.pause().stop().destroy();
            screen = below.pop().restart();
            if (shadowOf(done).getResultIntent() != null) {
                try {
                    shadowOf(screen.get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (NullPointerException notForResult) {
                    // the screen under it started it without asking for a result
                }
            }
            screen.resume();
            idle();
            Intent then = run(Duration.ofMillis(500)); // what the screen under it starts on its result
            if (then != null) {
                below.push(screen);
                screen.pause().stop();
                return open(then);
            }
        }
        return screen.get();
    }

    /** The latest dialog showing, unless it belongs to a screen behind the front one (hidden with it). */
    public static Dialog dialog(Activity front) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return dialog != null && dialog.isShowing() && (!(owner instanceof Activity) || owner == front) ? dialog : null;
    }

    /** The shown field without an id that NAME names, by the hint it shows. */
    private static TextView hinted(View view, String hint) {
        if (view instanceof EditText && view.getVisibility() == View.VISIBLE && view.getId() == View.NO_ID
                && ((EditText) view).getHint() != null && hint.contentEquals(((EditText) view).getHint())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = hinted(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown view with the text, laid out at the screen's size first (list rows included). */
    private static View find(View root, String text) {
        layOut(root);
        return findText(root, text);
    }

    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the clock for up to the given time; the first activity the program starts, or null. */
    public Intent run(Duration clock) {
        long steps = Math.max(1, clock.toMillis() / 50);
        for (long i = 0; i < steps; i++) {
            waitForServer(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent started = shadowOf(app).getNextStartedActivity();
            ResolveInfo own = started == null || started.getComponent() != null ? null
                    : app.getPackageManager().resolveActivity(started, 0);
            if (own != null && app.getPackageName().equals(own.activityInfo.packageName)) {
                // a view intent that one of the program's screens answers (the chat kit's "rong://")
                started.setComponent(new ComponentName(app, own.activityInfo.name));
            }
            if (started != null && started.getComponent() == null) {
                // a system screen (dial, pick a picture, switch Bluetooth on) that the host doesn't have
                System.out.println("  the program asks the system: " + started);
                asked = started;
            } else if (started != null) {
                return started;
            }
        }
        return null;
    }

    /** Runs what is due on the main looper, letting answers from the server arrive. */
    public void idle() {
        for (int i = 0; i < 50; i++) {
            waitForServer(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Real time for the server's threads, so that a busy machine answers within the clock. */
    private static void waitForServer(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts a user sees on the screen, in view order: each visible text view's text or hint. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : text.getHint();
            if (shown != null && shown.toString().trim().length() > 0) {
                out.add(shown.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the screen (Robolectric native graphics) into a PNG file. */
    public static void png(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
