/*
 * Keeps one process-wide list of the activities opened in the reload flow so they can be finished
 * together. Activities join through addActivity and leave through removerActivity. A caller sets
 * the flag with openAllReloadPageDestroy, which also stores the source. removeAllReloadPage later
 * finishes every recorded class through AppManager, empties the list and passes that source to the
 * callback. The class set by setReloadHomePage is special: removing an activity of that class
 * clears the whole list and resets the flag.
 */
package my.com.dorrevia.funding.reload.common.util.stack;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import my.com.dorrevia.ewallet.lib.commonbiz.AppManager;

public class ReloadTaskStackHelper {

    private boolean allReloadPageDestroyed;
    private List<Activity> activityStack;
    private Class<? extends Activity> reloadHomeActivityClass;
    private ReloadSource reloadSource;
    public enum ReloadSource {
        NORMAL_RESOURCE,
        HISTORY_RESOURCE,
        Transfer_RESOURCE
    }

    private ReloadTaskStackHelper() {
        activityStack = new ArrayList<>();
        allReloadPageDestroyed = false;
        reloadHomeActivityClass = null;
        reloadSource = ReloadSource.NORMAL_RESOURCE;
    }

    /**
     * The holder class is loaded only on the first call, so the JVM's class initialisation creates
     * the single instance lazily and only once.
     */
    public static ReloadTaskStackHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final ReloadTaskStackHelper INSTANCE = new ReloadTaskStackHelper();
    }

    public void addActivity(Activity activity) {
        if(activity == null || activity.isFinishing()) {
            return;
        }
        activityStack.add(activity);
    }

    public void finishReloadHomeActivity() {
        for (Activity activity : activityStack) {
            if (Objects.equals(activity.getClass(), reloadHomeActivityClass)) {
                activity.finish();
                break;
            }
        }
    }

    public boolean isAllReloadPageDestroy() {
        return allReloadPageDestroyed;
    }

    public void openAllReloadPageDestroy(ReloadSource reloadSource) {
        allReloadPageDestroyed = true;
        this.reloadSource = reloadSource;
    }


    public void removeAllReloadPage(RemovePageCallBack removePageCallBack) {
        allReloadPageDestroyed = false;
        for (Activity activity : activityStack) {
            // Activities are finished by class through AppManager, not as the recorded instances.
            AppManager.getInstance().finishActivity(activity.getClass());
        }
        if (activityStack.size() != 0) {
            activityStack.clear();
        }
        if(removePageCallBack != null) {
            // reloadSource is not reset here, so the callback gets the value from the last
            // openAllReloadPageDestroy call.
            removePageCallBack.removeReloadPageCallBack(reloadSource);
        }
    }

    public interface RemovePageCallBack {
        void removeReloadPageCallBack(ReloadSource source);
    }

    public void removerActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        Activity mActivity = null;
        // The loop keeps the last entry whose class matches, so when two instances of one class
        // are recorded, the later one is removed, which may not be the argument itself.
        for (Activity activityItem : activityStack) {
            if (activityItem.getClass().equals(activity.getClass())) {
                mActivity = activityItem;
            }
        }
        if (mActivity != null) {
            activityStack.remove(mActivity);
        }

        boolean isReloadHome = activity.getClass().equals(reloadHomeActivityClass);

        if (isReloadHome && activityStack.size() > 0) {
            activityStack.clear();
        }

        if (allReloadPageDestroyed) {
            if (isReloadHome) {
                allReloadPageDestroyed = false;
            }
        }
    }

    public void setReloadHomePage(Class<? extends Activity> activity) {
        reloadHomeActivityClass = activity;
    }
}
