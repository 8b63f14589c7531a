package my.com.dorrevia.ewallet.library.utils

import android.icu.text.NumberFormat
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.regex.Pattern
import kotlin.jvm.JvmOverloads

@Suppress("TooManyFunctions", "LargeClass")
object TngMoneyUtils {

    private const val MULTIPLE = 100

    private const val TAG = "TngMoneyUtils"

    /**
     * US symbols keep '.' as the decimal mark and ',' as the grouping mark whatever the device
     * locale is.
     */
    private val symbolEnglishLocale = DecimalFormatSymbols(Locale.US)
    private val moneyFormatterWithDecimalSeparator =
        DecimalFormat("#,##0.00", symbolEnglishLocale)
    private val moneyFormatterWithoutDecimalSeparator =
        DecimalFormat("0.00", symbolEnglishLocale)
    val moneyFormatterInteger = DecimalFormat("#,###", symbolEnglishLocale)
    private val shortDailyReturnFormatter = moneyFormatterWithDecimalSeparator
    private val longDailyReturnFormatter = DecimalFormat("#,##0.0000", symbolEnglishLocale)

    /**
     * Removes commas from the amount, e.g. from "9,489.60" to "9489.60".
     *
     * @param amount
     * @return the amount without commas, or null if it fails
     */
    fun getAmountWithoutComma(amount: String?): String? {
        return runCatching{
            amount?.replace(",", "")
        }.getOrNull()
    }

    @Suppress("TooGenericExceptionCaught")
    private fun getFormattedCurrencyTextBasedOnLocale(
        amount: String,
        region: String,
        currency: String
    ): String {
        val locale = Locale(region)
        val formatter = NumberFormat.getNumberInstance(locale)
        formatter.maximumFractionDigits = 2
        formatter.minimumFractionDigits = 2
        val formatted = formatter.format(amount.toDouble())
        return "$currency $formatted"
    }

    /**
     * Format display amount in money scale with two decimal places, using the 'English' locale.
     *
     * @param amount
     * @param withDecimalSeparator whether thousands are grouped with commas, default it's true
     * @return format, or the amount itself if it can't be parsed
     */
    @Suppress("TooGenericExceptionCaught")
    fun formatDisplay(amount: String?, withDecimalSeparator: Boolean = true): String {
        var formattedAmount = amount
        if (amount == null || amount.isEmpty()) {
            formattedAmount = "0"
        }

        try {
            val bigdecimal = BigDecimal(formattedAmount)
            return if (withDecimalSeparator) {
                // The amount passes through a double, so digits beyond double precision are lost.
                // formatDisplayBigDecimal formats the BigDecimal directly and keeps them.
                moneyFormatterWithDecimalSeparator.format(bigdecimal.toDouble())
            } else {
                moneyFormatterWithoutDecimalSeparator.format(bigdecimal.toDouble())
            }
        } catch (return_amount: Exception) {
            // This value is never null, because null and empty input were replaced with "0" above.
            return formattedAmount!!
        }
    }

    /**
     * Format display amount in money scale with two decimal places, using the 'English' locale.
     * The amount is formatted as a [BigDecimal] without converting it to a double.
     *
     * @param amount
     * @param withDecimalSeparator whether thousands are grouped with commas, default it's true
     * @return format, or the amount itself if it can't be parsed
     */
    @Suppress("TooGenericExceptionCaught")
    fun formatDisplayBigDecimal(amount: String?, withDecimalSeparator: Boolean = true): String {
        var formattedAmount = amount
        if (amount == null || amount.isEmpty()) {
            formattedAmount = "0"
        }

        try {
            val bigdecimal = BigDecimal(formattedAmount)
            return if (withDecimalSeparator) {
                moneyFormatterWithDecimalSeparator.format(bigdecimal)
            } else {
                moneyFormatterWithoutDecimalSeparator.format(bigdecimal)
            }
        } catch (return_amount: Exception) {
            return formattedAmount!!
        }
    }

