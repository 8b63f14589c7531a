/*
 * Converts date strings and epoch-millisecond stamps between text patterns, mostly by building a
 * fresh formatter per call and returning a fallback such as an empty string or the current time
 * when input is empty or fails. format is the shared path: formatToLocalDateTime and formatTime
 * call it, while formatReloadTime alone uses the companion's single stored SimpleDateFormat
 * subclass.
 */
package my.com.dorrevia.common.util

import android.annotation.SuppressLint
import android.text.TextUtils
import java.lang.StringBuffer
import java.text.FieldPosition
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TimeUtils {
    companion object {
        const val DATE_FORMAT = "yyyy-MM-dd"
        const val DATE_FORMAT_DMY = "dd/MM/yyyy"
        const val ISO_FORMAT_WITH_ZONE = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
        const val ISO_FORMAT_WITH_MILLIS = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"
        const val DATE_TIME_FORMAT = "dd/MM/yyyy HH:mm:ss"
        const val SHORT_TIME_12H_FORMAT = "d/M/yyyy, h:mm a"
        const val DATE_TIME_12H_FORMAT = "dd/MM/yyyy, hh:mm:ss a"
        const val DATE_TIME_12H_FORMAT_NO_COMMA = "dd/MM/yyyy hh:mm:ss a"
        const val DATE_TIME_ISO_FORMAT = "yyyy-MM-dd HH:mm:ss"
        const val DATE_TIME_MINUTE_FORMAT = "dd/MM/yyyy HH:mm"
        const val DATE_TIME_SLASH_FORMAT = "yyyy/MM/dd HH:mm:ss"

        /**
         * With pattern "Z" the base class writes the offset as "+0800"; the overrides below turn
         * that into "+08:00" and back, so both directions use the colon form.
         */
        private var dateFormat: SimpleDateFormat = object : SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ") {
            // Writes the zone offset as +HH:MM instead of +HHMM
            override fun format(date: Date, toAppendTo: StringBuffer, pos: FieldPosition): StringBuffer {
                val superFormat = super.format(date, toAppendTo, pos)
                // Inserting two characters before the end assumes the buffer ends in a four-digit
                // offset, for example "+0800" becoming "+08:00".
                return superFormat.insert(superFormat.length - 2, ":")
            }

            // Removes the colon from the zone offset before parsing
            override fun parse(str: String, pos: ParsePosition): Date {
                var text = str
                if (text.length > 3) {
                    // Drops the character third from the end, so "...T10:00:00+08:00" becomes
                    // "...T10:00:00+0800"; text of three characters or fewer is parsed unchanged.
                    text = text.substring(0, text.length - 3) + text.substring(text.length - 2)
                }
                return super.parse(text, pos)
            }
        }


        /**
         * Parses the text in Locale.US and formats the parsed fields again with no time-zone
         * conversion; a toPattern field absent from the input, such as an hour from a date-only
         * pattern, throws and yields defaultValue, as does a parse error.
         */
        fun format(
            value: String?,
            fromPattern: String,
            toPattern: String,
            defaultValue: String = ""
        ): String {
            if (value.isNullOrEmpty()) {
                return defaultValue
            }
            return try {
                val temporalAccessor = DateTimeFormatter.ofPattern(fromPattern, Locale.US).parse(value)
                DateTimeFormatter.ofPattern(toPattern, Locale.US).format(temporalAccessor)
            } catch (e: Exception) {
                LogUtils.e(e)
                defaultValue
            }
        }

        /**
         * The output keeps the hour of the string's own offset, not the device zone; failure gives
         * an empty string.
         */
        fun formatToLocalDateTime(datetime: String) =
            format(datetime, ISO_FORMAT_WITH_MILLIS, DATE_TIME_FORMAT)

        /**
         * Null or non-numeric text becomes 0, which the Long overload turns into an empty string.
         */
        fun stampToDate(stampTs: String?, pattern: String) =
            stampToDate(stampTs?.toLongOrNull() ?: 0, pattern)

        fun stampToDate(stampTs: Long, pattern: String): String {
            try {
                // An invalid pattern throws inside this try, so it is logged and also gives an
                // empty string.
                if (stampTs <= 0 || TextUtils.isEmpty(pattern)) {
                    return ""
                }
                // Formats in the device's default time zone.
                return SimpleDateFormat(pattern, Locale.US).format(Date(stampTs))
            } catch (e: Exception) {
                LogUtils.e(e)
            }
            return ""
        }

        @SuppressLint("SimpleDateFormat")
        fun local2UTC(): String {
            val formatLocal = SimpleDateFormat(DATE_TIME_ISO_FORMAT)
            formatLocal.timeZone = TimeZone.getTimeZone("gmt")
            return formatLocal.format(Date())
        }

        @SuppressLint("SimpleDateFormat")
        fun utc2Local(utcTime: String): String {
            val utcDate: Date
            val utcFormater = SimpleDateFormat(DATE_TIME_ISO_FORMAT)
            utcFormater.timeZone = TimeZone.getTimeZone("UTC")
            // Unparseable input silently becomes the current moment.
            utcDate = try {
                utcFormater.parse(utcTime)
            } catch (e: ParseException) {
                Date()
            }
            val localFormater = SimpleDateFormat(DATE_TIME_ISO_FORMAT)
            localFormater.timeZone = TimeZone.getDefault()
            return localFormater.format(utcDate.time)
        }

        @SuppressLint("SimpleDateFormat")
        fun getBeforeDate(str: String, intervals: Int): String {
            try {
                val simpleDateFormat = SimpleDateFormat(if (str.isNotEmpty()) str else DATE_FORMAT_DMY)
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.DATE, -intervals)
                return simpleDateFormat.format(calendar.time)
            } catch (e: Exception) {
                val simpleDateFormat = SimpleDateFormat(DATE_FORMAT_DMY)
                val calendar = Calendar.getInstance()
                return simpleDateFormat.format(calendar.time)
            }
        }

        @SuppressLint("SimpleDateFormat")
        fun timeReformat(time: String?): Long {
            return try {
                val formatLocal = SimpleDateFormat(DATE_TIME_ISO_FORMAT)
                val date = formatLocal.parse(time!!)
                date!!.time
            } catch (e: Exception) {
                System.currentTimeMillis()
            }
        }

        /**
         * Uses the shared formatter, in the device's default zone, for example
         * "...T10:00:00+08:00".
         */
        fun formatReloadTime(date: Date = Date()): String = dateFormat.format(date)

        fun formatTime(value: String?, pattern: String): String {
            if (value.isNullOrEmpty()) {
                return ""
            }
            // Failure returns the current time in the default-locale SimpleDateFormat pattern, not
            // the requested one.
            return format(value, ISO_FORMAT_WITH_ZONE, pattern, SimpleDateFormat().format(Date()))
        }
    }
}
