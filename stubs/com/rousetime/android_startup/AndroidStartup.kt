// Stand-in for com.rousetime.android_startup.AndroidStartup (the android-startup library, not
// served on Maven Central): one startup step that StartupManager runs after its dependencies.
package com.rousetime.android_startup

import android.content.Context

abstract class AndroidStartup<T> {

    /** The step's work; its result is kept by the manager. */
    abstract fun create(context: Context): T?

    /** true: runs on the thread that calls StartupManager.start(); false: on a worker thread. */
    abstract fun callCreateOnMainThread(): Boolean

    /** For a worker-thread step: true makes StartupManager.await() wait for it. */
    abstract fun waitOnMainThread(): Boolean

    /** Steps that must finish before this one starts. */
    open fun dependencies(): List<Class<out AndroidStartup<*>>>? = null
}
