/*
 * Sealed success-or-error result of one page load.
 */
package my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model

sealed class PaginationResult<T> {
    /**
     * Success binds the result's type argument to PagingData<T>, not T.
     */
    data class Success<T>(val pagingData: PagingData<T>) : PaginationResult<PagingData<T>>()
    data class Error<T>(val throwable: Throwable):PaginationResult<T>()
}
