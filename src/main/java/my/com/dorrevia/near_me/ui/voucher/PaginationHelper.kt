/*
 * Keeps a Compose snapshot list of loaded items in step with the results of a PagingExecutor and
 * reports each change through the onUpdate lambda. initItem, loadMore and refresh each launch a
 * coroutine on Dispatchers.Default in the caller's scope and hand the work to the executor. The
 * executor reports results to the callback registered in init. On INIT or REFRESH the callback
 * replaces the list, and on LOAD_MORE it appends to it. onUpdate then receives a copy of the list
 * together with the state.
 */
package my.com.dorrevia.near_me.ui.voucher

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationResult
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingLoadType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.pagination.IPaginationExecutorCallBack
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.pagination.PagingExecutor

@StabilityInferred(parameters = 0)
@ExcludeFromGeneratedJacocoReport
class PaginationHelper<T : Any> constructor(
    private val onUpdate: (List<T>, PaginationState) -> Unit
) : IPaginationHelper<T> {
    private val pagingExecutor = PagingExecutor<T>()
    private val items: SnapshotStateList<T> = mutableStateListOf<T>()
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default

    init {
        // Registered at construction, so the results of any later initItem, loadMore or refresh
        // call reach items and onUpdate.
        pagingExecutor.addPaginationExecutorCallBack(createPaginationCallback())
    }

    private fun createPaginationCallback() = object : IPaginationExecutorCallBack<T> {
        override fun onLoadedError(paginationState: PaginationState.OnLoadedError) {
            // An error on an initial load or a refresh empties the list, so the old page is not
            // shown next to the error. A LOAD_MORE error keeps the pages that are already loaded.
            if (paginationState.loadType == PagingLoadType.INIT || paginationState.loadType == PagingLoadType.REFRESH) {
                items.clear()
            }
            // toList hands out a separate copy, so receivers never hold the live snapshot list
            // that later loads mutate.
            onUpdate(items.toList(), paginationState)
        }

        override fun onLoadedPaging(paginationState: PaginationState.OnLoadedPaging<T>) {
            val pagingData = paginationState.pagingData
            when (paginationState.loadType) {
                PagingLoadType.INIT, PagingLoadType.REFRESH -> {
                    // Replaces the list. With 20 items loaded, a refresh that returns 10 items
                    // leaves exactly those 10.
                    items.clear()
                    items.addAll(pagingData.items as Collection<T>)
                }

                PagingLoadType.LOAD_MORE -> {
                    // Appends the new page. With 20 items loaded, a page of 10 gives 30.
                    items.addAll(pagingData.items as Collection<T>)
                }
            }
            onUpdate(items.toList(), paginationState)
        }

        override fun updateRefreshLayoutState(paginationState: PaginationState) {
            // A state-only update: receivers get an empty list here, not the current items.
            onUpdate(emptyList(), paginationState)
        }
    }

    override fun initItem(scope: CoroutineScope, pagingData: PagingData<T>) {
        // The load runs in the caller's scope, so cancelling that scope also cancels the pending
        // load.
        scope.launch(dispatcher) {
            pagingExecutor.initItems(pagingData)
        }
    }

    override fun loadMore(
        scope: CoroutineScope,
        pageSize: Int,
        task: suspend (page: Int, pageSize: Int) -> PaginationResult<PagingData<T>>
    ) {
        scope.launch(dispatcher) {
            pagingExecutor.executeLoadMore(
                task = task,
                pageSize = pageSize
            )
        }
    }

    override fun refresh(
        scope: CoroutineScope,
        pageSize: Int,
        task: suspend (page: Int, pageSize: Int) -> PaginationResult<PagingData<T>>
    ) {
        scope.launch(dispatcher) {
            pagingExecutor.executeRefresh(
                task = task,
                actionTag = "REFRESH",
                pageSize = pageSize
            )
        }
    }
}
