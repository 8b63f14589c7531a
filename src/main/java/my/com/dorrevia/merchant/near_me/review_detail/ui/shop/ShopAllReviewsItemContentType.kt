package my.com.dorrevia.merchant.near_me.review_detail.ui.shop

/**
 * Every review item shares one null content type, so rows are not split by type.
 */
internal class ShopAllReviewsItemContentType(
    private val items: List<Any?>,
) : (Int) -> Any? {
    // Reads the item for its index check; every item shares the default (null) content type.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
