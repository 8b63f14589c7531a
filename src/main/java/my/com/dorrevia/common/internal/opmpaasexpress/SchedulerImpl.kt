/*
 * Main-thread Scheduler: isTargetThread checks the current looper against the main one, and post
 * always queues onto one shared main-looper Handler, even from the main thread.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

import android.os.Handler
import android.os.Looper

class SchedulerImpl : Scheduler {
    private companion object {
        val handler = Handler(Looper.getMainLooper())
    }

    override fun isTargetThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

    override fun post(runnable: Runnable) {
        handler.post(runnable)
    }
}
