/*
 * Process-wide registry of activities opened during a reload flow, plus a flag marking a pending
 * reload. Screens register through addActivity and unregister through removeActivity. Removing
 * NewReloadWalletActivity empties the registry and clears the flag, and finishAll finishes every
 * registered screen by class through AppManager.
 */
package my.com.dorrevia.ewallet.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.lib.commonbiz.AppManager;
import my.com.dorrevia.ewallet.ui.newreload.NewReloadWalletActivity;

public class ReloadTaskStackHelper {

    private boolean reloadPending = false;

    private List<Activity> activities = new ArrayList<>();

    private ReloadTaskStackHelper() {

    }

    private static class InstanceHolder {
        /**
         * Holder idiom: the instance is created on the first getInstance call, and JVM class
         * initialisation guards its creation.
         */
        private final static ReloadTaskStackHelper INSTANCE = new ReloadTaskStackHelper();
    }

    public static ReloadTaskStackHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }


    public void addActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity removedActivity) {
        if (removedActivity == null) {
            return;
        }
        Activity obj = null;
        // Matches by class rather than identity, and the last match wins, so with two instances of
        // one class the later-added one is removed.
        for (Activity temp : activities) {
            if (temp.getClass().equals(removedActivity.getClass())) {
                obj = temp;
            }
        }
        if (obj != null) {
            activities.remove(obj);
        }

        // Leaving the reload screen drops every tracked entry, not just its own.
        if (removedActivity instanceof NewReloadWalletActivity) {
            if (activities.size() > 0)
                activities.clear();
        }

        // reset the pending flag when the reload activity is removed
        if (reloadPending && removedActivity instanceof NewReloadWalletActivity) {
            reloadPending = false;
        }
    }

    public void finishAll() {
        reloadPending = false;
        for (Activity activity : activities) {
            // Each entry is finished by its class through AppManager, and the list is cleared
            // afterwards.
            AppManager.getInstance().finishActivity(activity.getClass());
        }
        if (activities.size() == 0) {
            return;
        }
        activities.clear();
    }

    public boolean isReloadPending() {
        return reloadPending;
    }

    public void markReloadPending() {
        reloadPending = true;
    }
}
