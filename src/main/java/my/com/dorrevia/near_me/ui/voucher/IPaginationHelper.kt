/*
 * Declares a paging helper that runs page-fetching tasks in a caller's coroutine scope, and can
 * also be given already loaded paging data.
 */
package my.com.dorrevia.near_me.ui.voucher

import kotlinx.coroutines.CoroutineScope
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationResult
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

interface IPaginationHelper<T> {

    /**
     * Each task takes two Int arguments and returns one page of items inside a PaginationResult.
     */
    fun refresh(scope: CoroutineScope, pageSize: Int, task: suspend (Int, Int) -> PaginationResult<PagingData<T>>)
    fun loadMore(scope: CoroutineScope, pageSize: Int, task: suspend (Int, Int) -> PaginationResult<PagingData<T>>)
    fun initItem(scope: CoroutineScope, pagingData: PagingData<T>)
}
