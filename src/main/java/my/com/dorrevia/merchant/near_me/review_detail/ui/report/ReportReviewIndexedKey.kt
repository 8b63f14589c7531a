package my.com.dorrevia.merchant.near_me.review_detail.ui.report

// Maps a list index to the stable key of the item at that position.
class ReportReviewIndexedKey<T>(private val key: ((index: Int, item: T) -> Any), private val items: List<T>) {
    /**
     * Throws IndexOutOfBoundsException when i is outside items.
     */
    operator fun invoke(i: Int): Any = key(i, items[i])
}
