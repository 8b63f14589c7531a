/*
 * Wraps a click listener and drops any click that comes within defaultInterval milliseconds of the
 * last accepted one. A testing flag bypasses this.
 */
package my.com.dorrevia.common.internal

import android.os.SystemClock
import android.view.View
import my.com.dorrevia.ewallet.library.utils.TngDeviceUtils

/**
 * 防止频繁触发点击时间监听
 */
class SafeClickListener(private var defaultInterval: Int = 1000, private val listener: View.OnClickListener) :
    View.OnClickListener {

    /**
     * 记录上一次点击时间
     */
    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        if (TngDeviceUtils.disableFastClickForTesting) {
            listener.onClick(v)
            return
        }

        // Only accepted clicks move the timestamp. With interval 1000 and an accepted click at
        // 5000, a click at 5600 is dropped and one at 6000 passes.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        listener.onClick(v)
    }

}
