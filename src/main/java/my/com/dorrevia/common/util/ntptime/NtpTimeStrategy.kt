/*
 * Time source that NtpTimeManager forwards its init and time reads to.
 */
package my.com.dorrevia.common.util.ntptime

import android.content.Context

interface NtpTimeStrategy {
    fun getNtpTimeInMillis(): Long
    fun init(context: Context)
}
