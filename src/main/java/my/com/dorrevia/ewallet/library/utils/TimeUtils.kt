package my.com.dorrevia.ewallet.library.utils

import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * How long ago a review was posted: the count in its period, or only the date for older posts.
 */
sealed class Period {
    data class Second(val isPlural: Boolean) : Period()
    data class Minute(val isPlural: Boolean) : Period()
    data class Hour(val isPlural: Boolean) : Period()
    data class Day(val isPlural: Boolean) : Period()
    object FullDate : Period()
}

/**
 * A posting date: duration counts the period's units; fullDate is the date itself, empty when the
 * date could not be read.
 */
data class PostDate(val duration: Long, val period: Period, val fullDate: String)

/**
 * Date and time helpers of the library module. Patterns are read in Locale.US; a value that
 * cannot be read gives the stated default instead of throwing.
 */
class TimeUtils {
    companion object {
        const val ISO_FORMAT_WITH_ZONE = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
        const val ISO_FORMAT_WITH_MILLIS = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"
        const val DATE_TIME_FORMAT = "dd/MM/yyyy HH:mm:ss"
        const val DATE_TIME_ISO_FORMAT = "yyyy-MM-dd HH:mm:ss"
        const val POSTED_DATE_FORMAT = "dd MMM yyyy"
        private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

        /** Patterns tried, in order, where a caller's value has no fixed form. */
        private val READ_PATTERNS = listOf(
            ISO_FORMAT_WITH_MILLIS, ISO_FORMAT_WITH_ZONE, DATE_TIME_ISO_FORMAT, "yyyy-MM-dd",
            DATE_TIME_FORMAT, "dd/MM/yyyy"
        )

        /** Re-formats value from one pattern to another; defaultValue when it cannot be read. */
        fun format(value: String?, fromPattern: String, toPattern: String, defaultValue: String = ""): String {
            if (value.isNullOrEmpty()) {
                return defaultValue
            }
            return try {
                val temporal = DateTimeFormatter.ofPattern(fromPattern, Locale.US).parse(value)
                DateTimeFormatter.ofPattern(toPattern, Locale.US).format(temporal)
            } catch (e: Exception) {
                defaultValue
            }
        }

        fun formatToLocalDateTime(datetime: String?): String = format(datetime, ISO_FORMAT_WITH_MILLIS, DATE_TIME_FORMAT)

        /** An ISO time with offset in the given pattern; "" when empty or unreadable. */
        fun formatTime(value: String?, pattern: String): String = format(value, ISO_FORMAT_WITH_ZONE, pattern)

        fun stampToDate(stampTs: String?, pattern: String): String = stampToDate(stampTs?.toLongOrNull() ?: 0, pattern)

        /** Millis in the device zone; "" for zero, negative stamps and empty patterns. */
        fun stampToDate(stampTs: Long, pattern: String): String {
            if (stampTs <= 0 || pattern.isEmpty()) {
                return ""
            }
            return try {
                formatter(pattern).format(Instant.ofEpochMilli(stampTs))
            } catch (e: Exception) {
                ""
            }
        }

        /** Millis as text in the given pattern (ISO with offset by default); "" when not a number. */
        fun formTimeMils(time: String?, pattern: String = ISO_FORMAT_WITH_ZONE): String =
            stampToDate(time?.trim()?.toLongOrNull() ?: 0, pattern)

        /** The time as ISO text with a +HH:MM offset, as the reload and pay requests send it. */
        fun formatReloadTime(date: Date = Date()): String = formatter(ISO_FORMAT_WITH_ZONE).format(date.toInstant())

        /** Today minus intervals days in the pattern (dd/MM/yyyy when empty). */
        fun getBeforeDate(pattern: String, intervals: Int): String {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, -intervals)
            return try {
                formatter(pattern.ifEmpty { "dd/MM/yyyy" }).format(calendar.toInstant())
            } catch (e: Exception) {
                formatter("dd/MM/yyyy").format(Instant.now())
            }
        }

        fun getCurrentDay(pattern: String): String = formatter(pattern).format(Instant.now())

        fun getCurrentDateTimeStr(pattern: String): String = getCurrentDay(pattern)

        fun getCurrentUtcDateTime(): Date = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time

        fun getDateDifferenceInMillis(existingDate: Date, newDate: Date): Long = newDate.time - existingDate.time

        /** The year of a date in the pattern; 0 when it cannot be read. */
        fun getYear(date: String?, pattern: String): Int {
            val parsed = parse(date, pattern) ?: return 0
            return Calendar.getInstance().apply { time = parsed }.get(Calendar.YEAR)
        }

