package com.draratro.jmd.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Catches what no code catches: writes the app version, the phone and the stack trace to
 * JMD/log/crash-<time>-<millis>.log on external storage (beside the app's other logs), then hands
 * the exception on to the handler that was there before, so the process ends as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context context;
    private Thread.UncaughtExceptionHandler previous;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            saveReport(thread, ex);
        } catch (Exception e) {
            Log.e("CrashHandler", "crash report not written", e);
        }
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }

    /** The file written, or null when external storage is not mounted. */
    File saveReport(Thread thread, Throwable ex) throws Exception {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        StringWriter trace = new StringWriter();
        PrintWriter pw = new PrintWriter(trace);
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        pw.println("version: " + info.versionName + " (" + info.versionCode + ")");
        pw.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
        pw.println("thread: " + thread.getName());
        ex.printStackTrace(pw);
        pw.close();

        File dir = new File(Environment.getExternalStorageDirectory(), "JMD/log");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        long now = System.currentTimeMillis();
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date(now));
        File file = new File(dir, "crash-" + time + "-" + now + ".log");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(trace.toString().getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }
}
