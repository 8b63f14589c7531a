package my.com.dorrevia.common.internal.opmpaasexpress

/**
 * Default methods delegate to isTargetThreadDefault and postDefault, and implementations may
 * override them.
 */
interface Scheduler {
    fun isTargetThread(): Boolean {
        return isTargetThreadDefault()
    }

    fun post(runnable: Runnable) {
        postDefault(runnable)
    }
}
