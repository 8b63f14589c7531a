/*
 * Runs a click action only if more than the interval has passed since the last accepted click,
 * measured on the elapsed-realtime clock.
 */
package my.com.dorrevia.uikit_v2.common.domain

import android.os.SystemClock

class ThrottleClickImpl(private val clickIntervalSecond: Float = DEFAULT_CLICK_INTERVAL_SECOND) :
    ThrottleClick {
    companion object {
        /**
         * Shared by every instance; when true, as with an interval of 0, every click runs at once.
         */
        private var disableFastClick: Boolean = false
        fun updateDisableFastClick(disable: Boolean) {
            disableFastClick = disable
        }
    }

    private val nowMs: Long
        get() = SystemClock.elapsedRealtime()
    private val secondMs = 1000

    private var lastEventTimeMs: Long = 0
    override fun processThrottle(onClickAction: () -> Unit) {
        if (!disableFastClick && clickIntervalSecond != 0f) {
            val duration = nowMs - lastEventTimeMs
            // With 1.0f the limit is 1000 ms: if a click is accepted at 5000, a tap at 5800 is
            // dropped and does not move the timestamp, and one at 6001 runs.
            if (duration > clickIntervalSecond * secondMs) {
                lastEventTimeMs = nowMs
                onClickAction()
            }
        } else {
            onClickAction()
        }
    }
}
