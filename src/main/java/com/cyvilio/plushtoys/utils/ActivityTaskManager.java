package com.cyvilio.plushtoys.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Open activities by simple class name, so that one screen can close another.
 * The base activities register themselves on create and drop themselves on destroy.
 */
public class ActivityTaskManager {
    private static ActivityTaskManager sInstance;
    private final Map<String, Activity> mActivities = new HashMap<>();

    public static synchronized ActivityTaskManager getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityTaskManager();
        }
        return sInstance;
    }

    /** Registers an activity under a name, replacing an older one of the same name. */
    public void putActivity(String name, Activity activity) {
        mActivities.put(name, activity);
    }

    /** Finishes the activity registered under the name, if any, and forgets it. */
    public void removeActivity(String name) {
        Activity activity = mActivities.remove(name);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Forgets a destroyed activity without finishing anything. */
    public void dropActivity(Activity activity) {
        Iterator<Map.Entry<String, Activity>> it = mActivities.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == activity) {
                it.remove();
            }
        }
    }
}
