/*
 * Receives the states a paging executor reports: load failures, successfully loaded pages of T,
 * and progress states.
 */
package my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.pagination

import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState.OnLoadedError
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState.OnLoadedPaging

interface IPaginationExecutorCallBack<T : Any> {

    fun onLoadedError(paginationState: OnLoadedError)

    fun onLoadedPaging(paginationState: OnLoadedPaging<T>)

    /**
     * PagingExecutor sends Idle, OnLoadingMore and OnRefreshing states here.
     */
    fun updateRefreshLayoutState(paginationState: PaginationState)
}
