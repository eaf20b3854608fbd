package com.talrato.pcf;

import com.talrato.pcf.app.App;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import com.luck.picture.lib.tools.DoubleUtils;

/**
 * The app as each test starts it (robolectric.properties): App itself, pointed at a stand-in
 * server with the seeded state, and with the static state that one test's screens leave behind
 * cleared first.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        AppTestSupport.freshServer();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // a click's re-enable task dies with the previous test's main looper
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // the picker ignores an opening within 800 ms of the last, also the previous test's last
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(App.class, "mUserInfoEntity", null);
        super.onCreate();
    }
}
