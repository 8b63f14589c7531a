/*
 * Maps an error status string to its error kind through a status-keyed lookup; any unlisted status
 * yields GENERIC.
 */
package my.com.dorrevia.merchant.common.domain

enum class TabErrorType(val status: String) {
    RATE_LIMIT("429"),
    NO_NETWORK("-7000"),
    GENERIC("GENERIC"),
    EMPTY_SHOP_RESULT("TE511007202"),
    TOO_FAR("TE511007201");

    companion object {
        private val map = values().associateBy(TabErrorType::status)
        fun getTypeByString(type: String) = map.getOrDefault(type, GENERIC)
    }
}
