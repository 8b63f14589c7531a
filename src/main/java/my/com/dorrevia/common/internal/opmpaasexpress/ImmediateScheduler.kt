package my.com.dorrevia.common.internal.opmpaasexpress

// Default scheduler behaviour: always available, runs the work right away on the calling thread.

internal fun isAvailable(scheduler: Scheduler?): Boolean {
    // Reports available for any scheduler, including null.
    return true
}

/**
 * Runs synchronously on the caller's thread, so any exception from the runnable propagates to the
 * caller.
 */
internal fun execute(scheduler: Scheduler?, runnable: Runnable) {
    runnable.run()
}

internal fun dispatchIsAvailable(scheduler: Scheduler?): Boolean {
    return isAvailable(scheduler)
}

internal fun dispatchExecute(scheduler: Scheduler?, runnable: Runnable) {
    execute(scheduler, runnable)
}
