package my.com.dorrevia.common.internal.rpcexpress

/**
 * 用来做线程调度的接口
 */
interface Scheduler {
    /**
     * Runs a runnable in the target thread
     */
    fun post(runnable: Runnable) {
        // Default runs inline on the caller's thread, matching isTargetThread returning true.
        runnable.run()
    }

    /**
     * Runs a runnable in the target thread with a time delay
     */
    fun postDelayed(delayMillions: Long, runnable: Runnable)

    /**
     * Whether the caller is already on the target thread
     */
    val isTargetThread: Boolean
        get() = true

}
