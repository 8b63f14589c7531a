/*
 * One instance, reached through getInstance, holds one set of lifecycle callbacks and a count of
 * started activities. register installs the callbacks only the first time and later just swaps the
 * listener. unregister removes the callbacks and the listener. Both methods are synchronized on
 * the instance, while the count changes only inside the callbacks.
 */
package com.alipay.plus.android.asap.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tells one listener when the app goes to the background: the count of started activities
 * drops to zero. Registering again replaces the listener.
 */
class AppLifecycleMonitor private constructor() {
    /**
     * Floored at zero, so a stop whose start came before register cannot drive the count negative.
     */
    private var started = 0
    private var onBackground: (() -> Unit)? = null
    private var callbacks: Application.ActivityLifecycleCallbacks? = null

    @Synchronized
    fun register(application: Application, onEnterBackground: () -> Unit) {
        onBackground = onEnterBackground
        // Already registered: only the listener changes, so the callbacks are never added to the
        // application twice.
        if (callbacks != null) return
        val cb = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                started++
            }

            override fun onActivityStopped(activity: Activity) {
                // With two activities started the count is 2. Stopping one leaves 1, with no call.
                // Stopping the last leaves 0 and calls the current listener, unless it stopped for
                // a configuration change such as rotation.
                if (started > 0) started--
                if (started == 0 && !activity.isChangingConfigurations) onBackground?.invoke()
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        }
        callbacks = cb
        application.registerActivityLifecycleCallbacks(cb)
    }

    @Synchronized
    fun unregister(application: Application) {
        callbacks?.let { application.unregisterActivityLifecycleCallbacks(it) }
        // Clearing this lets a later register install fresh callbacks; the count keeps its value.
        callbacks = null
        onBackground = null
    }

    companion object {
        private val INSTANCE = AppLifecycleMonitor()

        @JvmStatic
        fun getInstance(): AppLifecycleMonitor = INSTANCE
    }
}
