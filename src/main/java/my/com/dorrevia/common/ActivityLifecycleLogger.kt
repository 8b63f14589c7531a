/*
 * Writes one info log line for each activity lifecycle event. Each dispatch method forwards to its
 * matching on method, which logs only the fixed event name. The observer, activity and bundle are
 * passed along but never read, and no state is kept, so the methods can be called in any order.
 */
package my.com.dorrevia.common

import android.app.Activity
import android.os.Bundle
import my.com.dorrevia.common.util.LogUtils

object ActivityLifecycleLogger {
    /**
     * Only the event name is logged, so a null or non-null savedInstanceState makes no difference.
     */
    fun onActivityCreated(observer: ActivityObserver, activity: Activity, savedInstanceState: Bundle?) {
        LogUtils.i("onActivityCreated")
    }

    fun onActivityDestroyed(observer: ActivityObserver, activity: Activity) {
        LogUtils.i("onActivityDestroyed")
    }

    fun onActivityPaused(observer: ActivityObserver, activity: Activity) {
        LogUtils.i("onActivityPaused")
    }

    fun onActivityResumed(observer: ActivityObserver, activity: Activity) {
        LogUtils.i("onActivityResumed")
    }

    fun onActivitySaveInstanceState(
        observer: ActivityObserver,
        activity: Activity,
        outState: Bundle
    ) {
        LogUtils.i("onActivitySaveInstanceState")
    }

    fun onActivityStarted(observer: ActivityObserver, activity: Activity) {
        LogUtils.i("onActivityStarted")
    }

    fun onActivityStopped(observer: ActivityObserver, activity: Activity) {
        LogUtils.i("onActivityStopped")
    }

    /**
     * Adds nothing beyond the call to the matching on method, so the log output is the same
     * whether the dispatch or the on method is used.
     */
    fun dispatchActivityCreated(
        observer: ActivityObserver,
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
        onActivityCreated(observer, activity, savedInstanceState)
    }

    fun dispatchActivityDestroyed(observer: ActivityObserver, activity: Activity) {
        onActivityDestroyed(observer, activity)
    }

    fun dispatchActivityPaused(observer: ActivityObserver, activity: Activity) {
        onActivityPaused(observer, activity)
    }

    fun dispatchActivityResumed(observer: ActivityObserver, activity: Activity) {
        onActivityResumed(observer, activity)
    }

    fun dispatchActivitySaveInstanceState(
        observer: ActivityObserver,
        activity: Activity,
        outState: Bundle
    ) {
        onActivitySaveInstanceState(observer, activity, outState)
    }

    fun dispatchActivityStarted(observer: ActivityObserver, activity: Activity) {
        onActivityStarted(observer, activity)
    }

    fun dispatchActivityStopped(observer: ActivityObserver, activity: Activity) {
        onActivityStopped(observer, activity)
    }
}
