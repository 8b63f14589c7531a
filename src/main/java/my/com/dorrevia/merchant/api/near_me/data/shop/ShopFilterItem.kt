/*
 * Pairs an option's display text with the key its group stores.
 */
package my.com.dorrevia.merchant.api.near_me.data.shop

data class ShopFilterItem(
    val text: String = "",
    val filterKey: String = ""
)
