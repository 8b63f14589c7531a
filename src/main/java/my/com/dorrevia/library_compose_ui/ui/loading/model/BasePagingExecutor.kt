/*
 * Drives paging through an IPaginationExecutor and turns the states it reports into UI hooks.
 * Refresh, load-more and initial data each give the executor the same state callback, which
 * dispatches by state type. The default hooks only forward to updateRefreshLayoutState, and
 * subclasses must supply onLoadedPaging and updateRefreshLayoutState.
 */
package my.com.dorrevia.library_compose_ui.ui.loading.model

import my.com.dorrevia.common.pagination.IPaginationExecutor
import my.com.dorrevia.common.pagination.PaginationResult
import my.com.dorrevia.common.pagination.PaginationState
import my.com.dorrevia.common.pagination.PagingData

abstract class BasePagingExecutor<T : Any>(
    protected val paginationExecutor: IPaginationExecutor<T>
) {
    /**
     * The task receives the page number and page size to fetch, and actionTag is passed to the
     * executor unchanged.
     */
    protected open suspend fun executeLoadMore(
        task: suspend (page: Int, pageSize: Int) -> PaginationResult<PagingData<T>>,
        actionTag: String = "loadMore"
    ) {
        paginationExecutor.onLoadMore(task, ::handlePaginationState, actionTag)
    }

    protected open suspend fun executeRefresh(
        task: suspend (page: Int, pageSize: Int) -> PaginationResult<PagingData<T>>,
        isShowRefreshPlaceHolder: Boolean = false,
        actionTag: String = "refresh"
    ) {
        paginationExecutor.onRefresh(task, isShowRefreshPlaceHolder, actionTag, ::handlePaginationState)
    }

    /**
     * Gives already loaded data to the executor, and the states that result come back through
     * handlePaginationState.
     */
    protected open suspend fun initItems(pagingData: PagingData<T>) {
        paginationExecutor.initialItems(pagingData, ::handlePaginationState)
    }

    protected open fun handlePaginationState(paginationState: PaginationState) {
        when (paginationState) {
            is PaginationState.Idle -> onIdle(paginationState)
            is PaginationState.OnLoadingMore -> onLoadingMore(paginationState)
            is PaginationState.OnLoadedPaging<*> -> onLoadedPaging(paginationState as PaginationState.OnLoadedPaging<T>)
            is PaginationState.OnRefreshing -> onRefreshing(paginationState)
            is PaginationState.OnLoadedError -> onLoadedError(paginationState)
            else -> paginationStateNotHandled(paginationState)
        }
    }

    protected open fun onIdle(paginationState: PaginationState.Idle) {
        updateRefreshLayoutState(paginationState)
    }

    protected open fun onLoadingMore(paginationState: PaginationState.OnLoadingMore) {
        updateRefreshLayoutState(paginationState)
    }

    /**
     * Unlike the other hooks, this one has no default that calls updateRefreshLayoutState, so the
     * subclass must update the layout itself when needed.
     */
    abstract fun onLoadedPaging(paginationState: PaginationState.OnLoadedPaging<T>)

    protected open fun onRefreshing(paginationState: PaginationState.OnRefreshing) {
        updateRefreshLayoutState(paginationState)
    }

    protected open fun onLoadedError(paginationState: PaginationState.OnLoadedError) {
        updateRefreshLayoutState(paginationState)
    }

    protected open fun paginationStateNotHandled(paginationState: PaginationState) {
        // Unhandled states are ignored by default.
        paginationState.toString()
    }

    abstract fun updateRefreshLayoutState(paginationState: PaginationState)
}
