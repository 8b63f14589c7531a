/*
 * Lists the business-hour status types and maps a stored string back to its type.
 */
package my.com.dorrevia.merchant.api.near_me.data.shop

import java.io.Serializable

enum class ShopBusinessHourStatusType(val status: String) : Serializable {
    OPEN("OPEN"),
    CLOSED("CLOSED"),
    CLOSING_SOON("CLOSING_SOON"),
    OPEN_ALL_DAY("OPEN_ALL_DAY"),
    NONE("NONE");

    companion object {
        /**
         * Keyed by each status string, so lookup is exact and case-sensitive; "NONE" resolves to
         * NONE.
         */
        private val map = entries.associateBy(ShopBusinessHourStatusType::status)

        // Unknown status strings fall back to OPEN
        fun getTypeByString(type: String): ShopBusinessHourStatusType {
            return map[type] ?: OPEN
        }
    }
}
