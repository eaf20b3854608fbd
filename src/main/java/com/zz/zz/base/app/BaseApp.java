package com.zz.zz.base.app;

import android.app.Application;
import android.content.Context;

/**
 * Base application: keeps the application context for the utils and tracks activities.
 */
public class BaseApp extends Application {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        AppManager.getAppManager().attach(this);
    }
}
