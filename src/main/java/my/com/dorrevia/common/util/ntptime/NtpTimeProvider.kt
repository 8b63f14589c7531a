/*
 * Entry point for network-synced time, backed by the shared NtpTimeManager with a
 * TimeSyncManagerStrategy. init is expected to run before any read.
 */
package my.com.dorrevia.common.util.ntptime

import android.content.Context
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ntptime.timesyncmanager.TimeSyncManagerStrategy

object NtpTimeProvider {

    private lateinit var manager: NtpTimeManager

    fun init(context: Context) {
        manager = NtpTimeManager.getInstance(TimeSyncManagerStrategy())
        manager.init(context)
    }

    fun getNtpTimeInMillis(): Long {
        // Without init, the read initializes itself with the client context and logs an exception,
        // then still returns the strategy's time.
        if (!::manager.isInitialized) {
            init(ClientHelper.getClient().context)
            LogUtils.e(Exception("NtpTimeProvider has not been initialized"), true)
        }

        return manager.ntpTimeInMillis
    }

}
