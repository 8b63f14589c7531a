/*
 * Keeps a process-wide stack of live activities and offers app-level control over them: lookup by
 * exact class, finishing one class or all of them, and shutting the app down. A holder class
 * creates the single instance lazily on the first getInstance call, so every caller shares the
 * same stack. restartApplication combines these steps: it schedules a relaunch with AlarmManager,
 * finishes every tracked activity, then kills the app's processes. The static helpers for the
 * store page and process killing need no instance and swallow every exception.
 */
package my.com.dorrevia.ewallet.lib.commonbiz;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class AppManager {

    private Stack<Activity> activities = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return InstanceHolder.instance;
    }

    public void addActivity(Activity activity) {
        if (activities != null) {
            activities.add(activity);
        }
    }

    /**
     * Matching uses Class.equals, so only the exact class counts and subclasses do not; with no
     * match, targetActivity stays null and the result comes from contains(null).
     */
    public boolean hasActivity(Class<?> clz) {
        if (activities != null) {
            Activity targetActivity = null;
            for (Activity activity : activities) {
                if (activity.getClass().equals(clz)) {
                    targetActivity = activity;
                }
            }
            return activities.contains(targetActivity);
        }
        return false;
    }

    /**
     * Every activity of the exact class is finished, but only the last match found is removed from
     * the stack.
     */
    public void finishActivity(Class<?> clz) {
        if (activities != null) {
            Activity targetActivity = null;
            for (Activity activity : activities) {
                if (activity.getClass().equals(clz)) {
                    activity.finish();
                    targetActivity = activity;
                }
            }
            removeActivity(targetActivity);
        }
    }

    public void removeActivity(Activity activity) {
        if (activity != null && activities != null && activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    /**
     * Calls finish on each tracked activity; the entries stay in the stack until removeActivity
     * drops them.
     */
    public void finishAllActivities() {
        if (activities != null) {
            for (Activity activity : activities) {
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * The alarm is set for the current time and is held by the system, so it can still start clz
     * after this process is killed below; FLAG_CANCEL_CURRENT replaces any earlier pending intent
     * with the same request code.
     */
    public void restartApplication(Context context, Class<?> clz) {
        final int PENDING_INTENT_REQUEST_CODE = 123456;
        PendingIntent intent = PendingIntent.getActivity(context,
                PENDING_INTENT_REQUEST_CODE, new Intent(context, clz),
                PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC, System.currentTimeMillis(), intent);
        finishAllActivities();
        killAppProcesses(context);
    }

    public boolean isActivityOpen(Class<?> activity) {
        if (activities != null) {
            for (Activity openActivity : activities) {
                if (openActivity.getClass().equals(activity)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The market argument becomes the details id, while packageName, when non-empty, limits which
     * app may handle the link; NEW_TASK lets a non-activity context start it.
     */
    public static void openInMarket(Context context, String market, String packageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + market);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Kills every other process in the running list first and its own pid last, because killing
     * itself earlier would end the loop before the rest are reached.
     */
    public static void killAppProcesses(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List processes = am.getRunningAppProcesses();
            if (processes != null && !processes.isEmpty()) {
                Iterator iterator = processes.iterator();
                while (iterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) iterator.next();
                    if (processInfo.pid != Process.myPid()) {
                        Process.killProcess(processInfo.pid);
                    }
                }
            }
            Process.killProcess(Process.myPid());
        } catch (Exception e) {
        }
    }

    private static class InstanceHolder {
        private static AppManager instance = new AppManager();
    }

}