    @Suppress("TooGenericExceptionCaught")
    fun formatDisplayBigDecimalWith4Decimal(amount: String): String? {
        var formattedAmount = amount

        try {
            val bigdecimal = BigDecimal(formattedAmount)
            return longDailyReturnFormatter.format(bigdecimal)
        } catch (return_amount: Exception) {

        }
        return formattedAmount
    }

    @Suppress("TooGenericExceptionCaught")
    fun formatNumberString(input: String): String {
        return try {
            // The integer test runs on a double, so values past double precision can be misjudged.
            // Input with commas, such as "1,000", fails to parse and is returned unchanged.
            val isInteger = input.toDouble() % 1 == 0.0
            if (isInteger) {
                moneyFormatterInteger.format(input.toBigDecimal())
            } else {
                moneyFormatterWithDecimalSeparator.format(input.toBigDecimal())
            }
        } catch (e: Exception) {
            input
        }
    }

    fun availableBalance(walletLimit: Long, balance: Double): Double {
        try {
            val walletLimitBD = BigDecimal(walletLimit.toString())
            // Going through balance.toString() keeps the short decimal form. The
            // BigDecimal(Double) constructor would keep the full binary expansion of, say, 0.1. A
            // NaN balance gives "NaN", which throws and ends at 0.0.
            val balanceBD = BigDecimal(balance.toString())
            // The subtraction happens only when walletLimit >= balance. Otherwise the result is
            // 0.0, so it is never negative.
            if (walletLimitBD.compareTo(balanceBD) != -1) {
                return walletLimitBD.subtract(balanceBD).toDouble()
            }
        } catch (e: Exception) {
            e.toString()
        }

        return 0.0
    }

    /**
     *
     * Get the absolute value of the difference between balance and order amount.
     *
     * @param balance
     * @param orderAmount
     * @return '0' by default if there is any errors for parsing like illegal string to 'double', else, the absolute value
     * of the difference between balance and order amount
     */
    fun checkInsufficientBalance(balance: String?, orderAmount: String?): String {
        try {
            if (balance != null && balance.isNotBlank() && orderAmount != null && orderAmount.isNotBlank()) {
                // Because of abs(), the same difference is returned whichever side is larger: "10"
                // and "25" both directions give "15".
                val diff = BigDecimal(balance).subtract(BigDecimal(orderAmount))
                return diff.abs().toString()
            }
        } catch (ignored: Exception) {
        }
        // Null or blank input and unparseable numbers all fall through to "0".
        return "0"
    }

    /**
     * Cents ("fen") to a dollar amount with two decimals, as convertCentToDollar: "12345" gives
     * "123.45".
     */
    fun fenToYuan(value: String?): String = convertCentToDollar(value)

    /**
     * A dollar amount ("yuan") to cents, as convertDollarToCent: "123.45" gives "12345".
     */
    fun yuanToFen(amount: String?): String = convertDollarToCent(amount)

    /**
     * A cent amount divided by one hundred, without trailing zeros: "5000" gives "50", "5050"
     * gives "50.5". Text that is not a number (the "null" of a missing config value) is returned
     * as it is.
     */
    fun exceptOneHundred(value: String?): String {
        val text = value ?: return ""
        return try {
            BigDecimal(text.trim()).divide(BigDecimal(MULTIPLE)).stripTrailingZeros().toPlainString()
        } catch (e: NumberFormatException) {
            text
        }
    }

    /**
     *
     * Convert cent value to a dollar value.
     *
     * @param value
     * @return default is "0.00".
     */
    fun convertCentToDollar(value:String?): String {
        return convertCentToDollar(value, "0.00")
    }

