package my.com.dorrevia.common.util

object TypeConversionUtils {
    /**
     * @return true only for the string "true" (case handling per [ignoreCase]); false for anything else, including null
     */
    @JvmOverloads
    fun stringToBoolean(str: String?, ignoreCase: Boolean = false): Boolean {
        // With the default ignoreCase false, "True" and "TRUE" return false.
        return str != null && str.equals("true", ignoreCase)
    }

    /**
     * @return the parsed value, or [defaultValue] if [str] is null, blank or not a valid number
     */
    @JvmOverloads
    fun stringToInt(
        str: String?,
        defaultValue: Int = 0,
    ): Int {
        // Any parse failure, such as "12a" or an out-of-range "99999999999", leaves the default in
        // place.
        var value = defaultValue
        if (!str.isNullOrBlank()) {
            try {
                value = str.toInt()
            } catch (e: Exception) {
            }
        }
        return value
    }

    /**
     * @return the parsed value, or [defaultValue] if [str] is null, blank or not a valid number
     */
    @JvmOverloads
    fun stringToLong(
        str: String?,
        defaultValue: Long = 0L,
    ): Long {
        // A value past Long range, such as "9223372036854775808", falls back to the default.
        var value = defaultValue
        if (!str.isNullOrBlank()) {
            try {
                value = str.toLong()
            } catch (e: Exception) {
            }
        }
        return value
    }

    /**
     * @return the parsed value, or [defaultValue] if [str] is null, blank or not a valid number
     */
    @JvmOverloads
    fun stringToFloat(
        str: String?,
        defaultValue: Float = 0.0f,
    ): Float {
        // Text like "NaN" or "Infinity" parses successfully, so the default is not returned for
        // it.
        var value = defaultValue
        if (!str.isNullOrBlank()) {
            try {
                value = str.toFloat()
            } catch (e: Exception) {
            }
        }
        return value
    }

    /**
     * @return the parsed value, or [defaultValue] if [str] is null, blank or not a valid number
     */
    @JvmOverloads
    fun stringToDouble(
        str: String?,
        defaultValue: Double = 0.0,
    ): Double {
        var value = defaultValue
        if (!str.isNullOrBlank()) {
            try {
                value = str.toDouble()
            } catch (e: Exception) {
            }
        }
        return value
    }
}
