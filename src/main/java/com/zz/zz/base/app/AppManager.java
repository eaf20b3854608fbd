/*
 * Tracks the app's activities through Application lifecycle callbacks so that any code can finish
 * them. BaseApp.onCreate calls attach once. From then on, each created activity is appended to the
 * list and each destroyed one is removed, so the list holds the live activities oldest first.
 * finishActivity and finishAllActivity only ask activities to finish; the list changes only when
 * the destroy callback later runs.
 */
package com.zz.zz.base.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities (all of them, not only Base ones) in creation order.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    /**
     * Starts tracking through the application's lifecycle callbacks; called by BaseApp.onCreate.
     */
    void attach(Application application) {
        // Empties any earlier list, so only activities created after this attach are tracked.
        mActivities.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }
        });
    }

    /**
     * Finishes every live instance of the given class.
     */
    public void finishActivity(Class<?> cls) {
        // Loops over a copy because onActivityDestroyed removes entries from mActivities, which
        // would break an iterator over the list itself.
        for (Activity activity : new ArrayList<>(mActivities)) {
            // Matches the exact class only, so subclasses of cls stay open; activities that are
            // already finishing are skipped.
            if (activity.getClass() == cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