    /**
     * Convert cent value to a dollar value.
     *
     * @param value
     * @param defaultValue
     * @return [defaultValue] if the value can't be converted.
     */
    fun convertCentToDollar(value: String?, defaultValue: String): String {
        var result = defaultValue
        if (value == null || value.isEmpty()) {
            return result
        }
        try {
            // Only spaces are removed. A value like "12.5" or "1,000" fails toLong and
            // defaultValue is returned.
            val longCent = value
                .replace(" ", "")
                .toLong()
            result = convertCentToDollar(longCent, defaultValue)
        } catch (e: Exception) {
        }

        return result
    }


    /**
     *
     * Convert cent value to a dollar value.
     *
     * @param value
     * @param defaultValue
     * @return default is "0.00"
     */
    @Suppress("TooGenericExceptionCaught")
    fun convertCentToDollar(value: Long, defaultValue: String = "0.00"): String {
        var result: String
        try {
            val bigCent = BigDecimal(value)
            val bigValue = BigDecimal("100.0")
            // Rounding mode 4 is the legacy integer constant for ROUND_HALF_UP, so 12345 cents
            // gives "123.45", 5 gives "0.05", and -5 gives "-0.05". The quotient always has scale
            // 2, so the empty check never replaces the result.
            result = bigCent.divide(bigValue, 2, 4).toString()
            result = if (result.isEmpty()) defaultValue else result
        } catch (e: Exception) {
            result = defaultValue
        }
        return result
    }

