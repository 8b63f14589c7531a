/*
 * Holds a currency pair with its conversion and markup rates stored as strings, and turns them
 * into converted amounts and rate labels. Every calculation starts from effectiveConversionRate,
 * so changing either mutable rate field changes all later results. Forward conversion multiplies
 * by that rate and backward conversion divides by it, both rounding half-up to two decimals. The
 * displayed rate and its inverse are instead truncated to four decimals.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates.model

import java.io.Serializable
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.visa.CurrencyInfo
import my.com.dorrevia.funding.visa.dashboard.fxrates.CURRENCY_INFO_MYR

class CurrencyExchangeRateInfo : Serializable {
    var srcCurrencyInfo: CurrencyInfo? = CURRENCY_INFO_MYR
    var destCurrencyInfo: CurrencyInfo? = null
    var conversionRate: String? = null
    var markupRate: String? = null

    /**
     * Conversion rate with the markup deducted; 1 when either rate is missing or not a number.
     */
    private fun effectiveConversionRate(): BigDecimal {
        val originalConversionRate = conversionRate?.toBigDecimalOrNull()
        val markupRateInBigDecimal = markupRate?.toBigDecimalOrNull()

        // Example: rate "4.5" with markup "0.01" gives 4.5 × 0.99 = 4.455.
        return if (originalConversionRate != null && markupRateInBigDecimal != null) {
            originalConversionRate.multiply(BigDecimal.ONE.subtract(markupRateInBigDecimal))
        } else {
            BigDecimal.ONE
        }
    }

    private fun formattedConversionRateForDisplay(): BigDecimal {
        // DOWN truncates instead of rounding, so 4.45678 shows as 4.4567.
        return effectiveConversionRate().setScale(4, RoundingMode.DOWN)
    }

    private fun formattedInverseConversionRateForDisplay(): BigDecimal {
        return try {
            // 1 / 4.455 truncates to 0.2244. A zero effective rate, as with markup "1", throws,
            // and the catch returns ZERO.
            BigDecimal.ONE.divide(effectiveConversionRate(), 4, RoundingMode.DOWN)
        } catch (e: Exception) {
            BigDecimal.ZERO
        }
    }

    private fun calculateFinalConvertedValueInBigDecimal(
        value: BigDecimal,
        isSrcToDest: Boolean = true,
    ): BigDecimal {
        return if (isSrcToDest) {
            value.multiply(effectiveConversionRate()).setScale(2, RoundingMode.HALF_UP)
        } else {
            // No catch here, so a zero effective rate throws ArithmeticException to the caller.
            value.divide(effectiveConversionRate(), 2, RoundingMode.HALF_UP)
        }
    }

    fun calculateFinalConvertedValue(value: BigDecimal, isSrcToDest: Boolean = true): BigDecimal {
        return calculateFinalConvertedValueInBigDecimal(value, isSrcToDest)
    }

    fun calculateFinalConvertedValueInCent(
        value: BigDecimal,
        isSrcToDest: Boolean = true,
    ): BigInteger {
        // The value is rounded twice, first to two decimals and then to a whole number. For
        // example, 36.745 becomes 36.75 and then 37.
        return calculateFinalConvertedValueInBigDecimal(value, isSrcToDest)
            .setScale(0, RoundingMode.HALF_UP).toBigInteger()
    }

    fun getFormattedConversionRate(isSrcToDest: Boolean = true): String {
        // The backward label swaps the two currency codes and shows the truncated inverse rate.
        return if (isSrcToDest) {
            "1 ${srcCurrencyInfo?.currencyCode} = ${formattedConversionRateForDisplay().toPlainString()
                .let { TngMoneyUtils.formatDisplayBigDecimalWith4Decimal(it) }} ${destCurrencyInfo?.currencyCode}"
        } else {
            "1 ${destCurrencyInfo?.currencyCode} = ${formattedInverseConversionRateForDisplay().toPlainString()
                .let { TngMoneyUtils.formatDisplayBigDecimalWith4Decimal(it) }} ${srcCurrencyInfo?.currencyCode}"
        }
    }
}
