/*
 * Turns a status string into a tab error type, falling back to GENERIC whenever no constant's
 * status matches the string.
 */
package my.com.dorrevia.common.domain

import android.os.Build

enum class TabErrorType(val status: String) {
    RATE_LIMIT("429"),
    NO_NETWORK("-7000"),
    GENERIC("GENERIC"),
    EMPTY_SHOP_RESULT("TE511007202"),
    TOO_FAR("TE511007201");

    companion object {
        /**
         * Built once from all constants and keyed by status string, so each lookup is a single map
         * read.
         */
        private val map = values().associateBy(TabErrorType::status)
        fun getTypeByString(type: String): TabErrorType {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Matching is exact and case-sensitive; anything unknown yields GENERIC.
                map.getOrDefault(type, GENERIC)
            } else {
                TODO("VERSION.SDK_INT < N")
            }
        }
    }
}
