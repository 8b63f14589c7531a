/*
 * Lets implementers override only the lifecycle callbacks they need. Each default body hands the
 * event to ActivityLifecycleLogger, together with this observer and the callback's arguments.
 * Instances can be registered or unregistered through ActivityObservable.
 */
package my.com.dorrevia.common

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Observer for observing activity events. Each lifecycle callback is forwarded by default.
 *
 */

interface ActivityObserver : Application.ActivityLifecycleCallbacks {
    /**
     * An override that does not call super skips the ActivityLifecycleLogger dispatch for that
     * event.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityLifecycleLogger.dispatchActivityCreated(this, activity, savedInstanceState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityLifecycleLogger.dispatchActivityDestroyed(this, activity)
    }

    override fun onActivityPaused(activity: Activity) {
        ActivityLifecycleLogger.dispatchActivityPaused(this, activity)
    }

    override fun onActivityResumed(activity: Activity) {
        ActivityLifecycleLogger.dispatchActivityResumed(this, activity)
    }

    /**
     * outState is passed along so the logger receives the same Bundle that is being saved.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        ActivityLifecycleLogger.dispatchActivitySaveInstanceState(this, activity, outState)
    }

    override fun onActivityStarted(activity: Activity) {
        ActivityLifecycleLogger.dispatchActivityStarted(this, activity)
    }

    override fun onActivityStopped(activity: Activity) {
        ActivityLifecycleLogger.dispatchActivityStopped(this, activity)
    }
}
