/*
 * Counts down to a deadline fixed at construction and ties the countdown to a lifecycle. On resume
 * it either restarts a CountDownTimer for the remaining time or reports timeout if the deadline
 * has passed. Pause cancels the timer, and destroy or finish detaches the observer. Time spent
 * paused still counts toward the deadline.
 */
package my.com.dorrevia.common.util

import android.os.CountDownTimer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver

class LifecycleAwareTimer(
    duration: Long,
    private val interval: Long = 1000L,
    internal val callback: TimerCallback
) : LifecycleObserver {

    private var timer: CountDownTimer? = null
    private val stopAt: Long = System.currentTimeMillis() + duration

    val expired: Boolean
        get() = stopAt - System.currentTimeMillis() <= 0

    /**
     * Example: with a 60000 ms duration, paused at 10 s and resumed at 70 s, expired is true, so
     * onTimeOut fires at once with no further tick.
     */
    internal val lifecycleEventObserver = LifecycleEventObserver { _, event ->
        when {
            event === Lifecycle.Event.ON_RESUME -> {
                if (expired) {
                    callback.onTimeOut()
                    discardTimer()
                } else
                    startTimer()
            }
            event === Lifecycle.Event.ON_PAUSE ->
                timer?.cancel()
            event === Lifecycle.Event.ON_DESTROY -> {
                discardTimer()
            }
        }
    }

    init {
        // If the lifecycle is already resumed, addObserver replays ON_RESUME, so the countdown
        // starts right here.
        callback.lifecycle.addObserver(lifecycleEventObserver)
    }

    fun discardTimer() {
        timer?.cancel()
        callback.lifecycle.removeObserver(lifecycleEventObserver)
    }

    fun startTimer() {
        // Cancelling first keeps a repeated resume from leaving two timers ticking.
        timer?.cancel()
        timer = null
        val millisInFuture = stopAt - System.currentTimeMillis()
        timer = object : CountDownTimer(millisInFuture, interval) {

            override fun onFinish() {
                callback.onTimeOut()
                callback.lifecycle.removeObserver(lifecycleEventObserver)
            }

            override fun onTick(millisUntilFinished: Long) {
                callback.onTick(millisUntilFinished)
            }
        }
        timer?.start()
    }
}
