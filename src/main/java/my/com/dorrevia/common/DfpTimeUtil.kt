/*
 * Offers date comparisons and parsing built on SimpleDateFormat, with a default pattern of
 * milliseconds and a literal Z. Parsing never throws: on failure it reports the tracker location
 * and input to Tracker and returns the current time.
 */
package my.com.dorrevia.common

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import my.com.dorrevia.common.tracker.Tracker

object DfpTimeUtil {

    private const val DATE_TIME_OFFSET_FULL_ISO_8601 = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    fun getDfpDateTimeIsoFormat(): String {
        return DATE_TIME_OFFSET_FULL_ISO_8601
    }

    fun isDateAfter(dateA: Date, dateB: Date): Boolean {
        return dateA.after(dateB)
    }

    fun isDateBefore(dateA: Date, dateB: Date): Boolean {
        return dateA.before(dateB)
    }

    fun isDateBetween(date: Date, startDate: Date, endDate: Date): Boolean {
        // Both ends are exclusive, so a date equal to startDate or endDate gives false.
        return date.after(startDate) && date.before(endDate)
    }

    @SuppressLint("SimpleDateFormat")
    fun parseDate(
        trackerLocation: String,
        date: Date,
        isUtc: Boolean = false,
        isoType: String = DATE_TIME_OFFSET_FULL_ISO_8601
    ): Date {
        // SimpleDateFormat holds mutable state, so each call builds its own formatter rather than
        // sharing one.
        val dateFormat = SimpleDateFormat(isoType)
        if (isUtc) {
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        } else {
            dateFormat.timeZone = TimeZone.getDefault()
        }

        return try {
            // Formats and then reparses in the same zone, so only the fields in the pattern
            // survive: with a pattern such as yyyy-MM-dd the time of day drops to midnight.
            dateFormat.parse(dateFormat.format(date)) ?: Date()
        } catch (e: Exception) {
            Tracker.trackDateParseError(trackerLocation, date.toString())
            Date()
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun parseDateString(
        trackerLocation: String,
        date: String,
        isUtc: Boolean = false,
        isoType: String = DATE_TIME_OFFSET_FULL_ISO_8601
    ): Date {
        val dateFormat = SimpleDateFormat(isoType)
        if (isUtc) {
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        } else {
            dateFormat.timeZone = TimeZone.getDefault()
        }

        return try {
            // A null result falls back to now without a tracker report; input missing the
            // pattern's time part throws and is tracked.
            dateFormat.parse(date) ?: Date()
        } catch (e: Exception) {
            Tracker.trackDateParseError(trackerLocation, date)
            Date()
        }
    }

    fun convertToUtc(trackerLocation: String, date: Date) : Date {
        // Same as parseDate with the formatter set to UTC and the default full pattern.
        return parseDate(trackerLocation, date, true)
    }
}
