package my.com.dorrevia.common.fund

import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.jvm.JvmInline
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils

/**
 * fen(cent) dollar amount, is usually displayed as "value/100.00".
 * Especially for the balance, it should not exceed 2^63-1
 */
@JvmInline
value class LongTngAmount(private val centValue: Long) : Comparable<LongTngAmount>, Serializable {

    companion object {
        val ZERO = LongTngAmount(centValue = 0)

        /**
         * init an instance with fen(cent) of dollar
         * @param value 8 for 0.08
         */
        fun cent(value: String?, default: Long = 0) = LongTngAmount(value.toLongOrFallback(default))

        fun cent(value: Long) = LongTngAmount(value)

        /**
         * init an instance with a dollar value
         * @param value 0.08 for 8
         */
        fun dollar(value: String?, default: Long = 0) = LongTngAmount(
            TngMoneyUtils.convertDollarToCent(value).toLongOrFallback(default)
        )

        fun dollar(value: Number) =
            LongTngAmount(TngMoneyUtils.convertDollarToCent(value).toLong())

        private fun String?.toLongOrFallback(default: Long): Long {
            // A null or non-numeric string logs a NumberFormatException and gives the fallback
            // instead of throwing, e.g. "abc" with default 0 gives 0.
            return (this ?: "").toLongOrNull() ?: run {
                LogUtils.e(NumberFormatException("$this is not a number"), true)
                default
            }
        }
    }

    operator fun plus(another: LongTngAmount): LongTngAmount {
        // Long addition wraps silently on overflow; no range check is done here.
        return LongTngAmount(this.centValue + another.centValue)
    }

    /**
     * Subtraction is addition of the negated amount, so it shares the same wrapping rule.
     */
    operator fun minus(another: LongTngAmount) = this + (-another)

    operator fun unaryMinus() = LongTngAmount(-this.centValue)

    fun isPositive() = this > ZERO

    override fun compareTo(other: LongTngAmount): Int {
        return this.centValue.compareTo(other.centValue)
    }

    // Equality and hash are the value class's own: those of centValue (a value class may not
    // override them).

    /**
     * format as XXX.XX dollar
     */
    override fun toString(): String {
        // Always two decimals: 8 cents gives "0.08", -150 gives "-1.50"; division by 100 is exact,
        // so rounding never changes the digits.
        return BigDecimal(this.centValue).divide(BigDecimal(100), 2, RoundingMode.HALF_UP).toString()
    }

    /**
     * format as "$XXX.XX"
     */
    fun toString(currency: String) = currency + this.toString()
}
