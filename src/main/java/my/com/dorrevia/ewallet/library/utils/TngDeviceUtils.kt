/*
 * Throttles clicks with one process-wide timestamp, so all callers share the same 1000 ms window.
 * updateFastClickTime records each click, and isFastClick reports whether enough time has passed
 * since the previous one. A test-only switch makes isFastClick always return true.
 */
package my.com.dorrevia.ewallet.library.utils

import android.content.Context

object TngDeviceUtils {

    var disableFastClickForTesting = false

    fun disableFastClickForTesting(context: Context, disable: Boolean) {
        val packageName = context.packageName
        // Throws unless the package name ends in ".test".
        if (!packageName.endsWith(".test")) {
            throw IllegalStateException("Only for android UI test!!!")
        }
        disableFastClickForTesting = disable
    }

    /**
     * 防止快速点击的时间间隔(毫秒)
     */
    private const val MIN_CLICK_DELAY_TIME = 1000
    private var lastClickTime: Long = 0
    /**
     * 对快速点击做防抖判断：
     *
     * @return 距上次点击超过时间间隔时返回true，测试模式下始终返回true
     */
    fun isFastClick(): Boolean {
        if (disableFastClickForTesting) return true
        // Every call records the current time, even when it returns false, so rapid taps keep
        // extending the window: taps at t, t+600 and t+1500 give true, false and false.
        var flag = false
        updateFastClickTime { currentTime, lastClickTime ->
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                flag = true
            }
        }
        return flag
    }

    /**
     * 解决app快速点击的问题，记录本次点击时间
     *
     * @param callback 回调当前时间和上次点击时间
     */
    @JvmOverloads
    fun updateFastClickTime(callback: ((Long, Long) -> Unit)? = null): Long {
        val currentTime = System.currentTimeMillis()
        // The callback sees the previous time before it is overwritten.
        callback?.let { it(currentTime, lastClickTime) }
        lastClickTime = currentTime
        return currentTime
    }
}
