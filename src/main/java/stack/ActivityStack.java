package stack;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's live activities in creation order, filled from the Application's lifecycle callbacks.
 * Entries are weak, so a collected activity simply drops out; removal compares the referents.
 */
public class ActivityStack {

    public static final ActivityStack instance = new ActivityStack();

    public final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public synchronized void addActivity(WeakReference<Activity> reference) {
        activities.add(reference);
    }

    public synchronized void removeActivity(WeakReference<Activity> reference) {
        Activity target = reference.get();
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next().get();
            if (activity == null || activity == target) {
                it.remove();
            }
        }
    }

    /**
     * The most recently created activity still alive, or null.
     */
    public synchronized Activity currentActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public Activity getCurrentActivity() {
        return currentActivity();
    }

    public Activity getTopActivity() {
        return currentActivity();
    }
}
