package com.vn.velretra.sdk.ads

import android.os.Handler
import android.os.Looper

/**
 * Helper class managing autoscroll of a [AutoScrollableView].
 *
 *
 * In order for the autoscroll to work properly, you must implement a [AutoScrollableView].
 * When those methods are invoked, you need to scroll your view to the position [ ][AutoScrollableView.scrollTo]
 * when the method [AutoScrollableView.getItemCount] returns a number greater than 0.
 *
 *
 * You can change the autoscroll interval at any time.
 * See [.setAutoScrollInterval]
 *
 *
 * You can enable/disable the autoscroll at any time.
 * See [.setAutoScroll]
 *
 *
 * You can stop the autoscroll
 * See [.stop]
 */
class AutoScrollPerformer(
    private val scrollableView: AutoScrollableView,
    private var intervalMs : Long,
    private var isAutoScrollEnabled : Boolean,
    private val handler: Handler = Handler(Looper.getMainLooper())
) {
    private var isRunning = false

    @Suppress("PrivatePropertyName")
    private val scrollRunnable: Runnable = object : Runnable {
        override fun run() {
            // The runnable reposts itself while running, so one tick is skipped while the view is
            // touched but the loop continues.
            if (shouldScroll()) {
                update()
            }
            if (isRunning) {
                handler.postDelayed(this, intervalMs)
            }
        }
    }

    /**
     * Needs at least two items and no touch in the last moments before it scrolls.
     */
    private fun shouldScroll(): Boolean {
        return isRunning &&
                isAutoScrollEnabled && // AutoScroll must be enabled
                scrollableView.getItemCount() > 1 && // At least 2 items
                !scrollableView.isTouching() && // Touching or catching a swipe
                !scrollableView.isRecentlyTouched()
    }

    private fun update() {
        val curr = scrollableView.getCurrentItem()
        val count = scrollableView.getItemCount()
        if (count <= 1) return  // Avoid division by 0 or 1
        // Wraps to the first item after the last one, e.g. with curr 2 and count 3 the next item
        // is 0.
        val next = (curr + 1) % count
        scrollableView.scrollTo(next, true)
    }

    fun start() {
        // Does nothing while autoscroll is disabled; setAutoScroll(true) calls start itself.
        if (!isAutoScrollEnabled) return
        if (this.isRunning) return
        this.isRunning = true
        // The first scroll happens one full interval after start.
        handler.postDelayed(scrollRunnable, intervalMs)
    }

    fun stop() {
        if (!isRunning) return
        this.isRunning = false
        // Removes any pending tick so a later start does not leave two loops posted.
        handler.removeCallbacks(scrollRunnable)
    }

    fun restart() {
        stop()
        start()
    }

    fun setAutoScroll(autoScroll: Boolean) {
        if (this.isAutoScrollEnabled == autoScroll) return
        this.isAutoScrollEnabled = autoScroll
        if (autoScroll) {
            start()
        } else {
            stop()
        }
    }

    fun setAutoScrollInterval(intervalMs: Long) {
        // Zero and negative intervals are ignored; the new value takes effect from the next
        // repost.
        if (intervalMs > 0) this.intervalMs = intervalMs
    }

    fun isRunning(): Boolean {
        return this.isRunning
    }

    companion object {
        private const val TAG = "AutoScrollPerformer"
    }

}
