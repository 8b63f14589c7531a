package my.com.dorrevia.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the app's live activities through the application's lifecycle callbacks: the top one
 * (last created and still alive), the current one (last resumed) and how many there are.
 * TngdActivityManagerInitializer calls init with the application and the main (launcher) activity
 * class at start.
 */
public final class TopActivityProvider {

    public static final TopActivityProvider instance = new TopActivityProvider();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private WeakReference<Activity> resumed;
    private Application application;
    private Class<? extends Activity> mainActivityClass;
    private int launchedCount;

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            synchronized (activities) {
                activities.add(new WeakReference<>(activity));
                launchedCount++;
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            resumed = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            synchronized (activities) {
                for (int i = activities.size() - 1; i >= 0; i--) {
                    Activity item = activities.get(i).get();
                    if (item == null || item == activity) {
                        activities.remove(i);
                    }
                }
            }
            if (resumed != null && resumed.get() == activity) {
                resumed = null;
            }
        }
    };

    private TopActivityProvider() {
    }

    public static TopActivityProvider getInstance() {
        return instance;
    }

    public static TopActivityProvider instance() {
        return instance;
    }

    public static TopActivityProvider get() {
        return instance;
    }

    /**
     * Registers the lifecycle callbacks with the application once; a second call for the same
     * application only updates the main activity class.
     */
    public void init(Application application, Class<? extends Activity> mainActivityClass) {
        this.mainActivityClass = mainActivityClass;
        if (this.application != application) {
            if (this.application != null) {
                this.application.unregisterActivityLifecycleCallbacks(callbacks);
                synchronized (activities) {
                    activities.clear();
                    launchedCount = 0;
                }
                resumed = null;
            }
            this.application = application;
            application.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    public Class<? extends Activity> getMainActivityClass() {
        return mainActivityClass;
    }

    /**
     * The most recently created activity that is still alive and not finishing.
     */
    public Activity getTopActivity() {
        synchronized (activities) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i).get();
                if (activity != null && !activity.isFinishing()) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * The last resumed activity while it is alive, else the top activity.
     */
    public Activity getCurrentActivity() {
        Activity activity = resumed == null ? null : resumed.get();
        if (activity != null && !activity.isFinishing()) {
            return activity;
        }
        return getTopActivity();
    }

    public Activity getCurrent() {
        return getCurrentActivity();
    }

    /**
     * Simple class name of the current activity, or null when there is none.
     */
    public String getCurrentPage() {
        Activity activity = getCurrentActivity();
        return activity == null ? null : activity.getClass().getSimpleName();
    }

    public String currentPage() {
        return getCurrentPage();
    }

    public String currentPageName() {
        return getCurrentPage();
    }

    public String getCurrentPageName() {
        return getCurrentPage();
    }

    /**
     * The top activity, or the application when no activity is alive.
     */
    public Context getContext() {
        Activity activity = getTopActivity();
        return activity != null ? activity : application;
    }

    public Context getCurrentContext() {
        Activity activity = getCurrentActivity();
        return activity != null ? activity : application;
    }

    public int getActivityCount() {
        int count = 0;
        synchronized (activities) {
            for (WeakReference<Activity> reference : activities) {
                if (reference.get() != null) {
                    count++;
                }
            }
        }
        return count;
    }

    public boolean isAppAlive() {
        return getActivityCount() > 0;
    }

    /**
     * True when another activity was launched in this process before the latest one.
     */
    public boolean hasLaunchedActivity() {
        synchronized (activities) {
            return launchedCount > 1;
        }
    }

    /**
     * The main activity, and the last live activity, are kept: finishing them would leave the
     * app with no screen.
     */
    public boolean shouldKeepActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        return activity.getClass() == mainActivityClass || getActivityCount() <= 1;
    }

    /**
     * Only an activity that is already finishing or destroyed skips the build validation: no
     * dialog can be shown on it.
     */
    public boolean isValidationExempt(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * The launch screen, and an activity that is already finishing or destroyed, get no device-bio
     * prompt when the app returns from the background: the launch screen routes on by itself and
     * nothing can be shown on the others.
     */
    public boolean isAuthenticationExempt(Activity activity) {
        return isValidationExempt(activity) || activity.getClass() == mainActivityClass;
    }
}
