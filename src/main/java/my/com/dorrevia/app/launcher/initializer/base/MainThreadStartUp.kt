package my.com.dorrevia.app.launcher.initializer.base

import com.rousetime.android_startup.AndroidStartup

/**
 * Android Startup initializer running on main thread
 * the work on this should be lightweight!
 */
abstract class MainThreadStartUp
    : AndroidStartup<Unit>() {

    // create runs on the main thread, so any work in it blocks that thread.
    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    // The main thread does not block waiting for this startup to finish.
    override fun waitOnMainThread(): Boolean {
        return false
    }
}
