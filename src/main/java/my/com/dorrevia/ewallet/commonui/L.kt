package my.com.dorrevia.ewallet.commonui

import android.util.Log

/**
 * Log helper of the common UI views: debug and error lines under one tag.
 */
object L {
    private const val TAG = "CommonUi"

    @JvmStatic
    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    @JvmStatic
    fun e(e: Throwable) {
        Log.e(TAG, e.message, e)
    }
}
