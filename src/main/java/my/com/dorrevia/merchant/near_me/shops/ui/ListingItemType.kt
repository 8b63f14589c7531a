package my.com.dorrevia.merchant.near_me.shops.ui

import my.com.dorrevia.merchant.api.near_me.data.shop.Shop

class ListingItemType(private val items: List<Shop>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        // No content type; the item is only read from the list.
        items[i]
        // Returns null for every index, so all items share one content type.
        return null
    }
}
