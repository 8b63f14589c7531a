/*
 * Reformats backend date strings for the cache. Expiry datetimes are read as Kuala Lumpur local
 * time and written as UTC ISO-style text. Effective dates are turned from year-month-day into day,
 * short month name and year. Null, empty or unparseable input comes back unchanged instead of
 * throwing.
 */
package my.com.dorrevia.home.fuel.cache

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Converts Backend date and datetime values to cache display formats.
 */
internal object CacheDateConverter {

    private val beExpiredTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("Asia/Kuala_Lumpur")
    }

    private val cacheExpiredTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    private val beEffectiveDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * Both effective-date formats use the default time zone, so parsing and formatting keep the
     * same calendar day.
     */
    private val cacheEffectiveDateFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.US)

    /**
     * Example: 08:00:00 Kuala Lumpur time (UTC+8) is written as 00:00:00.000Z on the same day.
     */
    fun convertExpiredTime(beExpiredTime: String?): String? {
        if (beExpiredTime.isNullOrEmpty()) return beExpiredTime
        return try {
            val date: Date = beExpiredTimeFormat.parse(beExpiredTime) ?: return beExpiredTime
            cacheExpiredTimeFormat.format(date)
        } catch (e: Exception) {
            beExpiredTime
        }
    }

    fun convertEffectiveDate(beEffectiveDate: String?): String? {
        if (beEffectiveDate.isNullOrEmpty()) return beEffectiveDate
        return try {
            val date: Date = beEffectiveDateFormat.parse(beEffectiveDate) ?: return beEffectiveDate
            cacheEffectiveDateFormat.format(date)
        } catch (e: Exception) {
            beEffectiveDate
        }
    }
}
