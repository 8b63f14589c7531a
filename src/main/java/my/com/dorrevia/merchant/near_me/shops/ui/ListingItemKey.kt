/*
 * Turns a key function of index and shop into an index-only key lookup over the held list.
 */
package my.com.dorrevia.merchant.near_me.shops.ui

import my.com.dorrevia.merchant.api.near_me.data.shop.Shop

class ListingItemKey(private val key: (Int, Shop) -> Any, private val items: List<Shop>) :
    (Int) -> Any {
    override fun invoke(i: Int): Any = key(i, items[i])
}
