/*
 * Shortens counts into compact labels with K, M, B or T suffixes, truncating rather than rounding
 * to one decimal place. Int values are widened to Long and share that path, while the Double
 * helper does the truncation and can drop a trailing ".0".
 */
package my.com.dorrevia.merchant.common.util

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import my.com.dorrevia.ewallet.library.utils.isWholeNumber

fun Int.formatCount(checkForWholeNumber: Boolean = true): String {
    return toLong().formatCount(checkForWholeNumber)
}

private fun Double.toOneDecimalPlace(checkForWholeNumber: Boolean = true): String {
    // Flooring after scaling by ten cuts off later digits: 999.999 becomes 999.9, not 1000.0.
    val withoutDecimal = kotlin.math.floor(this * 10.0) / 10.0
    val truncated = DecimalFormat("#.0", DecimalFormatSymbols(Locale.US)).format(withoutDecimal)
    val parsedValue = truncated.toDouble()

    // For 2000 the value is 2.0, giving "2" when checking is on and "2.0" when off.
    return if (parsedValue.isWholeNumber && checkForWholeNumber) {
        parsedValue.toInt().toString()
    } else {
        parsedValue.toString()
    }
}

fun Long.formatCount(checkForWholeNumber: Boolean = true): String {
    return when {
        // Thresholds are tested largest first, so 1_500_000 reaches the million branch and prints
        // "1.5M".
        this >= 1_000_000_000_000 -> "${(this / 1e12).toOneDecimalPlace(checkForWholeNumber)}T" // Trillion
        this >= 1_000_000_000 -> "${(this / 1e9).toOneDecimalPlace(checkForWholeNumber)}B" // Billion
        this >= 1_000_000 -> "${(this / 1e6).toOneDecimalPlace(checkForWholeNumber)}M" // Million
        this >= 1_000 -> "${(this / 1000.0).toOneDecimalPlace(checkForWholeNumber)}K" // Thousand
        else -> this.toInt().toString()
    }
}
