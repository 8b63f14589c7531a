package my.com.dorrevia.merchant.near_me.shops.ui

import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterItem

// Items carry no content type; the lookup only checks the index is in range.
private class ShopFilterItemContentType(
    private val items: List<ShopFilterItem>
) : (Int)->Any? {
    override fun invoke(index: Int): Any? {
        // Indexing throws IndexOutOfBoundsException before returning, keeping the range check of a
        // real lookup.
        items[index]
        return null
    }
}
