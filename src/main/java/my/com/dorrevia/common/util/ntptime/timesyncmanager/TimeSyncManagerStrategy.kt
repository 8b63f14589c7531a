/*
 * Adapts TimeSyncManager to NtpTimeStrategy: init must run before getNtpTimeInMillis, which reads
 * the server time from the stored manager and throws if init never ran.
 */
package my.com.dorrevia.common.util.ntptime.timesyncmanager

import android.content.Context
import com.alipay.iap.android.common.timesync.TimeSyncManager
import my.com.dorrevia.common.util.ntptime.NtpTimeStrategy

class TimeSyncManagerStrategy : NtpTimeStrategy {

    private var manager: TimeSyncManager? = null

    override fun init(context: Context) {
        manager = TimeSyncManager.getInstance(context) // Initialize it here
    }

    /**
     * Throws UninitializedPropertyAccessException while manager is still null.
     */
    override fun getNtpTimeInMillis(): Long {
        return manager?.getServerTime() ?: throw UninitializedPropertyAccessException(
            "TimeSyncManager has not been initialized"
        )
    }
}
