/*
 * Stand-in for RongCloud IMKit's context: the application context the kit works in (its resources
 * are the app's) and the kit's event bus, on which screens register for the kit's events.
 */
package io.rong.imkit;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class RongContext extends ContextWrapper {
    private static RongContext instance;
    private final EventBus eventBus = new EventBus();

    private RongContext(Context base) {
        super(base);
    }

    /** Nothing calls an init, so the kit attaches to the running application on first use. */
    public static synchronized RongContext getInstance() {
        if (instance == null) {
            instance = new RongContext(currentApplication());
        }
        return instance;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public static class EventBus {
        private final Set<Object> subscribers = new CopyOnWriteArraySet<>();

        public void register(Object subscriber) {
            subscribers.add(subscriber);
        }

        public void unregister(Object subscriber) {
            subscribers.remove(subscriber);
        }

        public boolean isRegistered(Object subscriber) {
            return subscribers.contains(subscriber);
        }
    }
}
