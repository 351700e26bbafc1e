/*
 * Process-wide singleton that records live activities as BaseActivity adds and removes them, so
 * AppExit can finish every screen still open.
 */
package com.elnotro.client.core.common;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/** Stack of open activities, kept by BaseActivity; AppExit closes them all. */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void AppExit(Context context) {
        // Loops over a snapshot so the stack may change during the loop; activities already
        // finishing are skipped, then the stack is emptied.
        for (Activity a : new ArrayList<>(activityStack)) {
            if (!a.isFinishing()) a.finish();
        }
        activityStack.clear();
    }
}
