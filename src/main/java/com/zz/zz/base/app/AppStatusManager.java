package com.zz.zz.base.app;

/**
 * Launch status: -1 until the splash screen marks a normal launch, so a process restarted on an
 * inner screen can be sent back to the splash.
 */
public class AppStatusManager {
    private static final AppStatusManager INSTANCE = new AppStatusManager();

    private int mAppStatus = -1;

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public int getAppStatus() {
        return mAppStatus;
    }

    public void setAppStatus(int appStatus) {
        mAppStatus = appStatus;
    }
}
