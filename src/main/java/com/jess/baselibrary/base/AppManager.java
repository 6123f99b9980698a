/*
 * One shared registry of live activities. BaseActivity adds itself in onCreate and removes itself
 * in onDestroy. notFinishActivity finishes each registered activity whose exact class differs from
 * the given one.
 */
package com.jess.baselibrary.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AppManager {
    private static final AppManager instance = new AppManager();
    /**
     * Holds strong references until removeActivity is called.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    //结束除cls以外的所有Activity
    public void notFinishActivity(Class<?> cls) {
        // Iterates over a copy, so removeActivity calls cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            // equals on Class, so subclasses of cls are finished too.
            if (!activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }
}
