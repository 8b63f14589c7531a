/*
 * Default methods hand this scheduler to isAvailable and execute.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

interface Scheduler {
    fun isTargetThread(): Boolean {
        return isAvailable(this)
    }

    fun post(runnable: Runnable) {
        execute(this, runnable)
    }
}
