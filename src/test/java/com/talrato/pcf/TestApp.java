package com.talrato.pcf;

import com.talrato.pcf.app.App;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app as each test starts it (robolectric.properties): App itself, pointed at a stand-in
 * server with the seeded state, and with the static state that one test's screens leave behind
 * cleared first.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        AppTestSupport.freshServer();
        setStatic(EventBus.class, "defaultInstance", null);
        // a click's re-enable task dies with the previous test's main looper
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(App.class, "mUserInfoEntity", null);
        super.onCreate();
    }

    private static void setStatic(Class<?> type, String field, Object value) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