    /**
     * Convert cent value to a dollar value, default value is ZERO
     *
     * @param value
     * @return ZERO
     */
    @Suppress("TooGenericExceptionCaught")
    fun convertCentToDollar(value: BigDecimal, defaultValue: BigDecimal = BigDecimal.ZERO): BigDecimal {
        var result: BigDecimal
        try {
            value.apply {
                // This uses the same half-up rounding at scale 2 as the Long overload. For
                // example, 199.5 cents becomes 2.00 because the third decimal rounds up.
                result = this.divide(BigDecimal(100), 2, 4)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            result = defaultValue
        }
        return result
    }

    /**
     *
     * Convert dollar value to a cent value.
     *
     * @param amount
     */
    @Suppress("TooGenericExceptionCaught")
    fun convertDollarToCent(amount: String?): String {
        var result = "0"
        if (amount == null || amount.isEmpty()) {
            return result
        }

        val money: String
        try {
            val newValue = amount
                .replace(" ", "")
            money = newValue
        } catch (e: Exception) {
            return result
        }

        result = try {
            // Signs, commas and exponents fail the check, so "-5" or "1,000" return "0" rather
            // than the input.
            if (isLegalNumber(money)) {
                val value = money.toBigDecimal()
                val multi = value*BigDecimal("100.0")
                val resultTemp = multi.toString()
                if (resultTemp.isEmpty()) {
                    money
                } else {
                    val index = resultTemp.indexOf(".")
                    if (index != -1) {
                        // Multiplying by "100.0" adds at least one decimal place, so the string
                        // carries a dot. Everything after the dot is cut off, not rounded:
                        // "12.345" gives 1234.5000 and then "1234".
                        resultTemp.substring(0, + index)
                    } else {
                        money
                    }
                }
            } else {
                result
            }
        } catch (e: Exception) {
            money
        }
        return result
    }

    /**
     * Convert dollar value to cent
     *
     * @param money
     * @return cent value
     */
    @Suppress("UNCHECKED_CAST")
    fun <N : Number> convertDollarToCent(money: N): N {
        return money.multiply(MULTIPLE) as N
    }

    /**
     * Convert cent value to dollar
     *
     * @param money
     * @return dollar value
     */
    @Suppress("UNCHECKED_CAST")
    fun <N : Number> convertCentToDollar(money: N): N {
        return money.divide(MULTIPLE) as N
    }

    /**
     * Format money with 2 decimal places for all inputs.
     *
     * @param amount
     * @param withDecimalSeparator default it's true
     * @return formatted money in string.
     */
    fun formatAmountWithDecimal(amount: BigDecimal?, withDecimalSeparator: Boolean = true): String {
        return if (null == amount) "0.00" else {
            try {
                val formatAmount = if (withDecimalSeparator) {
                    moneyFormatterWithDecimalSeparator.format(amount.toDouble())
                } else {
                    moneyFormatterWithoutDecimalSeparator.format(amount.toDouble())
                }
                formatAmount
            } catch (e: Exception) {
                "0.00"
            }
        }
    }

    /**
     * Format daily return display amount, rounded down: four decimal places below 0.01,
     * otherwise two decimal places with thousands grouped by commas.
     *
     * @param money
     * @return format, or the money itself if it can't be parsed
     */
    @Suppress("UNCHECKED_CAST")
    fun formatDailyReturnDisplay(money: String): String? {
        var formattedRate: String? = money
        return try {
            val rate = money.toDouble()
            val rateBigDecimal = money.toBigDecimal()
            // Rates below 0.01, including all negative ones, keep four decimals. Both branches
            // truncate: "0.00567" gives "0.0056", and "1234.567" gives "1,234.56".
            if (rate < 0.01) {
                val bigDecimalLongDecimal = rateBigDecimal.setScale(4, RoundingMode.DOWN)
                formattedRate = longDailyReturnFormatter.format(bigDecimalLongDecimal.toDouble())
                formattedRate
            } else {
                val bigDecimalShortDecimal = rateBigDecimal.setScale(2, RoundingMode.DOWN)
                formattedRate = shortDailyReturnFormatter.format(bigDecimalShortDecimal.toDouble())
                formattedRate
            }

        } catch (e: Exception) {
            formattedRate
        }
    }


    /**
     * Format display amount in integer
     *
     * @param amount
     * @return format
     */
    @Suppress("TooGenericExceptionCaught", "UNCHECKED_CAST")
    fun formatDisplayInteger(amount: String?): String {
        var newAmount = amount?.replace(" ", "")
        val regex = "^\\d+$"
        return if (newAmount == null || newAmount.isEmpty()) {
            "0"
        } else {
            val pattern = Pattern.compile(regex)
            val matcher = pattern.matcher(newAmount)
            if (matcher.matches()) {
                // Only strings made entirely of digits are grouped. Anything else is returned with
                // its spaces removed.
                newAmount = moneyFormatterInteger.format(newAmount.toLong())
            }
            newAmount
        }
    }

    fun isLegalNumber(money: String): Boolean {
        // Only unsigned plain decimals pass: "12" and "12.50" match, while "-1", ".5", "1.",
        // "1,000" and "1e3" do not.
        val regex = "^[0-9]+(\\.[0-9]+)?$"
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(money)
        return matcher.matches()
    }

    /**
     * Converts a [money] amount formatted according to the given Locale to a [BigDecimal].
     *
     * @param locale (optional) The Locale to use for parsing the amount.
     *               If a Locale is not provided the default Locale will be used.
     *
     * @return The [money] as a [BigDecimal], or ZERO if it can't be parsed.
     */
    fun formatToBigDecimal(money: String?, locale: Locale = Locale.getDefault()) : BigDecimal{
        if(money.isNullOrBlank()){
            return BigDecimal.ZERO
        }

        val symbols = DecimalFormatSymbols(locale)
        val groupingSep = symbols.groupingSeparator
        val decimalSep = symbols.decimalSeparator

        // The order of these steps matters. Grouping separators are stripped before the decimal
        // separator is mapped to '.', so a German "1.234,5" becomes "1234,5" and then "1234.5".
        // Anything else, such as the "RM " prefix, is dropped last.
        val raw1 = money.replace(groupingSep.toString(), "")
        val raw2 = if (decimalSep != '.') raw1.replace(decimalSep, '.') else raw1
        val raw = raw2.replace(Regex("[^\\d.-]"), "")

        // required format: optional minus, digits,
        // then optionally a dot followed by one or more digits
        val decimalRegex = Regex("^-?\\d*(\\.\\d+)?$")
        // Input like "RM" or "-" reduces to "" or "-". Both still match this pattern, and the
        // BigDecimal constructor below then throws, so ZERO is returned.
        if (!raw.matches(decimalRegex)) {
            return BigDecimal.ZERO
        }

        return try{
            BigDecimal(raw)
        }catch (e: Exception){
            BigDecimal.ZERO
        }
    }

    /**
     * Removes spaces and drops the decimal part of the money.
     *
     * @param money
     * @return money without decimals, 0 if it isn't a plain number
     */
    @Suppress("TooGenericExceptionCaught")
    fun getMoneyWithoutDecimals(money: String): Long {
        return try {
            if (money.isEmpty()) {
                return 0
            }

            val newMoney = money
                .replace(" ", "")

            if (isLegalNumber(newMoney)) {
                var result = newMoney
                // remove decimals if required
                if (newMoney.contains(".")) {
                    val index = result.indexOf(".")
                    // The decimal part is truncated, not rounded, so "12.99" gives 12.
                    result = result.substring(0, index)
                }
                result.toLong()
            } else {
                0
            }
        } catch (e: Exception) {
            e.toString()
            0
        }
    }

    /**
     * Convert string to double for all
     *
     * @param money
     * @param defaultValue default value is 0.0
     * @return double value
     */
    @JvmOverloads
    fun toDouble(money: String?, defaultValue: Double = 0.0): Double {
        return if (money == null || money.isEmpty()) {
            defaultValue
        } else {
            val newValue = money.replace(" ", "")

            if (isLegalNumber(newValue)) {
                newValue.toDouble()
            } else {
                defaultValue
            }
        }
    }

    /**
     * Convert string to int for all
     *
     * @param money
     * @param defaultValue
     * @return int value
     */
    @JvmOverloads
    @Suppress("TooGenericExceptionCaught")
    fun toInt(money: String?, defaultValue: Int = 0): Int {
        var result = defaultValue
        money?.let {
            if (it.isEmpty()) return@let
            try {
                val newValue = it.replace(" ", "")

                if (isLegalNumber(newValue)) {
                    // A legal number with a fraction, such as "1.5", makes toInt throw, so
                    // defaultValue is kept.
                    result = newValue.toInt()
                }
            } catch (e: Exception) {
                // do nothing
            }
        }
        return result
    }

    /**
     * Convert string to float for all
     *
     * @param money
     * @param defaultValue default value is 0.0f
     * @return float value
     */
    @JvmOverloads
    fun toFloat(money: String?, defaultValue: Float = 0.0f): Float {
        return if (money == null || money.isEmpty()) {
            defaultValue
        } else {
            val newValue = money.replace(" ", "")

            if (isLegalNumber(newValue)) {
                newValue.toFloat()
            } else {
                defaultValue
            }
        }
    }

    fun transferDouble(s: String): Double {
        return if (s.isNotEmpty() && isLegalNumber(s)) {
            s.toDouble()
        } else {
            0.0
        }
    }

    @JvmOverloads
    @Suppress("UNUSED_PARAMETER")
    fun getFormattedCurrencyText(amount: String?, currency: String = "RM"): String {
        try {
            // Only IDR is formatted with Indonesian locale rules. Every other currency, or a
            // failure here, falls through to "RM"-style output without grouping, e.g. "RM
            // 1234.50".
            if (currency == "IDR" && amount != null && amount.isNotEmpty()) {
                return getFormattedCurrencyTextBasedOnLocale(amount, "ID", "IDR")
            }
        } catch (e: Exception) {
            e.toString()
        }

        // Will divert the request to formatter.
        return "$currency ${formatDisplay(amount, false)}"
    }

    fun getFormattedDailyReturnDisplay(money: String?): String {
        val empty = ""
        val rate = money?.trim() ?: empty
        // A null or blank money becomes "", which fails to parse and is returned as is, so the
        // result is "RM ".
        return "RM ${formatDailyReturnDisplay(rate)}"
    }
}
