package my.com.dorrevia.merchant.near_me.discover.ui

import my.com.dorrevia.merchant.api.near_me.data.ReviewItem

class ListingItemContentType(
    private val items: List<ReviewItem>,
) : (Int) -> Any? {

    // Items share no content type; the lookup still checks the index.
    override fun invoke(index: Int): Any? {
        // Reading the item throws for an out-of-range index even though the result is discarded.
        items[index]
        return null
    }
}
