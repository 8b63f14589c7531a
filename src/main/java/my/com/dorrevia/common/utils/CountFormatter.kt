package my.com.dorrevia.common.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.floor

import my.com.dorrevia.ewallet.library.utils.isWholeNumber

/**
 * Formats an integer count into a human-readable string.
 * Examples:
 * - 500 → "500"
 * - 2_300 → "2.3K"
 * - 1_240_000 → "1.2M"
 *
 * @param checkForWholeNumber set to true will check if the input number is a whole number or not. If it is, the system will
 * just display the integer instead of format it with decimal place.
 *
 * @return the formatted count string. If the input number is at least 1000, it will return string
 * in format <number> + T|B|M|K. Otherwise, it will just convert the number into the string without formatting.
 *
 * Supported suffixes:
 *     1. K – for thousands
 *     2. M – for millions
 *     3. B – for billions
 *     4. T – for trillions
 *
 */
fun Int.formatCount(checkForWholeNumber: Boolean = true): String = toLong().formatCount(checkForWholeNumber)
/**
 * Truncates rather than rounds to one decimal place, so 2_390 becomes "2.3K", never "2.4K".
 */
private fun Double.toOneDecimalPlace(checkForWholeNumber: Boolean = true): String {
    // The check is to remove the trailing ".0" for whole numbers. For example, 2.0M will become 2M.
    val formatted = DecimalFormat("#.0", DecimalFormatSymbols(Locale.US)).format((this * 10).let(::floor) / 10).toDouble()
    // With the flag off, whole values keep their ".0", giving "2.0M" rather than "2M".
    return if (formatted.isWholeNumber && checkForWholeNumber) {
        formatted.toInt().toString()
    } else {
        formatted.toString()
    }
}

/**
 * Formats a long count into a human-readable string.
 * Examples:
 * - 500 → "500"
 * - 2_300 → "2.3K"
 * - 1_240_000 → "1.2M"
 *
 * @param checkForWholeNumber set to true will check if the input number is a whole number or not. If it is, the system will
 * just display the long type number into the count string.
 *
 * @return the formatted count string. If the input number is at least 1000, it will return string
 * in format <number> + T|B|M|K. Otherwise, it will just convert the number into string without formatting.
 *
 * Supported suffixes:
 *     1. K – for thousands
 *     2. M – for millions
 *     3. B – for billions
 *     4. T – for trillions
 */
fun Long.formatCount(checkForWholeNumber: Boolean = true): String {
    // Order matters: the largest threshold must be checked first, or every count of at least 1000
    // would match the "K" branch.
    return when {
        // Integer division is avoided by dividing by a Double, e.g. 1_500_000_000_000 / 1e12 =
        // 1.5, giving "1.5T".
        this >= 1000_000_000_000 -> "${(this / 1e12).toOneDecimalPlace(checkForWholeNumber)}T"
        this >= 1_000_000_000 -> "${(this / 1e9).toOneDecimalPlace(checkForWholeNumber)}B"
        this >= 1_000_000 -> "${(this / 1e6).toOneDecimalPlace(checkForWholeNumber)}M"
        // 999_999 gives 999.999, truncated to 999.9, so it shows "999.9K" and never "1000K".
        this >= 1_000 -> "${(this / 1e3).toOneDecimalPlace(checkForWholeNumber)}K"
        else -> toInt().toString()
    }
}
