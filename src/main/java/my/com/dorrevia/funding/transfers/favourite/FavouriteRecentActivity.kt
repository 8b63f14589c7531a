/*
 * Declares module-wide keys for page type, page state and extras, the P2P and DuitNow page type
 * values, and result code 2.
 */
package my.com.dorrevia.funding.transfers.favourite

internal const val PAGE_TYPE = "pageType"

internal const val PAGE_STATE = "pageState"
internal const val PAGE_P2P = "P2P"

internal const val PAGE_DUITNOW = "DN_TRANSFER"

internal const val EXTRA_FAVOURITE_DATA = "EXTRA_FAVOURITE_DATA"

internal const val EXTRA_P2P_RECENT_LIST = "EXTRA_P2P_RECENT_LIST"

internal const val EXTRA_DN_RECENT_LIST = "EXTRA_DN_RECENT_LIST"

internal const val RESULT_CODE = 2
