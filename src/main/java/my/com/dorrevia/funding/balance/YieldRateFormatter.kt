/*
 * Formats yield-rate strings to two decimals using US-locale symbols.
 */
package my.com.dorrevia.funding.balance

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import my.com.dorrevia.common.util.TypeConversionUtils

object YieldRateFormatter {
    val decimalFormat = DecimalFormat(
        "0.00", DecimalFormatSymbols(Locale.US)
    ).apply {
        // FLOOR rounds toward negative infinity: "3.459" becomes "3.45" and "-1.231" becomes
        // "-1.24".
        roundingMode = RoundingMode.FLOOR
    }

    fun formatYieldRate(yieldRate: String?, decimalFormat: DecimalFormat): String {
        // The caller's format is used rather than necessarily the shared one; null, blank input or
        // any exception during conversion or formatting gives "0.00".
        if (!yieldRate.isNullOrBlank()) {
            try {
                return decimalFormat.format(TypeConversionUtils.stringToDouble(yieldRate))
            } catch (e: Exception) {
                return "0.00"
            }
        } else {
            return "0.00"
        }
    }
}
