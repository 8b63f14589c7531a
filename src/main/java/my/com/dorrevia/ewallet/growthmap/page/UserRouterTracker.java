/*
 * Reports page entry, page exit and app foreground and background transitions to the monitor when
 * the AutoPageMonitor config switch is on. register hooks one lifecycle tracker into the
 * Application. A config listener re-hooks it whenever that section changes and the switch reads
 * true. The tracker counts created activities and started activities. The started count drives the
 * foreground and background events, and every event carries the page class name, the created count
 * and the current launch session.
 */
package my.com.dorrevia.ewallet.growthmap.page;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.plus.android.config.sdk.ConfigCenter;
import com.alipay.plus.android.config.sdk.listener.sectionconfig.ChangedDetails;
import com.alipay.plus.android.config.sdk.listener.sectionconfig.ISectionConfigListener;

import java.util.HashMap;

import my.com.dorrevia.ewallet.api.growthmap.AppLaunchTimeMonitor;
import my.com.dorrevia.ewallet.growthmap.ExceptionMonitor;

public class UserRouterTracker {
    /**
     * Static, while the rest of the state lives in the singleton. It makes later register calls
     * return at once, so the config listener is added only once.
     */
    private static boolean initialized;
    private Application application;
    private ActivityLifecycleTracker lifeCycleTracker;

    private UserRouterTracker() {
    }

    public static UserRouterTracker getInstance() {
        return UserRouterTrackerHolder.INSTANCE;
    }

    /**
     * Synchronized together with the initialized check, so two threads cannot both pass the check
     * and register twice.
     */
    public synchronized void register(Application application) {
        if (initialized) {
            return;
        }

        this.application = application;
        if (lifeCycleTracker == null) {
            lifeCycleTracker = new ActivityLifecycleTracker();
        }
        try {
            if (isTrackingEnabled()) {
                LoggerWrapper.d("UserRouterTracker", "open UserRouterTracker function, config match open");
                // Unregistering first keeps the same tracker from being registered twice, which
                // would double every event; the config listener uses the same pair.
                this.application.unregisterActivityLifecycleCallbacks(lifeCycleTracker);
                this.application.registerActivityLifecycleCallbacks(lifeCycleTracker);
            } else {
                LoggerWrapper.d("UserRouterTracker", "not open UserRouterTracker function, config not match open");
            }
        } catch (Exception e) {
            ExceptionMonitor.reportCaughtException(e);
        }
        // The listener is added even when tracking is off at start, so turning the switch on later
        // starts tracking without another register call.
        ConfigCenter.getInstance().addSectionConfigListener("AutoPageMonitor", new ISectionConfigListener() {
            @Override
            public void onConfigChanged(@NonNull String section, @Nullable JSONObject jsonObject, @NonNull ChangedDetails changedDetails) {
                try {
                    if (UserRouterTracker.this.isTrackingEnabled()) {
                        LoggerWrapper.d("UserRouterTracker", "not open UserRouterTracker function, onConfigChanged config match open");
                        UserRouterTracker.this.application.unregisterActivityLifecycleCallbacks(UserRouterTracker.this.lifeCycleTracker);
                        UserRouterTracker.this.application.registerActivityLifecycleCallbacks(UserRouterTracker.this.lifeCycleTracker);
                    }
                } catch (Exception e) {
                    ExceptionMonitor.reportCaughtException(e);
                }
            }
        });
        initialized = true;
    }

    /**
     * Reads the switch from the current config on each call instead of caching it.
     */
    private boolean isTrackingEnabled() {
        JSONObject configJson = ConfigCenter.getInstance().getSectionConfig("AutoPageMonitor");
        if (configJson == null) {
            return false;
        } else {
            return configJson.getBoolean("user_track_func_switch");
        }
    }

    private static final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
        private static final String MODULE_NAME = "user_router_track";
        private static final String EVENT_ROUTE_ENTER = "on_user_route_enter";
        private static final String EVENT_ROUTE_LEAVE = "on_user_route_leave";
        private static final String EVENT_LEAVE_TO_BACKGROUND = "on_user_leave_to_background";
        private static final String EVENT_COMEBACK_TO_FRONT = "on_user_comeback_to_front";
        private final String tag = "LifeCycleTracker";
        /**
         * Created minus destroyed activities; it is only reported and plays no part in foreground
         * decisions.
         */
        private int activityCount = 0;
        /**
         * Activities started but not yet stopped; zero means the app is in the background.
         */
        private int startedCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedState) {
            this.activityCount++;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Example: A starts (0 to 1) and sends comeback and enter. B starts (1 to 2) and sends
            // enter. A stops (2 to 1) and sends only leave. B stops (1 to 0) and sends leave, then
            // background. The first start after launch also counts as a comeback.
            boolean isTransitionToForegroundApp = this.startedCount == 0;
            if (isTransitionToForegroundApp) {
                this.reportEvent("on_user_comeback_to_front", activity);
            }
            ++this.startedCount;
            this.reportEvent("on_user_route_enter", activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            --this.startedCount;
            this.reportEvent("on_user_route_leave", activity);
            if (!this.isInForeground()) {
                // Clamps a negative count back to 0 so that the next start is still seen as a
                // return to the foreground.
                if (this.startedCount < 0) {
                    this.startedCount = 0;
                }

                this.reportLeaveToBackground(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            this.activityCount--;
        }

        private boolean isInForeground() {
            return this.startedCount > 0;
        }

        private void reportLeaveToBackground(Activity activity) {
            this.reportEvent("on_user_leave_to_background", activity);
        }

        private void reportEvent(String eventID, Activity activity) {
            // Empty event ids and null activities are dropped silently.
            if (!TextUtils.isEmpty(eventID) && activity != null) {
                String pageName = activity.getClass().getCanonicalName();
                LoggerWrapper.i(this.tag, eventID + " -> " + pageName);
                HashMap<String, String> map = new HashMap<>(3);
                map.put("page_name", pageName);
                map.put("activity_count", String.valueOf(this.activityCount));
                map.put("session", AppLaunchTimeMonitor.CURRENT_LAUNCH_SESSION);
                MonitorWrapper.behaviour(eventID, "user_router_track", map);
            }
        }
    }

    private static class UserRouterTrackerHolder {
        private static final UserRouterTracker INSTANCE = new UserRouterTracker();
    }

}
