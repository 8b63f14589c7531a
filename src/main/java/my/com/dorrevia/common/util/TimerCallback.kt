/*
 * Callback contract for a lifecycle-owning countdown timer.
 */
package my.com.dorrevia.common.util

import androidx.lifecycle.LifecycleOwner

interface TimerCallback : LifecycleOwner {
    fun onTick(millisUntilFinished: Long)

    fun onTimeOut()
}
