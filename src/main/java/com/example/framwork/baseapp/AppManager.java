// Stack of the running activities, so that all (or all but one) can be finished at once.
package com.example.framwork.baseapp;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activities = new Stack<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The most recently started activity still alive, or null. */
    public Activity currentActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) return activities.get(i);
        }
        return null;
    }

    public void finishAllActivity() {
        finishAllActivity(null);
    }

    /** Finishes every tracked activity except those of class keep. */
    public void finishAllActivity(Class<?> keep) {
        for (Activity a : new ArrayList<>(activities)) {
            if (keep == null || a.getClass() != keep) {
                a.finish();
                activities.remove(a);
            }
        }
    }
}
