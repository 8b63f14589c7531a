/*
 * Calls update on a new UpdateWidgetExecutor with the context and "App"; the base class runs this
 * on the main thread and only in the main process.
 */
package my.com.dorrevia.app.launcher.initializer

import android.content.Context

import my.com.dorrevia.app.launcher.initializer.base.MainProcessOnlyStartUp
import my.com.dorrevia.common.component.UpdateWidgetExecutor

class UpdateWidgetExecutorInitializer :MainProcessOnlyStartUp() {
    override fun initialize(context: Context) {
        UpdateWidgetExecutor().update(context,"App")
    }
}
