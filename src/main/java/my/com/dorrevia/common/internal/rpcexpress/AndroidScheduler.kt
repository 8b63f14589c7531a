/*
 * Runs work on the Android main thread through a single Handler on the main Looper, which all
 * instances share through the companion object.
 */
package my.com.dorrevia.common.internal.rpcexpress

import android.os.Handler
import android.os.Looper

internal class AndroidScheduler : Scheduler {
  override fun post(runnable: Runnable) {
    handler.post(runnable)
  }

  /**
   * The delay is in milliseconds and is passed on to Handler.postDelayed.
   */
  override fun postDelayed(delayMillions: Long, runnable: Runnable) {
    handler.postDelayed(runnable, delayMillions)
  }

  override val isTargetThread: Boolean
    get() = Looper.myLooper() == Looper.getMainLooper()

  private companion object {
    val handler = Handler(Looper.getMainLooper())
  }
}
