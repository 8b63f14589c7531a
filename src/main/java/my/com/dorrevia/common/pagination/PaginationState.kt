/*
 * Enumerates the states a paginated list passes through: idle, refresh and load-more triggers,
 * loading in progress, and loaded or failed results.
 */
package my.com.dorrevia.common.pagination

sealed class PaginationState {
    object Idle : PaginationState()
    data class OnRefreshing(val isShowRefreshPlaceHolder: Boolean) : PaginationState()
    data class OnRefresh(val refreshActionType: RefreshActionType) : PaginationState()
    /**
     * Nests another PaginationState, which is Idle unless given, and the failed load counts as
     * REFRESH by default.
     */
    data class OnLoadedError(
        val paginationErrorState: PaginationNetworkResultErrorState,
        val loadType: PagingLoadType = PagingLoadType.REFRESH,
        val actionTag: String = "",
        val paginationState: PaginationState = Idle
    ) : PaginationState()

    /**
     * Unlike the error state, every field here must be supplied, including the nested state.
     */
    data class OnLoadedPaging<out T : Any>(
        val loadType: PagingLoadType,
        val isLastPage: Boolean,
        val pagingData: PagingData<T>,
        val actionTag: String,
        val paginationState: PaginationState
    ) : PaginationState()
    object OnPullDownRefreshAction : PaginationState()
    object OnLoadMore : PaginationState()
    object OnLoadingMore : PaginationState()
}
