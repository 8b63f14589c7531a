/*
 * Defines the two shop-detail destinations, Main and Review, as sealed objects each holding one
 * fixed route string.
 */
package my.com.dorrevia.merchant.near_me.shop_details.navigation

private const val SHOP_DETAIL_MAIN_ROUTE = "shop_detail_main"

private const val SHOP_DETAIL_REVIEW_ROUTE = "shop_detail_review"

sealed class ShopDetailNavigation(val route: String) {
    object Main : ShopDetailNavigation(SHOP_DETAIL_MAIN_ROUTE)

    object Review : ShopDetailNavigation(SHOP_DETAIL_REVIEW_ROUTE)
}
