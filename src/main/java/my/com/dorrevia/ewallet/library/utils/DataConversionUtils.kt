/*
 * Reads a map value as text; a null or empty map or key, a null value or any exception gives "".
 */
package my.com.dorrevia.ewallet.library.utils

object DataConversionUtils {
    fun getString(map: Map<String, Any?>?, key: String?): String {
        return try {
            if (map.isNullOrEmpty() || key.isNullOrEmpty()) {
                return ""
            }
            map[key]?.toString().orEmpty()
        } catch (e: Exception) {
            ""
        }
    }
}
