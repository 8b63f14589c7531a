package my.com.dorrevia.merchant.near_me.review_detail.ui.shop

import my.com.dorrevia.merchant.near_me.review_detail.data.model.ShopReviewFilterGroup

/**
 * Content type provider for the filter row; the existing comment on invoke covers its behaviour.
 */
internal class ReviewFilterItemContentType(
    private val items: List<ShopReviewFilterGroup>,
) : (Int) -> Any? {
    // Reads the item for its index check; every item shares the default (null) content type.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
