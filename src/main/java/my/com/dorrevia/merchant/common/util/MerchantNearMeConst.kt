/*
 * Holds shared paging defaults, with pages numbered from one, and an ISO timestamp pattern.
 */
package my.com.dorrevia.merchant.common.util

internal object MerchantNearMeConst {
    const val FIRST_PAGE_INDEX = 1
    const val DEFAULT_PAGE_SIZE = 12

    const val DATE_ISO_FORMAT: String = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"
}
