/*
 * Keeps one process-wide list of weak activity references. Every query and finish method works on
 * live(), a strong, oldest-first snapshot that also drops cleared references, so finishing screens
 * inside a loop never changes the list being walked. finish() takes an activity off the list and
 * then calls Activity.finish(). The list is guarded by locking on itself; getInstance, instance(),
 * hasStack, isActivityInStack, finishAll and clearWidgetActivities only forward.
 */
package my.com.dorrevia.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.common.util.ConstantUtils;

/**
 * The stack of the app's own screens: each BaseActivity joins it in onCreate and leaves it in
 * onDestroy. Screens are held weakly, oldest first.
 */
public final class ActivityStackManager {

    public static final ActivityStackManager instance = new ActivityStackManager();

    /**
     * Checked together with ConstantUtils.PARAM_IS_FROM_WIDGET in finishWidgetActivities; an
     * intent with either extra set to true counts as opened from the widget.
     */
    private static final String EXTRA_IS_FROM_WIDGET = "isFromWidget";

    private final List<WeakReference<Activity>> stack = new ArrayList<>();
    private Class<?> rootActivityClass;

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return instance;
    }

    public static ActivityStackManager instance() {
        return instance;
    }

    /**
     * Ends the process; callers finish the activities first.
     */
    public static void killApp(Context context) {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private List<Activity> live() {
        List<Activity> result = new ArrayList<>();
        synchronized (stack) {
            // Walks from the end so that removing index i never shifts the entries still to be
            // visited, and inserting at 0 restores oldest-first order. Example: [A, cleared, B]
            // adds B at i=2, drops index 1, then puts A in front at i=0, giving [A, B].
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity activity = stack.get(i).get();
                if (activity == null) {
                    stack.remove(i);
                } else {
                    result.add(0, activity);
                }
            }
        }
        return result;
    }

    public void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        synchronized (stack) {
            // There is no duplicate check: adding the same activity twice leaves two entries, and
            // removeActivity later drops both because it tests every entry.
            stack.add(new WeakReference<>(activity));
        }
    }

    public void removeActivity(Activity activity) {
        synchronized (stack) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity item = stack.get(i).get();
                // Matches by identity, and prunes any cleared references it passes on the way.
                if (item == null || item == activity) {
                    stack.remove(i);
                }
            }
        }
    }

    public boolean isEmpty() {
        return live().isEmpty();
    }

    public boolean hasStack() {
        return !isEmpty();
    }

    public Activity getTopActivity() {
        List<Activity> activities = live();
        // The newest live entry is the top; the result is null when nothing is alive.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public boolean hasActivity(Class<?> cls) {
        for (Activity activity : live()) {
            // This is an exact class match, so a subclass of cls does not count.
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    public boolean isActivityInStack(Class<?> cls) {
        return hasActivity(cls);
    }

    /**
     * The screen a flow was opened from, kept for the flow to return to.
     */
    public void setRootActivityClass(Class<?> cls) {
        rootActivityClass = cls;
    }

    /**
     * Finishes the top screen and takes it off the stack.
     */
    public void popActivity() {
        Activity top = getTopActivity();
        if (top != null) {
            finish(top);
        }
    }

    private void finish(Activity activity) {
        if (activity != null) {
            // Removing it before finish() takes the screen off the list at once, so getTopActivity
            // stops returning it while it waits to be destroyed.
            removeActivity(activity);
            activity.finish();
        }
    }

    /**
     * Finishes every screen of the class.
     */
    public void finishActivity(Class<?> cls) {
        // Loops over a snapshot, so the removals done by finish() do not disturb the iteration.
        for (Activity activity : live()) {
            if (activity.getClass() == cls) {
                finish(activity);
            }
        }
    }

    /**
     * Finishes every screen whose class has this simple name.
     */
    public void finishActivity(String simpleName) {
        for (Activity activity : live()) {
            // Classes in different packages that share this simple name are all finished.
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                finish(activity);
            }
        }
    }

    public void finishOtherActivities(Class<?> cls) {
        for (Activity activity : live()) {
            if (activity.getClass() != cls) {
                finish(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : live()) {
            finish(activity);
        }
    }

    public void finishAll() {
        finishAllActivity();
    }

    /**
     * Finishes the screens that the home-screen widget opened (their intent says so).
     */
    public void finishWidgetActivities() {
        for (Activity activity : live()) {
            Intent intent = activity.getIntent();
            if (intent != null && (intent.getBooleanExtra(ConstantUtils.PARAM_IS_FROM_WIDGET, false)
                    || intent.getBooleanExtra(EXTRA_IS_FROM_WIDGET, false))) {
                finish(activity);
            }
        }
    }

    public void clearWidgetActivities() {
        finishWidgetActivities();
    }
}
