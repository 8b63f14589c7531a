/*
 * Closed set of error states that CommonErrorPageView maps to layouts.
 */
package my.com.dorrevia.search.common.error

sealed class CommonErrorState {
    object Initial : CommonErrorState()
    object Network : CommonErrorState()
    object RateLimit : CommonErrorState()
    object Generic : CommonErrorState()
}