        /** Full years from a date of birth to today; 0 when it cannot be read. */
        fun getAge(dob: String?): Int {
            val birth = READ_PATTERNS.firstNotNullOfOrNull { parse(dob, it) } ?: return 0
            val born = Calendar.getInstance().apply { time = birth }
            val now = Calendar.getInstance()
            var age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR)
            if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
                age--
            }
            return age
        }

        /** A date or date-time in any of the usual patterns as millis; 0 when it cannot be read. */
        fun convertTimeToMillis(time: String?): Long =
            READ_PATTERNS.firstNotNullOfOrNull { parse(time, it) }?.time ?: 0L

        /** Whether the time (millis) is still ahead of now. */
        fun distanceTimeStatus(time: Long): Boolean = time > System.currentTimeMillis()

        fun isSameCalendarDay(first: Long, second: Long): Boolean {
            val a = Calendar.getInstance().apply { timeInMillis = first }
            val b = Calendar.getInstance().apply { timeInMillis = second }
            return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
        }

        /** Whether more than 24 hours passed since an ISO time; true when it cannot be read. */
        fun isMoreThan24Hours(time: String?): Boolean {
            val then = convertTimeToMillis(time)
            return then <= 0 || System.currentTimeMillis() - then > DAY_MILLIS
        }

        /** Local midnight of today, in millis. */
        val zeroTime: Long
            @JvmName("zeroTimeValue") get() = getZeroTime()

        fun getZeroTime(): Long = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

        /** Local midnight of the first day of the month of time, in millis. */
        fun getMonthBegin(time: Long): Long = Calendar.getInstance().apply {
            timeInMillis = time
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis

        fun getCurrentWeekOfYear(): Int = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)

        fun getCurrentDayOfYear(): Int = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)

        fun currentLocalDate(clock: Clock = Clock.systemDefaultZone()): LocalDate = LocalDate.now(clock)

        fun clockEpochSecond(clock: Clock = Clock.systemUTC()): Long = clock.instant().epochSecond

        /** An ISO instant or offset time, or "yyyy-MM-dd HH:mm:ss" in GMT; null when unreadable. */
        fun parseToInstant(time: String?): Instant? {
            if (time.isNullOrBlank()) {
                return null
            }
            return runCatching { OffsetDateTime.parse(time).toInstant() }
                .recoverCatching { Instant.parse(time) }
                .recoverCatching {
                    LocalDateTime.parse(time, DateTimeFormatter.ofPattern(DATE_TIME_ISO_FORMAT, Locale.US)).toInstant(ZoneOffset.UTC)
                }
                .getOrNull()
        }

        /** A date in the pattern; when it cannot be read, now if defaultToNow, else the epoch. */
        fun parseDateString(date: String?, defaultToNow: Boolean, pattern: String): Date =
            parse(date, pattern) ?: if (defaultToNow) Date() else Date(0)

        /** A date in the pattern, in the given zone (the device zone when null). */
        fun timeStamp2DateString(date: Date, pattern: String, timeZone: String? = null): String {
            val zone = if (timeZone != null) TimeZone.getTimeZone(timeZone).toZoneId() else ZoneId.systemDefault()
            return DateTimeFormatter.ofPattern(pattern, Locale.US).withZone(zone).format(date.toInstant())
        }

        fun timeStamp2DateString(millis: Long, pattern: String, timeZone: String? = null): String =
            timeStamp2DateString(Date(millis), pattern, timeZone)

        /** "HH:mm" (or "HH:mm:ss") as "hh:mm a"; the text itself when it cannot be read. */
        fun convertTimeFrom24HourTo12Hour(time: String): String = try {
            LocalTime.parse(time).format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US))
        } catch (e: Exception) {
            time
        }

        /** An ISO-8601 UTC time in the device zone, as "hh:mm a, dd MMM yyyy"; "" when unreadable. */
        fun formatIso8601UtcToLocalTime(time: String?): String {
            val instant = parseToInstant(time) ?: return ""
            return formatter("hh:mm a, dd MMM yyyy").format(instant)
        }

        /**
         * How long ago an ISO time was: seconds, minutes, hours, or days up to a week; older posts
         * only give the date. An unreadable time gives an empty fullDate.
         */
        fun formatPostedDate(time: String?): PostDate {
            val then = convertTimeToMillis(time)
            if (then <= 0) {
                return PostDate(0, Period.FullDate, "")
            }
            val fullDate = formatter(POSTED_DATE_FORMAT).format(Instant.ofEpochMilli(then))
            val seconds = ((System.currentTimeMillis() - then) / 1000).coerceAtLeast(0)
            return when {
                seconds < 60 -> PostDate(seconds, Period.Second(seconds != 1L), fullDate)
                seconds < 60 * 60 -> (seconds / 60).let { PostDate(it, Period.Minute(it != 1L), fullDate) }
                seconds < 24 * 60 * 60 -> (seconds / 3600).let { PostDate(it, Period.Hour(it != 1L), fullDate) }
                seconds < 7 * 24 * 60 * 60 -> (seconds / 86400).let { PostDate(it, Period.Day(it != 1L), fullDate) }
                else -> PostDate(0, Period.FullDate, fullDate)
            }
        }

        /** A formatter in the device zone, so the offset letters print as +HH:MM on every runtime. */
        private fun formatter(pattern: String): DateTimeFormatter =
            DateTimeFormatter.ofPattern(pattern, Locale.US).withZone(ZoneId.systemDefault())

        /** A value with an offset is read as that instant, one without as device-zone time. */
        private fun parse(value: String?, pattern: String): Date? {
            if (value.isNullOrBlank()) {
                return null
            }
            return try {
                val parsed = DateTimeFormatter.ofPattern(pattern, Locale.US)
                    .parseBest(value, OffsetDateTime::from, LocalDateTime::from, LocalDate::from)
                val instant = when (parsed) {
                    is OffsetDateTime -> parsed.toInstant()
                    is LocalDateTime -> parsed.atZone(ZoneId.systemDefault()).toInstant()
                    else -> (parsed as LocalDate).atStartOfDay(ZoneId.systemDefault()).toInstant()
                }
                Date.from(instant)
            } catch (e: Exception) {
                null
            }
        }
    }
}
