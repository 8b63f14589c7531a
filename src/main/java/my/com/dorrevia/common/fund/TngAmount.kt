package my.com.dorrevia.common.fund

import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.jvm.JvmInline
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils

/**
 * fen(cent) dollar amount, is usually displayed as "value/100.00".
 * Especially for the balance, it should not exceed 2^31-1
 */
@Deprecated("Use LongTngAmount for large amount")
@JvmInline
value class TngAmount(val centValue: Int) : Comparable<TngAmount>, Serializable {
    companion object {
        val ZERO = TngAmount(centValue = 0)

        /**
         * init an instance with fen(cent) of dollar
         * @param value 8 for 0.08
         */
        fun cent(value: String?, default: Int = 0) = TngAmount(value.toIntOrFallback(default))

        fun cent(value: Int) = TngAmount(value)

        /**
         * init an instance with a dollar value
         * @param value 0.08 for 8
         */
        fun dollar(value: String?, default: Int = 0) = TngAmount(
            TngMoneyUtils.convertDollarToCent(value).toIntOrFallback(default)
        )

        fun dollar(value: Number) =
            TngAmount(TngMoneyUtils.convertDollarToCent(value).toInt())

        private fun String?.toIntOrFallback(default: Int): Int {
            return (this ?: "").toIntOrNull() ?: run {
                LogUtils.e(NumberFormatException("$this is not a number"), true)
                default
            }
        }

        /**
         * init an instance from a Long fen(cent) value;
         * values above [Int.MAX_VALUE] are logged and give [ZERO]
         * @param value 8 for 0.08
         */
        fun cent(value: Long): TngAmount {
            // Values above Int.MAX_VALUE log and give ZERO rather than wrapping; values below
            // Int.MIN_VALUE are not caught here and wrap in toInt.
            return if (value > Int.MAX_VALUE) {
                LogUtils.e(IllegalArgumentException("long value too large, value = $value"), true)
                ZERO
            } else {
                cent(value.toInt())
            }
        }
    }

    /**
     * Division by zero is logged and gives [ZERO]
     */
    operator fun div(value: Int): TngAmount {
        // A zero divisor logs and gives ZERO instead of throwing ArithmeticException.
        return when (value) {
            0 -> {
                LogUtils.e(
                    IllegalArgumentException("Divide by zero"),
                    true
                )
                ZERO
            }
            else -> {
                // Integer division truncates toward zero: 7 cents / 2 gives 3, and -7 / 2 gives
                // -3.
                TngAmount(this.centValue / value)
            }
        }
    }

    operator fun plus(another: TngAmount): TngAmount {
        // Int addition wraps silently on overflow, unlike times.
        return TngAmount(this.centValue + another.centValue)
    }

    operator fun minus(another: TngAmount) = this + (-another)

    @Throws(IllegalArgumentException::class)
    operator fun times(mul: Int): TngAmount {
        // The product is computed in Long so an Int overflow can be detected, e.g. 2^30 cents
        // times 4 is 2^32, above Int.MAX_VALUE.
        val result = this.centValue.toLong() * mul
        return when {
            // Out-of-range products are logged and then thrown, unlike div and cent(Long), which
            // fall back to ZERO.
            result > Integer.MAX_VALUE || result < Integer.MIN_VALUE -> {
                val exception = IllegalArgumentException("the value: $result is out of range")
                LogUtils.e(exception, true)
                throw exception
            }
            else -> TngAmount(result.toInt())
        }
    }

    /**
     * Negating Int.MIN_VALUE wraps back to itself.
     */
    operator fun unaryMinus() = TngAmount(-this.centValue)

    fun isPositive() = this > ZERO

    override fun compareTo(other: TngAmount): Int {
        return this.centValue.compareTo(other.centValue)
    }

    // Equality and hash are the value class's own: those of centValue (a value class may not
    // override them).

    /**
     * format as XXX.XX dollar
     */
    override fun toString(): String {
        return BigDecimal(this.centValue).divide(BigDecimal(100), 2, RoundingMode.HALF_UP).toString()
    }

    /**
     * format as "$XXX.XX"
     */
    fun toString(currency: String) = currency + this.toString()
}
