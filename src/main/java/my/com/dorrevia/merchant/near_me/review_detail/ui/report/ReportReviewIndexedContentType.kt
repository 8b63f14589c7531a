package my.com.dorrevia.merchant.near_me.review_detail.ui.report

// Every item shares the default (null) content type.
class ReportReviewIndexedContentType<T>(private val items: List<T>) {
    operator fun invoke(i: Int): Any? {
        // The read is kept so an out-of-range index still throws here, as it does for the key
        // lookup.
        items[i]
        return null
    }
}
