package my.com.dorrevia.common.pagination

/**
 * Outcome of a failed page load: weak network, rate limit, or a general error that keeps the
 * throwable, a status string and a message.
 */
sealed class PaginationNetworkResultErrorState {
    object NetworkWeak : PaginationNetworkResultErrorState()
    object RateLimit : PaginationNetworkResultErrorState()

    data class Error(val throwable: Throwable, val status: String, val message: String) : PaginationNetworkResultErrorState()

}
