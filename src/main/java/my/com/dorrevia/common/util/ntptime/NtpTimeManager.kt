/*
 * Process-wide holder that forwards init and time reads to an NtpTimeStrategy. getInstance is
 * double-checked, so only the first call's strategy is kept and any later strategy argument is
 * ignored.
 */
package my.com.dorrevia.common.util.ntptime

import android.content.Context

class NtpTimeManager private constructor(private val strategy: NtpTimeStrategy) {

    fun init(context: Context) {
        strategy.init(context)
    }

    val ntpTimeInMillis: Long
        get() = strategy.getNtpTimeInMillis()

    companion object {

        private var instance: NtpTimeManager? = null

        fun getInstance(strategy: NtpTimeStrategy): NtpTimeManager {
            return instance ?: synchronized(this) {
                instance ?: NtpTimeManager(strategy).also { instance = it}
            }
        }
    }

}
