/*
 * Turns an (index, item) key function into an index-only lookup by fetching the item from the list
 * first.
 */
package my.com.dorrevia.merchant.near_me.shops.ui

import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterItem

private class ShopFilterItemKey(
    private val key: (index: Int, item: ShopFilterItem) -> Any,
    private val items: List<ShopFilterItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
