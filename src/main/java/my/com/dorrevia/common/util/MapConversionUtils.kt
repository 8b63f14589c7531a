/*
 * Reads typed values from a string-to-string map, falling back when the map, the key or a parsable
 * value is absent. Each typed getter first goes through getString, which turns any missing entry
 * into an empty string, then converts that string.
 */
package my.com.dorrevia.common.util

object MapConversionUtils {
    private fun dataIsExist(dateMap: Map<String, String>?, dataKey: String?): Boolean {
        return dateMap != null && dateMap.containsKey(dataKey)
    }

    @JvmStatic
    fun getString(map: Map<String, String>?, key: String?): String {
        try {
            if (dataIsExist(map, key)) {
                return map!![key] ?: ""
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
        return ""
    }

    fun getBoolean(dataMap: Map<String, String>, key: String?): Boolean {
        // Uses false as the fallback.
        return getBoolean(dataMap, key, false)
    }

    fun getInt(map: Map<String, String>, key: String?): Int {
        // Uses 0 as the fallback.
        return getInt(map, key, 0)
    }

    fun getBoolean(dataMap: Map<String, String>, key: String?, defaultValue: Boolean): Boolean {
        val str = getString(dataMap, key)
        try {
            // String.toBoolean is true only for "true" ignoring case, so "TRUE" gives true while
            // "yes" or "1" gives false.
            return str.toBoolean()
        } catch (e: Exception) {
            return defaultValue
        }
    }

    fun getInt(dataMap: Map<String, String>, key: String?, defaultValue: Int): Int {
        val str = getString(dataMap, key)
        // A missing or non-numeric value gives defaultValue, e.g. "12" gives 12 while "" or "abc"
        // gives the default.
        return str.toIntOrNull() ?: defaultValue
    }
}
