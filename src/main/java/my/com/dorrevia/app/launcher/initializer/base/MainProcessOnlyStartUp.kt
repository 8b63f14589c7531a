package my.com.dorrevia.app.launcher.initializer.base

import android.content.Context

import my.com.dorrevia.common.configcenter.isMainProcess

/**
 * Main thread startup that only runs [initialize] in the main process.
 */
abstract class MainProcessOnlyStartUp : MainThreadStartUp() {

    /**
     * In other processes create does nothing, so initialize is never called there.
     */
    override fun create(context: Context) {
        if (isMainProcess(context)) {
            initialize(context)
        }
    }

    abstract fun initialize(context: Context)
}
