/*
 * Outcome of a page fetch: loaded PagingData on success, or the throwable on failure.
 */
package my.com.dorrevia.common.pagination

sealed class PaginationResult<out T : Any> {

    data class Success<out T : Any>(val pagingData: PagingData<T>) :
        PaginationResult<PagingData<T>>()

    data class Error<out T : Any>(val throwable: Throwable) : PaginationResult<T>()
}
