/*
 * Connects the near-me voucher list to a shared paging executor. loadMore and onRefresh launch on
 * the injected dispatcher (IO by default) and give the executor a loader that fetches pages of 12
 * vouchers in the NEAR_ME_VOUCHER category from the repository. The executor reports each outcome
 * through the callback registered in init. That callback turns the outcome into a VoucherEvent and
 * forwards it to the sink set by addResponseCallback. addResponseCallback must be called before
 * any load completes, because sendEvent has no value until then.
 */
package my.com.dorrevia.merchant.near_me.main.data

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.pagination.toPaginationResult
import my.com.dorrevia.merchant.common.util.toTabErrorType
import my.com.dorrevia.merchant.near_me.main.data.source.remote.INearMeProductRepository
import my.com.dorrevia.merchant.near_me.main.domain.VoucherEvent
import my.com.dorrevia.merchant.near_me.main.domain.VoucherItem
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationResult
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingLoadType
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.pagination.IPaginationExecutorCallBack

class NearMeVoucherApiExecutor(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val productRepo: INearMeProductRepository,
    private val voucherPagingExecutor: NearMeVoucherPagingExecutor
) {

    /**
     * Set only by addResponseCallback, and every pagination callback writes through it, so it is
     * the single output channel for results.
     */
    private lateinit var sendEvent: ((event: UiEvent) -> Unit)

    private suspend fun getProductListing(
        pageNumber: Int,
        pageSize: Int,
        bizCategory: List<String> = listOf("NEAR_ME_VOUCHER")
    ): PaginationResult<PagingData<VoucherItem>> {
        return productRepo.getVoucherListing(pageNumber, pageSize, bizCategory).toPaginationResult()
    }

    /**
     * Both loadMore and onRefresh use this loader. It converts the repository response into the
     * PaginationResult the executor consumes, and bizCategory defaults to the near-me voucher
     * category.
     */
    private suspend fun getVoucherProduct(
        pageNumber: Int,
        pageSize: Int,
        bizCategory: List<String> = listOf("NEAR_ME_VOUCHER")
    ): PaginationResult<PagingData<VoucherItem>> {
        return productRepo.getVoucherProduct(pageNumber, pageSize, bizCategory).toPaginationResult()
    }

    //region PaginationExecutorCallBacks
    private fun onPaginationCallback() = object : IPaginationExecutorCallBack<VoucherItem> {
        override fun onLoadedError(paginationState: PaginationState.OnLoadedError) {
            when (paginationState.loadType) {
                // A failed first page or refresh is mapped to a tab error type and sent as a
                // refresh error flagged true, together with the state.
                PagingLoadType.INIT, PagingLoadType.REFRESH -> {
                    val type = paginationState.paginationErrorState.toTabErrorType()
                    sendEvent(VoucherEvent.OnRefreshedError(true, type, paginationState))
                }
                // A failed extra page sends only the paging-state update and no list event.
                PagingLoadType.LOAD_MORE -> {
                    sendEvent(VoucherEvent.PagingStateUpdate(paginationState))
                }
            }
        }

        override fun onLoadedPaging(paginationState: PaginationState.OnLoadedPaging<VoucherItem>) {
            // The page data is read as VoucherProductPagingData so that the refresh branch can
            // build the provider-level NearMeVoucherProduct, while load-more only appends the
            // items.
            val data = paginationState.pagingData as VoucherProductPagingData<VoucherItem>
            when (paginationState.loadType) {
                PagingLoadType.INIT, PagingLoadType.REFRESH -> {
                    sendEvent(
                        VoucherEvent.OnRefreshedList(
                            data.toNearMeVoucherProduct(),
                            data,
                            paginationState
                        )
                    )
                }
                PagingLoadType.LOAD_MORE -> {
                    sendEvent(
                        VoucherEvent.OnLoadedMore(
                            data.items,
                            paginationState
                        )
                    )
                }
            }
        }

        override fun updateRefreshLayoutState(paginationState: PaginationState) {
            sendEvent(VoucherEvent.PagingStateUpdate(paginationState))
        }
    }

    /**
     * Runs once per instance during construction, so executor results are routed to these
     * callbacks before any load can start.
     */
    init {
        //add pagination executor callback
        voucherPagingExecutor.addPaginationExecutorCallBack(onPaginationCallback())
    }

    fun addResponseCallback(callback: ((event: UiEvent) -> Unit)) {
        sendEvent = callback
    }

    fun loadMore(coroutineScope: CoroutineScope) {
        coroutineScope.launch(dispatcher) {
            voucherPagingExecutor.executeLoadMore(
                { pageNumber, pageSize ->
                    getVoucherProduct(pageNumber, pageSize)
                },
                12
            )
        }
    }

    /**
     * Uses the same page size of 12 as loadMore, so refreshed and appended pages line up.
     * isShowRefreshPlaceHolder is passed straight through to the executor.
     */
    fun onRefresh(isShowRefreshPlaceHolder: Boolean, coroutineScope: CoroutineScope) {
        coroutineScope.launch(dispatcher) {
            voucherPagingExecutor.executeRefresh(
                { pageNumber, loadSize ->
                    getVoucherProduct(pageNumber, loadSize)
                },
                isShowRefreshPlaceHolder,
                pageSize = 12
            )
        }
    }
}
