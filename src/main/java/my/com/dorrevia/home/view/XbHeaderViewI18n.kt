package my.com.dorrevia.home.view

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.home.R

/**
 * Key strings for translate; renaming them breaks the match with stored translations.
 */
private const val XB_HEADER_ESTIMATED_VALUE = "xbh.header.estimatedValue"
private const val XB_HEADER_VIEW_BALANCE_DETAILS = "xbh.header.viewBalanceDetails"

/**
 * Texts of the cross-border home header: the estimated-value tip beside the refresh time and the
 * link that opens the balance details.
 */
class XbHeaderViewI18n {

    fun getEstimatedTip(): String = translate(XB_HEADER_ESTIMATED_VALUE, R.string.xb_homepage_estimated_value)

    fun getViewBalanceDetailsCta(): String =
        translate(XB_HEADER_VIEW_BALANCE_DETAILS, R.string.xb_homepage_view_balance_details)
}
