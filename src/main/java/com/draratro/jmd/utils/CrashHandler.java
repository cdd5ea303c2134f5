package com.draratro.jmd.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Writes an uncaught exception's stack trace to files/crash.log, then hands it on to the handler
 * that was set before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler previous;
    private File log;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        log = new File(context.getFilesDir(), "crash.log");
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        try (PrintWriter out = new PrintWriter(new FileWriter(log, true))) {
            out.println(Tools.fSimpleDateFormat.format(new java.util.Date()) + " " + thread.getName());
            e.printStackTrace(out);
        } catch (Exception io) {
            Log.e("CrashHandler", "cannot write " + log, io);
        }
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
