package my.com.dorrevia.ewallet.library.utils

import java.util.Calendar

/**
 * Date and time helpers.
 */
class TimeUtils {
    companion object {
        /** Today's local midnight, in milliseconds since the epoch. */
        @JvmStatic
        fun getZeroTime(): Long {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }
    }
}
