/*
 * Contract for a pagination driver. initialItems seeds state from an already loaded page, while
 * onRefresh and onLoadMore run a caller-supplied task given a page index and size. Progress and
 * results reach the caller only through paginationStateHandler, never as a return value.
 */
package my.com.dorrevia.common.pagination

interface IPaginationExecutor < T:Any> {
    suspend fun initialItems(
        pagingData: PagingData<T>,
        paginationStateHandler : (PaginationState) -> Unit
    )

    suspend fun onRefresh(
        task : suspend (pageIndex : Int, pageSize : Int) -> PaginationResult<PagingData<T>>,
        isShowRefreshPlaceHolder : Boolean,
        actionTag : String,
        paginationStateHandler : (PaginationState) -> Unit
    )

    suspend fun onLoadMore(
        task : suspend (pageIndex : Int, pageSize : Int) -> PaginationResult<PagingData<T>>,
        paginationStateHandler : (PaginationState) -> Unit,
        actionTag : String,
    )
}
