/*
 * Watches the whole application's activity callbacks and relays pause, resume and destroy to a
 * listener, but only for one chosen activity. setLifeCycle picks that activity and stores it in a
 * field shared by every callback this instance registers. It then registers an anonymous callback
 * that compares each reported activity to that field by identity. The callback removes itself once
 * a destruction is seen, and which destruction triggers this depends on a per-app config flag.
 */
package com.alibaba.ariver.commonability.map.app.applet;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.alibaba.ariver.commonability.core.ActivityLifeCycleCallback;
import com.alibaba.ariver.commonability.map.api.service.RVMapToolService;
import com.alibaba.ariver.commonability.map.api.uitls.RVMapConfigUtils;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVMapAppletLifecycle {

    private Activity topActivity;

    private boolean isFixMapNotResponding(String appId) {
        boolean fixMapNotResponding = RVMapConfigUtils.getConfigBooleanOfJSONObject("ta_map_fix_map_not_responding", appId, true);
        RVLogger.d("RVMap:AppletLifeCycle", "fixMapNotResponding fixMapNotResponding:" + fixMapNotResponding);
        return fixMapNotResponding;
    }

    /**
     * set application lifecycle
     */
    public void setLifeCycle(Activity topactivity, final EmptyLifecycleFragment.OnActivityLifecycleListener listener, final String appId) {
        RVMapToolService mapToolService = RVProxy.get(RVMapToolService.class);
        // Registration is skipped entirely when the tool service is missing or when this config
        // flag reads true.
        if (mapToolService == null || RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_en_native_use_sensor_event", false)) {
            RVLogger.e("RVMap:AppletLifeCycle", "mapToolService is null ?:"+(mapToolService == null));
            return;
        }
        RVLogger.d("RVMap:AppletLifeCycle", "setLifeCycle activity:"+topactivity);
        // The passed activity is used only if it is non-null and the per-app flag reads true.
        // Otherwise, including the two-argument overload that passes null, the current top
        // activity is taken from the service.
        if (topactivity != null && RVMapConfigUtils.getConfigBooleanOfJSONObject("ta_map_fix_map_lifecycle_not_correct", appId, true)) {
            topActivity = topactivity;
        } else {
            topActivity = mapToolService.getCurrentTopActivity();

            RVLogger.d("RVMap:AppletLifeCycle", "setLifeCycle activity:"+topActivity);
        }
        if (topActivity == null) {
            RVLogger.e("RVMap:AppletLifeCycle", "mCurrentTopActivity is null");
            return;
        }
        topActivity.getApplication().registerActivityLifecycleCallbacks(new ActivityLifeCycleCallback() {
            private void unregisterSelf() {
                if (topActivity != null) {
                    // Inside this anonymous class, this is the callback object itself, so that is
                    // what gets unregistered.
                    topActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                RVLogger.d("RVMap:AppletLifeCycle", "onActivityPaused activity:"+activity);
                if (isActivityMatching(listener, activity)) {
                    RVLogger.e("RVMap:AppletLifeCycle", "activity is pause:" + activity);
                    listener.onActivityPause();
                }
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                RVLogger.d("RVMap:AppletLifeCycle", "onActivityDestroyed activity:"+activity);
                // With the flag true, the callback unregisters only when the watched activity is
                // destroyed. With it false, it unregisters after the first destroyed activity of
                // any kind. So if another activity B is destroyed first, the watched activity's
                // later destruction is never relayed.
                boolean fixMapNotResponding = isFixMapNotResponding(appId);
                if (isActivityMatching(listener, activity)) {
                    RVLogger.e("RVMap:AppletLifeCycle", "activity is Destroy:" + activity);
                    listener.onActivityDestroy();
                    if (fixMapNotResponding) {
                        //close the same time
                        unregisterSelf();
                    }

                }
                if (!fixMapNotResponding) {
                    unregisterSelf();
                }

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                RVLogger.d("RVMap:AppletLifeCycle", "onActivityResumed activity:"+activity);
                if (isActivityMatching(listener, activity)) {
                    RVLogger.e("RVMap:AppletLifeCycle", "activity is Resume:" + activity);
                    listener.onActivityResume();
                }
            }
        });
    }

    private boolean isActivityMatching(EmptyLifecycleFragment.OnActivityLifecycleListener listener, Activity activity) {
        // Reads the field at call time, so a later setLifeCycle on the same instance changes which
        // activity the earlier registered callbacks match.
        boolean isTopActivity = activity == topActivity;
        return listener != null && isTopActivity;
    }

    public void setLifeCycle(final EmptyLifecycleFragment.OnActivityLifecycleListener listener, final String appId) {
        setLifeCycle(null, listener, appId);
    }

}
