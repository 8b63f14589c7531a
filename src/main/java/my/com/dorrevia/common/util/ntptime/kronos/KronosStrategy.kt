/*
 * Implements NtpTimeStrategy with a Kronos clock. init builds the clock from the configured NTP
 * servers, or the built-in hosts, and from a minimum wait between syncs, then starts a background
 * sync. Each successful sync is forwarded to KronosTracker for event reporting. getNtpTimeInMillis
 * reads the lateinit clock, so init must run first.
 */
package my.com.dorrevia.common.util.ntptime.kronos

import android.content.Context

import com.lyft.kronos.AndroidClockFactory
import com.lyft.kronos.KronosClock
import com.lyft.kronos.SyncListener

import java.util.concurrent.TimeUnit

import my.com.dorrevia.common.aliservice.amcs.minWaitTimeBetweenSyncInSeconds
import my.com.dorrevia.common.aliservice.amcs.ntpServerList
import my.com.dorrevia.common.util.ntptime.NtpTimeStrategy

class KronosStrategy : NtpTimeStrategy {

    private val tracker = KronosTracker(this)

    private lateinit var kronosClock: KronosClock

    private val NTP_HOSTS = arrayListOf(
        "time.google.com",
        "pool.ntp.org",
        "time.windows.com",
        "time.apple.com"
    )

    /**
     * Only successful syncs are reported; errors and sync starts are ignored.
     */
    private val syncListener = object  : SyncListener{
        override fun onError(host: String, throwable: Throwable) {
        }
        override fun onStartSync(host: String) {
        }
        override fun onSuccess(ticksDelta: Long, responseTimeMs: Long) {
            tracker.timeSyncSuccess(ticksDelta, responseTimeMs)
        }
    }

    // Configured NTP servers, falling back to the built-in hosts when none are set
    private fun getNTPList(): List<String> {
        val ntpServerList = my.com.dorrevia.common.aliservice.amcs.ntpServerList
        return if (!ntpServerList.isNullOrEmpty()) ntpServerList else NTP_HOSTS
    }

    /**
     * The configured wait is in seconds and converted to milliseconds, so 30 becomes 30000.
     */
    override fun init(context: Context) {
        // Create a Kronos clock backed by the NTP host list and start syncing
        kronosClock = AndroidClockFactory.createKronosClock(
            context = context,
            syncListener = syncListener,
            ntpHosts = getNTPList(),
            minWaitTimeBetweenSyncMs = TimeUnit.SECONDS.toMillis(minWaitTimeBetweenSyncInSeconds),
        )
        kronosClock.syncInBackground()
    }

    override fun getNtpTimeInMillis(): Long {
        return kronosClock.getCurrentTimeMs()
    }

}
