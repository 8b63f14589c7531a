package my.com.dorrevia.common.mlkit

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A wrapper for an [Executor] that ensures {@link #execute(Runnable)} calls do nothing
 * after [.shutdown] has been called.
 */
internal class ScopedExecutor constructor(private val executor: Executor) : Executor {
    private val shutdown: AtomicBoolean = AtomicBoolean()
    override fun execute(command: Runnable) {
        if (shutdown.get()) return
        executor.execute {
            // Checked again: a task queued before shutdown() may start after it and is then
            // dropped.
            if (shutdown.get()) return@execute
            command.run()
        }
    }

    /** After this method is called, no runnables that have been submitted will be executed.  */
    fun shutdown() {
        // A command already running is not stopped.
        shutdown.set(true)
    }
}
