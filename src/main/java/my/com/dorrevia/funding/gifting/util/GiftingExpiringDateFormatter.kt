/*
 * Formats gift validity date ranges and time-left countdowns into display strings. Epoch durations
 * or yyyy-MM-dd strings are first turned into dates in a fixed GMT+8 zone. They then go through
 * formatGiftDateRange, which builds "start - end" and drops the start year when both dates share a
 * year. formatGiftExpiringTime splits the time between two instants into days, hours and minutes,
 * and a caller-supplied function renders each field.
 */
package my.com.dorrevia.funding.gifting.util

import androidx.annotation.VisibleForTesting
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.gifting.listing.GiftExpiringField

/**
 * Locale.US keeps English month abbreviations whatever the device locale, e.g. "5 Mar".
 */
private val startFormatter = DateTimeFormatter.ofPattern("d MMM", Locale.US)

private val endFormatter = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.US)

/**
 * Used for the start only when the range crosses a year, so both ends then show their year.
 */
private val startFormatterWithYear = endFormatter

private val yyyyMMddFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US)

/**
 * A fixed offset means every date is shown in GMT+8 regardless of the device zone, so an instant
 * late in the UTC day can land on the next calendar day.
 */
@OptIn(ExperimentalTime::class)
private val zoneId =  ZoneId.of("GMT+8")

@OptIn(ExperimentalTime::class)
fun formatGIftDateRange(
    timestampStart: Duration,
    timestampEnd: Duration,
): String {
    // Precision below one millisecond is dropped before conversion.
    val startDateTime = Instant.ofEpochMilli(timestampStart.inWholeMilliseconds).atZone(zoneId)
    val endDateTime = Instant.ofEpochMilli(timestampEnd.inWholeMilliseconds).atZone(zoneId)
    return formatGiftDateRange(startDateTime, endDateTime)
}

@OptIn(ExperimentalTime::class)
@VisibleForTesting
fun formatGiftDateRange(startDateTime: ZonedDateTime, endDateTime: ZonedDateTime): String {
    // Example: 5 Mar 2024 to 2 Apr 2024 gives "5 Mar - 2 Apr 2024", while 20 Dec 2024 to 3 Jan
    // 2025 gives "20 Dec 2024 - 3 Jan 2025".
    val formattedStart = if (startDateTime.year == endDateTime.year) {
        // 当年活动不显示年份
        startDateTime.format(startFormatter)
    } else {
        startDateTime.format(startFormatterWithYear)
    }
    val formattedEnd = endDateTime.format(endFormatter)
    return "$formattedStart - $formattedEnd"
}

fun formatGiftDateRangeFromString(start: String, end: String): String {
    return try {
        // Both strings become midnight in GMT+8, so only the calendar day affects the output.
        val startDateTime = LocalDate.parse(start, yyyyMMddFormatter)
            .atStartOfDay().atZone(zoneId)
        val endDateTime =
            LocalDate.parse(end, yyyyMMddFormatter)
                .atStartOfDay().atZone(zoneId)
        return formatGiftDateRange(startDateTime, endDateTime)
    } catch (t: Throwable) {
        // on any parse failure, log the error and return an empty string
        LogUtils.e(RuntimeException("date invalid, start = $start, end = $end", t), true)
        ""
    }
}

@OptIn(ExperimentalTime::class)
fun formatGiftExpiringTime(
    nowTime: Duration,
    expiringTime: Duration,
    expiringFieldGetter: (value: Long, field: GiftExpiringField) -> String,
): String {
    // Example: 1 day 2 h 30 min 45 s left gives 1, 2 and 30, and the seconds are dropped. Each
    // inWhole value rounds toward zero, so a past expiry yields zero or negative parts and takes
    // the else branch.
    val leftTime = expiringTime - nowTime
    val leftDays = leftTime.inWholeDays
    val leftHours = (leftTime - leftDays.toDuration(DurationUnit.DAYS)).inWholeHours
    val leftMins = (leftTime - leftDays.toDuration(DurationUnit.DAYS) - leftHours.toDuration(DurationUnit.HOURS)).inWholeMinutes
    // The day field is shown only when at least one full day remains, and the getter alone decides
    // each field's wording.
    return if (leftDays > 0) {
        val leftDaysStr = expiringFieldGetter(leftDays, GiftExpiringField.DAY)
        val leftHoursStr = expiringFieldGetter(leftHours, GiftExpiringField.HOUR)
        val leftMinsStr = expiringFieldGetter(leftMins, GiftExpiringField.MIN)
        "$leftDaysStr $leftHoursStr $leftMinsStr"
    } else {
        val leftHoursStr = expiringFieldGetter(leftHours, GiftExpiringField.HOUR)
        val leftMinsStr = expiringFieldGetter(leftMins, GiftExpiringField.MIN)
        "$leftHoursStr $leftMinsStr"
    }
}
