/*
 * Holds the constant test tag strings that SosBalanceHeader attaches to its nodes for UI test
 * lookup.
 */
package my.com.dorrevia.transportation.pnpl.presentation.components

object SosBalanceHeaderTestTags {
    const val HEADER_CONTAINER = "sos_balance_header_container"
    const val HEADER_IMAGE = "sos_balance_header_image"
    const val FEATURE_CARD = "sos_balance_feature_card"
    const val FEATURE_ITEM = "sos_balance_feature_item"
}
